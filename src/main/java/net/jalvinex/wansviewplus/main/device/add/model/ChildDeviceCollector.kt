/*
 * Collects batches of found child cameras from the search flow. It adds each one not already in
 * the model's childDevices list, matched by deviceID, and logs every addition.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.network2.model.bean.DeviceSearchBean
import unnamed.DebugLog

class ChildDeviceCollector(
    private val model: PairDeviceModel
) : FlowCollector<ArrayList<DeviceSearchBean>> {

    override suspend fun emit(value: ArrayList<DeviceSearchBean>) {
        addNewChildren(value)
    }

    suspend fun addNewChildren(list: ArrayList<DeviceSearchBean>) {
        for (l in list) {
            // 将新的子摄像机加到集合
            val optional = model.childDevices.find { l.deviceID == it.deviceID }
            if (optional == null) {
                model.childDevices.add(l)
                DebugLog.infoTagged(
                    model.tag,
                    "发现了子摄像机-> " + l.deviceID.toString() + "  master :" + l.masterId.toString()
                )
            }
        }
    }
}
