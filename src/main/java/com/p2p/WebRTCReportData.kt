/*
 * Holds one device's WebRTC connection report: the companion factories build a success or failure
 * record, and complete() later fills in the P2P time and device details on that same mutable
 * object.
 */
package com.p2p

data class WebRTCReportData(
    var deviceId: String,
    var success: Int = 0,
    var failStep: String = "",
    var rtc_total_ms: Int = 0,
    var p2p_total_ms: Int = 0,
    var device_fw_version: String = "",
    var device_sdk_webrtc_version: String = "",
    var device_model: String = "",

    var app: WebRTCAppReportMsg? = null,
    var firmware: WebRTCDevReportMsg? = null
) {
    companion object {
        /**
         * Sets success to 1 and rtc_total_ms to iceConnectedOffset converted to Int; other device
         * fields stay empty until complete().
         */
        fun success(deviceId: String, appReport: WebRTCAppReportMsg, devReport: WebRTCDevReportMsg?) =
            WebRTCReportData(deviceId, 1, "", appReport.iceConnectedOffset.toInt(), 0, "", "", "", appReport, devReport)

        /**
         * Failure uses success 0 and rtc_total_ms -1, with no app or firmware messages.
         */
        fun fail(deviceId: String, failStep: String) =
            WebRTCReportData(deviceId, 0, failStep, -1, 0, "", "", "", null, null)

    }

    /**
     * Overwrites only these four fields in place, leaving success and rtc_total_ms as the factory
     * set them.
     */
    fun complete(
        p2pTotalMs: Int,
        deviceFwVersion: String,
        deviceWebrtcVersion: String,
        deviceModel: String
    ) {
        this.p2p_total_ms = p2pTotalMs
        this.device_fw_version = deviceFwVersion
        this.device_sdk_webrtc_version = deviceWebrtcVersion
        this.device_model = deviceModel
    }
}
