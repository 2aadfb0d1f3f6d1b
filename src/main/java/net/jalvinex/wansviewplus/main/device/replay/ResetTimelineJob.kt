/*
 * Clears the view model's current and cover models and the activity's start index and position,
 * and marks the next load as first. It then stops playback, shows the cover, and redraws both
 * timelines and the heat map empty for the current date.
 */
package net.jalvinex.wansviewplus.main.device.replay

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

/**
 * Resets the timeline to its initial state after the record type changes.
 * Clears play/cover models, stops video, clears surface, and resets the timeline view.
 */
object ResetTimelineJob {
    fun execute(activity: AIReplayActivity) {
        activity.viewModel.currentModel = null
        activity.viewModel.oldCoverModel = null
        activity.startIndexValue = 0
        activity.positionValue = null
        activity.isFirst = true
        activity.stopVideo(withClearCacheStatus = false, isCleanSurface = true)
        activity.viewModel.showVideoLoading(false)
        activity.showCoverOverlay()
        activity.player?.clearSurface()

        // Uses the camera's configured zone name, falling back to the phone's local zone when the
        // camera or its time config is null.
        val timeZoneName = activity.viewModel.camera?.timeConfig?.tzName
            ?: MainApplication.getApplication().getLocalInfo().timeZoneName

        activity.binding.timeline.initData(
            activity.viewModel.date.value,
            mutableListOf<TimelineModel>(),
            activity.viewModel.initialPosition,
            timeZoneName
        )
        // The landscape timeline gets the same date, empty list and zone, so both views start out
        // matching.
        activity.playAreaBinding.timelineFull.initData(
            activity.viewModel.date.value,
            mutableListOf<TimelineModel>(),
            activity.viewModel.initialPosition,
            timeZoneName
        )
        activity.binding.heatMap.setData(mutableListOf(), timeZoneName)
    }
}
