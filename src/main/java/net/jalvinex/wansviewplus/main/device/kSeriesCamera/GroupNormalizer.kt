/*
 * Sits between a group-list source and a downstream collector, filling in missing duration and did
 * on each group and capping the last group's tsEnd at the end of today before passing the same
 * list on.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

class GroupNormalizer(private val collector: FlowCollector<List<GroupListBean.GroupInfo>>, private val model: VideoControllerViewModel) :
	FlowCollector<List<GroupListBean.GroupInfo>> {

	override suspend fun emit(value: List<GroupListBean.GroupInfo>) {
		value.forEach { group ->
			// fill duration
			group.duration = group.duration ?: (group.tsEnd - group.tsStart).toString()
			group.did = group.did ?: model.camera?.deviceId
		}
		// clamp the last group's end time to the end of today
		val last: GroupListBean.GroupInfo? = value.lastOrNull()
		if (last != null) {
			// Builds 23:59:59.000 of the current day in the default time zone, as epoch
			// milliseconds.
			val end = Calendar.getInstance().apply {
				set(Calendar.HOUR_OF_DAY, 23)
				set(Calendar.MINUTE, 59)
				set(Calendar.SECOND, 59)
				set(Calendar.MILLISECOND, 0)
			}.timeInMillis
			if (last.tsEnd > end) {
				last.tsEnd = end
			}
		}
		collector.emit(value)
	}
}
