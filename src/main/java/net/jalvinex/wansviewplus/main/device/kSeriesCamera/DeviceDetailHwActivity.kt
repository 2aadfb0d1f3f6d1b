/*
 * Plays live video from one cached camera by passing its frames to a hardware MediaCodec decoder
 * that renders onto a TextureView's surface. Frames arrive through the CallbackService onAV
 * callback and are filtered by device id and codec type. The first accepted frame sets up the
 * decoder from its header, and later frames are queued in a FIFO. While isDecodeStart is true, one
 * background thread moves queued frames into decoder input buffers and another releases decoded
 * buffers to the screen. onDestroy clears that flag so both loops end, then stops and releases the
 * codec.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import androidx.appcompat.app.AppCompatActivity
import com.p2p.AV_HEAD
import kotlin.concurrent.thread
import net.jalvinex.wansviewplus.databinding.ActivityDeviceDetailHwBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.FIFO
import net.jalvinex.wansviewplus.support.core.video.player.HWUtil
import unnamed.DebugLog

class DeviceDetailHwActivity : AppCompatActivity(),CallbackService.IAV {
    /**
     * Read by both worker threads and assigned on the callback path, so every thread sees the
     * latest instance or null.
     */
    @Volatile
    private var codec: MediaCodec? = null
    /**
     * Loop condition for both worker threads and the gate for queueing in onAV; set only after
     * codec start and cleared in onDestroy.
     */
    @Volatile
    private var isDecodeStart = false
    /**
     * Set before setup is tried and not reset in the catch, so initCodec attempts setup at most
     * once per activity.
     */
    private var isInit = false
    private var mSurface: Surface? = null
    /**
     * Filled by onAV and drained by the input thread.
     */
    private val fifo = FIFO()
    /**
     * Reused to parse the header of each incoming frame in onAV.
     */
    private val head = AV_HEAD()
    lateinit var camera: Camera
    lateinit var deviceId: String
    lateinit var binding:ActivityDeviceDetailHwBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregIAV in onDestroy.
        CallbackService.regIAV(this)
        binding = ActivityDeviceDetailHwBinding.inflate(layoutInflater)
        setContentView(binding.root)

        HWUtil.getSupportColorFormat()
        deviceId = intent.getStringExtra("deviceId") ?: ""
        // A missing extra becomes an empty id, and the non-null assertion throws if the cache
        // holds no camera for that id.
        camera = MainApplication.getApplication().deviceCache.get(deviceId)!!

        binding.surfaceView.surfaceTextureListener = object :TextureView.SurfaceTextureListener{
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Output target later passed to configure, so a codec created after this call
                // draws into this texture.
                mSurface = Surface(surface)
                camera.biggestQuality
            }
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            // Returning true hands release of the SurfaceTexture to the framework once our Surface
            // wrapper is freed.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mSurface?.release()
                mSurface = null
                return true
            }
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

        }
    }

    override fun onDestroy() {
        CallbackService.unregIAV(this)
        // Cleared before stop so the worker loops exit at their next check.
        isDecodeStart = false
        codec?.stop()
        codec?.release()
        codec = null
        super.onDestroy()
    }

    /**
     * codeType 3 is decoded as H.265, any other type as H.264
     */
    private fun initCodec(codeType: Int, videoWidth: Int?, videoHeight: Int?) {
        // Locks the activity so overlapping onAV calls cannot both create a decoder.
        synchronized(this) {
            try {
                if (!isInit) {
                    isInit = true
                    var mime = "video/avc"
                    if (codeType == 3) {
                        mime = "video/hevc"
                    }
                    DebugLog.d(TAG, "Decoder init $mime $videoWidth $videoHeight")
                    // A header without dimensions falls back to 720x360.
                    val mediaFormat = MediaFormat.createVideoFormat(
                        mime,
                        videoWidth ?: 720,
                        videoHeight ?: 360
                    )
                    mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15)
                    //解码 Surface 可以显示
                    codec = MediaCodec.createDecoderByType(mime)
                    // Flag 0 configures a decoder with no crypto; output goes straight to
                    // mSurface.
                    codec?.configure(mediaFormat, mSurface, null, 0)
                    codec?.start()
                    isDecodeStart = true
                    //循环取码流,塞给硬解码器解码
                    handleInputData()
                    // Both threads start after isDecodeStart is true, otherwise their loops would
                    // end at once.
                    handleOutputData()
                    DebugLog.d(TAG, "Decoder init success!")
                }
            } catch (e: Exception) {
                DebugLog.d(TAG, "Decoder init error $e")
                codec?.release()
                codec = null
            }
        }
    }

    override fun onAV(
        sSN: String?,
        pData: ByteArray?,
        nDataSize: Int,
        pUserData: Int,
        nOperCode: Int
    ) {
        // Frames from other devices are ignored.
        if (sSN == deviceId) {
            head.setData(pData)
            // Only codeType 2 or 3 frames are decoded and queued, and only while the decoder
            // runs; every other frame is dropped here.
            if (head.codeType == 2 || head.codeType == 3) {
                initCodec(head.codeType, head.videoWidth, head.videoHeight)
                DebugLog.d(TAG, "onAV ${fifo.num} ${head.size}")
                // The whole packet is queued, header included; the input thread skips the header
                // later.
                if (isDecodeStart) fifo.addLast(pData, nDataSize)
            }
        }
    }

    private fun handleOutputData() {
        DebugLog.d(TAG, "handleOutputData start")
        var time = 0L
        val bufferInfo = MediaCodec.BufferInfo()
        thread {
            while (isDecodeStart) {
                try {
                    // Waits up to 10 ms (timeout in microseconds). Any negative result, such as a
                    // try-again or format-change code, or a null codec (-1), leads to a 15 ms
                    // sleep.
                    val index: Int = codec?.dequeueOutputBuffer(bufferInfo, 10 * 1000) ?: -1
                    DebugLog.d(TAG, "dequeueOutputBuffer: $index")

                    if (index >= 0) {
                        val current = System.currentTimeMillis()
                        DebugLog.d(
                            TAG + "-time",
                            (current - time).toString() + " " + bufferInfo.flags
                        )
                        time = current

                        // true renders the buffer to the configured surface.
                        codec?.releaseOutputBuffer(index, true)
                    } else {
                        Thread.sleep(15)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Thread.sleep(15)
                }
            }
            DebugLog.d(TAG, "handleOutputData stop")
        }
    }

    private fun handleInputData() {
        DebugLog.d(TAG, "handleInputData start")
        // A separate parser, so this thread never shares head with onAV.
        val tempHead = AV_HEAD()
        thread {
            while (isDecodeStart) {
                try {
                    if (fifo.isEmpty()) {
                        Thread.sleep(15)
                    } else {
                        val data = fifo.removeHead()
                        // Local copy so the codec used within one iteration cannot become null
                        // partway through.
                        val decoder = codec
                        if (decoder != null) {
                            tempHead.setData(data)
                            //拿到一个存放待解码数据的输入缓冲区索引
                            var inputIndex = decoder.dequeueInputBuffer(10 * 1000)
                            DebugLog.d(TAG, "dequeueInputBuffer: $inputIndex")
                            // Keeps this frame and retries every 15 ms until the decoder frees an
                            // input buffer.
                            while (inputIndex < 0) {
                                try {
                                    Thread.sleep(15)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                inputIndex = decoder.dequeueInputBuffer(10 * 1000)
                                DebugLog.d(TAG, "dequeueInputBuffer: $inputIndex")
                            }

                            val inputBuffer = decoder.getInputBuffer(inputIndex)
                            if (null != inputBuffer) {
                                inputBuffer.clear()
                                // The buffer holds the full packet from position 0, so decoding
                                // starts at offset 48 with the header's size as length. For
                                // example, a 1048-byte packet whose size field is 1000 decodes
                                // bytes 48 to 1047, with the header timestamp as presentation
                                // time.
                                inputBuffer.put(data)
                                //将输入的数据放入缓冲区，帧数据从偏移 48 开始
                                decoder.queueInputBuffer(
                                    inputIndex,
                                    48,
                                    tempHead.size,
                                    tempHead.timestamp,
                                    0
                                )
                            } else {
                                // An empty submission hands the dequeued index back to the codec.
                                decoder.queueInputBuffer(inputIndex, 0, 0, 0L, 0)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Thread.sleep(15)
                }
            }
            DebugLog.d(TAG, "handleInputData stop")
        }
    }

    companion object {
        private const val TAG = "DeviceDetailHwActivity"
    }
}
