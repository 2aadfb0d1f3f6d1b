/*
 * Waits 10 s and shows the data dialog, then after 1 s more shows the cloud-free dialog.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.delay

suspend fun DeviceDetailNewActivity.showDialogsDelayed() {
    delay(10000)
    showDataDialog()
    delay(1000)
    showCloudFreeDialog()
}
