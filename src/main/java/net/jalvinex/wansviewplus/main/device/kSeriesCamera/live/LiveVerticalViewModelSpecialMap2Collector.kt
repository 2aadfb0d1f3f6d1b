/*
 * Fills gaps in each emitted list of recording groups in place and then forwards that same list
 * object downstream. A missing duration becomes tsEnd minus tsStart as text, and a missing device
 * id is taken from the model's camera. The last group's end is then capped at today's 23:59:59.000
 * in the default time zone. An empty list skips the capping and passes through unchanged.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import java.util.Calendar

import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

class LiveVerticalViewModelSpecialMap2Collector(
    val collector: FlowCollector<List<GroupListBean.GroupInfo>>,
    val model: LiveVerticalViewModel
) : FlowCollector<List<GroupListBean.GroupInfo>> {

    override suspend fun emit(value: List<GroupListBean.GroupInfo>) {
        for (info in value) {
            if (info.duration == null) {
                // For example, tsStart 1000 and tsEnd 4000 give "3000"; the value is computed
                // before any capping below, so the last group's duration can exceed its capped
                // end.
                info.duration = (info.tsEnd - info.tsStart).toString()
            }
            if (info.did == null) {
                info.did = model.camera.deviceId
            }
        }
        // The last group may not end later than 23:59:59 today.
        val lastInfo = value.lastOrNull()
        if (lastInfo != null) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 0)
            val endOfDay = calendar.timeInMillis
            // Only the final group is checked, so earlier groups that end after today are left as
            // they are.
            if (lastInfo.tsEnd > endOfDay) {
                lastInfo.tsEnd = endOfDay
            }
        }
        collector.emit(value)
    }
}
