/*
 * Invoking it runs the model's gateway pairing for this camera's device ID with the application
 * context and returns the model's boolean result.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

class GatewayPairingTask(
    private val model: PairDeviceModel,
    private val camera: Camera
) {

    suspend operator fun invoke(): Boolean {
        return model.pairModelForGateway(MainApplication.getApplication(), camera.deviceId)
    }
}
