/*
 * Flow error handler that dismisses the model's progress dialog and emits "complete", so
 * collectors such as CompletionCollector still see completion.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.flow.FlowCollector

class CompletionErrorHandler(
    private val model: PairDeviceModel
) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<String>,
        cause: Throwable
    ) {
        model.progressDialogManager.dismiss()
        flowCollector.emit("complete")
    }
}
