/*
 * Holds two-way talk parameters and encodes a talk request into a 16-byte buffer; getBytes builds
 * that buffer from its arguments.
 */
package com.p2p

import unnamed.ByteConverter

/**
 * 语音对讲消息结构体
 */
data class MSG_AV_TWO_WAY(
    /**
     * 0 -开始，其他-结束
     */
    var start: Byte = 0,
    /**
     * 发送帧率
     */
    var frame_rate: Byte = 0,
    /**
     * 视频编码
     */
    var nCodecType: Int = 0,
    /**
     * 宽
     */
    var nWidth: Int = 0,
    /**
     * 高
     */
    var nHeight: Int = 0
) {


    companion object {
        // 结构长度
        private const val MY_LEN = 16

        /**
         * Start and frame rate go in as single bytes at 0 and 1, and codec, width and height as
         * 16-bit values at 2, 4 and 6, leaving bytes 8-15 zero. Values are truncated, so a width
         * of 70000 keeps only its low 16 bits (4464).
         */
        fun getBytes(
            start: Int, frameRate: Int, nCodecType: Int,
            width: Int, height: Int
        ): ByteArray {
            val rt = ByteArray(MY_LEN)
            rt[0] = start.toByte()
            rt[1] = frameRate.toByte()
            val temp = ByteConverter.shortToBytes(nCodecType.toShort())
            System.arraycopy(temp, 0, rt, 2, 2)
            val temp2 = ByteConverter.shortToBytes(width.toShort())
            System.arraycopy(temp2, 0, rt, 4, 2)
            val temp3 = ByteConverter.shortToBytes(height.toShort())
            System.arraycopy(temp3, 0, rt, 6, 2)
            return rt
        }
    }
}
