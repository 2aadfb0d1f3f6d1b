/*
 * Backs a Compose settings screen for one camera or gateway taken from the application's device
 * cache. refreshUiState builds the shown target, may ask LinkManager to connect a battery camera,
 * registers for P2P SD card and battery messages and may start TF card polling. Most other actions
 * read the shown target through cameraBaseInfo, so refreshUiState must have set a camera or
 * gateway first. Server calls set showLoading and report failures through showSnack. The free
 * cloud claim runs as a chain of callbacks: claim report, order reload, device info fetch, cloud
 * recording config, then a dialog whose dismissal posts an EventBus event.
 */
package net.jalvinex.wansviewplus.ui

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.p2p.AppProtocolClient
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.FreeClaim
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.CallbackService
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.viewmodel.AppViewmodel
import unnamed.ApiCallback
import unnamed.AppViewModelHolder
import unnamed.CameraCapabilityState
import unnamed.CameraUiState
import unnamed.CloudStorageOrderHelper
import unnamed.CloudPlanRefreshEvent
import unnamed.DebugLog
import unnamed.ExpiryDialog
import unnamed.LinkManager
import unnamed.ValueHolder
import org.greenrobot.eventbus.EventBus

class CameraSettingViewModel : ViewModel() {
    /**
     * Starts as Cleared; refreshUiState replaces it with Unselected when the device is not cached,
     * otherwise with a GatewaySetting or CameraSetting for it.
     */
    var uiState by mutableStateOf<SettingTarget>(SettingTarget.Cleared)

    var masterDeviceId = ""
    var isFromGateway = false
    var freeClaim: FreeClaim? = null
    /**
     * Set true before each server request and false in its callbacks; after a successful claim
     * report it stays true for the order and device info steps to reset.
     */
    var showLoading by mutableStateOf(false)
    /**
     * Holds the latest failure message or formatting notice; null means nothing to show.
     */
    var showSnack by mutableStateOf<String?>(null)

    /**
     * Set true after a successful share removal and never reset within this class, so observers
     * see a one-way signal.
     */
    private val _deleteShareCamera = MutableStateFlow(false)
    /**
     * Set true only after deleteCamera's removal succeeds, and likewise never reset here.
     */
    private val _deleteChildCamera = MutableStateFlow(false)
    lateinit var userApiUnit: UserApiUnit
    lateinit var deviceApiUnit: DeviceApiUnit
    val deleteShareCamera: StateFlow<Boolean> = _deleteShareCamera

    val deleteChildCamera: StateFlow<Boolean> = _deleteChildCamera

    /**
     * In Cleared or Unselected the cast to GatewaySetting throws ClassCastException, so every
     * caller depends on a camera or gateway target being set.
     */
    private val cameraBaseInfo: CameraUiState
        get() = when (val s = uiState) {
            is SettingTarget.CameraSetting -> s.cameraBaseInfo
            else -> (s as SettingTarget.GatewaySetting).cameraBaseInfo
        }

    /**
     * Unlike cameraBaseInfo, this returns null instead of throwing when no device is shown, so the
     * P2P callback can run in any state.
     */
    private fun shownDeviceId(): String? = when (val s = uiState) {
        is SettingTarget.CameraSetting -> s.cameraBaseInfo.defaultName
        is SettingTarget.GatewaySetting -> s.cameraBaseInfo.defaultName
        else -> null
    }

    /**
     * Receives each registered P2P message; only SD card and battery updates are handled, and any
     * other type is only logged.
     */
    private val p2pMsgCallback = CallbackService.IMsg { deviceId, nMsgType, data, _, _, _, _ ->
        DebugLog.error(
            "p2pMsgCallback",
            "device set ->  nMsgType: $nMsgType ",
        )
        when (nMsgType) {
            AppProtocolClient.E_MSG_SDCARD_INFO_UPDATE -> {
                // Parsing happens for every device, but the screen is rebuilt only when the update
                // is for the device now shown.
                SharedMethod.parseSdCardInfo(deviceId, data)
                if (TextUtils.equals(deviceId, shownDeviceId())) {
                    refreshUiState(deviceId)
                }
            }
            AppProtocolClient.E_MSG_BATTERY_INFO_UPDATE -> {
                SharedMethod.parseBatteryInfo(deviceId, data)
                if (TextUtils.equals(deviceId, shownDeviceId())) {
                    refreshUiState(deviceId)
                }
            }
        }
    }

