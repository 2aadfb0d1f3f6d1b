/*
 * Encodes a motor speed command into a 24-byte buffer.
 */
package com.p2p

import java.util.Arrays
import unnamed.ByteConverter

class MSG_PET_PLAY_SET {
    companion object {
        // 结构长度
        const val MY_LEN = 24

        /**
         * Left speed fills bytes 0-3 and right speed fills bytes 4-7 through
         * ByteConverter.intToBytes, and bytes 8-23 stay zero.
         */
        fun getBytes(
            leftSpeed: Int,
            rightSpeed: Int
        ): ByteArray {
            val rt = ByteArray(MY_LEN)
            Arrays.fill(rt, 0.toByte())

            val temp = ByteConverter.intToBytes(leftSpeed)
            System.arraycopy(temp, 0, rt, 0, 4)

            val temp1 = ByteConverter.intToBytes(rightSpeed)
            System.arraycopy(temp1, 0, rt, 4, 4)

            return rt

        }
    }

}
