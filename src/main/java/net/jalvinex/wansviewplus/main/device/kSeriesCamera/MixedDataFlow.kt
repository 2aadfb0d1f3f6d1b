/*
 * Emits the model's mixed group data once into the receiving collector, after posting true to
 * _isShowLoading.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

class MixedDataFlow(private val model: VideoControllerViewModel) {

	suspend fun FlowCollector<ArrayList<GroupListBean.GroupInfo>>.collectMixed() {
		model._isShowLoading.postValue(true)
		emit(model.getMixedData())
	}

}
