/*
 * Registers the camera settings page under the route camera_setting_route and draws it with
 * Compose. The route takes CameraSettingViewModel scoped to the hosting activity, and the model's
 * uiState picks a camera or a gateway target; both are drawn by the same list. The list finds the
 * device in the application's device cache and shows rows gated by capability flags. A tap either
 * starts an activity with the device id or calls one of the navigation callbacks the caller passed
 * in. Confirmation dialogs for card formatting and deletion are local state that call back into
 * the model.
 */
package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatterySettingAlertActivity
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting.TFGatewayCardActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.AutoLightOnlyInfraredSettingActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.AutoLightSettingActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.CallingSetActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.CameraOnOffActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.ImageAndAudioActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.InviteListActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.LocalServiceActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.MaintenanceActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.SimsConfigActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.SoundAlertActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TamperSetActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimeZoneActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby.TimingListActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.GuardianProjectSetActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.SoothingSoundActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.HumidityActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.LullabyListActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.PrivacyModeActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.TemperatureDetectionActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage.TFCardActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker
import net.jalvinex.wansviewplus.ui.CameraSettingViewModel
import net.jalvinex.wansviewplus.ui.FormatTfCardPrompt
import net.jalvinex.wansviewplus.ui.SettingTarget

/**
 * What the settings routes are handed to tell the user something: it shows a message, with an
 * optional action label, and answers true when the message went away without the action.
 */
typealias RouteContent = suspend (String, String?) -> Boolean

/**
 * The start page of the camera settings: one row per setting the camera supports, each opening
 * its screen or route. Which rows show follows the flags of [CameraCapabilityState].
 */
fun NavGraphBuilder.addCameraSettingRoute(
    routeContent: RouteContent,
    onBack: () -> Unit,
    onNavigateToCallSettingGraph: (String) -> Unit,
    onNavigateToLinkageSettingRoute: (String) -> Unit,
    onNavigateToDeviceConfig: (String) -> Unit,
    onNavigateToOtherRoute: (String, String) -> Unit,
) {
    // The six parameters reach CameraSettingRoute in the same order, where
    // onNavigateToDeviceConfig becomes onChildDevices and is used only for the gateway's child
    // device row.
    composable("camera_setting_route") {
        CameraSettingRoute(
            routeContent, onBack, onNavigateToCallSettingGraph, onNavigateToLinkageSettingRoute,
            onNavigateToDeviceConfig, onNavigateToOtherRoute
        )
    }
}

/**
 * Draws the scaffold and chooses the list for the current target; any uiState other than the two
 * setting targets leaves an empty page under the title bar.
 */
@Composable
private fun CameraSettingRoute(
    routeContent: RouteContent,
    onBack: () -> Unit,
    onCallSetting: (String) -> Unit,
    onLinkage: (String) -> Unit,
    onChildDevices: (String) -> Unit,
    onOtherRoute: (String, String) -> Unit,
) {
    // Scoping the model to the activity, not to this navigation entry, gives every route of the
    // activity that asks for this model type the same instance; the host must be a
    // ComponentActivity for the cast to succeed.
    val model: CameraSettingViewModel = viewModel(LocalActivity.current as ComponentActivity)
    val snack = model.showSnack
    // Keyed on the message text: the model field is set back to null before routeContent is
    // called, so the same text is not taken from the model twice, and the result of routeContent
    // is ignored.
    LaunchedEffect(snack) {
        if (snack != null) {
            model.showSnack = null
            routeContent(snack, null)
        }
    }
    AppScaffold(title = R.string.main_settings, onBack = onBack) { _, inner ->
        Box(modifier = inner.fillMaxSize().background(colorResource(R.color.blue_light))) {
            // Camera and gateway targets carry the same two parts, base info and capability flags,
            // so both render through one SettingList.
            when (val target = model.uiState) {
                is SettingTarget.CameraSetting -> SettingList(
                    model, target.cameraBaseInfo, target.cameraSettingConfig, routeContent,
                    onCallSetting, onLinkage, onChildDevices, onOtherRoute
                )
                is SettingTarget.GatewaySetting -> SettingList(
                    model, target.cameraBaseInfo, target.cameraSettingConfig, routeContent,
                    onCallSetting, onLinkage, onChildDevices, onOtherRoute
                )
                else -> {}
            }
        }
    }
    // The loading indicator is added next to the page while the model's showLoading flag is true.
    if (model.showLoading) {
        CircularLoadingProgress()
    }
}

/**
 * Lays out rows under the general, alerts and functions titles; each title is drawn even when none
 * of its rows pass their flags. Every row passes the same device id on to its screen or callback.
 */
