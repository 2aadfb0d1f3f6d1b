/*
 * Requests one day's recording groups. It first parses the date text into the model's shared
 * calendar, then picks the loopback or cloud storage address by record type. It then asks the data
 * factory for the range from the start to the end of that day in the camera's time zone, and the
 * caller resumes through GroupListCallback.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.ModeRoutingDownloader

class RecordListQuery(
    private val dateText: String,
    private val owner: AIReplayViewModel
) {
    suspend operator fun invoke(): List<*> = suspendCancellableCoroutine { cont ->
        // dateText is laid out as yyyyMMdd
        try {
            // Characters 0–3 are the year, 4–5 the month and 6–7 the day. Short or non-numeric
            // text is only printed, which leaves the calendar on whatever day it held before, and
            // the request still runs for that day.
            val year = dateText.substring(0, 4).toInt()
            val month = dateText.substring(4, 6).toInt()
            val day = dateText.substring(6, 8).toInt()
            // The calendar's month argument is zero-based, hence month - 1.
            owner.calendar.set(year, month - 1, day)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val url = if (owner.recordType.value == ModeRoutingDownloader.MODE_SECONDARY) {
            "127.0.0.1:${owner.localPort}"
        } else {
            owner.camera!!.getCloudStorUrl()
        }
        DebugLog.debug(owner.RECORD_LIST_TAG, "getRecordList req date=$dateText type=${owner.recordType.value} url=$url")

        // The mode is set before downloadRange so that this request follows the current record
        // type. All three time values are read from the calendar after the parse above.
        owner.dataFactory.setMode(owner.recordType.value)
        owner.dataFactory.downloadRange(
            url,
            owner.camera!!,
            owner.calendar.getTimeInMillis(),
            DateUtils.startOfDay(owner.calendar.getTimeInMillis(), owner.camera!!.timeConfig.getTzName()),
            DateUtils.endOfDay(owner.calendar.getTimeInMillis(), owner.camera!!.timeConfig.getTzName()),
            GroupListCallback(owner, cont)
        )
    }
}
