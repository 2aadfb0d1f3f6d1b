/*
 * Keeps the latest planar YUV 4:2:0 frame and renders it through the base program. In the input
 * array, Y comes first, followed by the quarter-size U and then V planes. writeSample copies those
 * planes into direct buffers. onDrawFrame uploads them as three luminance textures on units 0 to 2
 * and draws the quad, and getSnapshot copies the planes back out. All three take the lock on this,
 * because they share the buffers and mWidth/mHeight.
 */
package net.jalvinex.wansviewplus.support.core.video.opengl.filter

import android.content.Context
import android.opengl.GLES20
import java.nio.ByteBuffer
import net.jalvinex.wansviewplus.R

class IotFilter(context: Context) : BaseFilter(context, R.raw.base_vertex,R.raw.base_fragment) {
    private var mYByteBuffer: ByteBuffer? = null
    private var mUByteBuffer: ByteBuffer? = null
    private var mVByteBuffer: ByteBuffer? = null

    /**
     * Per plane index, this records whether GL storage already exists at the size held in
     * mTextureWidths/mTextureHeights.
     */
    private val mTextureInitialized = BooleanArray(3)

    private val mTextureWidths = IntArray(3)
    private val mTextureHeights = IntArray(3)

    /**
     * Returns without drawing until writeSample has stored a nonzero size and allocated all three
     * buffers. textureId must hold three texture names, in Y, U, V order.
     */
    override fun onDrawFrame(textureId: IntArray) {
        synchronized(this) {
            if (mWidth == 0 || mHeight == 0)
                return
            if (mYByteBuffer == null || mUByteBuffer == null || mVByteBuffer == null)
                return

            // 清空颜色缓冲区
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            GLES20.glClearColor(0f, 0f, 0f, 1f)
            GLES20.glUseProgram(mProgramId)

            mYByteBuffer!!.position(0)
            // 第一个参数制定我们要激活的纹理单元。通过把GL_TEXTURE0 +1 这样就可以激活下一个纹理。
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            loadTexture(0, textureId[0], mWidth, mHeight, mYByteBuffer!!)

            mUByteBuffer!!.position(0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
            // Chroma planes are half size each way: 640x480 gives 320x240, which is 76800 bytes, a
            // quarter of the Y plane.
            loadTexture(1, textureId[1], mWidth shr 1, mHeight shr 1, mUByteBuffer!!)

            mVByteBuffer!!.position(0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
            loadTexture(2, textureId[2], mWidth shr 1, mHeight shr 1, mVByteBuffer!!)

            // 将Y、U、V三个Sampler分别与纹理单元0、1、2关联
            GLES20.glUniform1i(vTexture[0], 0)
            GLES20.glUniform1i(vTexture[1], 1)
            GLES20.glUniform1i(vTexture[2], 2)

            mVertexBuffer.position(0)
            GLES20.glEnableVertexAttribArray(vPosition)
            // Four floats per vertex matches the (x, y, z, w) layout of the base buffers, and a
            // stride of 0 means tightly packed.
            GLES20.glVertexAttribPointer(vPosition, 4, GLES20.GL_FLOAT, false, 0, mVertexBuffer)

            mTextureBuffer.position(0)
            GLES20.glEnableVertexAttribArray(vCoord)
            GLES20.glVertexAttribPointer(vCoord, 4, GLES20.GL_FLOAT, false, 0, mTextureBuffer)

            // 进行绘制操作
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

            // 将VertexArray 禁用
            GLES20.glDisableVertexAttribArray(vPosition)
            GLES20.glDisableVertexAttribArray(vCoord)
        }
    }

    /**
     * Called after a size change so that each plane's next loadTexture allocates fresh storage
     * instead of sub-updating.
     */
    private fun resetTextureState() {
        for (i in mTextureInitialized.indices) {
            mTextureInitialized[i] = false
            mTextureWidths[i] = 0
            mTextureHeights[i] = 0
        }
    }


    /**
     * Binds textureId to the currently active unit and uploads one plane of width x height bytes
     * as GL_LUMINANCE.
     */
    private fun loadTexture(index: Int, textureId: Int, width: Int, height: Int, byteBuffer: ByteBuffer) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // 允许在TEXTURE_2D中使用非 4 的倍数
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)

        // 是否已经初始化纹理
        if (mTextureInitialized[index] && (mTextureWidths[index] == width) && (mTextureHeights[index] == height)) {
            GLES20.glTexSubImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                0,
                0,
                width,
                height,
                GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE,
                byteBuffer
            )
        } else {
            // 设置放大和缩小纹理变换时所使用的纹理过滤方式。
            // 将 GL_TEXTURE_MIN_FILTER 设置为 GL_LINEAR（线性过滤）
            // 将 GL_TEXTURE_MAG_FILTER 设置为 GL_LINEAR（线性过滤）。
            // 使用线性过滤来尽可能地消除锯齿现象（”jaggies”）。

            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)

