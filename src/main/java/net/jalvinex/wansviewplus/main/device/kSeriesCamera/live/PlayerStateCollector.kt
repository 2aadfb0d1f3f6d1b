/*
 * Sets each collected value as the player's aspect mode; a value is dropped when the player field
 * or its get() result is null.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.FlowCollector

internal class PlayerStateCollector(
    private val viewModel: LiveVerticalViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val player = viewModel.player?.get()
        player?.setAspectMode(value)
    }
}
