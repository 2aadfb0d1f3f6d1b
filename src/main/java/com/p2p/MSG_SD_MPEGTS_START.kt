/*
 * Builds the 24-byte playback-start request. Date bytes go at offset 0, speed at 10, group id at
 * 12 and seek time at 16, and every other byte stays zero.
 */
package com.p2p

import unnamed.ByteConverter

class MSG_SD_MPEGTS_START {
    companion object {
        private const val MY_LEN = 24
        fun getBytes(date: String, groupId: Int, speed: Int, seekTime: Int): ByteArray {
            val res = ByteArray(MY_LEN)
            val dt = date.toByteArray()
            for (index in dt.indices) {
                res[index] = dt[index]
            }
            val sp = ByteConverter.shortToBytes(speed.toShort())
            System.arraycopy(sp, 0, res, 10, 2)

            val gid = ByteConverter.intToBytes(groupId)
            System.arraycopy(gid, 0, res, 12, 4)

            // Seek time is cut to 16 bits like speed, so 70000 is sent as 4464.
            val seek = ByteConverter.shortToBytes(seekTime.toShort())
            System.arraycopy(seek, 0, res, 16, 2)
            return res
        }
    }
}
