/*
 * Orders groups ascending by tsStart; SortedFlowCollector wraps this in a FunctionComparator.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

object StartTimeComparator {

	fun compareStartTimes(left: GroupListBean.GroupInfo, right: GroupListBean.GroupInfo): Int {
		return left.tsStart.compareTo(right.tsStart)
	}
}
