/*
 * Reads a JPEG response header of 10 date bytes, a sensor byte, a result byte and the group id at
 * offset 12. set reads only these first 16 bytes.
 */
package com.p2p

import unnamed.ByteConverter

class MSG_SD_GET_JPEG_RESP
{
    private var date = ByteArray(10)
    var sensorId = 0
    var nResult: Byte = 0
    var group_id = 0
    private var reserve2 = ByteArray(8)

    // read from buffer
    fun set(byteData: ByteArray)
    {
        var offset = 0

        // date
        for (i in date.indices)
        {
            date[i] = byteData[offset++]
        }
        // The byte is converted with its sign, so 0xFF becomes -1.
        sensorId = byteData[offset++].toInt()
        nResult = byteData[offset++]
        group_id = ByteConverter.readInt(byteData, offset)
    }
}
