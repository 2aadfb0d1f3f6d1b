/*
 * Builds a 56-byte download-cancel request with the date bytes from offset 0, the sensor id's low
 * byte at 10, the group id at 12 and the 32-byte padded file name from MSG_SD_FILE.getBytes at 16.
 * Bytes 48..55 stay zero.
 */
package com.p2p

import unnamed.ByteConverter

internal class MSG_SD_DOWNLOAD_CANCEL {

    companion object {
        private const val MY_LEN = 56
        fun getBytes(date: String, groupId: Int, sensorId: Int, fileName: String): ByteArray {
            val data = ByteArray(MY_LEN)
            date.toByteArray().let {
                for (i in it.indices) {
                    data[i] = it[i]
                }
            }
            data[10] = sensorId.toByte()
            System.arraycopy(ByteConverter.intToBytes(groupId), 0, data, 12, 4)
            System.arraycopy(
                MSG_SD_FILE.getBytes(fileName),
                0,
                data,
                16,
                32
            )
            return data
        }
    }

}
