/*
 * Clears the loading flag, then starts a local M3u8 download of one timeline entry, converted to a
 * single GroupInfo.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.update
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import unnamed.ModeRoutingDownloader
import unnamed.TaskDownloadManager
import unnamed.toGroupInfo

internal class PlaySingleTimelineLambda(
    private val model: AIReplayViewModel,
    private val timeline: TimelineModel,
    private val downloadType: Int
) : () -> Unit {

    override fun invoke() {
        model._isLoading.update { false }
        // The second argument joins startTime and endTime as text. MODE_TERTIARY passes port 0
        // instead of model.localPort.
        TaskDownloadManager.get().startLocalM3u8Download(
            timeline.toGroupInfo(),
            timeline.startTime.toString() + timeline.endTime.toString(),
            downloadType,
            if (model.recordType.value != ModeRoutingDownloader.MODE_TERTIARY) model.localPort else 0
        )
    }
}
