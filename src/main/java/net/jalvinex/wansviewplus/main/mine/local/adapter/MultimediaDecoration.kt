/*
 * Draws a vertical timeline and a pinned date header over the grid built by MultimediaAdapter.
 * getItemOffsets gives even positions a wide left margin and odd positions a wide right margin,
 * leaving a left gutter. Beneath the items, onDraw paints a gray line segment in that gutter
 * beside each left-column cell and a small dot beside each left-column title. Above the items,
 * onDrawOver paints a white band at the top with the line, a ringed dot and the date of the first
 * visible row. As the next group's title rises into that band, it shortens the band so the new
 * header appears to push the old one away. Both passes share mPaint and set its color before every
 * shape.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication

import unnamed.DensityUtil

class MultimediaDecoration : RecyclerView.ItemDecoration() {

    /**
     * Height of the pinned band, and the distance from the top at which the next title starts
     * pushing it up.
     */
    private val mTittleHeight = DensityUtil.dpToPx(MainApplication.getApplication(), 48)
    /**
     * Half a dp in pixels, used as the stroke width for every timeline line.
     */
    private val mLineWidth =
        DensityUtil.dpToPx(MainApplication.getApplication(), 1) / 2f
    /**
     * Solid inner dot of the header and the dot beside title rows. mCircleRadius is the larger
     * translucent ring, and it is also the line's x offset inside the gutter, so lines pass
     * through circle centres.
     */
    private val mSmallCircleRadius = DensityUtil.dpToPx(MainApplication.getApplication(), 3)
    private val mCircleRadius = DensityUtil.dpToPx(MainApplication.getApplication(), 6)
    /**
     * Outer gutter, on the left of the left column and the right of the right column; mMargin is
     * the inner gap and the gap below every cell.
     */
    private val mColumnOutMargin = DensityUtil.dpToPx(MainApplication.getApplication(), 24)
    private val mMargin = DensityUtil.dpToPx(MainApplication.getApplication(), 8)

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.FILL
        strokeWidth = mLineWidth
    }
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.FILL
        textSize = DensityUtil.sp(MainApplication.getApplication(), 14f).toFloat()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Position parity picks the column, which holds because the adapter emits title pairs and
        // pads groups so each group starts at an even position. Even positions get 24dp left and
        // 8dp right, odd positions the mirror, and there is no top offset.
        when {
            parent.getChildAdapterPosition(view) % 2 == 0 -> outRect.set(
                mColumnOutMargin,
                0,
                mMargin,
                mMargin
            )
            else -> outRect.set(mMargin, 0, mColumnOutMargin, mMargin)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // childCount covers only attached children, so only the visible part of the timeline is
        // drawn.
        val itemCount = parent.childCount
        // The cast throws unless the list uses MultimediaAdapter here, and a GridLayoutManager is
        // also required in onDrawOver.
        val adapter = parent.adapter as MultimediaAdapter
        mPaint.color = ContextCompat.getColor(parent.context, R.color.gray_line)
        for (i in 0 until itemCount) {
            val childView = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(childView)
            val itemViewType = adapter.getItemViewType(position)
            // x = child.left - mColumnOutMargin + mCircleRadius. When the left cell starts at
            // paddingStart, child.left is paddingStart + 24dp, so x is paddingStart + 6dp, the
            // same x the pinned header uses. Extending mMargin above and below bridges the row
            // gaps so segments join into one line.
            if (position % 2 == 0) {
                c.drawLine(
                    (childView.left - mColumnOutMargin + mCircleRadius).toFloat(),
                    (childView.top - mMargin).toFloat(),
                    (childView.left - mColumnOutMargin + mCircleRadius).toFloat(),
                    (childView.bottom + mMargin).toFloat(), mPaint
                )
            }
            // Only the left title of each pair gets a dot, centred vertically on the row; its odd
            // partner gets none.
            if (position % 2 == 0 && itemViewType == MultimediaHolder.getTitleViewType()) {
                c.drawCircle(
                    (childView.left - mColumnOutMargin + mCircleRadius).toFloat(),
                    childView.top + ((childView.bottom - childView.top) / 2f), mSmallCircleRadius.toFloat(), mPaint
                )
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The header is pinned to the top of the RecyclerView's canvas, and every y below is
        // measured from here.
        val top = 0
        val adapter = parent.adapter as MultimediaAdapter
        val layoutManager = parent.layoutManager as GridLayoutManager
        // Nothing is drawn when no item is visible, for example when the list is empty.
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition >= 0) {
            // Used only for its left edge as the text x. If the first visible row has no laid-out
            // view, the shapes are still drawn but the text is skipped.
            val view = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition)?.itemView
            // Date of the first visible row's group, whatever that row's type, since every row
            // carries its group's headTime.
            val tittle = adapter.getGroupTittle(firstVisibleItemPosition)
            val fontMetrics = mTextPaint.fontMetrics
            //如果下一个htitle已经覆盖了当前title，那么就需要更新当前title位置，实现下一个FloatingView的推移
            mTextPaint.color = ContextCompat.getColor(parent.context, R.color.gray_first)
            val nextTittlePosition = adapter.findNextTittlePosition(firstVisibleItemPosition)
            if (nextTittlePosition > -1) {
                // If the next title exists but has no laid-out view, it is still below the screen,
                // so the header is drawn at full height.
                val nextTittleView =
                    parent.findViewHolderForAdapterPosition(nextTittlePosition)?.itemView
                // The band is drawn whole only while the next title's top is strictly below
                // mTittleHeight; once it is at or above that line, the else branch shrinks the
                // band.
                if (nextTittleView == null || nextTittleView.top > top + mTittleHeight) {
                    //第一个可见item与下一个title前一个item没有重叠
                    mPaint.color = ContextCompat.getColor(parent.context, R.color.white)
                    // The white band spans the padded width and hides items scrolled under the
                    // header.
                    c.drawRect(
                        parent.paddingStart.toFloat(),
                        top.toFloat(),
                        (parent.width - parent.paddingEnd).toFloat(),
                        (top + mTittleHeight).toFloat(),
                        mPaint
                    )
                    mPaint.color = ContextCompat.getColor(parent.context, R.color.gray_line)
                    c.drawLine(
                        parent.paddingStart + mCircleRadius.toFloat(),
                        top.toFloat(),
                        parent.paddingStart + mCircleRadius.toFloat(),
                        (top + mTittleHeight).toFloat(),
                        mPaint
                    )
                    mPaint.color = ContextCompat.getColor(
                        parent.context,
                        R.color.colorPrimary_transparent
                    )
                    // Translucent ring first, then the solid small dot on top of it at the same
                    // centre, y = mTittleHeight / 2 with integer division.
                    c.drawCircle(
                        parent.paddingStart + mCircleRadius.toFloat(),
                        (top + (mTittleHeight) / 2).toFloat(),
                        mCircleRadius.toFloat(),
                        mPaint
                    )
                    mPaint.color = ContextCompat.getColor(parent.context, R.color.colorPrimary)
                    c.drawCircle(
                        parent.paddingStart + mCircleRadius.toFloat(),
                        (top + (mTittleHeight) / 2).toFloat(),
                        mSmallCircleRadius.toFloat(),
                        mPaint
                    )
                    if (tittle.isNullOrEmpty()) {
                        return
                    }
                    // Text starts at the first visible row's left edge, which lines it up with
                    // that row's cell.
                    val textX: Float = (view?.left ?: return).toFloat()
                    // Vertically centres the text: the text box is descent - ascent tall and
                    // ascent is negative, so the box's middle lands at H/2. Example: H = 144,
                    // ascent -38 and descent 10 give a baseline of 72 - 24 + 38 = 86, a box from
                    // 48 to 96.
                    val baseline = top + (mTittleHeight) / 2 - (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.ascent
                    c.drawText(tittle, textX, baseline, mTextPaint)
                } else {
                    //第一个可见item与下一个title前一个item重叠，则实现title往上推移动画效果
                    mPaint.color = ContextCompat.getColor(parent.context, R.color.white)
                    // The band ends at the next title's top, so it shrinks as that title rises and
                    // never covers it.
                    c.drawRect(
                        parent.paddingStart.toFloat(),
                        top.toFloat(),
                        (parent.width - parent.paddingEnd).toFloat(),
                        nextTittleView.top.toFloat(),
                        mPaint
                    )
                    mPaint.color = ContextCompat.getColor(parent.context, R.color.gray_line)
                    c.drawLine(
                        parent.paddingStart + mCircleRadius.toFloat(),
                        top.toFloat(),
                        parent.paddingStart + mCircleRadius.toFloat(),
                        nextTittleView.top.toFloat(),
                        mPaint
                    )
                    mPaint.color = ContextCompat.getColor(
                        parent.context,
                        R.color.colorPrimary_transparent
                    )
                    // Centre y = top/2 - (H - top)/2 = top - H/2, which is the normal centre H/2
                    // moved up by the overlap H - top. Example: H = 144 and a next-title top of
                    // 100 give 28, that is 72 - 44.
                    c.drawCircle(
                        parent.paddingStart + mCircleRadius.toFloat(),
                        (nextTittleView.top / 2f - (mTittleHeight - nextTittleView.top) / 2f).toFloat(),
                        mCircleRadius.toFloat(),
                        mPaint
                    )
                    mPaint.color = ContextCompat.getColor(parent.context, R.color.colorPrimary)
                    c.drawCircle(
                        parent.paddingStart + mCircleRadius.toFloat(),
                        (nextTittleView.top / 2f - (mTittleHeight - nextTittleView.top) / 2f).toFloat(),
                        mSmallCircleRadius.toFloat(),
                        mPaint
                    )
                    if (tittle.isNullOrEmpty()) {
                        return
                    }
                    val textX: Float = (view?.left ?: return).toFloat()
                    // Same centred baseline, shifted up by the overlap H - nextTittleView.top, so
                    // text, dots and band move together.
                    val baseline = top - (mTittleHeight - nextTittleView.top) + (mTittleHeight) / 2 - (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.ascent
                    c.drawText(tittle, textX, baseline, mTextPaint)
                }
            } else {
                //没有下一个title，当前title固定在顶部
                mPaint.color = ContextCompat.getColor(parent.context, R.color.white)
                // Same full-height drawing as the first branch, used when findNextTittlePosition
                // returns -1, meaning the first visible row is in the last group.
                c.drawRect(
                    parent.paddingStart.toFloat(),
                    top.toFloat(),
                    (parent.width - parent.paddingEnd).toFloat(),
                    (top + mTittleHeight).toFloat(),
                    mPaint
                )
                mPaint.color = ContextCompat.getColor(parent.context, R.color.gray_line)
                c.drawLine(
                    parent.paddingStart + mCircleRadius.toFloat(),
                    top.toFloat(),
                    parent.paddingStart + mCircleRadius.toFloat(),
                    (top + mTittleHeight).toFloat(),
                    mPaint
                )
                mPaint.color = ContextCompat.getColor(parent.context, R.color.colorPrimary_transparent)
                c.drawCircle(
                    parent.paddingStart + mCircleRadius.toFloat(),
                    (top + (mTittleHeight) / 2).toFloat(),
                    mCircleRadius.toFloat(),
                    mPaint
                )
                mPaint.color = ContextCompat.getColor(parent.context, R.color.colorPrimary)
                c.drawCircle(
                    parent.paddingStart + mCircleRadius.toFloat(),
                    (top + (mTittleHeight) / 2).toFloat(),
                    mSmallCircleRadius.toFloat(),
                    mPaint
                )
                // An empty title, such as one whose formatting failed, returns after the shapes
                // are drawn, so the band still shows without text.
                if (tittle.isNullOrEmpty()) {
                    return
                }
                val textX: Float = (view?.left ?: return).toFloat()
                val baseline = top + (mTittleHeight) / 2 - (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.ascent
                c.drawText(tittle, textX, baseline, mTextPaint)
            }
        }
    }
}
