/*
 * Builds the 24-byte seek request with the same offsets as the speed-change request: date at 0,
 * seek value at 10, group id at 12.
 */
package com.p2p

import unnamed.ByteConverter

class MSG_SD_MPEGTS_SEEK {
    companion object {
        private const val MY_LEN = 24
        fun getBytes(date: String, groupId: Int, seek: Int): ByteArray {
            val res = ByteArray(MY_LEN)
            val dt = date.toByteArray()
            for (index in dt.indices) {
                res[index] = dt[index]
            }
            // Seek is cut to 16 bits, so 40000 keeps its bit pattern but becomes -25536 as a
            // Short.
            val t = ByteConverter.shortToBytes(seek.toShort())
            System.arraycopy(t, 0, res, 10, 2)

            val gid = ByteConverter.intToBytes(groupId)
            System.arraycopy(gid, 0, res, 12, 4)
            return res
        }
    }
}
