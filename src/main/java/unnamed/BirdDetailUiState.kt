package unnamed

import net.jalvinex.network2.model.bean.BirdRecordsBean

/**
 * What the bird detail screen shows: the loading indicator, a message to show once, and the
 * captured records of the bird.
 */
data class BirdDetailUiState(
    val loading: Boolean = false,
    val message: String? = null,
    val records: BirdRecordsBean? = null
) {
    fun isLoading(): Boolean = loading

    fun recordsBean(): BirdRecordsBean? = records

    fun pendingTarget(): String? = message
}
