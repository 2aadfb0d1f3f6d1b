/*
 * Builds the 32-byte group-list request: date bytes from offset 0, start timestamp at offset 16,
 * end timestamp at offset 20, and every other byte zero.
 */
package com.p2p

import unnamed.ByteConverter

class MSG_SD_GROUP_LIST {
    companion object {
        private const val MY_LEN = 32
        fun getBytes(date: String, tsStart: Long, tsEnd: Long): ByteArray {
            val result = ByteArray(MY_LEN)
            result.fill(0)
            var dt = date.toByteArray()
            // A date longer than 16 bytes runs into the timestamp area, and one longer than 32
            // bytes throws an index error.
            for (index in dt.indices) {
                result[index] = dt[index]
            }
            dt = ByteConverter.longToBytes(tsStart)
            // Only the first four of the converted bytes are copied, so which half of the long is
            // sent depends on ByteConverter's byte order.
            System.arraycopy(dt, 0, result, 16, 4)
            dt = ByteConverter.longToBytes(tsEnd)
            System.arraycopy(dt, 0, result, 20, 4)

            return result
        }
    }

}
