package com.p2p

/**
 * Every offset defaults to OFFSET_NOT_SET rather than 0, so a stage that never ran stays distinct
 * from one recorded at the same instant as the trigger. All fields are var and feed the generated
 * equals and hashCode, so changing one alters the hash of an instance already held in a hash-based
 * collection.
 */
data class WebRTCAppReportMsg(
    /**
     * WebRTC 开始的时间戳
     */
    var startTs: Long = 0,
    /**
     * fetch ice 开始时间戳与触发连接时间戳的间隔
     */
    var fetchIceStartOffset: Long = OFFSET_NOT_SET,
    /**
     * fetch ice 成功的时间戳与触发连接时间戳的间隔
     */
    var fetchIceSuccessOffset: Long = OFFSET_NOT_SET,
    /**
     * fetch ice 失败的时间戳与触发连接时间戳的间隔
     */
    var fetchIceFailOffset: Long = OFFSET_NOT_SET,
    /**
     * 初始化 WebRTC 开始的时间戳与触发连接时间戳的间隔
     */
    var initWebRtcStartOffset: Long = OFFSET_NOT_SET,
    /**
     * PeerConnection 创建成功的时间戳与触发连接时间戳的间隔
     */
    var peerConnectionCreatedOffset: Long = OFFSET_NOT_SET,
    /**
     * createOffer 触发成功的时间戳与触发连接时间戳的间隔
     */
    var createOfferSuccessOffset: Long = OFFSET_NOT_SET,
    /**
     * 本地 SDP 设置成功的时间戳与触发连接时间戳的间隔
     */
    var setLocalSdpSuccessOffset: Long = OFFSET_NOT_SET,
    /**
     * ICE 收集完成的时间戳与触发连接时间戳的间隔
     */
    var iceGatheringCompleteOffset: Long = OFFSET_NOT_SET,
    /**
     * 准备远端 SDP 开始的时间戳与触发连接时间戳的间隔
     */
    var setRtcPrepareStartOffset: Long = OFFSET_NOT_SET,
    /**
     * 远端 SDP 准备成功的时间戳与触发连接时间戳的间隔
     */
    var setRtcPrepareSuccessOffset: Long = OFFSET_NOT_SET,
    /**
     * 远端 SDP 拉取开始的时间戳与触发连接时间戳的间隔
     */
    var remoteSdpPollStartOffset: Long = OFFSET_NOT_SET,
    /**
     * 远端 SDP 拉取成功的时间戳与触发连接时间戳的间隔
     */
    var remoteSdpFetchedOffset: Long = OFFSET_NOT_SET,
    /**
     * 远端 SDP 设置成功的时间戳与触发连接时间戳的间隔
     */
    var setRemoteSdpSuccessOffset: Long = OFFSET_NOT_SET,
    /**
     * ICE 开始连接的时间戳与触发连接时间戳的间隔
     */
    var iceCheckingOffset: Long = OFFSET_NOT_SET,
    /**
     * ICE 连接成功的时间戳与触发连接时间戳的间隔
     */
    var iceConnectedOffset: Long = OFFSET_NOT_SET,
    /**
     * ICE 完全连接成功的时间戳与触发连接时间戳的间隔
     */
    var iceCompletedOffset: Long = OFFSET_NOT_SET,

    /**
     * 信令通道连接成功的时间戳与触发连接时间戳的间隔
     */
    var controlChannelOpenOffset: Long = OFFSET_NOT_SET,

    /**
     * 端上接收到设备上报的连接成功时间戳与触发连接时间戳的间隔
     */
    var devReportReceivedOffset: Long = OFFSET_NOT_SET,
) {
    companion object {
        /**
         * Offset 为 -1 表示对应阶段未记录
         */
        const val OFFSET_NOT_SET: Long = -1

        // 各个阶段的名称
        const val STEP_FETCH_ICE = "fetch_ice"
        /**
         * These const vals are inlined into callers at compile time, so callers compiled earlier
         * keep the old string until rebuilt.
         */
        const val STEP_INIT_WEBRTC = "init_webrtc"
        const val STEP_CREATE_OFFER = "create_offer"
        const val STEP_SET_LOCAL_SDP = "set_local_sdp"
        const val STEP_SET_RTC_PREPARE = "set_rtc_prepare"
        const val STEP_FETCH_REMOTE_SDP = "fetch_remote_sdp"
        const val STEP_SET_REMOTE_SDP = "set_remote_sdp"
        const val STEP_ICE_CONNECT = "ice_connect"

        // 结果值
        const val RESULT_FAIL = 0
        /**
         * RESULT_FAIL equals 0, the default for an Int, so a result that is never assigned reads
         * as a failure.
         */
        const val RESULT_SUCCESS = 1
    }
}
