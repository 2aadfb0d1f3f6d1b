/*
 * Shows the child cameras linked to one gateway camera and lets the user remove them or start
 * adding more. ChildDeviceRoute looks up the gateway in the application device cache, collects the
 * cached devices whose kitHubId matches it into a snapshot list, and passes both to
 * ChildDeviceScreen. That screen switches between a browse mode and a delete mode using one int
 * state that holds the toolbar's edit icon, where zero means delete mode. A delete goes through
 * showUnbindDialog and then sendUnbindRequest, which posts a DeviceUnbindEvent and reports back so
 * the row can be dropped from the shared list. The add row appears only while the list is below
 * the gateway's child limit.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.ui.CameraSettingActivity
import org.greenrobot.eventbus.EventBus

@Composable
fun ChildDeviceItem(
    showDelete: Boolean = false,
    camera: Camera? = null,
    onDelete: (Camera) -> Unit,
    onItemClick: ((String) -> Unit)? = null
) {
    // An empty alias falls back to the device id, so a device with no alias shows its id twice;
    // with a null camera all three texts are empty.
    val name = if (camera != null) camera.aliasName.ifEmpty { camera.deviceId } else ""
    val originName = if (camera != null) DeviceInfoDictionary.getOriginNameResByDevice(camera) else ""
    val deviceId = if (camera != null) camera.deviceId else ""
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .clickable {
                // Taps on the row are ignored in delete mode, so removing devices never opens the
                // settings screen by accident.
                if (!showDelete) {
                    onItemClick?.invoke(camera?.deviceId ?: "")
                }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(
                id = DeviceInfoDictionary.getIconByType(
                    camera?.prodName,
                    camera?.deviceMode,
                    camera?.vendorCode
                )
            ), contentDescription = "",
            modifier = Modifier
                .size(120.dp)
        )
        // weight(1f) gives the text column whatever width is left between the 120dp image and the
        // 24dp trailing icon; the start padding is applied inside the fixed 120dp height.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(120.dp)
                .padding(start = 15.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name,
                color = colorResource(id = R.color.gray_first),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = originName,
                color = colorResource(id = R.color.gray_first),
                fontSize = 12.sp
            )
            Text(
                text = deviceId,
                color = colorResource(id = R.color.gray_second),
                fontSize = 12.sp
            )
        }
        // Only the delete icon is clickable; the arrow shown in browse mode is decoration, and the
        // row's own click handles navigation.
        if (showDelete) {
            Icon(
                painter = painterResource(id = R.drawable.ic_delete),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // With a null camera the delete tap does nothing, so onDelete always
                        // receives a real Camera.
                        camera?.let {
                            onDelete(it)
                        }
                    },
                tint = colorResource(id = R.color.gray_first)
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_direction_right),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = colorResource(id = R.color.gray_third)
            )
        }

    }
}

@Composable
fun ChildDeviceRoute(deviceId: String, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val camera = MainApplication.getApplication().deviceCache.get(deviceId)
    // Because remember has no key, the list is built once when the route enters composition; later
    // cache changes are not picked up, but removals made by ChildDeviceScreen mutate this same
    // list.
    val list = remember {
        MainApplication.getApplication().deviceCache.devices.filter {
            // A device counts as a child when its kitHubId equals the gateway's deviceId.
            TextUtils.equals(camera.deviceId, it.kitHubId)
        }.toMutableStateList()
    }
    ChildDeviceScreen(deviceId, camera, list, onBack)
}

@Composable
fun ChildDeviceScreen(
    deviceId: String,
    camera: Camera,
    list: SnapshotStateList<Camera>,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // True only while an unbind request is in flight, which keeps the loading overlay drawn over
    // the screen.
    var unbinding by remember { mutableStateOf(false) }
    if (unbinding) {
        LoadingOverlay()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.blue_light)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Also acts as the mode flag: a nonzero value is browse mode with the edit icon shown, and
        // 0 is delete mode with no icon. A gateway with no children starts at 0.
        val editIconRes =
            remember { mutableIntStateOf(if (list.isNotEmpty()) R.drawable.ic_edit else 0) }
        val title = remember { mutableStateOf(context.getString(R.string.set_child_device)) }
        // Keyed on list.size so the remaining-slot text is rebuilt after each removal; with a
        // child limit of 4 and 1 child it formats 3, and after that child is deleted it formats 4.
        val tips = remember(list.size) {
            mutableStateOf(
                String.format(
                    context.getString(R.string.set_sub_can_add),
                    camera.getGatewayChildCount() - list.size
                )
            )
        }
        // Pressing the edit icon enters delete mode by clearing the icon, which also turns on
        // showDelete for every row.
        toolbar(
            title = title.value,
            editIconRes = editIconRes.intValue,
            onBack = onBack,
            onOpEdit = {
                title.value = context.getString(R.string.add_edit_child)
                editIconRes.intValue = 0
            })
        Row(
            modifier = Modifier
                .background(colorResource(id = R.color.blue_light))
                .height(40.dp)
                .fillMaxWidth()
                .padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = tips.value,
                color = colorResource(id = R.color.gray_third),
                fontSize = 12.sp
            )
        }
        LazyColumn {
            // Items are addressed by index, so each row reads list[it] from the current snapshot
            // list.
            items(list.size) {
                ChildDeviceItem(
                    showDelete = editIconRes.intValue == 0,
                    list[it],
                    onDelete = { device ->
                        showUnbindDialog(context) {
                            unbinding = true
                            // The overlay is cleared in the callback whether the request succeeds
                            // or fails, so a failure leaves the row in place and the screen
                            // usable.
                            sendUnbindRequest(context, device.deviceId, device.deviceType) { success ->
                                if (success) {
                                    // Removing from the snapshot list recomposes the screen, which
                                    // recalculates the tips text and re-checks whether the add row
                                    // or the full warning should show.
                                    list.remove(device)
                                    DebugLog.error(
                                        "",
                                        "listChild :${list.size}"
                                    )
                                }
                                unbinding = false
                            }
                        }
                    },
                    onItemClick = {
                        CameraSettingActivity.launchWithOptions(context, it, false, true)
                    }
                )
                // A divider goes only between rows, not after the last one; with 3 rows, dividers
                // follow indexes 0 and 1.
                if (it < list.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = colorResource(id = R.color.gray_line)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Once the children reach the gateway's limit, the add row is replaced by the red full
        // warning.
        if (list.size < camera.getGatewayChildCount()) {
            // The add row shows in browse mode, or when there are no children. It stays hidden
            // while deleting from a non-empty list.
            if (editIconRes.intValue != 0 || list.isEmpty()) {
                ItemAddChildDevice {
                    // Pairing is started only for an online gateway; an offline one just shows a
                    // toast.
                    if (camera.isOnline) {
                        val scannerType = DeviceInfoDictionary.getAddDeviceType(camera)
                        // The gateway's deviceId is passed so the new device pairs under this
                        // master.
                        AddDeviceNavigationActivity.launchPairingWithMaster(
                            context,
                            "",
                            scannerType,
                            camera.deviceId,
                            false,
                            0,
                            true
                        )
                    } else {
                        ToastUtils.show(context.getString(R.string.setting_offline_disable))
                    }
                }
            }
        } else {
            Text(
                text = stringResource(id = R.string.set_sub_device_full_tips),
                color = colorResource(id = R.color.red_dot),
                fontSize = 12.sp,
                modifier = Modifier.padding(horizontal = 24.dp)
            )
        }
        // Back first leaves edit mode, otherwise closes the screen
        BackHandler {
            // Delete mode counts as a state to leave only while children remain; once the last
            // child is removed, Back closes the screen.
            if (list.isNotEmpty() && editIconRes.intValue == 0) {
                editIconRes.intValue = R.drawable.ic_edit
                title.value = context.getString(R.string.set_child_device)
            } else {
                onBack()
            }
        }

    }
}

/**
 * Builds and shows the confirmation dialog. Only the confirm listener is set, so the callback runs
 * with true on confirm and never on cancel.
 */
