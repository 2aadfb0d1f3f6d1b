package unnamed

import net.jalvinex.wansviewplus.R

/**
 * The text of an alarm type filter (Camera.generateFilter's codes); no code means all alerts.
 */
object FilterTexts {
    @JvmStatic
    fun toFilterTextRes(filter: String?): Int = when (filter) {
        "5010" -> R.string.set_motion
        "5012" -> R.string.set_sound
        "5013" -> R.string.alert_filter_motion_sound
        "6010" -> R.string.home_visitor_call
        "4030" -> R.string.alert_tamper
        else -> R.string.alert_filter_all
    }
}
