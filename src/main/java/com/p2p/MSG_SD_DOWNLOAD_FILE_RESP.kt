/*
 * Decodes one file-data response: a 10-byte date, a sensor byte, a result byte, the group id, a
 * 32-byte file name, then the size, count and total integers, eight reserved bytes and size
 * payload bytes. set overwrites every field in that order. getDate reads the first eight date
 * bytes as text.
 */
package com.p2p

import java.util.Arrays
import unnamed.ByteConverter

class MSG_SD_DOWNLOAD_FILE_RESP {
    var sensorId = 0
    var nResult: Byte = 0

    var size = 0

    var count = 0
    var date = ByteArray(10)

    var total = 0

    var group_id = 0

    var file: MSG_SD_FILE? = null
    private var reserve = ByteArray(8)

    var data: ByteArray? = null

    private fun reset() {
        sensorId = 0
        nResult = 0.toByte()
        size = 0
        count = 0
        total = 0
        group_id = 0
        file = null
        data = null
        Arrays.fill(reserve, 0.toByte())
        Arrays.fill(date, 0.toByte())
    }

    init {
        reset()
    }

    fun getDate(): String {
        return date.decodeToString(0, 8)
    }

    fun set(byteData: ByteArray, multiSensor: Boolean = false) {
        var offset = 0

        for (i in date.indices) {
            date[i] = byteData[offset++]
        }
        // the sensor byte is always present, but only used with multiple sensors
        sensorId = if (multiSensor) byteData[offset].toInt() else 0
        offset++

        nResult = byteData[offset++]
        // Fixed offsets are: group id at 12, file name at 16, size at 48, count at 52, total at
        // 56, reserve at 60, payload at 68.
        group_id = ByteConverter.readInt(byteData, offset)
        offset += 4
        file = MSG_SD_FILE().also {
            it.set(byteData, offset)
        }
        offset += (32)
        size = ByteConverter.readInt(byteData, offset)
        offset += 4
        count = ByteConverter.readInt(byteData, offset)
        offset += 4
        total = ByteConverter.readInt(byteData, offset)
        offset += 4

        for (i in reserve.indices) {
            reserve[i] = byteData[offset++]
        }
        // rest are the data
        data = ByteArray(size)
        // A buffer shorter than 68 + size bytes makes arraycopy throw, and a negative size already
        // fails when the array above is allocated.
        System.arraycopy(byteData, offset, data, 0, size)

    }

}
