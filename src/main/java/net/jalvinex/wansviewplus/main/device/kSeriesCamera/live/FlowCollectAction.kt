/*
 * Collects a flow of elapsed seconds, turns each value into a zero-padded minute and second label,
 * and writes it into the model's UI state as recordTime.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

class FlowCollectAction(val flow: Flow<Int>, val model: LiveVerticalViewModel) {

    suspend fun collectLabels() {
        // Formats elapsed seconds as mm:ss
        flow.collect {
            val m = it / 60
            val s = it % 60
            var text = ""
            // For 75, m is 1 and s is 15, giving "01:15"; minutes are not capped, so 6000 gives
            // "100:00".
            text = if (m < 10) {
                "0$m"
            } else {
                "$m"
            }
            text += ":"
            text = if (s < 10) {
                "${text}0$s"
            } else {
                "$text$s"
            }
            model._uiState.update { current -> current.copy(recordTime = text) }
        }
    }
}
