/*
 * Hosts the camera-setting screens in a Compose NavHost that starts at startRoute and slides pages
 * horizontally for 300 ms on push and pop. buildNavGraph registers the camera-setting route, two
 * nested graphs whose inner routes are added through builder lambdas, and several leaf routes.
 * Every destination gets popBackStack as its back action, except the start route, which gets the
 * caller's onBack. Forward navigation goes through navController extension calls, and
 * navigateByScreen maps string screen identifiers to destinations.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

/**
 * 摄像机设置导航主机，承载摄像机设置相关路由
 */
@Composable
fun CameraSettingNavHost(
    routeContent: RouteContent,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    startRoute: String = "camera_setting_route",
) {
    // The controller is remembered across recompositions, and the same instance is captured by
    // every navigation callback built in buildNavGraph.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = startRoute,
        modifier = modifier,
        enterTransition = { slideInFromRight() },
        exitTransition = { slideOutToLeft() },
        popEnterTransition = { slideInFromLeft() },
        popExitTransition = { slideOutToRight() },
    ) {
        buildNavGraph(routeContent, onBack, navController, this)
    }
}

/**
 * On push, the new page enters from one full width to the right while the old page leaves to the
 * left; pop uses the mirrored pair. For a page 1080 px wide, the entering page starts at
 * IntOffset(1080, 0).
 */
private fun AnimatedContentTransitionScope<*>.slideInFromRight() =
    slideIn(tween(300)) { IntOffset(it.width, 0) }

private fun AnimatedContentTransitionScope<*>.slideOutToLeft() =
    slideOut(tween(300)) { IntOffset(-it.width, 0) }

private fun AnimatedContentTransitionScope<*>.slideInFromLeft() =
    slideIn(tween(300)) { IntOffset(-it.width, 0) }

private fun AnimatedContentTransitionScope<*>.slideOutToRight() =
    slideOut(tween(300)) { IntOffset(it.width, 0) }

private fun buildNavGraph(
    routeContent: RouteContent,
    onBack: () -> Unit,
    navController: NavHostController,
    builder: NavGraphBuilder,
) {
    val b = builder
    // Only the start route receives the caller's onBack, so leaving the first screen is handled
    // outside this controller.
    b.addCameraSettingRoute(
        routeContent = routeContent,
        onBack = onBack,
        onNavigateToCallSettingGraph = {
            navController.navigateToCallSettingGraph(it)
        },
        onNavigateToLinkageSettingRoute = {
            navController.navigateToLinkageSettingGraph(it)
        },
        onNavigateToDeviceConfig = {
            navController.navigateToChildDevice(it)
        },
        onNavigateToOtherRoute = { route, macId ->
            navigateByScreen(navController, route, macId)
        },
    )

    // The trailing lambda registers the bind route through the nested builder the graph supplies;
    // the linkage graph below does the same for lens match.
    b.addCallSettingGraph(
        navController = navController,
        routeContent = routeContent,
        onBack = { navController.popBackStack() },
        onNavigateToBind = { index, deviceId ->
            navController.navigateToCallSettingBind(index, deviceId)
        },
    ) { nestedBuilder ->
        nestedBuilder.addBindRoute(
            routeContent,
            onBack = {
                navController.popBackStack()
            }
        )
    }

    b.addLinkageSettingGraph(
        navController = navController,
        routeContent = routeContent,
        onBack = { navController.popBackStack() },
        onNavigateToLensMatch = { navController.navigateToLensMatch(it) },
    ) { nestedBuilder ->
        nestedBuilder.addLensMatchRoute(
            routeContent,
            onBack = {
                navController.popBackStack()
            }
        )
    }

    b.addChildDeviceRoute(
        routeContent = routeContent,
        onBack = { navController.popBackStack() },
    )

    b.addPowerUsageModeRoute(
        routeContent = routeContent,
        onBack = { navController.popBackStack() },
    )

    b.registerDailyUsagesRoute(
        routeContent = routeContent,
        onBack = { navController.popBackStack() },
    )

    b.petTeasingSetting(
        onBack = { navController.popBackStack() },
    )
}

/** 按页面标识跳转到对应的设置页，未识别的标识不做处理 */
private fun navigateByScreen(
    navController: NavHostController,
    route: String,
    param: String,
) {
    // The param is the macId from onNavigateToOtherRoute, passed unchanged to the chosen
    // destination.
    when (route) {
        "SCREEN_DAILY_USAGES" -> navController.navigateToDailyUsages(param)
        "SCREEN_PET_TEASING_SETTING" -> navController.navigateToPetTeasingSetting(param)
        "SCREEN_POWER_USAGE_MODE" -> navController.navigateToPowerUsageMode(param)
        else -> {}
    }
}
