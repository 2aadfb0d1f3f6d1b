/*
 * An image view that draws a resizable rectangle over its picture so the user can pick a region by
 * dragging it. onMeasure sizes srcRect to the whole view, and onDraw dims that area in an
 * offscreen layer, punches targetRect through it, then strokes the frame and corner ticks.
 * onTouchEvent classifies the ACTION_DOWN point with judgeArea; each later ACTION_MOVE then moves
 * one corner or the whole rectangle by the delta since the previous event, clamped to the view and
 * a minimum size. Drag steps and both reset methods redraw and pass a copy of targetRect to the
 * listener, but setArea only redraws.
 */
package net.jalvinex.wansviewplus.support.customview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import unnamed.DensityUtil

class AreaSelectionImageView: AppCompatImageView {

    enum class TouchArea {  LT, RT, LB, RB, IN, OUT }

    private var mPaint = Paint()
    private var lastX = 0f
    private var lastY = 0f
    private var mWidth = 0
    private var mHeight = 0
    private var frameColor = 0

    private var selectedColor = 0
    private var unselectedColor = 0
    private var lineWidth = 0f
    private var lineCornerWidth = 0f
    private var cornerTouchRadius = 0f
    /**
     * Smallest width and height a corner drag may leave targetRect; the IN move keeps the current
     * size, and setArea does not check against it.
     */
    private var minTargetWidth = 0
    private var areaChangedListener:((RectF) -> Unit)? = null
    /**
     * Set on ACTION_DOWN and kept for the whole gesture, so a drag keeps acting on the same corner
     * even after the finger leaves that corner's circle.
     */
    private var touchArea = TouchArea.OUT

    private var srcRect = RectF()
    /**
     * Starts as an all-zero rectangle, so nothing is punched through until setArea, resetArea or
     * resetAreaCenter gives it a size.
     */
    private var targetRect = RectF()
    /**
     * With DST_ATOP the result takes the source alpha, so with the default transparent
     * selectedColor the dim layer is cleared inside targetRect and the image shows there undimmed.
     */
    private var xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val array: TypedArray = context.obtainStyledAttributes(
                attrs, R.styleable.AreaSelectionImageView, defStyleAttr, 0)
        frameColor = array.getColor(R.styleable.AreaSelectionImageView_frame_color, ContextCompat.getColor(context, R.color.colorPrimary))
        selectedColor = array.getColor(R.styleable.AreaSelectionImageView_selected_color, ContextCompat.getColor(context, R.color.transparent))
        unselectedColor = array.getColor(R.styleable.AreaSelectionImageView_unselected_color, ContextCompat.getColor(context, R.color.white_40_per))
        // The TypedArray must be recycled once the three colors are read, before init runs.
        array.recycle()

