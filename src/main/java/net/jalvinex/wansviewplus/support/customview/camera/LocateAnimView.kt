/*
 * Draws a crosshair marker that fades out: four corner brackets of a square around a center point,
 * plus thin lines from the brackets to the view edges, all drawn with an alpha derived from
 * progress. playAnimation shows the view fully opaque and, three seconds later through the view's
 * animation timer, calls restartAnimation. restartAnimation posts Choreographer frame callbacks
 * that raise progress over 500 ms until it reaches 1. A touch-down moves the center and starts
 * this sequence while clickAnimatable is true. Drawing, measuring and the reposition methods share
 * the center, and onMeasure fills it only while centerX is still zero.
 */
package net.jalvinex.wansviewplus.support.customview.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import unnamed.ObjectCopier

class LocateAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr), Choreographer.FrameCallback {
    /**
     * 0 is fully opaque and 1 is invisible; onDraw uses alpha = 255 * (1 - progress), so 0.25
     * gives 191.
     */
    private var progress = 0f
    private var startTime = 0L
    private var centerX = 0f
    private var centerY = 0f
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Fade length in milliseconds, kept as a Float so elapsed / duration yields fractions.
     */
    private val duration = 500f
    /**
     * Choreographer.getInstance belongs to the calling thread's looper, so the first use must
     * happen on a looper thread.
     */
    private val choreographer by lazy { createChoreographer() }
    private val maxRadius = ObjectCopier.dpToPx(26, context)
    /**
     * Half the side of the bracket square; onMeasure recomputes it from the width.
     */
    private var radius = maxRadius
    private val strokeWidth = ObjectCopier.dpToPx(2, context)
    private val thinStrokeWidth = ObjectCopier.dpToPx(1, context)
    private val paint by lazy { createPaint(context) }
    /**
     * Inside this lambda, this is the enclosing view.
     */
    private val animRunnable = Runnable {
        restartAnimation(this)
    }

    var clickAnimatable = true

    /**
     * Uses wall-clock time because startTime comes from currentTimeMillis, not frame time. The
     * first frame at or after 500 ms sets progress to 1 and stops, so the marker ends fully faded.
     */
    override fun doFrame(frameTimeNanos: Long) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - startTime < duration) {
            // After 125 ms, for example, progress is 125 / 500 = 0.25.
            progress = ((currentTime - startTime).toFloat().div(duration))
            invalidate()
            choreographer.postFrameCallback(this)
        } else {
            progress = 1f
            invalidate()
        }
    }

    /**
     * True during the three-second hold and the first 450 ms of the fade; once alpha drops to
     * about 25 the marker counts as finished.
     */
    fun isAnimating(): Boolean {
        return visibility == View.VISIBLE && progress < 0.9
    }

    /**
     * Makes the marker opaque at the new point but starts no timer.
     */
    fun resetCenter(cx: Float, cy: Float) {
        progress = 0f
        centerX = cx
        centerY = cy
        invalidate()
    }

    /**
     * Does nothing before the first measure, and requests no redraw.
     */
    fun centerInView() {
        if (viewWidth != 0) {
            centerX = viewWidth * 0.5f
            centerY = viewHeight * 0.5f
        }
    }

    /**
     * A center of (100, 50) scaled by 2 becomes (200, 100); no redraw is requested.
     */
    fun scaleCenter(scale: Float) {
        centerX *= scale
        centerY *= scale
    }

    fun playAnimation() {
        visibility = VISIBLE
        progress = 0f
        invalidate()
        // Clears the pending restart and frame chain, so repeated calls restart the three-second
        // hold instead of stacking animations.
        removeCallbacks(animRunnable)
        choreographer.removeFrameCallback(this)
        postOnAnimationDelayed(animRunnable, 3000)
    }

    fun playAt(cx: Float, cy: Float) {
        centerX = cx
        centerY = cy
        playAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.alpha = (255 * (1 - progress)).toInt()
        paint.strokeWidth = strokeWidth
        // Each square side becomes two corner pieces that leave the middle third open; outer ends
        // extend half a stroke so the corners meet squarely.
        canvas.drawLines(
                floatArrayOf(
                        centerX - radius - strokeWidth / 2, centerY - radius, centerX - radius / 3, centerY - radius,
                        centerX + radius / 3, centerY - radius, centerX + radius + strokeWidth / 2, centerY - radius,

                        centerX - radius - strokeWidth / 2, centerY + radius, centerX - radius / 3, centerY + radius,
                        centerX + radius / 3, centerY + radius, centerX + radius + strokeWidth / 2, centerY + radius,

                        centerX - radius, centerY - radius - strokeWidth / 2, centerX - radius, centerY - radius / 3,
                        centerX + radius, centerY - radius - strokeWidth / 2, centerX + radius, centerY - radius / 3,

                        centerX - radius, centerY + radius / 3, centerX - radius, centerY + radius + strokeWidth / 2,
                        centerX + radius, centerY + radius / 3, centerX + radius, centerY + radius + strokeWidth / 2), paint)
        paint.strokeWidth = thinStrokeWidth
        // Thin lines run from each edge up to the bracket square and leave its interior clear.
        canvas.drawLines(floatArrayOf(
                centerX, 0f, centerX, centerY - radius - strokeWidth / 2,
                centerX, centerY + radius + strokeWidth / 2, centerX, viewHeight.toFloat(),
                0f, centerY, centerX - radius - strokeWidth / 2, centerY,
                centerX + radius + strokeWidth / 2, centerY, viewWidth.toFloat(), centerY
        ), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        // Radius is min(26 dp, width / 12), floored at 3 dp; at 3x density with a width of 240 px,
        // that is min(78, 20) = 20 px.
        radius = maxRadius.coerceAtMost(measuredWidth / 12f).coerceAtLeast(ObjectCopier.dpToPx(3, context))
        // Zero means unset, so a center placed exactly at x = 0 is moved to the middle on the next
        // measure.
        if (centerX == 0f) {
            centerX = measuredWidth / 2f
            centerY = measuredHeight / 2f
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!clickAnimatable) {
            return super.onTouchEvent(event)
        }
        if (event?.action == MotionEvent.ACTION_DOWN) {
            centerX = event.x
            centerY = event.y
            playAnimation()
        }
        return super.onTouchEvent(event)
    }

    companion object {

        /**
         * Only drawLines is used, so the fill style has no effect, and onDraw overwrites the
         * stroke width on every frame.
         */
        private fun createPaint(context: Context) = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            color = ContextCompat.getColor(context, R.color.day_white)
            style = Paint.Style.FILL
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
        }

        private fun createChoreographer(): Choreographer {
            return Choreographer.getInstance()
        }

        private fun restartAnimation(lav: LocateAnimView) {
            // Removing the callback first keeps a single frame chain, and startTime is set before
            // the first frame reads it.
            lav.choreographer.removeFrameCallback(lav)
            lav.startTime = System.currentTimeMillis()
            lav.choreographer.postFrameCallback(lav)
        }
    }
}
