/*
 * Parses the playback-start reply. The layout differs from the seek reply because the result byte
 * comes first. It is followed by a reserved byte, 10 date bytes, the group id, seek time, play
 * speed and 8 reserved bytes.
 */
package com.p2p

import unnamed.ByteConverter

class MSG_SD_MPEGTS_START_RESP {
    var nResult = 0.toByte()
    private var reserve0 = 0.toByte()
    private val date = ByteArray(10)
    private val reserve2 = ByteArray(8)
    var group_id = 0
    var seek_time = 0
    var play_speed = 0

    init {
        reset()
    }

    private fun reset() {
        nResult = 0
        reserve0 = 0
        group_id = 0
        seek_time = 0
        play_speed = 0
        reserve2.fill(0)
        date.fill(0)
    }

    fun getDate(): String {
        // Unlike the other responses, all ten date bytes go through ByteConverter.bytesToString.
        return ByteConverter.bytesToString(date, 0)
    }

    fun set(byteData: ByteArray) {
        var pos = 0

        nResult = byteData[pos++]
        reserve0 = byteData[pos++]
        for (index in date.indices)
            date[index] = byteData[pos++]

        // Offsets: group id at 12, seek time at 16, play speed at 18. Both 16-bit values are
        // masked to 0..65535.
        group_id = ByteConverter.bytesToInt(byteData, pos)
        pos += 4
        seek_time = ByteConverter.bytesToShort(byteData, pos) and 0xffff
        pos += 2
        play_speed = ByteConverter.bytesToShort(byteData, pos) and 0xffff
        pos += 2

        for (index in reserve2.indices)
            // The trailing reserved bytes end at offset 26, so a shorter byteData throws an index
            // error.
            reserve2[index] = byteData[pos++]
    }
}
