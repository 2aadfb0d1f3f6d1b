/*
 * Saves a snapshot of the current video frame into the device's folder or the current account's
 * folder. When updateUi is set, it then publishes the newest file in that folder as snapshotPath
 * in the UI state.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import java.io.File
import kotlinx.coroutines.flow.update
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

class SnapshotSaver(
    val forDevice: Boolean,
    val model: LiveVerticalViewModel,
    val updateUi: Boolean
) {

    suspend fun save() {
        val dir = if (forDevice) {
            File(MainApplication.fileIO.deviceDir(model.deviceId))
        } else {
            File(MainApplication.fileIO.accountDir(AccountManager.getCurrentAccount()))
        }
        // mkdirs also creates any missing parent folders, and its result is not checked.
        if (!dir.exists()) dir.mkdirs()

        val player = model.player?.get()
        player?.customMedia?.let { media ->
            // Size is read from the player again; 0 when it is gone
            val ok = media.takeSnapShot(
                dir.absolutePath + File.separator,
                model.player?.get()?.videoWidth ?: 0,
                model.player?.get()?.videoHeight ?: 0
            )
            // Nothing is published when takeSnapShot reports failure or when updateUi is false.
            if (ok && updateUi) {
                val latest = model.getLatestFile(dir.absolutePath)
                model._uiState.update { current -> current.copy(snapshotPath = latest) }
            }
        }
    }
}
