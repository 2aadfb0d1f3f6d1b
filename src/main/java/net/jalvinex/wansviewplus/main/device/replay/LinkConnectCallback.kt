/*
 * Resumes a coroutine that waits on a camera link, using the channel helper and view model it is
 * given. A failure becomes the LinkInfo built by model.failedLinkInfo.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.network2.model.bean.LinkInfo
import unnamed.CameraChannelHelper
import kotlin.coroutines.resume

internal class LinkConnectCallback(
    private val cameraChannelHelper: CameraChannelHelper,
    private val deviceId: String,
    private val continuation: CancellableContinuation<LinkInfo>,
    private val model: AIReplayViewModel
) : LinkInfo.MessageCallback {

    override fun onConnectFail(did: String?, reason: Int) {
        cameraChannelHelper.clearConnectCallback(deviceId)
        // The isActive check skips resuming a coroutine that was cancelled or has already
        // completed.
        if (continuation.isActive) {
            continuation.resume(model.failedLinkInfo(deviceId, reason))
        }
    }

    override fun onConnectSuccess(linkInfo: LinkInfo) {
        cameraChannelHelper.clearConnectCallback(deviceId)
        if (continuation.isActive) {
            continuation.resume(linkInfo)
        }
    }
}