        init()
    }

    private fun init() {
        mPaint.flags = Paint.DITHER_FLAG
        lineWidth = DensityUtil.dpToPx(context, 1).toFloat()
        lineCornerWidth = DensityUtil.dpToPx(context, 2).toFloat()
        cornerTouchRadius = DensityUtil.dpToPx(context, 24).toFloat()
        // At twice the radius, the touch circles of two neighbouring corners only just meet at the
        // smallest size, so a press can still tell them apart.
        minTargetWidth = (2 * cornerTouchRadius).toInt()
    }

    /**
     * Corners are tested as squared distance against the squared radius, which avoids a square
     * root, and in the order LT, RT, LB, RB, so the earlier corner wins where circles overlap. For
     * example, with targetRect (100,100,400,300) and a radius of 72, a press at (150,120) gives
     * 2500+400=2900 < 5184, which is LT, while (250,200) is no corner and falls strictly inside,
     * giving IN.
     */
    private fun judgeArea(x: Float, y: Float): TouchArea {
        val tl = targetRect.left
        val tt = targetRect.top
        val tr = targetRect.right
        val tb = targetRect.bottom
        if ((tl - x) * (tl - x) + (tt - y) * (tt - y) < cornerTouchRadius * cornerTouchRadius) return TouchArea.LT
        if ((tr - x) * (tr - x) + (tt - y) * (tt - y) < cornerTouchRadius * cornerTouchRadius) return TouchArea.RT
        if ((tl - x) * (tl - x) + (tb - y) * (tb - y) < cornerTouchRadius * cornerTouchRadius) return TouchArea.LB
        if ((tr - x) * (tr - x) + (tb - y) * (tb - y) < cornerTouchRadius * cornerTouchRadius) return TouchArea.RB
        if (x > tl && x < tr && y > tt && y < tb) return TouchArea.IN
        return TouchArea.OUT
    }

    private fun notifyAreaChanged() {
        // A copy is sent so the listener cannot change targetRect through the object it receives.
        areaChangedListener?.invoke(RectF(targetRect))
    }

    /**
     * Edges left out keep their current value, so each corner case passes only the two edges it
     * moves; the values are written as given, with no ordering check.
     */
    private fun setWithListener(
            target: RectF,
            left: Float = target.left,
            top: Float = target.top,
            right: Float = target.right,
            bottom: Float = target.bottom
    ) {
        target.left = left
        target.top = top
        target.right = right
        target.bottom = bottom
        invalidate()
        notifyAreaChanged()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The offscreen layer makes DST_ATOP combine only with the dim fill, not with the image
        // drawn by super.onDraw; restoreToCount then lays the finished layer over the image.
        val layerId = canvas.saveLayer(srcRect, mPaint, Canvas.ALL_SAVE_FLAG)
        mPaint.color = unselectedColor
        mPaint.style = Paint.Style.FILL
        canvas.drawRect(srcRect, mPaint)

        mPaint.color = selectedColor
        mPaint.style = Paint.Style.FILL
        mPaint.xfermode = xfermode
        canvas.drawRect(targetRect, mPaint)

        // The xfermode is cleared so the frame strokes draw normally instead of being composited
        // like the fill.
        mPaint.xfermode = null
        mPaint.color = frameColor
        mPaint.strokeWidth = lineWidth
        mPaint.style = Paint.Style.STROKE
        canvas.drawRect(targetRect, mPaint)

        mPaint.color = frameColor
        mPaint.strokeWidth = lineCornerWidth
        mPaint.style = Paint.Style.STROKE

        // Each corner gets one vertical and one horizontal tick 16 dp long, drawn with the thicker
        // stroke. They are offset inward by lineWidth at the matching corner.
        val cornerLen = DensityUtil.dpToPx(context, 16)
        val tl = targetRect.left
        val tr = targetRect.right
        val tt = targetRect.top
        val tb = targetRect.bottom
        canvas.drawLine(tl + lineWidth, tt, tl + lineWidth, tt + cornerLen, mPaint)
        canvas.drawLine(tl, tt + lineWidth, tl + cornerLen, tt + lineWidth, mPaint)
        canvas.drawLine(tl + lineWidth, tb, tl + lineWidth, tb - cornerLen, mPaint)
        canvas.drawLine(tl, tb - lineWidth, tl + cornerLen, tb - lineWidth, mPaint)
        canvas.drawLine(tr - lineWidth, tt, tr - lineWidth, tt + cornerLen, mPaint)
        canvas.drawLine(tr, tt + lineWidth, tr - cornerLen, tt + lineWidth, mPaint)
        canvas.drawLine(tr - lineWidth, tb, tr - lineWidth, tb - cornerLen, mPaint)
        canvas.drawLine(tr, tb - lineWidth, tr - cornerLen, tb - lineWidth, mPaint)
        canvas.restoreToCount(layerId)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
        mHeight= measuredHeight
        // Only srcRect follows the new size; targetRect keeps its old coordinates.
        srcRect.set(0f, 0f, mWidth.toFloat(), mHeight.toFloat())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            val x = this.x
            val y = this.y
            when(action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = x
                    lastY = y
                    touchArea = judgeArea(lastX, lastY)
                    // Returning true on ACTION_DOWN is what makes the view receive the following
                    // MOVE and UP events.
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    lastX = 0f
                    lastY = 0f
                    touchArea = TouchArea.OUT
                }
                MotionEvent.ACTION_MOVE -> {
                    // The deltas are measured from the previous event, not from ACTION_DOWN,
                    // because lastX and lastY are updated after every move.
                    val dx = x - lastX
                    val dy = y - lastY

                    when(touchArea) {
                        TouchArea.LT -> {
                            // The view bound is applied last, so it wins when the area is too
                            // small for the minimum size. The same holds for the other corners'
                            // bounds against the view size.
                            val left = (targetRect.left + dx)
                                    .coerceAtMost(targetRect.right - minTargetWidth).coerceAtLeast(0f)

                            val top = (targetRect.top + dy)
                                    .coerceAtMost(targetRect.bottom - minTargetWidth).coerceAtLeast(0f)

                            // Example with targetRect (100,100,400,300) and minTargetWidth 144: dx
                            // = -150 gives left = -50, which is under the 256 cap and then raised
                            // to 0; dy = 180 gives top = 280, which is capped at 300 - 144 = 156.
                            setWithListener(targetRect, left = left, top = top)
                        }
                        TouchArea.RT -> {
                            val top = (targetRect.top + dy)
                                    .coerceAtMost(targetRect.bottom - minTargetWidth).coerceAtLeast(0f)

                            // The right edge is first held at least minTargetWidth past left, then
                            // capped at the view width.
                            val right = (targetRect.right + dx)
                                    .coerceAtLeast(targetRect.left + minTargetWidth)
                                    .coerceAtMost(mWidth.toFloat())

                            setWithListener(targetRect, top = top, right = right)
                        }
                        TouchArea.LB -> {
                            val left = (targetRect.left + dx)
                                    .coerceAtMost(targetRect.right - minTargetWidth).coerceAtLeast(0f)

                            val bottom = (targetRect.bottom + dy)
                                    .coerceAtLeast(targetRect.top + minTargetWidth)
                                    .coerceAtMost(mHeight.toFloat())

                            setWithListener(targetRect, left = left, bottom = bottom)
                        }
                        TouchArea.RB -> {
                            val right = (targetRect.right + dx)
                                    .coerceAtLeast(targetRect.left + minTargetWidth)
                                    .coerceAtMost(mWidth.toFloat())

                            val bottom = (targetRect.bottom + dy)
                                    .coerceAtLeast(targetRect.top + minTargetWidth)
                                    .coerceAtMost(mHeight.toFloat())

                            setWithListener(targetRect, right = right, bottom = bottom)
                        }
                        TouchArea.IN -> {
                            // Move the whole area only along axes where it stays inside the view
                            val newLeft = if (targetRect.left + dx < 0 || targetRect.right + dx > mWidth) 0f else dx
                            // An axis whose shift would cross an edge is not moved at all. In a
                            // 300×300 view, the rectangle (0,50,200,150) with dx = -10 and dy = 20
                            // stays put horizontally and moves down by 20.
                            val newTop = if (targetRect.top + dy < 0 || targetRect.bottom + dy > mHeight) 0f else dy
                            targetRect.offset(newLeft, newTop)
                            invalidate()
                            notifyAreaChanged()
                        }
                        TouchArea.OUT -> {
                        }
                    }

                    // Updated even for OUT, so the deltas stay relative to the latest event.
                    lastX = x
                    lastY = y
                    return true
                }
                else -> {
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun resetArea() {
        // Uses the measured size, so before the first measure this sets an empty rectangle at the
        // origin.
        setWithListener(
                targetRect,
                0f, 0f,
                mWidth.toFloat(), mHeight.toFloat())
    }

    fun resetAreaCenter() {
        // Selects the middle half of the view on each axis; for example, 800×600 gives
        // (200,150,600,450).
        setWithListener(
                targetRect,
                mWidth / 4f, mHeight / 4f,
                mWidth / 4f * 3, mHeight / 4f * 3)
    }

    fun setArea(rectF: RectF) {
        // Values are copied in as given, without clamping and without calling the listener.
        targetRect.set(rectF)
        invalidate()
    }

    /**
     * Returns the live instance, so a caller that changes it changes the drawn area without
     * triggering a redraw.
     */
    fun getTargetRect(): RectF = targetRect

    fun setOnAreaChangedListener(listener: ((RectF) -> Unit)?) {
        areaChangedListener = listener
    }
}
