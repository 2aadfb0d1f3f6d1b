/*
 * Shows a camera stream from an existing WebRTC session in a CustomMedia view instead of decoding
 * it itself. It looks up the session's ConnectionData by device id, attaches its own surface as
 * renderer and turns player calls into numbered messages sent over the session. Talk toggles the
 * session's local audio track, and recording is handed to the peer. Work that touches the renderer
 * is posted to the main looper, and stop removes anything still pending.
 */
package net.jalvinex.wansviewplus.support.core.video.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View

import com.p2p.MSG_CHG_VIDEO_QUALITY_REQ
import com.p2p.MSG_DBL_SENSOR1_LSFOCUS
import com.p2p.MSG_PTZ_REQ
import com.p2p.MSG_VIDEO_START

import net.jalvinex.wansviewplus.databinding.ViewWebrtcPlayerBinding

import org.webrtc.RendererCommon
import org.webrtc.RtpTransceiver
import org.webrtc.VideoFileRenderer

import unnamed.ConnectionData
import unnamed.ConnectionLog
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.WebRtcManager

class WebRTCMedia @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : CustomMedia(context, attrs, defStyleAttr, defStyleRes), RendererCommon.RendererEvents {

    companion object {
        private const val TAG = "WebRTCMedia"
    }

    /**
     * Inflated into this view at construction, so the surface exists before init registers its
     * callbacks.
     */
    private var binding: ViewWebrtcPlayerBinding =
        ViewWebrtcPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    private var deviceId: String? = null
    //通道号
    private var camIndex: Int = 0 //初始化为0

    /**
     * Null when no session exists for the device; every call on it is null-safe, so commands then
     * do nothing.
     */
    private var connectionData: ConnectionData? = null

    /**
     * Guards the start methods so a stream already playing is not started again; stop clears it.
     */
    @Volatile private var isPlaying: Boolean = false
    @Volatile private var isMute: Boolean = false
    @Volatile private var isVideoOut: Boolean = false

    private var isRecording: Boolean = false

    private val mHandler = Handler(Looper.getMainLooper())

    private var videoChangeLitener: VideoChangeLitener? = null

    var fileRender: VideoFileRenderer? = null

