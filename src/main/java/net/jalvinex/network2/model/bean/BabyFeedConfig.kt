/*
 * Pairs an alarmSwitch, default 1, with a nullable Timings list; default() builds one holding a
 * single Timings.defaultFeed() entry.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BabyFeedConfig(val alarmSwitch : Int = 1, var timings: MutableList<Timings>?) : Serializable {
    companion object {

        fun default(): BabyFeedConfig {
            val timings = arrayListOf(Timings.defaultFeed())
            return BabyFeedConfig(1, timings)
        }
    }

}
