/*
 * Turns a flow of group lists into a flow of timeline entries; collecting it routes each list
 * through LiveVerticalViewModelSpecialMap3Collector.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

class LiveVerticalViewModelSpecialMap3(val flow: Flow<List<GroupListBean.GroupInfo>>) : Flow<List<Any?>> {

    override suspend fun collect(collector: FlowCollector<List<Any?>>) {
        flow.collect(LiveVerticalViewModelSpecialMap3Collector(collector))
    }
}
