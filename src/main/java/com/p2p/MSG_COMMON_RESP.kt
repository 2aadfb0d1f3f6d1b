/*
 * Decodes a 16-byte generic result reply, where the first byte is the result code and the other 15
 * bytes are kept as reserve.
 */
package com.p2p

import java.util.Arrays

/**
 * 通用结果消息
 * 0-正确，其他-错误，1-暂无注册，2-指令重复设置, 3-无数据 4 设置失败 5 设置成功
 */
class MSG_COMMON_RESP() {
    /**
     * 0-正确 1-暂无注册，2-指令重复设置, 3-无数据  其他-错误，
     */
    var nResult: Byte = 0



    // 保留字段
    private val reserve = ByteArray(MY_LEN - 1)

    init {
        reset()
    }

    /**
     * 复位对象
     */
    private fun reset() {
        nResult = 0
        Arrays.fill(reserve, 0.toByte())
    }


    fun set(byteData: ByteArray?) {
        // Null or input shorter than 16 bytes resets to a zero result instead of reading past the
        // end. Longer input is read only up to its first 16 bytes.
        if (byteData == null || byteData.size < MY_LEN) {
            reset()
            return
        }
        var start = 0
        nResult = byteData[start++]
        for (i in reserve.indices) {
            reserve[i] = byteData[start++]
        }
    }

    companion object {
        // 结构长度
        const val MY_LEN = 16
    }


}
