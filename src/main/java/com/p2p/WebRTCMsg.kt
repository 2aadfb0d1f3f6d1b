/*
 * Builds and decodes framed messages that have a 48-byte header followed by a payload. getBytes
 * writes a version tag, the type at bytes 6-7, the size at 8-11, a sub-device ID from 12 and the
 * camera index at 30. parse reads the same layout back unless the leading flag selects a shorter
 * header-only variant.
 */
package com.p2p

import net.jalvinex.wansviewplus.webrtc.WebRtcError
import unnamed.ByteConverter
import unnamed.DebugLog

/**
 * JvmOverloads lets Java callers omit the camera index, sub-device ID and version flag, which then
 * take the defaults shown.
 */
class WebRTCMsg @JvmOverloads constructor(
    var nMsgType: Short,
    var nSize: Int,
    var data: ByteArray,
    var nCamIndex: Byte = 0,
    var sSubDevID: String? = null,
    var nVerFlag: Int = 0x32304848) {


    companion object {
        /**
         * The payload starts at this offset both when frames are built and when they are parsed.
         */
        private const val HEAD_LEN = 48
        fun getBytes(
            nMsgType: Int,
            nSize: Int,
            data: ByteArray,
            nCamIndex: Byte = 0,
            sSubDevID: String? = null
        ): ByteArray {
            // The frame is the header plus the payload, e.g. nSize 10 gives a 58-byte frame with
            // the payload in bytes 48-57. data must hold at least nSize bytes.
            val bBufArray = ByteArray(nSize + HEAD_LEN)
            bBufArray.fill(0)
            var bBuf: ByteArray
            //Version Tag
            bBuf = ByteConverter.intToBytes(0x31304848)
            System.arraycopy(bBuf, 0, bBufArray, 0, 4)
            //Msg Type
            bBuf = ByteConverter.shortToBytes(nMsgType.toShort())
            System.arraycopy(bBuf, 0, bBufArray, 6, 2)
            //len
            bBuf = ByteConverter.intToBytes(nSize)
            System.arraycopy(bBuf, 0, bBufArray, 8, 4)
            sSubDevID?.let {
                //sSubDevID, at most 18 bytes
                val tempData = it.toByteArray()
                // IDs longer than 18 bytes are cut, so the ID fills at most bytes 12-29 and stops
                // just before the camera index.
                System.arraycopy(tempData, 0, bBufArray, 12, if (tempData.size <= 18) tempData.size else 18)

            }


            bBufArray[30] = nCamIndex

            System.arraycopy(data, 0, bBufArray, 48, nSize)
            return bBufArray
        }


        /**
         * Never throws, because any failure falls through to an empty message.
         */
        fun parse(byteData: ByteArray): WebRTCMsg {

            try {
                var nMsgType: Short
                var nSize: Int
                val data: ByteArray
                val nCamIndex: Byte
                var sSubDevID: String? = null

                val nVerFlag = ByteConverter.bytesToInt(byteData, 0)
                // This variant reads the size at bytes 4-7 and the type at bytes 8-9, and returns
                // no payload even when nSize is non-zero.
                if (nVerFlag == 875579464) {
                    nSize = ByteConverter.bytesToInt(byteData, 4)
                    // 获取到Size
                    nMsgType = ByteConverter.bytesToShort(byteData, 8).toShort()
                    nMsgType = (nMsgType.toInt() and 0xFFFF).toShort()

                    return WebRTCMsg(nMsgType, nSize, ByteArray(0), 0, sSubDevID, nVerFlag)

                } else {
                    nMsgType = ByteConverter.bytesToShort(byteData, 6).toShort()
                    nMsgType = (nMsgType.toInt() and 0xFFFF).toShort()
                    // 获取到Size
                    nSize = ByteConverter.bytesToInt(byteData, 8)
                    // 获取到SubDevId
                    sSubDevID = ByteConverter.bytesToString(byteData, 12)
                    // 获取到CamId
                    nCamIndex = byteData[30]
                    //判断是否内存值，过大值视为解析错误
                    if (nSize > Runtime.getRuntime().maxMemory()) {
                        DebugLog.error("ConnectionManager", "parse: size($nSize) > maxMemory(${Runtime.getRuntime().maxMemory()})")
                        throw Exception(WebRtcError.WEBRTC_PARSE_ERROR.msg)
                    }
                    // The size must fit in the bytes after the header, so the copy cannot overrun,
                    // e.g. a 58-byte packet allows nSize 0-10.
                    if (nSize < 0 || nSize > byteData.size - HEAD_LEN) {
                        DebugLog.error("ConnectionManager", "parse: size($nSize) out of range for packet length(${byteData.size})")
                        throw Exception(WebRtcError.WEBRTC_PARSE_ERROR.msg)
                    }
                    //数据只取nSize字节
                    val envData = ByteArray(nSize)
                    System.arraycopy(byteData, HEAD_LEN, envData, 0, nSize)
                    data = envData


                }
                return WebRTCMsg(nMsgType, nSize, data, nCamIndex, sSubDevID, nVerFlag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Fallback after a caught exception: type 0, size 0 and the default version flag.
            return WebRTCMsg(0, 0, ByteArray(0), 0, null)
        }

    }
}
