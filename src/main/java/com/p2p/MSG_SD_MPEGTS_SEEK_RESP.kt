/*
 * Parses the seek reply: 10 date bytes, an unsigned 16-bit seek time, a 4-byte group id and then
 * the result byte. At least 17 bytes are needed, and reserve2 is never filled.
 */
package com.p2p

import unnamed.ByteConverter

class MSG_SD_MPEGTS_SEEK_RESP {
    private val date = ByteArray(10)
    private val reserve2 = ByteArray(7)
    var nResult: Byte = 0
    var seek_time = 0
    var group_id = 0

    fun getDate(): String {
        return date.decodeToString(0, 8)
    }

    fun set(byteData: ByteArray) {
        var pos = 0
        for (index in date.indices)
            date[index] = byteData[pos++]

        // The mask keeps the value in the range 0..65535.
        seek_time = ByteConverter.bytesToShort(byteData, pos) and 0xffff
        pos += 2
        group_id = ByteConverter.bytesToInt(byteData, pos)
        pos += 4
        nResult = byteData[pos++]
    }

}