            // 铺贴纹理的S轴和T轴
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_LUMINANCE,
                width,
                height,
                0,
                GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE,
                byteBuffer
            )
            mTextureWidths[index] = width
            mTextureHeights[index] = height
            mTextureInitialized[index] = true
        }
    }

    /**
     * Copies the current frame into bytBuf as Y, then U at ySize, then V at ySize*5/4. Returns -1
     * for a null array, -2 before any frame exists, and 0 otherwise.
     */
    fun getSnapshot(bytBuf: ByteArray?): Int {
        bytBuf?:return -1
        if (mYByteBuffer == null || mWidth == 0 || mHeight == 0)
            return -2
        synchronized(this){
            val ySize = mWidth * mHeight
            // The array needs at least ySize*3/2 bytes. For 640x480, that is 460800, with U at
            // 307200 and V at 384000. A shorter array returns 0 with nothing copied.
            if (ySize > bytBuf.size || ySize / 4 > (bytBuf.size - ySize) || ySize / 4 > bytBuf.size - ySize * 5 / 4)
                return 0
            mYByteBuffer!!.position(0)
            mYByteBuffer!!.get(bytBuf, 0, ySize)
            mUByteBuffer!!.position(0)
            mUByteBuffer!!.get(bytBuf, ySize, (ySize / 4))
            mVByteBuffer!!.position(0)
            mVByteBuffer!!.get(bytBuf, ySize * 5 / 4, (ySize / 4))
        }
        return 0
    }

    /**
     * Called with a source frame; zero width or height is ignored. A new size reallocates all
     * three buffers, which start zero-filled, and resets texture state.
     */
    @Synchronized
    fun writeSample(paramArrayOfByte: ByteArray, iSrcPos: Int, width: Int, height: Int) {
        if (width == 0 || height == 0)
            return
        if (width != mWidth || height != mHeight) {
            mWidth = width
            mHeight = height

            mYByteBuffer = ByteBuffer.allocateDirect(mWidth * mHeight)
            mUByteBuffer = ByteBuffer.allocateDirect(mWidth * mHeight / 4)
            mVByteBuffer = ByteBuffer.allocateDirect(mWidth * mHeight / 4)
            resetTextureState()
        }
        // Each plane is copied only if its bytes fit after iSrcPos. At 640x480 with iSrcPos 0, Y
        // needs 307200 bytes, U needs 384000 and V needs 460800. A plane that does not fit keeps
        // its previous contents.
        if (mYByteBuffer != null && mWidth * mHeight + iSrcPos <= paramArrayOfByte.size) {
            mYByteBuffer?.apply {
                position(0)
                put(paramArrayOfByte, iSrcPos, mWidth * mHeight)
                // Rewinding after put leaves the buffer ready for glTexImage2D and getSnapshot to
                // read from the start.
                position(0)
            }
        }
        if (mUByteBuffer != null && mWidth * mHeight + iSrcPos + mWidth * mHeight / 4 <= paramArrayOfByte.size) {
            mUByteBuffer?.apply {
                position(0)
                put(paramArrayOfByte, mWidth * mHeight + iSrcPos, mWidth * mHeight / 4)
                position(0)
            }
        }
        if (mVByteBuffer != null && mWidth * mHeight * 5 / 4 + iSrcPos + mWidth * mHeight / 4 <= paramArrayOfByte.size) {
            mVByteBuffer?.apply {
                position(0)
                put(paramArrayOfByte, iSrcPos + mWidth * mHeight * 5 / 4, mWidth * mHeight / 4)
                position(0)
            }
        }

    }

}
