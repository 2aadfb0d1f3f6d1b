/*
 * Plays a file by feeding it in bufferSize chunks from a background coroutine to a streaming
 * AudioTrack, while the caller's thread controls playback through flags. prepareTrack builds the
 * track once and fixes bufferSize, and setFilePath picks the source. play then reads, optionally
 * converts, and writes chunks until end of file or until playing is cleared. The volatile playing
 * and paused flags are shared between caller and coroutine: pause and release clear playing to end
 * the loop, and paused decides whether that exit stops the track and reports onStop.
 */
package unnamed

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Streams a raw 8 kHz mono file (G.711 A-law with shortSamples, one byte a sample) to an AudioTrack
 * on an IO coroutine. Call prepareTrack before play.
 */
class AudioPlayer {
    private var audioTrack: AudioTrack? = null
    private var filePath: String = ""
    @Volatile
    var playing = false
    @Volatile
    private var paused = false

    private val sampleRate = 8_000
    private val channelMask = AudioFormat.CHANNEL_OUT_MONO
    private val encoding = AudioFormat.ENCODING_PCM_16BIT
    /**
     * Chunk size for reads, conversion and the track buffer. prepareTrack sets it, so play only
     * works after prepareTrack.
     */
    private var bufferSize = 0

    // When set, the raw A-law bytes are converted to 16-bit samples before writing
    var shortSamples = false
    fun prepareTrack() {
        if (audioTrack == null) {
            bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, encoding)
            // getMinBufferSize returns a negative error code when the format is unsupported, and
            // 640 bytes is used instead.
            if (bufferSize <= 0) {
                DebugLog.error(
                    "AudioPlayUtil",
                    "AudioTrack is not available:" + bufferSize
                )
                bufferSize = 640
            }
            // The track is built only once, and later calls keep it and its bufferSize until
            // release sets it back to null.
            audioTrack = AudioTrack.Builder()
                .setAudioAttributes(
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
                )
                .setAudioFormat(
                    AudioFormat.Builder().setEncoding(encoding)
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelMask).build()
                )
                .setTransferMode(AudioTrack.MODE_STREAM).setBufferSizeInBytes(bufferSize)
                .build()
        }
    }

    fun getCallback(): PlaybackCallback? {
        return callback
    }

    fun setCallback(callback: PlaybackCallback?) {
        this.callback = callback
    }

    fun release() {
        // Runs if the track is initialized or playback is flagged. Clearing playing before stop
        // lets the coroutine loop end.
        if (audioTrack != null && audioTrack!!.state != AudioTrack.STATE_UNINITIALIZED || playing) {
            if (audioTrack != null) {
                playing = false
                audioTrack?.stop()
                audioTrack?.release()
            }
            audioTrack = null
        }
    }

    // Duration in seconds, estimated from the file size at 8000 bytes per second
    fun getDuration(filePath: String): Int {
        val file = File(filePath)
        // available() on a freshly opened file stream gives its byte count here, and a missing
        // file yields 0 seconds.
        val totalBytes = if (file.exists()) FileInputStream(file).use { it.available() } else 0
        // Example: 20,000 bytes / 8000 = 2.5, which rounds to 3 seconds.
        return (totalBytes / (sampleRate.toFloat())).roundToInt()
    }

    fun setFilePath(filePath: String) {
        this.filePath = filePath
    }

    fun play() {
        if (playing) {
            DebugLog.error("AudioPlayUtil", "正在播放...")
            return
        }
        if (audioTrack == null) {
            DebugLog.error("AudioPlayUtil", "播放器尚未初始化")
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            DebugLog.error("AudioPlayUtil", "file is not exists")
            return
        }
        // Opened here and closed either by the coroutine after the loop or by the else branch
        // below.
        val bufferedInputStream = BufferedInputStream(FileInputStream(file))
        if (audioTrack != null && audioTrack!!.state == AudioTrack.STATE_INITIALIZED) {
            DebugLog.debug("AudioPlayUtil", "===start===")
            if (callback != null) {
                callback!!.onStart()
            }
            playing = true
            paused = false
            // Each call makes a new scope that is tied to no lifecycle, and the coroutine is
            // stopped only through the playing flag.
            CoroutineScope(Dispatchers.IO).launch {
                audioTrack?.play()
                val bytes = ByteArray(bufferSize)
                while (playing) {
                    if ((audioTrack != null && audioTrack!!.state == AudioTrack.PLAYSTATE_PAUSED)) {
                        delay(500)
                        DebugLog.error("AudioPlayUtil", "播放器暂停")
                        continue
                    }
                    // Reads up to bufferSize bytes, and n == -1 at end of file ends the loop.
                    val n = bufferedInputStream.read(bytes)
                    if (n == -1) {
                        break
                    }
                    try {
                        if (shortSamples) {
                            // The whole buffer is converted, but write below takes n as the sample
                            // count, so a short last read writes only its fresh part.
                            val data = ShortArray(bufferSize)
                            PcmConverter.bytesToShorts(data, bytes, bufferSize)
                            DebugLog.error(
                                "AudioPlayUtil",
                                "data:$bufferSize"
                            )
                            // Writes are skipped once the track has been stopped, for example by
                            // pause or release on another thread.
                            if (audioTrack == null
                                || audioTrack!!.playState != AudioTrack.PLAYSTATE_STOPPED
                            ) {
                                audioTrack?.write(data, 0, n)
                            }
                        } else {
                            if (audioTrack == null
                                || audioTrack!!.playState != AudioTrack.PLAYSTATE_STOPPED
                            ) {
                                audioTrack?.write(bytes, 0, n)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (callback != null) {
                            callback!!.onError("")
                        }
                    }
                }
                DebugLog.error("AudioPlayUtil", "播放结束")
                bufferedInputStream.close()
                playing = false
                // Stops the track and reports onStop unless the loop ended through pause.
                if ((audioTrack == null || audioTrack!!.state != AudioTrack.STATE_UNINITIALIZED) && !paused) {
                    DebugLog.error("AudioPlayUtil", "播放结束-回调-》onStop")
                    audioTrack?.stop()
                    if (callback != null) {
                        callback!!.onStop()
                    }
                }
            }
        } else {
            DebugLog.error(
                "AudioPlayUtil",
                "不能播放，当前播放器未处于初始化状态.."
            )
            bufferedInputStream.close()
        }
    }


    /**
     * Clears playing so the coroutine exits after its current chunk, and paused keeps that exit
     * from calling onStop. A later play reopens the file from its start.
     */
    fun pause() {
        if (playing) {
            paused = true
            playing = false
            audioTrack?.stop()
        }
    }

    /**
     * onStart runs on the thread that calls play, while onStop and onError run on the IO
     * coroutine.
     */
    interface PlaybackCallback {
        fun onStart()
        fun onStop()
        fun onError(error: String?)
    }

    private var callback: PlaybackCallback? = null
}
