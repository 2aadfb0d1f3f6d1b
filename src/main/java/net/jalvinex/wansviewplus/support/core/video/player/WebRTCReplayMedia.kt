/*
 * Plays back a camera's stored recording over an existing WebRTC session. It sends start, pause,
 * resume, seek, speed-change and stop control messages through the session's ConnectionData and
 * renders the incoming video onto the bound surface. init must run first to look up the camera and
 * session and to register this view as a listener. initPlayer then turns the url into groupId and
 * a camera-local date, which the start, seek, speed and stop messages carry. The isStart and
 * isPause flags gate which messages go out and whether a background poller turns inbound-rtp stats
 * timestamps into a playback offset for the VideoChangeLitener.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View

import com.p2p.AV_HEAD
import com.p2p.AppProtocolClient
import com.p2p.MSG_SD_MPEGTS_CHG_SPEED
import com.p2p.MSG_SD_MPEGTS_SEEK
import com.p2p.MSG_SD_MPEGTS_START
import com.p2p.MSG_SD_MPEGTS_START_RESP
import com.p2p.MSG_SD_MPEGTS_STOP
import com.p2p.MSG_SD_MPEGTS_STOP_RESP

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume

import net.jalvinex.wansviewplus.databinding.ViewWebrtcPlayerBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

import org.webrtc.RendererCommon

import unnamed.ActivityCallback
import unnamed.ConnectionCallback
import unnamed.ConnectionData
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.WebRtcManager

/**
 * Acts as a CustomMedia for replay, receives renderer events for the surface and receives session
 * messages as a ConnectionCallback.
 */
