/*
 * Holds one device's WebRTC connection state and serves as both its peer-connection observer and
 * its data-channel observer. ICE state changes feed the shared ConnectionStatus reporter and, on
 * the main dispatcher, reach the ActivityCallback listeners. When ICE gathering completes, the
 * trimmed local SDP goes to setRtcPrepare and the returned session id is stored. Incoming streams
 * are filed by sensor into live or replay track maps, which attachRenderer and detachRenderer bind
 * to a SurfaceViewRenderer. Binary data-channel frames are parsed as WebRTCMsg and either cached
 * as the device diagnostic report or passed to ConnectionCallback listeners, while a lock guards
 * that cache and the success-report flag until release resets them.
 */
package unnamed

import android.util.SparseArray
import com.p2p.AV_HEAD
import com.p2p.AppProtocolClient
import com.p2p.toWebRTCMsg
import com.p2p.WebRTCAppReportMsg
import com.p2p.WebRTCDevReportMsg
import com.p2p.WebRTCMsg
import com.p2p.WebRTCReportData
import java.nio.ByteBuffer
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.webrtc.WebRtcError
import net.jalvinex.wansviewplus.webrtc.setRtcPrepare
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RendererCommon
import org.webrtc.RtpReceiver
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * The opt-in is needed for the toHexString calls used in the data-channel log lines.
 */