    /**
     * Must run before any method that uses userApiUnit or deviceApiUnit, since both are lateinit
     * and throw UninitializedPropertyAccessException when read unset.
     */
    fun init(context: Context) {
        userApiUnit = UserApiUnit(context)
        deviceApiUnit = DeviceApiUnit(context)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the listener registered by refreshUiState, so the P2P service stops calling into
        // a cleared model.
        CallbackService.unregIMsg(p2pMsgCallback)
    }

    fun refreshUiState(deviceId: String?) {
        // A device missing from the cache leaves the screen Unselected and skips connection,
        // registration and polling.
        val camera = MainApplication.getApplication().deviceCache[deviceId] ?: run {
            uiState = SettingTarget.Unselected
            return
        }
        val baseInfo = CameraCapabilityState().also { it.applyCamera(camera) }
        if (deviceId != null) {
            val ui = CameraUiState(deviceId).also { it.updateFromCamera(camera) }
            uiState = if (camera.isGW) SettingTarget.GatewaySetting(ui, baseInfo) else SettingTarget.CameraSetting(ui, baseInfo)
            // A battery camera that is not in low-data mode and has no open channel gets a
            // connection request; one already connected or in low-data mode gets none.
            if (ui.isBatteryCamera && !ui.isIsLowData && !MainApplication.getApplication().cameraChannelHelper.isConnected(deviceId)
            ) {
                LinkManager.connect(camera, true)
            }
            initMessageCallback()
            // Status 5 is the value tfFormat sets before polling, so reopening a locally online
            // device still in that state resumes the polling.
            if (ui.isLocalOnline && ui.tfStatus == 5) {
                refreshTfStatus()
            }
        }
    }

    private fun initMessageCallback() {
        CallbackService.regIMsg(p2pMsgCallback)
    }


    /**
     * Suspends until RefreshDeviceInfoCallback resumes it with the device infos, or with null on
     * failure, so API errors never throw here. It asks only for the shown device's defaultName at
     * its gatewayUrl.
     */
    private suspend fun refreshDeviceInfo() =
        suspendCancellableCoroutine<DevicesInfosBean?> { continuation ->
            val info = cameraBaseInfo
            deviceApiUnit.fetchDeviceInfos(
                info.gatewayUrl,
                listOf(info.defaultName),
                RefreshDeviceInfoCallback(continuation)
            )
        }

    // Polls the device every 3 s while its TF card status stays at 5; a missing status counts as 1.
    private fun refreshTfStatus() {
        // Runs in viewModelScope, so the loop is cancelled when the model is cleared.
        viewModelScope.launch {
            delay(5000)
            val info = cameraBaseInfo
            while (info.tfStatus == 5) {
                val result = refreshDeviceInfo()
                // Example: if the response lists the device with status 2, tfStatus becomes 2 and
                // the loop ends after one more 3 s wait; a failed fetch or absent entry gives 1
                // and also ends it.
                val status = result?.infos?.firstOrNull { it.did == info.defaultName }?.info?.tfcardConfig?.status
                    ?: 1
                info.tfStatus = status
                delay(3000)
            }
        }
    }

    fun tfFormat(context: Context) {
        showLoading = true
        val info = cameraBaseInfo
        deviceApiUnit.formatTfCard(info.defaultName, object : ApiCallback<Any> {
            override fun onSuccess(bean: Any?) {
                showLoading = false
                // Marking the card as status 5 before polling is what keeps refreshTfStatus
                // looping until the device reports another value.
                info.tfStatus = 5
                refreshTfStatus()
                showSnack = context.getString(R.string.set_tfcard_formatting)
            }

            override fun onFail(code: Int, msg: String) {
                showLoading = false
                showSnack = msg
            }
        })
    }


