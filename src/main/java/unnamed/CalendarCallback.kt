package unnamed

/**
 * Hears the days that hold records on a camera's SD card, as P2pDownloadManager.requestCalendar
 * receives them.
 */
interface CalendarCallback {
    fun onDatesReceived(dates: List<String>)
}
