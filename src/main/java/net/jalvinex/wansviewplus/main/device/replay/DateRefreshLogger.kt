/*
 * Suspend function that logs step 4 with the date and refresh type, then returns the date
 * unchanged; the refresh type is dropped.
 */
package net.jalvinex.wansviewplus.main.device.replay

import unnamed.DebugLog

internal class DateRefreshLogger(private val model: AIReplayViewModel) : suspend (String, Int) -> String {
    override suspend fun invoke(date: String, refreshType: Int): String {
        DebugLog.debug(model.RECORD_LIST_TAG, "4.dateOrRefresh date=${date} refresh=${refreshType}")
        return date
    }
}
