/*
 * Builds a Compose screen for lining up a camera lens against a second view. It shows two 16:9
 * video previews, each with a dashed centre cross, in a scrolling column above a fixed bottom card
 * that holds a correction button. LensMatchRoute wraps the screen in AJCContent, and
 * LensMatchRouteContent passes only the device id and view model down to LensMatchScreen. Both
 * previews share one AjcRender: the first player puts its minorRender into remembered state, and
 * the second player's factory reads it, so the first AndroidView must be created before the
 * second. Each arrow press, release or cancel, and the correction button, ends in one call on
 * LinkageSettingViewModel.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.video.opengl.AjcRender
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia
import net.jalvinex.wansviewplus.support.core.video.player.SecondaryPrivateMedia
import net.jalvinex.wansviewplus.ui.linkage.LinkageSettingViewModel

/**
 * 镜头定位(镜头校正)
 */
@Composable
private fun matchAskContent(
    model: LinkageSettingViewModel,
    deviceId: String,
    scope: ColumnScope
) {
    // The tip sits above the button inside the 92dp bottom Card, and its 24dp side padding matches
    // the button's horizontal padding so the two line up.
    val tip = stringResource(R.string.set_camera_matching_ask)
    Text(
        tip,
        Modifier.fillMaxWidth().padding(start = 24.dp, top = 8.dp, end = 24.dp),
        color = colorResource(R.color.gray_second),
        fontSize = 12.sp
    )
    // A tap goes through requestCorrect, which only calls model.startCorrect with this device id,
    // and nothing is read back here.
    Button(
        { requestCorrect(model, deviceId) },
        Modifier.padding(horizontal = 24.dp, vertical = 8.dp).fillMaxWidth().height(48.dp),
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.elevatedButtonColors(containerColor = colorResource(R.color.colorPrimary))
    ) {
        Text(stringResource(R.string.set_camera_matching_correct_now))
    }
}

/**
 * The default model comes from the activity's ViewModelStore, so it is the same
 * LinkageSettingViewModel instance that other composables in that activity get the same way.
 * LocalActivity.current must be a non-null ComponentActivity, or the cast throws.
 */
@Composable
fun LensMatchRoute(
    deviceId: String,
    onCloudRequest: (Any?, Any?, Any) -> Unit,
    onBackClick:() -> Unit,
    modifier: Modifier = Modifier,
    model: LinkageSettingViewModel = viewModel(viewModelStoreOwner = (LocalActivity.current as ComponentActivity))
) {
    // AJCContent receives the title string, the background colour resource and the back callback.
    // Its content lambda supplies padding, a SnackbarHostState and a modifier, which are handed on
    // to LensMatchRouteContent.
    AJCContent(
        R.string.set_camera_matching, modifier, R.color.white,
        onBackClick = onBackClick
    ) { padding, showSavingState, modifier ->
        LensMatchRouteContent(deviceId,model,padding,showSavingState, modifier)
    }

}

@Composable
fun LensMatchRouteContent(
    deviceId: String,
    model: LinkageSettingViewModel,
    padding: ColumnScope,
    showSavingState: SnackbarHostState,
    modifier: Modifier
) {
    // Only deviceId and model reach the screen, and LensMatchScreen is called with its default
    // Modifier.
    LensMatchScreen(deviceId, model)
}

