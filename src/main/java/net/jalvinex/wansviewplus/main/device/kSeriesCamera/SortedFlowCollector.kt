/*
 * Wraps a collector so each incoming list is passed on as a new list sorted ascending by tsStart,
 * leaving the incoming list unchanged.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

class SortedFlowCollector(private val collector: FlowCollector<List<GroupListBean.GroupInfo>>): FlowCollector<ArrayList<GroupListBean.GroupInfo>> {

	override suspend fun emit(value: ArrayList<GroupListBean.GroupInfo>) {
		collector.emit(value.sortedWith(FunctionComparator(StartTimeComparator::compareStartTimes)))
	}

}
