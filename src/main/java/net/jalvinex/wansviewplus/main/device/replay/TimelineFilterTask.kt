/*
 * Keeps only the data entries of a timeline and converts each one to an edit model. It then
 * launches the edit screen on the main thread through EditLaunchTask.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import unnamed.ModeRoutingDownloader
import unnamed.TimelineConverters

class TimelineFilterTask(
    private val list: List<TimelineModel>,
    private val model: AIReplayViewModel,
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>,
    private val deviceId: String
) {
    suspend operator fun invoke() {
        // Non-data entries are dropped before conversion. The converter's Boolean is true only
        // when the record type equals the tertiary mode.
        val filteredList = list.filter { it.isData }
            .map { TimelineConverters.toEditModel(it, model.recordType.value == ModeRoutingDownloader.MODE_TERTIARY) }

        // Starting an activity has to happen on the main thread, while the filtering above runs on
        // whatever dispatcher called this task.
        withContext(Dispatchers.Main) {
            EditLaunchTask(filteredList, context, launcher, model, deviceId).invoke()
        }
    }
}
