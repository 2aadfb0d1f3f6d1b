package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

class GroupedRecordFlow(private val source: Flow<List<GroupListBean.GroupInfo>>) :
    Flow<ArrayList<TimelineModel>> {
    /**
     * Each collect re-collects source, and every emitted group list is regrouped into one ArrayList of
     * timeline models.
     */
    override suspend fun collect(collector: FlowCollector<ArrayList<TimelineModel>>) {
        source.collect(GroupedRecordCollector(collector))
    }
}
