/*
 * Plays one camera's live stream and handles two-way talk with it. onAV receives packets from
 * CallbackService and queues video packets in videoFifo and audio packets in audioFifo. Video is
 * decoded by a MediaCodec that renders to mSurface; configureVideoCodec builds it, rebuilds it
 * when the codec or size changes, and starts the input and output threads, while audio is decoded
 * natively, passed through the shared Apm and played on an AudioTrack. Talk begins when the device
 * answers the talk request: the input thread captures microphone PCM into talkFifo and starts the
 * output thread, which processes, encodes and sends it. init must come before streaming so
 * callbacks arrive, and deInit unregisters, stops everything and closes the Apm last.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaRecorder
import android.text.TextUtils
import android.view.Surface

import androidx.core.content.ContextCompat

import com.p2p.AV_HEAD
import com.p2p.AppAPI
import com.p2p.AppProtocolClient
import com.p2p.MSG_DBL_SENSOR1_LSFOCUS
import com.p2p.MSG_DEV_PARAM_SET
import com.p2p.MSG_TALK_START_RESP
import com.utility.SE_AudioCodec

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask

import net.jalvinex.mediaprocessing.MediaProcessing
import net.jalvinex.soundtouch.SoundTouch
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VoiceType
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.core.video.CameraCmdUtil
import net.jalvinex.wansviewplus.support.core.video.FIFO
import net.jalvinex.wansviewplus.support.core.video.FIFOShort
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.webrtcapm.Apm

import unnamed.AudioSettings
import unnamed.CallHangUpEvent
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.IntValue
import unnamed.LiveEventHub
import unnamed.RecordCountdownTimer
import org.greenrobot.eventbus.EventBus

//超时时间
const val timeoutUs: Long = 10 * 1000

/**
 * 播放管理
 */
class HwMediaPlayer(private val deviceId:String) : CallbackService.IAV, CallbackService.IMsg, RecordCountdownTimer.CountdownListener {


    /**
     * Told through onComplete when the device answers the video start request.
     */
    var listener:OnHwMediaStateListener? = null
    /**
     * Read by ThreadTalkOutput for every captured block to choose between the SoundTouch path and
     * a plain copy.
     */
    @Volatile
    private var changeSound = false
    private var liveRateTimer: Timer? = null
    private var liveRateTask: HwMediaPlayer.RateTask? = null
    /**
     * Bytes of video received since the last RateTask run; changed only while holding
     * DATA_RATE_LOCK.
     */
    @Volatile
    private var mDataSize = 0
    /**
     * Becomes true only through the video start response in onMsg and false through stopVideo;
     * startRecord refuses to open a file while it is false.
     */
    var isPlaying = false
        private set
    /**
     * Guards startAudio and stopAudio, so each one sends its command only when the state actually
     * changes.
     */
    var isAudioPlaying = false //音频播放状态
        private set
    /**
     * Last audio codec id seen in onAV; startRecord turns it into the MP4 audio format.
     */
    private var audioMineType :Int? = null//音频格式
    /**
     * Codec id the decoder was built for. It stays null until configureVideoCodec gets past the
     * surface check, so each video packet retries configuration until a surface exists.
     */
    private var videoMineType: Int? = null//视频格式
    /**
     * Must be set for decoding to begin, because configureVideoCodec returns early while it is
     * null.
     */
    var mSurface: Surface? = null
    /**
     * Compared with every video header together with mHeight; a change in either rebuilds the
     * decoder.
     */
    var mWidth = 0 //视频流宽度
        private set
    var mHeight = 0//视频流高度
        private set
    @Volatile
    var isTalking = false
        private set
    @Volatile
    var isRecording = false
        private set
    private var soundTouch: SoundTouch? = null
    /**
     * Gates recording. startRecord and stopRecord reset it to false, and the video input thread
     * sets it on the first frame whose header flag is 0; audio frames reach the file only once it
     * is set.
     */
    @Volatile
    private var isFirstFrame = false
    /**
     * Filled from E_MSG_DEV_PARAM_SET messages; startRecord takes the audio sample rate and
     * channel count for the MP4 from it.
     */
    private val devParamSet = MSG_DEV_PARAM_SET()
    /**
     * Reused for every packet in onAV; each worker thread keeps its own AV_HEAD.
     */
    private var avHead = AV_HEAD()

    //线程
    private var handleVideoInput: ThreadHandleVideoInput? = null
    private var handleVideoOutput: ThreadHandleVideoOutput? = null
    private var handleAudio: HwMediaPlayer.ThreadHandleAudio? = null
    private var handleTalkInput: HwMediaPlayer.ThreadTalkInput? = null
    private var handleTalkOutput: HwMediaPlayer.ThreadTalkOutput? = null

    /**
     * Shared by both video threads and replaced by configureVideoCodec, which is why the threads
     * check it for null before each use.
     */
    private var videoCodec: MediaCodec? = null
    private val videoFifo = FIFO()
    /**
     * Frame rate from the latest video header. The output thread reads it once to derive its frame
     * gap and uses 15 when it is not positive.
     */
    private var fps = 15
    private val audioFifo = FIFO()
    private var sampleRateOrNull:Int? = null
    /**
     * One-element out-parameter for the native MP4 handle. A value of -1 means no file is open,
     * and every writer checks this before adding frames.
     */
    private var pHandleRecord = IntArray(1) { -1 }
    /**
     * Created on the first successful startRecord and reused afterwards; its end calls onFinish.
     */
    private var recordCountdownTimer:RecordCountdownTimer? = null
    /**
     * Presentation time of the last rendered frame plus one frame gap. The output thread sets it,
     * and the audio thread reads it through videoClock for sync.
     */
    var m_nVideoClock : Long = 0
    private val talkStartResp: MSG_TALK_START_RESP = MSG_TALK_START_RESP()
    /**
     * Carries microphone sample blocks from ThreadTalkInput to ThreadTalkOutput.
     */
    private val talkFifo = FIFOShort()
    /**
     * Overwritten by ThreadTalkInput with AudioRecord's minimum buffer size. ThreadTalkOutput
     * sizes its buffers and its count of Apm blocks from it, and it only starts after the input
     * thread has set the value.
     */
    private var minBufSize = 640 //数据对讲单次录音录制大小
    /**
     * The playback and talk paths both hand audio to the Apm in blocks of this many samples, each
     * starting at a multiple of it.
     */
    private val AEC_FRAME_SIZE = 160 //参考软件帧大小

    /**
     * Built by createApm on first use and null if that threw, so every call on it is null-safe.
     */
    private val apm: Apm? by lazy {
        createApm()
    }

    /**
     * Looked up in the device cache on first use by startVideo and kept from then on: 1 for
     * double- or triple-view devices, otherwise 0.
     */
    private val sensor: Byte by lazy {
        val device: Camera = MainApplication.getApplication().deviceCache.get(deviceId)
        if (device.isRealDoubleView || device.isRealTripleView) 1.toByte() else 0.toByte()
    }
    /**
     * 1 only for triple-view devices.
     */
    private val sensor2: Byte by lazy {
        val device: Camera = MainApplication.getApplication().deviceCache.get(deviceId)
        if (device.isRealTripleView) 1.toByte() else 0.toByte()
    }

