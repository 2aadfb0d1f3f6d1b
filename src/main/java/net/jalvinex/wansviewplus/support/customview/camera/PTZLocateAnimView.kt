/*
 * Draws a translucent rounded panel with a smaller rounded indicator inside it, and slides the
 * indicator to a position given as fractions of its free travel range. startLocateAnimation takes
 * the current position as the start, works out a pixel target and posts the view to the
 * Choreographer. doFrame then interpolates linearly over 500 ms, invalidating and reposting each
 * frame until the time runs out. Every pixel coordinate depends on the sizes set in onMeasure,
 * which fixes the height at 9/16 of the width and sizes the indicator from that width.
 */
package net.jalvinex.wansviewplus.support.customview.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Choreographer
import android.view.View
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import unnamed.DebugLog
import unnamed.DensityUtil
import unnamed.DpUtils

class PTZLocateAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Choreographer.FrameCallback {
    companion object {
        private fun obtainChoreographer(): Choreographer {
            return Choreographer.getInstance()
        }

        /**
         * One Paint is shared by both draw helpers, and each helper overwrites its color and alpha
         * before drawing.
         */
        private fun createPaint(context: Context): Paint {
            val paint = Paint()
            paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            paint.color = ContextCompat.getColor(context, R.color.day_gray_first)
            paint.style = Paint.Style.FILL
            paint.strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                context.resources.displayMetrics
            )
            return paint
        }
    }


    /**
     * 开始动画的时间，毫秒
     */
    private var startTime: Long = 0

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Set in onMeasure: the width is the view width divided by 3.5 and truncated, and the height
     * is 9/16 of that width.
     */
    private var indicatorWidth: Int = 0
    private var indicatorHeight: Int = 0

    /**
     * 动画的起始X位置
     */
    private var startX = 0F

    /**
     * 动画的起始Y位置
     */
    private var startY = 0F

    /**
     * 动画的终点X位置
     */
    private var targetX = 0F

    /**
     * 动画的终点Y位置
     */
    private var targetY = 0F

    /**
     * 动画当前的X位置
     */
    private var currentX = 0F

    /**
     * 动画当前的Y位置
     */
    private var currentY = 0F

    /**
     * Last fractions passed to startLocateAnimation; onMeasure uses them to place the indicator
     * when no position has been set yet.
     */
    private var scaleX = 0F
    private var scaleY = 0F

    private val paint: Paint by lazy {
        createPaint(context)
    }

    /**
     * Length in milliseconds, compared in doFrame against elapsed wall-clock time.
     */
    private val animDuration = 500f

    private val choreographer by lazy {
        obtainChoreographer()
    }

    private var cornerRadius = DensityUtil.dpToPx(context, 2)

    /**
     * The rectangle is centred on the current position using integer half-sizes. Alpha is set
     * after setColor because setColor replaces the alpha with the color's own.
     */
    private fun drawLocateIndicator(canvas: Canvas) {
        paint.color = ContextCompat.getColor(context, R.color.day_white)
        paint.alpha = 204
        val startX = currentX - indicatorWidth / 2
        val startY = currentY - indicatorHeight / 2
        val endX = currentX + indicatorWidth / 2
        val endY = currentY + indicatorHeight / 2
        canvas.drawRoundRect(startX, startY, endX, endY, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }

    /**
     * Fills the whole measured area and is drawn before the indicator so the indicator sits on
     * top.
     */
    private fun drawBackground(canvas: Canvas) {
        paint.color = ContextCompat.getColor(context, R.color.day_gray_first)
        paint.alpha = 204
        canvas.drawRoundRect(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
    }


    /**
     * Progress comes from System.currentTimeMillis, not frameTimeNanos. At 250 ms elapsed, per is
     * 0.5 and the indicator is halfway. Once 500 ms has passed it snaps to the target and does not
     * repost, which ends the frame chain.
     */
    override fun doFrame(frameTimeNanos: Long) {
        val timeDiff = (System.currentTimeMillis() - startTime).toFloat()
        if (timeDiff <= animDuration) {
            val per = timeDiff / animDuration
            currentX = startX + (targetX - startX) * per
            currentY = startY + (targetY - startY) * per
            invalidate()
            DebugLog.debug("PTZLocateAnimView", "doFrame: ${currentX}  $currentY")
            choreographer.postFrameCallback(this)
        } else {
            currentX = targetX
            currentY = targetY
            invalidate()
        }

    }

    /**
     * 启动位置更新动画
     */
    fun startLocateAnimation(scalePerX: Float, scalePerY: Float) {
        scaleX = scalePerX
        scaleY = scalePerY
        startX = currentX
        startY = currentY

        // Clears any pending callback so only one frame chain runs. Because the start is the
        // current position, a call made mid-flight carries on from where the indicator is.
        choreographer.removeFrameCallback(this)
        // With width 1080 and indicator 308, scalePerX 0.5 gives 0.5*772+154 = 540 (centred), and
        // 1.0 gives 926, whose right edge lands at 1080.
        targetX = scalePerX * (viewWidth - indicatorWidth) + indicatorWidth / 2
        targetY = scalePerY * (viewHeight - indicatorHeight) + indicatorHeight / 2
        startTime = System.currentTimeMillis()
        DebugLog.debug("PTZLocateAnimView", "moveLocationPer:$startX   $targetY  ->  $targetX  $targetY")
        choreographer.postFrameCallback(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawLocateIndicator(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Forces an exact height of min(width*9/16, screen height); a width of 1080 gives 607
        // unless the screen is shorter.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, DpUtils.getScreenHeight(context)), MeasureSpec.EXACTLY))
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        // For width 1080: 1080/3.5 = 308.57, so 308, and the height is 308*9/16 = 173.
        indicatorWidth = (viewWidth / 3.5).toInt()
        indicatorHeight = indicatorWidth * 9 / 16
        // A coordinate of exactly 0 counts as not yet placed, so it is computed from the stored
        // fractions; the start and target copy it so that no animation is pending.
        if (currentX == 0f) {
            currentX = (scaleX * (viewWidth - indicatorWidth) + indicatorWidth / 2)
        }
        if (currentY == 0f) {
            currentY = (scaleY * (viewHeight - indicatorHeight) + indicatorHeight / 2)
        }
        if (startX == 0f) {
            startX = currentX
        }
        if (startY == 0f) {
            startY = currentY
        }
        if (targetX == 0f) {
            targetX = currentX
        }
        if (targetY == 0f) {
            targetY = currentY
        }
    }

}