@Composable
private fun SettingList(
    model: CameraSettingViewModel,
    ui: CameraUiState,
    cap: CameraCapabilityState,
    routeContent: RouteContent,
    onCallSetting: (String) -> Unit,
    onLinkage: (String) -> Unit,
    onChildDevices: (String) -> Unit,
    onOtherRoute: (String, String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The id every row uses is ui.defaultName; aliasName serves only as the heading text.
    val id = ui.defaultName
    // With no cache entry for that id, the function returns before drawing anything, dialogs
    // included; the cached camera decides only the home alert screen and the floodlight screen.
    val camera = MainApplication.getApplication().deviceCache[id] ?: return
    // Both dialog flags are kept by remember, so they survive recomposition but start false again
    // when the list leaves composition.
    var askFormat by remember { mutableStateOf(false) }
    var askDelete by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Text(
            text = ui.aliasName,
            color = colorResource(R.color.gray_first),
            fontSize = 18.sp,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
        )
        SettingGroupTitle(R.string.set_group_general)
        SettingRow(R.string.set_device_information) { DeviceSettingInfoActivity.start(context, id) }
        // The time zone row needs both a camera that is not shared and a model that
        // DeviceModelChecker does not mark to hide it.
        if (cap.getNotShared() && !DeviceModelChecker.shouldHideTimezone()) {
            SettingRow(R.string.set_time_zone) { TimeZoneActivity.start(context, id) }
        }
        if (cap.getFourG()) {
            SettingRow(R.string.set_4g_iot_card) { SimsConfigActivity.start(context, id) }
        }
        // Only the owner of a plain camera can share it, so a gateway and a gateway's child camera
        // get no share row.
        if (cap.isOwned() && !cap.isGateway() && !cap.getChildCamera()) {
            SettingRow(R.string.set_share_device) { InviteListActivity.start(context, id) }
        }
        if (cap.isGateway()) {
            SettingRow(R.string.set_child_device) { onChildDevices(id) }
        }

        SettingGroupTitle(R.string.set_group_alerts)
        if (cap.isOwned() && !cap.isGateway()) {
            // A battery camera opens the battery variant of the alert settings; any other camera
            // opens the general one.
            SettingRow(R.string.set_home_alert) {
                if (camera.isBatteryCamera) BatterySettingAlertActivity.start(context, id) else DeviceSettingAlertActivity.start(context, id)
            }
        }
        if (cap.isSoundDetect()) SettingRow(R.string.set_sound_alert) { SoundAlertActivity.start(context, id) }
        if (cap.isTemperature()) SettingRow(R.string.set_temperature_detection) { TemperatureDetectionActivity.start(context, id) }
        if (cap.getHumidity()) SettingRow(R.string.set_humidity_detection) { HumidityActivity.start(context, id) }
        if (cap.isTamper()) SettingRow(R.string.set_tamper_alert) { TamperSetActivity.launch(context, id) }
        // Only a camera shared to this account shows the push switch here; the switch hands the
        // value ItemRow reports straight to the model.
        if (cap.getShared()) {
            ItemRow(title = stringResource(R.string.set_push_notification), isChecked = ui.isPushOn) { model.setPushNotification(it) }
        }

        SettingGroupTitle(R.string.set_group_functions)
        if (cap.isOwned() && !cap.isGateway()) {
            SettingRow(R.string.set_image_audio) { ImageAndAudioActivity.start(context, id) }
        }
        // Two flags can each add a row titled set_auto_light. Manual night always opens the
        // infrared-only screen, while floodlight control opens the dual screen only when the
        // camera supports dual floodlight.
        if (cap.getManualNight()) SettingRow(R.string.set_auto_light) { AutoLightOnlyInfraredSettingActivity.start(context, id) }
        if (cap.getFloodlightControl()) {
            SettingRow(R.string.set_auto_light) {
                if (camera.isSupportFloodlightDual) AutoLightSettingActivity.start(context, id) else AutoLightOnlyInfraredSettingActivity.start(context, id)
            }
        }
        if (cap.getTfCardTab()) {
            SettingRow(R.string.set_card_storage) {
                // The first matching branch wins, so a gateway opens its own card screen whatever
                // the status. Otherwise status 3 or 8 asks to confirm a format, 5 runs the format
                // prompt, and any other value, for example 0, opens the card screen.
                when {
                    cap.isGateway() -> TFGatewayCardActivity.start(context, id)
                    ui.tfStatus == 3 || ui.tfStatus == 8 -> askFormat = true
                    // The prompt's callback sends its message to the suspending routeContent with
                    // no action label, so the prompt runs in a coroutine from the list's scope.
                    ui.tfStatus == 5 -> scope.launch { FormatTfCardPrompt({ m, _ -> routeContent(m, null) }, context).invoke() }
                    else -> TFCardActivity.start(context, id)
                }
            }
        }
        if (cap.getCloudReady()) SettingRow(R.string.cloud_storage_setting_nav) { GuardianProjectSetActivity.start(context, id) }
        if (cap.isSoothingTone()) SettingRow(R.string.set_soothing_sound) { SoothingSoundActivity.start(context, id) }
        if (cap.getBbmFeeding()) SettingRow(R.string.set_feeding_reminder) { TimingListActivity.startFeedReminder(context, id) }
        if (cap.isLightNight()) SettingRow(R.string.set_night_light) { TimingListActivity.startNightLight(context, id) }
        if (cap.isLullaby()) SettingRow(R.string.set_lullabies) { LullabyListActivity.launch(context, id) }
        if (cap.isHibernate()) SettingRow(R.string.set_camera_on_off) { CameraOnOffActivity.start(context, id) }
        // Privacy mode is started with an explicit intent that carries the id under the extra key
        // deviceId, so the receiving screen has to read that key.
        if (cap.isHibernation()) SettingRow(R.string.set_privacy_mode) {
            context.startActivity(Intent(context, PrivacyModeActivity::class.java).putExtra("deviceId", id))
        }
        if (cap.isOnvifOrRtsp()) SettingRow(R.string.set_local_application) { LocalServiceActivity.start(context, id) }
        // Linkage and call buttons leave this page through their own callbacks.
        if (cap.getLinkage()) SettingRow(R.string.set_camera_linkage) { onLinkage(id) }
        if (cap.isButtons()) SettingRow(R.string.set_call_buttons) { onCallSetting(id) }
        if (cap.getOneTouchCall()) SettingRow(R.string.set_call_from_device) { CallingSetActivity.launch(context, id) }
        // onOtherRoute receives a route name first and the device id second; each name must match
        // a destination the caller handles.
        if (cap.isPetPlayWsc()) SettingRow(R.string.set_teasing) { onOtherRoute("SCREEN_PET_TEASING_SETTING", id) }
        if (cap.isPowerUsage()) SettingRow(R.string.set_work_mode) { onOtherRoute("SCREEN_POWER_USAGE_MODE", id) }
        if (cap.getDailyUsages()) SettingRow(R.string.set_daily_usages) { onOtherRoute("SCREEN_DAILY_USAGES", id) }
        // Maintenance is offered to the owner of any device, gateways included.
        if (cap.isOwned()) SettingRow(R.string.set_maintenance) { MaintenanceActivity.start(context, id) }

        // A camera shared to this account, or a gateway's child, is removed from here.
        if (cap.getShared() || (model.isFromGateway && cap.getChildCamera())) {
            // The padding before clickable pads only the top, outside the white tap area; the
            // padding after it puts 16 dp inside that area. A tap only raises askDelete, and the
            // deletion waits for the confirm dialog below.
            Text(
                text = stringResource(R.string.set_delete_camera),
                color = colorResource(R.color.gesture_error_inner_red),
                fontSize = 16.sp,
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp).background(colorResource(R.color.white))
                    .clickable { askDelete = true }.padding(16.dp)
            )
        }
    }

    // Confirming formats the card through the model with the current context; cancelling or
    // tapping outside only clears askFormat.
    if (askFormat) {
        Ask(R.string.set_tfcard_format_confirm, onDismiss = { askFormat = false }) { model.tfFormat(context) }
    }
    if (askDelete) {
        // One getShared test picks both the wording and the action. A shared camera gets the
        // invitation text and deleteShareCamera; a gateway's child reached from a gateway gets the
        // unbind text and deleteCamera.
        Ask(if (cap.getShared()) R.string.set_delete_invitation else R.string.set_unbind_confirm, onDismiss = { askDelete = false }) {
            if (cap.getShared()) model.deleteShareCamera() else model.deleteCamera()
        }
    }
}

/**
 * Draws a white row 56 dp high. clickable comes before the horizontal padding, so the padding lies
 * inside the touch area.
 */
@Composable
private fun SettingRow(@StringRes title: Int, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).background(colorResource(R.color.white))
            .clickable(onClick = onClick).padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(title), color = colorResource(R.color.gray_first), fontSize = 15.sp)
    }
}

/**
 * Confirm clears the caller's flag through onDismiss and then runs the action. Cancel and an
 * outside tap only clear the flag, so the dialog closes on every path.
 */
@Composable
private fun Ask(@StringRes message: Int, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(message)) },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                onConfirm()
            }) { Text(stringResource(R.string.common_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } },
    )
}
