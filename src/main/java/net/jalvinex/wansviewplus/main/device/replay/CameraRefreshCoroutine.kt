/*
 * Drives a two-step camera refresh: state 0 shows the progress dialog, and state 1 reloads the
 * camera and dismisses the dialog.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.delay
import net.jalvinex.wansviewplus.main.application.MainApplication

internal suspend fun AIReplayActivity.cameraRefreshCoroutine(state: Int) {
    // Any state other than 0 or 1 does nothing.
    if (state == 0) {
        progressDialogManager.show(TAG, this)
    } else if (state == 1) {
        // Waits two seconds before reading the camera back from the device cache by
        // viewModel.deviceId and calling refreshAll.
        delay(2000)
        viewModel.camera = MainApplication.getApplication().deviceCache.get(viewModel.deviceId)
        viewModel.refreshAll()
        progressDialogManager.dismiss()
    }
}
