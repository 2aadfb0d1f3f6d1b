/*
 * A 16:9 play area that scrolls smoothly: while its Scroller runs, computeScroll applies each
 * offset and asks for another redraw.
 */
package net.jalvinex.wansviewplus.support.customview.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.Scroller

class MovableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VideoPlayArea16To9(context, attrs, defStyleAttr) {

    private val scroller by lazy { Scroller(context) }

    override fun computeScroll() {
        super.computeScroll()
        // Returns false once the scroll has finished, which ends the redraw loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidate()
        }
    }
}