class WebRTCReplayMedia @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : CustomMedia(context, attrs, defStyleAttr, defStyleRes), RendererCommon.RendererEvents, ActivityCallback,
    ConnectionCallback {

    private var camera: Camera? = null

    /**
     * Set true by the first rendered frame or by a matching start response, and false by a
     * matching stop response; isVideoOut() returns it.
     */
    @Volatile
    private var isVideoOut: Boolean = false
    private var deviceId: String? = null
    private var date: String? = null

    /**
     * Set true as soon as a start message is sent, not when its response arrives. stop(),
     * destroy() and a matching stop response clear it. It is volatile because the IO poller reads
     * it.
     */
    @Volatile
    private var isStart: Boolean = false

    @Volatile
    private var isPause: Boolean = false

    private val binding: ViewWebrtcPlayerBinding =
        ViewWebrtcPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    private var connectionData: ConnectionData? = null
    private var videoChangeListener: VideoChangeLitener? = null

    /**
     * Kept in step with the peer's audio playout, which is enabled when this is false.
     */
    @Volatile
    private var isMute: Boolean = false
    /**
     * Sent to the device truncated to Int, so 1.5 goes out as 1 and 0.5 as 0.
     */
    private var mRate: Float = 1f
    private var isRecording: Boolean = false
    /**
     * Stays 0 in the code shown and is passed as the renderer index to every attach and detach
     * call.
     */
    private var camIndex = 0

    override fun CldAlgInit(sample: Int) {}

    override fun GetAudioSampleRate(): Int = 0

    override fun SetRealTimeTalkFlag(value: Int) {}

    override fun canSeekable(): Boolean {
        return true
    }

    override fun changeFocus(focus: Int): Int = 0

    override fun changeQuality(levelIndex: Int) {}

    /**
     * Unregisters the session listener and detaches the surface from renderer index camIndex.
     */
    override fun deinit() {
        connectionData?.removeListener(this)
        connectionData?.detachRenderer(camIndex, true, binding.playerSurface)
    }

    override fun destroy() {
        // The stop message is sent only when a date and a non-zero groupId were set by
        // initPlayer. The poller is cancelled in every case.
        date?.let { d ->
            if (groupId != 0) {
                val msg = MSG_SD_MPEGTS_STOP.getBytes(d, groupId)
                // E_MSG_SD_MPEGTS_STOP
                connectionData?.sendMessage(345, msg)
                DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_STOP: $d, $groupId")
                isStart = false
                isPause = false
                if (timeChangeJob.isActive) {
                    timeChangeJob.cancel()
                }
                connectionData?.detachRenderer(camIndex, true, binding.playerSurface)
            }
        }
        timeChangeJob.cancel()
    }

    override fun focus(isAdd: Boolean) {}

    override fun focusAndZoomStop() {}

    override fun getFocus(): Int {
        return 0
    }

    override fun getLength(): Long {
        return 0L
    }

    /**
     * Returns 3 only while started and not paused; before start, after stop and while paused it
     * returns 5.
     */
    override fun getPlayerState(): Int {
        return if (isPlaying()) {
            3
        } else {
            5
        }
    }

    override fun getPosition(): Float {
        return 0f
    }

    override fun getRate(): Float {
        return mRate
    }

    override fun getTime(): Long {
        return 0
    }

    override fun getVolume(): Int {
        return 0
    }

    /**
     * Only id is read, and it keys both the device cache and WebRtcManager.sessions. If no session
     * exists for id, connectionData stays null and every later call made through it is skipped.
     */
    override fun init(
        from: Int,
        url: Int,
        id: String?,
        subId: String?,
        width: Int,
        height: Int,
    ) {
        this.deviceId = id
        this.camera = MainApplication.getApplication().getDeviceCache()[id]
        connectionData = WebRtcManager.sessions[id] as ConnectionData?
        connectionData?.addListener(this)
        connectionData?.addDataListener(this)
        // The renderer is attached only once the surface exists and is detached when the surface
        // is destroyed, so it never draws to a released surface.
        binding.playerSurface.holder.addCallback(
            object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    connectionData?.attachRenderer(
                        camIndex,
                        true,
                        binding.playerSurface,
                        this@WebRTCReplayMedia
                    )
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int,
                ) {
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    connectionData?.detachRenderer(camIndex, true, binding.playerSurface)
                }
            }
        )
    }

    override fun initAudioPlay(isMute: Boolean) {
        this.isMute = isMute
        connectionData?.peer?.setAudioPlayout(!isMute)
    }

    /**
     * url is read as seconds since the epoch: "1700000000" gives groupId 1700000000, and groupId *
     * 1000L is computed as a Long in milliseconds before formatting in the camera's zone. If
     * parsing fails, the exception is caught and groupId and date keep their earlier values, but
     * both flags are still reset.
     */
    override fun initPlayer(url: String?) {
        try {
            isStart = false
            isPause = false
            groupId = url!!.toInt()
            date = DateUtils.formatCompactDateInZone(groupId * 1000L, camera?.timeConfig?.tzName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isNowPlaying(): Boolean {
        return isStart && !isPause
    }

    override fun isPlaying(): Boolean {
        return isStart && !isPause
    }

    override fun isRecording(): Boolean {
        return false
    }

    override fun isSeekable(): Boolean {
        return true
    }

    override fun isVideoOut(): Boolean {
        return isVideoOut
    }

    override fun onConnectFail(
        code: Int?,
        msg: String?,
    ) {
    }

    override fun onConnectSuccess(connectionData: ConnectionData) {
    }

    override fun onData(
        deviceId: String,
        msgType: Int,
        msg: ByteArray,
    ) {
    }

    /**
     * Renderer events may arrive off the main thread, so the listener call is posted to the
     * handler; with no handler, only isVideoOut changes.
     */
    override fun onFirstFrameRendered() {
        isVideoOut = true
        handler?.post {
            notifyFirstFrameRendered(this)
        }
    }

    override fun onFrameResolutionChanged(
        videoWidth: Int,
        videoHeight: Int,
        rotation: Int,
    ) {
    }

    /**
     * Responses are matched first by device and then by group_id, so responses for another
     * recording on the same session are ignored.
     */
    override fun onMessage(
        deviceId: String,
        msgType: Int,
        msg: ByteArray,
    ) {
        if (TextUtils.equals(deviceId, this.deviceId)) {
            when (msgType) {
                // E_MSG_SD_MPEGTS_START_RESP
                AppProtocolClient.E_MSG_SD_MPEGTS_START_RESP -> {
                    // Parses into the shared startResp instance and overwrites the previous
                    // response.
                    startResp.set(msg)
                    if (startResp.group_id == groupId) {
                        DebugLog.debug(
                            TAG,
                            "updateMsg-E_MSG_SD_MPEGTS_START_RESP: ${startResp.nResult}, ${startResp.getDate()}, ${startResp.group_id}, ${startResp.play_speed}, ${startResp.seek_time}"
                        )
                        isVideoOut = true
                        handler?.post {
                            notifyLoadComplete(this)
                        }
                    }
                }

                // E_MSG_SD_MPEGTS_STOP_RESP
                AppProtocolClient.E_MSG_SD_MPEGTS_STOP_RESP -> {
                    stopResp.set(msg)
                    if (stopResp.group_id == groupId) {
                        DebugLog.debug(
                            TAG,
                            "updateMsg-E_MSG_SD_MPEGTS_STOP_RESP: ${stopResp.nStop}, ${stopResp.getDate()}, ${stopResp.group_id}, ${stopResp.play_speed}, ${stopResp.seek_time}"
                        )
                        isVideoOut = false
                        isStart = false
                        isPause = false
                        // nStop 0 means the device stopped normally and becomes onEnd; any other
                        // value becomes onError.
                        val stopped = stopResp.nStop.toInt() == 0
                        handler?.post {
                            notifyStopResult(this, stopped)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends a pause message with no payload, and only after a start. The poller stops reporting on
     * its next tick; the offset base is left for resume to rebase.
     */
    override fun pause() {
        if (isStart) {
            DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_PAUSE: $date, $groupId")
            isPause = true
            // E_MSG_SD_MPEGTS_PAUSE
            connectionData?.sendMessage(347)
        }
    }

    /**
     * Handles three cases. When paused, it resumes. When not started, it sends a start from
     * _seekTime at the current rate. When already playing, it does nothing. On resume with
     * lastOffset 12000, baseOffset becomes 12000, so the first new sample reports 12000 and later
     * samples count up from there.
     */
    override fun play(_tag: Int, _seekTime: Int) {
        if (isPause) {
            DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_RESUME: , $date, $groupId")
            // The stats clock ran on during the pause, so the next sample becomes the new zero
            // point and the offset goes on from the last one reported.
            if (baseStartTime != -1L) {
                baseStartTime = -1L
                baseOffset = lastOffset.toInt()
            }
            isPause = false
            isStart = true
            // E_MSG_SD_MPEGTS_RESUME
            connectionData?.sendMessage(348)
        } else {
            if (!isStart) {
                DebugLog.debug(
                    TAG,
                    "E_MSG_SD_MPEGTS_START: $date, $groupId, 1, ${_seekTime}"
                )
                baseStartTime = -1L
                baseOffset = 0
                DebugLog.debug(
                    "WebRTCReplayMedia-offset",
                    "baseStartTime reset -1"
                )
                isStart = true
                val msg = MSG_SD_MPEGTS_START.getBytes(date!!, groupId, mRate.toInt(), _seekTime)
                // E_MSG_SD_MPEGTS_START
                connectionData?.sendMessage(343, msg)
            }
        }
    }

    /**
     * quality is ignored and the start always begins at seek time 0. The mute setting is applied
     * even when playback has already started.
     */
    override fun play(quality: Int, mute: Boolean) {
        setMute(mute)
        if (!isStart) {
            DebugLog.debug(TAG, "E_MSG_SD_MPEGTS_START: $date, $groupId")
            baseStartTime = -1L
            baseOffset = 0
            DebugLog.debug(
                "WebRTCReplayMedia-offset",
                "baseStartTime reset -1"
            )
            isStart = true
            val msg = MSG_SD_MPEGTS_START.getBytes(date!!, groupId, mRate.toInt(), 0)
            // E_MSG_SD_MPEGTS_START
            connectionData?.sendMessage(343, msg)
        }
    }

    override fun ptzControl(movement: Int, stop: Boolean) {}

    /**
     * Works only while playing. time becomes baseOffset and the next sample becomes the zero
     * point: after seek(5000), the first sample reports 5000 and a sample 500 ms later reports
     * 5500.
     */
    override fun seek(time: Int) {
        if (isStart && !isPause) {
            baseStartTime = -1L
            baseOffset = time
            val msg = MSG_SD_MPEGTS_SEEK.getBytes(date!!, groupId, time)
            // E_MSG_SD_MPEG_SEEK
            connectionData?.sendMessage(350, msg)
            DebugLog.debug(TAG, "E_MSG_SD_MPEG_SEEK: $date, $groupId, $time")
        }
    }

    override fun setFixedSize(width: Int, height: Int) {}

    /**
     * Matched against group_id in start and stop responses and sent in every payload-carrying
     * control message.
     */
    var groupId = 0
        set(value) {
            // Logs the value being replaced, because field is read before the assignment.
            DebugLog.debug("WebRTCReplayMedia-offset", "SetGroupId\uff1a$field")
            field = value
        }

    var avHead: AV_HEAD = AV_HEAD()

    override fun setMute(isMute: Boolean) {
        this.isMute = isMute
        connectionData?.peer?.setAudioPlayout(!isMute)
    }

    override fun setOnSurfaceTouchListener(listener: View.OnTouchListener?) {
        binding.playerSurface.setOnTouchListener(listener)
    }

    override fun setOnVideoChangeListener(videoChangeLitener: VideoChangeLitener?) {
        videoChangeListener = videoChangeLitener
    }

    /**
     * The rate is always stored but is sent only while playing; otherwise the next start message
     * carries it.
     */
    override fun setRate(rate: Float) {
        this.mRate = rate
        if (isStart && !isPause) {
            val speed = rate.toInt()
            val msg = MSG_SD_MPEGTS_CHG_SPEED.getBytes(date!!, groupId, speed)
            // E_MSG_SD_MPEGTS_CHG_SPEED
            connectionData?.sendMessage(349, msg)
            DebugLog.debug(
                TAG,
                "E_MSG_SD_MPEGTS_CHG_SPEED: $date, $groupId, $speed"
            )
        }
    }

    override fun setTime(time: Long) {}

    override fun setVolume(volume: Int) {}

    override fun setposition(position: Float) {}

    override fun startAudio() {}

    override fun startRecord(path: String?): Boolean {
        return false
    }

    override fun startTalk() {}

    override fun startUrl(_tag: Int) {}

    /**
     * Clears both flags locally without sending any message, so the poller stops reporting but the
     * device is not told to stop; destroy() sends the stop message.
     */
    override fun stop() {
        DebugLog.debug(TAG, "stop")
        isStart = false
        isPause = false
    }

    override fun stopAudio() {}

    override fun stopRecord(): Boolean {
        return false
    }

    override fun stopTalk() {}

    /**
     * width and height are ignored and the snapshot is saved at 1920x1080. workPath is joined to
     * the file name with no separator added. The method returns true whatever the save does.
     */
    override fun takeSnapShot(workPath: String?, width: Int, height: Int): Boolean {
        val imgName = "vlcsnap-" + DateUtils.formatFileTimestampMillis(System.currentTimeMillis()) + ".png"
        binding.playerSurface.saveSnapshot("$workPath$imgName", 1920, 1080)
        return true
    }

    override fun zoom(isUntouchability: Boolean) {}

    /**
     * Reused buffers: each response is parsed into the same instance, so a stored value lasts only
     * until the next response.
     */
    var stopResp: MSG_SD_MPEGTS_STOP_RESP = MSG_SD_MPEGTS_STOP_RESP()
    var startResp: MSG_SD_MPEGTS_START_RESP = MSG_SD_MPEGTS_START_RESP()

    /**
     * These three are declared before timeChangeJob because property initializers run in order, so
     * the loop never reads them uninitialized.
     */
    @Volatile
    private var baseStartTime = -1L

    /**
     * Offset reported at the zero point: 0 after a start, the seek time after a seek, and the last
     * offset after a resume.
     */
    @Volatile
    private var baseOffset = 0

    /**
     * Last offset sent to the listener, kept so that resume can continue from it.
     */
    @Volatile
    private var lastOffset = 0L

    // polls the playback timestamp every 500 ms and reports the offset
    private val timeChangeJob: Job = CoroutineScope(Dispatchers.IO).launch {
        try {
            // The loop starts when the view is constructed and runs on the IO dispatcher until
            // destroy() cancels it. It only reports while isStart is set and not while paused.
            while (true) {
                if (isStart && !isPause) {
                    // A null timestamp skips reporting for this tick; the loop still waits 500 ms.
                    getTimeStamp()?.also {
                        // A value of -1 marks that start, seek or resume has just happened, so this
                        // sample becomes the new zero point.
                        if (baseStartTime == -1L) {
                            baseStartTime = it
                        }
                        // Example: after a start, the first sample 90000 becomes baseStartTime,
                        // and a sample 2 s later gives 92000 - 90000 + 0 = 2000.
                        val offset = (it - baseStartTime + baseOffset)
                        lastOffset = offset
                        DebugLog.debug(
                            "WebRTCReplayMedia-offset",
                            "Status(groupId:$groupId, baseStartTime:$baseStartTime, baseOffset:$baseOffset, time:$it, offset:$offset)"
                        )
                        // The listener runs on the main thread, and the loop waits for it to
                        // return before sleeping.
                        withContext(Dispatchers.Main) {
                            videoChangeListener?.onTimeChange(offset)
                        }
                    }

                    delay(500L)
                } else {
                    delay(500L)
                }
            }
        } catch (e: Exception) {
            // Any exception ends the loop permanently; cancellation from destroy() also arrives
            // here as a CancellationException.
            e.printStackTrace()
        }
    }

    /**
     * Asks the peer for stats and takes the first inbound-rtp entry the map yields, converting
     * microseconds to milliseconds: 1500000 becomes 1500. When connectionData or peer is null, the
     * elvis branch resumes with null.
     */
    private suspend fun getTimeStamp(): Long? {
        return suspendCancellableCoroutine {
            connectionData?.peer?.getStats { report ->
                val stats = report.statsMap.values
                    .firstOrNull { item ->
                        item.type == "inbound-rtp"
                    }
                val timestampUs = stats?.timestampUs
                if (timestampUs == null) {
                    it.resume(null)
                } else {
                    it.resume((timestampUs/1000.0).toLong())
                }
            } ?: it.resume(null)
        }
    }

    companion object {

        private const val TAG = "WebRTCReplayMedia"

        /**
         * Sends the same two callbacks as notifyLoadComplete, so the listener can get them twice:
         * once for the first frame and once for the start response.
         */
        fun notifyFirstFrameRendered(webRTCReplayMedia: WebRTCReplayMedia) {
            webRTCReplayMedia.videoChangeListener?.onLoadComplet()
            webRTCReplayMedia.videoChangeListener?.onFirstBufferChanged(100f)
        }

        fun notifyLoadComplete(webRTCReplayMedia: WebRTCReplayMedia) {
            webRTCReplayMedia.videoChangeListener?.onLoadComplet()
            webRTCReplayMedia.videoChangeListener?.onFirstBufferChanged(100f)
        }

        fun notifyStopResult(webRTCReplayMedia: WebRTCReplayMedia, stopped: Boolean) {
            // stopped is true when nStop was 0 and is reported as onEnd; anything else as
            // onError. The caller reads nStop when the stop response arrives, before posting.
            if (stopped) {
                webRTCReplayMedia.videoChangeListener?.onEnd()
            } else {
                webRTCReplayMedia.videoChangeListener?.onError()
            }
        }
    }
}
