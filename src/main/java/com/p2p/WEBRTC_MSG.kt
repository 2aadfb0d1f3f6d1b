/*
 * Passes a byte array and its size to WebRTCMsg.getBytes under a message type.
 */
package com.p2p

fun ByteArray.toWebRTCMsg(msgType: Int) = WebRTCMsg.getBytes(msgType, this.size, this)
