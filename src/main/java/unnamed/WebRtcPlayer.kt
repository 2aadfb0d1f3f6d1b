/*
 * Drives a WebRTC surface renderer and the connection it plays from. startPlay attaches the
 * renderer and stores the connection, stopPlay detaches it, and the record and talk calls act on
 * the stored connection's peer and local audio track. isPlay stops start and stop from attaching
 * or detaching twice. Because connectionData is lateinit, the record and talk calls throw
 * UninitializedPropertyAccessException until startPlay has run once.
 */
package unnamed

import net.jalvinex.wansviewplus.webrtc.player.AJCSurfaceViewRenderer
import org.webrtc.RtpTransceiver

internal class WebRtcPlayer(private val surface: AJCSurfaceViewRenderer) {

    private lateinit var connectionData: ConnectionData

    @Volatile var isPlay: Boolean = false

    /**
     * 启动视频
     */
     fun startPlay(data: ConnectionData) {
        if (!isPlay) {
            isPlay = true
            data.attachRenderer(
                0,
                false,
                surface,
                null
            )
            // The connection is kept after stopPlay, so later record and talk calls still reach
            // it.
            connectionData = data
        }
    }

    /**
     * 停止视频
     */
     fun stopPlay() {
        if (isPlay) {
            isPlay = false
            connectionData.detachRenderer(
                0,
                false,
                surface
            )
        }
    }

    fun playUrl(videoUrl: String) {
        surface.setPlayUrl(videoUrl, 1920, 1080)
    }

    /**
     * 开始录制
     */
     fun startRecord(savePath: String): Int {
        val peer = connectionData.peer
        if (peer != null) {
            // The recorder is addressed by the ordinal of the receive-only transceiver direction,
            // and stopRecord uses the same value.
            val ret = peer.startRecorder(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY.ordinal, savePath)
            DebugLog.debug("WebRTCPlayer", "startRecord:$ret, $savePath")
            return ret
        }
        DebugLog.debug("WebRTCPlayer", "startRecord:-100")
        // -100 means the connection had no peer, and stopRecord returns the same code in that
        // case.
        return -100
    }

    /**
     * 停止录制
     */
    fun stopRecord(): Int {
        val ret = connectionData.peer?.stopRecorder(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY.ordinal) ?: -100
        DebugLog.debug("WebRTCPlayer", "stopRecord:$ret")
        return ret
    }

    /**
     * 开启对讲语音
     */
     fun startTalk(): Int {
        // The result is 0 when setEnabled reports true; a missing local audio track or a false
        // result gives -1.
        val ret = if (connectionData.localAudioTrack?.setEnabled(true) == true) {
            0
        } else {
            -1
        }
        DebugLog.debug("WebRTCPlayer", "startTalk: $ret")
        return ret
    }

    /**
     * 停止对讲语音
     */
     fun stopTalk(): Int {
        val ret = if (connectionData.localAudioTrack?.setEnabled(false) == true) {
            0
        } else {
            -1
        }
        DebugLog.debug("WebRTCPlayer", "stopTalk: $ret")
        return ret
    }
}
