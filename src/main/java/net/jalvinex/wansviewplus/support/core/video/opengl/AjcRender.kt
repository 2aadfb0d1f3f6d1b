/*
 * A renderer, run on the GL thread, that hands drawing, resizing and snapshots to an IotFilter
 * created once the surface exists. Until onSurfaceCreated has run, writeSample only records the
 * frame size and getSnapshot returns -1. onSurfaceCreated also generates the three texture names
 * that onDrawFrame passes to the filter on every frame.
 */
package net.jalvinex.wansviewplus.support.core.video.opengl

import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import net.jalvinex.wansviewplus.support.core.video.opengl.filter.IotFilter

class AjcRender : GLSurfaceView.Renderer {

    private var iotFilter: IotFilter? = null
    private val context: Context
    private val mTextureID = IntArray(3)

    // 视频帧实际宽高
    var width: Int = 0
        private set
    var height: Int = 0
        private set

    constructor(context: Context) {
        this.context = context
    }


    fun getSnapshot(bytBuf: ByteArray?): Int {
        return if (iotFilter != null) {
            this.iotFilter!!.getSnapshot(bytBuf)
        } else -1
    }

    override fun onDrawFrame(gl: GL10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        if (iotFilter != null) {
            this.iotFilter!!.onDrawFrame(mTextureID)
        }

    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        if (iotFilter != null) {
            this.iotFilter!!.onReady(width, height)
        }
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glGenTextures(mTextureID.size, mTextureID, 0)
        // Each surface creation replaces the filter with a new one, alongside freshly generated
        // texture names.
        iotFilter = IotFilter(context)
    }

    /**
     * The frame size is recorded even before a filter exists; once one does, a null buffer throws
     * at the non-null assertion.
     */
    fun writeSample(buffer: ByteArray?, srcPos: Int, width: Int, height: Int) {
        this.height = height
        this.width = width
        if (iotFilter != null) {
            iotFilter!!.writeSample(buffer!!, srcPos, width, height)
        }
    }


}
