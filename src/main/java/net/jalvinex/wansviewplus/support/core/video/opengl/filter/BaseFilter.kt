/*
 * Sets up the GL state for drawing a full-screen textured quad. It builds vertex and
 * texture-coordinate buffers, links one shader program from the base shader resources, and looks
 * up its attribute and three sampler locations. All of this runs in the constructor, so a GL
 * context must be current. onReady and onDrawFrame are empty hooks for subclasses.
 */
package net.jalvinex.wansviewplus.support.core.video.opengl.filter

import android.content.Context
import android.opengl.GLES20
import java.nio.FloatBuffer
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.video.opengl.compileShader
import net.jalvinex.wansviewplus.support.core.video.opengl.getFloatBuffer
import net.jalvinex.wansviewplus.support.core.video.opengl.linkProgram
import net.jalvinex.wansviewplus.support.core.video.opengl.readTextFileFromResource

open class BaseFilter(context: Context, private val mVertexSourceId: Int = 0, private val mFragmentSourceId: Int = 0) {

    var mVertexBuffer: FloatBuffer
    var mTextureBuffer: FloatBuffer
    var mProgramId: Int = 0
    var mWidth: Int = 0
    var mHeight: Int = 0
    var vPosition: Int = 0
    var vCoord: Int = 0
    val vTexture: IntArray = IntArray(3)

    init {
        // Four vertices of (x, y, z, w) with w = 1, ordered top-left, bottom-left, top-right,
        // bottom-right, so a four-vertex triangle strip covers all of clip space.
        val position = floatArrayOf(
            -1f, 1f, 0f, 1f,
            -1f, -1f, 0f, 1f,
            1f, 1f, 0f, 1f,
            1f, -1f, 0f, 1f
        )
        // GLES的纹理坐标系 是 [0,1]
        val coord = floatArrayOf(
            0f, 0f, 0f, 1f,
            0f, 1f, 0f, 1f,
            1f, 0f, 0f, 1f,
            1f, 1f, 0f, 1f
        )
        // Each coordinate pairs with the vertex at the same index, so the top-left vertex samples
        // t = 0, the first uploaded row, and the image is not flipped.
        mVertexBuffer = getFloatBuffer(position)
        mTextureBuffer = getFloatBuffer(coord)

        val vertexShader = compileShader(readTextFileFromResource(context, R.raw.base_vertex), GLES20.GL_VERTEX_SHADER)

        val fragmentShader = compileShader(readTextFileFromResource(context, R.raw.base_fragment), GLES20.GL_FRAGMENT_SHADER)

        mProgramId = linkProgram(vertexShader, fragmentShader)

        // 根据着色器程序得到shader中各个属性
        vPosition = GLES20.glGetAttribLocation(mProgramId, "vPosition")

        vCoord = GLES20.glGetAttribLocation(mProgramId, "vCoord")

        // Indices 0, 1 and 2 hold the Y, U and V sampler locations, in the order IotFilter binds
        // texture units 0, 1 and 2.
        vTexture[0] = GLES20.glGetUniformLocation(mProgramId, "Ytex")
        vTexture[1] = GLES20.glGetUniformLocation(mProgramId, "Utex")
        vTexture[2] = GLES20.glGetUniformLocation(mProgramId, "Vtex")
    }

    open fun onReady(width: Int, height: Int) {

    }

    open fun onDrawFrame(textureId: IntArray) {

    }
}
