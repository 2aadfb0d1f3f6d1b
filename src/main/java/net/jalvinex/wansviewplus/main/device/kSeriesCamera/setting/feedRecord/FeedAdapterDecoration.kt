/*
 * Draws a vertical timeline in a left gutter beside each RecyclerView row. getItemOffsets reserves
 * the gutter by shifting every row right. onDraw then paints, for each visible child, a gray line
 * segment and a dot centred on the row's vertical middle. The row at adapter position 0 starts the
 * timeline: its line begins at its centre, and its marker is a larger translucent primary circle
 * under a small primary dot. Every other row gets a line extending past both its edges and a small
 * gray dot. All sizes are converted from dp once, when the decoration is constructed.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import unnamed.DensityUtil

class FeedAdapterDecoration : RecyclerView.ItemDecoration() {
    private var mPaint: Paint
    /**
     * Half of 1dp in pixels: at density 3, 3px becomes 1.5px.
     */
    private val mLineWidth: Float = DensityUtil.dpToPx(MainApplication.getApplication(), 1) / 2f
    private val mSmallCircleRadius: Int = DensityUtil.dpToPx(MainApplication.getApplication(), 3)
    private val mCircleRadius: Int = DensityUtil.dpToPx(MainApplication.getApplication(), 6)
    /**
     * Gutter width. The line and dots sit at child.left minus mMargin minus mCircleRadius, which
     * is 14dp left of the row and inside this 36dp inset.
     */
    private val mColumnOutMargin: Int = DensityUtil.dpToPx(MainApplication.getApplication(), 36)
    private val mMargin: Int = DensityUtil.dpToPx(MainApplication.getApplication(), 8)

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            color = ContextCompat.getColor(MainApplication.getApplication(), R.color.gray_line)
            style = Paint.Style.FILL
            strokeWidth = mLineWidth
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only a left inset is set, and it replaces whatever super wrote.
        outRect.set(mColumnOutMargin, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val adapterPosition = parent.getChildAdapterPosition(child)
            // Reset on every child because the first-row branch leaves the paint in colorPrimary.
            // Without this, later rows would draw in that colour instead of gray.
            mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.gray_line)
            if (adapterPosition == 0) {
                // Starts at the row's centre, so nothing is drawn above the first marker, and
                // extends mMargin below to reach the next row.
                c.drawLine(
                    (child.left - mMargin - mCircleRadius).toFloat(),
                    child.top.toFloat() + (child.bottom - child.top) / 2f,
                    (child.left - mMargin - mCircleRadius).toFloat(),
                    child.bottom + mMargin.toFloat(),
                    mPaint
                )
                mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.colorPrimary_transparent)
                // Outer circle of radius mCircleRadius, drawn before the small dot so the dot
                // stays on top.
                c.drawCircle(
                    (child.left - mMargin - mCircleRadius).toFloat(),
                    child.top + (child.bottom - child.top) / 2f,
                    mCircleRadius.toFloat(),
                    mPaint
                )
                mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.colorPrimary)
                c.drawCircle(
                    (child.left - mMargin - mCircleRadius).toFloat(),
                    child.top + (child.bottom - child.top) / 2f,
                    mSmallCircleRadius.toFloat(),
                    mPaint
                )
            } else {
                // Spans mMargin above and below the row, so segments of neighbouring rows overlap
                // across the gaps and read as one line.
                c.drawLine(
                    (child.left - mMargin - mCircleRadius).toFloat(),
                    child.top - mMargin.toFloat(),
                    (child.left - mMargin - mCircleRadius).toFloat(),
                    child.bottom + mMargin.toFloat(),
                    mPaint
                )
                // Uses the gray still set on the paint, unlike the primary dot of the first row.
                c.drawCircle(
                    (child.left - mMargin - mCircleRadius).toFloat(),
                    child.top + (child.bottom - child.top) / 2f,
                    mSmallCircleRadius.toFloat(),
                    mPaint
                )
            }
        }
    }
}
