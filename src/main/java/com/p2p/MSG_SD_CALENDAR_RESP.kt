/*
 * Parses a calendar response laid out as a result byte, a reserved byte, a 16-bit entry count,
 * eight reserved bytes, then count entries of 10 bytes each. set fills the fields in that order.
 * getDates cuts the stored entry bytes back into date strings, so it returns an empty list until
 * set has run.
 */
package com.p2p

import java.util.Arrays
import unnamed.ByteConverter

class MSG_SD_CALENDAR_RESP {
    var nResult: Byte = 0
    private var reserve1: Byte = 0

    var nSize = 0
    private var reserve2 = ByteArray(8)
    private var data: ByteArray? = null

    // each entry is 10 bytes, of which the first 8 hold the date text
    fun getDates(): List<String> {
        val list = mutableListOf<String>()
        data?.toList()?.chunked(10)?.let {
            for (chunk in it) {
                list.add(chunk.toByteArray().decodeToString(0, 8))
            }
        }
        return list
    }

    private fun reset() {
        nResult = 0.toByte()
        reserve1 = 0.toByte()
        nSize = 0
        data = null
        Arrays.fill(reserve2, 0.toByte())
    }

    init {
        reset()
    }

    fun set(byteData: ByteArray) {
        var offset = 0
        nResult = byteData[offset++]
        reserve1 = byteData[offset++]
        // Masking keeps only the low 16 bits, so the entry count stays in 0..65535.
        nSize = ByteConverter.readUnsignedShort(byteData, offset).toInt() and 0xFFFF
        offset += 2
        for (i in reserve2.indices) {
            reserve2[i] = byteData[offset++]
        }
        // Entries start at offset 12 (1 + 1 + 2 + 8). With nSize 3 the loop copies 30 bytes, and a
        // shorter buffer throws ArrayIndexOutOfBoundsException.
        data = ByteArray(nSize * 10)
        for (i in data!!.indices) {
            data!![i] = byteData[offset++]
        }
    }
}
