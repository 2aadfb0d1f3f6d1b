/*
 * Wraps a flow of group lists so that collecting it passes every emitted list, together with the
 * view model, through LiveVerticalViewModelSpecialMap2Collector before it reaches the downstream
 * collector.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

class LiveVerticalViewModelSpecialMap2(
    val flow: Flow<List<GroupListBean.GroupInfo>>,
    val model: LiveVerticalViewModel
) : Flow<List<GroupListBean.GroupInfo>> {

    override suspend fun collect(collector: FlowCollector<List<GroupListBean.GroupInfo>>) {
        flow.collect(LiveVerticalViewModelSpecialMap2Collector(collector, model))
    }
}
