/*
 * Turns a device-info result into a snapshot download. Once a non-empty bitmap list arrives, it
 * clears the device's cached preview and posts ValueHolder(deviceId) on EventBus.
 */
package net.jalvinex.wansviewplus.main.device

import net.jalvinex.network2.model.bean.DevicesInfosBean
import unnamed.ApiCallback
import org.greenrobot.eventbus.EventBus
import unnamed.PreviewImageCache
import unnamed.ValueHolder

class DeviceFragmentSnapshotCallback(
    private val fragment: DeviceFragment,
    private val deviceId: String
) : ApiCallback<Any> {
    override fun onSuccess(data: Any) {
        requestSnapshot(data as DevicesInfosBean)
    }

    /**
     * Failures are ignored, so no download or event follows.
     */
    override fun onFail(code: Int, message: String) {}
    private fun requestSnapshot(data: DevicesInfosBean) {
        // Only infos[0] is used, and it must have a base with a non-empty snapshotUrl.
        // snapshotUrl2 is passed on without a check.
        if (data.infos != null && data.infos.isNotEmpty() && data.infos[0].info != null && data.infos[0].info.base != null && !data.infos[0].info.base.snapshotUrl.isNullOrEmpty()
        ) {
            fragment.homeModel.downloadSnapshot(
                deviceId,
                data.infos[0].info.base.snapshotUrl,
                data.infos[0].info.base.snapshotUrl2
            ) { localPath: String, bitmap: List<*> ->
                notifySnapshotReady(
                    deviceId,
                    localPath,
                    bitmap
                )
            }
        }
    }

    companion object {
        private fun notifySnapshotReady(deviceId: String, localPath: String, bitmap: List<*>) {
            // An empty list ends here, with the cache untouched and no event posted. localPath is
            // not used.
            if (bitmap.isNotEmpty()) {
                PreviewImageCache.remove(deviceId)
                EventBus.getDefault().post(ValueHolder(deviceId))
            }
        }
    }
}