    fun setPushNotification(enabled: Boolean) {
        showLoading = true
        val info = cameraBaseInfo
        // Sends an upsert of the shown device's push flag, "1" for enabled and "0" for disabled.
        userApiUnit.updatePushSetting(
            "upsert",
            info.defaultName,
            if (enabled) "1" else "0",
            object : ApiCallback<Any> {
                override fun onSuccess(bean: Any?) {
                    showLoading = false
                    // Mirrors the accepted value into the cached device so other readers match the
                    // server; a device or bean missing from the cache is skipped silently.
                    MainApplication.getApplication().deviceCache[info.defaultName]?.pushSetBean?.setting
                        ?.accept = if (enabled) "1" else "0"
                }

                override fun onFail(code: Int, msg: String?) {
                    showLoading = false
                    showSnack = msg
                }
            })
    }


    /**
     * Dismissing the dialog, by any means, posts a ValueHolder with this device id on the default
     * EventBus.
     */
    fun showSuccessDialog(context: Context, deviceId: String) {
        ExpiryDialog(context).apply {
            setOnDismissListener { onDialogDismissed(deviceId, it) }
        }.show()
    }

    private fun onDialogDismissed(deviceId: String, dialog: DialogInterface) {
        EventBus.getDefault().post(ValueHolder(deviceId))
    }

    /**
     * Enables cloud recording on all seven weekdays under the policy numbered "1" and sends the
     * whole config; a camera without a cloud config is left alone.
     */
    fun startSetCloud(camera: Camera) {
        val cloudStorConfig = camera.cloudStorConfig ?: return
        cloudStorConfig.initPolicies()
        // Only the first policy numbered "1" is changed; the break leaves any later duplicates as
        // they are.
        for (policy in cloudStorConfig.policies) {
            if (TextUtils.equals(policy.no, "1")) {
                policy.enable = 1
                policy.weekDays = mutableListOf(1, 2, 3, 4, 5, 6, 7)
                break
            }
        }
        cloudStorConfig.enable = "1"
        // Builds a fresh DeviceApiUnit on the application context, so this does not depend on init
        // having run.
        DeviceApiUnit(MainApplication.getApplication()).setCloudStorConfig(
            camera.gatewayUrl, camera.deviceId, cloudStorConfig,
            CloudConfigCallback(
                camera, cloudStorConfig
            )
        )
    }

    /**
     * Reads the pending claim from the shared AppViewModelHolder model, not from this model's
     * freeClaim field; with no claim, onResult gets false and null at once and no loading is
     * shown.
     */
    fun claimFreeCloud(context: Context, onResult: (Boolean, String?) -> Unit) {
        val viewModel = AppViewModelHolder.viewModel
        val claim = viewModel.freeClaim ?: return onResult(false, null)
        showLoading = true
        CloudStorageApiUnit(context).reportDeviceClaim(
            claim._id, claim.deviceId,
            ClaimFreeCloudCallback(viewModel, this, context, claim, onResult)
        )
    }

    /**
     * Every outcome of the order reload and device info fetch ends in showSuccessDialog, except a
     * device missing from the cache, which only posts an empty ValueHolder.
     */
    fun getCloudAndDevice(context: Context, deviceId: String) {
        MainApplication.getApplication().cloudDataManage.loadOrders(
            CloudOrderListCallback(
                deviceId, context, this
            )
        )
    }

    fun deleteCamera() {
        showLoading = true
        // Looks up by the shown target's defaultName, so a camera or gateway target must be set.
        val camera = MainApplication.getApplication().deviceCache[cameraBaseInfo.defaultName] ?: run {
            showLoading = false
            return
        }
        // A device no longer in the cache ends the call without a request.
        deviceApiUnit.removeDevice(camera.deviceId, camera.deviceType, null, object : ApiCallback<Any> {
            override fun onSuccess(bean: Any?) {
                showLoading = false
                _deleteChildCamera.value = true
            }

            override fun onFail(code: Int, msg: String?) {
                showLoading = false
                showSnack = msg
            }
        })
    }

    /**
     * Removes the shared device for the current user; success flips deleteShareCamera rather than
     * deleteChildCamera.
     */
    fun deleteShareCamera() {
        showLoading = true
        userApiUnit.deleteShareDevice(cameraBaseInfo.defaultName, object : ApiCallback<ResponseBean<*>> {
            override fun onFail(code: Int, msg: String?) {
                showLoading = false
                showSnack = msg
            }

            override fun onSuccess(bean: ResponseBean<*>?) {
                showLoading = false
                _deleteShareCamera.value = true
            }
        })
    }

