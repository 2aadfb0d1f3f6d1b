/*
 * For mode 0 shows the progress dialog. For mode 1 waits two seconds, refreshes the UI, then
 * dismisses all dialogs. Any other mode does nothing.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import kotlinx.coroutines.delay

suspend fun DeviceSettingAlertActivity.delayedRefresh(mode: Int) {
    when (mode) {
        0 -> progressDialogManager.showDialog(TAG, this)
        1 -> {
            delay(2000)
            refreshUI()
            progressDialogManager.dismissAll()
        }
    }
}
