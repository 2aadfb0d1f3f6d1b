/*
 * Sets isLoading to false in the view model's UI state with an atomic update that copies every
 * other field unchanged.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class HideLoadingAction(private val viewModel: AlertDetailVViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>, t: Throwable?) {
        viewModel._uiState.update {
            it.copy(isLoading = false)
        }
    }
}
