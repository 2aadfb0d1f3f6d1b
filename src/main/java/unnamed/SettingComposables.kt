package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R

/** A settings row: a title on the left and a switch on the right. */
@Composable
fun ItemRow(title: String, isChecked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    ItemRow(leftText = title, enableSwitch = isChecked, onSwitchChange = onCheckedChange)
}

@Composable
fun ItemRow(leftText: String, showDivider: Boolean = false, enableSwitch: Boolean, onSwitchChange: (Boolean) -> Unit) {
    // A tap shows at once, also where the caller keeps the value outside Compose state; a new
    // value from the caller replaces it.
    var checked by remember(enableSwitch) { mutableStateOf(enableSwitch) }
    Column(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.white))) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = leftText, color = colorResource(R.color.gray_first), fontSize = 15.sp, modifier = Modifier.weight(1f))
            Switch(checked = checked, onCheckedChange = {
                checked = it
                onSwitchChange(it)
            })
        }
        if (showDivider) {
            HorizontalDivider(modifier = Modifier.padding(horizontal = 24.dp))
        }
    }
}

/** A loading spinner drawn over the screen. */
@Composable
fun CircularLoadingProgress() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = colorResource(R.color.colorPrimary))
    }
}

/** The loading spinner of the settings screens. */
@Composable
fun AJCLoading() = CircularLoadingProgress()

/**
 * Frame of a settings screen: the title bar with a back arrow, then the content, kept below the
 * bar, which gets the snackbar host state.
 */
@Composable
fun AJCContent(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit,
    content: @Composable (SnackbarHostState, Modifier) -> Unit,
) {
    AppScaffold(title = titleRes, onBack = onNavigateBack) { state, inner ->
        Box(modifier = modifier.then(inner)) { content(state, Modifier) }
    }
}

@Composable
fun AJCContent(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    @ColorRes background: Int,
    onBackClick: () -> Unit,
    content: @Composable (ColumnScope, SnackbarHostState, Modifier) -> Unit,
) {
    val state = remember { SnackbarHostState() }
    Column(modifier = modifier.fillMaxSize().background(colorResource(background))) {
        AppScaffold(title = titleRes, onBack = onBackClick) { _, inner ->
            Column(modifier = inner) { content(this, state, Modifier) }
        }
        SnackbarHost(hostState = state)
    }
}

/** A header over a group of settings rows. */
@Composable
fun SettingGroupTitle(@StringRes text: Int) {
    Text(
        text = stringResource(text),
        color = colorResource(R.color.gray_second),
        fontSize = 13.sp,
        modifier = Modifier.padding(start = 24.dp, top = 16.dp, bottom = 8.dp)
    )
}

/** A spinner over a dimmed screen while a request runs. */
@Composable
fun LoadingOverlay() {
    Box(
        modifier = Modifier.fillMaxSize().background(androidx.compose.ui.graphics.Color(0x66000000)),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = colorResource(R.color.colorPrimary))
    }
}

/** Draws a line along the bottom of the row when show is set. */
fun Modifier.withDivider(show: Boolean, color: androidx.compose.ui.graphics.Color): Modifier =
    if (!show) this else drawBehind {
        drawLine(color, androidx.compose.ui.geometry.Offset(0f, size.height), androidx.compose.ui.geometry.Offset(size.width, size.height), 1.dp.toPx())
    }

/** A dashed line across the width of its box (or as wide as the modifier makes it). */
@Composable
fun horizontalDashedDivider(modifier: Modifier, thickness: androidx.compose.ui.unit.Dp, color: androidx.compose.ui.graphics.Color, fillWidth: Boolean = true) {
    androidx.compose.foundation.Canvas(modifier = (if (fillWidth) modifier.fillMaxWidth() else modifier).height(thickness)) {
        drawLine(
            color, androidx.compose.ui.geometry.Offset(0f, size.height / 2), androidx.compose.ui.geometry.Offset(size.width, size.height / 2),
            thickness.toPx(), pathEffect = androidx.compose.ui.graphics.PathEffect.dashPathEffect(floatArrayOf(8.dp.toPx(), 6.dp.toPx()))
        )
    }
}

/** A dashed line down the height of its box. */
@Composable
fun verticalDashedDivider(modifier: Modifier, thickness: androidx.compose.ui.unit.Dp, color: androidx.compose.ui.graphics.Color) {
    androidx.compose.foundation.Canvas(modifier = modifier.fillMaxHeight().width(thickness)) {
        drawLine(
            color, androidx.compose.ui.geometry.Offset(size.width / 2, 0f), androidx.compose.ui.geometry.Offset(size.width / 2, size.height),
            thickness.toPx(), pathEffect = androidx.compose.ui.graphics.PathEffect.dashPathEffect(floatArrayOf(8.dp.toPx(), 6.dp.toPx()))
        )
    }
}

/**
 * A press-and-hold pad: onPress when the finger goes down, then onRelease when it lifts on the
 * pad, or onCancel when the gesture is cancelled.
 */
fun Modifier.arrowPad(onRelease: () -> Unit, onPress: () -> Unit, onCancel: () -> Unit): Modifier =
    pointerInput(Unit) {
        detectTapGestures(onPress = {
            onPress()
            if (tryAwaitRelease()) onRelease() else onCancel()
        })
    }

/** A switch that shows checked and hands a tap's new value to onResult; the caller decides the state. */
@Composable
fun SwitchButton(checked: Boolean, onResult: (Boolean) -> Unit) {
    Switch(checked = checked, onCheckedChange = onResult)
}
