package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
    Column(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.white))) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = leftText, color = colorResource(R.color.gray_first), fontSize = 15.sp, modifier = Modifier.weight(1f))
            Switch(checked = enableSwitch, onCheckedChange = onSwitchChange)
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
 * Frame of a settings screen: the title bar with a back arrow, then the content, which gets the
 * snackbar host state and the modifier that keeps it below the bar.
 */
@Composable
fun AJCContent(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit,
    content: @Composable (SnackbarHostState, Modifier) -> Unit,
) {
    AppScaffold(title = titleRes, onBack = onNavigateBack) { state, inner ->
        Box(modifier = modifier) { content(state, inner) }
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
