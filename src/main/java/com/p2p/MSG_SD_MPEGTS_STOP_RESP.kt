/*
 * Holds the fields of one response that set decodes from a raw byte buffer; getDate renders the
 * stored date bytes as text through ByteConverter.
 */
package com.p2p

import java.util.Arrays
import unnamed.ByteConverter

data class MSG_SD_MPEGTS_STOP_RESP(
    var nStop: Byte = 0,
    var sensorId: Int = 0,
    private var date: ByteArray = ByteArray(10),
    var group_id: Int = 0,
    var seek_time: Int = 0,
    var play_speed: Int = 0
){

    fun getDate(): String = ByteConverter.bytesToString(date, 0)

    private fun reset() {
        nStop = 0
        sensorId = 0
        group_id = 0
        seek_time = 0
        play_speed = 0
        Arrays.fill(date, 0.toByte())
    }

    // Layout: stop flag, sensor flag, date bytes, then group id (4 bytes), seek time and play speed (2 bytes each).
    fun set(byteData: ByteArray) {
        // Needs at least 20 bytes with the default 10-byte date, or indexing throws.
        nStop = byteData[0]
        // Any byte other than 1 gives 0.
        sensorId = if (byteData[1].toInt() == 1) 1 else 0
        var index = 2
        for (i in date.indices) {
            date[i] = byteData[index]
            index++
        }
        group_id = ByteConverter.bytesToInt(byteData, index)
        // Masking keeps the value unsigned, so a sign-extended -1 becomes 65535.
        seek_time = ByteConverter.bytesToShort(byteData, index + 4) and 0xFFFF
        index += 6
        play_speed = ByteConverter.bytesToShort(byteData, index) and 0xFFFF
    }
}
