/*
 * Decodes a file-list response: a 10-byte date, a 16-bit reserved field, the group id, an entry
 * count, eight reserved bytes, then count file-name records of 32 bytes each. set stores the raw
 * records. getData turns each record into a MSG_SD_FILE stamped with this response's group id and
 * date text, so it yields nothing until set has run.
 */
package com.p2p

import java.util.Arrays
import unnamed.ByteConverter

class MSG_SD_DOWNLOAD_RESP
{
    var date = ByteArray(10)

    private var reserve0 = 0
    var nSize = 0
    var group_id = 0
    private var reserve = ByteArray(8)
    private var data: ByteArray? = null

    fun getData(): List<MSG_SD_FILE> {
        val list : MutableList<MSG_SD_FILE> = mutableListOf<MSG_SD_FILE>()

        // Each chunk is a full 32 bytes because set sizes data as a multiple of 32, which matches
        // what MSG_SD_FILE.set reads.
        data?.toList()?.chunked(32)?.let {
            for (i in it.indices)
            {
                    list.add((MSG_SD_FILE()).also {ansto->
                        ansto.set(it[i].toByteArray())
                        ansto.groupId = group_id
                        ansto.date = getDate() // replace date from array
                    })
            }
        }
        return list
    }
    private fun reset()
    {
        // initialize to 0
        reserve0 = 0
        nSize = 0
        group_id = 0
        data = null

        // zero out the byte arrays
        Arrays.fill(reserve, 0.toByte())
        Arrays.fill(date, 0.toByte())
    }
    fun getDate(): String
    {
        return date.decodeToString(0, 8)
    }
     init
    {
        reset()
    }

    fun set(byteData: ByteArray)
    {
        var offset = 0

        // date
        for (i in date.indices)
        {
            date[i] = byteData[offset++]
        }
        reserve0 = ByteConverter.readUnsignedShort(byteData, offset).toInt() and 0xFFFF
        offset += 2
        group_id = ByteConverter.readInt(byteData, offset)
        offset += 4
        nSize = ByteConverter.readInt(byteData, offset)
        offset += 4

        for (i in reserve.indices)
        {
            reserve[i] = byteData[offset++]
        }
        // rest are the data
         data = ByteArray(nSize*32)
        for (i in data!!.indices)
        {
            data!![i] = byteData[offset++]
        }
    }
}
