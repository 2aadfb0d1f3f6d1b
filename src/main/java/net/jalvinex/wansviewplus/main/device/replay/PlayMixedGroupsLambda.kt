/*
 * Clears the loading flag, then starts a confirmed cloud download of the timeline's mixed group
 * list with download type 3.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.update
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import unnamed.ModeRoutingDownloader
import unnamed.TaskDownloadManager

internal class PlayMixedGroupsLambda(
    private val model: AIReplayViewModel,
    private val timeline: TimelineModel
) : () -> Unit {

    override fun invoke() {
        model._isLoading.update { false }
        // The second argument joins the first mixed entry's tsStart and tsEnd, so mixedList must
        // be non-empty. MODE_TERTIARY passes port 0, and other modes pass model.localPort.
        TaskDownloadManager.get().startCloudDownloadWithConfirm(
            timeline.mixedList,
            timeline.mixedList[0].tsStart.toString() + timeline.mixedList[0].tsEnd.toString(),
            3,
            if (model.recordType.value != ModeRoutingDownloader.MODE_TERTIARY) model.localPort else 0
        )
    }
}
