/*
 * Collects the aspect-mode flow until it ends or the scope is cancelled, handing each value
 * through PlayerStateCollector to the view model's player.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowCollectionTask(
   private val aspectModes: Flow<Int>,
   private val viewModel: LiveVerticalViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        aspectModes.collect(PlayerStateCollector(viewModel))
    }

}
