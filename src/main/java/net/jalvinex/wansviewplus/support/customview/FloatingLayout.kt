/*
 * Makes a draggable frame that moves by scrolling its parent's content, not by changing its own
 * position, and then animates to rest near an edge. On ACTION_DOWN it records the press point and
 * time. On ACTION_MOVE it scrolls the parent by the finger's offset. On ACTION_UP it clears any
 * margins, works out target distances and starts a Scroller, and computeScroll then applies each
 * Scroller step to the parent until the animation ends. The parent's scroll offsets are the shared
 * state throughout, so the parent must be a View.
 */
package net.jalvinex.wansviewplus.support.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.Scroller
import unnamed.DebugLog

open class FloatingLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Press point in this view's coordinates, set on ACTION_DOWN and not updated afterwards.
     * Because each MOVE scrolls the parent so the view follows the finger, the touch returns near
     * this point, and each offset measures only the new movement.
     */
    private var startX = 0
    private var startY = 0
    /**
     * 8dp converted to pixels and truncated, e.g. 21 at a density of 2.625. It is the gap applied
     * when snapping and in resetPosition.
     */
    private val paddingValue by lazy { computePaddingValue(context) }
    /**
     * Lazy, so the first touch or the first computeScroll call creates it.
     */
    private val scroller by lazy { createScroller(context) }
    /**
     * Set false on every ACTION_DOWN. On ACTION_UP it becomes true only when the press lasted more
     * than 100 ms, and while true onTouchEvent consumes the event without the base View handling.
     */
    private var isClick = true
    private var startTime: Long = 0
    private var endTime: Long = 0

    companion object {

        // 8dp 转换为像素
        private fun computePaddingValue(context: Context) : Int {
            return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    context.resources.displayMetrics
            ).toInt()
        }

        private fun createScroller(context: Context): Scroller {
            return Scroller(context)
        }

        /**
         * Jumps the parent straight to (paddingValue, paddingValue) with no animation; the cast
         * throws if the parent is not a View.
         */
        @JvmStatic
        private fun offsetByPadding(layout: FloatingLayout) {
            val parent = layout.parent as View
            parent.scrollTo(layout.paddingValue, layout.paddingValue)
        }
    }

    /**
     * Runs during drawing. While the Scroller still has steps, it moves the parent to the current
     * step and invalidates, which brings another frame and another call here.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            val parent = parent as View
            parent.scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
        super.computeScroll()
    }

    override fun onTouchEvent(mv: MotionEvent): Boolean {
        val parent = parent as View
        when (mv.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new press stops any running snap, so the drag starts from wherever the parent
                // is scrolled now.
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                }
                startX = mv.x.toInt()
                startY = mv.y.toInt()
                isClick = false
                startTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                // Scrolling the parent by the negated offset moves this view along with the
                // finger.
                val dx = mv.x - startX
                val dy = mv.y - startY
                parent.scrollBy(-dx.toInt(), -dy.toInt())//移动父View中的内容
            }
            MotionEvent.ACTION_UP -> {
                // Any nonzero margin is cleared on release and a new layout is requested; when all
                // margins are already zero, no layout pass is triggered.
                val margin = layoutParams as MarginLayoutParams
                if (margin.leftMargin != 0 || margin.topMargin != 0 || margin.rightMargin != 0 || margin.bottomMargin != 0 || margin.marginStart != 0 || margin.marginEnd != 0) {
                    margin.setMargins(0, 0, 0, 0)
                    margin.marginStart = 0
                    margin.marginEnd = 0
                    requestLayout()
                }
                endTime = System.currentTimeMillis()
                isClick = endTime - startTime > 100
                val width = parent.width
                DebugLog.debug("FloatingLayout", "width:$width      height:${parent.height}")
                DebugLog.debug(
                        "FloatingLayout",
                        "ScrollX:" + parent.scrollX + "      ScrollY:" + parent.scrollY
                )
                // Picks the side to snap to by comparing this value with half the parent's width.
                var x = parent.scrollX + (right - left) / 2
                val finalX: Int
                var finalY: Int
                // finalX is a distance, because startScroll takes it as dx. On the left side the
                // scroll ends at -paddingValue when scrollX ≤ 0, and at +paddingValue otherwise.
                // Example: width 1080, a view 200 wide, scrollX -500, padding 24. Then x is -400,
                // which is not above 540, so finalX = 500 - 24 = 476 and the scroll ends at -24.
                finalX =
                        if (x > width / 2) {
                            if (parent.scrollX > 0) {
                                left - parent.scrollX - paddingValue
                            } else {
                                left - parent.scrollX + paddingValue
                            }
                        } else {
                            if (parent.scrollX > 0) {
                                -parent.scrollX + paddingValue
                            } else {
                                -parent.scrollX - paddingValue
                            }
                        }
                // Y only animates when the view's top, shifted by the scroll, is at or above the
                // parent's top, or its bottom reaches the parent's height; otherwise finalY is 0.
                finalY =
                        if (top - parent.scrollY <= 0) {
                            top - parent.scrollY - paddingValue
                        } else if (bottom - parent.scrollY >= parent.height) {
                            bottom - parent.scrollY - parent.height + paddingValue
                        } else {
                            0
                        }
                DebugLog.debug(
                        "FloatingLayout",
                        width.toString() + ", " + left + ", " + right + ", " + parent.scrollX + ", " + finalX + ", " + parent.scrollY + ", " + finalY
                )
                // One-second animation, carried out frame by frame by computeScroll after this
                // invalidate.
                scroller.startScroll(parent.scrollX, parent.scrollY, finalX, finalY, 1000)
                invalidate()
            }
        }

        // Only ACTION_UP can set isClick true, so ACTION_DOWN and ACTION_MOVE always reach
        // super.onTouchEvent.
        return if (isClick) {
            true
        } else {
            super.onTouchEvent(mv)
        }
    }

    /**
     * Runs on a later turn of the parent's message queue rather than at the moment of the call.
     */
    fun resetPosition() {
        val parent = parent as View
        parent.post{
            offsetByPadding(this)
        }
    }


}
