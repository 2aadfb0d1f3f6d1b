/*
 * Fills gaps in a list of GroupInfo records before passing it on. Each record missing duration
 * gets tsEnd minus tsStart as text, and each record missing did gets the model's device id. The
 * last record's tsEnd is cut back to 23:59:59.000 today in local time. The same list, changed in
 * place, is then logged and emitted to the wrapped collector.
 */
package net.jalvinex.wansviewplus.main.device.replay

import java.util.Calendar

import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo

import unnamed.DebugLog

class RecordListEnrichCollector(
    private val collector: FlowCollector<Any?>,
    private val model: AIReplayViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val list = value as List<GroupInfo>
        for (groupInfo in list) {
            if (groupInfo.duration == null) {
                // For example, tsStart 1000 and tsEnd 6000 give "5000".
                groupInfo.duration = (groupInfo.tsEnd - groupInfo.tsStart).toString()
            }
            if (groupInfo.did == null) {
                groupInfo.did = model.deviceId
            }
        }
        // The last record must not end after the end of today.
        list.lastOrNull()?.let { last ->
            val cal = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 0)
            }
            val maxMs = cal.timeInMillis
            if (last.tsEnd > maxMs) {
                DebugLog.debug(
                    model.RECORD_LIST_TAG,
                    "6.protect clampLastEnd ${last.tsEnd} -> $maxMs"
                )
                last.tsEnd = maxMs
            }
        }
        DebugLog.debug(model.RECORD_LIST_TAG, "6.protect size=${list.size}")
        collector.emit(list)
    }
}