    override fun init(
        playMode: Int,
        recordType: Int,
        devId: String?,
        subDeviceId: String?,
        videoWidth: Int,
        videoHeight: Int
    ) {
        // The session is looked up now, and the renderer then follows the surface: attached when
        // it is created and detached when it is destroyed.
        deviceId = devId
        connectionData = WebRtcManager.sessions[deviceId]
        binding.let {
            it.playerSurface.holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    connectionData?.attachRenderer(
                        camIndex,
                        false,
                        binding.playerSurface,
                        this@WebRTCMedia
                    )
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    connectionData?.detachRenderer(camIndex, false, binding.playerSurface)
                }
            })
        }
    }

    override fun CldAlgInit(iFlag: Int) {}

    /**
     * The url is ignored; this only retries the session lookup if init found none.
     */
    override fun initPlayer(url: String?) {
        if (connectionData != null) {
            // 已经有了，不需要创建
        } else {
            connectionData = WebRtcManager.sessions[deviceId]
        }
    }

    /**
     * true means muted and sends 262, false sends 260, the same pair used by setMute, stopAudio
     * and startAudio.
     */
    override fun initAudioPlay(flag: Boolean) {
        isMute = flag
        DebugLog.error("start-test", "initAudioPlay-a")
        connectionData?.sendMessage(if (flag) 262 else 260)
    }

    override fun focusAndZoomStop() {
        connectionData?.sendMessage(272, MSG_PTZ_REQ.getBytes(100, 0))
    }

    /**
     * Length, position, rate, volume and time are not supported by this live view: getters return
     * 0 and setters do nothing.
     */
    override fun getLength(): Long {
        return 0L
    }

    /**
     * 3 while isPlaying is true, otherwise 5.
     */
    override fun getPlayerState(): Int {
        //当前媒体播放器的状态

        return if (isPlaying) {
            3
        } else {
            5

        }
    }

    override fun getPosition(): Float {
        return 0.toFloat()
    }

    override fun setposition(position: Float) {
    }

    override fun getRate(): Float {
        return 0.toFloat()
    }

    override fun setRate(rate: Float) {
    }

    override fun canSeekable(): Boolean {
        return false
    }

    override fun isSeekable(): Boolean {
        return false
    }

    override fun isNowPlaying(): Boolean {
        //播放状态和播放暂停状态 设为true
        return isPlaying
    }

    override fun isPlaying(): Boolean {
        return isPlaying
    }

    /**
     * Fixed at 8000 whatever the stream carries.
     */
    override fun GetAudioSampleRate(): Int {
        return 8000
    }

    override fun SetRealTimeTalkFlag(iFlag: Int) {
    }

    override fun getVolume(): Int {
        return 0
    }

    override fun setVolume(cur: Int) {
    }

    override fun getTime(): Long {
        return 0L
    }

    override fun setTime(time: Long) {
    }

    /**
     * Attaches at once and sends the start 100 ms later. isPlaying becomes true only when that
     * delayed task runs, and stop cancels it if stop comes first.
     */
    override fun play(quality: Int, seek: Int) {
        if (!isPlaying) {
            mHandler.post {
                connectionData?.attachRenderer(camIndex, false, binding.playerSurface, this)
            }
            mHandler.postDelayed({
                playVideoStream(quality)
            }, 100L)
        }
    }

    /**
     * Attaches and starts in one posted step, with mute taken from flag.
     */
    override fun play(quality: Int, flag: Boolean) {
        if (!isPlaying) {
            mHandler.post { ->
                playStreamWithMute(flag, quality)
            }
        }

    }

    /**
     * Sends 256 with the quality, camera index and quality again, then the audio start message
     * unless muted.
     */
    private fun playVideoStream(quality: Int) {
        isPlaying = true
        DebugLog.error("start-test", "play1-v")

        connectionData?.sendMessage(
            256,
            MSG_VIDEO_START.getBytes(quality, camIndex.toByte(), quality)
        )

        if (!isMute) {
            DebugLog.error("start-test", "play2-a")
            connectionData?.sendMessage(260)
        }
    }

    /**
     * Unlike playVideoStream it attaches the renderer itself and stores the mute state from its
     * argument.
     */
    private fun playStreamWithMute(mute: Boolean, quality: Int) {
        isPlaying = true
        isMute = mute

        connectionData?.attachRenderer(camIndex, false, binding.playerSurface, this)
        DebugLog.error("start-test", "play2-v")
        connectionData?.sendMessage(
            256,
            MSG_VIDEO_START.getBytes(quality, camIndex.toByte(), quality)
        )

        if (!mute) {
            DebugLog.error("start-test", "play2-a")
            connectionData?.sendMessage(260)
        }
    }

    /**
     * Pending posts are cleared first, so a delayed start from play cannot run after stop; the two
     * messages go out only while playing.
     */
    override fun stop() {
        //与其他播放器不同，stop 不用释放播放相关的资源，只是发送止视频和音频的信令
        mHandler.removeCallbacksAndMessages(null)
        if (isPlaying) {
            connectionData?.sendMessage(258)
            connectionData?.sendMessage(262)
        }
        isPlaying = false
        isVideoOut = false
    }

    override fun deinit() {
        //停止渲染（但未断开连接）
        connectionData?.detachRenderer(camIndex, false, binding.playerSurface)
    }

    /**
     * stop runs before the renderer is detached, so the stop messages are sent while the view is
     * still attached.
     */
    override fun destroy() {
        stop()
        //停止渲染
        connectionData?.detachRenderer(camIndex, false, binding.playerSurface)
    }

    /**
     * Same as the mute-aware play, but keeps the current isMute.
     */
    override fun startUrl(quality: Int) {
        if (!isPlaying) {
            mHandler.post {
                startStream(quality)
            }
        }
    }

    private fun startStream(quality: Int) {
        isPlaying = true
        connectionData?.attachRenderer(camIndex, false, binding.playerSurface, this)
        DebugLog.error("start-test", "startUrl-v")
        connectionData?.sendMessage(
            256,
            MSG_VIDEO_START.getBytes(quality, camIndex.toByte(), quality)
        )

        if (!isMute) {
            DebugLog.error("start-test", "startUrl-a")
            connectionData?.sendMessage(260)
        }
    }

    override fun startAudio() {
        isMute = false
        connectionData?.sendMessage(260)
    }

    override fun stopAudio() {
        isMute = true
        connectionData?.sendMessage(262)
    }

    /**
     * Talk only toggles the session's local audio track; no message goes to the device.
     */
    override fun startTalk() {
        connectionData?.localAudioTrack?.setEnabled(true)
    }

    override fun stopTalk() {
        connectionData?.localAudioTrack?.setEnabled(false)
    }

    override fun seek(delta: Int) {
    }

    /** Live has nothing to hold: pausing stops the stream as stop does. */
    override fun pause() {
        stop()
    }

    /**
     * vlcsnap-<millisecond timestamp>.png is appended directly to snapShotPath, so the path needs
     * its own trailing separator. The capture size is always 1920 by 1080, and true is returned
     * whatever happens.
     */
    override fun takeSnapShot(snapShotPath: String, width: Int, height: Int): Boolean {
        val fileName =
            "vlcsnap-" + DateUtils.formatFileTimestampMillis(System.currentTimeMillis()) + ".png"
        binding.playerSurface.takeSnapshot(snapShotPath + fileName, 1920, 1080)
        return true
    }

    override fun setOnSurfaceTouchListener(listener: View.OnTouchListener?) {
        binding.playerSurface.setOnTouchListener(listener)
    }

    /**
     * The file name is appended directly to recordPath. Without a session or peer the result is
     * -1, so false is returned and isRecording stays unchanged.
     */
    override fun startRecord(recordPath: String?): Boolean {
        val fileName =
            "vlc-record-" + DateUtils.formatFileTimestamp(System.currentTimeMillis()) + ".mp4"
        val ret = connectionData?.peer?.startRecorder(
            RtpTransceiver.RtpTransceiverDirection.RECV_ONLY.ordinal,
            recordPath + fileName
        ) ?: -1
        DebugLog.debug(TAG, "startRecord-ret=$ret")
        if (ret >= 0) {
            isRecording = true
        }
        return ret >= 0
    }

    /**
     * isRecording is cleared even if the peer reports failure.
     */
    override fun stopRecord(): Boolean {
        isRecording = false
        val ret = connectionData?.peer?.stopRecorder(
            RtpTransceiver.RtpTransceiverDirection.RECV_ONLY.ordinal
        ) ?: -1
        DebugLog.debug(TAG, "stopRecord-ret=$ret")
        return ret >= 0
    }

    override fun isRecording(): Boolean {
        return isRecording
    }

    override fun changeQuality(level: Int) {
        connectionData?.sendMessage(
            270,
            MSG_CHG_VIDEO_QUALITY_REQ.getBytes(level, camIndex)
        )
    }

    /**
     * Only sends the request; 1 is returned whatever happens, and the same holds for getFocus.
     */
    override fun changeFocus(focus: Int): Int {
        connectionData?.sendMessage(
            276, MSG_DBL_SENSOR1_LSFOCUS.getBytes(focus)
        )
        return 1

    }

    override fun getFocus(): Int {
        connectionData?.sendMessage(278)
        return 1
    }

    /**
     * Focus and zoom each pick one of two commands by direction and send them with 1 as the second
     * value; ptzControl sends 0 there for continuous movement.
     */
    override fun focus(isAdd: Boolean) {
        connectionData?.sendMessage(272, MSG_PTZ_REQ.getBytes(if (isAdd) 98 else 99, 1))
    }

    override fun zoom(isAdd: Boolean) {
        connectionData?.sendMessage(272, MSG_PTZ_REQ.getBytes(if (isAdd) 96 else 97, 1))
    }

    override fun ptzControl(cmd: Int, continuce: Boolean) {
        connectionData?.sendMessage(272, MSG_PTZ_REQ.getBytes(cmd, if (continuce) 0 else 1))
    }

    override fun setFixedSize(width: Int, height: Int) {

    }

    /**
     * isVideoOut is set right away, and the listener calls are posted to the main looper.
     */
    override fun onFirstFrameRendered() {
        ConnectionLog.logOnAv("WEBRTC", deviceId)
        DebugLog.debug(TAG, "onFirstFrameRendered")
        isVideoOut = true
        mHandler.post {
            videoChangeLitener?.onLoadComplet()
            videoChangeLitener?.onFirstBufferChanged(100.0f)
        }
    }

    /**
     * Only signals the listener; the new size itself is not passed on.
     */
    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        DebugLog.debug(TAG, "onFrameResolutionChanged: $videoWidth, $videoHeight, $rotation")
        mHandler.post {
            videoChangeLitener?.onSurfaceChange()
        }
    }

    /**
     * Same messages as initAudioPlay: 262 when muting, 260 otherwise.
     */
    override fun setMute(bFlag: Boolean) {
        isMute = bFlag
        DebugLog.error("start-test", "setMute-a")
        connectionData?.sendMessage(if (bFlag) 262 else 260)
    }

    override fun isVideoOut(): Boolean {
        return isVideoOut
    }

    override fun setOnVideoChangeListener(listener: VideoChangeLitener?) {
        videoChangeLitener = listener
    }


}
