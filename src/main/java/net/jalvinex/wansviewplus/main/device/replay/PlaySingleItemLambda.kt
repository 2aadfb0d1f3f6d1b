/*
 * Clears the loading flag, then starts a confirmed cloud download of one timeline entry, wrapped
 * as a one-element group list.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.update
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import unnamed.ModeRoutingDownloader
import unnamed.TaskDownloadManager
import unnamed.toGroupInfo

internal class PlaySingleItemLambda(
    private val model: AIReplayViewModel,
    private val timeline: TimelineModel,
    private val downloadType: Int
) : () -> Unit {

    override fun invoke() {
        model._isLoading.update { false }
        // The second argument concatenates startTime and endTime, for example 100 and 200 give
        // "100200". MODE_TERTIARY passes port 0 instead of model.localPort.
        TaskDownloadManager.get().startCloudDownloadWithConfirm(
            listOf(timeline.toGroupInfo()),
            timeline.startTime.toString() + timeline.endTime.toString(),
            downloadType,
            if (model.recordType.value != ModeRoutingDownloader.MODE_TERTIARY) model.localPort else 0
        )
    }
}
