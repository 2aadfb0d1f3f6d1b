/*
 * Builds a Compose settings screen with four parts: the system notification status, one push
 * switch for each camera from the device cache, a bulk row that sets push to "0" for every camera,
 * and two account-scoped switches for the notices and marketing topics. onMyCreate loads the
 * cameras and the two saved flags before setContent, and onResume refreshes the status text each
 * time the screen comes back. A single camera switch goes through setPushSet, which updates the
 * cached Camera and posts CameraUpdateEvent only on success. The bulk row sends one batched
 * request per getEmcUrl group through coroutines bridged by PushAllCallback, then rebuilds
 * cameraList so every row re-reads the closed state.
 */
package net.jalvinex.wansviewplus.main.mine.setting

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.supervisorScope
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.ApiCallback
import unnamed.CameraUpdateEvent
import unnamed.AppEnvironment
import unnamed.NotificationUtils
import unnamed.SharedPrefs
import unnamed.ToastUtils
import unnamed.AJCItem
import unnamed.ItemRow
import unnamed.drawsBoundaryBorder
import unnamed.forwardToSetting
import org.greenrobot.eventbus.EventBus
import unnamed.toolbar

class MessageNotificationActivity:BaseAppActivity() {

    /**
     * Holds snapshot state, so clearing or refilling it recomposes MessageUI; it is filled by
     * loadCameras in onMyCreate and again after a successful bulk close.
     */
    private lateinit var cameraList: SnapshotStateList<Camera>
    private lateinit var userApiUnit: UserApiUnit
    private var isSystemClose by mutableStateOf(false)
    private var isMarketClose by mutableStateOf(false)
    private var allDeviceNotificationClose by mutableStateOf(false)
    /**
     * Holds the text shown at the end of the system notification row; onResume sets it from
     * enableSystemNotification.
     */
    private var systemNotificationStatue by mutableStateOf("")

    private var enableSystemNotification by mutableStateOf(false)

