/*
 * Builds the Compose UI for a QR scan screen. With camera permission it shows a live camera
 * preview, an animated scan line and guide text. Without permission it shows a prompt with a
 * button to ask again. QrScanScreen picks one of the two layouts from hasCameraPermission and
 * draws ScanTopBar over either. CameraPreviewArea creates one PreviewView, passes it to
 * onCameraReady and calls releaseCamera when it leaves the composition, so the caller owns camera
 * binding. The shareOwnerMode and enterBindScreen flags choose the guide title, tips, image and
 * whether a manual-entry button appears, and flashlight state is only displayed here.
 */
package net.jalvinex.wansviewplus.main.device.addDevice

import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.themeadapter.material.MdcTheme
import net.jalvinex.wansviewplus.R

@Composable
fun ScanLineOverlay(modifier: Modifier = Modifier) {
    // comp.value stays null until the "scan.json" asset has been parsed, so the animation draws
    // nothing for its first frames.
    val comp = rememberLottieComposition(com.airbnb.lottie.compose.LottieCompositionSpec.Asset("scan.json"))
    // FillBounds stretches the animation to whatever size the modifier gives it; CameraScanContent
    // sets full width and a fixed aspect ratio.
    com.airbnb.lottie.compose.LottieAnimation(
        composition = comp.value,
        modifier = modifier,
        iterations = com.airbnb.lottie.compose.LottieConstants.IterateForever,
        contentScale = ContentScale.FillBounds
    )
}

@Composable
fun ScanTopBar(onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back button. Clip comes before background and clickable, so both the translucent fill
        // and the touch ripple follow the 4dp rounded corners.
        Box(
            modifier = Modifier
                .padding(start = 12.dp)
                .size(36.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0x66293238))
                .clickable { onBack() },
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
            }
        )

        // weight(1f) gives the title all width left between the back button and the trailing
        // spacer.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.add_qr_scan),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // 48dp equals the back button's 12dp start padding plus its 36dp size, so the title sits
        // centred on the full bar width and not just the remaining space.
        Spacer(modifier = Modifier.width(48.dp))
    }
}

/**
 * Outside share-owner mode, the camera word string is passed as the format argument of the
 * scanning tip.
 */
@Composable
fun guideTitle(isShareOwnerMode: Boolean): String {
    return if (isShareOwnerMode) {
        stringResource(R.string.add_qr_scan_share_owner_title)
    } else {
        stringResource(R.string.add_scanning_tips, stringResource(R.string.Common_camera))
    }
}

/**
 * Branch order sets priority: when both flags are true, the share-owner tips win over the ICCID
 * tips.
 */
@Composable
fun guideTips(isShareOwnerMode: Boolean, enterBindScreen: Boolean): String = when {
    isShareOwnerMode -> stringResource(R.string.add_qr_scan_share_owner_tips)
    enterBindScreen -> stringResource(R.string.me_iccid_scan_tips)
    else -> stringResource(R.string.add_scan_code_on_device)
}

@Composable
fun GuideBottomContent(
    shareOwnerMode: Boolean,
    enterBindScreen: Boolean,
    isFlashlightOn: Boolean,
    onFlashlight: () -> Unit,
    onEnterManually: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller aligns this column to the bottom, and navigationBarsPadding lifts it above the
    // system navigation bar.
    Column(
        modifier = modifier
            .navigationBarsPadding()
            .padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Flashlight toggle. On shows a light fill with a black icon, off a dark translucent fill
        // with a white icon. It only reflects isFlashlightOn, so the caller must flip that state
        // in onFlashlight.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(if (isFlashlightOn) Color(0xE6FFFFFF) else Color(0x66000000))
                .clickable { onFlashlight() },
            contentAlignment = Alignment.Center,
            content = {
                Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.ic_scan_flashlight),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (isFlashlightOn) Color.Black else Color.White
                )
            }
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = guideTitle(shareOwnerMode),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Same image and tips choice as PermissionGuideContent, so both layouts show matching
        // guidance.
        val guideDrawable =
            if (shareOwnerMode) R.drawable.ic_image_scan_guide_share else R.drawable.ic_image_scan_guide
        ScanGuideCard(
            imageRes = guideDrawable,
            text = guideTips(shareOwnerMode, enterBindScreen),
            modifier = Modifier.fillMaxWidth().height(136.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The manual-entry option is offered only on the bind flow.
        if (enterBindScreen) {
            EnterManuallyButton(onEnterManually = onEnterManually)
        }
    }
}

@Composable
fun CameraPreviewArea(
    modifier: Modifier = Modifier,
    onCameraReady: (PreviewView) -> Unit,
    releaseCamera: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps one PreviewView across recompositions, so the camera bound to it through
    // onCameraReady stays attached to the view on screen.
    val previewView = remember {
        PreviewView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // FILL_CENTER scales the camera stream to cover the whole view and crops whatever
            // overflows.
            scaleType = PreviewView.ScaleType.FILL_CENTER
        }
    }

    // Release the camera when this preview leaves the composition
    DisposableEffect(Unit) {
        // The effect key is Unit, so recomposition never triggers this. It runs only when the
        // preview leaves, such as when permission state turns false or the screen closes.
        onDispose {
            releaseCamera()
        }
    }

    // Keyed on the remembered view, this runs once when the preview enters the composition rather
    // than on every recomposition.
    androidx.compose.runtime.LaunchedEffect(previewView) {
        onCameraReady(previewView)
    }

    // The factory returns the remembered instance instead of building a new view, so the view
    // handed to onCameraReady is the one displayed.
    androidx.compose.ui.viewinterop.AndroidView(
        factory = { previewView },
        modifier = modifier
    )
}

