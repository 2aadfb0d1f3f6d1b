/*
 * Configures a newly added camera in a fixed order: rename it, check its capabilities, set its
 * time zone, then emit its device ID.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.device.Camera

class ConfigureCameraFlow(
    private val model: PairDeviceModel,
    private val camera: Camera
) {
    suspend operator fun invoke(flowCollector: FlowCollector<String>) {
        // 设置摄像机名称
        val renameSuccess = model.setCameraName(camera.gatewayUrl, camera.deviceId, camera.aliasName)
        // 获取摄像机支持功能
        val deviceCapability = model.checkDeviceCapability(camera.deviceId)
        if (!deviceCapability) {
            // 等待6000毫秒
            delay(6000L)
        }
        // 设置时区
        model.setTimeZone(camera.gatewayUrl, camera.deviceId)
        // The device ID is emitted whatever the rename, capability and time-zone calls returned.
        flowCollector.emit(camera.deviceId)
    }
}
