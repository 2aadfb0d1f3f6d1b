/*
 * Holds a cancel response read from a buffer, made of one result byte followed by seven reserved
 * bytes. A result of 0 counts as success and -1 as not found.
 */
package com.p2p

data class MSG_SD_DOWNLOAD_CANCEL_RESP(var result: Byte = 0, private var reserve: ByteArray = ByteArray(
    7)) {
    fun isNotFound(): Boolean {
        return result.toInt() == -1
    }

    fun isSuccess(): Boolean {
        return result.toInt() == 0
    }

    fun set(byteData: ByteArray) {
        var offset = 0
        result = byteData[offset++]
        for (i in reserve.indices) {
            reserve[i] = byteData[offset++]
        }
    }
}