    /**
     * Called from onAV for every video packet. The lock is shared with RateTask, so an addition
     * cannot fall between its read and its reset.
     */
    private fun addDataRate(len: Int) {
        synchronized(
            DATA_RATE_LOCK,
            { mDataSize += len })
    }

    /**
     * The SoundTouch settings reach only the instance that exists at the time of the call, and
     * none exists until a talk output thread creates one; each new talk output thread replaces it
     * with a fresh instance. The flag is set either way, and a null or any other voice type turns
     * the effect off.
     */
    fun changeSound(voiceType: VoiceType?) {
        when (voiceType) {
            VoiceType.VOICE_UNCLE -> {
                soundTouch?.setTempo(-0.4f)
                soundTouch?.setPitch(-6.0f)
                soundTouch?.setRate(1.0f)
                changeSound = true
            }
            VoiceType.VOICE_FUNNY -> {
                soundTouch?.setTempo(0.5f)
                soundTouch?.setPitch(12.0f)
                soundTouch?.setRate(-0.7f)
                changeSound = true
            }
            else -> {
                changeSound = false
            }
        }
    }

    /**
     * Runs once a second on liveRateTimer, posts the bytes counted since the previous run and
     * starts the count again; for example, 256000 bytes received in that second posts 256000.
     */
    inner class RateTask : TimerTask() {

        override fun run() {
            synchronized(
                DATA_RATE_LOCK,
                {
                    LiveEventHub.instance.postDataRate(mDataSize)
                    mDataSize = 0
                }
            )
        }
    }

    /**
     *初始化
     */
    fun init() {
        // Registering for both callbacks is what makes onAV and onMsg fire for this player.
        DebugLog.debug(TAG, "init")
        CallbackService.regIMsg(this)
        CallbackService.regIAV(this)
    }

