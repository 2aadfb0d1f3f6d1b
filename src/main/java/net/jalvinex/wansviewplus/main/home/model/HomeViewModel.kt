/*
 * Backs the home screen. It decides whether the discovery, mall/store and cloud entries are shown,
 * keeps an in-memory set of shared device ids, reports WebRTC connection stats, and downloads
 * device snapshots. Discovery depends on a flag that other code sets through the LiveData from
 * isExistYUBDevices(). The cloud LiveData only changes when isShowCloud() is called. Reporting and
 * downloads run in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package net.jalvinex.wansviewplus.main.home.model

import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.p2p.WebRTCReportData
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.jalvinex.network2.api.web.DiscoveryUrls
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import unnamed.AppEnvironment
import unnamed.DebugLog
import unnamed.DownloadListener
import unnamed.WebRtcManager

class HomeViewModel : ViewModel() {

    private val isExistYUBDevices = MutableLiveData<Boolean>()
    private val _isShowCloud = MutableLiveData<Boolean>()
    /**
     * Same object as _isShowCloud, handed out by isShowCloudLiveData().
     */
    private val isShowCloud: MutableLiveData<Boolean> = _isShowCloud

    fun isExistYUBDevices(): MutableLiveData<Boolean> = isExistYUBDevices
    /**
     * Parses mallUrlSpt as region=url pairs split on ";" and looks up the current account's
     * region. For example, "A=u1;B=" with region "B" gives "" because the key exists, while region
     * "X" falls back to the "O1" entry, which is null if that key is absent. It returns "" when
     * the region or the config is empty.
     */
    fun getMallUrl(): String? {
        val account: AccountEntity? = AccountManager.getCurrentAccountInfo()
        val region: String? = account?.region
        if (TextUtils.isEmpty(region)) {
            return ""
        }
        if (TextUtils.isEmpty(WebUrls.mallUrlSpt)) {
            return ""
        }
        val siteList: Array<String> = WebUrls.mallUrlSpt.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val mallMap: ArrayMap<String?, String?> = ArrayMap()
        for (site in siteList) {
            val siteMap: Array<String> = site.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (siteMap.size == 2) {
                mallMap[siteMap[0]] = siteMap[1]
            } else {
                // "B=" loses its empty tail in dropLastWhile and lands here, as does "a=b=c"
                // (three parts), so both map to "".
                mallMap.put(siteMap[0], "")
            }
        }
        val mallUrl: String? = mallMap.get(region)
        val hasKey: Boolean = mallMap.containsKey(region)
        // Falls back to "O1" only when the region key is missing, not when it maps to an empty
        // value.
        if (TextUtils.isEmpty(mallUrl) && !hasKey) {
            return mallMap["O1"]
        }
        return mallUrl
    }

    fun isShowDiscovery(): Boolean {
        if (AppEnvironment.supportsDiscovery()) {
            val discoveryUrl: String? = if (isExistYUBDevices.value == true) DiscoveryUrls.getUrl("YUB") else ""
            // Only true when the flag is exactly true and a "YUB" URL exists. A flag that was
            // never set gives an empty URL and so false.
            return !(isExistYUBDevices.value == false || TextUtils.isEmpty(discoveryUrl))
        }
        return false
    }

    fun isShowSPTStore(): Boolean {
        // && binds tighter than ||, so supportsStore() alone is enough, while mall support also
        // needs a non-empty mall URL.
        return AppEnvironment.supportsMall() && !TextUtils.isEmpty(getMallUrl()) || AppEnvironment.supportsStore()
    }

    fun isShowCloud(): Boolean {
        val showCloud = !SharedMethod.instance.hasCloudPackages()
        // LiveData notifies observers on every setValue, so the value is only written when it
        // changes. setValue must run on the main thread.
        if (_isShowCloud.value != showCloud) {
            _isShowCloud.value = showCloud
        }
        return showCloud
    }

    /**
     * Kept only in memory, so it is lost when the ViewModel is cleared.
     */
    private val shareDeviceList = arrayListOf<String>()

    /**
     * WebRTC Report
     */
    fun webRtcReport(deviceId: String, reportData: WebRTCReportData) {
        // Runs on IO. A missing link info gives a cost of 0, and an unknown camera gives empty
        // model, firmware and SDK strings. The report is completed before it is logged and sent,
        // and the device's WebRTC session is disconnected afterwards.
        viewModelScope.launch(Dispatchers.IO) {
            val camera = MainApplication.getApplication().deviceCache[deviceId]
            val channelLinkPack =
                MainApplication.getApplication().cameraChannelHelper.getLinkInfos()[deviceId] as LinkInfo?
            val cost: Int = channelLinkPack?.lastConnectCost ?: 0
            val deviceMode = camera?.deviceMode ?: ""
            val fwVersion = camera?.fwVersion ?: ""
            val platformSdkVersion = camera?.capability?.platformSdkVersion ?: ""
            reportData.complete(cost, fwVersion, platformSdkVersion, deviceMode)
            DebugLog.debug(
                "HomeViewModel",
                "webRtcReport - deviceId:$deviceId, reportData:${reportData.toString()}"
            )

            PostHogManager.updateWebrtcEvent(deviceId, reportData)
            WebRtcManager.disconnect(deviceId)
        }
    }

    /**
     * 保存分享设备deviceId
     */
    fun saveShareDevice(deviceId: String) {
        if (!shareDeviceList.contains(deviceId)) {
            shareDeviceList.add(deviceId)
        }
    }

    /**
     * 判断deviceId是否是分享设备
     */
    fun isShowShareDevice(deviceId: String): Boolean = shareDeviceList.contains(deviceId)

    /**
     * 移除分享设备deviceId
     */
    fun removeShareDevice(deviceId: String) {
        shareDeviceList.remove(deviceId)
    }

    /**
     * Returns the backing list itself, so callers that add to it skip the duplicate check in
     * saveShareDevice.
     */
    fun getShareDeviceList(): MutableList<String> = shareDeviceList

    var adLeftMargin: Int = 0

    fun isShowCloudLiveData(): MutableLiveData<Boolean> = isShowCloud

    fun downloadSnapshot(deviceId: String, snapshotUrl: String, snapshotUrl2: String?, onDownloadFileCallback: (String, List<File?>) -> Unit) {
        viewModelScope.launch {
            val path: String = MainApplication.fileIO.getDeviceDir(deviceId)
            try {
                // The two downloads run at the same time into the device directory under fixed
                // names, so a later call overwrites earlier files.
                val snapJob: Deferred<File?> = async {
                    downloadFile(snapshotUrl, path, "tmp.jpg")
                }

                var snap2Job: Deferred<File?>? = null
                if (!snapshotUrl2.isNullOrEmpty()) {
                    snap2Job = async {
                        downloadFile(snapshotUrl2, path, "tmp2.jpg")
                    }
                }
                val list = arrayListOf<File?>()
                // The callback gets 0 to 2 files with nulls removed. If an exception is thrown, it
                // is only printed and the callback is not invoked.
                list.add(snapJob.await())
                list.add(snap2Job?.await())
                onDownloadFileCallback(deviceId, list.filterNotNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private suspend fun downloadFile(downloadUrl: String, dir: String, fileName: String): File? {
        // Turns the listener callback into a suspend call that resumes with whatever file
        // onSuccess delivers, which may be null.
        return suspendCancellableCoroutine { continuation ->
            RepoHttp.downloadFile(downloadUrl, dir, fileName, object : DownloadListener {
                override fun onSuccess(file: File?) {
                    continuation.resume(file)
                }
            })

            continuation.invokeOnCancellation {
                continuation.cancel()
            }
        }
    }
}
