/*
 * Builds the 24-byte stop request. It holds date bytes at offset 0 and the group id at offset 12,
 * and offsets 10-11 stay zero because no speed is sent.
 */
package com.p2p

import unnamed.ByteConverter

class MSG_SD_MPEGTS_STOP {
    companion object {
        private const val MY_LEN = 24
        fun getBytes(date: String, groupId: Int): ByteArray {
            val res = ByteArray(MY_LEN)
            val dt = date.toByteArray()
            for (index in dt.indices) {
                res[index] = dt[index]
            }
            val gid = ByteConverter.intToBytes(groupId)
            System.arraycopy(gid, 0, res, 12, 4)
            return res
        }
    }
}