@OptIn(ExperimentalStdlibApi::class)
data class ConnectionData(
    val deviceId: String,
    val scope: CoroutineScope,
    var job: Job? = null,
    var sessionId: String? = null,
    var peer: PeerConnection? = null,
    var factory: PeerConnectionFactory? = null,
    var eglBase: EglBase? = null,
    val remoteVideoTrack: SparseArray<MutableList<VideoTrack>> = SparseArray(),
    val replayVideoTrack: SparseArray<MutableList<VideoTrack>> = SparseArray(),
    var localAudioTrack: AudioTrack? = null,
    var msgChannel: DataChannel? = null,
    var dataChannel: DataChannel? = null,
    var listeners: MutableList<ActivityCallback> = mutableListOf(),
    var dataListeners: MutableList<ConnectionCallback> = mutableListOf(),
    @Volatile var isAttach: Boolean = false,
) : org.webrtc.PeerConnection.Observer, org.webrtc.DataChannel.Observer {

    companion object

    /**
     * Holds the first device diagnostic report received, or null, and is read under lock when the
     * success report is built.
     */
    private var devReportMsg: WebRTCDevReportMsg? = null
    /**
     * Once set, later success reports are refused until release clears it, so at most one success
     * report is sent per connection lifetime.
     */
    private var reportSent: Boolean = false
    /**
     * Receives ICE, prepare, channel and report events, and its currentReport is attached to every
     * failure report sent from here.
     */
    val reporter = ConnectionStatus()
    /**
     * Guards devReportMsg and reportSent together, so a report cannot be cached or built while the
     * other is half-updated.
     */
    private val lock = Object()

    fun addDataListener(listener: ConnectionCallback?) {
        if (listener != null) {
            dataListeners.add(listener)
            // Duplicates are dropped keeping the first occurrence and the field is replaced with a
            // new list: adding A to [A, B] gives [A, B, A], then [A, B].
            dataListeners = dataListeners.distinct().toMutableList()
        }
    }

    fun addListener(listener: ActivityCallback?) {
        if (listener != null) {
            // A listener added after the CONNECTED callback has already fired is told at once,
            // because that event will not fire again. isConnected also counts an active job.
            if (isConnected()) {
                listener.onConnectSuccess(this)
            }
            listeners.add(listener)
            listeners = listeners.distinct().toMutableList()
        }
    }

    fun buildAppReport(): WebRTCAppReportMsg = reporter.buildAppReportMsg()

    fun reportAppSuccess(): Boolean {
        // Checking and setting reportSent in one locked block stops two callers from both building
        // a report, and the device report is snapshotted at the same time.
        val report = synchronized(lock) {
            val deviceReport = devReportMsg
            if (reportSent) return@synchronized null
            val appReport = buildAppReport()
            reportSent = true
            WebRTCReportData.success(deviceId, appReport, deviceReport)
        }
        if (report != null) {
            // The network send happens outside the lock, so the lock is never held during
            // reporting.
            WebRtcManager.instance.reportData(deviceId, report)
        }
        // False means a report had already been sent, which the COMPLETED handler treats as a
        // reason to disconnect.
        return report != null
    }

    override fun onSignalingChange(newState: PeerConnection.SignalingState?) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "onSignalingChange: ${newState ?: ""}")
    }

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "onIceConnectionChange: ${newState?.name ?: ""}")
        // Reporter updates run on the callback thread right away, while listener work is posted to
        // the main dispatcher below.
        when (newState) {
            PeerConnection.IceConnectionState.CHECKING -> reporter.onIceChecking()
            PeerConnection.IceConnectionState.CONNECTED -> reporter.onIceConnected()
            PeerConnection.IceConnectionState.COMPLETED -> reporter.onIceCompleted()
            PeerConnection.IceConnectionState.FAILED -> {
                val error = WebRtcError.WEBRTC_ICE_CONNECT_ERROR
                reporter.onError("ice_connect", error.code, error.msg)
            }
            else -> {}
        }
        scope.launch(Dispatchers.Main) {
            when (newState) {
                PeerConnection.IceConnectionState.CONNECTED -> {
                    ConnectionLog.logConnected("WEBRTC", deviceId)
                    listeners.forEach { it.onConnectSuccess(this@ConnectionData) }
                }
                PeerConnection.IceConnectionState.COMPLETED -> {
                    // The success report is sent only when the reporter says the app side is
                    // ready, whether or not a device report has been cached yet.
                    if (reporter.isAppReportReady()) {
                        DebugLog.infoTagged(WebRtcConfig.logTag(), "WebRTC app report success, dispatch with nullable device report")
                        if (!reportAppSuccess()) {
                            WebRtcManager.instance.disconnect(deviceId)
                        }
                    }
                }
                PeerConnection.IceConnectionState.FAILED -> {
                    // On ICE failure, the failure report goes out first and then every listener
                    // gets the ICE connect error code and message.
                    WebRtcManager.instance.reportFailure(deviceId, reporter.currentReport())
                    listeners.forEach { it.onConnectFail(WebRtcError.WEBRTC_ICE_CONNECT_ERROR.code, WebRtcError.WEBRTC_ICE_CONNECT_ERROR.msg) }
                }
                else -> {}
            }
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "onIceConnectionReceivingChange: $receiving")
    }

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState?) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "onIceGatheringChange: ${newState ?: ""}")
        if (PeerConnection.IceGatheringState.COMPLETE == newState) {
            reporter.onIceGatheringComplete()
            scope.launch {
                // Waits 500 ms after gathering completes before reading the local description that
                // is sent to the device.
                delay(500.milliseconds)
                // Removes that exact ice-options line, including its CRLF ending, from the SDP,
                // and leaves every other line unchanged.
                val localSdp = peer?.localDescription?.description?.replace("a=ice-options:trickle renomination\r\n", "")
                DebugLog.infoTagged(WebRtcConfig.logTag(), "localSdp: ${localSdp ?: ""}")
                // With no peer or local description, the prepare step is skipped silently and no
                // error is reported.
                localSdp ?: return@launch
                reporter.onRtcPrepareStart()
                val prepare = setRtcPrepare(deviceId, localSdp)
                // sessionId is overwritten on every attempt, so a failed prepare leaves it null.
                sessionId = prepare?.sessionId
                if (sessionId != null) {
                    reporter.onRtcPrepareSuccess()
                } else {
                    val error = WebRtcError.WEBRTC_SET_RTC_PREPARE_ERROR
                    reporter.onError("set_rtc_prepare", error.code, error.msg)
                    WebRtcManager.instance.reportFailure(deviceId, reporter.currentReport())
                }
            }
        }
    }

    override fun onIceCandidate(candidate: IceCandidate?) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "onIceCandidate: ${candidate ?: ""}")
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "onIceCandidatesRemoved: ${candidates ?: ""}")
    }

    override fun onAddStream(stream: MediaStream?) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "onAddStream")
        try {
            if (stream == null) return
            val videoTracks = stream.videoTracks
            if (videoTracks != null && videoTracks.isNotEmpty()) {
                DebugLog.infoTagged(WebRtcConfig.logTag(), "onAddStream: ${stream.id} ${stream.videoTracks.size}")
                // Stream ids are split on dashes: "sensor1-live" gives sensor 1 in
                // remoteVideoTrack, and "sensor0-sd" gives sensor 0 in replayVideoTrack.
                val items = stream.id.split("-")
                if (items.size < 2) {
                    DebugLog.error(WebRtcConfig.logTag(), "Unexpected stream id format: ${stream.id}")
                    return
                }
                // A non-numeric sensor part drops the stream. Any kind other than live or sd is
                // ignored, and put replaces the earlier list for that sensor.
                val sensor = items[0].substringAfter("sensor").toIntOrNull() ?: return
                when (items[1]) {
                    "live" -> remoteVideoTrack.put(sensor, stream.videoTracks)
                    "sd" -> replayVideoTrack.put(sensor, stream.videoTracks)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRemoveStream(stream: MediaStream?) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "onRemoveStream: ${stream?.videoTracks?.size ?: ""}")
    }

    override fun onDataChannel(dataChannel: DataChannel?) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "onDataChannel: ${dataChannel ?: ""}")
    }

    override fun onRenegotiationNeeded() {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "onRenegotiationNeeded")
    }

    override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "onSignalingChange: onAddTrack")
    }

    override fun onBufferedAmountChange(previousAmount: Long) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "DataChannel onBufferedAmountChange：$previousAmount")
    }

    override fun onStateChange() {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "msgChannel state: ${msgChannel?.label()}, ${msgChannel?.state()?.name ?: ""}")
        DebugLog.infoTagged(WebRtcConfig.logTag(), "dataChannel state: ${dataChannel?.label()}, ${dataChannel?.state()?.name ?: ""}")
        // Only the message channel opening is reported. The data channel's state is logged but
        // otherwise not acted on.
        if (msgChannel?.state() == DataChannel.State.OPEN) {
            reporter.onMsgChannelOpen()
        }
    }

    override fun onMessage(p0: DataChannel.Buffer?) {
        p0 ?: return
        try {
            val buffer = p0.data
            // The array is sized to the buffer's capacity, and the whole frame is parsed into its
            // header fields and payload.
            val bytes = ByteArray(buffer.capacity())
            buffer.get(bytes)
            if (p0.binary) {

                val message = WebRTCMsg.parse(bytes)
                // Diagnostic reports are handled here and never forwarded to data listeners. Only
                // the first one is kept.
                if (message.nMsgType.toInt() == AppProtocolClient.E_MSG_RTC_DIAG_REPORT) {
                    val devReport = WebRTCDevReportMsg()
                    devReport.set(message.data)
                    reporter.onDevReportReceived()
                    cacheDevReport(devReport)
                    return
                }

                // Frames with this version flag are raw data, the others are messages
                if (message.nVerFlag == AV_HEAD.FIX_FILE_VER_FLAG) {
                    DebugLog.infoTagged(WebRtcConfig.logTag(), "DataChannel_onData：${message.nVerFlag}, ${message.nMsgType.toHexString()}, ${message.nSize}")
                } else {
                    DebugLog.infoTagged(WebRtcConfig.logTag(), "DataChannel_onMessage：${message.nVerFlag}, ${message.nMsgType.toHexString()}, ${message.nSize}, ${message.nCamIndex}")
                }

                // Raw-data frames hand listeners the full frame bytes, while message frames hand
                // over only the parsed payload.
                scope.launch(Dispatchers.Main) {
                    dataListeners.forEach {
                        if (message.nVerFlag == AV_HEAD.FIX_FILE_VER_FLAG) {
                            it.onData(deviceId, message.nMsgType.toInt(), bytes)
                        } else {
                            it.onMessage(deviceId, message.nMsgType.toInt(), message.data)
                        }
                    }
                }
            } else {
                DebugLog.infoTagged(WebRtcConfig.logTag(), "DataChannel_onMessage_string：${buffer.capacity()}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * True while the peer is connected, and also while job is still active, so a connection that
     * is still starting counts as connected.
     */
    fun isConnected(): Boolean {
        return peer?.connectionState() == PeerConnection.PeerConnectionState.CONNECTED
            || job?.isActive == true
    }

    /**
     * First report wins: later reports are dropped until release clears the cache.
     */
    fun cacheDevReport(r: WebRTCDevReportMsg) {
        synchronized(lock) {
            if (devReportMsg == null) {
                devReportMsg = r
            }
        }
    }

    /**
     * release leaves both listener lists registered, while clear also removes them.
     */
    fun clear() {
        release()
        listeners.clear()
        dataListeners.clear()
    }

    fun removeListener(callback: ActivityCallback) {
        listeners.remove(callback)
    }

    /**
     * All disposals share one try block, so an exception skips the remaining disposals. The
     * lock-guarded reset and reporter.reset still run after the catch.
     */
    fun release() {
        try {
            job?.cancel()
            job = null
            sessionId = null
            eglBase?.releaseSurface()
            eglBase?.release()
            eglBase = null
            peer?.close()
            peer?.dispose()
            peer = null
            // Each sensor's tracks are disposed before the map is cleared, so no disposed track
            // stays reachable through the map.
            remoteVideoTrack.apply {
                for (index in 0 until size()) {
                    val values = valueAt(index)
                    values.forEach {
                        it.dispose()
                    }
                }
            }.clear()
            replayVideoTrack.apply {
                for (index in 0 until size()) {
                    val values = valueAt(index)
                    values.forEach {
                        it.dispose()
                    }
                }
            }.clear()
            localAudioTrack?.dispose()
            localAudioTrack = null
            msgChannel?.dispose()
            msgChannel = null
            dataChannel?.dispose()
            dataChannel = null
            factory?.dispose()
            factory = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        synchronized(lock) {
            devReportMsg = null
            reportSent = false
        }
        reporter.reset()
    }

    fun attachRenderer(sensor: Int, replay: Boolean, renderer: SurfaceViewRenderer, events: RendererCommon.RendererEvents?) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "attach：$sensor, $renderer")
        // A single isAttach flag covers the whole connection, so only one renderer can be bound at
        // a time. A sensor with no tracks returns before the flag is set.
        if (!isAttach) {
            val track = if (replay) replayVideoTrack else remoteVideoTrack
            val videoTracks = track.get(sensor) ?: return
            isAttach = true

            DebugLog.infoTagged(WebRtcConfig.logTag(), "attach：init")

            // The renderer is initialised with the shared EGL context, which is null after
            // release.
            renderer.init(eglBase?.eglBaseContext, events)
            renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
            renderer.setMirror(false)
            renderer.setEnableHardwareScaler(true)
            renderer.setZOrderMediaOverlay(true)
            videoTracks.forEach {
                it.setEnabled(true)
                it.addSink(renderer)
            }
        }
    }

    fun detachRenderer(sensor: Int, replay: Boolean, renderer: SurfaceViewRenderer) {
        DebugLog.infoTagged(WebRtcConfig.logTag(), "detach：$sensor, $renderer")
        // Removing the sink and disabling each track stops frames reaching this renderer.
        if (isAttach) {
            val track = if (replay) replayVideoTrack else remoteVideoTrack
            track.get(sensor)?.forEach {
                it.removeSink(renderer)
                it.setEnabled(false)
            }
            isAttach = false
            // The renderer is released only if the sensor still has tracks.
            if (track.get(sensor) != null) {
                renderer.release()
            }
        }
    }

    fun sendMessage(msgType: Int, msgData: ByteArray? = null) {
        // The video-start log is written at once on the caller's thread. The send itself runs
        // later in a coroutine.
        if (msgType == AppProtocolClient.E_MSG_VIDEO_START) {
            ConnectionLog.logStartVideo("WEBRTC", deviceId)
        }
        scope.launch {
            DebugLog.infoTagged(WebRtcConfig.logTag(), "DataChannel_sendMessage：${msgType.toHexString()}, ${msgData?.size ?: 0}")
            // A null payload is sent as an empty array wrapped with msgType. The frame goes out as
            // binary, and nothing is sent if msgChannel is null.
            msgChannel?.send(
                DataChannel.Buffer(
                    ByteBuffer.wrap((msgData ?: ByteArray(0)).toWebRTCMsg(msgType)),
                    true
                )
            )
        }
    }
}
