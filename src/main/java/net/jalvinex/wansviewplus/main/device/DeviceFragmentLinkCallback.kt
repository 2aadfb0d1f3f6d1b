/*
 * Handles a link result for one camera by sending a snapshot request over the camera channel.
 * Then, 3000 ms later on the main thread, it may disconnect and asks the gateway for device info,
 * so that DeviceFragmentSnapshotCallback can download the snapshot.
 */
package net.jalvinex.wansviewplus.main.device

import android.os.Handler
import android.os.Looper
import com.p2p.AppProtocolClient
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.DebugLog
import unnamed.LinkManager

/**
 * On a successful link, marks the camera as having a snapshot and sends the snapshot request.
 * After 3000 ms it may drop the link, then fetches device info to download the new snapshot.
 */
class DeviceFragmentLinkCallback(
    private val camera: Camera,
    private val deviceId: String,
    private val keepConnection: Boolean,
    private val fragment: DeviceFragment
) : LinkInfo.MessageCallback {
    /**
     * A failed connection does nothing: no flag is set, no request is sent and no later fetch
     * happens.
     */
    override fun onConnectFail(deviceId: String, errorCode: Int) {}
    override fun onConnectSuccess(info: LinkInfo) {
        camera.hasSnapShot = true
        MainApplication.getApplication().cameraChannelHelper.sendMsg(
            deviceId,
            null,
            AppProtocolClient.E_MSG_SNAPSHOT_REQ
        )
        // Posting to the main looper runs takeSnapshot on the main thread, whatever thread
        // delivered this callback.
        Handler(Looper.getMainLooper()).postDelayed(
            { takeSnapshot(keepConnection, deviceId, fragment, camera) },
            3000
        )
    }

    companion object {
        private fun takeSnapshot(
            keepConnection: Boolean,
            deviceId: String,
            fragment: DeviceFragment,
            camera: Camera
        ) {
            // The link is kept when keepConnection is true or while the add-device flow is the
            // latest activity. The info fetch below runs in every case.
            if (!keepConnection && MainApplication.getApplication().latestActivity !is AddDeviceNavigationActivity) {
                DebugLog.error("deviceFragment", "截图完成，断开链接")
                LinkManager.disconnect(deviceId)
            }
            fragment.deviceApiUnit.fetchDeviceInfos(
                camera.gatewayUrl, listOf(deviceId),
                DeviceFragmentSnapshotCallback(fragment, deviceId)
            )
        }
    }
}
