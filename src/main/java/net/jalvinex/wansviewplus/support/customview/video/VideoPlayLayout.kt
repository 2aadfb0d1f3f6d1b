/*
 * Hosts a video in a frame whose height is 9/16 of its width, capped at screen height, that can be
 * dragged inside its parent and can animate its content scroll. When floatAble is on,
 * onInterceptTouchEvent takes each gesture from its down event, and onTouchEvent moves the frame
 * with the finger, clamped to the parent, treating a quick release as a click. smoothScrollTo and
 * the two post methods drive scrollX and scrollY through one Scroller that computeScroll steps,
 * and none of them scroll while movable is false. An optional stroke is drawn over the children
 * along the measured bounds.
 */
package net.jalvinex.wansviewplus.support.customview.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import unnamed.DpUtils
import unnamed.dp2px

class VideoPlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Created on first use and shared by smoothScrollTo, computeScroll and the posted reset and
     * scale helpers, which abort any running animation before jumping.
     */
    private val scroller: Scroller by lazy { createScroller(context) }
    private val strokePaint: Paint by lazy { createStrokePaint(context) }
    private var touchDownX = 0F
    private var touchDownY = 0F
    /**
     * Time of the last down event, compared on release to tell a tap from a drag.
     */
    private var touchDownTime = 0L
    /**
     * Set to the measured size in onMeasure so the stroke traces the frame's edge.
     */
    private val strokeBounds = Rect()

    //是否可以触摸移动
    var floatAble = true
        set(value) {
            field = value
            // One pixel of padding leaves the stroke background showing around the children. The
            // property initializer does not run this setter, so padding and background change only
            // once floatAble is assigned.
            if (value) {
                setPadding(1, 1, 1, 1)
                background = ContextCompat.getDrawable(context, R.drawable.shape_white_player_stroke)
            } else {
                setPadding(0, 0, 0, 0)
                background = ColorDrawable(ContextCompat.getColor(context, R.color.black))
            }
            invalidate()
        }

    //是否可以滑动
    var movable = true

    //是否显示边框
    var showStroke = false
        set(value) {
            field = value
            invalidate()
        }

    override fun computeScroll() {
        super.computeScroll()
        // While movable is false the Scroller still advances here, but its offsets are not applied
        // and no further frame is requested.
        if (scroller.computeScrollOffset()) {
            if (movable) {
                scrollTo(scroller.currX, scroller.currY)
                postInvalidate()
            }
        }
    }

    private fun requestParentsDisallowIntercept(disAllow: Boolean) {
        var p = parent
        while (p != null) {
            p.requestDisallowInterceptTouchEvent(disAllow)
            p = p.parent
        }
    }

    fun postResetScroll() {
        if (!movable) return
        post {
            resetScroll(this)
        }
    }

    fun postScaleScroll(scaleFactor: Float) {
        if (!movable) return
        post {
            scaleScroll(this, scaleFactor)
        }
    }

    fun smoothScrollTo(fx: Int, fy: Int) {
        if (!movable) return
        val dx: Int = scrollX
        val dy: Int = scrollY
        // The target is the negated argument: from scrollX 0, fx 100 ends at scrollX -100 after
        // 1000 ms, with computeScroll applying each step.
        scroller.startScroll(dx, dy, -fx - dx, -fy - dy, 1000)
        invalidate()
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (showStroke) canvas.drawRect(strokeBounds, strokePaint)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Claiming the down event routes the whole gesture to onTouchEvent, so children get no
        // touches while floating.
        if (ev?.action == MotionEvent.ACTION_DOWN && floatAble) {
            requestParentsDisallowIntercept(true)
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A width of 1080 gives 1080 * 9 / 16 = 607 after integer division, then the result is
        // capped at screen height.
        val height = (MeasureSpec.getSize(widthMeasureSpec) * 9 / 16)
            .coerceAtMost(DpUtils.getScreenHeight(context))
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        strokeBounds.set(0, 0, measuredWidth, measuredHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!floatAble) {
            return super.onTouchEvent(event)
        }
        val p = parent as View
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                requestParentsDisallowIntercept(true)
                touchDownX = event.x
                touchDownY = event.y
                touchDownTime = System.currentTimeMillis()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Offsets are measured from the down point in this view's own coordinates.
                val diffX = event.x - touchDownX
                val diffY = event.y - touchDownY
                // Each edge is clamped so the frame stays inside the parent at its own size:
                // parent width 1000, width 400, left 700 and diffX 50 give left 600 and right
                // 1000.
                layout(
                    (left + diffX).toInt().coerceAtMost(p.width - width).coerceAtLeast(0),
                    (top + diffY).toInt().coerceAtMost(p.height - height).coerceAtLeast(0),
                    (right + diffX).toInt().coerceAtMost(p.width).coerceAtLeast(width),
                    (bottom + diffY).toInt().coerceAtMost(p.height).coerceAtLeast(height),

                    )
            }
            MotionEvent.ACTION_UP -> {
                requestParentsDisallowIntercept(false)
                // Only a release under 100 ms after the down event counts as a click; longer
                // presses and drags do not.
                if (System.currentTimeMillis() - touchDownTime < 100L) {
                    performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                requestParentsDisallowIntercept(false)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    companion object {
        fun createScroller(context: Context) = Scroller(context)

        private fun resetScroll(frame: VideoPlayLayout) {
            if (!frame.scroller.isFinished) {
                frame.scroller.abortAnimation()
            }
            frame.scrollTo(0, 0)
        }

        //按比例返回
        private fun scaleScroll(frame: VideoPlayLayout, scaleFactor: Float) {
            if (!frame.scroller.isFinished) {
                frame.scroller.abortAnimation()
            }
            // Scales the current offset, so scrollX -100 with factor 0.5 becomes -50.
            frame.scrollTo((frame.scrollX * scaleFactor).toInt(), (frame.scrollY * scaleFactor).toInt())
        }

        private fun createStrokePaint(context: Context): Paint {
            return Paint().apply {
                flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
                style = Paint.Style.STROKE
                strokeWidth = context.dp2px(4).toFloat()
                color = ContextCompat.getColor(context, R.color.colorPrimary)
            }
        }
    }

}
