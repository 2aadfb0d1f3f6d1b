/*
 * Lays out a Material 3 Scaffold whose top bar, bottom button column and snackbar host come from
 * the parameters, with 0 meaning a resource is absent. The snackbar state is handed to content
 * together with a modifier built from the Scaffold's inner padding. Content must apply that
 * modifier itself, or it draws under the bars.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Screen frame for the Compose screens: a title bar (when title is not 0) whose left side is a
 * back arrow, or leftText when given, both calling onBack; a primary and a secondary button at the
 * bottom when their texts are given. The content gets the snackbar host state and the modifier
 * that keeps it clear of the bars.
 */
@Composable
fun AppScaffold(
    @StringRes title: Int = 0,
    onBack: () -> Unit = {},
    @StringRes leftText: Int = 0,
    @ColorRes leftTextColor: Int = 0,
    @StringRes primaryTextRes: Int = 0,
    onPrimaryClick: () -> Unit = {},
    @StringRes secondaryTextRes: Int = 0,
    onSecondaryClick: () -> Unit = {},
    content: @Composable (SnackbarHostState, Modifier) -> Unit,
) {
    // Remembered so that the same host state, and any snackbar it is showing, survive
    // recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        topBar = {
            if (title != 0) {
                // A fixed 48 dp row below the status bar. The back control sits at the start, and
                // the title is centred over the whole width rather than between the back control
                // and the end.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .height(48.dp)
                ) {
                    // leftText takes precedence over the arrow. leftTextColor has an effect only
                    // when leftText is set, and 0 keeps the button's default text colour.
                    if (leftText != 0) {
                        TextButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
                            if (leftTextColor != 0) {
                                Text(stringResource(leftText), color = colorResource(leftTextColor))
                            } else {
                                Text(stringResource(leftText))
                            }
                        }
                    } else {
                        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back")
                        }
                    }
                    // The title is drawn only when title is not 0, so stringResource never gets 0
                    // here.
                    Text(
                        text = stringResource(title),
                        modifier = Modifier.align(Alignment.Center),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        },
        bottomBar = {
            if (primaryTextRes != 0 || secondaryTextRes != 0) {
                // Shown when at least one button text is given, padded above the navigation bar
                // and 24 dp in from each side.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each button is drawn only when its text is not 0, so either can appear
                    // alone. When both are given, the filled primary button sits above the
                    // text-style secondary one.
                    if (primaryTextRes != 0) {
                        Button(onClick = onPrimaryClick, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(primaryTextRes))
                        }
                    }
                    if (secondaryTextRes != 0) {
                        TextButton(onClick = onSecondaryClick, modifier = Modifier.fillMaxWidth()) {
                            Text(stringResource(secondaryTextRes))
                        }
                    }
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        content(snackbarHostState, Modifier.padding(innerPadding))
    }
}
