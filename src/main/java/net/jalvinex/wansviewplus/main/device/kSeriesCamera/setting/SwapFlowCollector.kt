/*
 * Collects the view model's swap flow until cancelled, passing each value to a new
 * SwapLayoutUpdater.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import kotlinx.coroutines.flow.collectLatest

internal class SwapFlowCollector(private val activity: ImageAndAudioActivity) {
    suspend fun collect() {
        activity.viewModel.swap.collectLatest { swap -> SwapLayoutUpdater(activity).update(swap) }
    }
}