fun showUnbindDialog(context: Context, function: (Boolean) -> Unit) {
    val dialog = ConfirmDialog(context)
    dialog.setTitle(context.getString(R.string.set_unbind_confirm))
    dialog.setMessage(context.getString(R.string.set_unbind_confirm_detail))
    dialog.setConfirmBackground(R.drawable.shape_red_fill)
    dialog.setCancelBackground(R.drawable.shape_blue_stroke)
    dialog.setOnConfirmListener {
        function.invoke(true)
    }
    dialog.show()
}

@Preview
@Composable
fun ItemAddChildDevice(onClick: (() -> Unit)? = null) {
    // clickable comes before padding, so the touch area covers the whole 84dp row, including its
    // padding.
    Row(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxWidth()
            .height(84.dp)
            .clickable {
                onClick?.invoke()
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The border is drawn on the 48dp circle before the 12dp padding, so the tinted icon sits
        // in a 24dp area inside the ring.
        Image(
            painter = painterResource(id = R.drawable.ic_add_device), contentDescription = "",
            modifier = Modifier
                .size(48.dp)
                .border(1.dp, colorResource(id = R.color.day_ray_line), CircleShape)
                .padding(12.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(color = colorResource(id = R.color.gray_first))
        )
        Spacer(modifier = Modifier.width(24.dp))
        Text(
            text = stringResource(id = R.string.set_add_child_device),
            color = colorResource(id = R.color.gray_first),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            minLines = 1
        )
    }
}

fun sendUnbindRequest(
    context: Context,
    deviceId: String,
    deviceType: Int,
    callback: (Boolean) -> Unit
) {
    // Asks the device API to remove the device and turns its result into a single success flag for
    // the caller.
    DeviceApiUnit(context).removeDevice(deviceId, deviceType, null, object : ApiCallback<Any> {
        override fun onSuccess(obj: Any) {
            // The event is posted before the callback, so any other subscribers learn of the
            // unbind as the screen updates its list.
            EventBus.getDefault().post(DeviceUnbindEvent(deviceId))
            callback(true)
        }

        // The error code and message are dropped; the caller only learns that the removal failed.
        override fun onFail(i: Int, s: String) {
            callback(false)
        }

    })
}
