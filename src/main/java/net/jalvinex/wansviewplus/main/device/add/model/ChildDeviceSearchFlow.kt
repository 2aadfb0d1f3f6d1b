package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.network2.model.bean.DeviceSearchBean

class ChildDeviceSearchFlow(
    private val model: PairDeviceModel,
) {
    // Searches up to five times, 3 s apart; the last round is emitted even when empty.
    suspend fun collectChildren(collector: FlowCollector<ArrayList<DeviceSearchBean>>) {
        for (i in 1 until 6) {
            val devices = model.startFindChild()
            // Round 5 is the last, so the collector always receives at least one list.
            if (devices.isNotEmpty() || i == 5) {
                collector.emit(devices)
            }
            // This also runs after round 5, so collecting takes at least 15 s.
            delay(3000)
        }
    }
}
