package com.p2p

/**
 * MSG_AV_TWO_WAY对应应答消息
 */
data class MSG_AV_TWO_WAY_RESP(
    /**
     * result
     *
     * @return 0-暂无注册 1-正在发送 3-访问摄像头失败
     */
    var nResult: Byte = 0,
    /**
     * 0 - start, other - stop
     */
    var start: Byte = 0

) {

    /**
     * 复位对象
     */
    private fun reset() {
        nResult = 0
        start = 0
    }


    /**
     * A null input leaves the current values unchanged rather than resetting them. Byte 0 is the
     * result and byte 1 is start.
     */
    fun set(byteData: ByteArray?) {

        if (byteData == null)
            return

        nResult = byteData[0]
        start = byteData[1]
    }


}
