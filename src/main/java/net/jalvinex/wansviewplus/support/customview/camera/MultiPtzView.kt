/*
 * Draws a pan/tilt direction pad with arrow icons around a central switch button, and turns
 * touches on it into direction callbacks. onSizeChanged derives every radius, rectangle and
 * gradient from the view size, and onDraw and onTouchEvent both read that shared geometry. A
 * touch-down either toggles currentIndex (inside switchRect) or picks one direction from the touch
 * angle. That direction stays fixed until ACTION_UP or ACTION_CANCEL resets it and calls onStop.
 * touchListener.canTouch() gates both input handling and arrow highlighting.
 */
package net.jalvinex.wansviewplus.support.customview.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import net.jalvinex.wansviewplus.R
import unnamed.DensityUtil
import kotlin.math.pow
import kotlin.math.sqrt

class MultiPtzView : View {
    /**
     * Inset applied on each side of switchRect, so the switch icon is drawn smaller than the white
     * switch circle; the value comes from DensityUtil.dp2px of DEFAULT_SIZE.
     */
    var padding = DensityUtil.dp2px(context, DEFAULT_SIZE)

    /**
     * True only between a touch-down on a direction and the matching up/cancel (or a
     * disabled-touch event); onDraw uses it to choose the gradient paint for the pad background.
     */
    private var pressed = false
    private lateinit var fillPaint: Paint
    private lateinit var pressedPaint: Paint
    private lateinit var highlightPaint: Paint
    private lateinit var switchPaint: Paint
    /**
     * All four gradients stay null until onSizeChanged builds them from the measured size; onDraw
     * assigns one of them to highlightPaint while a direction is pressed.
     */
    private var topGradient: LinearGradient? = null
    private var bottomGradient: LinearGradient? = null
    private var leftGradient: LinearGradient? = null
    private var rightGradient: LinearGradient? = null

    private val fillColor = ContextCompat.getColor(context, R.color.wv_direction_paint2)

    private var viewWidth = 0
    private var viewHeight = 0
    private var sideWidth = 0

    /**
     * Layout mode: 1 is a round pad with all four arrows, 2 is a horizontal pill with left/right
     * only, 3 is a vertical pill with up/down only; any other value is stored as 1.
     */
    var type = 1
        set(value) {
            field = if (value == 2 || value == 3) value else 1
            invalidate()
        }

    /**
     * Direction chosen at ACTION_DOWN; moves do not change it, and up/cancel resets it to CENTER.
     */
    private var direction = Dir.CENTER
    private var pressedDir = Dir.CENTER
    private var lastDirection = Dir.CENTER
    /**
     * A null touchListener counts as disabled, so without a listener every touch is swallowed and
     * no direction is ever pressed.
     */
    private fun isTouchEnabled() = touchListener?.canTouch() == true
    /**
     * Selects which switch bitmap is shown (0 gives switch1, anything else gives switch2); touch
     * toggles it between 0 and 1.
     */
    var currentIndex: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var onPtzSelectChangeListener: PtzSelectListener? = null

    enum class Dir {
        Left, Right, Top, Bottom, CENTER, NONE
    }

    /**
     * Receives the new currentIndex right after a tap on the switch button has toggled it.
     */
    interface PtzSelectListener {
        fun onSelect(index: Int)
    }

    var touchListener: PtzTouchListener? = null

    /**
     * Paints a white disc and then the current switch bitmap scaled into switchRect; the caller
     * passes viewHeight / 2 for both center coordinates, which matches the view center only when
     * width equals height.
     */
    fun drawSwitchButton(centerX: Float, centerY: Float, canvas: Canvas, paint: Paint, switchRect: RectF, radius: Float) {
        paint.color = Color.WHITE
        canvas.drawCircle(centerX, centerY, radius, paint)
        paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        canvas.drawBitmap(if (currentIndex == 0) switch1 else switch2, null, switchRect, paint)
    }

