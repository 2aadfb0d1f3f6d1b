/*
 * Decodes camera video frames along one of two paths, chosen by whether a surface is set: without
 * one, frames go through the SE_VideoCodec software decoder and come back as YUV bytes; with one,
 * a MediaCodec decoder renders them to the surface while a background thread drains its output.
 * Callers set the surface first if they want the hardware path, then call init(channelId, ...),
 * then decode for each frame, and finally deInit.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.view.Surface
import com.p2p.AV_HEAD
import com.utility.SE_VideoCodec
import kotlin.concurrent.thread
import unnamed.DebugLog

class DecodeUtil(private var surface: Surface? = null) {

    /**
     * Volatile so that the output thread, started during init on the caller's thread, sees the
     * codec once it is assigned.
     */
    @Volatile
    private var codec: MediaCodec? = null
    private val avHead = AV_HEAD()

    // Releases decoded frames to the surface until the codec fails (e.g. after it was released).
    private fun runOutputLoop(decoder: DecodeUtil, info: MediaCodec.BufferInfo) {
        try {
            while (decoder.codec == null) {
                // wait until init() has configured the codec
            }
            val activeCodec = decoder.codec
            while (true) {
                // MediaCodec timeouts are in microseconds, so each call waits at most 10 ms;
                // negative results are status codes and are skipped.
                val index = activeCodec!!.dequeueOutputBuffer(info, DEFAULT_TIMEOUT)
                if (index >= 0) {
                    activeCodec.releaseOutputBuffer(index, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DebugLog.debug(TAG, "stopDecodeThread")
        }
    }

    private fun startHWDecodeThread() {
        DebugLog.debug(TAG, "startDecodeThread")
        val info = MediaCodec.BufferInfo()
        thread {
            runOutputLoop(this, info)
        }
    }

    fun isHWDecoder(): Boolean = surface != null

    fun init(surface: Surface?) {
        this.surface = surface
    }

    /**
     * Returns the instance id. On the software path it is whatever SEVideo_Create leaves in the
     * array seeded with channelId; on the hardware path it is always 1; it is -1 if anything
     * throws.
     */
    fun init(channelId: Int, mineType: Short, width: Int?, height: Int?): Int {
        var istanceId = intArrayOf(channelId)
        try {
            if (surface == null) {
                SE_VideoCodec.SEVideo_Destroy(istanceId)
                SE_VideoCodec.SEVideo_Create(mineType, istanceId);

                DebugLog.debug(TAG, "Decoder init S ${istanceId[0]}")
            } else {
                istanceId[0] = 1
                // Only mineType 2 selects HEVC; 0, 1 or any other value selects AVC.
                val type = if (mineType.toInt() == 2) {
                    MediaFormat.MIMETYPE_VIDEO_HEVC
                } else {
                    MediaFormat.MIMETYPE_VIDEO_AVC
                }
                DebugLog.debug(TAG, "Decoder init H $type")
                val mediaFormat = MediaFormat.createVideoFormat(type, width ?: 720, height ?: 360).also {
                    it.setInteger(MediaFormat.KEY_FRAME_RATE, 15)
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                       it.setInteger(MediaFormat.KEY_LOW_LATENCY, 1)
                   }
                }
                // The field is set only after the also block returns, so the just-started output
                // thread spins until then.
                codec = MediaCodec.createDecoderByType(type).also { mediacodec ->
                    mediacodec.configure(mediaFormat, surface, null, 0)
                    mediacodec.start()
                    startHWDecodeThread()
                }
            }
        } catch (e: Exception){
            DebugLog.debug(TAG, "Decoder init error ${e.stackTrace}")
            istanceId[0] = -1
        }
        return istanceId[0]
    }

    fun decode(instanceId: Int, source: ByteArray, offset: Int, size: Int): ByteArray {
        if (surface == null) {
            // A fresh scratch buffer is allocated on each call and only the first outLength bytes
            // are copied out, so a decoder that writes nothing yields an empty array.
            val buffer = ByteArray(12441728)
            val outLength = intArrayOf(0)
            val outWidth = intArrayOf(1)
            val outHeight = intArrayOf(1)
            SE_VideoCodec.SEVideo_Decode2YUV(instanceId, source, offset, size, buffer, 0, outLength, outWidth, outHeight)
            val bufferTemp = ByteArray(outLength[0])
            System.arraycopy(buffer, 0, bufferTemp, 0, outLength[0])
            return bufferTemp
        } else {
            try {
                codec?.run {
                    avHead.setData(source)
                    val inputBufferId = this.dequeueInputBuffer(DEFAULT_TIMEOUT)
                    if (inputBufferId >= 0) {
                        val inputBuffer = getInputBuffer(inputBufferId)
                        inputBuffer?.let {
                            // clear resets the position so the whole source array is written from
                            // index 0; offset and size then mark the valid part handed to the
                            // codec.
                            it.clear()
                            it.put(source)
                            this.queueInputBuffer(inputBufferId, offset, size, avHead.getTimestamp() / 1000L, 0)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return byteArrayOf()
    }

    /**
     * Uses the same surface check as init, so the surface must be as it was at init; channelId
     * only matters on the software path.
     */
    fun deInit(channelId: Int) {
        if (surface == null) {
            DebugLog.debug(TAG, "Decoder deInit S $channelId")
            SE_VideoCodec.SEVideo_Destroy(intArrayOf(channelId))
        } else {
            DebugLog.debug(TAG, "Decoder deInit H")
            codec?.stop()
            codec?.release()
        }
    }

    companion object {
        private const val TAG = "DecodeUtil"

        private const val DEFAULT_TIMEOUT = 10_000L
    }
}
