/*
 * Models one numbered feeding schedule as a serializable entry, with repeatWeekList converting
 * between the comma-separated repeatWeeks text and a list of integers.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class FeedTiming(
    val no: Int = 1,

    var enable: Int = 0,
    var type: String = "repeat",
    var startTime: String? = "000000",
    var repeatWeeks: String? = "1,2,3,4,5,6,7",
    var onceTimestamp: Long = 0L,
    var feedQuantity: Int = 1,
    var feedUnit: String = "piece",

    var tzName: String? = null,
    var outlets: List<Int>? = null,
    var feedQuantities: List<Int>? = null
) : Serializable {

    companion object {
        fun initFeedTiming(no: Int): FeedTiming {
            // Unlike the constructor defaults, enable is 1 here, so new entries start switched on.
            return FeedTiming(no, 1, "repeat", "000000", "1,2,3,4,5,6,7", 0L, 1, "piece")
        }
    }

    var repeatWeekList: List<Int>
        get() {
            return try {
                repeatWeeks?.split(",")?.map {
                    it.toInt()
                } ?: emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                listOf()
            }
        }
        set(weeks) {
            repeatWeeks = weeks.joinToString(",")
        }
}
