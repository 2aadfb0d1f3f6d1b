/*
 * Lists the WebRTC setup failures, each pairing a numeric code with a short message.
 */
package net.jalvinex.wansviewplus.webrtc

/**
 * Codes are distinct and negative, running from -1 to -11 in declaration order.
 */
enum class WebRtcError(val code: Int, val msg: String) {
    ICE_SERVER_ERROR(-1, "ice server error!"),
    WEBRTC_INIT_ERROR(-2, "create webrtc fail!"),
    WEBRTC_PARSE_ERROR(-3, "message parse error!"),
    WEBRTC_TRACK_ERROR(-4, "add track error!"),
    WEBRTC_PEER_CONNECTION_ERROR(-5, "create peer connection fail!"),
    WEBRTC_CREATE_OFFER_ERROR(-6, "create offer fail!"),
    WEBRTC_SET_LOCAL_SDP_ERROR(-7, "set local sdp fail!"),
    WEBRTC_SET_RTC_PREPARE_ERROR(-8, "set rtc prepare fail!"),
    WEBRTC_SET_REMOTE_SDP_ERROR(-9, "set remote sdp fail!"),
    WEBRTC_ICE_CONNECT_ERROR(-10, "ice connection fail!"),
    WEBRTC_FETCH_REMOTE_SDP_ERROR(-11, "fetch remote sdp fail!"),
}
