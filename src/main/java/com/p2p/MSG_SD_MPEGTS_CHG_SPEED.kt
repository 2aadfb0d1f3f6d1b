/*
 * Builds the 24-byte speed-change request: date bytes at offset 0, speed at offset 10, group id at
 * offset 12, and every other byte zero.
 */
package com.p2p

import unnamed.ByteConverter

class MSG_SD_MPEGTS_CHG_SPEED {
    companion object {
        private const val MY_LEN = 24
        fun getBytes(date: String, groupId: Int, speed: Int): ByteArray {
            val res = ByteArray(MY_LEN)
            val dt = date.toByteArray()
            for (index in dt.indices) {
                res[index] = dt[index]
            }
            // Speed is cut to 16 bits, so 70000 becomes 4464. A date longer than 10 bytes would be
            // overwritten here.
            val sp = ByteConverter.shortToBytes(speed.toShort())
            System.arraycopy(sp, 0, res, 10, 2)

            val gid = ByteConverter.intToBytes(groupId)
            System.arraycopy(gid, 0, res, 12, 4)
            return res
        }
    }
}
