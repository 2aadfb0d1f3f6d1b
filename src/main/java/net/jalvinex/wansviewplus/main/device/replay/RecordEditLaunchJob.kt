/*
 * Puts the edit list in static storage on AIReplayEditActivity, then starts that screen with the
 * view model's device id, current record type and local port plus the caller's style.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.main.device.replay.edit.AIReplayEditActivity

/**
 * Hands the record list and the device's replay settings to AIReplayEditActivity.
 */
object RecordEditLaunchJob {
    fun execute(
        list: List<net.jalvinex.wansviewplus.main.device.replay.edit.TimelineEditModel>,
        activity: AIReplayActivity,
        style: String,
    ) {
        AIReplayEditActivity.setEditDataList(list)
        AIReplayEditActivity.startDownload(
            activity,
            activity.viewModel.deviceId,
            activity.viewModel.recordType.value,
            activity.viewModel.localPort,
            style
        )
    }
}
