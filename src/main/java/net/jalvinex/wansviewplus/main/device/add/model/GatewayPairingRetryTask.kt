/*
 * Retry entry point that asks the model to pair this camera's device ID with the gateway, using
 * the application context.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

class GatewayPairingRetryTask(
    private val model: PairDeviceModel,
    private val camera: Camera
) {
    suspend operator fun invoke(): Boolean {
        // Returns the model's boolean result unchanged.
        return model.pairModelForGateway(MainApplication.getApplication(), camera.deviceId)
    }
}