@Composable
fun LensMatchScreen(
    deviceId: String,
    model: LinkageSettingViewModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val scroll = rememberScrollState()
    // Holds the AjcRender taken from the first player so that the second preview can draw from it.
    // remember keeps it across recompositions, and it stays null until the first AndroidView's
    // factory has run.
    val renderState = remember { mutableStateOf<AjcRender?>(null) }
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The 92dp bottom padding equals the height of the Card pinned to the bottom of the Box.
        // This lets the last tip scroll fully above the card instead of ending underneath it.
        Column(
            Modifier.fillMaxSize()
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 92.dp)
                .verticalScroll(scroll),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val tip1 = stringResource(R.string.set_camera_matching_tips_1)
            Text(
                tip1,
                Modifier.padding(top = 8.dp),
                color = colorResource(R.color.gray_first),
                fontSize = 14.sp
            )

            val pictureA = stringResource(R.string.set_camera_matching_picture_a)
            Text(
                pictureA,
                Modifier.padding(top = 16.dp),
                color = colorResource(R.color.gray_first),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Box(
                Modifier.padding(top = 12.dp)
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
            ) {
                // The factory runs once, when the view is created. It initialises the player for
                // deviceId, starts playback, and only then stores minorRender into renderState, so
                // the render is read after init and play.
                AndroidView(
                    { _ ->
                        PrivateMedia(context).apply {
                            init(0, 0, deviceId, null, 0, 0)
                            play(1, true)
                            renderState.value = this.minorRender
                        }
                    },
                    Modifier.fillMaxSize()
                )
                // center cross lines
                horizontalDashedDivider(
                    Modifier.align(Alignment.Center),
                    1.dp, colorResource(R.color.day_white), true
                )
                // Together with the horizontal line above it, this draws a dashed cross through
                // the exact centre of preview A, spanning its full width and height.
                verticalDashedDivider(
                    Modifier.align(Alignment.Center),
                    1.dp, colorResource(R.color.day_white)
                )
            }
            val pictureB = stringResource(R.string.set_camera_matching_picture_b)
            Text(
                pictureB,
                Modifier.padding(top = 16.dp),
                color = colorResource(R.color.gray_first),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Box(
                Modifier.padding(top = 12.dp)
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
            ) {
                // The factory reads renderState.value once, at creation, and passes it to
                // setMyRender. There is no update block, so a render stored later is never handed
                // to this view. The factory relies on preview A's factory having already run in
                // the same composition.
                AndroidView(
                    { _ ->
                        SecondaryPrivateMedia(context).apply {
                            setMyRender(renderState.value)
                        }
                    },
                    Modifier.fillMaxSize()
                )
                // center cross lines
                horizontalDashedDivider(
                    Modifier.align(Alignment.Center).padding(horizontal = 40.dp),
                    1.dp, colorResource(R.color.day_white), true
                )
                // The 40dp inset on both cross lines keeps them clear of the arrows. Each arrow
                // sits 4dp from its edge and is 32dp wide, reaching 36dp into the preview, so the
                // lines stop 4dp short of the arrows.
                verticalDashedDivider(
                    Modifier.align(Alignment.Center).padding(vertical = 40.dp),
                    1.dp, colorResource(R.color.day_white)
                )
                // adjust arrow
                Icon(
                    painterResource(R.drawable.ic_direction_left),
                    "left",
                    Modifier.padding(start = 4.dp).size(32.dp).background(colorResource(R.color.gray_first_99), RoundedCornerShape(16.dp))
                        .arrowPad(
                            onRelease = { releaseLeftArrow(model, deviceId) },
                            onPress = { pressLeftArrow(model, deviceId) },
                            onCancel = { cancelLeftArrow(model, deviceId) }
                        )
                        .padding(4.dp).align(Alignment.CenterStart),
                    tint = colorResource(R.color.day_white)
                )
                // Each arrow is a 32dp circle (a 16dp corner radius on a 32dp box) with 4dp inner
                // padding, which leaves a 24dp glyph. arrowPad routes press, release and cancel to
                // the helpers for that direction, and align places the arrow at the centre of one
                // edge.
                Icon(
                    painterResource(R.drawable.ic_direction_up),
                    "up",
                    Modifier.padding(top = 4.dp).size(32.dp).background(colorResource(R.color.gray_first_99), RoundedCornerShape(16.dp))
                        .arrowPad(
                            onRelease = { releaseUpArrow(model, deviceId) },
                            onPress = { pressUpArrow(model, deviceId) },
                            onCancel = { cancelUpArrow(model, deviceId) }
                        )
                        .padding(4.dp).align(Alignment.TopCenter),
                    tint = colorResource(R.color.day_white)
                )
                Icon(
                    painterResource(R.drawable.ic_direction_right),
                    "right",
                    Modifier.padding(end = 4.dp).size(32.dp).background(colorResource(R.color.gray_first_99), RoundedCornerShape(16.dp))
                        .arrowPad(
                            onRelease = { releaseRightArrow(model, deviceId) },
                            onPress = { pressRightArrow(model, deviceId) },
                            onCancel = { cancelRightArrow(model, deviceId) }
                        )
                        .padding(4.dp).align(Alignment.CenterEnd),
                    tint = colorResource(R.color.day_white)
                )
                Icon(
                    painterResource(R.drawable.ic_direction_down),
                    "down",
                    Modifier.padding(bottom = 4.dp).size(32.dp).background(colorResource(R.color.gray_first_99), RoundedCornerShape(16.dp))
                        .arrowPad(
                            onRelease = { releaseDownArrow(model, deviceId) },
                            onPress = { pressDownArrow(model, deviceId) },
                            onCancel = { cancelDownArrow(model, deviceId) }
                        )
                        .padding(4.dp).align(Alignment.BottomCenter),
                    tint = colorResource(R.color.day_white)
                )
            }
            // This second tip closes the scrolling column below preview B, so it is the content
            // the 92dp bottom padding keeps visible above the card.
            val tip2 = stringResource(R.string.set_camera_matching_tips_2)
            Text(
                tip2,
                Modifier.padding(top = 16.dp),
                color = colorResource(R.color.gray_second),
                fontSize = 14.sp
            )
        }
        // The card is declared after the Column inside the Box, so it is drawn over the scrolling
        // content at the bottom edge. Its 10dp elevation sets it apart from the previews.
        Card(
            Modifier.fillMaxWidth().height(92.dp).align(Alignment.BottomCenter),
            RectangleShape,
            CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
            CardDefaults.cardElevation(defaultElevation = 10.dp)
        ) {
            // The Card's ColumnScope is passed in as scope, and the tip and button are emitted
            // into the card's own column in that order.
            matchAskContent(model, deviceId, this)
        }
    }

}

