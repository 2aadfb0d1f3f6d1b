/*
 * Clears the view model's loading flag, then starts a confirmed cloud download of the given group
 * list.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.update
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import unnamed.ModeRoutingDownloader
import unnamed.TaskDownloadManager

internal class PlayGroupListLambda(
    private val model: AIReplayViewModel,
    private val list: ArrayList<GroupListBean.GroupInfo>,
    private val downloadType: Int
) : () -> Unit {

    override fun invoke() {
        model._isLoading.update { false }
        // The second argument concatenates the first group's tsStart and tsEnd (100 and 200 give
        // "100200"), so an empty list throws here. MODE_TERTIARY passes port 0 instead of
        // localPort.
        TaskDownloadManager.get().startCloudDownloadWithConfirm(
            list,
            list[0].tsStart.toString() + list[0].tsEnd.toString(),
            downloadType,
            if (model.recordType.value != ModeRoutingDownloader.MODE_TERTIARY) model.localPort else 0
        )
    }
}
