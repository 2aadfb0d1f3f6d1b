/*
 * Acts as a collector that casts each incoming value to a list of group infos, sorts it by start
 * time and forwards the sorted copy.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

class GroupSortCollector(val out: FlowCollector<List<GroupListBean.GroupInfo>>) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        val groups = value as ArrayList<GroupListBean.GroupInfo>
        // sortedWith is stable, so groups with equal starts keep their incoming order.
        val sorted = groups.sortedWith(Comparator { a, b ->
            GroupStartComparator.compareByStart(a, b)
        })
        out.emit(sorted)
    }
}
