/*
 * Decodes a 28-byte motor reply into a result code, a left speed and a right speed, each a 4-byte
 * integer, followed by reserved bytes.
 */
package com.p2p

import java.util.Arrays
import unnamed.ByteConverter

/**
 * 电机移动消息
 */
class MSG_PET_PLAY_GET_RESP() {

    /**
     * 0-正确 1-暂无注册,2-指令重复设置,3-无数据 其他-错误
     */
    var nResult: Int = 0


    /**
     * 左电机速度
     */

    var leftSpeed: Int = 0


    /**
     * 右电机速度
     */
    var rightSpeed: Int = 0


    /**
     * 28 minus the three 4-byte integers leaves 16 reserved bytes.
     */
    private val reserve = ByteArray(MY_LEN - 12)

    init {
        reset()
    }

    /**
     * 复位对象
     */
    private fun reset() {
        nResult = 0
        leftSpeed = 0
        rightSpeed = 0
        Arrays.fill(reserve, 0.toByte())
    }


    fun set(byteData: ByteArray?) {
        // Null or input shorter than 28 bytes zeroes every field rather than decoding a partial
        // reply.
        if (byteData == null || byteData.size < MY_LEN) {
            reset()
            return
        }

        var start = 0
        nResult = ByteConverter.bytesToInt(byteData, start)
        start += 4
        leftSpeed = ByteConverter.bytesToInt(byteData, start)
        start += 4
        rightSpeed = ByteConverter.bytesToInt(byteData, start)
        start += 4


        // Copies bytes 12 through 27, so start ends at 28.
        for (i in reserve.indices) {
            reserve[i] = byteData[start++]
        }
    }


    companion object {
        // 结构长度
        const val MY_LEN = 28
    }
}
