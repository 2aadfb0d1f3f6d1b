/*
 * A GLSurfaceView that draws through its own AjcRender on GLES 2.0 and sizes itself to the aspect
 * ratio of the incoming video. Callers report each frame's size through setVideoFrameSize, which
 * stores it, fixes the surface buffer to that size and requests a new layout. onMeasure then fits
 * the stored ratio inside the space the parent offers.
 */
package net.jalvinex.wansviewplus.support.core.video.opengl

import android.content.Context
import android.graphics.PixelFormat
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.View

import java.util.Objects

class AjcGLSurfaceView(context: Context?, attrs: AttributeSet?) : GLSurfaceView(context, attrs) {

    val mRender: AjcRender
    private var mVideoWidth: Int = 0
    private var mVideoHeight:Int = 0

    init {
        setEGLContextClientVersion(2)
        // 8 bits per RGBA channel, a 16-bit depth buffer and no stencil, matching the RGBA_8888
        // surface format set next.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        holder.setFormat(PixelFormat.RGBA_8888)
        mRender = AjcRender(Objects.requireNonNull(getContext()))
        setRenderer(mRender)
        renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
    }

    fun setVideoFrameSize(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            // Only a real change triggers setFixedSize and a relayout, so reporting the same size
            // on every frame costs nothing; sizes of zero or below are ignored.
            if (mVideoWidth != width || mVideoHeight != height) {
                mVideoWidth = width
                mVideoHeight = height
                this.holder.setFixedSize(mVideoWidth, mVideoHeight)
                requestLayout()
            }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            if (widthSize != 0 && heightSize != 0) {
                // For example, with 1280x720 video the ratio is about 1.778. Given 1080x1920, the
                // height becomes 607, which fits, so the view measures 1080x607. Given 1920x800,
                // the computed height of 1080 is too tall, so the height is capped at 800 and the
                // width becomes 1422.
                val ratio = mVideoWidth.toFloat() / mVideoHeight
                // 宽度相等，算出合适的高度
                heightSize = (widthSize / ratio).toInt()
                if (heightSize > View.MeasureSpec.getSize(heightMeasureSpec)) {
                    // 高度相等，算出合适的宽度
                    heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
                    widthSize = (heightSize * ratio).toInt()
                }
                setMeasuredDimension(widthSize, heightSize)
            } else {
                // An unspecified (zero) width or height leaves sizing to GLSurfaceView's default
                // measurement.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
