/*
 * Runs WebRTC viewing sessions keyed by a session id string. connect creates or reuses a
 * ConnectionData in sessions and launches a coroutine that fetches ICE servers, builds a factory
 * and peer connection, waits for a remote session id, then polls for the remote SDP answer and
 * applies it. Each stage is marked on the session's reporter. Each failure goes to reportListener,
 * and the coroutine's own checks also go to the session's listeners on the main thread. The
 * session object is both the peer connection observer and the data channel observer, and
 * disconnect cancels its job, clears and releases it, and drops it from the map.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import com.p2p.WebRTCReportData
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvinex.network2.model.bean.RtcConfig
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.webrtc.WebRtcError
import net.jalvinex.wansviewplus.webrtc.fetchIceInfos
import net.jalvinex.wansviewplus.webrtc.fetchRemoteSdp
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.Loggable
import org.webrtc.Logging
import org.webrtc.MediaConstraints
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.audio.JavaAudioDeviceModule
import org.webrtc.simplify.SimplifyVideoDecoderFactory

object WebRtcManager : Loggable {
    @JvmStatic
    val instance: WebRtcManager get() = this

    /**
     * Live sessions keyed by the caller's session id. connect adds entries and disconnect removes
     * them, and the concurrent map lets coroutines and UI code use it at the same time.
     */
    val sessions = ConcurrentHashMap<String, ConnectionData>()
    /**
     * Receives every progress and failure report on whatever thread reports it. That may be a
     * Default dispatcher thread or a WebRTC callback thread, not the main thread.
     */
    var reportListener: ((String, WebRTCReportData) -> Unit)? = null
    /**
     * SupervisorJob keeps one session's failing job from cancelling the others. It is a var so
     * launchConnect can swap in a fresh scope when this one is no longer active.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun report(sessionId: String, data: WebRTCReportData) {
        this.reportListener?.invoke(sessionId, data)
    }

    /**
     * Builds a single ICE server entry from all given URLs with the shared TURN username and
     * password, then asks the factory for a peer connection. It returns null after logging when
     * the factory cannot create one, and launchConnect treats that null as a setup failure.
     */
    private fun createPeerConnection(
        factory: PeerConnectionFactory,
        username: String,
        password: String,
        list: List<String>,
        observer: PeerConnection.Observer
    ): PeerConnection? {
        DebugLog.infoTagged(WebRtcConfig.tag(), "Create PeerConnection ...")
        val iceServers = LinkedList<PeerConnection.IceServer>()
        iceServers.add(
            PeerConnection.IceServer.builder(list)
                .setUsername(username)
                .setPassword(password)
                .createIceServer()
        )
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers)
        val peerConnection = factory.createPeerConnection(rtcConfig, observer)
        if (peerConnection == null) {
            DebugLog.error(WebRtcConfig.tag(), "Failed to createPeerConnection !")
        }
        return peerConnection
    }

    /**
     * Initializes WebRTC globally with the configured field trials. It then builds a factory with
     * hardware echo cancelling and noise suppression, an EGL-backed encoder with Intel VP8 off and
     * H.264 High profile on, and a decoder factory on the same EGL context. setupConnection calls
     * this on every connect, so each attempt gets its own factory.
     */
    private fun createPeerConnectionFactory(
        context: Context,
        base: EglBase
    ): PeerConnectionFactory {
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(context)
                .setFieldTrials(WebRtcConfig.fieldTrials())
                .createInitializationOptions()
        )
        val encoderFactory = DefaultVideoEncoderFactory(base.eglBaseContext, false, true)
        val deviceModule = JavaAudioDeviceModule.builder(context)
            .setUseHardwareAcousticEchoCanceler(true)
            .setUseHardwareNoiseSuppressor(true)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            .createAudioDeviceModule()
        val builder = PeerConnectionFactory.builder()
            .setAudioDeviceModule(deviceModule)
            .setVideoEncoderFactory(encoderFactory)
            .setVideoDecoderFactory(SimplifyVideoDecoderFactory(base.eglBaseContext))
            .setOptions(null)
        val factory = builder.createPeerConnectionFactory()
        deviceModule.release()
        return factory
    }

    /**
     * Cancelling the job first stops a running connect coroutine before the session is cleared and
     * released. An unknown id only logs. The ?. calls cover the entry vanishing between
     * containsKey and get.
     */
    fun disconnect(sessionId: String) {
        ConnectionLog.logDisconnect("WEBRTC", sessionId)
        val map = sessions
        if (map.containsKey(sessionId)) {
            val session = map[sessionId]
            session?.job?.cancel()
            session?.clear()
            session?.release()
            map.remove(sessionId)
        }
    }

    fun reportData(sessionId: String, data: WebRTCReportData) {
        report(sessionId, data)
    }

    fun reportFailure(sessionId: String, message: String) {
        // Wraps the message in a failure record for this id and hands it to reportListener.
        val data = WebRTCReportData.fail(sessionId, message)
        report(sessionId, data)
    }

    /**
     * An existing entry keeps its object: the callback joins its listeners even when it is already
     * connected. Only a disconnected session is released and relaunched. groups and perGroup only
     * set the transceiver counts in setupConnection.
     */
    fun connect(
        sessionId: String,
        groups: Int,
        perGroup: Int,
        callback: ActivityCallback?
    ) {
        val map = sessions
        if (map.containsKey(sessionId)) {
            val session = map[sessionId]
            if (session != null) {
                session.addListener(callback)
                // Reconnect only when the existing session is not connected
                if (!session.isConnected()) {
                    session.release()
                    launchConnect(sessionId, groups, perGroup, session)
                }
            }
            return
        }
        val session = ConnectionData(sessionId, scope)
        session.addListener(callback)
        // Storing the session before launching lets disconnect find and cancel it while it is
        // still connecting.
        map[sessionId] = session
        launchConnect(sessionId, groups, perGroup, session)
    }

    private fun launchConnect(
        sessionId: String,
        groups: Int,
        perGroup: Int,
        session: ConnectionData
    ) {
        // Every attempt, reconnects included, resets and restarts the reporter before any stage is
        // marked.
        session.reporter.reset()
        session.reporter.start()
        ConnectionLog.logStartConnect("WEBRTC", sessionId)

        val ready = scope
        // A cancelled scope cannot launch, so replacing it lets later connects run.
        if (!ready.isActive) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        }
        // The job is kept on the session so disconnect can cancel it during a wait. Each failure
        // branch below records the error, reports it, tells every listener on the main thread and
        // ends the coroutine.
        session.job = scope.launch {
            session.reporter.markConnecting()
            val iceInfo = fetchIceInfos(sessionId)
            // A missing or empty ice server list fails
            if (iceInfo == null || iceInfo.iceServers.isNullOrEmpty() || iceInfo.turnUsername.isNullOrEmpty() || iceInfo.turnPassword.isNullOrEmpty()) {
                // An empty TURN username or password fails the same way as an empty server list.
                session.reporter.markIceFailed()
                session.reporter.reportError("fetch_ice", WebRtcError.ICE_SERVER_ERROR.code, WebRtcError.ICE_SERVER_ERROR.msg)
                reportFailure(sessionId, session.reporter.getErrorMessage())
                withContext(Dispatchers.Main) {
                    for (item in session.listeners) {
                        item.onConnectFail(
                            WebRtcError.ICE_SERVER_ERROR.code,
                            WebRtcError.ICE_SERVER_ERROR.msg
                        )
                    }
                }
                return@launch
            }
            session.reporter.markRtcInfo()
            DebugLog.infoTagged(WebRtcConfig.tag(), "Rtc-Info: $iceInfo")
            session.reporter.markSetupStart()
            // iceInfo is non-null here, and its server list is non-empty.
            setupConnection(
                session,
                groups,
                perGroup,
                iceInfo?.turnUsername.orEmpty(),
                iceInfo?.turnPassword.orEmpty(),
                iceInfo?.iceServers.orEmpty()
            )
            // setupConnection assigns session.peer before it returns, so null here means
            // createPeerConnection returned null.
            if (session.peer == null) {
                session.reporter.reportError("init_webrtc", WebRtcError.WEBRTC_PEER_CONNECTION_ERROR.code, WebRtcError.WEBRTC_PEER_CONNECTION_ERROR.msg)
                reportFailure(sessionId, session.reporter.getErrorMessage())
                withContext(Dispatchers.Main) {
                    for (item in session.listeners) {
                        item.onConnectFail(
                            WebRtcError.WEBRTC_PEER_CONNECTION_ERROR.code,
                            WebRtcError.WEBRTC_PEER_CONNECTION_ERROR.msg
                        )
                    }
                }
                return@launch
            }

            // Wait up to 300 * 100 ms for the remote session id
            var connectCount = 0
            // Nothing in this loop sets session.sessionId, so it ends early only when another
            // thread does. Otherwise it stops after 300 sleeps, about 30 s, and the null check
            // below fails the connect.
            while (session.sessionId == null && connectCount < 300) {
                delay(100.milliseconds)
                connectCount++
            }

            val sessionIdRemote = session.sessionId
            if (sessionIdRemote == null) {
                session.reporter.reportError("fetch_remote_sdp", WebRtcError.WEBRTC_FETCH_REMOTE_SDP_ERROR.code, WebRtcError.WEBRTC_FETCH_REMOTE_SDP_ERROR.msg)
                reportFailure(sessionId, session.reporter.getErrorMessage())
                withContext(Dispatchers.Main) {
                    for (item in session.listeners) {
                        item.onConnectFail(
                            WebRtcError.WEBRTC_FETCH_REMOTE_SDP_ERROR.code,
                            WebRtcError.WEBRTC_FETCH_REMOTE_SDP_ERROR.msg
                        )
                    }
                }
                return@launch
            }

            // Poll the remote sdp up to 30 times, one second apart
            var remoteSdp: RtcConfig? = null
            var retryCount = 0
            while (retryCount < 30) {
                // On the first pass remoteSdp is null, so at least one fetch always happens. Later
                // passes stop as soon as the previous fetch returned a non-empty SDP.
                val sdp = remoteSdp?.sdp
                if (!sdp.isNullOrEmpty()) {
                    break
                }
                session.reporter.markFetchRemoteSdp()
                remoteSdp = fetchRemoteSdp(session.deviceId, sessionIdRemote)
                retryCount++
                val fetchedSdp = remoteSdp?.sdp
                // There is no sleep after the 30th fetch. A run of empty answers therefore costs
                // 30 fetches and 29 one-second waits, about 29 s plus fetch time.
                if (fetchedSdp.isNullOrEmpty() && retryCount < 30) {
                    delay(1000.milliseconds)
                }
            }

            val sdpValue = remoteSdp?.sdp
            if (sdpValue.isNullOrEmpty()) {
                session.reporter.reportError("fetch_remote_sdp", WebRtcError.WEBRTC_FETCH_REMOTE_SDP_ERROR.code, WebRtcError.WEBRTC_FETCH_REMOTE_SDP_ERROR.msg)
                reportFailure(sessionId, session.reporter.getErrorMessage())
                withContext(Dispatchers.Main) {
                    for (item in session.listeners) {
                        item.onConnectFail(
                            WebRtcError.WEBRTC_FETCH_REMOTE_SDP_ERROR.code,
                            WebRtcError.WEBRTC_FETCH_REMOTE_SDP_ERROR.msg
                        )
                    }
                }
                return@launch
            }

            session.reporter.markRemoteSdp()
            DebugLog.infoTagged(WebRtcConfig.tag(), "remoteSdp: $sdpValue")
            val peer = session.peer
            // The device's SDP is applied as an ANSWER to the offer made in setupConnection, and
            // WebRTC accepts an answer only once that local offer is set. Failures here reach
            // reportListener only, not the listeners.
            peer?.setRemoteDescription(object : SdpObserverAdapter() {
                override fun onSetFailure(error: String?) {
                    super.onSetFailure(error)
                    session.reporter.reportError("set_remote_sdp", WebRtcError.WEBRTC_SET_REMOTE_SDP_ERROR.code, error ?: WebRtcError.WEBRTC_SET_REMOTE_SDP_ERROR.msg)
                    reportFailure(sessionId, session.reporter.getErrorMessage())
                }

                override fun onSetSuccess() {
                    super.onSetSuccess()
                    session.reporter.markRemoteSet()
                }
            }, SessionDescription(SessionDescription.Type.ANSWER, sdpValue))
        }
    }

    /**
     * Runs synchronously inside the connect coroutine. Offer creation and setting the local
     * description finish later on WebRTC callbacks, which use the local peer value. The session
     * fields are written only at the end, after createOffer has been called.
     */
    private fun setupConnection(
        session: ConnectionData,
        groups: Int,
        perGroup: Int,
        username: String,
        password: String,
        list: List<String>
    ) {
        val base = EglBase.create()
        val factory = createPeerConnectionFactory(MainApplication.getApplication(), base)
        val peer = this.createPeerConnection(factory, username, password, list, session)
        if (peer != null) session.reporter.markPeerCreated()

        val audioSource = factory.createAudioSource(MediaConstraints())
        // The track starts disabled, so it sends silence until something enables it. addTrack
        // makes it the first media section of the offer.
        val audioTrack = factory.createAudioTrack("2", audioSource)
        audioTrack.setVolume(10.0)
        audioTrack.setEnabled(false)

        peer?.addTrack(audioTrack, listOf("ARDAMS"))

        // Receive-only transceivers: video per stream, one audio, then one video per group
        val videoCount = groups * perGroup
        // Example: groups 2 and perGroup 4 give 8 video, 1 audio and then 2 video receive-only
        // transceivers, 11 in all after the sending audio one. The offer lists media sections in
        // this order of addition.
        for (i in 0 until videoCount) {
            peer?.addTransceiver(
                MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
                RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
            )
        }
        peer?.addTransceiver(
            MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
            RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
        )
        for (i in 0 until groups) {
            peer?.addTransceiver(
                MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
                RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
            )
        }

        // Two ordered data channels are named from deviceId, one with a control suffix and one
        // with a file suffix, and both report to the session as observer.
        val msgChannel = peer?.let {
            it.createDataChannel(
                "${session.deviceId}-control",
                DataChannel.Init().apply { ordered = true }
            )
        }
        msgChannel?.registerObserver(session)
        val dataChannel = peer?.let {
            it.createDataChannel(
                "${session.deviceId}-file",
                DataChannel.Init().apply { ordered = true }
            )
        }
        dataChannel?.registerObserver(session)

        val mediaConstraints = MediaConstraints()
        mediaConstraints.optional.add(MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"))

        // On success the offer becomes the local description. Each step is marked on the reporter,
        // and failures reach reportListener only.
        peer?.createOffer(object : SdpObserverAdapter() {
            override fun onCreateFailure(error: String?) {
                super.onCreateFailure(error)
                session.reporter.reportError("create_offer", WebRtcError.WEBRTC_CREATE_OFFER_ERROR.code, error ?: WebRtcError.WEBRTC_CREATE_OFFER_ERROR.msg)
                reportFailure(session.deviceId, session.reporter.getErrorMessage())
            }

            override fun onCreateSuccess(description: SessionDescription?) {
                super.onCreateSuccess(description)
                session.reporter.markOfferCreated()
                peer.setLocalDescription(object : SdpObserverAdapter() {
                    override fun onSetFailure(error: String?) {
                        super.onSetFailure(error)
                        session.reporter.reportError("set_local_sdp", WebRtcError.WEBRTC_SET_LOCAL_SDP_ERROR.code, error ?: WebRtcError.WEBRTC_SET_LOCAL_SDP_ERROR.msg)
                        reportFailure(session.deviceId, session.reporter.getErrorMessage())
                    }

                    override fun onSetSuccess() {
                        super.onSetSuccess()
                        session.reporter.markLocalSet()
                    }
                }, description)
            }
        }, mediaConstraints)

        // These are written even when peer is null, and session.peer is what launchConnect checks
        // right after this returns.
        session.eglBase = base
        session.factory = factory
        session.peer = peer
        session.localAudioTrack = audioTrack
        session.msgChannel = msgChannel
        session.dataChannel = dataChannel
    }

    /**
     * Forwards native WebRTC log lines to DebugLog under the WebRTC tag, dropping the severity.
     */
    override fun onLogMessage(tag: String?, severity: Logging.Severity?, message: String?) {
        DebugLog.infoTagged(WebRtcConfig.tag(), "onLogMessage: $tag, $message")
    }
}
