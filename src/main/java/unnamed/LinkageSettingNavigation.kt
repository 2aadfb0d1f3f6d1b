/*
 * Registers the linkage setting flow and the lens match screen as navigation destinations, and
 * adds NavController helpers that build the routes for them. The linkage setting screens sit in a
 * nested graph whose route carries an optional deviceId. The start screen reads that argument from
 * the graph's back stack entry, and callers can add more destinations to the same graph.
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

fun NavGraphBuilder.addLinkageSettingGraph(
    navController: NavHostController,
    routeContent: RouteContent,
    onBack: () -> Unit,
    onNavigateToLensMatch: (String) -> Unit,
    onGraphBuilder: (NavGraphBuilder) -> Unit
) {
    navigation(
        startDestination = "linkage_setting_route",
        route = "linkage_setting_graph_route/{deviceId}",
        arguments = listOf(navArgument("deviceId") {
            type = NavType.StringType
            nullable = true
        }),
    ) {
        composable(
            route = "linkage_setting_route",
        ) {
            // The deviceId lives on the graph route rather than this child route, so it is read
            // from the graph's entry, which is looked up once for each destination entry.
            val parentEntry = remember(it) {
                navController.getBackStackEntry("linkage_setting_graph_route/{deviceId}")
            }
            val bundle = parentEntry.arguments
            val deviceId = bundle?.getString("deviceId")
            // A missing deviceId becomes an empty string, and errors forward only the message,
            // with null as the second value.
            LinkageSettingRoute(
                deviceId = deviceId ?: "",
                onError = { message, _ -> routeContent(message, null) },
                onBack = onBack,
                onMatchingClick = onNavigateToLensMatch,
            )
        }
        // Destinations the caller adds here join this nested graph and share its deviceId entry.
        onGraphBuilder(this)
    }
}

fun NavGraphBuilder.addLensMatchRoute(
    routeContent: RouteContent,
    onBack: () -> Unit,
) {
    composable(
        route = "lens_match_route/{deviceId}",
        arguments = listOf(navArgument("deviceId") {
            type = NavType.StringType
            nullable = true
        }),
    ) {
        val bundle = it.arguments
        val deviceId = bundle?.getString("deviceId")
        LensMatchRoute(
            deviceId = deviceId ?: "",
            onCloudRequest = { _, _, _ -> },
            onBackClick = onBack
        )
    }
}

/**
 * For example, deviceId "abc" gives "lens_match_route/abc", which matches the pattern registered
 * in addLensMatchRoute.
 */
fun NavController.navigateToLensMatch(deviceId: String) {
    val navTarget = "lens_match_route/$deviceId"
    navigate(navTarget)
}

fun NavController.navigateToLinkageSettingGraph(deviceId: String) {
    val navTarget = "linkage_setting_graph_route/$deviceId"
    navigate(navTarget)
}
