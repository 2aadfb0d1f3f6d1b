/*
 * Builds a 24-byte JPEG request with the date bytes from offset 0, the sensor id's low byte at
 * offset 10 and the group id's four bytes at offset 12.
 */
package com.p2p

import unnamed.ByteConverter

internal class MSG_SD_GET_JPEG {

    companion object {
        private const val MY_LEN = 24

        fun getBytes(date: String, groupId: Int, sensorId: Int): ByteArray {
            val data = ByteArray(MY_LEN)
            date.toByteArray().let {
                for (i in it.indices) {
                    data[i] = it[i]
                }
            }
            data[10] = sensorId.toByte()
            System.arraycopy(ByteConverter.intToBytes(groupId), 0, data, 12, 4)
            return data
        }
    }
}