    /**
     * 销毁
     */
    fun deInit() {
        // The thread references are copied first because the stop methods clear the fields. The
        // Apm is closed only after the joins, because the audio and talk threads call it.
        DebugLog.debug(TAG, "deInit")
        CallbackService.unregIMsg(this)
        CallbackService.unregIAV(this)
        val audioThread = handleAudio
        val talkInputThread = handleTalkInput
        val talkOutputThread = handleTalkOutput
        stopRecord()
        stopTalkHandle()
        stopVideoHandle()
        stopAudioHandle()
        // This waits for the audio and talk threads to end before the processor is closed, a second
        // at most each: a thread stopped before its run() began sets itself running again.
        try {
            audioThread?.join(1000L)
            talkOutputThread?.join(1000L)
            talkInputThread?.join(1000L)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        apm?.close()
    }


    /**
     * 开始视频直播
     * @param quality :视频质量  >=0
     */
    fun startVideo(quality:Int) {
        // Only asks the device to start. isPlaying turns true later, when onMsg receives the start
        // response.
        val errorCode = CameraCmdUtil.videoStart(
            deviceId, null,
            quality,
            sensor,
            sensor2
        )
        DebugLog.debug(TAG, "startVideo: $errorCode $quality")
    }


    /**
     * 停止视频直播
     */
    fun stopVideo() {
        // isPlaying is cleared before the command, so startRecord refuses at once. The decoder and
        // threads keep running until deInit or a reconfiguration.
        isPlaying = false
        val errorCode = CameraCmdUtil.videoStop(
            deviceId,
            null
        )
        DebugLog.debug(TAG, "stopVideo: $errorCode")
    }

    /**
     * 改变视频画质
     */
    fun changeQuality(quality:Int){
        // If the device then sends frames of another size, configureVideoCodec rebuilds the
        // decoder on the first of them.
        val errorCode = CameraCmdUtil.changeQuality(deviceId, quality = quality
        )
        DebugLog.debug(TAG, "changeQuality: $errorCode $quality")
    }

    /**
     * 开始监听
     */
    fun startAudio() {
        // Sends the command only when not already listening; the flag is set whatever the command
        // returns.
        if (!isAudioPlaying) {
            isAudioPlaying = true
            val errorCode = CameraCmdUtil.audioStart(
                deviceId,
                null
            )
            DebugLog.debug(TAG, "startAudio: $errorCode")
        }
    }

    /**
     * 停止监听
     */
    fun stopAudio() {
        if (isAudioPlaying) {
            isAudioPlaying = false
            val errorCode = CameraCmdUtil.audioStop(
                deviceId, null
            )
            DebugLog.debug(TAG, "stopAudio: $errorCode")
        }
    }

    /**
     * 开始对讲
     */
    fun startTalk() {
        // isTalking is set before the device answers. The capture and send threads start only when
        // E_MSG_TALK_START_RESP reports success while it is still true.
        val errorCode =
            CameraCmdUtil.talkStart(
                deviceId,
                null
            )
        DebugLog.debug(TAG, "startTalk: $errorCode")
        isTalking = true
    }

    /**
     * 停止对讲
     */
    fun stopTalk() {
        // Also called from onMsg when the device sends message 306 during a talk; the local talk
        // threads are signalled after the command.
        val errorCode =
            CameraCmdUtil.talkStop(
                deviceId,
                null
            )
        DebugLog.debug(TAG, "stopTalk: $errorCode")
        isTalking = false
        stopTalkHandle()
    }

    /**
     * 视频流回调
     */
    override fun onAV(sSN: String?, pData: ByteArray?, nDataSize: Int, pUserData: Int, nOperCode: Int) {
        // Only packets for this device with operation code 0x7F are handled. The codec id in the
        // header decides which FIFO receives the whole packet, header included, and a video packet
        // may reconfigure the decoder before it is queued.
        if (sSN == deviceId && nOperCode == 0x7F) {
            avHead.setData(pData)
            val codeType :Int = avHead.getCodeType()
            if (codeType == AV_HEAD.E_CODECID_VIDEO_H264 || codeType == AV_HEAD.E_CODECID_VIDEO_H265) {
                //视频
                fps = avHead.getFPSOfVideo()
                addDataRate(nDataSize)
                configureVideoCodec(codeType, avHead.getVideoWidth(), avHead.getVideoHeight())
                videoFifo.addLast(pData, nDataSize)
            } else if (codeType == AV_HEAD.E_CODECID_AUDIO_G711A || codeType == AV_HEAD.E_CODECID_AUDIO_AAC) {
                //音频
                audioMineType = codeType
                // startAudioHandle does nothing once the audio thread exists; that thread picks up
                // later format changes from each header.
                sampleRateOrNull = avHead.getAudioSampleRate()
                startAudioHandle(codeType, avHead.getAudioSampleRate(), avHead.getAudioDataBit(), avHead.getAudioChn())
                audioFifo.addLast(pData, nDataSize)
            }
        }
    }

    /**
     * 指令回调
     */
    override fun onMsg(
        sSN: String?,
        nMsgType: Int,
        pMsg: ByteArray?,
        nMsgSize: Int,
        sSubDevID: String?,
        nCamIndex: Int,
        pUserData: Int
    ) {
        // Messages for any other device are ignored.
        if (sSN == deviceId) {
            DebugLog.infoTagged(TAG, "onMsg: $nMsgType")
            when (nMsgType) {
                // This response is what marks the stream as playing and notifies the listener.
                AppProtocolClient.E_MSG_VIDEO_START_RESP -> {
                    //视频开始播放
                    isPlaying = true
                    listener?.onComplete()
                }

                AppProtocolClient.E_MSG_DEV_PARAM_SET -> {
                    devParamSet.setData(pMsg)
                }
                // The focus value is wrapped in an IntValue and posted on the default EventBus.
                AppProtocolClient.E_MSG_DBL_SENSOR1_LSFOCUS_GET_RESP -> {
                    val pMsgLSFocus = MSG_DBL_SENSOR1_LSFOCUS()
                    pMsgLSFocus.setData(pMsg)
                    val lsfocus = IntValue(pMsgLSFocus.geteLSFocus().toInt())
                    EventBus.getDefault().post(lsfocus)
                }

                //对讲开始响铃
                305 -> {
                    // Messages 305 and 306 both post a CallHangUpEvent with the sub-device id,
                    // true here and false for 306.
                    val event = CallHangUpEvent(sSN, sSubDevID, true)
                    EventBus.getDefault().post(event)
                }

                //对讲停止响铃
                306 -> {
                    val event = CallHangUpEvent(sSN, sSubDevID, false)
                    EventBus.getDefault().post(event)
                    // A 306 during a talk also stops the talk and its local threads.
                    if (isTalking) {
                        stopTalk()
                    }
                }

                //音频对讲响应
                AppProtocolClient.E_MSG_TALK_START_RESP -> {
                    // A null or empty message is ignored. Otherwise its first byte is the result:
                    // 0 starts the talk threads with the codec, rate, bit depth and channels from
                    // the response, but only if startTalk is still in effect; 1 and any other
                    // value are only logged.
                    if (pMsg == null || nMsgSize <= 0) {
                        return
                    }
                    talkStartResp.setData(pMsg)
                    val startResult: Byte = pMsg[0]
                    if (startResult == 0.toByte()) {
                        if (isTalking) {
                            startTalkHandle(
                                talkStartResp.getCodecType(), talkStartResp.getSampleRate(),
                                talkStartResp.getDataBit(), talkStartResp.getChannel()
                            )
                        }
                        DebugLog.infoTagged(TAG, "Talk start")
                    } else if (startResult == 1.toByte()) {
                        DebugLog.infoTagged(TAG, "Other is talking...")
                    } else {
                        DebugLog.infoTagged(TAG, "Talk failed")
                    }
                }
            }
        }
    }

    /**
     * Ticks are ignored; only the countdown's end matters.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    /**
     * When the countdown ends during a recording, the file is closed and a new one opened in the
     * account's record folder, so long recordings are split into consecutive files. startRecord
     * resets isFirstFrame, so each new file again waits for a flag-0 video frame.
     */
    override fun onFinish() {
        if (isRecording) {
            stopRecord()
            startRecord(MainApplication.fileIO.getRecordPath(AccountManager.currentAccount) + "vlc-record-" +
                    DateUtils.formatFileTimestamp(System.currentTimeMillis()) + ".mp4")
        }
    }

    //视频流解码及渲染
    private fun startVideoHandle() {
        // Each part is created only when it is absent, so repeated calls do not duplicate threads
        // or timers. The rate timer first fires after 1 ms and then every 1000 ms.
        if (handleVideoInput == null) {
            handleVideoInput = ThreadHandleVideoInput(videoFifo)
            handleVideoInput!!.start()
        }
        if (handleVideoOutput == null) {
            handleVideoOutput = ThreadHandleVideoOutput()
            handleVideoOutput!!.start()
        }
        if (liveRateTimer == null) {
            LiveEventHub.instance.resetDataRate()
            liveRateTask = RateTask()
            liveRateTimer = Timer()
            liveRateTimer!!.schedule(liveRateTask, 1, 1000)
        }
    }

    //停止视频解码及渲染
    private  fun stopVideoHandle() {
        // The threads are only signalled, not joined; they check videoCodec for null and catch
        // exceptions in their loops while the codec is being torn down.
        try {
            if (liveRateTimer != null) {
                liveRateTimer!!.cancel()
            }
            liveRateTimer = null
            liveRateTask = null
            LiveEventHub.instance.resetDataRate()
            if (handleVideoInput != null) {
                handleVideoInput!!.stopHandle()
            }
            handleVideoInput = null
            if (handleVideoOutput != null) {
                handleVideoOutput!!.stopHandle()
            }
            handleVideoOutput = null
            // reset, stop and release share one try, so a throw skips the remaining calls;
            // videoCodec is cleared either way.
            try {
                if (videoCodec != null) {
                    videoCodec!!.reset()
                }
                if (videoCodec != null) {
                    videoCodec!!.stop()
                }
                if (videoCodec != null) {
                    videoCodec!!.release()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            videoCodec = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //音频流解码及播放
    private fun startAudioHandle(codecType : Int, sampleRate: Int, dataBit: Int, chn: Int) {
        // The thread is created once, with the format of the first audio packet.
        if (handleAudio == null) {
            handleAudio = ThreadHandleAudio(codecType, sampleRate, dataBit, chn, audioFifo)
            handleAudio!!.start()
        }
    }

    //停止音频解码及播放
    private fun stopAudioHandle() {
        try {
            if (handleAudio != null) {
                handleAudio!!.stopHandle()
            }
            handleAudio = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //音频输入（采集编码）和输出（解码播放）
    private fun startTalkHandle(codecType : Int, sampleRate: Int, dataBit: Int, chn: Int) {
        // Only the input thread starts here; it creates the output thread itself after its first
        // successful read.
        if (handleTalkInput == null) {
            handleTalkInput =
                ThreadTalkInput(codecType, sampleRate, dataBit, chn, talkFifo)
            handleTalkInput!!.start()
        }
    }

    //停止音频输入和输出
    private fun stopTalkHandle() {
        // Output is signalled before input, and both fields are cleared so a later talk response
        // can start new threads.
        try {
            if (handleTalkOutput != null) {
                handleTalkOutput!!.stopHandle()
            }
            handleTalkOutput = null
            if (handleTalkInput != null) {
                handleTalkInput!!.stopHandle()
            }
            handleTalkInput = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves packets from videoFifo into the decoder and, while recording, into the MP4 file. It
     * remembers the last accepted sequence number so it can drop frames after a gap.
     */
    inner class ThreadHandleVideoInput(private val fifo: FIFO) : Thread() {
        private val videoHead: AV_HEAD = AV_HEAD()
        private var isRunning = false
        private var sequence = 0
        override fun run() {
            DebugLog.debug(TAG, "ThreadHandleVideoInput start")
            isRunning = true
            sequence = 0
            while (isRunning) {
                try {
                    // While no decoder exists the packets stay queued.
                    if (videoCodec == null) {
                        sleep(15L)
                    } else if (fifo.isEmpty()) {
                        sleep(15L)
                    } else {
                        val pData = fifo.removeHead()
                        videoHead.setData(pData)
                        // Frames reach the file only from the first header with flag 0 on. Each
                        // flag-0 frame is marked 1 for the muxer and the others 0. The length
                        // check keeps the payload inside the packet: a 1000-byte packet allows at
                        // most 952 bytes after the 48-byte header.
                        if (isRecording && pHandleRecord[0] > -1) {
                            if (!isFirstFrame && videoHead.getFlag() == 0) {
                                isFirstFrame = true
                            }
                            if (isFirstFrame) {
                                var flag = 0
                                if (videoHead.getFlag() == 0) {
                                    flag = 1
                                }
                                val len = videoHead.getSize()
                                if (pData != null && len >= 0 && len <= pData.size - 48) {
                                    val ret: Int = MediaProcessing.SEMP4_AddVideoFrame(
                                        pHandleRecord[0],
                                        pData, 48, len, videoHead.getTimestamp(), flag
                                    )
                                    DebugLog.infoTagged(TAG, "SEMP4_AddVideoFrame: $ret $len")
                                }
                            }
                        }
                        // A frame is decoded when it is the first, carries sequence 0, directly
                        // follows the last accepted one, or has flag 0. Example: last accepted 41,
                        // then 43 and 44 with flag 1 are both dropped, and decoding resumes at the
                        // next flag-0 or sequence-0 frame.
                        if (sequence == 0 || videoHead.getSequence() == 0 || sequence + 1 == videoHead.getSequence() || videoHead.getFlag() == 0) {
                            sequence = videoHead.getSequence()
                            var inputBufferId = -1
                            // Polls with a 10 ms timeout and sleeps 15 ms after each miss, until a
                            // slot is free or the thread is stopped. The decoder may be replaced
                            // meanwhile, hence the null checks.
                            while (inputBufferId < 0 && isRunning) {
                                if (videoCodec != null) {
                                    inputBufferId = videoCodec!!.dequeueInputBuffer(10000)
                                }
                                if (inputBufferId < 0) {
                                    sleep(15L)
                                }
                            }
                            if (isRunning) {
                                val inputBuffer =
                                    if (videoCodec != null) videoCodec!!.getInputBuffer(inputBufferId) else null
                                // The whole packet is copied, and the queue call skips the 48
                                // header bytes and uses the header's size and timestamp. Without a
                                // buffer the slot is queued empty so the codec gets it back.
                                if (inputBuffer != null) {
                                    inputBuffer.clear()
                                    inputBuffer.put(pData)
                                    videoCodec?.queueInputBuffer(inputBufferId, 48, videoHead.getSize(), videoHead.getTimestamp(), 0)
                                } else {
                                    videoCodec?.queueInputBuffer(inputBufferId, 0, 0, 0, 0)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Errors are printed and the loop goes on after 15 ms, so one bad packet does
                    // not end the thread.
                    e.printStackTrace()
                    sleep(15L)
                }
            }
            DebugLog.debug(TAG, "ThreadHandleVideoInput stop")
        }

        fun stopHandle() {
            isRunning = false
        }

    }

    /**
     * Releases decoded frames to the surface and paces them by their timestamps against the local
     * clock. It also exposes videoClock, which the audio thread uses to decide when to drop
     * lagging audio.
     */
    inner class ThreadHandleVideoOutput : Thread() {
        private val bufferInfo = MediaCodec.BufferInfo()
        private var isRunning = false
        var nFrameGap_ms = 0
        var nFPSOfVideo = 0
        /**
         * Estimates the time of the oldest queued frame: with a clock of 2066, a gap of 66 and 3
         * packets queued it gives 2066 - 198 = 1868. A gap not yet set counts as 60.
         */
        val videoClock: Long
            get() {
                var nFrameGap_ms = nFrameGap_ms
                if (nFrameGap_ms == 0) {
                    nFrameGap_ms = 60
                }
                return m_nVideoClock - (nFrameGap_ms * videoFifo.num).toLong()
            }
        var nRenderTime_ms: Long = 0
        var nCurTick_local: Long = 0
        var n1stPTS_dev: Long = 0
        var n1stTick_Local: Long = 0

        override fun run() {
            DebugLog.debug(TAG, "ThreadHandleVideoOutput start")
            isRunning = true
            while (isRunning) {
                try {
                    if (videoCodec == null) {
                        sleep(15L)
                    } else {
                        val outputBufferIndex =
                            if (videoCodec != null) videoCodec!!.dequeueOutputBuffer(
                                bufferInfo,
                                10000
                            ) else -1
                        if (outputBufferIndex >= 0) {
                            run {
                                // The gap is worked out once, from the fps seen at the first
                                // output: 15 fps gives 1000 / 15 = 66 ms.
                                if (nFrameGap_ms == 0) {
                                    nFPSOfVideo = if (fps > 0) fps else 15
                                    nFrameGap_ms = 1000 / nFPSOfVideo
                                }
                                if (nFPSOfVideo == 0) {
                                    nFPSOfVideo = 15
                                }
                                val nPresentTime: Long = bufferInfo.presentationTimeUs
                                m_nVideoClock = nPresentTime.toLong() + nFrameGap_ms.toLong()
                                // Measures how long releasing the frame to the surface took,
                                // clamped at 0, for use in the catch-up below.
                                nRenderTime_ms = System.currentTimeMillis()
                                videoCodec?.releaseOutputBuffer(outputBufferIndex, true)
                                nRenderTime_ms = System.currentTimeMillis() - nRenderTime_ms
                                if (nRenderTime_ms < 0) {
                                    nRenderTime_ms = 0
                                }
                                nCurTick_local = System.currentTimeMillis()
                                // The first frame, or a local tick or timestamp going backwards,
                                // resets the anchor pair used for pacing.
                                if (n1stPTS_dev == 0L || n1stTick_Local == 0L) {
                                    n1stPTS_dev = nPresentTime
                                    n1stTick_Local = nCurTick_local
                                }
                                if (nCurTick_local < n1stTick_Local || nPresentTime < n1stPTS_dev) {
                                    n1stPTS_dev = nPresentTime
                                    n1stTick_Local = nCurTick_local
                                }
                                // Sleep is timestamp progress minus wall-clock progress. Example:
                                // anchor at PTS 1000 and tick 5000, frame PTS 1200 at tick 5150,
                                // sleep 200 - 150 = 50. With at least fps frames queued, render
                                // time plus half a gap is subtracted: 50 - (2 + 33) = 15.
                                var nSleepTime = nPresentTime - n1stPTS_dev - (nCurTick_local - n1stTick_Local)
                                if (videoFifo.num >= nFPSOfVideo) {
                                    nSleepTime -= nRenderTime_ms + nFrameGap_ms / 2
                                }
                                // Waits only between 11 and 499 ms; shorter waits are skipped and
                                // longer ones are not slept through.
                                if (11 <= nSleepTime && nSleepTime < 500) {
                                    try {
                                        sleep(nSleepTime)
                                    } catch (e: InterruptedException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        } else {
                            // Any negative index, including format or buffer change notices, just
                            // leads to a 15 ms pause.
                            sleep(15L)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    sleep(15L)
                }
            }
            DebugLog.debug(TAG, "ThreadHandleVideoOutput stop")
        }

        fun stopHandle() {
            isRunning = false
        }

    }

    /**
     * Decodes packets from audioFifo with the native codec and writes them to the MP4 while
     * recording. It drops the backlog when audio lags the video clock, and passes the PCM through
     * the Apm before playing it on an AudioTrack.
     */
    inner class ThreadHandleAudio(
        private var audioMineType : Int,
        private var sampleRate: Int,
        private var dataBit: Int,
        private var chn: Int,
        private val fifo: FIFO
    ) : Thread() {
        private var isRunning = false
        private var pHandleAudio = IntArray(1) { -1 }
        /**
         * Capacity handed to the decoder through pcmSize before every decode call.
         */
        private val maxBuffAudio = 3328
        private val audioHead = AV_HEAD()
        private val receiveBytes = ByteArray(2048)
        private val pcmBytes = ByteArray(maxBuffAudio)
        private val pcmSize = IntArray(1)
        private val bytAACDataRecording = ByteArray(2048)
        private var audioTrack: AudioTrack? = null
        var nVideoClock_ref: Long = 0
        var nLastPTS_dev: Long = 0
        var nFrameTimer: Long = 0
        var nFrameLastDelay: Long = 60

        /**
         * Destroys any existing native decoder before creating the next one; codec 258 selects
         * native type 3 and any other codec type 4. If destroying throws, no new decoder is
         * created.
         */
        private fun configureAudioCodec(codec: Int, sampleRate: Int, dataBit: Int, chn: Int) {
            try {
                if (pHandleAudio[0] > -1) {
                    SE_AudioCodec.SEAudio_Destroy(pHandleAudio)
                    pHandleAudio[0] = -1
                }
                DebugLog.debug(
                    TAG,
                    "configureAudioCodec: $codec $sampleRate $dataBit $chn"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            try {
                if (codec == 258) {
                    SE_AudioCodec.SEAudio_Create(
                        3.toShort(),
                        sampleRate,
                        chn,
                        pHandleAudio
                    )
                } else {
                    SE_AudioCodec.SEAudio_Create(
                        4.toShort(),
                        sampleRate,
                        chn,
                        pHandleAudio
                    )
                }
                DebugLog.debug(TAG, "configureAudioCodec success!")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun run() {
            DebugLog.debug(TAG, "ThreadHandleAudio start")
            isRunning = true
            configureAudioCodec(audioMineType, sampleRate, dataBit, chn)
            pcmSize[0] = maxBuffAudio
            // Channel layout and sample depth come from the first packet; later format changes
            // rebuild only the native decoder, not the track.
            val channelConf = if (chn == 2) AudioFormat.CHANNEL_OUT_STEREO else AudioFormat.CHANNEL_OUT_MONO
            val sampleBit = if (dataBit == 16) AudioFormat.ENCODING_PCM_16BIT else AudioFormat.ENCODING_PCM_8BIT
            val bufSize = AudioTrack.getMinBufferSize(sampleRate, channelConf, sampleBit)
            try {
                audioTrack = AudioTrack(
                    AudioManager.STREAM_MUSIC, sampleRate,
                    channelConf, sampleBit, bufSize, AudioTrack.MODE_STREAM
                )
                audioTrack?.play()
            } catch (e: Exception) {
                // If the track cannot be built, audioTrack stays null and the loop still decodes,
                // but nothing is played.
                e.printStackTrace()
            }
            while (isRunning) {
                try {
                    if (fifo.isEmpty()) {
                        sleep(15L)
                    } else {
                        val pData = fifo.removeHead()
                        audioHead.setData(pData)
                        // A header whose codec, rate, bit depth or channel count differs from the
                        // current values recreates the native decoder and adopts the new values.
                        if (audioMineType != audioHead.getCodeType()
                            || sampleRate != audioHead.getAudioSampleRate()
                            || dataBit != audioHead.getAudioDataBit()
                            || chn != audioHead.getAudioChn()
                        ) {
                            configureAudioCodec(
                                audioHead.getCodeType(),
                                audioHead.getAudioSampleRate(),
                                audioHead.getAudioDataBit(),
                                audioHead.getAudioChn()
                            )
                            audioMineType = audioHead.getCodeType()
                            sampleRate = audioHead.getAudioSampleRate()
                            dataBit = audioHead.getAudioDataBit()
                            chn = audioHead.getAudioChn()
                        }
                        val codeType = audioHead.getCodeType()
                        val frameSize = audioHead.getSize()
                        // AAC payloads are copied 7 bytes into receiveBytes, so they may be at
                        // most 2041 bytes; G711A payloads may use all 2048. Packets that fail this
                        // or the packet-length check are skipped.
                        val frameLimit = if (codeType == AV_HEAD.E_CODECID_AUDIO_AAC) receiveBytes.size - 7 else receiveBytes.size
                        if (pData == null || frameSize < 0 || frameSize > frameLimit || frameSize > pData.size - 48) {
                            continue
                        }
                        var nPCMDataLength = -1
                        var nSrcPos = 0
                        if (codeType == AV_HEAD.E_CODECID_AUDIO_AAC) {
                            nSrcPos = 48
                            //recording
                            if (isRecording && pHandleRecord!![0] > -1 && isFirstFrame) {
                                val ret = MediaProcessing.SEMP4_AppendAACHead(
                                    pHandleRecord!![0],
                                    bytAACDataRecording,
                                    sampleRate,
                                    pData,
                                    48,
                                    audioHead.getSize()
                                )
                                DebugLog.infoTagged(
                                    TAG,
                                    "SEMP4_AppendAACHead: $ret"
                                )
                                if (ret > 0) {
                                    val ret2: Int = MediaProcessing.SEMP4_AddAudioFrame(
                                        pHandleRecord!![0],
                                        bytAACDataRecording,
                                        0,
                                        ret,
                                        audioHead.getTimestamp()
                                    )
                                    DebugLog.infoTagged(TAG, "SEMP4_AddAudioFrame: $ret2")
                                }
                            }

                            pcmSize[0] = maxBuffAudio
                            System.arraycopy(
                                pData,
                                48,
                                receiveBytes,
                                7,
                                audioHead.getSize()
                            )
                            // The call is given offset 48 into pcmBytes, and nSrcPos, set to 48
                            // above, makes the read-back start at the same place.
                            nPCMDataLength = SE_AudioCodec.SEAudio_Decode2(
                                pHandleAudio[0], 0, sampleRate,
                                receiveBytes, 0, audioHead.getSize(), pcmBytes, 48, pcmSize
                            )
                        } else if (codeType == AV_HEAD.E_CODECID_AUDIO_G711A) {
                            if (isRecording && pHandleRecord!![0] > -1) {
                                if (isFirstFrame) {
                                    val ret2: Int = MediaProcessing.SEMP4_AddAudioFrame(
                                        pHandleRecord!![0],
                                        pData,
                                        48,
                                        audioHead.getSize(),
                                        audioHead.getTimestamp()
                                    )
                                    DebugLog.infoTagged(
                                        TAG,
                                        "SEMP4_AddAudioFrame: $ret2"
                                    )
                                }
                            }
                            pcmSize[0] = maxBuffAudio
                            System.arraycopy(
                                pData,
                                48,
                                receiveBytes,
                                0,
                                audioHead.getSize()
                            )
                            nPCMDataLength = SE_AudioCodec.SEAudio_Decode(
                                pHandleAudio[0],
                                receiveBytes,
                                audioHead.getSize(),
                                pcmBytes,
                                pcmSize
                            )
                        }
                        val nPTS = audioHead.getTimestamp()
                        run {

                            // Example: PTS 5040 after 5000 gives a delay of 40, while a jump from
                            // 5000 to 7000 gives 2000 and is replaced by the previous delay.
                            if (nFrameTimer == 0L) {
                                nFrameTimer = System.currentTimeMillis()
                            }
                            if (nLastPTS_dev == 0L) {
                                nLastPTS_dev = nPTS
                            }
                            var delay = nPTS - nLastPTS_dev
                            if (delay < 0 || delay >= 1000) {
                                delay = nFrameLastDelay
                            }
                            nLastPTS_dev = nPTS
                            nFrameLastDelay = delay
                            // Without a video output thread the reference is 0, so diff2 is just
                            // the PTS and never negative for positive timestamps.
                            nVideoClock_ref =
                                if (handleVideoOutput == null) 0 else handleVideoOutput!!.videoClock
                            val diff2 = nPTS - nVideoClock_ref
                            // Audio older than the video clock with 16 or more packets waiting
                            // empties the queue to catch up, and this packet is not played.
                            // Example: PTS 1800 against a clock of 1868 with 20 queued clears the
                            // queue.
                            if (diff2 < 0 && fifo.num >= 16) {
                                fifo.removeAll()
                            } else if (nPCMDataLength >= 0 && pcmSize[0] > 0) {
                                // len bytes become len / 2 little-endian 16-bit samples: 640 bytes
                                // give 320 samples, processed as two 160-sample blocks.
                                val len = pcmSize[0]
                                val ncount = len / 2
                                val outPuts = ShortArray(ncount)
                                val byteBuf = ByteBuffer.wrap(pcmBytes, nSrcPos, len)
                                byteBuf.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()[outPuts]
                                //按AEC帧大小分段做回声消除
                                var count = ncount / AEC_FRAME_SIZE
                                var i = 0
                                while (i < count) {
                                    try {
                                        var nPos = i * AEC_FRAME_SIZE
                                        // The capture side of the Apm gets playback only while not
                                        // talking, since the talk thread feeds it microphone
                                        // blocks then. The render side always gets playback as the
                                        // echo reference.
                                        if (!isTalking) {
                                            apm?.ProcessCaptureStream(outPuts, nPos)
                                        }
                                        apm?.ProcessRenderStream(outPuts, nPos)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    i++
                                }
                                audioTrack?.write(outPuts, 0, ncount)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    sleep(15L)
                }
            }
            // The track and native decoder belong to this thread, so they are released here after
            // the loop ends.
            audioTrack?.stop()
            audioTrack?.release()
            if (pHandleAudio[0] > -1) {
                SE_AudioCodec.SEAudio_Destroy(pHandleAudio)
                pHandleAudio[0] = -1
            }
            DebugLog.debug(TAG, "ThreadHandleAudio stop")
        }

        fun stopHandle() {
            isRunning = false
        }

    }

    /**
     * Captures microphone PCM into talkFifo and owns the talk output thread: it creates that
     * thread after its first good read and stops and joins it on exit.
     */
    inner class ThreadTalkInput(
        private val codecType: Int,
        private val sampleRate: Int,
        private val dataBit: Int,
        private val chn: Int,
        private val fifo: FIFOShort
    ) : Thread() {
        private var isRunning = false
        private var audioRecord: AudioRecord? = null
        private var recordBuffer: ShortArray? = null

        override fun run() {
            DebugLog.debug(TAG, "ThreadTalkInput start")
            isRunning = true
            // Without the record permission the thread ends at once and no output thread is
            // started.
            if (ContextCompat.checkSelfPermission(
                    MainApplication.getApplication(),
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            val channel = if (chn == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
            val sampleBit = if (dataBit == 16) AudioFormat.ENCODING_PCM_16BIT else AudioFormat.ENCODING_PCM_8BIT
            // minBufSize is shared with the output thread, which sizes its buffers from it.
            // recordBuffer holds three times that, but each read asks for minBufSize samples.
            minBufSize = AudioRecord.getMinBufferSize(sampleRate, channel, sampleBit)
            recordBuffer = ShortArray(minBufSize * 3)
            try {
                audioRecord = AudioRecord(
                    MediaRecorder.AudioSource.MIC, sampleRate, channel, sampleBit, minBufSize
                )
                // A recorder that failed to initialize is released and the reference cleared, so
                // the loop below ends at once.
                if (audioRecord!!.state != AudioRecord.STATE_INITIALIZED) {
                    audioRecord?.release()
                    audioRecord = null
                }
                audioRecord?.startRecording()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            while (isRunning) {
                if (recordBuffer == null || audioRecord == null) {
                    break
                }
                try {
                    Arrays.fill(recordBuffer!!, 0.toShort())
                    val bufferReadResult = audioRecord!!.read(recordBuffer!!, 0, minBufSize)
                    if (bufferReadResult < 0) {
                        sleep(15L)
                    } else {
                        // Each block of minBufSize samples is queued; a negative read is an error
                        // code and waits 15 ms.
                        fifo.addLast(recordBuffer!!, minBufSize)
                        // Checking isRunning keeps a thread that is already stopping from starting
                        // a new output thread.
                        if (isRunning && handleTalkOutput == null) {
                            handleTalkOutput = ThreadTalkOutput(codecType, sampleRate, dataBit, chn, talkFifo)
                            handleTalkOutput!!.start()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    sleep(15L)
                }
            }
            // The output thread is stopped and given up to a second before the field is cleared
            // and the recorder released.
            val talkOutput = handleTalkOutput
            if (talkOutput != null) {
                talkOutput.stopHandle()
                talkOutput.join(1000L)
            }
            handleTalkOutput = null
            if (audioRecord != null) {
                audioRecord!!.stop()
            }
            if (audioRecord != null) {
                audioRecord!!.release()
            }
            DebugLog.debug(TAG, "ThreadTalkInput stop")
        }

        fun stopHandle() {
            isRunning = false
        }

    }

    /**
     * Takes captured blocks from talkFifo, runs them through the Apm and optionally changes the
     * voice. It regroups the bytes into 1280-byte chunks, encodes each one, puts a 48-byte header
     * in front and sends it to the device.
     */
    inner class ThreadTalkOutput(
        private val codecType: Int,
        private val sampleRate: Int,
        private val dataBit: Int,
        private val chn: Int,
        private val fifo: FIFOShort
    ) : Thread() {
        private var isRunning = false
        private val ppHandleTalk = IntArray(1) { -1 }
        private var bytesTmp: ByteArray? = null
        private var nBufDataSize = 0
        private var soundTouchBuffer: ByteArray? = null
        private val outBufToSpeak = ByteArray(1024)
        private val outBufLenToSpeak = IntArray(1)
        /**
         * First holds a 1280-byte PCM chunk for the encoder, then is overwritten with header plus
         * encoded data for sending.
         */
        private val sendBuffer = ByteArray(1480)
        private val objAudioHead = AV_HEAD()
        private var nSizeAssembled = 0

        //拼接48字节帧头和音频数据
        private fun assembleAudioPacket(buf: ByteArray, bytData: ByteArray?, nBodySize: Int): Int {
            // Stamps the current time and body size into the shared header and returns header plus
            // body length: 160 encoded bytes give 208.
            var nSize = nBodySize
            objAudioHead.setTimestamp(System.currentTimeMillis())
            objAudioHead.setSize(nSize)
            val bytHead: ByteArray = objAudioHead.toBytes()
            System.arraycopy(bytHead, 0, buf, 0, 48)
            System.arraycopy(bytData!!, 0, buf, 48, nBodySize)
            nSize += 48
            return nSize
        }

        //重组数据帧大小
        private fun assembleData(
            bytBuf: ByteArray, bytSrcData: ByteArray, nSrcDataSize: Int,
            bytDstBuf: ByteArray, nDstNeedSize: Int
        ): Int {
            // Appends the new bytes to the buffered ones and hands out exactly nDstNeedSize when
            // enough are held, shifting the rest to the front. Example: 600 buffered plus 960 new
            // gives 1560, so 1280 go out, 280 stay and 1280 is returned; with fewer it returns 0,
            // and -1 on error.
            return try {
                if (nSrcDataSize > 0) {
                    System.arraycopy(bytSrcData, 0, bytBuf, nBufDataSize, nSrcDataSize)
                    nBufDataSize += nSrcDataSize
                }
                if (nBufDataSize >= nDstNeedSize) {
                    System.arraycopy(bytBuf, 0, bytDstBuf, 0, nDstNeedSize)
                    nBufDataSize -= nDstNeedSize
                    System.arraycopy(bytBuf, nDstNeedSize, bytBuf, 0, nBufDataSize)
                    nDstNeedSize
                } else {
                    0
                }
            } catch (e: Exception) {
                -1
            }
        }

        /**
         * Returns how many changed bytes SoundTouch yields, which may be 0 while it collects
         * input; 0 is also returned on error or without an instance.
         */
        private fun handleVoice(input: ByteArray, out: ByteArray): Int {
            try {
                if (soundTouch != null) {
                    soundTouch!!.putSamples(input)
                    return soundTouch!!.receiveSamples(out)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

        override fun run() {
            isRunning = true
            DebugLog.debug(TAG, "ThreadTalkOutput start")
            objAudioHead.setAudioChn(chn)
            objAudioHead.setAudioDataBit(dataBit)
            objAudioHead.setAudioSampleRate(sampleRate)
            objAudioHead.setCodecType(codecType)
            // Buffers are sized from minBufSize, which the input thread has already set before
            // starting this one.
            soundTouchBuffer = ByteArray(minBufSize * 3)
            bytesTmp = ByteArray(minBufSize * 8)
            // The native encoder type follows the codec: 3 for G711A, 4 otherwise.
            if (ppHandleTalk[0] < 0) {
                SE_AudioCodec.SEAudio_Create(
                    (if (codecType != AV_HEAD.E_CODECID_AUDIO_G711A) 4 else 3).toShort(),
                    sampleRate,
                    chn,
                    ppHandleTalk
                )
            }
            // A fresh SoundTouch per talk; changeSound must be called again for an effect to apply
            // to it.
            soundTouch = SoundTouch(0, chn, sampleRate, 2, 1f, 1f)
            // The echo control is on only while this thread runs and is switched off again after
            // the loop.
            apm?.AECM(true)
            while (isRunning) {

                if (fifo.isEmpty()) {
                    sleep(15L)
                } else {
                    val recordBuffers = fifo.removeHead()
                    //按AEC帧大小分段处理录音数据
                    val count = minBufSize / AEC_FRAME_SIZE
                    // Starts at 200 and is fed back from the AGC after each block, so the next
                    // block starts from the adjusted level.
                    var audioLevel = 200
                    for (i in 0 until count) {
                        try {
                            val nPos = i * AEC_FRAME_SIZE
                            apm?.SetStreamDelay(AudioSettings.getStreamDelay())
                            if (AudioSettings.isAgcEnabled()) {
                                apm?.AGCSetStreamAnalogLevel(audioLevel)
                            }
                            apm?.ProcessCaptureStream(recordBuffers, nPos)
                            if (AudioSettings.isAgcEnabled()) {
                                audioLevel = apm?.AGCStreamAnalogLevel() ?: 200
                            }
                            if (AudioSettings.isVadEnabled()) {
                                apm?.VADHasVoice()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Samples become little-endian bytes, two per sample.
                    val count2 = recordBuffers.size * 2
                    val recordBuffToSpeak = ByteArray(count2)
                    ByteBuffer
                        .wrap(recordBuffToSpeak)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .asShortBuffer()
                        .put(recordBuffers)
                    Arrays.fill(soundTouchBuffer!!, 0.toByte())
                    // The voice path may yield fewer bytes than it received, or none, in which
                    // case nothing is sent for this block.
                    var sentSize = if (changeSound) {
                        handleVoice(recordBuffToSpeak, soundTouchBuffer!!)
                    } else {
                        System.arraycopy(recordBuffToSpeak, 0, soundTouchBuffer, 0, count2)
                        count2
                    }
                    if (sentSize > 0) {
                        // The first pass adds the new bytes; later passes add nothing and only
                        // drain whole 1280-byte chunks until fewer remain.
                        while (isRunning) {
                            outBufLenToSpeak[0] = outBufToSpeak.size
                            val nSizeToSend = 1280
                            nSizeAssembled = assembleData(
                                bytesTmp!!, soundTouchBuffer!!, sentSize,
                                sendBuffer, nSizeToSend
                            )
                            if (nSizeAssembled > 0) {
                                val ret = SE_AudioCodec.SEAudio_Encode(
                                    ppHandleTalk[0],
                                    sendBuffer,
                                    nSizeAssembled,
                                    outBufToSpeak,
                                    outBufLenToSpeak
                                )
                                val nPos: Int = assembleAudioPacket(sendBuffer, outBufToSpeak, outBufLenToSpeak[0])
                                // A failed send ends the drain; the bytes left stay buffered for
                                // the next block.
                                if (ret > 0 && outBufLenToSpeak[0] > 0) {
                                    if (AppAPI.sendMsg(
                                            deviceId,
                                            null,
                                            266,
                                            sendBuffer, nPos, 127
                                        ) < 0
                                    ) {
                                        break
                                    }
                                }
                                //源数据已放入缓存，后续只取缓存中剩余的数据
                                sentSize = 0
                                continue
                            }
                            break
                        }
                    }
                }
            }


            apm?.AECM(false)
            // The instance is flushed and cleared but stays assigned, so changeSound can still set
            // it after the talk ends.
            if (soundTouch != null) {
                soundTouch!!.flush()
            }
            if (soundTouch != null) {
                soundTouch!!.clear()
            }
            if (ppHandleTalk[0] > -1) {
                SE_AudioCodec.SEAudio_Destroy(ppHandleTalk)
            }
            DebugLog.debug(TAG, "ThreadTalkOutput stop")
        }

        fun stopHandle() {
            isRunning = false
        }

    }

    /**
     * vlc记录
     */
    fun startRecord(path: String):Boolean {
        // Refuses while not playing or for an empty path. Both format numbers fall back to their
        // second value when no stream type is known yet.
        DebugLog.debug(TAG, "startRecord: $path")
        if (!isPlaying) return false
         if (TextUtils.isEmpty(path)) {
            return  false
        }
        var videoFormat:Int = 2
        videoMineType?.let {
            videoFormat = if (it == 3
            ) 3 else 2
        }
        var audioFormat:Int  = 259
        audioMineType?.let {
            audioFormat =
                if (it == 258) 258 else 259
        }
        val ret = MediaProcessing.SEMP4_Open(
            pHandleRecord,
            path,
            0,
            0,
            videoFormat,
            devParamSet.getAudioSampleRate(),
            devParamSet.getAudioChn(),
            audioFormat,
            360
        )
        if (ret >= 0) {
            // The countdown is 10 * 60 * 1000 = 600000 ms with 1 s ticks. An existing one is
            // cancelled and restarted, so each file gets the full time.
            if (recordCountdownTimer == null) {
                recordCountdownTimer = RecordCountdownTimer(10 * 60 * 1000L, 1000)
                recordCountdownTimer!!.setListener(this)
            } else {
                recordCountdownTimer?.cancel()
            }
            recordCountdownTimer?.start()
            // isFirstFrame is reset before isRecording is set, so the workers cannot write until
            // the next flag-0 video frame.
            isFirstFrame = false
            isRecording = true
            return true
        }
        return false
    }


    /**
     * isRecording is cleared before the file is closed, and the method returns false in every
     * case.
     */
    fun stopRecord():Boolean {
        isRecording = false
        recordCountdownTimer?.cancel()
        if (pHandleRecord[0] > -1) {
            val iRet: Int = MediaProcessing.SEMP4_Close(pHandleRecord)
            DebugLog.debug(TAG, "stopRecord: $iRet")
            pHandleRecord[0] = -1
        }
        isFirstFrame = false
        return false
    }

    /**
     * Reports 0 until the first audio packet has been seen.
     */
    fun getSampleRate() = sampleRateOrNull ?: 0

    /**
     * Example: a second 1920x1080 H.264 header returns at once, while a switch to H.265 or another
     * size tears down the old decoder and threads and builds new ones.
     */
    private fun configureVideoCodec(codecType : Int, videoWidth : Int, videoHeight : Int) {
        try {
            if (videoMineType != null && videoMineType!! == codecType && mWidth == videoWidth && mHeight == videoHeight) return
            if (mSurface == null) return
            if (videoCodec != null) {
                stopVideoHandle()
            }
            videoMineType = codecType
            mWidth = videoWidth
            mHeight = videoHeight
            DebugLog.debug(TAG, "configureVideoCodec: $codecType $videoWidth $videoHeight")
            //H264：MEDIA_MIMETYPE_VIDEO_AVC，H265： MEDIA_MIMETYPE_VIDEO_HEVC
            val mediaCodecType :String = if (codecType == AV_HEAD.E_CODECID_VIDEO_H265) MediaFormat.MIMETYPE_VIDEO_HEVC else MediaFormat.MIMETYPE_VIDEO_AVC
            val format = MediaFormat.createVideoFormat(mediaCodecType, mWidth, mHeight)
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 15)
            videoCodec = MediaCodec.createDecoderByType(mediaCodecType)
            // Configured with the surface, so releaseOutputBuffer(index, true) in the output
            // thread draws there.
            videoCodec!!.configure(format, mSurface, null, 0)
            videoCodec!!.start()
            DebugLog.debug(TAG, "configureVideoCodec success!")
            // The threads start only after the decoder is running; repeated calls reuse threads
            // that still exist.
            startVideoHandle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        const val TAG = "HwMediaPlayer"
        /**
         * A compile-time string constant used as the monitor, so all HwMediaPlayer instances share
         * one lock.
         */
        private const val DATA_RATE_LOCK = "DATA_RATE_LOCK"

        //回音消除 AEC(Acoustic Echo Cancellation)
        private fun createApm() :Apm?{
            // Sets the suppression mode and noise level and switches each feature on per
            // AudioSettings; AGC is configured only when enabled. Any throw gives null.
            try {
                val apm = Apm(false, false, false, false, false, false, false)
                apm.AECMSetSuppressionLevel(Apm.AECM_RoutingMode.LoudSpeakerphone)
                apm.AECM(AudioSettings.isAecmEnabled())
                //降噪处理 NS(Noise Suppression)
                apm.NSSetLevel(Apm.NS_Level.High)
                apm.NS(AudioSettings.isNsEnabled())
                //Voice Activity Detection (VAD) 声音检测
                apm.VAD(AudioSettings.isVadEnabled())
                //Auto Gain Control
                if (AudioSettings.isAgcEnabled()) {
                    apm.AGCSetAnalogLevelLimits(0, 255)
                    apm.AGCSetMode(Apm.AGC_Mode.values()[2])
                    apm.AGCSetTargetLevelDbfs(6)
                    apm.AGCSetcompressionGainDb(9)
                    apm.AGCEnableLimiter(true)
                    apm.AGC(AudioSettings.isAgcEnabled())
                }
                return  apm
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return null
        }

    }

}
