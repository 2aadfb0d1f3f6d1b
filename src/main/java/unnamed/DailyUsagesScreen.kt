/*
 * Pairs of navigation helpers: each navigate call builds a route with the device id as a path
 * argument, and the matching registration reads it back, using an empty id if it is missing. The
 * daily usage screen fetches once per device id from the camera's gateway URL and shows a spinner
 * until data arrives. It then lists the current day's row followed by the earlier ones. A failure
 * message is handed to routeContent.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.jalvinex.network2.model.bean.BatteryDailyUsages
import net.jalvinex.network2.model.bean.DailyUsage
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit

fun NavController.navigateToChildDevice(deviceId: String) {
    navigate("child_device_route/$deviceId")
}

/** The gateway's child devices, from the settings start page. */
fun NavGraphBuilder.addChildDeviceRoute(routeContent: RouteContent, onBack: () -> Unit) {
    composable("child_device_route/{deviceId}") { entry ->
        ChildDeviceRoute(entry.arguments?.getString("deviceId") ?: "", onBack)
    }
}

fun NavController.navigateToDailyUsages(deviceId: String) {
    navigate("daily_usages_route/$deviceId")
}

/** A battery camera's usage per day: today first, then the days before. */
fun NavGraphBuilder.registerDailyUsagesRoute(routeContent: RouteContent, onBack: () -> Unit) {
    // This pattern must match the string built in navigateToDailyUsages, or the navigate call
    // finds no destination.
    composable("daily_usages_route/{deviceId}") { entry ->
        DailyUsagesRoute(entry.arguments?.getString("deviceId") ?: "", routeContent, onBack)
    }
}

@Composable
private fun DailyUsagesRoute(deviceId: String, routeContent: RouteContent, onBack: () -> Unit) {
    val context = LocalContext.current
    val usages = remember { mutableStateOf<BatteryDailyUsages?>(null) }
    val failure = remember { mutableStateOf<String?>(null) }
    // Keyed on deviceId, so the request runs again only when the id changes, not on every
    // recomposition. If the device is not in the cache the effect returns early and the spinner
    // stays.
    LaunchedEffect(deviceId) {
        val camera = MainApplication.getApplication().deviceCache[deviceId] ?: return@LaunchedEffect
        DeviceApiUnit(context).getBatteryDailyUsages(camera.gatewayUrl, deviceId, object : ApiCallback<BatteryDailyUsages> {
            override fun onSuccess(data: BatteryDailyUsages?) {
                // A null body becomes an empty BatteryDailyUsages, so the spinner gives way to a
                // list, even an empty one.
                usages.value = data ?: BatteryDailyUsages()
            }

            override fun onFail(code: Int, msg: String?) {
                // A null message becomes an empty string, so a failure still sets a non-null value
                // and triggers the effect below.
                failure.value = msg ?: ""
            }
        })
    }
    // Re-runs whenever the failure text changes and does nothing while it is null; a second
    // failure with the same text does not re-run, because the key is unchanged.
    LaunchedEffect(failure.value) {
        failure.value?.let { routeContent(it, null) }
    }
    AppScaffold(title = R.string.set_daily_usages, onBack = onBack) { _, inner ->
        Column(modifier = inner.fillMaxSize().background(colorResource(R.color.blue_light)).verticalScroll(rememberScrollState())) {
            val data = usages.value
            if (data == null) {
                CircularLoadingProgress()
            } else {
                // The current day comes first when present, then lastUsages in the order the
                // server gave.
                data.curUsage?.let { UsageRow(it) }
                data.lastUsages.forEach { UsageRow(it) }
            }
        }
    }
}

@Composable
private fun UsageRow(usage: DailyUsage) {
    Column(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.white)).padding(horizontal = 24.dp, vertical = 12.dp)) {
        Text(text = usage.localDate, color = colorResource(R.color.gray_first), fontSize = 15.sp)
        // The second line shows the consumption ratio, the wake-up seconds divided by 60 and shown
        // as minutes, and the detection count.
        Text(
            text = "${usage.powerConsumptionRatio}  ${usage.wakeupDurationSec / 60} min  ${usage.detectCount}",
            color = colorResource(R.color.gray_second),
            fontSize = 13.sp
        )
    }
    // A divider follows every row, including the last.
    HorizontalDivider()
}