/**
 * 镜头定位(镜头校正)
 */
private fun requestCorrect(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // Delegates straight to the view model with the screen's deviceId. Nothing here checks whether
    // either preview has started.
    model.startCorrect(deviceId)
}

/**
 * 镜头定位(镜头校正)
 */
private fun releaseLeftArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // Each release sends its own code with 0 as the last argument: 8 for left, 9 for right, 10 for
    // up and 11 for down.
    model.ptzControl(deviceId, 8, 0)
}

/**
 * 镜头定位(镜头校正)
 */
private fun pressLeftArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // Each press sends its own code with 1 as the last argument: 1 for left, 2 for right, 3 for up
    // and 4 for down. For example, a left press followed by a release issues (1, 1) and then (8,
    // 0).
    model.ptzControl(deviceId, 1, 1)
}

/**
 * 镜头定位(镜头校正)
 */
private fun cancelLeftArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // Sends (0, 1), the same pair that all four cancel helpers send, so the call itself does not
    // say which arrow was cancelled.
    model.ptzControl(deviceId, 0, 1)
}

/**
 * 镜头定位(镜头校正)
 */
private fun releaseUpArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // The up release sends (10, 0), which pairs with the (3, 1) sent by pressUpArrow.
    model.ptzControl(deviceId, 10, 0)
}

/**
 * 镜头定位(镜头校正)
 */
private fun pressUpArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // The up press sends code 3 with last argument 1, which is matched later by either (10, 0) on
    // release or (0, 1) on cancel.
    model.ptzControl(deviceId, 3, 1)
}

/**
 * 镜头定位(镜头校正)
 */
private fun cancelUpArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // Sends the same (0, 1) pair as cancelLeftArrow.
    model.ptzControl(deviceId, 0, 1)
}

/**
 * 镜头定位(镜头校正)
 */
private fun releaseRightArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // The right release sends (9, 0), which pairs with the (2, 1) sent by pressRightArrow.
    model.ptzControl(deviceId, 9, 0)
}

/**
 * 镜头定位(镜头校正)
 */
private fun pressRightArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // The right press sends code 2 with last argument 1, and it is followed by either (9, 0) or
    // (0, 1).
    model.ptzControl(deviceId, 2, 1)
}

/**
 * 镜头定位(镜头校正)
 */
private fun cancelRightArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // Sends the same (0, 1) pair as the other cancel helpers.
    model.ptzControl(deviceId, 0, 1)
}

/**
 * 镜头定位(镜头校正)
 */
private fun releaseDownArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // The down release sends (11, 0), the highest release code, which pairs with the (4, 1) sent
    // by pressDownArrow.
    model.ptzControl(deviceId, 11, 0)
}

/**
 * 镜头定位(镜头校正)
 */
private fun pressDownArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // The down press sends code 4 with last argument 1, and it is followed by either (11, 0) or
    // (0, 1).
    model.ptzControl(deviceId, 4, 1)
}

/**
 * 镜头定位(镜头校正)
 */
private fun cancelDownArrow(
    model: LinkageSettingViewModel,
    deviceId: String
) {
    // Sends the same (0, 1) pair as the other three cancel helpers.
    model.ptzControl(deviceId, 0, 1)
}
