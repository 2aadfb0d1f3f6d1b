/*
 * Loads the bird summaries through a callback-based API, flags entries recorded since the last
 * stored time for the current account, and sorts them by the chosen order. The fetch flow is
 * combined with the sort-type flow, so calling sort re-sorts the last fetched list without
 * fetching again. Loading and error state are published through uiState.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import net.jalvinex.network2.model.bean.BirdSummary
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.BirdLibraryUiState
import unnamed.SharedPrefs

class BirdLibraryViewModel : ViewModel() {

    /**
     * Holds the loading flag and the last error message; only this class writes to it.
     */
    private val _uiState: MutableStateFlow<BirdLibraryUiState> = MutableStateFlow(BirdLibraryUiState())
    val uiState: StateFlow<BirdLibraryUiState> = _uiState.asStateFlow()

    /**
     * Defaults to TIME, so the first list shown is ordered newest first.
     */
    private val _sortType: MutableStateFlow<BirdSortType> = MutableStateFlow(BirdSortType.TIME)
    val sortType: StateFlow<BirdSortType> = _sortType.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the upstream, including the fetch, alive for five seconds after
     * the last collector leaves, so a quick resubscribe reuses the list while a later one fetches
     * again.
     */
    val birdSummary: StateFlow<List<BirdSummary>> = combine(
        flow {
            _uiState.update { it.copy(isLoading = true) }
            emit(fetchBirdSummary())
        }
            .map { summaries ->
                // Mark summaries newer than the stored time, then store the newest record time
                if (summaries.isNotEmpty()) {
                    val sharedPrefs = SharedPrefs.getInstance(MainApplication.getApplication(), "ACCOUNT")
                    val key = String.format("ACCOUNT_BIRD_LIBRARY_TIME_%1\$s", AccountManager.getCurrentAccount())
                    val lastRecordTime = sharedPrefs[key, null] as? String

                    // When no time is stored for this account, as on first use, every isNew flag
                    // is left as it came from the server.
                    if (!TextUtils.isEmpty(lastRecordTime)) {
                        summaries.forEach { summary ->
                            summary.isNew = summary.lastRecordTime.compareTo(lastRecordTime!!) > 0
                        }
                    }

                    // Stores the largest lastRecordTime, so the next load flags only entries after
                    // it; an empty list skips this and keeps the old value.
                    SharedPrefs.getInstance(MainApplication.getApplication(), "ACCOUNT").put(
                        String.format("ACCOUNT_BIRD_LIBRARY_TIME_%1\$s", AccountManager.getCurrentAccount()),
                        summaries.maxOfOrNull { it.lastRecordTime }
                    )
                }
                summaries
            },
        _sortType
    ) { summaries, sortType ->
        _uiState.update { it.copy(isLoading = true) }
        // Both comparators order descending, so the newest entry or the highest count comes first.
        val sorted = when (sortType) {
            BirdSortType.TIME -> summaries.sortedWith(TimeComparator())
            BirdSortType.FREQ -> summaries.sortedWith(FreqComparator())
        }
        _uiState.update { it.copy(isLoading = false) }
        sorted
    }
        .catch { throwable -> _uiState.update { it.copy(isLoading = false, showMsg = throwable.message) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Setting the current value again emits nothing, because StateFlow skips equal values, so no
     * re-sort happens.
     */
    fun sort(sortType: BirdSortType) { _sortType.update { sortType } }

    /**
     * Suspends until SummaryCallback resumes it; a failure is rethrown here and handled by catch,
     * which clears isLoading and sets showMsg.
     */
    private suspend fun fetchBirdSummary(): List<BirdSummary> =
        suspendCancellableCoroutine { cont ->
            val apiUnit = AlertApiUnit(MainApplication.getApplication())
            apiUnit.getBirdSummary(SummaryCallback(cont))
        }
}
