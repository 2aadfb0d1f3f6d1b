/*
 * Flow adapter that sorts every list the source emits by start time before it reaches the
 * collector, by routing collection through SortedFlowCollector.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

class SortingFlow(private val source: Flow<ArrayList<GroupListBean.GroupInfo>>): Flow<List<GroupListBean.GroupInfo>> {

	/**
	 * Collects given flow.
	 */
	override suspend fun collect(collector: FlowCollector<List<GroupListBean.GroupInfo>>) {
		source.collect(SortedFlowCollector(collector))
	}

}
