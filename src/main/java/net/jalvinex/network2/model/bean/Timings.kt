/*
 * Holds one scheduled timer entry, either a one-off ("once") or weekly ("repeat") one, as strings
 * ready for a device payload. The typed accessors turn the string fields into a Long timestamp or
 * a list of weekdays and back. The companion builds default feed and light entries and writes
 * either kind to a JSONObject. Feed entries carry note, and light entries carry state.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable
import org.json.JSONObject

data class Timings(
    var no: Int = 1,
    var enable: Int = 0,
    var type: String = "repeat",  // once或者repeat
    var startTime: String?,  //都有同样字段
    var repeatWeeks: String? = "1,2,3,4,5,6,7",  //repeat特有 str类型数组 1是周一
    var onceTimestamp: String? = "0", //once特有 str类型 使用时需要转为long
    var note: String? = null,  //喂食
    var alarmSwitch: String? = "0",  //喂食 0禁用 1正常 2 补偿
    var state: String? = "on", //colorlight
) : Serializable {

    /**
     * Returns 0L when onceTimestamp is null or not a whole number, so "abc" gives 0L instead of
     * throwing.
     */
    fun getOnceTimestamp(): Long {
        return try {
            onceTimestamp?.toLong() ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Splits on commas, so "1,3,5" becomes [1, 3, 5]; a null string or any element that fails
     * toInt, such as "1, 3", gives an empty list.
     */
    val repeatWeekList: List<Int>
        get() = try {
            repeatWeeks?.split(",")?.map { it.toInt() } ?: listOf()
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }

    /**
     * Inverse of repeatWeekList: [2, 4] is stored as "2,4".
     */
    fun setRepeatWeekList(weeks: List<Int>) {
        repeatWeeks = weeks.joinToString(",")
    }

    companion object {

        /**
         * Builds an enabled one-off entry with alarmSwitch "1"; repeatWeeks and state are null, so
         * toFeedJson omits them.
         */
        fun defaultFeed(note: String? = null): Timings {
            return Timings(
                no = 1,
                enable = 1,
                type = "once",
                startTime = "000000",
                repeatWeeks = null,
                onceTimestamp = "0",
                note = note,
                alarmSwitch = "1",
                state = null
            )
        }

        /**
         * Same as defaultFeed except that it has no note and state is "on".
         */
        fun defaultLight(): Timings {
            return Timings(
                no = 1,
                enable = 1,
                type = "once",
                startTime = "000000",
                repeatWeeks = null,
                onceTimestamp = "0",
                note = null,
                alarmSwitch = "1",
                state = "on"
            )
        }

        /**
         * With org.json, putting a null value adds no key, so null fields are absent rather than
         * written as null.
         */
        fun toFeedJson(timings: Timings): JSONObject {
            return JSONObject().apply {
                put("no", timings.no)
                put("enable", timings.enable)
                put("type", timings.type)
                put("startTime", timings.startTime)
                put("repeatWeeks", timings.repeatWeeks)
                put("onceTimestamp", timings.onceTimestamp)
                put("alarmSwitch", timings.alarmSwitch)
                put("note", timings.note)
            }
        }

        /**
         * Mirrors toFeedJson but writes state in place of note.
         */
        fun toLightJson(timings: Timings): JSONObject {
            return JSONObject().apply {
                put("no", timings.no)
                put("enable", timings.enable)
                put("type", timings.type)
                put("startTime", timings.startTime)
                put("repeatWeeks", timings.repeatWeeks)
                put("onceTimestamp", timings.onceTimestamp)
                put("alarmSwitch", timings.alarmSwitch)
                put("state", timings.state)
            }
        }
    }
}
