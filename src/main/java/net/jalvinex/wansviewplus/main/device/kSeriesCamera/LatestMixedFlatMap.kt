/*
 * Provides an extension step that re-emits into the receiving collector everything one fresh
 * MixedDataFlow run produces for the model.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

class LatestMixedFlatMap(private val model: VideoControllerViewModel) {

	suspend fun FlowCollector<ArrayList<GroupListBean.GroupInfo>>.flatMap(value: Int) {
		emitAll(flow<ArrayList<GroupListBean.GroupInfo>> {
			MixedDataFlow(model).run { collectMixed() }
		})
	}

}
