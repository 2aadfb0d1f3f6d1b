/*
 * Starts or stops recording: starting runs the timer, then the recording task on the main
 * dispatcher; stopping halts the timer, may show a saved tip and take a snapshot, then stops
 * recording.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordToggleAction(
    val start: Boolean,
    val model: LiveVerticalViewModel,
    val showSaved: Boolean
) {

    suspend fun perform() {
        if (start) {
            model.startTimer()
            withContext(Dispatchers.Main) { StartRecordingTask(model).invoke(this) }
        } else {
            model.stopTimer()
            if (showSaved) {
                model.showToast(model.getRecordSavedTip())
                model.snapshot(true)
            }
            // When the player or its media is gone, recording is not stopped.
            val player = model.player?.get()
            player?.customMedia?.stopRecord()
        }
    }
}
