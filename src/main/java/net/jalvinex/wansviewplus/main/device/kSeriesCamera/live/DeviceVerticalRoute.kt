/*
 * Builds the vertical live screen in Compose around two Android views, the VVideoPlayView player
 * and an inflated timeline layout, and wires both to LiveVerticalViewModel, which holds the player
 * reference and the screen state. The composable reads uiState and recordList and turns taps into
 * view-model calls. Live playback is started through playLive from two places: once when the
 * player view is first created, and on each later resume. The timeline is filled from recordList
 * and, in replay, moves on to the next record when the model reports seeking.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutLiveReplayVerticalBinding
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout
import net.jalvinex.wansviewplus.support.customview.video.VVideoPlayView
import unnamed.DateUtils

/**
 * The live screen of a vertical camera: the player (live, or the day's records in replay), its
 * waiting and offline states, mute, talk, record and snapshot, the direction pad of a PTZ camera
 * and the day's timeline. Scrolling the timeline into the past plays the records there; "live"
 * goes back. Messages of the view model are shown through [showSnackbarMessage].
 */
@Composable
fun DeviceVerticalRoute(
    showSnackbarMessage: suspend (String, String) -> Boolean,
    onBack: () -> Unit,
    onSetting: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LiveVerticalViewModel = viewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // collectAsState with no initial value needs a state flow; recordList is given an initial
    // value, so the timeline starts from an empty list until the first list arrives.
    val uiState by viewModel.uiState.collectAsState()
    val records by viewModel.recordList.collectAsState(initial = emptyList())
    val camera = uiState.camera
    // Only onlineStatus 2 counts as online. Any other value shows the offline overlay and keeps
    // playLive from starting video.
    val online = uiState.onlineStatus == 2
    // The timeline listener is built once in its factory, so it gets this State holder rather than
    // a plain value. rememberUpdatedState keeps the same holder and writes each new mode into it,
    // so the listener reads the current mode, not the one at creation.
    val mode = rememberUpdatedState(uiState.mode)

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner. If the owner changes, the old effect is disposed and a new
    // observer is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        // Live video starts again whenever the screen comes back to the front; the first time it
        // starts once the player exists.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && viewModel.player?.get() != null) {
                // playLive checks live mode and online status again, so a resume while in replay
                // or offline starts nothing.
                playLive(viewModel)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // A DisposableEffect block must end in a dispose result. This one is built from the same
        // owner and observer that were added above.
        OnDisposeEffect(lifecycleOwner, observer)
    }
    // The message is cleared once its snackbar is gone; a newer message cancels it first, and stays.
    LaunchedEffect(uiState.showMsg) {
        uiState.showMsg?.let {
            // The Boolean result is not used, and the second argument is always an empty string.
            showSnackbarMessage(it.toString(), "")
            viewModel.clearToast()
        }
    }
    // While recording, the elapsed time is counted for the label.
    LaunchedEffect(uiState.isRecord) {
        if (uiState.isRecord) {
            // When isRecord turns false the key changes, which cancels this coroutine and with it
            // the ticking. The restarted effect then does nothing.
            FlowCollectAction(flow { TimerTicker().tick(this) }, viewModel).collectLabels()
        }
    }

    Column(modifier = modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier.size(32.dp).clickable { onBack() }
            )
            // Until the camera is loaded, the title shows the raw device id.
            Text(
                text = if (camera != null) DeviceInfoDictionary.getNameByDevice(camera) else viewModel.deviceId,
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp)
            )
            Icon(
                painter = painterResource(R.drawable.ic_privacy_setting),
                contentDescription = null,
                modifier = Modifier.size(32.dp).clickable { onSetting() }
            )
        }

        // aspectRatio(1f) makes the player area a square as wide as the screen. The overlays below
        // are drawn over the video inside this Box.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(Color.Black)) {
            // The factory runs when the view is first placed, so the player is set up once and
            // later recompositions reuse it.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    VVideoPlayView(ctx).also { player ->
                        player.init2(0, 0, viewModel.deviceId, null, true, true)
                        player.setOnChangeListener(viewModel)
                        player.setOnVideoTouchListener(viewModel)
                        // The view model can outlive this view, so the reference is weak. The
                        // resume observer reads it back through get() and skips playback while it
                        // is null.
                        viewModel.player = WeakReference(player)
                        // Starts playback for the new player with the state's quality and mute
                        // setting.
                        playLive(viewModel)
                    }
                }
            )
            // Only the first true branch shows: offline wins over no-record, which wins over
            // loading. Example: an offline camera with loading true shows only the offline text
            // and its refresh control.
            when {
                !online -> Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = stringResource(R.string.play_offline), color = Color.White)
                    // While a refresh runs, the spinner replaces the refresh icon, so the icon
                    // cannot be tapped again until offlineRefresh turns false.
                    if (uiState.offlineRefresh) {
                        CircularProgressIndicator()
                    } else {
                        Icon(
                            painter = painterResource(R.drawable.ic_setting_offline),
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier.size(32.dp).clickable { viewModel.refreshDeviceInfo() }
                        )
                    }
                }
                uiState.showNoRecord -> Text(
                    text = stringResource(R.string.play_no_video),
                    color = Color.White,
                    modifier = Modifier.align(Alignment.Center)
                )
                uiState.loading -> Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                    Text(text = stringResource(R.string.play_preraring), color = Color.White)
                }
            }
            // The label appears only once recordTime has a value, so a recording that has just
            // started shows nothing until the first count.
            if (uiState.isRecord && uiState.recordTime != null) {
                Text(
                    text = uiState.recordTime!!,
                    color = colorResource(R.color.colorPrimary),
                    modifier = Modifier.align(Alignment.TopEnd).padding(8.dp)
                )
            }
        }

        // The mute, talk, record and snapshot buttons and the mode switch all hide together when
        // showActionButton is false.
        if (uiState.showActionButton) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(if (uiState.isMute) R.drawable.ic_speaker_off else R.drawable.ic_speaker_on),
                    contentDescription = stringResource(if (uiState.isMute) R.string.alert_sound_on else R.string.alert_mute),
                    modifier = Modifier.size(32.dp).clickable { viewModel.mute(!uiState.isMute) }
                )
                Icon(
                    painter = painterResource(R.drawable.ic_microphone),
                    contentDescription = null,
                    tint = if (uiState.isTalking) colorResource(R.color.colorPrimary) else Color.Gray,
                    modifier = Modifier.size(32.dp).clickable { viewModel.talk(!uiState.isTalking) }
                )
                Icon(
                    painter = painterResource(R.drawable.ic_record),
                    contentDescription = null,
                    tint = if (uiState.isRecord) colorResource(R.color.colorPrimary) else Color.Gray,
                    modifier = Modifier.size(32.dp).clickable { viewModel.record(!uiState.isRecord) }
                )
                Text(
                    text = stringResource(R.string.alert_snapshot),
                    modifier = Modifier.clickable { viewModel.snapshot() }
                )
                // In mode 1 the label offers play_live_now and switches to 0. Otherwise it offers
                // play_tab_Replay and switches to 1.
                if (uiState.showTimeline) {
                    Text(
                        text = stringResource(if (uiState.mode == 1) R.string.play_live_now else R.string.play_tab_Replay),
                        color = colorResource(R.color.colorPrimary),
                        modifier = Modifier.clickable { viewModel.changeMode(if (uiState.mode == 1) 0 else 1) }
                    )
                }
            }
        }

        // The direction pad needs both showPtz and mode 0. Leaving mode 0 removes it from
        // composition.
        if (uiState.showPtz && uiState.mode == 0) {
            // Touches on the pad go to the view model, which is set as its direction listener.
            AndroidView(
                modifier = Modifier.size(160.dp).align(Alignment.CenterHorizontally),
                factory = { ctx -> CloudDirectionLayout(ctx).also { it.onDirectionTouchListener = viewModel } }
            )
        }

        if (uiState.showTimeline) {
            // Remembered so that recompositions reuse one inflated layout. The remember sits
            // inside the showTimeline branch, so hiding the timeline forgets the layout and
            // showing it again inflates a fresh one.
            val binding = remember { LayoutLiveReplayVerticalBinding.inflate(LayoutInflater.from(context)) }
            // The factory wires the listeners once. The update block runs on each recomposition
            // and shows the go-live button only in mode 1.
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = {
                    binding.timeline.scrollListener = TimelinePositionListener(
                        onStateChanged = { viewModel.changeMode(it) },
                        onSeek = TimelinePositionRef(viewModel),
                        playerState = mode
                    )
                    binding.layoutGoLive.setOnClickListener {
                        viewModel.changeMode(0)
                        // The mode change is sent first. TimelineScrollDelayTask then runs on the
                        // screen's coroutine scope, which is cancelled when this composable leaves
                        // composition.
                        scope.launch { TimelineScrollDelayTask(binding).run() }
                    }
                    binding.root
                },
                update = {
                    binding.layoutGoLive.visibility = if (uiState.mode == 1) View.VISIBLE else View.GONE
                }
            )
            // Runs again for each new records list. The timeline gets its own mutable copy and
            // today's date formatted in the camera's time zone. tzName stays null until the camera
            // and its time config are loaded.
            LaunchedEffect(records) {
                val tzName = camera?.timeConfig?.tzName
                binding.timeline.initDataToEnd(
                    DateUtils.formatCompactDateInZone(System.currentTimeMillis(), tzName),
                    records.toMutableList(),
                    tzName
                )
            }
            // A record that played to its end hands over to the next one on the timeline.
            LaunchedEffect(uiState.isSeeking) {
                // Acts only when isSeeking becomes true in mode 1 with records shown. When the key
                // changes back to false, the effect runs again and does nothing.
                if (uiState.isSeeking && uiState.mode == 1 && !uiState.showNoRecord) {
                    binding.timeline.scrollToNextData()
                }
            }
        }
    }
}

/** Live video of an online camera in live mode, with sound unless muted. */
private fun playLive(viewModel: LiveVerticalViewModel) {
    // Reads the flow's current value rather than composed state, so the lifecycle observer and the
    // player factory both see the latest mode and status.
    val state = viewModel.uiState.value
    // Example: mode 1, or any onlineStatus other than 2, returns without playing. Mode 0 with
    // status 2 plays at the state's quality.
    if (state.mode == 0 && state.onlineStatus == 2) {
        viewModel.play(state.quality, !state.isMute)
    }
}
