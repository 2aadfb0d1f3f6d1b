/*
 * Lays children out left to right and wraps them into new rows when the next child would pass the
 * width; it also styles the children and reports clicks on them. onMeasure measures every child,
 * groups the children into rows with a height for each row, and totals the size needed. onLayout
 * then places the children from those lists, so it depends on a prior measure. The style methods
 * walk the same row lists, and each layout pass rebinds every child's click listener so it reports
 * its position through ChildClickListener.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import unnamed.DpUtils
import kotlin.math.max

class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ViewGroup(context, attrs, defStyle) {

    /**
     * Children grouped by row in child order and rebuilt on each measure. It stays empty until the
     * first measure, so the style methods change nothing before then.
     */
    private val rows = ArrayList<List<View>>()
    /**
     * Tallest measured child of each row, at the same index as rows.
     */
    private val rowHeights = ArrayList<Int>()
    /**
     * Gaps in pixels from 10dp and 8dp. Setting them does not request layout, so a new value
     * applies from the next measure and layout.
     */
    var mHorizontalSpacing = DpUtils.dpToPx(context, 10f).toInt()
    var mVerticaSpacing = DpUtils.dpToPx(context, 8f).toInt()
    /**
     * Content size totalled in onMeasure, without padding; each row adds one trailing spacing. It
     * becomes the measured size whenever the spec mode is not EXACTLY.
     */
    var needHeight = 0
    var needWidth = 0

    /**
     * To set the event which is used on each child of view of  given a position.
     * It will do nothing if children list of view is empty.
     */
    var childItemOnClick: ChildClickListener? = null

    /**
     * Only children held in rows are styled, and only TextViews also change their enabled state
     * and text color.
     */
    fun applyEnabledStyle() {
        for (row in rows) {
            for (view in row) {
                view.setBackgroundResource(R.color.colorPrimary_16)
                if (view is TextView) {
                    view.isEnabled = true
                    view.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                }
            }
        }
    }

    fun applyDisabledStyle() {
        for (row in rows) {
            for (view in row) {
                view.setBackgroundResource(R.color.blue_light_1)
                if (view is TextView) {
                    view.isEnabled = false
                    view.setTextColor(ContextCompat.getColor(context, R.color.gray_third))
                }
            }
        }
    }


    /**
     * Uses the rows from the last onMeasure and ignores the l, t, r, b bounds. Each child starts
     * at its row's top and keeps its own measured height, so shorter children are top-aligned.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        var childLeft = left
        var childTop = paddingTop
        val rowSize = rows.size

        // Runs across all rows. Since rows keep child order, it equals the child's index in this
        // group.
        var eachItemIndex = 0
        for (i in 0 until rowSize) {
            val childList = rows[i]
            val rowHeight = rowHeights[i]
            for (eachIndex in childList.indices) {
                val viewChild = childList[eachIndex]
                childLeft = left + viewChild.measuredWidth
                viewChild.layout(
                    left, childTop, childLeft, childTop + viewChild.measuredHeight
                )
                left = viewChild.measuredWidth + left + mHorizontalSpacing
                val childIndex = eachItemIndex
                // Each layout pass replaces the listener. The index is copied into a val so every
                // lambda keeps its own position.
                viewChild.setOnClickListener {
                    dispatchChildClick(childIndex, viewChild, it)
                }
                eachItemIndex += 1
            }
            left = paddingLeft
            childTop = childTop + rowHeight + mVerticaSpacing
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Clearing first stops repeated measure passes from appending duplicate rows.
        if (rows.size > 0) {
            rows.clear()
            rowHeights.clear()
            needHeight = 0
            needWidth = 0
        }
        var rowList: MutableList<View> = ArrayList()

        // 记录当前行的宽度、高度
        var mRowWidth = 0
        var mRowHeight = 0

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val currentParams = child.layoutParams
            // Children are measured against the parent spec minus padding, using their own layout
            // width and height.
            val childWidthSpec = getChildMeasureSpec(
                widthMeasureSpec, paddingLeft
                        + paddingRight, currentParams.width
            )
            val childHeightSpec = getChildMeasureSpec(
                heightMeasureSpec, paddingTop
                        + paddingBottom, currentParams.height
            )
            child.measure(childWidthSpec, childHeightSpec)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // A row breaks only when it already holds a child, so a child wider than the whole
            // width still gets a row of its own. mRowWidth includes a spacing after each child.
            // Example: width 300, spacing 10, three children 100 wide. After two children the row
            // is 220, and 220 + 100 + 10 = 330 > 300 moves the third to a new row. The check uses
            // the full spec width.
            if (rowList.isNotEmpty() && mRowWidth + childWidth + mHorizontalSpacing > width) {
                // Copied because rowList is cleared and reused for the next row.
                rows.add(ArrayList(rowList))
                rowHeights.add(mRowHeight)
                needHeight = needHeight + mRowHeight + mVerticaSpacing
                needWidth = max(needWidth, mRowWidth)
                rowList.clear()
                mRowHeight = 0
                mRowWidth = 0
            }
            rowList.add(child)
            mRowWidth += childWidth + mHorizontalSpacing
            mRowHeight = max(mRowHeight, childHeight)
            // The last child closes the final row. With no children, no row is added and the
            // needed size stays 0.
            if (i == childCount - 1 && rowList.size > 0) {
                rows.add(rowList)
                rowHeights.add(mRowHeight)
                needHeight = needHeight + mRowHeight + mVerticaSpacing
                needWidth = max(needWidth, mRowWidth)
            }
        }
        // AT_MOST and UNSPECIFIED both report the computed size, even when it exceeds the AT_MOST
        // limit.
        setMeasuredDimension(
            if (widthMode == MeasureSpec.EXACTLY) width else needWidth,
            if (heightMode == MeasureSpec.EXACTLY) height else needHeight
        )
    }



    /**
     * Reapplies the matching style on every call, to whichever children rows holds at that moment.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            applyEnabledStyle()
        } else {
            applyDisabledStyle()
        }

    }

    /**
     * Does nothing when no listener is set.
     */
    private fun dispatchChildClick(positionIndex: Int, item: View, viewChildClick: View) {
        childItemOnClick?.onChildClick(positionIndex, item)
    }


    interface  ChildClickListener{
        /**
         * 每一项的点击事件
         * position 位置
         * viewChild 每一项的View
         */
        fun onChildClick(position: Int, viewChild: View)
    }
}
