/*
 * Parses the reply to the group-list request. The reply has a 20-byte header: 10 date bytes, a
 * result byte, a reserved byte, a 16-bit record count and 6 reserved bytes. Whole 8-byte records
 * follow. set stores the header and a trimmed copy of the records, and getData(isWebRTC, isNewTf)
 * turns each record into an MSG_SD_GROUP stamped with the header date. If set has not run, data is
 * null and getData returns an empty list.
 */
package com.p2p

import unnamed.ByteConverter
import unnamed.DebugLog

class MSG_SD_GROUP_LIST_RESP {
    private var nResult: Byte = 0
    private var nSize: Int = 0
    private var data: ByteArray? = null
    private var reserve1 = 0.toByte()
    private val reserve2 = ByteArray(6)
    /**
     * Ten bytes are stored, but getDate decodes only the first eight.
     */
    private val date = ByteArray(10)

    init {
        reset()
    }

    private fun reset() {
        nResult = 0
        reserve1 = 0
        nSize = 0
        data = null
        reserve2.fill(0)
        date.fill(0)
    }

    fun getData(isWebRTC: Boolean, isNewTf: Boolean = false): MutableList<MSG_SD_GROUP> {
        val groups = ArrayList<MSG_SD_GROUP>()
        // Each 8-byte chunk becomes its own MSG_SD_GROUP, and every group gets the same header
        // date.
        data?.toList()?.chunked(MSG_SD_GROUP.MY_LEN)?.forEach {
            val group = MSG_SD_GROUP()
            group.set(it.toByteArray(), isWebRTC, isNewTf)
            group.setDate(getDate())
            DebugLog.debug("MSG_SD_GROUP_LIST_RESP", group.toString())
            groups += group
        }
        return groups
    }

    fun getNResult(): Byte {
        return this.nResult
    }

    fun setNResult(nResult: Byte) {
        this.nResult = nResult
    }

    fun getNSize(): Int {
        return this.nSize
    }

    fun setNSize(nSize: Int) {
        this.nSize = nSize
    }

    fun getData(): ByteArray? {
        return this.data
    }

    fun setData(data: ByteArray?) {
        this.data = data
    }

    fun getDate(): String {
        // Only the first eight bytes are decoded, as UTF-8.
        return date.decodeToString(0, 8)
    }

    fun set(byteData: ByteArray) {
        var pos = 0
        // byteData must hold at least the 20 header bytes, or this parsing throws an index error.
        for (index in date.indices) {
            date[index] = byteData[pos++]
        }
        nResult = byteData[pos++]
        reserve1 = byteData[pos++]
        // Read as unsigned, so the count ranges from 0 to 65535.
        nSize = ByteConverter.bytesToShort(byteData, pos) and 0xffff
        pos += 2

        for (index in reserve2.indices) {
            reserve2[index] = byteData[pos++]
        }
        // Counts the whole records after the header. A 100-byte reply gives (100-20)/8 = 10, so a
        // claimed count of 12 is clamped to 10. A stray partial record is dropped, and a
        // header-only reply gives 0.
        val available = if (byteData.size > pos) (byteData.size - pos) / MSG_SD_GROUP.MY_LEN else 0
        if (nSize > available) {
            nSize = available
        }
        data = ByteArray(MSG_SD_GROUP.MY_LEN * nSize)
        data?.let {
            System.arraycopy(byteData, pos, it, 0, MSG_SD_GROUP.MY_LEN * nSize)
        }
    }
}
