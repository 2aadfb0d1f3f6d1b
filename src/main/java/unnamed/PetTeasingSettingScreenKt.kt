/*
 * Shows a settings page for the left and right wheel speeds of one device and hooks it into
 * Compose navigation. navigateToPetTeasingSetting pushes a route that carries the device id, and
 * petTeasingSetting registers that route, reads the id and renders PetTeasingSettingRoute. The
 * route starts the view model for that id and hands its speeds and loading flag to the stateless
 * PetTeasingSettingScreen. Dragging a slider sends integer speeds back through the update
 * callbacks, and releasing either slider calls commitSpeed. The route pattern in petTeasingSetting
 * and the path built in navigateToPetTeasingSetting must keep the same shape for navigation to
 * match.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.ui.GroupTitle
import net.jalvinex.wansviewplus.ui.petPlay.PetTeasingSettingViewModel

@Composable
fun PetTeasingSettingRoute(
    deviceId: String,
    onBack: () -> Unit,
    model: PetTeasingSettingViewModel = viewModel()
) {
    // 调用 ViewModel 的初始化
    LaunchedEffect(deviceId) {
        // Because the effect is keyed on deviceId, init runs when the route first composes and
        // again only if the id changes, not on each recomposition.
        model.init(deviceId)
    }

    // 读取当前状态
    val leftSpeed = model.leftSpeed
    val rightSpeed = model.rightSpeed
    val showLoading = model.showLoading

    // Method references hand the view model's functions down, so the screen below holds no state
    // of its own and can be previewed with plain values and lambdas.
    PetTeasingSettingScreen(
        leftSpeed = leftSpeed,
        rightSpeed = rightSpeed,
        showLoading = showLoading,
        onLeftSpeedChange = model::updateLeftSpeed,
        onRightSpeedChange = model::updateRightSpeed,
        onCommitSpeed = model::commitSpeed,
        onBack = onBack
    )
}

@Composable
fun PetTeasingSettingScreen(
    leftSpeed: Int,
    rightSpeed: Int,
    showLoading: Boolean,
    onLeftSpeedChange: (Int) -> Unit,
    onRightSpeedChange: (Int) -> Unit,
    onCommitSpeed: () -> Unit,
    onBack: () -> Unit
) {
    // The values shown come only from the parameters, and every change goes back out through the
    // callbacks.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.blue_light))
    ) {
        // The toolbar sits outside the scrolling column below, so it stays fixed while the
        // settings scroll.
        toolbar(
            title = stringResource(R.string.set_teasing),
            onBack = onBack
        )

        // This inner column takes the rest of the height and scrolls when the groups and tips do
        // not fit.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // 轮速设置分组
            GroupTitle(R.string.set_wheel_speed)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white))
            ) {
                // 左轮速滑块
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    // The left and right rows share the one onCommitSpeed, which takes no
                    // arguments, so releasing either slider triggers the same commit and the model
                    // decides what to send.
                    WheelSpeedSliderRow(
                        label = stringResource(R.string.set_wheel_speed_left),
                        speed = leftSpeed,
                        onSpeedChange = onLeftSpeedChange,
                        onSpeedFinished = onCommitSpeed
                    )
                }

                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    thickness = 0.5.dp,
                    color = colorResource(R.color.gray_line)
                )

                // 右轮速滑块
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                ) {
                    // Same wiring as the left row, but the value and changes go through the
                    // right-wheel parameters.
                    WheelSpeedSliderRow(
                        label = stringResource(R.string.set_wheel_speed_right),
                        speed = rightSpeed,
                        onSpeedChange = onRightSpeedChange,
                        onSpeedFinished = onCommitSpeed
                    )
                }
            }

            // 提示文本
            Text(
                text = stringResource(R.string.set_wheel_speed_tips),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.blue_light))
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                color = colorResource(R.color.gray_second),
                fontSize = 12.sp
            )
        }
    }

    // 加载遮罩绘制在整个页面之上
    if (showLoading) {
        LoadingIndicator()
    }
}

/**
 * One labelled slider row that displays the speed it is given and reports changes, keeping no
 * state of its own.
 */
@Composable
fun WheelSpeedSliderRow(
    label: String,
    speed: Int,
    onSpeedChange: (Int) -> Unit,
    onSpeedFinished: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // 标签和速度值
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.gray_first),
                fontSize = 14.sp
            )
            // Shows the integer exactly as received, so it matches the slider position only after
            // the caller feeds the updated value back.
            Text(
                text = speed.toString(),
                color = colorResource(R.color.gray_second),
                fontSize = 14.sp
            )
        }

        Spacer(Modifier.height(12.dp))

        // 慢速图标、滑块和快速图标
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_sensitivity_low),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.gray_third))
            )

            // The slider works in Float while speeds are Int. toInt truncates toward zero, so a
            // drag position of 42.7 is reported as 42, and the thumb snaps to the reported integer
            // on the next recomposition.
            ValueSlider(
                value = speed.toFloat(),
                onValueChange = { onSpeedChange(it.toInt()) },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                onValueChangeFinished = onSpeedFinished
            )

            Image(
                painter = painterResource(R.drawable.ic_sensitivity_high),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.gray_third))
            )
        }
    }
}

// 导航扩展函数
fun NavController.navigateToPetTeasingSetting(deviceId: String) {
    // The id is placed straight into the path and must fill the {deviceId} segment of the pattern
    // registered below.
    navigate("pet_teasing_setting_route/$deviceId")
}

fun NavGraphBuilder.petTeasingSetting(
    onBack: () -> Unit
) {
    // deviceId is declared as a string argument, so it is read back with getString.
    composable(
        route = "pet_teasing_setting_route/{deviceId}",
        arguments = listOf(
            navArgument("deviceId") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val deviceId = backStackEntry.arguments?.getString("deviceId") ?: ""
        // If the arguments bundle is null or lacks the key, the elvis fallback passes an empty
        // string rather than null, and init runs with that value.
        PetTeasingSettingRoute(
            deviceId = deviceId,
            onBack = onBack
        )
    }
}
