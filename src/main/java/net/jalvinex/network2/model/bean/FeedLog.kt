/*
 * Describes one feed log entry with its dates, timestamps, quantities, outlets and result, and
 * names string constants for kinds of feed event.
 */
package net.jalvinex.network2.model.bean

data class FeedLog(
    val did: String,
    var cdate: String,
    var ctime: String,
    var cts: String,
    var pts: String,
    var ats: String,
    var feedQuantity: Int,
    var feedUnit: String = "piece",
    var feedRemain: Int?,
    var feedType: Int?,
    var performTs: Long,
    var performTz: String,
    var performResult: String,
    var expireViewAt: String,
    var expireDelAt: String,
    var trigger: String,
    var outlets: List<Int>?,
    var feedQuantities: List<Int>?,
) {
    companion object {
        const val FEED_TYPE_MECHANICAL = "mechanical"
        const val FEED_TYPE_TIMING = "timing"
        const val FEED_TYPE_MANUAL = "manual"
        const val FEED_TYPE_LACK = "feedLack"
        const val FEED_TYPE_STUCK = "feedStuck"
        const val FEED_TYPE_REMAIN = "remainNotify"
    }

    fun isShortage(): Boolean {
        feedRemain?.let {
            // Shortage means feedRemain below 100, so 99 gives true and 100 gives false.
            return it < 100
        }
        // A null feedRemain also counts as a shortage.
        return true
    }
}
