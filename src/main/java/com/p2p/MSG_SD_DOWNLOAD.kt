/*
 * Builds a 24-byte download request with the date string's bytes from offset 0 and the group id's
 * four bytes at offset 12, all other bytes zero.
 */
package com.p2p

import unnamed.ByteConverter

internal class MSG_SD_DOWNLOAD {
    companion object {
        private const val MY_LEN = 24
        fun getBytes(date: String, groupId: Int): ByteArray {
            val data = ByteArray(MY_LEN)
            date.toByteArray().let {
                for (i in it.indices) {
                    data[i] = it[i]
                }
            }
            System.arraycopy(ByteConverter.intToBytes(groupId), 0, data, 12, 4)
            return data
        }
    }


}
