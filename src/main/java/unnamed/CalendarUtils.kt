package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates in the cloud service's form. */
object CalendarUtils {
    /**
     * The time in the ISO-8601 UTC form the cloud service writes its dates in (for example
     * 2024-05-01T08:00:00.000Z), so the two compare as strings.
     */
    @JvmStatic
    fun formatDate(timeMillis: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(timeMillis))
    }
}