    override fun onMyCreate(savedInstanceState: Bundle?) {
        cameraList = loadCameras()
        userApiUnit =  UserApiUnit(this)
        // The key is scoped to the current account, for example account "abc" gives
        // "SYSTEM_MESSAGE_abc". The default of true makes the switch show on when nothing has been
        // saved yet, and the cast assumes the stored value is a Boolean.
        isSystemClose = SharedPrefs.open(this, "ACCOUNT").get(
            String.format("SYSTEM_MESSAGE_%1\$s", AccountManager.getCurrentAccount()),
            true
        ) as Boolean
        isMarketClose = SharedPrefs.open(this, "ACCOUNT").get(
            String.format("MARKETING_MESSAGE_%1\$s", AccountManager.getCurrentAccount()),
            true
        ) as Boolean

        // The two flags above are read before content is set, so the first composition already
        // shows the saved switch positions.
        setContent{
            Column(
                modifier  = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().background(colorResource(R.color.blue_light)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                toolbar(
                    onBack = {
                    finish()
                }, title = stringResource(R.string.me_notification))
                Spacer(modifier = Modifier.height(8.dp))
                MessageUI()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This is re-read on every resume rather than once, because the row's onClick opens the
        // system settings, where the permission can change while this screen is paused.
        enableSystemNotification = NotificationUtils.isEnabled(this)
        systemNotificationStatue = if(enableSystemNotification) getString(R.string.me_message_notification_enable) else getString(R.string.me_message_notification_unable)
    }

    /**
     * Returning false leaves the insets to the root Column, which applies statusBarsPadding and
     * navigationBarsPadding itself.
     */
    override fun shouldApplyDefaultSystemBarInsets(): Boolean {
        return false
    }

    /**
     * Writes to the same key that onMyCreate reads, then subscribes or unsubscribes the notices
     * topic, so the saved flag and the subscription change together; no step reports failure back
     * to the switch.
     */
    private fun setSystemStatus(isChecked: Boolean) {
        SharedPrefs.open(this, "ACCOUNT").put(
            String.format("SYSTEM_MESSAGE_%1\$s", AccountManager.getCurrentAccount()), isChecked
        )
        if (isChecked) {
            AppEnvironment.subscribeTopics(AppEnvironment.topicNotices)
        } else {
            AppEnvironment.unsubscribeTopics(AppEnvironment.topicNotices)
        }
    }

    /**
     * This mirrors setSystemStatus for the marketing key and topic.
     */
    private fun setMarketingStatus(isChecked: Boolean) {
        SharedPrefs.open(this, "ACCOUNT").put(
            String.format("MARKETING_MESSAGE_%1\$s", AccountManager.getCurrentAccount()), isChecked
        )
        if (isChecked) {
            AppEnvironment.subscribeTopics(AppEnvironment.topicMarketing)
        } else {
            AppEnvironment.unsubscribeTopics(AppEnvironment.topicMarketing)
        }
    }

    /**
     * accept is "1" to receive push for this device and "0" to stop it. The cached camera is
     * changed and CameraUpdateEvent is posted only after the server accepts; a failure puts the
     * row's switch back.
     */
    private fun setPushSet(deviceId: String, accept: String, isChecked: MutableState<Boolean>) {
        // The dialog is shown under TAG, and both callbacks dismiss it with the same TAG.
        progressDialogManager.show(
            TAG,
            this
        )
        userApiUnit.updatePushSetting(
            "upsert",
            deviceId,
            accept,
            object : ApiCallback<Any> {
                override fun onFail(code: Int, msg: String?) {
                    progressDialogManager.dismiss(
                        TAG,
                        1
                    )
                    // This restores the switch to its value before the tap: accept "1" means it
                    // had just been turned on, so it goes back to false, and accept "0" makes it
                    // go back to true.
                    isChecked.value = accept != "1"
                    ToastUtils.show(msg)
                }

                override fun onSuccess(data: Any?) {
                    progressDialogManager.dismiss(
                        TAG,
                        1
                    )
                    // The shared cached Camera is changed in place, and listeners of
                    // CameraUpdateEvent can read the new accept value from it.
                    val camera: Camera = MainApplication.getApplication().deviceCache[deviceId]
                    camera.isPushSetting = true
                    camera.pushSetBean?.setting?.accept = accept
                    EventBus.getDefault().post(CameraUpdateEvent(deviceId))
                }
            }
        )
    }

    private fun setCloseAllPushSet() {
        progressDialogManager.show(
            TAG, this
        )
        val scope = MainScope()
        scope.launch {
            var isSuccess = false
            try {
                val devices = cameraList.filter { it.isAcceptPush }
                if (devices.isEmpty()) {
                    progressDialogManager.dismissAll()
                    return@launch
                }
                supervisorScope {
                    devices.map { camera ->
                        async {
                            runCatching {
                                pushSettingSuspend(camera.deviceId,"0")
                                camera.isPushSetting = true
                                camera.pushSetBean?.setting?.accept = "0"
                                EventBus.getDefault().post(CameraUpdateEvent(camera.deviceId))
                            }
                        }
                    }.awaitAll().firstOrNull { it.isFailure }?.getOrThrow()
                }
                allDeviceNotificationClose = true
                isSuccess = true
            } catch (e: Exception) {
                ToastUtils.show(e.message ?: getString(R.string.common_error))
            } finally {
                progressDialogManager.dismissAll()
            }
            if (!isSuccess) return@launch
            // Rebuild the list so the rows are recreated with the closed push state
            cameraList.clear()
            delay(100)
            val cameras = loadCameras()
            for (camera in cameras) {
                camera.pushSetBean?.setting?.accept = "0"
            }
            cameraList.addAll(cameras)
        }
    }

    /**
     * Only cameras whose isAcceptPush is true are sent. If there are none, the dialog is dismissed
     * and nothing changes, and allDeviceNotificationClose keeps its value.
     */
    private fun setCloseAllPushDevice() {
        progressDialogManager.show(
            TAG, this
        )
        // MainScope runs on the main dispatcher, so the state writes and the cameraList rebuild
        // below happen on the UI thread.
        val scope = MainScope()
        scope.launch {
            var isSuccess = false
            try {
                val devices = cameraList.filter { it.isAcceptPush }
                if (devices.isEmpty()) {
                    progressDialogManager.dismissAll()
                    return@launch
                }
                // Cameras are grouped by getEmcUrl so that each server gets one batch request; for
                // example, three cameras on two URLs give two requests.
                val groupedByUrl = devices.groupBy { it.getEmcUrl() }

                // supervisorScope stops a failed group from cancelling the other groups. Each
                // group's result is wrapped in runCatching, and after all have finished the first
                // failure is rethrown into the catch below, which shows its message. A group with
                // an empty URL sends nothing and counts as a success.
                supervisorScope {
                    val results = groupedByUrl.map { (url, cameras) ->
                        async {
                            runCatching {
                                if (!TextUtils.isEmpty(url)) {
                                    pushSettingAll(url, cameras.map { it.deviceId },"0")
                                }
                            }
                        }
                    }.awaitAll()

                    results.firstOrNull { it.isFailure }?.getOrThrow()
                }

                // Local camera state and events are changed only after every group has succeeded;
                // a partial failure changes none of them here.
                for (camera in devices) {
                    camera.isPushSetting = true
                    camera.pushSetBean?.setting?.accept = "0"
                    EventBus.getDefault().post(CameraUpdateEvent(camera.deviceId))
                }

                allDeviceNotificationClose = true
                isSuccess = true
            } catch (e: Exception) {
                ToastUtils.show(e.message ?: getString(R.string.common_error))
            } finally {
                progressDialogManager.dismissAll()
            }
            // On failure the list is kept as it is, and each row keeps its remembered switch
            // value.
            if (!isSuccess) return@launch
            // Rebuild the list so the rows are recreated with the closed push state
            cameraList.clear()
            // Because remember in MessageUI is keyed by position in the loop, refilling in the
            // same frame could reuse the old rows' states. The pause lets a composition with the
            // empty list run first, so each new row creates its state again from isAcceptPush.
            delay(100)
            // loadCameras builds a new list from the cache, and accept is forced to "0" on each
            // camera in it, including cameras that were not part of the request.
            val cameras = loadCameras()
            for (camera in cameras) {
                camera.pushSetBean?.setting?.accept = "0"
            }
            cameraList.addAll(cameras)
        }
    }

    /**
     * Suspends until PushAllCallback resumes it: success returns Unit, and a failure is thrown as
     * an Exception that the caller's runCatching catches.
     */
    private suspend fun pushSettingAll(url: String, deviceIds: List<String>, accept: String) = suspendCancellableCoroutine { continuation ->
        userApiUnit.updatePushSettingBatch(
            url,
            deviceIds,
            "upsert",
            accept,
            PushAllCallback(continuation)
        )
    }
    private suspend fun pushSettingSuspend(deviceId: String, accept: String) = suspendCancellableCoroutine { continuation ->
        userApiUnit.updatePushSetting(
            "upsert",
            deviceId,
            accept,
            PushSuspendCallback(continuation)
        )
    }

    /**
     * Reads cameraList, systemNotificationStatue, isSystemClose and isMarketClose, which are all
     * snapshot state, so a change to any of them recomposes this screen.
     */
    @Composable
    fun MessageUI() {
        val mState = rememberScrollState()
        Column(
            modifier = Modifier.verticalScroll(mState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AJCItem(
                content = stringResource(R.string.me_message_notification),
                endExtraText = systemNotificationStatue,
                onEndImage = R.drawable.ic_direction_right,
                onClick = { NotificationUtils.openSetting(this@MessageNotificationActivity) }
                )

            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = getString(R.string.me_message_notification_tips),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                color = colorResource(R.color.gray_third),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The device header, the rows and the bulk row are only composed when at least one
            // camera remains after loadCameras filters the cache.
            if (cameraList.isNotEmpty()) {
                Text(
                    text = getString(R.string.me_devices_alert_notification),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    color = colorResource(R.color.gray_third),
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(5.dp))
                isCheckList.clear()
                for (i in 0 until cameraList.size) {
                    val camera = cameraList[i]
                    // The initial value is taken from camera.isAcceptPush only when this position
                    // is first composed. Later taps live only in this state until cameraList is
                    // rebuilt.
                    val isChecked = remember { mutableStateOf(camera.isAcceptPush) }
                    // The alarm indicator is on only when moveMonitorConfig.enable equals 1; any
                    // other value shows it off.
                    val alarmEnabled = remember { mutableStateOf(camera.moveMonitorConfig.enable == 1) }

                    Row(
                        modifier = Modifier.height(56.dp).fillMaxWidth()
                            .background(colorResource(R.color.white))
                            .padding(horizontal = 24.dp).drawsBoundaryBorder(true, colorResource(
                                R.color.gray_line)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = DeviceInfoDictionary.getIconByCapability(camera)),
                            contentDescription = "startImage",
                            modifier = Modifier.padding(end = 10.dp).size(44.dp)
                        )
                        Text(
                            text = camera.aliasName,
                            modifier = Modifier.weight(1f).padding(end = 10.dp),
                            color = colorResource(R.color.gray_first),
                            fontSize = 14.sp
                        )
                        // The switch flips on screen first, then the request is sent with the new
                        // value; a failed request flips it back.
                        forwardToSetting(
                            enableSwitch = isChecked.value,
                            enableNotification = alarmEnabled.value,
                            onClick = {
                                isChecked.value = !isChecked.value
                                if (isChecked.value) {
                                    // isChecked is passed along so that setPushSet's failure path
                                    // can flip this same state back.
                                    setPushSet(camera.deviceId, "1", isChecked)
                                } else {
                                    setPushSet(camera.deviceId, "0", isChecked)
                                }
                            })
                    }
                }
                HorizontalDivider(color = colorResource(R.color.gray_line), thickness = Dp(0.1f))
                Row(
                    modifier = Modifier.background(colorResource(R.color.white)).fillMaxWidth()
                        .height(64.dp)
                        .clickable {
                            // The bulk action sets push to "0" only; no path here turns every
                            // camera back on.
                            setCloseAllPushDevice()
                        },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = getString(R.string.me_all_notification_turn_on),
                        color = colorResource(R.color.colorPrimary),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The local flag is flipped first and the new value is then saved and applied to the
            // topic. There is no server request, so the switch is never reverted.
            ItemRow(
                leftText = stringResource(R.string.me_system_message_tip),
                showDivider = true,
                enableSwitch = isSystemClose,
                onSwitchChange = {
                    isSystemClose = !isSystemClose
                    setSystemStatus(isSystemClose)
                }
            )
            // Same pattern as the row above, applied to the marketing key and topic.
            ItemRow(
                leftText = stringResource(R.string.me_marketing),
                enableSwitch = isMarketClose,
                onSwitchChange = {
                    isMarketClose = !isMarketClose
                    setMarketingStatus(isMarketClose)
                }
            )
        }
    }
    private val isCheckList: MutableList<Boolean> = ArrayList()

    /**
     * Gateways are dropped and only cameras passing isVaild are kept. Each call returns a fresh
     * SnapshotStateList, so the rows are not backed by the cache's own collection.
     */
    private fun loadCameras(): SnapshotStateList<Camera> {
        val allDevices = MainApplication.getApplication().deviceCache.allDevices
        return allDevices.filter { !it.isGW() && it.isVaild() }.toMutableStateList()
    }
}
