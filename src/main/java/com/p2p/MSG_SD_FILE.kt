/*
 * Wraps a fixed 32-byte file name field used inside request and response buffers. getBytes encodes
 * a name into zero-padded bytes for outgoing messages, and the set overloads copy 32 bytes out of
 * a received buffer. groupId and date are assigned by callers, not parsed.
 */
package com.p2p

import java.util.Arrays
import unnamed.ByteConverter

class MSG_SD_FILE {
    var filename = ByteArray(MY_LEN)
    val fileName: String
        get() = ByteConverter.bytesToString(filename, 0)

    var groupId = 0
    var date:String? = null

    fun reset() {
        Arrays.fill(filename, 0.toByte())
    }

    // fill in this instance from the byte array
    fun set(byteData: ByteArray, position: Int) {
        for (i in filename.indices) {
            filename[i] = byteData[position + i]
        }
    }

    // fill in this instance from the byte array
    fun set(byteData: ByteArray) {
        for (i in filename.indices) {
            filename[i] = byteData[i]
        }
    }

    companion object {
        const val MY_LEN = 32

        fun getBytes(fileName: String): ByteArray {
            val address = fileName.toByteArray()
            val data = ByteArray(MY_LEN)
            // A name longer than 32 encoded bytes makes arraycopy throw instead of being cut
            // short.
            System.arraycopy(address, 0, data, 0, address.size)
            return data
        }
    }

}
