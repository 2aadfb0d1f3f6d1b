/*
 * Resumes a coroutine that waits on a camera connection with the LinkInfo that the connection
 * reports. Both outcomes first unregister this callback from the application's camera channel
 * helper under the given deviceId, then resume.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import kotlin.coroutines.resume

internal class CameraConnectCallback(
    private val deviceId: String,
    private val continuation: CancellableContinuation<LinkInfo>
) : LinkInfo.MessageCallback {

    /**
     * Failure resumes with a LinkInfo of status 2 that carries the reason as resultCode.
     */
    override fun onConnectFail(did: String?, reason: Int) {
        // This uses the constructor's deviceId, not the reported did, which may be null.
        MainApplication.getApplication().cameraChannelHelper.clearConnectCallback(deviceId)
        continuation.resume(
            LinkInfo(did, null).apply {
                // Example: reason 7 resumes with status 2 and resultCode 7.
                status = 2
                resultCode = reason
            }
        )
    }

    override fun onConnectSuccess(linkInfo: LinkInfo) {
        MainApplication.getApplication().cameraChannelHelper.clearConnectCallback(deviceId)
        continuation.resume(linkInfo)
    }
}
