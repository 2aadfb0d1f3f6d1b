/*
 * Runs after a link connects, on a new thread. For MODE_SECONDARY recordings on a battery camera
 * with VlcMedia, it resets DeviceStateCleaner for the device and gives the media its new local
 * port. In every case it then waits 500 ms and asks the web view for the record calendar. A failed
 * connection does nothing.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.record

import kotlin.concurrent.thread

import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia

import unnamed.DeviceStateCleaner
import unnamed.ModeRoutingDownloader

class ConnectSuccessHandler(private val webView: RecordControlWebView): LinkInfo.MessageCallback {

    override fun onConnectSuccess(linkInfo: LinkInfo?) {
        // A separate thread keeps the 500 ms sleep off the caller's thread; getCalendar also runs
        // on this thread.
        thread {
            if (ModeRoutingDownloader.MODE_SECONDARY == webView.recordType) {
                if (webView.mCamera.isBatteryCamera() && webView.customMedia is VlcMedia) {
                    // The release comes before the prepare, and the port is read after both, so
                    // the media gets the port from the new preparation.
                    DeviceStateCleaner.release(webView.mCamera.deviceId)
                    DeviceStateCleaner.prepare(webView.mCamera.deviceId)
                    (webView.customMedia as VlcMedia).localTFPort = DeviceStateCleaner.getLocalPort(webView.mCamera.deviceId)
                }
            }
            // 延时后再查询录像日历
            Thread.sleep(500)
            webView.getCalendar()
        }
    }

    /**
     * A failed connection is ignored, so no calendar is requested.
     */
    override fun onConnectFail(did: String?, resultCode: Int) {
    }

}