@Composable
fun PermissionGuideContent(
    shareOwnerMode: Boolean,
    enterBindScreen: Boolean,
    onRetry: () -> Unit,
    onEnterManually: () -> Unit
) {
    // BoxWithConstraints exposes maxHeight so the gap above the title scales with screen height.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val contentHeight = maxHeight
        // Takes 18% of the available height, e.g. 800dp gives a 144dp gap.
        val imageSpaceHeight = contentHeight * 0.18f

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(start = 24.dp, top = 48.dp, end = 24.dp, bottom = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(imageSpaceHeight))

            Text(
                text = stringResource(R.string.add_qr_scan_permission_title),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The retry button has a white fill and primary-coloured text, the inverse of
            // EnterManuallyButton.
            Button(
                onClick = onRetry,
                modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.signIn_btn_height)),
                shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius)),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = colorResource(R.color.colorPrimary))
            ) { Text(stringResource(R.string.permission_camera)) }

            // This weighted spacer pushes the guide block and the manual-entry button to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = guideTitle(shareOwnerMode),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(12.dp))
            val guideDrawable =
                if (shareOwnerMode) R.drawable.ic_image_scan_guide_share else R.drawable.ic_image_scan_guide
            ScanGuideCard(
                imageRes = guideDrawable,
                text = guideTips(shareOwnerMode, enterBindScreen),
                modifier = Modifier.fillMaxWidth().height(136.dp)
            )

            Spacer(modifier = Modifier.height(12.dp))

            if (enterBindScreen) {
                EnterManuallyButton(onEnterManually = onEnterManually)
            }
        }
    }
}

@Composable
fun CameraScanContent(
    shareOwnerMode: Boolean,
    enterBindScreen: Boolean,
    isFlashlightOn: Boolean,
    onFlashlight: () -> Unit,
    onEnterManually: () -> Unit,
    onCameraReady: (PreviewView) -> Unit,
    onRelease: () -> Unit
) {
    // maxHeight is read here to place the scan line relative to the screen height.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val contentHeight = maxHeight
        // The preview is declared first, so the scan line and guide content declared after it draw
        // on top.
        CameraPreviewArea(
            modifier = Modifier.fillMaxSize(),
            onCameraReady = onCameraReady,
            releaseCamera = onRelease
        )

        // The scan line starts 14% of the height down, e.g. 112dp on an 800dp screen. Its height
        // is width ÷ 1.4204545, e.g. 360dp wide gives about 253dp tall.
        ScanLineOverlay(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = contentHeight * 0.14f)
                .fillMaxWidth()
                .aspectRatio(1.4204545f)
        )

        // The guide is aligned to the bottom of the box and overlays the lower part of the
        // preview.
        GuideBottomContent(
            shareOwnerMode = shareOwnerMode,
            enterBindScreen = enterBindScreen,
            isFlashlightOn = isFlashlightOn,
            onFlashlight = onFlashlight,
            onEnterManually = onEnterManually,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
        )
    }
}

@Composable
fun QrScanScreen(
    shareOwnerMode: Boolean,
    enterBindScreen: Boolean,
    hasCameraPermission: MutableState<Boolean>,
    isFlashlightOn: MutableState<Boolean>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onEnterManually: () -> Unit,
    onFlashlight: () -> Unit,
    onCameraReady: (PreviewView) -> Unit,
    onRelease: () -> Unit
) {
    // MdcTheme derives Compose Material colours and typography from the context's View-based
    // Material theme.
    MdcTheme {
        // Children draw in declaration order, so the top bar, declared last, overlays either
        // content. The black background shows until preview frames arrive.
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            content = {
                if (hasCameraPermission.value) {
                    // Reading hasCameraPermission.value here subscribes the screen to it. When the
                    // caller sets it to true after a grant, this recomposes into the camera
                    // layout.
                    CameraScanContent(
                        shareOwnerMode = shareOwnerMode,
                        enterBindScreen = enterBindScreen,
                        isFlashlightOn = isFlashlightOn.value,
                        onFlashlight = onFlashlight,
                        onEnterManually = onEnterManually,
                        onCameraReady = onCameraReady,
                        onRelease = onRelease
                    )
                } else {
                    // If permission is lost while the camera layout is shown, switching here
                    // removes CameraPreviewArea and triggers its releaseCamera.
                    PermissionGuideContent(
                        shareOwnerMode = shareOwnerMode,
                        enterBindScreen = enterBindScreen,
                        onRetry = onRetry,
                        onEnterManually = onEnterManually
                    )
                }

                ScanTopBar(onBack = onBack)
            }
        )
    }
}

/**
 * This button uses the same height and corner radius resources as the retry button, so the two
 * match in shape.
 */
@Composable
fun EnterManuallyButton(onEnterManually: () -> Unit) {
    Button(
        onClick = onEnterManually,
        modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.signIn_btn_height)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius)),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorPrimary), contentColor = Color.White)
    ) { Text(stringResource(R.string.add_qr_scan_enter_manually)) }
}

@Composable
fun ScanGuideCard(
    imageRes: Int,
    text: String,
    modifier: Modifier = Modifier
) {
    // widthIn caps the card at 327dp, so a caller's fillMaxWidth yields the smaller of the
    // available width and 327dp. Clipping before background rounds the fill.
    Row(
        modifier = modifier
            .widthIn(max = 327.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0x801A1D1F)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // fillMaxHeight makes the image as tall as the card, which both callers set to 136dp.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxHeight()
        )

        // The text takes the width left after the image and wraps within the card's padding.
        Text(
            text = text,
            color = Color.White.copy(alpha = 0.9f),
            fontSize = 12.sp,
            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
        )
    }
}
