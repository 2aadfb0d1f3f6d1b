/*
 * Builds the camera linkage settings page for one device, showing a steering switch and a link to
 * camera matching. LinkageSettingRoute wraps the screen in AJCContent, forwards any non-empty
 * view-model error to onError and shows a progress indicator while the model's loading flag is
 * set. LinkageSettingScreen reads three device flags from MainApplication's deviceCache into
 * remembered state and shows each row only when its support flag is true. Toggling the switch goes
 * through updateLinkageSteer to model.setLinkageSteer, and the remembered switch state is written
 * from that call's callback.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.ui.linkage.LinkageSettingViewModel

/**
 * 摄像机联动设置
 */
@Composable
fun LinkageSettingRoute(
    deviceId: String,
    onError: suspend (String, SnackbarDuration?) -> Unit, // 错误信息，自定义操作
    onBack: () -> Unit,
    onMatchingClick: (usId: String) -> Unit,
    modifier: Modifier = Modifier,
    model: LinkageSettingViewModel = viewModel<LinkageSettingViewModel>(LocalActivity.current as ComponentActivity),
) {
    AJCContent(
        titleRes = R.string.set_camera_linkage,
        modifier = modifier,
        onNavigateBack = onBack,
        content = { _, _ ->
            LinkageSettingScreen(
                deviceId = deviceId,
                model = model,
                onMatchingClick = onMatchingClick,
            )
        }
    )

    // Reading the error here makes its value the effect key, so the effect restarts whenever the
    // message changes; the same message set twice in a row does not restart it and is not reported
    // again.
    val error = model.error.value
    LaunchedEffect(error) {
        // TextUtils.isEmpty treats both null and "" as empty, so clearing the error does not
        // trigger onError; a null duration is passed to the callback.
        if (!TextUtils.isEmpty(model.error.value)) {
            onError(model.error.value, null)
        }
    }

    // The indicator is emitted after the page content for as long as loading is true, and it
    // leaves composition as soon as the flag turns false.
    if (model.loading.value) {
        CircularLoadingProgress()
    }
}

@Composable
private fun LinkageSettingScreen(
    deviceId: String,
    model: LinkageSettingViewModel,
    onMatchingClick: (usId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on deviceId, these three values are read from deviceCache once per device. A later
    // change to the cache entry is not picked up until deviceId changes or this composable leaves
    // and re-enters composition.
    val isLinkageEnabled = remember(deviceId) { mutableStateOf(MainApplication.getApplication().deviceCache[deviceId].isLinkage) }
    val isSupportLvsLinkage = remember(deviceId) { mutableStateOf(MainApplication.getApplication().deviceCache[deviceId].isSupportLvsLinkage()) }
    val isSupportLvsMatch = remember(deviceId) { mutableStateOf(MainApplication.getApplication().deviceCache[deviceId].isSupportLvsMatch()) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.blue_light)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Reading the state's value inside composition subscribes this screen to it, and the
        // switch row is composed only while the flag is true.
        if (isSupportLvsLinkage(isSupportLvsLinkage)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .background(colorResource(id = R.color.white))
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.set_linkage_steering),
                        color = colorResource(id = R.color.gray_first),
                        fontSize = 14.sp,
                    )

                    Text(
                        text = stringResource(id = R.string.set_linkage_steering_tips),
                        color = colorResource(id = R.color.gray_third),
                        fontSize = 12.sp,
                    )
                }

                // The switch shows the remembered state rather than the tapped value, so it keeps
                // its old position until updateLinkageEnabledState writes the new one.
                SwitchButton(
                    checked = isLinkageEnabled(isLinkageEnabled),
                    onResult = {
                        updateLinkageSteer(model, context, deviceId, isLcinkageEnabled = isLinkageEnabled, enabled = it)
                    },
                )
            }
        }

        if (isSupportLvsMatch(isSupportLvsMatch)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .background(colorResource(id = R.color.white))
                    .clickable(
                        onClick = remember(deviceId, onMatchingClick) { { onMatchingClick(deviceId) } }
                    )
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.set_camera_matching),
                        color = colorResource(id = R.color.gray_first),
                        fontSize = 14.sp,
                    )

                    Text(
                        text = stringResource(id = R.string.set_camera_matching_tips),
                        color = colorResource(id = R.color.gray_third),
                        fontSize = 12.sp,
                    )
                }

                Image(
                    painter = painterResource(id = R.drawable.ic_direction_right),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}

/**
 * Returns the current switch value; calls made during composition register a read of the state.
 */
private fun isLinkageEnabled(isLcinkageEnabled: MutableState<Boolean>): Boolean {
    return isLcinkageEnabled.value
}

/**
 * The single writer of the switch state; writing it schedules recomposition of readers such as the
 * SwitchButton above.
 */
private fun setLinkageEnabled(isLcinkageEnabled: MutableState<Boolean>, enabled: Boolean) {
    isLcinkageEnabled.value = enabled
}

/**
 * Reads the remembered linkage-support flag, which nothing in this file writes after its initial
 * load.
 */
private fun isSupportLvsLinkage(isSupportLvsLinkage: MutableState<Boolean>): Boolean {
    return isSupportLvsLinkage.value
}

/**
 * Reads the remembered matching-support flag, which gates the matching row.
 */
private fun isSupportLvsMatch(isSupportLvsMatch: MutableState<Boolean>): Boolean {
    return isSupportLvsMatch.value
}

/**
 * Receives the value the switch reports and the state holder it should update. The holder is
 * captured by the callback lambda, so the write happens whenever setLinkageSteer invokes that
 * callback.
 */
private fun updateLinkageSteer(model: LinkageSettingViewModel, context: Context, deviceId: String, isLcinkageEnabled: MutableState<Boolean>, enabled: Boolean) {
    // The local switch state only changes once the view model reports success
    model.setLinkageSteer(context, deviceId, enabled) {
        updateLinkageEnabledState(enabled, isLcinkageEnabled)
    }
}

/**
 * Called from the setLinkageSteer callback with the enabled value captured when the switch was
 * tapped, not a value returned by the model.
 */
private fun updateLinkageEnabledState(enabled: Boolean, isLcinkageEnabled: MutableState<Boolean>) {
    setLinkageEnabled(isLcinkageEnabled, enabled)
}
