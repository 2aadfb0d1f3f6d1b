/*
 * Shows or hides the landscape replay controls and tints the replay button the primary colour when
 * they are shown, white otherwise.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.view.View
import net.jalvinex.wansviewplus.R
import unnamed.setTintColor

internal fun AIReplayActivity.landscapeControlsCollector(showReplay: Boolean) {
    playAreaBinding.groupActionsTimeFull.visibility = if (showReplay) View.VISIBLE else View.GONE
    playAreaBinding.imageReplayLandscape.setTintColor(if (showReplay) R.color.colorPrimary else R.color.day_white)
    // Opening replay while nothing is playing syncs the full timeline from the portrait one.
    if (showReplay && !viewModel.isPlay.value) {
        playAreaBinding.timelineFull.synchronizeData(
            binding.timeline.getMidTime(), binding.timeline.currentTimelineModel,binding.timeline.getCurrentOffset()
        )
    }
}
