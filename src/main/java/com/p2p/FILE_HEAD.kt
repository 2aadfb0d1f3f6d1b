/*
 * Parses a binary frame header out of a byte array into a version flag, payload size, message type
 * and target sub-device ID. The object starts with every field zeroed, and set overwrites the
 * fields from a fixed byte layout.
 */
package com.p2p

import java.util.Arrays
import unnamed.ByteConverter

/**
 * 帧头消息
 */
class FILE_HEAD {
    // 版本唯一标志，用来判断版本是否正确
    private var nVerFlag: Int = 0
    // 消息的类型
    /**
     * 获取消息类型
     */
    var msgType: Int = 0
    // 该结构体后面附带的的数据长度
    /**
     * 获取该结构体后面附带的的数据长度
     */
    var nSize: Int = 0
    // 真正目标设备ID
    /**
     * 获取真正目标设备ID
     */
    var subDevID: String? = null

    // 保留字段
    private val reserve2 = ByteArray(20)


    init {
        reset()
    }

    /**
     * 复位对象
     */
    private fun reset() {
        // 版本唯一标志，用来判断版本是否正确
        nVerFlag = 0
        // 消息的类型
        msgType = 0
        // 该结构体后面附带的的数据长度
        nSize = 0

        subDevID = null
        // 保留字段
        Arrays.fill(reserve2, 0.toByte())
    }

    /**
     * Offsets 0-3 hold the version flag, 4-7 the size, 8-9 the type, and the sub-device ID string
     * starts at offset 10. Size comes before type in the bytes even though the fields are declared
     * the other way round.
     */
    fun set(byteData: ByteArray) {
        nVerFlag = ByteConverter.bytesToInt(byteData, 0)
        var start = 4
        nSize = ByteConverter.bytesToInt(byteData, start)
        start += 4
        // Masking with 0xffff keeps the type unsigned, so a raw short of -1 becomes 65535.
        msgType = ByteConverter.bytesToShort(byteData, start).toInt() and 0xffff
        start += 2
        subDevID = ByteConverter.bytesToString(byteData, start)
    }


    companion object {
        // 该消息结构长度
        const val MY_LEN = 48
    }


}
