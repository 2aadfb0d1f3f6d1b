/*
 * Switches the replay screen between its fullscreen and portrait layouts and carries the timeline
 * position across. The mid time, model and offset are copied from the timeline that was showing
 * into the one being shown.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.ActivityStyler

internal fun AIReplayActivity.fullscreenChangeCollector(full: Boolean) {
    if (full) {
        showPortraitView(false)
        player?.resume()
        // Entering fullscreen seeds the full timeline from the portrait one, so both show the same
        // spot.
        playAreaBinding.timelineFull.synchronizeData(
            binding.timeline.getMidTime(), binding.timeline.currentTimelineModel, binding.timeline
                .getCurrentOffset()
        )
        if (playAreaBinding.layoutAiTagAccurateSmall.visibility == View.VISIBLE) {
            playAreaBinding.layoutAiTagAccurateSmall.visibility = View.GONE
        }
    } else {
        showPortraitView(true)
        player?.reset()
        // Leaving fullscreen copies the state the other way, back into the portrait timeline.
        binding.timeline.synchronizeData(
            playAreaBinding.timelineFull.getMidTime(), playAreaBinding.timelineFull
                .currentTimelineModel, playAreaBinding.timelineFull.getCurrentOffset()
        )
        if (viewModel.isShowReplay.value) {
            viewModel.showReplay()
        }
    }
    updateVerticalFullscreenTimelineMargin(full)
    if (viewModel.isVertical) {
        // Fullscreen system styling is applied only when viewModel.isVertical is true.
        if (full) ActivityStyler.enterFullScreen(this) else ActivityStyler.exitFullScreen(this, window.decorView, true)
    }
    ViewCompat.requestApplyInsets(binding.root)
    // Each change, in either direction, also schedules a player release 100 ms later.
    lifecycleScope.launch {
        delayedReleasePlayerCoroutine()
    }
}
