package unnamed

import java.util.Calendar
import java.util.TimeZone
import net.jalvinex.network2.model.bean.Timings
import net.jalvinex.wansviewplus.main.application.MainApplication

/**
 * Whether a night-lamp (type 0) or feeding-reminder (any other type) timing falls on the same
 * minute as another enabled timing of the device: a repeating one on a shared weekday (1 Monday
 * to 7 Sunday), or a one-off on that day.
 */
object TimingChecker {

    @JvmStatic
    fun isDuplicate(type: Int, deviceId: String, timing: Timings): Boolean {
        val camera = MainApplication.getApplication().deviceCache[deviceId] ?: return false
        val timings = (if (type == 0) camera.nightlightConfig?.timings else camera.babyFeedConfig?.timings) ?: return false
        val zone = TimeZone.getTimeZone(camera.timeConfig?.tzName ?: TimeZone.getDefault().id)
        val mine = slot(timing, zone)
        return timings.any { it.no != timing.no && it.enable == 1 && clash(mine, slot(it, zone)) }
    }

    /** Minute of the day and the weekdays it falls on. */
    private fun slot(t: Timings, zone: TimeZone): Pair<Int, Set<Int>> {
        if ("once" == t.type) {
            val c = Calendar.getInstance(zone)
            c.timeInMillis = t.getOnceTimestamp() * 1000L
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

/** The same check, as the timing list asks it before switching a timing on. */
object TimingConflictChecker {
    @JvmStatic
    fun hasConflict(type: Int, deviceId: String, timing: Timings): Boolean = TimingChecker.isDuplicate(type, deviceId, timing)
}
