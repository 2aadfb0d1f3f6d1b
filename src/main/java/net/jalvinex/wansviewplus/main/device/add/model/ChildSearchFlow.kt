/*
 * Polls the model for child cameras up to five times, three seconds apart. It emits each non-empty
 * result, and the fifth result even when empty.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.network2.model.bean.DeviceSearchBean

class ChildSearchFlow(
    private val model: PairDeviceModel
) {

    suspend operator fun invoke(flowCollector: FlowCollector<ArrayList<DeviceSearchBean>>) {
        for (index in 1..5) {
            val list = model.startFindChild()
            if (list.isNotEmpty() || index == 5) {
                flowCollector.emit(list)
            }
            // This delay also runs after the fifth attempt.
            delay(3000)
        }
    }
}