    private class CloudOrderListCallback(
        val deviceId: String,
        val context: Context,
        val model: CameraSettingViewModel
    ) : CloudStorageOrderHelper.OrderListCallback {
        /**
         * The order bean is not read; the loaded list only gates the device info fetch.
         */
        override fun onOrderList(bean: CloudStorageOrderBean?) {
            val camera = MainApplication.getApplication().deviceCache[this.deviceId]
            if (camera == null) {
                // Posts an empty id so listeners still get an event when the device has left the
                // cache.
                EventBus.getDefault().post(ValueHolder(""))
                return
            }
            DeviceApiUnit(this.context).fetchDeviceInfos(
                camera.gatewayUrl,
                arrayListOf<String>(camera.deviceId),
                DeviceInfoCallback(model, camera, this.context, this.deviceId)
            )
        }

        /**
         * Even when the orders fail to load the dialog still appears, but cloud recording is not
         * set up.
         */
        override fun onFail(code: Int, msg: String?) {
            model.showLoading = false
            model.showSuccessDialog(this.context, this.deviceId)
        }

        private class DeviceInfoCallback(
            val model: CameraSettingViewModel,
            val camera: Camera,
            val context: Context,
            val deviceId: String
        ) : ApiCallback<DevicesInfosBean> {
            /**
             * The fetched infos are not read; success alone leads to configuring cloud recording
             * before the dialog opens.
             */
            override fun onSuccess(bean: DevicesInfosBean?) {
                model.showLoading = false
                model.startSetCloud(camera)
                model.showSuccessDialog(context, deviceId)
            }

            override fun onFail(code: Int, msg: String?) {
                model.showLoading = false
                model.showSuccessDialog(context, deviceId)
            }
        }
    }

    /**
     * Ends claimFreeCloud: it reports the result to the caller and, on success, continues with
     * getCloudAndDevice.
     */
    private class ClaimFreeCloudCallback(
        val viewmodel: AppViewmodel,
        val model: CameraSettingViewModel,
        val context: Context,
        val claim: FreeClaim,
        val function: (Boolean, String?) -> Unit
    ) : ApiCallback<Any> {
        override fun onFail(code: Int, msg: String?) {
            model.showLoading = false
            model.showSnack = msg
            function(false, msg)
        }

        override fun onSuccess(bean: Any?) {
            // Clearing the shared claim makes a later claimFreeCloud return false at once instead
            // of reporting the same claim again.
            viewmodel.freeClaim = null
            this.model.getCloudAndDevice(context, claim.deviceId)
            // The caller gets true as soon as the claim is reported, before the order reload and
            // cloud config finish.
            function(true, null)
        }
    }

    private class CloudConfigCallback(val camera: Camera, val bean: CloudStorBean) : ApiCallback<Any> {
        override fun onSuccess(bean: Any?) {
            // Stores the sent config on the camera only after the server accepts it, then posts
            // its id and a CloudPlanRefreshEvent so listeners reload.
            camera.cloudStorConfig = this.bean
            EventBus.getDefault().post(ValueHolder(camera.deviceId))
            EventBus.getDefault().post(CloudPlanRefreshEvent())
        }

        /**
         * A failed config request is dropped without a message, and the camera's config is not set
         * here.
         */
        override fun onFail(code: Int, msg: String?) {}
    }

    /**
     * Turns both outcomes into a resume, so the suspended refreshDeviceInfo always continues; the
     * cancellation handlers do nothing.
     */
    private class RefreshDeviceInfoCallback(val continuation: CancellableContinuation<DevicesInfosBean?>) : ApiCallback<DevicesInfosBean> {
        override fun onSuccess(bean: DevicesInfosBean?) {
            continuation.resume(bean, { it: Throwable -> })
        }

        override fun onFail(code: Int, msg: String?) {
            // Failure maps to null, which refreshTfStatus reads as status 1, so polling stops.
            continuation.resume(null, { it: Throwable -> })
        }
    }
}