    /**
     * For types 2 and 3, centerX/centerY are used as the corner radii of the rounded rect; onDraw
     * passes viewHeight / 2 for both, which gives a pill whose ends are fully round. Other types
     * draw a circle of the given radius, and a null rect or radius draws nothing.
     */
    private fun drawShape(centerX: Float, centerY: Float, canvas: Canvas, paint: Paint, rect: RectF?, radius: Float?, type: Int) {
        when (type) {
            2 -> if (rect != null) {
                canvas.drawRoundRect(rect, centerX, centerY, paint)
            }
            3 -> if (rect != null) {
                canvas.drawRoundRect(rect, centerX, centerY, paint)
            }
            else -> if (radius != null) {
                canvas.drawCircle(centerX, centerY, radius, paint)
            }
        }
    }

    // index 0: primary tint, index 1: gray tint
    private fun loadDirectionBitmaps(origin: Int): Array<Bitmap>? {
        // A resource id of -1 yields null; onDraw dereferences all four direction arrays with !!,
        // so each must load successfully.
        if (origin == -1) {
            return null
        }
        // The same drawable is rendered twice at its intrinsic size, first with the primary tint
        // into bitmap and then with the gray tint into secondBitmap.
        val vectorDrawable = VectorDrawableCompat.create(context.resources, origin, context.theme) ?: return null
        vectorDrawable.setTint(ContextCompat.getColor(context, R.color.colorPrimary))
        var bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        var canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        vectorDrawable.setTint(ContextCompat.getColor(context, R.color.day_gray_third))
        var secondBitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        // The canvas is retargeted to secondBitmap so the first bitmap keeps its primary-tinted
        // pixels.
        canvas.setBitmap(secondBitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return arrayOf(bitmap, secondBitmap)
    }

    /**
     * Geometry in pixels, all zero until the first onSizeChanged; integer division means, for a
     * 240-pixel height, radius 120, buttonSize 80, innerRadius 45 and switchRadius 30.
     */
    private var centerX = 0
    private var centerY = 0
    private var radius = 0
    private var buttonSize = 0
    private var outerRadius = 0
    private var innerRadius = 0
    private var switchRadius = 0

    /**
     * Called from the constructor body, after the property initializers (including the bitmap
     * loading) have run.
     */
    private fun initPaints() {
        val style = Paint.Style.FILL
        fillPaint = Paint()
        fillPaint.style = style
        fillPaint.isAntiAlias = true
        pressedPaint = Paint()
        pressedPaint.color = fillColor
        pressedPaint.style = style
        pressedPaint.isAntiAlias = true
        switchPaint = Paint()
        switchPaint.style = style
        switchPaint.isAntiAlias = true
        // shader is assigned per direction in onDraw
        highlightPaint = Paint()
    }

    /**
     * The edges count as inside; this is a rectangle test, so corners of switchRect outside the
     * drawn white circle still toggle the switch.
     */
    private fun isInside(switchRect: RectF, x: Float, y: Float): Boolean {
        return x >= switchRect.left && x <= switchRect.right && y >= switchRect.top && y <= switchRect.bottom
    }

    /**
     * Returns 315 (right), 135 (left), 45 (bottom) or 225 (top) as codes that onTouchEvent maps to
     * Dir, or -1 when the point is outside the ring or in a band the current type hides.
     */
    private fun getTouchDirection(x: Float, y: Float): Int {
        val d = sqrt(
                (x - centerX).pow(2) +
                        (y - centerY).pow(2)
        )
        // Points nearer than innerRadius (3/16 of the height) fall through here, so the gap
        // between switchRect and the ring reacts to nothing.
        if (d > outerRadius || d < innerRadius) {
            return -1
        }
        // Slope of the touch relative to the center. Example on a 300x200 view: center (150,100),
        // touch (230,110) gives d ≈ 80.6 within 36..100 and k = 0.125, which is horizontal with dx
        // > 0, so 315. A touch straight above or below the center gives an infinite k and lands in
        // the vertical band.
        val k = (y - centerY) / (x - centerX)
        if (k.toDouble() >= -1.0 && k.toDouble() < 1.0) {
            if (type == 1 || type == 2) {
                return if (x - centerX > 0) 315 else 135
            }
        }
        // A slope of exactly 1 satisfies neither band and returns -1; screen y grows downward, so
        // y > centerY maps to bottom (45).
        if (k > 1 || k < -1) {
            if (type == 1 || type == 3) {
                return if (y - centerY > 0) 45 else 225
            }
        }
        return -1
    }

    /**
     * Draws the background shape, the switch button and the arrows in that order, so the arrows
     * and switch sit on top of the highlighted background.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(0)
        // draw the pad background
        var paint = pressedPaint
        // Both branches draw the same shape; pressing only swaps the plain fill for highlightPaint
        // carrying the gradient of the pressed direction.
        if (pressed) {
            paint = when (direction) {
                Dir.Left -> {
                    highlightPaint.apply { shader = leftGradient }
                }
                Dir.Right -> {
                    highlightPaint.apply { shader = rightGradient }
                }
                Dir.Top -> {
                    highlightPaint.apply { shader = topGradient }
                }
                Dir.Bottom -> {
                    highlightPaint.apply { shader = bottomGradient }
                }
                else -> {
                    pressedPaint
                }
            }
            // For type 2 the band is the full width and half the height, vertically centered; for
            // type 3 it is half the width and the full height, horizontally centered. For type 1,
            // arrowRect is ignored.
            when (type) {
                2 -> arrowRect.set(0f, viewHeight / 4f, viewWidth * 1f, viewHeight / 4f + centerY)
                3 -> arrowRect.set(0f + viewWidth / 4f, 0f, viewWidth / 4f + centerX, viewHeight * 1f)
            }
            drawShape(viewHeight / 2f, viewHeight / 2f, canvas, paint, arrowRect, radius.toFloat(), type)
        } else {
            when (type) {
                2 -> arrowRect.set(0f, viewHeight / 4f, viewWidth * 1f, viewHeight / 4f + centerY)
                3 -> arrowRect.set(0f + viewWidth / 4f, 0f, viewWidth / 4f + centerX, viewHeight * 1f)
            }
            drawShape(viewHeight / 2f, viewHeight / 2f, canvas, paint, arrowRect, radius.toFloat(), type)
        }
        drawSwitchButton(viewHeight / 2f, viewHeight / 2f, canvas, switchPaint, switchRect, switchRadius.toFloat())

        // draw direction bitmap
        var topBit = upBitmaps!![1]
        var bottomBit = downBitmaps!![1]
        var rightBit = rightBitmaps!![1]
        var leftBit = leftBitmaps!![1]
        // Index 0 is the primary-tinted arrow and index 1 the gray one; only the arrow matching
        // the held direction is highlighted, and only while touch is enabled.
        if (isTouchEnabled()) {
            when (direction) {
                Dir.Left -> {
                    topBit = upBitmaps!![1]
                    bottomBit = downBitmaps!![1]
                    rightBit = rightBitmaps!![1]
                    leftBit = leftBitmaps!![0]
                }
                Dir.Right -> {
                    topBit = upBitmaps!![1]
                    bottomBit = downBitmaps!![1]
                    rightBit = rightBitmaps!![0]
                    leftBit = leftBitmaps!![1]
                }
                Dir.Top -> {
                    topBit = upBitmaps!![0]
                    bottomBit = downBitmaps!![1]
                    rightBit = rightBitmaps!![1]
                    leftBit = leftBitmaps!![1]
                }
                Dir.Bottom -> {
                    topBit = upBitmaps!![1]
                    bottomBit = downBitmaps!![0]
                    rightBit = rightBitmaps!![1]
                    leftBit = leftBitmaps!![1]
                }
                else -> {
                    topBit = upBitmaps!![1]
                    bottomBit = downBitmaps!![1]
                    rightBit = rightBitmaps!![1]
                    leftBit = leftBitmaps!![1]
                }
            }
        }
        // Each arrow is centered h/12 inside the pad edge and drawn in a box of 24 dp per side;
        // for h = 240 the left arrow is centered at centerX − 120 + 20 = centerX − 100.
        if (type == 1 || type == 2) {
            rectTemp.set(centerX - radius + (radius - buttonSize) / 2 - DensityUtil.dp2px(context, 12), centerY - DensityUtil.dp2px(context, 12),
                    centerX - radius + (radius - buttonSize) / 2 + DensityUtil.dp2px(context, 12), centerY + DensityUtil.dp2px(context, 12))
            canvas.drawBitmap(leftBit, null, rectTemp, fillPaint)

            rectTemp.set(centerX + radius - (radius - buttonSize) / 2 - DensityUtil.dp2px(context, 12), centerY - DensityUtil.dp2px(context, 12),
                    centerX + radius - (radius - buttonSize) / 2 + DensityUtil.dp2px(context, 12), centerY + DensityUtil.dp2px(context, 12))
            canvas.drawBitmap(rightBit, null, rectTemp, fillPaint)
        }
        if (type == 1 || type == 3) {
            rectTemp.set(centerX - DensityUtil.dp2px(context, 12), centerY - radius + (radius - buttonSize) / 2 - DensityUtil.dp2px(context, 12),
                    centerX + DensityUtil.dp2px(context, 12), centerY - radius + (radius - buttonSize) / 2 + DensityUtil.dp2px(context, 12))
            canvas.drawBitmap(topBit, null, rectTemp, fillPaint)

            rectTemp.set(centerX - DensityUtil.dp2px(context, 12), centerY + radius - (radius - buttonSize) / 2 - DensityUtil.dp2px(context, 12),
                    centerX + DensityUtil.dp2px(context, 12), centerY + radius - (radius - buttonSize) / 2 + DensityUtil.dp2px(context, 12))
            canvas.drawBitmap(bottomBit, null, rectTemp, fillPaint)
        }
    }

    /**
     * Reused integer Rect for every arrow destination in onDraw.
     */
    private val rectTemp = Rect()

    /**
     * Rebuilds all size-dependent state, which onDraw and getTouchDirection need before they give
     * meaningful results.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewHeight = h
        viewWidth = w
        sideWidth = w / 5
        val colors = intArrayOf(fillColor, fillColor, ContextCompat.getColor(context, R.color.wv_direction_inner_circle))
        val x = floatArrayOf(0.0f, 0.5f, 1.0f)
        // Each gradient keeps fillColor for its first half and blends to the inner-circle color at
        // the edge it is named after; for example, leftGradient runs from x = width to x = 0, so
        // the color change falls on the left side.
        leftGradient = LinearGradient(viewWidth * 1.0f, 0.0f, 0.0f, 0.0f, colors, x, Shader.TileMode.REPEAT)
        topGradient = LinearGradient(0.0f, viewHeight * 1.0f, 0.0f, 0.0f, colors, x, Shader.TileMode.REPEAT)
        rightGradient = LinearGradient(0.0f, 0.0f, viewWidth * 1.0f, 0.0f, colors, x, Shader.TileMode.REPEAT)
        bottomGradient = LinearGradient(0.0f, 0.0f, 0.0f, viewHeight * 1.0f, colors, x, Shader.TileMode.REPEAT)
        centerX = viewWidth / 2
        centerY = viewHeight / 2
        radius = viewHeight / 2
        buttonSize = viewHeight / 3
        outerRadius = viewHeight / 2
        // Integer division happens first: h = 200 gives 200 / 16 = 12, then 12 × 3 = 36.
        innerRadius = viewHeight / 16 * 3
        switchRadius = viewHeight / 8
        // A square of side 2 × switchRadius around the view center, shrunk by padding on every
        // side; it serves both as the icon bounds and as the tap target for switching.
        switchRect.set(
                centerX - switchRadius + padding.toFloat(),
                centerY - switchRadius + padding.toFloat(),
                centerX + switchRadius - padding.toFloat(),
                centerY + switchRadius - padding.toFloat())
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Always returns true so the view keeps receiving the whole gesture; ACTION_MOVE is otherwise
     * ignored.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var x = event.x
        var y = event.y
        // While disabled, every event reports onInterrupt and clears the pressed look, but
        // direction is left as it was.
        if (!isTouchEnabled()) {
            touchListener?.onInterrupt()
            pressed = false
            invalidate()
            return true
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A tap on the switch goes through the currentIndex setter, so it redraws and then
            // notifies both listeners; it never sets pressed.
            if (isInside(switchRect, x, y)) {
                currentIndex = if (currentIndex == 0) 1 else 0
                onPtzSelectChangeListener?.onSelect(currentIndex)
                touchListener?.onCenterTouch()
            } else {
                val rawAngle = getTouchDirection(x, y)
                // Touch-downs outside the ring or in a hidden band return -1 and are ignored, so
                // no onStop pairs with them except the one sent on the later up.
                if (rawAngle > 0) {
                    pressed = true
                    direction = when (rawAngle) {
                        315 -> Dir.Right
                        225 -> Dir.Top
                        135 -> Dir.Left
                        45 -> Dir.Bottom
                        else -> Dir.CENTER
                    }
                    when (direction) {
                        Dir.Left -> touchListener?.onLeftTouch()
                        Dir.Top -> touchListener?.onTopTouch()
                        Dir.Right -> touchListener?.onRightTouch()
                        Dir.Bottom -> touchListener?.onBottomTouch()
                        else -> Unit
                    }
                    pressedDir = direction
                    lastDirection = direction
                    invalidate()
                }
            }
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // onStop is sent on every up/cancel, even when the gesture began on the switch or in a
            // dead zone.
            pressed = false
            touchListener?.onStop()
            direction = Dir.CENTER
            pressedDir = direction
            lastDirection = direction
            invalidate()
        }
        return true
    }

    /**
     * canTouch is polled on every touch event and every draw; the direction callbacks fire once
     * per touch-down, not repeatedly while held.
     */
    interface PtzTouchListener {
        fun onLeftTouch()
        fun onRightTouch()
        fun onTopTouch()
        fun onBottomTouch()
        fun onStop()
        fun onCenterTouch()
        fun onInterrupt()

        fun canTouch(): Boolean
    }

    /**
     * Kotlin runs the property initializers, including the four direction bitmap loads, after
     * super and before this body.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    /**
     * Reused for the pill shape of types 2 and 3, and recomputed on each draw.
     */
    val arrowRect = RectF()
    val switchRect = RectF()

    companion object {
        const val DEFAULT_SIZE = 8

        // Requires ic_switch_camera_1 to inflate as a platform VectorDrawable, since the cast
        // throws otherwise; the bitmap is rendered at the drawable's intrinsic size.
        fun buildSwitch1Bitmap(view: MultiPtzView): Bitmap {
            val vectorDrawable = ContextCompat.getDrawable(view.context!!, R.drawable.ic_switch_camera_1) as VectorDrawable
            val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
            return bitmap
        }

        fun buildSwitch2Bitmap(view: MultiPtzView): Bitmap {
            val vectorDrawable = ContextCompat.getDrawable(view.context!!, R.drawable.ic_switch_camera_2) as VectorDrawable
            val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
            return bitmap
        }
    }

    /**
     * The switch bitmaps are built on first access, which is the first onDraw, and are then reused
     * for the life of the view.
     */
    private val switch1Lazy = lazy {
        buildSwitch1Bitmap(this)
    }
    private val switch2Lazy = lazy {
        buildSwitch2Bitmap(this)
    }
    private val switch1: Bitmap by switch1Lazy
    private val switch2: Bitmap by switch2Lazy

    /**
     * Each array holds the primary-tinted arrow at index 0 and the gray one at index 1.
     */
    private var upBitmaps: Array<Bitmap>? = loadDirectionBitmaps(R.drawable.ic_direction_up)

    private var downBitmaps: Array<Bitmap>? = loadDirectionBitmaps(R.drawable.ic_direction_down)
    private var leftBitmaps: Array<Bitmap>? = loadDirectionBitmaps(R.drawable.ic_direction_left)
    private var rightBitmaps: Array<Bitmap>? = loadDirectionBitmaps(R.drawable.ic_direction_right)
}
