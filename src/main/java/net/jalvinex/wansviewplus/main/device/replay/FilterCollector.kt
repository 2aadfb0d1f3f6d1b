/*
 * Sets the filter control's appearance from whether any filter is active. An empty list gives the
 * gray icon, gray text and the can-filter string. Any non-empty list switches the icon and text to
 * the primary color and the filtered string.
 */
package net.jalvinex.wansviewplus.main.device.replay

import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import unnamed.tint

internal class FilterCollector(private val activity: AIReplayActivity) : suspend (List<*>) -> Unit {
    override suspend fun invoke(filter: List<*>) {
        // Only emptiness is checked and the list's elements are never read, so one filter and many
        // filters look the same.
        if (filter.isEmpty()) {
            activity.binding.imageFilter.tint(
                ContextCompat.getColor(activity, R.color.gray_second)
            )
            activity.binding.textFilter.text =
                ContextCompat.getString(activity, R.string.cloud_ai_type_can_filter)
            activity.binding.textFilter.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.gray_second
                )
            )

        } else {
            activity.binding.imageFilter.tint(
                ContextCompat.getColor(activity, R.color.colorPrimary)
            )
            activity.binding.textFilter.text =
                ContextCompat.getString(activity, R.string.cloud_ai_type_filtered)
            activity.binding.textFilter.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorPrimary
                )
            )
        }
    }

}
