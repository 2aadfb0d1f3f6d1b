/*
 * Runs the callback only when the flow emits "complete"; any other string is ignored.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.flow.FlowCollector

class CompletionCollector(
    private val onComplete: () -> Unit
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value == "complete") {
            onComplete.invoke()
        }
    }
}
