/*
 * Captures mono 16-bit PCM audio at 8000 Hz from the microphone and streams the raw samples into a
 * file from an IO coroutine. Callers set the path, call prepare with a context that holds
 * RECORD_AUDIO, and then call startRecord. stopRecord clears the volatile recording flag that the
 * writer loop polls, stops and releases the AudioRecord, and cancels the job. Because the recorder
 * is nulled on stop, prepare must run again before the next startRecord.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.text.TextUtils

import androidx.core.content.ContextCompat

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 录音工具类
 * */
class AudioRecorder {

    // 是否需要转码，默认不需要转码
    var convert: Boolean = false

    /**
     * Created only by prepare once permission is granted. While it is null, startRecord returns
     * early and stopRecord has nothing to stop or release.
     */
    private var audioRecord: AudioRecord? = null

    // 是否录制中
    @Volatile
    private var recording: Boolean = false

    /**
     * Set by startRecord and cancelled by stopRecord after the flag has been cleared.
     */
    var job: Job? = null;

    // 缓冲区字节大小
    private var bufferSize = 0;

    // 录音保存路径
    private var savePath = ""

    val SAMPLE_RATE = 8000
    val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
    // 16bit
    val ENCONDING_PCM_BIT = AudioFormat.ENCODING_PCM_16BIT

    fun setSavePath(path: String) {
        savePath = path
    }

    fun prepare(context: Context){
        // Returns once a recorder exists, so repeated calls reuse it and keep the first
        // bufferSize.
        if(null != audioRecord)return
        // The minimum byte count for these settings; it is used both as the array length and as
        // the read size.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, ENCONDING_PCM_BIT);
        // 音频输入相关API需要动态权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //excuted when permission is denied
            DebugLog.d("AudioRecordUtil", "permission.RECORD_AUDIO  miss")
            // audioRecord stays null here, so a later startRecord stops at its null check.
            return
        }
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            SAMPLE_RATE,
            CHANNEL_CONFIG,
            ENCONDING_PCM_BIT,
            bufferSize
        )
    }

    fun startRecord() {
        // Stops a second writer coroutine from starting while one is running.
        if(this.recording)return
        if (android.text.TextUtils.isEmpty(savePath)) {
            DebugLog.d("AudioRecordUtil", "audioSavePath is empty")
            return
        }
        // The writer reads from this local reference, not from the field that stopRecord nulls.
        val recorder = audioRecord ?: return
        // Set before the launch so the loop condition holds on its first check.
        this.recording = true
        audioRecord?.startRecording()
        job = CoroutineScope(Dispatchers.IO).launch {
            val audioBytesShort: ShortArray = ShortArray(bufferSize)
            val audioBytesByte: ByteArray = ByteArray(bufferSize)

            DebugLog.d("AudioRecordUtil", "audioSavePath:$savePath")
            var os: FileOutputStream? = null
            val myRecording = File(savePath)
            try {
                if (!myRecording.exists()) {
                    myRecording.createNewFile()
                } else {
                    myRecording.delete()
                }
                os = FileOutputStream(myRecording)
            } catch (e: Exception) {
                e.printStackTrace()
                // os stays null on failure, so the loop is skipped and the coroutine ends.
                recording = false
            }
            if (null != os) {
                while (recording) {
                    var read = 0
                    // In convert mode samples are read as shorts and turned into bytes by
                    // AudioConverter.convert; otherwise bytes are read directly.
                    if (convert) {
                        read = recorder.read(audioBytesShort, 0, bufferSize)
                    } else {
                        read = recorder.read(audioBytesByte, 0, bufferSize)
                    }
                    // Reads that return these error codes are skipped, and polling goes on until
                    // the flag clears.
                    if (AudioRecord.ERROR_INVALID_OPERATION != read && AudioRecord.ERROR_BAD_VALUE != read) {
                        try {
                            if (convert) {
                                AudioConverter.convert(audioBytesShort, audioBytesByte, read)
                                os?.write(audioBytesByte, 0, read)
                            } else {
                                os?.write(audioBytesByte, 0, read);
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A write failure ends the loop, and the stream is then closed below.
                            recording = false
                        }
                    }
                }
            }
            // Reached both on a normal stop and after a failure.
            try {
                os?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        job?.start()
    }

    fun stopRecord() {
        DebugLog.d("AudioRecordUtil", "stopRecord")
        if (null != audioRecord) {
            // An uninitialized recorder returns here, leaving the flag, the recorder and the job
            // untouched.
            if (audioRecord!!.state == AudioRecord.STATE_UNINITIALIZED) {
                return
            }
        }
        // Clearing the flag first lets the writer loop exit at its next check.
        recording = false
        audioRecord?.stop()
        audioRecord?.release()
        // Nulled so that prepare builds a fresh AudioRecord for the next session.
        audioRecord = null

        job?.cancel()
    }
}
