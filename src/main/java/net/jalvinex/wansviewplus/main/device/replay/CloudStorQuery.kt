/*
 * Suspends the caller until the model's data factory returns a file listing, which arrives sorted
 * through ListCallback. Secondary mode uses a loopback address on the model's local port, and any
 * other mode uses the camera's cloud storage address.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ModeRoutingDownloader

class CloudStorQuery(
    private val recordType: Int,
    private val model: AIReplayViewModel
) {
    suspend operator fun invoke(): List<String> = suspendCancellableCoroutine { cont ->
        val url = if (recordType == ModeRoutingDownloader.MODE_SECONDARY) {
            "127.0.0.1:${model.localPort}"
        } else {
            model.camera!!.getCloudStorUrl()
        }
        // The mode is set before the request so that the factory handles this call in the
        // requested record type.
        model.dataFactory.setMode(recordType)
        model.dataFactory.requestFile(url, model.camera!!, ListCallback(cont))
    }
}
