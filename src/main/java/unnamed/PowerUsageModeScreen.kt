/*
 * Lets the user pick one of two power modes for a camera and sends the choice to the device when
 * the screen is left. The navigation route reads the deviceId argument and hands it to
 * PowerUsageMode, which looks the camera up in the application's device cache and edits a copy of
 * its power config. Both exit paths call changePowerMode, which calls the device API only when the
 * chosen mode differs from the camera's current one. It shows a loading indicator while waiting
 * and runs onBack whether the request succeeds or fails.
 */
package unnamed

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import net.jalvinex.network2.model.bean.PowerUsageConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * Passed to navArgument in addPowerUsageModeRoute so that the deviceId path segment is read as a
 * string.
 */
private fun stringArgumentConfig(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
}

@Composable
private fun powerUsageModeRouteContent(
    onBack: () -> Unit,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry
) {
    // With no arguments bundle or no deviceId key, this falls back to an empty string rather than
    // failing here.
    val deviceId = entry.arguments?.getString("deviceId") ?: ""
    PowerUsageMode(deviceId, onBack)
}

@Composable
fun PowerUsageMode(deviceId: String, onBack: () -> Unit ) {
    val context = LocalContext.current
    // The cast throws if the cache returns null or something other than a Camera. remember keeps
    // the result for as long as this composable stays in the composition.
    val camera = remember { MainApplication.getApplication().deviceCache.get(deviceId) as Camera }
    // Edit a copy so the camera keeps its current mode until the device accepts the change
    val config = remember { ObjectCopier.deepCopy(camera.powerUsageConfig) as PowerUsageConfig }
    // This state mirrors config.mode so that the radio buttons recompose, because changing the
    // plain config object alone would not trigger recomposition.
    var modeState by remember { mutableIntStateOf(config.mode) }
    // This is true while a power mode request is in flight. It shows the loading indicator and
    // makes both exit paths ignore further presses, so only one request is sent at a time.
    var confirmShown by remember { mutableStateOf(false) }

    Column(Modifier.fillMaxSize().background(colorResource(R.color.blue_light)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The toolbar's onClick is one of the two ways to leave this screen and goes through the
        // same save step as the system back button.
        toolbar(title = stringResource(R.string.set_work_mode), onClick = { if (!confirmShown) changePowerMode(camera, config, context, deviceId, onBack, { confirmShown = it }) })
        Spacer(modifier = Modifier.height(12.dp))
        Column(Modifier.background(colorResource(R.color.white)).padding(horizontal = 24.dp, vertical = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                Column(modifier = Modifier.width(0.dp).weight(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(text = stringResource(R.string.set_adaptive_mode), color = colorResource(R.color.gray_first), fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(7.dp))
                    Text(text = stringResource(R.string.set_adaptive_mode_tips), color = colorResource(R.color.gray_third), fontSize = 12.sp)
                }
                // Each button writes both the UI state and the copied config, and changePowerMode
                // compares that config with the camera's own. Choosing adaptive sets 2 and
                // choosing low power sets 1.
                RadioButton(selected = (modeState == 2), onClick = {
                    modeState = 2
                    config.mode = 2
                }, colors = RadioButtonColors(selectedColor = colorResource(R.color.colorPrimary), unselectedColor = colorResource(R.color.gray_second), disabledSelectedColor = colorResource(R.color.gray_third), disabledUnselectedColor = colorResource(R.color.gray_third)))
            }
            Spacer(modifier = Modifier.height(14.dp))
            HorizontalDivider(color = colorResource(R.color.gray_line), thickness = 1.dp)
            Spacer(modifier = Modifier.height(14.dp))
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                Column(modifier = Modifier.width(0.dp).weight(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(text = stringResource(R.string.set_low_power_mode), color = colorResource(R.color.gray_first), fontSize = 14.sp)
                    Spacer(modifier = Modifier.height(7.dp))
                    Text(text = stringResource(R.string.set_low_power_mode_tips), color = colorResource(R.color.gray_third), fontSize = 12.sp)
                }
                RadioButton(selected = (modeState == 1), onClick = {
                    modeState = 1
                    config.mode = 1
                }, colors = RadioButtonColors(selectedColor = colorResource(R.color.colorPrimary), unselectedColor = colorResource(R.color.gray_second), disabledSelectedColor = colorResource(R.color.gray_third), disabledUnselectedColor = colorResource(R.color.gray_third)))
            }
            if (confirmShown) {
                LoadingIndicator()
            }
        }
        // Because the handler is always enabled, system back never pops the screen directly. The
        // screen closes only through onBack once changePowerMode finishes, and back does nothing
        // while a request is pending.
        BackHandler(enabled = true, onBack = { if (!confirmShown) changePowerMode(camera, config, context, deviceId, onBack, { confirmShown = it }) })
    }
}

/**
 * For example, if the camera holds mode 1 and the user picks 2, a request is sent, and on success
 * the camera takes the copy, triggerMode becomes "1" and the storage config is sent. If the user
 * picks 1, nothing is sent and onComplete runs at once.
 */
private fun changePowerMode(camera: Camera, config: PowerUsageConfig, context: Context, deviceId: String, onComplete: (() -> Unit)?, confirmShown: (Boolean) -> Unit) {
    if (camera.powerUsageConfig.mode != config.mode) {
        confirmShown(true)
        DeviceApiUnit(context).setPowerUsageMode(camera.gatewayUrl, deviceId, config.mode, object : ApiCallback<Any> {
                override fun onFail(code: Int, message: String?) {
                    // On failure the camera keeps its old config and the screen still closes, so
                    // the edit is lost.
                    confirmShown(false)
                    onComplete?.invoke()
                }
                override fun onSuccess(data: Any?) {
                    confirmShown(false)
                    // The edited copy itself becomes the camera's config object, so the screen and
                    // the camera now share it.
                    camera.powerUsageConfig = config
                    // Keep the local storage trigger mode in line with the chosen power mode
                    if (config.mode == 1) {
                        // This edits the camera's own config, not a copy.
                        camera.localStorConfig.triggerMode = "0"
                    } else if (config.mode == 2) {
                        camera.localStorConfig.triggerMode = "1"
                    }
                    // This is sent only after the device accepts the power mode. Its result is
                    // ignored and never affects navigation.
                    DeviceApiUnit(context).setLocalStorConfig(camera.gatewayUrl, deviceId, camera.localStorConfig, object : ApiCallback<Any> {
                            override fun onFail(code: Int, message: String?) {}
                            override fun onSuccess(data: Any?) {}
                        }
                    )
                    // This runs right after the storage request is started, without waiting for
                    // its result.
                    onComplete?.invoke()
                }
            }
        )
    } else {
        onComplete?.invoke()
    }
}

/**
 * This builds a path matching the pattern registered in addPowerUsageModeRoute, with deviceId
 * filling the {deviceId} segment.
 */
fun NavController.navigateToPowerUsageMode(deviceId: String) {
    this.navigate("power_usage_mode_route/$deviceId")
}

fun NavGraphBuilder.addPowerUsageModeRoute(
    routeContent: RouteContent,
    onBack: () -> Unit
) {
    this.composable(
        route = "power_usage_mode_route/{deviceId}",
        arguments = listOf(
            navArgument("deviceId", ::stringArgumentConfig)
        )
    ) {
            // Here this is the AnimatedContentScope receiver of the composable lambda, which is
            // passed on as scope.
            entry ->
        powerUsageModeRouteContent(onBack = onBack, scope = this, entry = entry)
    }
}
