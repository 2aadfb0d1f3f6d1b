package unnamed

import java.util.Calendar
import java.util.TimeZone
import net.jalvinex.network2.model.bean.FeedTiming
import net.jalvinex.wansviewplus.main.application.MainApplication

/**
 * Whether a feeding timing would feed at the same minute as another enabled timing of the
 * device: a repeating one on a shared weekday (1 Monday to 7 Sunday), or a one-off on that day.
 */
object FeedTimingChecker {

    @JvmStatic
    fun isDuplicate(deviceId: String, timing: FeedTiming): Boolean {
        val timings = MainApplication.getApplication().deviceCache[deviceId]?.feedTimingConfig?.timings ?: return false
        val mine = slot(timing)
        return timings.any { it.no != timing.no && it.enable == 1 && clash(mine, slot(it)) }
    }

    /** Minute of the day and the weekdays it falls on. */
    private fun slot(t: FeedTiming): Pair<Int, Set<Int>> {
        if ("once" == t.type) {
            val c = Calendar.getInstance(TimeZone.getTimeZone(t.tzName ?: TimeZone.getDefault().id))
            c.timeInMillis = t.onceTimestamp * 1000L
            val weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
            return Pair(c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE), setOf(weekday))
        }
        val start = (t.startTime ?: "000000").padStart(6, '0')
        val minute = start.substring(0, 2).toInt() * 60 + start.substring(2, 4).toInt()
        return Pair(minute, t.repeatWeekList.toSet())
    }

    private fun clash(a: Pair<Int, Set<Int>>, b: Pair<Int, Set<Int>>): Boolean =
        a.first == b.first && a.second.any { it in b.second }
}
