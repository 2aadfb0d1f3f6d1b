/*
 * Draws a single filled triangle that fills the view's measured box and points up, down, right or
 * left according to the trv_direction attribute, in the trv_color color or a default gray.
 * onMeasure records the width and height that onDraw later uses as the triangle's bounds. When the
 * parent does not give an exact nonzero size, each dimension falls back to a small fixed dp size.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import unnamed.DensityUtil

/**
 * 三角形View
 */
class TriangleView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var path = Path()
    private var paint = Paint()
    private var width: Int = 0
    private var height: Int = 0
    private val color: Int
    /**
     * Only the values 0 to 3 draw anything; any other value leaves the path empty.
     */
    private var direction = 0 //0:up  1:down 2:right 3:left

    init {
        // Runs before the attributes are read because it resets direction to 0; reversing the
        // order would discard the attribute value.
        initPaint()
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.TriangleView, 0, 0)
        color = ta.getColor(
            R.styleable.TriangleView_trv_color,
            ContextCompat.getColor(getContext(), defaultColor)
        )
        direction = ta.getInt(R.styleable.TriangleView_trv_direction, 0)
        // Both values are copied out before recycling, since the TypedArray may not be used
        // afterwards.
        ta.recycle()

        paint.color = color
    }



    private fun initPaint() {
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        path = Path()
        direction = 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path.reset()
        when (direction) {
            // With width 20 and height 12, the points are (0,12), (20,12) and (10,0): the base is
            // along the bottom and the apex is at the top center.
            0 -> {
                path.moveTo(0f, height.toFloat())
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo((width / 2).toFloat(), 0f)
            }
            1 -> {

                path.moveTo(0f, 0f)
                path.lineTo((width / 2).toFloat(), height.toFloat())
                path.lineTo(width.toFloat(), 0f)
            }
            2 -> {
                path.moveTo(0f, 0f)
                path.lineTo(0f, height.toFloat())
                path.lineTo(width.toFloat(), (height / 2).toFloat())
            }
            3 -> {
                path.moveTo(0f, (height / 2).toFloat())
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo(width.toFloat(), 0f)
            }
        }

        path.close()
        canvas.drawPath(path, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // The fallback width is DensityUtil.dp2px of defaultSize + 2, that is 10dp, and it also
        // replaces an AT_MOST size, so wrap_content and match_parent widths both give this fixed
        // size.
        if (width == 0 || widthMode != MeasureSpec.EXACTLY) {
            width = DensityUtil.dp2px(
                context,
                defaultSize + 2
            )
        }

        // The fallback height is a fixed 6dp, independent of defaultSize.
        if (height == 0 || heightMode != MeasureSpec.EXACTLY) {
            height = DensityUtil.dp2px(
                context,
                6
            )
        }
        setMeasuredDimension(width, height)
    }


    companion object {

        private val defaultColor = R.color.day_gray_first_99
        private const val defaultSize = 8
    }
}
