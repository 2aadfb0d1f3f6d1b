/*
 * Sets the loading flag, connects the replay for a type, then emits that type's replay UI mode
 * once.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import unnamed.DebugLog

/** Connects the replay and emits the current replay UI mode. */
internal suspend fun FlowCollector<RECORD_UI_MODE>.fetchUiStatus(viewModel: AIReplayViewModel, type: Int, retry: Int) {
    // Set before the suspending connect and status calls so the flag covers both.
    viewModel._isLoading.value = true
    // Any positive retry count is passed as true; zero or negative as false.
    viewModel.ensureReplayConnected(type, retry > 0)
    DebugLog.debug(viewModel.RECORD_LIST_TAG, "2.fetchUiStatus start" + " type=" + type + " retry=" + retry)
    val status = viewModel.fetchReplayStatus(type)
    DebugLog.debug(viewModel.RECORD_LIST_TAG, "2.fetchUiStatus result=" + status)
    emit(status)
}
