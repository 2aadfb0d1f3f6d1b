/*
 * Redraws the two options in the activity's swap layout dialog so one looks chosen, then closes
 * the dialog and refreshes the activity. The normal and transformed options each have a text and
 * an image. The chosen option gets the colorPrimary_light color and a selected drawable, and the
 * other gets gray_third and a not-selected drawable.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R

internal class SwapLayoutUpdater(private val activity: ImageAndAudioActivity) {
    /**
     * 更新Item的状态（切换样式对话框中）
     * @param selected 是否是反转
     */
    fun update(selected: Boolean) {
        // Each lookup uses !!, so the dialog's content view must contain all four ids or this
        // throws.
        val textNormal =
            activity.swapLayoutDialog.getContentView().findViewById<TextView>(R.id.text_normal)!!
        val imageNormal =
            activity.swapLayoutDialog.getContentView().findViewById<ImageView>(R.id.image_normal)!!
        val textTransformed =
            activity.swapLayoutDialog.getContentView().findViewById<TextView>(R.id.text_transformed)!!
        val imageTransformed =
            activity.swapLayoutDialog.getContentView().findViewById<ImageView>(R.id.image_transformed)!!
        // true marks the transformed option as chosen, for example when swap emits true after
        // saveSwap(true) succeeds.
        if (selected) { //反转
            textNormal.setTextColor(
                ContextCompat.getColor(activity, R.color.gray_third)
            )
            textTransformed.setTextColor(
                ContextCompat.getColor(activity, R.color.colorPrimary_light)
            )
            imageNormal.setImageResource(R.drawable.setting_layout_normal_not_selected)
            imageTransformed.setImageResource(R.drawable.setting_layout_transformed_selected)
        } else {
            textNormal.setTextColor(
                ContextCompat.getColor(activity, R.color.colorPrimary_light)
            )
            textTransformed.setTextColor(
                ContextCompat.getColor(activity, R.color.gray_third)
            )
            imageNormal.setImageResource(R.drawable.setting_layout_normal_selected)
            imageTransformed.setImageResource(R.drawable.setting_layout_transformed_not_selected)
        }
        // Runs on every call, including the current value a StateFlow emits as soon as collection
        // starts, so the dialog is closed each time.
        activity.swapLayoutDialog.dismiss()
        activity.refreshUI()
    }
}
