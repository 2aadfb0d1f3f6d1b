/*
 * Kotlin bindings to native functions in the imageprocessing library. The init block loads the
 * library on first access to the object, before any external call can run.
 */
package net.jalvinex.imageprocessing

object ImageProcessing {

    @Suppress("unused")
    external fun rotation(data: ByteArray, src_w: Int, src_h: Int, v: Int)

    @Suppress("unused")
    external fun scale(yuvSrc: ByteArray, yuvDst: ByteArray, src_w: Int, src_h: Int, dst_w: Int, dst_h: Int)

    @Suppress("unused")
    external fun yuvEncode(yuvSrc: ByteArray, outClip: ByteArray, outClipLen: IntArray, uploadClip: IntArray): Int

    @Suppress("unused")
    external fun initVideoCodec(input_w: Int, input_h: Int, fps: Int, kbps: Int)

    @Suppress("unused")
    external fun releaseVideoCodec()

    init {
        System.loadLibrary("imageprocessing")
    }
}
