package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.network2.model.bean.DeviceSearchBean

import unnamed.DebugLog

class ChildDeviceCollector(
    private val model: PairDeviceModel,
) : FlowCollector<ArrayList<DeviceSearchBean>> {
    override suspend fun emit(value: ArrayList<DeviceSearchBean>) {
        // Rounds repeat devices, so only the first bean seen for each deviceID is kept and later
        // copies are dropped.
        value.forEach { bean ->
            if (model.foundChildDevices.find { it.deviceID == bean.deviceID } == null) {
                model.foundChildDevices.add(bean)
                DebugLog.log(model.tag, "发现了子摄像机-> ${bean.deviceID}")
            }
        }
    }
}
