/*
 * Sets isLoading to true in the view model's UI state with an atomic update that copies every
 * other field unchanged.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ShowLoadingAction(private val viewModel: AlertDetailVViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        viewModel._uiState.update {
            it.copy(isLoading = true)
        }
    }
}
