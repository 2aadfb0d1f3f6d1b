/*
 * Registers a nested call-setting navigation graph and a separate bind destination, plus two
 * NavController helpers that build matching route strings. The graph's start screen reads the
 * optional deviceId from the graph's own back stack entry, so the id given to
 * navigateToCallSettingGraph reaches screens inside the graph. addExtraRoutes lets the caller add
 * more destinations to the same graph.
 */
package unnamed

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument

fun NavGraphBuilder.addCallSettingGraph(
    navController: NavHostController,
    routeContent: RouteContent,
    onBack: () -> Unit,
    onNavigateToBind: (buttonId: Int, buttonUid: String) -> Unit,
    addExtraRoutes: (NavGraphBuilder) -> Unit,
) {
    navigation(
        startDestination = "call_setting_buttons_route",
        route = "call_setting_graph?deviceId={deviceId}",
        arguments = listOf(
            navArgument("deviceId") {
                type = NavType.StringType
                // Because deviceId is nullable, the graph can be opened without it, and the start
                // screen then gets an empty string.
                nullable = true
            }
        )
    ) {
        composable("call_setting_buttons_route") { entry ->
            val parentEntry = remember(entry) { navController.getBackStackEntry("call_setting_graph?deviceId={deviceId}") }
            CallSettingButtonsRoute(
                deviceId = parentEntry.arguments?.getString("deviceId") ?: "",
                onUpsert = { message, error -> routeContent(message, error) },
                onBind = onBack,
                onConfirm = onNavigateToBind,
            )
        }
        addExtraRoutes(this)
    }
}

fun NavController.navigateToCallSettingGraph(deviceId: String?) {
    navigate("call_setting_graph?deviceId=$deviceId")
}

fun NavGraphBuilder.addBindRoute(
    routeContent: RouteContent,
    onBack: () -> Unit,
) {
    composable(
        "call_setting_bind_route?buttonId={buttonId}&buttonUid={buttonUid}",
        arguments = listOf(
            navArgument("buttonId") {
                // buttonId is neither nullable nor given a default, so the route must carry it.
                type = NavType.IntType
            },
            navArgument("buttonUid") {
                type = NavType.StringType
                nullable = true
            },
        )
    ) { entry ->
        CallSettingBindRoute(
            type = entry.arguments?.getInt("buttonId") ?: 0,
            bindingDevice = entry.arguments?.getString("buttonUid") ?: "",
            onResult = { sequence, _ -> routeContent(sequence, null) },
            onFinish = onBack,
        )
    }
}

fun NavController.navigateToCallSettingBind(buttonId: Int, buttonUid: String?) {
    navigate("call_setting_bind_route?buttonId=$buttonId&buttonUid=$buttonUid")
}
