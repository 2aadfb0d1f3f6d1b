package unnamed

import android.os.SystemClock
import com.p2p.WebRTCAppReportMsg

/**
 * Times the stages of one WebRTC connection (ms after the connect started) for the connection
 * report, and keeps the stage that failed. A new connect starts it over (reset, start).
 */
class ConnectionStatus {
    private var startAt = 0L
    private var report = WebRTCAppReportMsg()
    private var failedStep: String? = null

    private fun offset(): Long = SystemClock.elapsedRealtime() - startAt

    fun reset() {
        report = WebRTCAppReportMsg()
        failedStep = null
    }

    fun start() {
        startAt = SystemClock.elapsedRealtime()
        report.startTs = System.currentTimeMillis()
    }

    fun markConnecting() { report.fetchIceStartOffset = offset() }
    fun markRtcInfo() { report.fetchIceSuccessOffset = offset() }
    fun markIceFailed() { report.fetchIceFailOffset = offset() }
    fun markSetupStart() { report.initWebRtcStartOffset = offset() }
    fun markPeerCreated() { report.peerConnectionCreatedOffset = offset() }
    fun markOfferCreated() { report.createOfferSuccessOffset = offset() }
    fun markLocalSet() { report.setLocalSdpSuccessOffset = offset() }
    fun onIceGatheringComplete() { report.iceGatheringCompleteOffset = offset() }
    fun onRtcPrepareStart() { report.setRtcPrepareStartOffset = offset() }
    fun onRtcPrepareSuccess() { report.setRtcPrepareSuccessOffset = offset() }
    fun markFetchRemoteSdp() {
        if (report.remoteSdpPollStartOffset == WebRTCAppReportMsg.OFFSET_NOT_SET) report.remoteSdpPollStartOffset = offset()
    }
    fun markRemoteSdp() { report.remoteSdpFetchedOffset = offset() }
    fun markRemoteSet() { report.setRemoteSdpSuccessOffset = offset() }
    fun onIceChecking() { report.iceCheckingOffset = offset() }
    fun onIceConnected() { report.iceConnectedOffset = offset() }
    fun onIceCompleted() { report.iceCompletedOffset = offset() }
    fun onMsgChannelOpen() { report.controlChannelOpenOffset = offset() }
    fun onDevReportReceived() { report.devReportReceivedOffset = offset() }

    /** A stage failed; the first failure is the one reported. */
    fun reportError(step: String, code: Int, msg: String?) {
        DebugLog.infoTagged(WebRtcConfig.tag(), "WebRTC $step failed: $code $msg")
        if (failedStep == null) failedStep = step
    }

    fun onError(step: String, code: Int, msg: String?) = reportError(step, code, msg)

    /** The stage that failed, as the failure report names it. */
    fun getErrorMessage(): String = failedStep ?: ""

    fun currentReport(): String = getErrorMessage()

    /** The connection is up, so the report of its stages can be sent. */
    fun isAppReportReady(): Boolean = report.iceConnectedOffset != WebRTCAppReportMsg.OFFSET_NOT_SET

    fun buildAppReportMsg(): WebRTCAppReportMsg = report.copy()
}
