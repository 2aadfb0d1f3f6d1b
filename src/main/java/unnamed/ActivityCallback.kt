package unnamed

/**
 * Hears how a WebRTC session (WebRtcManager) to a camera ends up: connected, or failed with the
 * error's code and message.
 */
interface ActivityCallback {
    fun onConnectSuccess(session: ConnectionData)

    fun onConnectFail(error: Int?, errMsg: String?)
}
