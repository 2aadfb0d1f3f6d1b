package unnamed

import android.app.Activity
import android.graphics.Rect
import android.widget.FrameLayout

/**
 * Full-screen pages don't resize for the soft keyboard on their own: setUp makes the content view
 * take the height that the keyboard leaves visible, so a page's input stays above it.
 */
object ActivityUtils {
    @JvmStatic
    fun setUp(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val child = content.getChildAt(0) ?: return
        var lastHeight = 0
        child.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            child.getWindowVisibleDisplayFrame(visible)
            val height = visible.bottom
            if (height != lastHeight && height > 0) {
                child.layoutParams.height = height
                child.requestLayout()
                lastHeight = height
            }
        }
    }
}
