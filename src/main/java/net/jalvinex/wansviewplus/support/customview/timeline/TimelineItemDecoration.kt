/*
 * Draws a horizontal day timeline on a RecyclerView whose adapter is a TimelineAdapter: tick lines
 * inside items, a start-time label under some data items, and two tinted arrows marking the
 * horizontal centre. initData must be called with the same model list the adapter shows, because
 * it precomputes which model ids get a label, and drawTimeScale only reads that map during
 * drawing. onDraw paints ticks beneath the items, while onDrawOver paints the arrows and labels on
 * top. One line Paint is shared, so each pass sets its colour first.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication

import unnamed.DateUtils
import unnamed.DensityUtil

class TimelineItemDecoration(private val context: Context, timelineMode: Int = 0) :
    RecyclerView.ItemDecoration() {

    /**
     * Minutes per step, so timeCount is 24 / (30 / 60) = 48 steps in a day.
     */
    private val unit = 30
    private val timeCount = (24 / (unit / 60f)).toInt()
    private var unitTimestampList = mutableListOf<Long>()
    private var date: String? = null
    private var tzName: String? = null
    private val arrowWidth = DensityUtil.dp(context, 12).toFloat()
    private val arrowHeight = DensityUtil.dp(context, 5).toFloat()
    private val timescaleLineHeight = DensityUtil.dp(MainApplication.getApplication(), 12)
    private val timescaleTextHeight = DensityUtil.dp(MainApplication.getApplication(), 8)
    private val timeTextSpacingBottom = DensityUtil.dp(context, if (timelineMode != 0) 6 else 8).toFloat()
    private val mPaint by lazy { createLinePaint(context) }
    private val mTextPaint by lazy { createTextPaint(context) }
    private val topArrowDrawable by lazy { createTopArrowDrawable(context) }
    private val bottomArrowDrawable by lazy { createBottomArrowDrawable(context) }
    private val midTextRect = Rect()
    private val topArrowRect = RectF()
    private val bottomArrowRect = RectF()
    /**
     * Keyed by model id, so models sharing an id share one label flag; rebuilt from scratch on
     * each initData.
     */
    private var drawTimeFlagHelper = ArrayMap<String, Boolean>()

    private fun createLinePaint(context: Context) = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.FILL
        strokeWidth = DensityUtil.dp(MainApplication.getApplication(), 1).toFloat()
        color = ContextCompat.getColor(context, R.color.gray_line)
    }

    private fun createTextPaint(context: Context) = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.FILL
        textSize = DensityUtil.sp(MainApplication.getApplication(), 10f).toFloat()
        color = ContextCompat.getColor(context, R.color.gray_second)
    }

    private fun createTopArrowDrawable(context: Context): BitmapDrawable {
        return ContextCompat.getDrawable(context, R.drawable.ic_device_timeline_down) as BitmapDrawable
    }

    private fun createBottomArrowDrawable(context: Context): BitmapDrawable {
        return ContextCompat.getDrawable(context, R.drawable.ic_device_timeline_up) as BitmapDrawable
    }

    /**
     * Places one arrow at the top centre and one at the bottom centre of the parent, each
     * arrowWidth wide and arrowHeight tall. It leaves mPaint coloured colorPrimary, which is why
     * onDraw sets gray_line again.
     */
    private fun drawMidBitmap(parent: View, c: Canvas) {
        mPaint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        topArrowRect.set(
            parent.width / 2 - arrowWidth / 2,
            0f,
            parent.width / 2 + arrowWidth / 2,
            arrowHeight
        )
        bottomArrowRect.set(
            parent.width / 2 - arrowWidth / 2,
            parent.height - arrowHeight,
            parent.width / 2 + arrowWidth / 2,
            parent.height.toFloat()
        )
        val color = ContextCompat.getColor(context, R.color.colorPrimary)
        // SRC_IN recolours the arrow bitmaps' opaque pixels to colorPrimary; the filter is cleared
        // afterwards so the ticks drawn later with the shared paint are not tinted.
        mPaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        c.drawBitmap(topArrowDrawable.bitmap, null, topArrowRect, mPaint)
        c.drawBitmap(bottomArrowDrawable.bitmap, null, bottomArrowRect, mPaint)
        mPaint.colorFilter = null
    }

    /**
     * Labels only data models flagged by initData, centring the text horizontally on the item's
     * left edge.
     */
    private fun drawTimeScale(parent: RecyclerView, c: Canvas) {
        mPaint.color = ContextCompat.getColor(context, R.color.gray_line)
        val mAdapter = parent.adapter as TimelineAdapter
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val itemView = parent.getChildAt(index)
            val adapterPosition = parent.getChildAdapterPosition(itemView)
            if (adapterPosition == RecyclerView.NO_POSITION)
                // An unbound child is skipped, so later children still get their label this
                // frame.
                continue
            val timelineModel = mAdapter.currentList[adapterPosition]
            if (timelineModel.isData && drawTimeFlagHelper[timelineModel.id] == true) {
                val fontMetrics = mTextPaint.fontMetrics
                val startTimeStr =
                    DateUtils.formatHourMinuteInZone(timelineModel.startTime, tzName)
                mTextPaint.getTextBounds(startTimeStr, 0, startTimeStr.length, midTextRect)
                c.drawText(
                    startTimeStr,
                    itemView.left - (midTextRect.width() * 1f / 2f),
                    parent.bottom - timeTextSpacingBottom - (timescaleTextHeight / 2) - ((fontMetrics.descent - fontMetrics.ascent) / 2) - fontMetrics.ascent,
                    mTextPaint
                )
            }
        }
    }

    // One timestamp per unit across the day; the last one is pulled back a second to stay inside the day.
    private fun getTimeOfUnit(date: String): MutableList<Long> {
        // With timeCount 48 this yields 49 values: day start, then every 30 minutes, the last
        // being day start + 24h − 1s.
        val list = mutableListOf<Long>()
        val timeInMillis = DateUtils.parseDateToMillis(date)
        (0..timeCount).forEach {
            val time = timeInMillis + it * unit * 60L * 1000
            list.add(if (it == timeCount) time - 1000 else time)
        }
        return list
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Pads one parent width before the first item and after the last, so either end of the
        // content can scroll to the centre arrows. With a single item the second set overwrites
        // the first, leaving only the trailing pad.
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        val mAdapter = parent.adapter as TimelineAdapter
        if (adapterPosition == 0)
            outRect.set(parent.width, 0, 0, 0)
        if (adapterPosition == mAdapter.itemCount - 1)
            outRect.set(0, 0, parent.width, 0)
    }

    /**
     * Decides label flags so adjacent data items do not crowd each other: a data model is labelled
     * when it follows nothing, a data model with level > 1, a non-data model with level > 0, or a
     * level-0 non-data model preceded by one with level > 1.
     */
    fun initData(date: String, data: List<TimelineModel>, tzName: String?) {
        this.date = date
        this.tzName = tzName
        this.unitTimestampList = getTimeOfUnit(date)
        drawTimeFlagHelper.clear()
        data.forEachIndexed { index, model ->
            if (!model.isData)
                return@forEachIndexed
            val previousModel = if (index > 0) data[index - 1] else null
            val previouspreviousModel = if (index > 1) data[index - 2] else null
            // Elvis binds tighter than >, so a missing model two back counts as level 0.
            if (previousModel == null || previousModel.isData && previousModel.level > 1 || !previousModel.isData && previousModel.level > 0 || !previousModel.isData && previousModel.level == 0 && previouspreviousModel?.level ?: 0 > 1) {
                drawTimeFlagHelper[model.id] = true
            } else {
                // Otherwise the model alternates with its relevant neighbour: in three consecutive
                // level-1 data items, the first and third are labelled and the second is not. When
                // the previous model is non-data, the model two back is checked instead; it has no
                // flag if it is not data, so the current model is labelled.
                val drawed =
                    if (previousModel.isData) drawTimeFlagHelper[previousModel.id] else previouspreviousModel?.let { model ->
                        drawTimeFlagHelper[model.id]
                    }
                if (drawed == null || drawed == false) {
                    drawTimeFlagHelper[model.id] = true
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        mPaint.color = ContextCompat.getColor(context, R.color.gray_line)
        val mAdapter = parent.adapter as TimelineAdapter
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val itemView = parent.getChildAt(index)
            val adapterPosition = parent.getChildAdapterPosition(itemView)
            if (adapterPosition == RecyclerView.NO_POSITION)
                continue
            val timelineModel = mAdapter.currentList[adapterPosition]
            // A level of n splits the item into n equal parts with n − 1 vertical ticks, each
            // timescaleLineHeight tall and vertically centred. Example: level 4 and width 120 give
            // spacing 30, with ticks at left + 30, 60 and 90; integer division drops any
            // remainder.
            if (timelineModel.level > 1) {
                val height = (itemView.height - timescaleLineHeight) / 2
                val linearSpace = timelineModel.level - 1
                val linearSpacing = itemView.width / timelineModel.level
                (0 until linearSpace).forEach {
                    c.drawLine(
                        itemView.left + (it + 1) * linearSpacing * 1f,
                        itemView.top + height * 1f,
                        itemView.left + (it + 1) * linearSpacing * 1f,
                        itemView.bottom - height * 1f,
                        mPaint
                    )
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The arrows are drawn before the labels, so a label overlapping an arrow is painted over
        // it.
        drawMidBitmap(parent, c)
        drawTimeScale(parent, c)
    }


}
