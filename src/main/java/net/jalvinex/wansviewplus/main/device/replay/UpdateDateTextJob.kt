package net.jalvinex.wansviewplus.main.device.replay

import unnamed.DateUtils

/**
 * Updates the date text views in portrait and landscape play areas.
 */
object UpdateDateTextJob {
    fun execute(activity: AIReplayActivity, date: String) {
        // Portrait and landscape labels must show the same formatted date.
        activity.binding.textDate.text = DateUtils.formatDateLocalized(date)
        activity.playAreaBinding.textDate.text = DateUtils.formatDateLocalized(date)
    }
}
