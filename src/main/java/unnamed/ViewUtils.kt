package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * Shows and hides views (hidden views take no space), and tints image views with a colour
 * resource or a colour value.
 */
object ViewUtils {

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun gone(view: View) = hide(view)

    fun hideChildren(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            hide(group.getChildAt(i))
        }
    }

    /** The series sign of a product name: its leading letters in lower case ("IPC2" gives "ipc"). */
    fun seriesSignOf(prodName: String): String =
        prodName.takeWhile { it.isLetter() }.lowercase(Locale.ROOT)
}

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.gone() = ViewUtils.hide(this)

fun View.visible() = ViewUtils.show(this)

/** Tints the image with a colour value. */
fun ImageView.tint(color: Int) = ObjectCopier.setTint(this, color)

fun ImageView.setTintColor(colorRes: Int) = ObjectCopier.tint(this, colorRes)

fun ImageView.setTintedImage(colorRes: Int, drawableRes: Int) = ObjectCopier.setTintedImage(this, colorRes, drawableRes)

fun ImageView.tint(colorRes: Int, drawableRes: Int) = setTintedImage(colorRes, drawableRes)

fun ImageView.setColorAndImageResource(colorRes: Int, drawableRes: Int) = setTintedImage(colorRes, drawableRes)

fun Context.dp2px(dp: Int): Int = DensityUtil.dpToPx(this, dp)
