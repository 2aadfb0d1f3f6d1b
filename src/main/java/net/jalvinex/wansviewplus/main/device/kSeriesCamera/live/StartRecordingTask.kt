/*
 * Starts a recording on the player's custom media, at the record path the application's file
 * helper gives for the current account; a null anywhere in the chain skips it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.CoroutineScope
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

class StartRecordingTask(
    private val viewModel: LiveVerticalViewModel,
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.player?.get()
            ?.customMedia
            ?.startRecord(MainApplication.fileIO.recordPath(AccountManager.currentAccount))
    }

}
