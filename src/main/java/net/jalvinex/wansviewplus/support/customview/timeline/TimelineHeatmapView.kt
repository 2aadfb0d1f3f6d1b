/*
 * Draws a one-day activity curve: setData adds up recorded durations for each hour of the first
 * record's day and scales them into a filled, smoothed area on a 24-hour axis, and a touch cursor
 * picks a whole hour to report. onMeasure fixes the size and hourWidth, and the lazily built list
 * of 25 hour marks reads hourWidth, so the marks must not be read before the first measure. Cursor
 * state is cursorPoint.x, where 0 means hidden; touches snap it to the nearest mark, a posted task
 * hides it five seconds after the last move, and lifting the finger sends that hour's timestamp to
 * listener.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import unnamed.DensityUtil
import unnamed.TimeChangeListener
import unnamed.toGroupInfo

class TimelineHeatmapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {

    val dismissMessage = "MSG_DISMISS"

    /**
     * Sets the left and right inset of the axis, the top offset of the graph and the graph's
     * height; onMeasure makes the view three times this tall.
     */
    val edgePadding = DensityUtil.dp2px(context, 24)

    /**
     * Integer division leaves the leftover pixels at the right. If edgePadding is 72 px and the
     * width is 1080, this is (1080 - 144) / 24 = 39, so mark 24 sits at 72 + 24 * 39 = 1008.
     */
    var hourWidth = 0

    val graphRect = RectF()

    val textBounds = Rect()

    val graphPath = Path()

    //光标下第一个的时间
    val cursorPoint = PointF()

    val pointList = ArrayList<PointF>()

    var timeZoneName: String? = null

    /**
     * Built on first access from the hourWidth current at that moment and never rebuilt, so a
     * later change in width does not move the hour marks.
     */
    private val mTimePointList by lazy { createTimePointList(this) }

    /**
     * setData sets its zone and anchors it to midnight of the data's day; notifyTimeChange then
     * only changes its hour.
     */
    val calendar = Calendar.getInstance()

    private val mTextPaint by lazy { createTextPaint(context) }

    private val mPaint by lazy { createStrokePaint(context) }

    private val mGraphPaint by lazy { createGraphPaint(context) }

    /**
     * Posted by moveCursor and replaced on every move, so the cursor disappears five seconds after
     * the last touch.
     */
    val hideCursorTask = Runnable {
        resetCursor(this)
    }

    var listener: TimeChangeListener? = null


    /**
     * An x of 0 marks the cursor as hidden. No hour mark can sit at 0 while edgePadding is
     * positive.
     */
    fun drawCursor(canvas: Canvas) {
        if (cursorPoint.x == 0f) {
            return
        }

        mPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        canvas.drawLine(
            cursorPoint.x, graphRect.top, cursorPoint.x, graphRect.bottom, mPaint
        )
        canvas.drawCircle(
            cursorPoint.x,
            (graphRect.top + graphRect.bottom) / 2,
            DensityUtil.dp2px(context, 3).toFloat(),
            mPaint
        )

        // The label is shown only when the cursor sits exactly on a mark, and the mark's index is
        // the hour, so index 9 gives "09:00".
        val index = mTimePointList.indexOfFirst { it.x == cursorPoint.x }
        if (index != -1) {
            val time = if (index < 10) {
                "0${index}:00"
            } else {
                "$index:00"
            }
            mTextPaint.color = ContextCompat.getColor(context, R.color.gray_second)
            val fontMetrics = mTextPaint.fontMetrics
            mTextPaint.getTextBounds(time, 0, time.length, textBounds)
            val textWidth = textBounds.width()
            val textHeight = textBounds.height()
            val x2 = cursorPoint.x - textWidth / 2
            // The first part gives the text's vertical centre, 4 dp above the graph plus half the
            // text height. Subtracting half the font height and the ascent turns that centre into
            // the baseline drawText needs.
            val y2 =
                graphRect.top - DensityUtil.dp2px(context, 4) - textHeight / 2 - (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.ascent

            canvas.drawText(time, x2.toFloat(), y2.toFloat(), mTextPaint)
        }
    }

    fun drawGraph(canvas: Canvas) {
        try {
            if (pointList.isEmpty()) {
                return
            }

            // The gradient runs from the largest y, which is the lowest point on screen, up to y =
            // 0, so the fill grows stronger as the curve rises.
            mGraphPaint.shader = LinearGradient(
                0f,
                pointList.maxOf { it.y },
                0f,
                0f,
                ContextCompat.getColor(context, R.color.colorPrimary_16),
                ContextCompat.getColor(context, R.color.colorPrimary_64),
                Shader.TileMode.CLAMP
            )

            graphPath.reset()

            // Starting on the graph's bottom edge and going straight up to the first point closes
            // the left side of the filled area.
            graphPath.moveTo(pointList[0].x, graphRect.bottom)

            graphPath.lineTo(pointList[0].x, pointList[0].y)

            for (i in 0 until pointList.size - 1) {

                val p1 = pointList[i]
                val p2 = pointList[i + 1]

                if (p1.y == p2.y) {
                    graphPath.lineTo(p2.x, p2.y)
                } else {

                    // Both control points sit on the horizontal midpoint, each at its own end's
                    // height, which gives an S-shaped step with flat tangents at the data points.
                    // For p1 (100, 80) and p2 (140, 50), the controls are (120, 80) and (120, 50).
                    val controlX = (p1.x + p2.x) / 2f

                    val controlPoint1 = PointF(controlX, p1.y)
                    val controlPoint2 = PointF(controlX, p2.y)

                    graphPath.cubicTo(
                        controlPoint1.x,
                        controlPoint1.y,
                        controlPoint2.x,
                        controlPoint2.y,
                        p2.x,
                        p2.y
                    )
                }
            }

            // Dropping back to the bottom edge closes the area. The last data point is hour 23's
            // mark, so the fill stops one hour width before mark 24.
            graphPath.lineTo(pointList.last().x, graphRect.bottom)

            canvas.drawPath(graphPath, mGraphPaint)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun drawTimeLabels(canvas: Canvas) {

        mTextPaint.color = ContextCompat.getColor(context, R.color.gray_third)

        // This draws five labels, 00:00 to 24:00. Index 24 needs the 25th mark, which is why
        // createTimePointList builds 25.
        for (index in 0..24 step 6) {

            val time = if (index < 10) {
                "0${index}:00"
            } else {
                "$index:00"
            }

            val fontMetrics = mTextPaint.fontMetrics
            mTextPaint.getTextBounds(time, 0, time.length, textBounds)
            val textWidth = textBounds.width()
            val textHeight = textBounds.height()
            val x2 = mTimePointList[index].x - textWidth / 2
            // This uses the same centring as drawCursor, but the text's centre sits 4 dp plus one
            // and a half text heights below the graph.
            val y2 =
                graphRect.bottom + DensityUtil.dp2px(context, 4) + textHeight + textHeight / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 + fontMetrics.ascent

            canvas.drawText(
                time, x2, y2, mTextPaint
            )
        }
    }

    /**
     * The order sets the layers: background, then labels, then the filled curve, with the cursor
     * on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mPaint.color = ContextCompat.getColor(context, R.color.wv_direction_paint2)
        canvas.drawRect(graphRect, mPaint)

        drawTimeLabels(canvas)

        drawGraph(canvas)

        drawCursor(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // The height ignores the height spec and is always three times edgePadding.
        setMeasuredDimension(w, edgePadding * 3)
        hourWidth = (w - 2 * edgePadding) / 24
        // The graph spans the full width and the middle third of the height, from edgePadding to 2
        // * edgePadding.
        graphRect.set(
            0f, edgePadding.toFloat(),
            w.toFloat(),
            (edgePadding * 2).toFloat()
        )
    }

    /**
     * Returning true on DOWN keeps the MOVE and UP events of the same gesture coming to this view.
     * UP reports the hour and then falls through to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                moveCursor(event.x)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                moveCursor(event.x)
                return true
            }
            MotionEvent.ACTION_UP -> {
                notifyTimeChange()
            }
        }
        return super.onTouchEvent(event)
    }


    fun moveCursor(x: Float) {
        if (pointList.isEmpty()) {
            return
        }
        // This walks backwards from the end to find the last mark whose x is not greater than the
        // touch. After previous(), nextIndex() is the index of the element just returned. The
        // result is -1 when the touch is left of every mark.
        val nextIndex =
            mTimePointList.listIterator(mTimePointList.size)
                .let { iterator ->
                    var index = -1
                    while (iterator.hasPrevious()) {
                        if (iterator.previous().x <= x) {
                            index = iterator.nextIndex()
                            break
                        }
                    }
                    index
                }
        if (nextIndex == -1) {
            cursorPoint.x = mTimePointList.first().x
        } else if (nextIndex == mTimePointList.lastIndex) {
            cursorPoint.x = mTimePointList.last().x
        } else {
            // The cursor snaps to the nearer of the two marks around the touch, and a tie goes to
            // the right one. With marks at 24 and 60, a touch at 40 gives 16 against 20 and picks
            // 24.
            val preD = x - mTimePointList[nextIndex].x
            val nextD = mTimePointList[nextIndex + 1].x - x

            //离左边近，还是离右边近
            if (preD < nextD) {
                cursorPoint.x = mTimePointList[nextIndex].x
            } else {
                cursorPoint.x = mTimePointList[nextIndex + 1].x
            }
        }

        invalidate()

        // Removing the pending task first restarts the five-second delay, so one hide task is
        // queued at a time.
        handler.removeCallbacks(hideCursorTask)
        handler.postDelayed(hideCursorTask, 5000)
    }

    fun notifyTimeChange() {
        if (listener != null) {
            val index = mTimePointList.indexOfFirst { it.x == cursorPoint.x }
            // An index of 0, and -1 when the cursor is hidden or off a mark, both give hour 0.
            // Index 24 on the default lenient calendar rolls over to midnight of the next day.
            if (index > 0) {
                calendar.set(Calendar.HOUR_OF_DAY, index)
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, 0)
            }
            listener!!.onTimeChange(calendar.timeInMillis)
        }
    }

    /**
     * Rebuilding the points also hides the cursor. With no data after filtering, the view redraws
     * with the background and labels only.
     */
    fun setData(data: MutableList<TimelineModel>, tzName: String) {
        timeZoneName = tzName
        calendar.timeZone = TimeZone.getTimeZone(tzName)

        val flattenList = mutableListOf<GroupListBean.GroupInfo>()
        // Data rows whose recordType is "2" are dropped. A mixed row adds all its grouped entries,
        // so each entry counts on its own.
        data.filter { it.isData && it.recordType != "2" }.forEach {
            if (it.isMixed) {
                flattenList.addAll(it.mixedList)
            } else {
                flattenList.add(it.toGroupInfo())
            }
        }

        pointList.clear()
        cursorPoint.x = 0f
        if (flattenList.isNotEmpty()) {
            // The day comes from the first remaining entry in list order. Entries from other days
            // fall into no hourly bucket and are ignored.
            calendar.timeInMillis = flattenList[0].tsStart
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            // This baseline point shares its x with hour 0's point, so pointList holds 25 points
            // and the curve starts at the bottom edge.
            pointList.add(PointF(1f * edgePadding, graphRect.bottom))

            val rawPointList = ArrayList<PointF>()

            for (index in 0..<24) {
                val x = edgePadding + index * hourWidth
                val list = mutableListOf<GroupListBean.GroupInfo>()
                flattenList.forEach {
                    // Each bucket is half-open, [hour start, hour start + 3,600,000 ms), so an
                    // entry that starts exactly on the hour counts once, in the later hour.
                    if (it.tsStart >= calendar.timeInMillis && it.tsStart < calendar.timeInMillis + 3600 * 1000) {
                        list.add(it)
                    }
                }
                // An entry counts entirely in the hour it starts in, even if its duration runs
                // past the hour.
                val totalDuration = list.sumOf { it.duration.toInt() }
                rawPointList.add(PointF(1f * x, 1f * totalDuration))
                calendar.add(Calendar.HOUR_OF_DAY, 1)
            }
            // The 24 hourly steps moved the calendar to the next midnight; stepping back one day
            // restores the anchor that notifyTimeChange relies on.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            // Values are scaled so the largest hour reaches graphRect.top. If edgePadding is 72
            // and max is 600, an hour with 300 sits at bottom - 36. When every hour is 0, all
            // points stay on the bottom edge.
            val max = rawPointList
                .maxOf { it.y }
                .let { max ->
                    rawPointList.map { point ->
                        point.x to
                                (graphRect.bottom - if (max > 0f) edgePadding * point.y / max else 0f)
                    }
                }
                .map { PointF(it.first, it.second) }

            pointList.addAll(max)
        }
        invalidate()
    }

    companion object {
        /**
         * It builds 25 marks, hours 0 to 24, all at y = 0, because only x is used.
         */
        private fun createTimePointList(view: TimelineHeatmapView): ArrayList<PointF> {
            val timePointList = ArrayList<PointF>()
            for (index in 0..<25) {
                val x = view.edgePadding + index * view.hourWidth
                timePointList.add(PointF(1f * x, 0f))
            }
            return timePointList
        }

        private fun createTextPaint(context: Context) = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            style = Paint.Style.FILL
            textSize = DensityUtil.sp(context, 10f).toFloat()
        }

        private fun createGraphPaint(context: Context) = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.colorPrimary)
        }

        /**
         * drawLine uses strokeWidth for the cursor line, while FILL makes the background rectangle
         * and the cursor dot solid.
         */
        private fun createStrokePaint(context: Context) = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            style = Paint.Style.FILL
            strokeWidth = DensityUtil.dp2px(context, 2).toFloat()
        }

        /**
         * Setting x to 0 is the hidden state that drawCursor checks.
         */
        private fun resetCursor(view: TimelineHeatmapView) = with(view) {
            cursorPoint.x = 0f
            invalidate()
        }
    }
}
