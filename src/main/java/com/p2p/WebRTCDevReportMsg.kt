/*
 * Holds a device report decoded from one fixed-layout byte buffer. The buffer holds a Long at
 * offset 0, six Ints at four-byte steps from 8 to 28, then strings read from offsets 32, 64, 96
 * and 160. Fields keep their zero or empty defaults until set is called.
 */
package com.p2p

import unnamed.ByteConverter

data class WebRTCDevReportMsg(
    var uptime_offer: Long = 0,
    var offset_gathering: Int = 0,
    var offset_answer: Int = 0,
    var offset_checking: Int = 0,
    var offset_connected: Int = 0,
    var offset_completed: Int = 0,
    var offset_dc_open: Int = 0,

    var stun_addr: String = "",
    var turn_addr: String = "",
    var local_addr: String = "",
    var remote_addr: String = ""
){

    /**
     * Reads each field at its fixed offset in declaration order. The exception is caught and only
     * printed, so a failure part-way leaves earlier fields updated and later ones unchanged.
     */
    fun set(byteData: ByteArray) {
        try {
            uptime_offer = ByteConverter.bytesToLong(byteData, 0)
            offset_gathering = ByteConverter.bytesToInt(byteData, 8)
            offset_answer = ByteConverter.bytesToInt(byteData, 12)
            offset_checking = ByteConverter.bytesToInt(byteData, 16)
            offset_connected = ByteConverter.bytesToInt(byteData, 20)
            offset_completed = ByteConverter.bytesToInt(byteData, 24)
            offset_dc_open = ByteConverter.bytesToInt(byteData, 28)
            stun_addr = ByteConverter.bytesToString(byteData, 32)
            turn_addr = ByteConverter.bytesToString(byteData, 64)
            local_addr = ByteConverter.bytesToString(byteData, 96)
            remote_addr = ByteConverter.bytesToString(byteData, 160)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
