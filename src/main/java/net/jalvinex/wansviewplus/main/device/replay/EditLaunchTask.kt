/*
 * Hands a list of edit models to the edit activity through a static setter, then starts that
 * activity for a result through the given launcher. The start call carries the model's device id,
 * record type and local port, plus the constructor's device id.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import net.jalvinex.wansviewplus.main.device.replay.edit.AIReplayEditActivity
import net.jalvinex.wansviewplus.main.device.replay.edit.TimelineEditModel

class EditLaunchTask(
    private val list: List<TimelineEditModel>,
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>,
    private val model: AIReplayViewModel,
    private val deviceId: String
) {
    operator fun invoke() {
        // The list is stored here before the activity starts because the start call does not take
        // it as an argument; model.deviceId!! below throws if the model has no device id.
        AIReplayEditActivity.setEditDataList(list)
        AIReplayEditActivity.startDeleteForResult(
            context,
            launcher,
            model.deviceId!!,
            model.recordType.value,
            model.localPort,
            deviceId
        )
    }
}
