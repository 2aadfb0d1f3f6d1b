/*
 * Builds a vertical camera's alert screen in Compose. alertDetailRoute collects the view model's
 * state flows (screen state, alerts, alert days, chosen day, type filter, AI tags) and redraws
 * from them, and clicks go back to the view model as calls such as play, changeDate,
 * changeFilterOne or delete. The clip plays in a VVideoPlayView hosted through AndroidView; the
 * view model receives it as its change listener and holds it through a weak reference. Whether the
 * camera has cloud storage for the chosen day decides whether tapping an alert plays it or only
 * selects it. AlertListItem and AlarmPicture draw one alert row and an image loaded by
 * ImageLoader.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import android.widget.ImageView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.customview.video.VVideoPlayView
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.DateUtils
import unnamed.ImageLoader
import unnamed.ModeRoutingDownloader

/**
 * The alert screen of a vertical camera: the clip of the chosen alert on top, the days with
 * alerts, the type and AI tag filters, and the day's alerts. A long press on an alert offers to
 * delete it. Messages of the view model go through [action] (a snackbar); it answers true when the
 * snackbar was dismissed without its action.
 */
@Composable
fun alertDetailRoute(
    action: suspend (String, String?) -> Boolean,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onReplay: () -> Unit,
    onCloud: () -> Unit,
    onBuyCloud: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AlertDetailVViewModel = viewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val uiState by viewModel.getUiState().collectAsState()
    val alarms by viewModel.getAlarmList().collectAsState()
    val dates by viewModel.getAlarmDate().collectAsState()
    val date by viewModel.getDate().collectAsState()
    val filterOne by viewModel.getFilterOne().collectAsState()
    val aiFilters by viewModel.getAiFilters().collectAsState()
    val camera = uiState.camera
    // False while the state holds no camera. It is worked out again on each recomposition for the
    // chosen day, so changing day can switch alert taps between playing and selecting, and can
    // show or hide the no-cloud tip.
    val hasCloud = camera != null && SharedMethod.hasCloudStorage(context, date, camera)

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed by the lifecycle owner, so the observer and listener are added once per owner.
    // AlertDetailRouteDisposable is the effect's dispose result and receives both, with the owner
    // and context they were added to.
    DisposableEffect(lifecycleOwner) {
        // The clip pauses with the screen; a new intent for the screen (a push) shows its day.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE && viewModel.getUiState().value.isPlay) {
                viewModel.playAndPause(false)
            }
        }
        val listener = Consumer<Intent> { intent ->
            intent.getStringExtra(AlertDetailVActivity.DATE)?.let { viewModel.changeDate(it) }
            // Runs even when the intent has no date, so a push for the day already shown still
            // reloads.
            viewModel.refreshData()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        (context as ComponentActivity).addOnNewIntentListener(listener)
        AlertDetailRouteDisposable(lifecycleOwner, observer, context, listener)
    }
    // Keyed on the message, so each new value shows one snackbar. The same value twice in a row
    // shows nothing more, and a new value cancels the coroutine of the one before. The answer from
    // action is not used here.
    LaunchedEffect(uiState.showMsg) {
        uiState.showMsg?.let { action(it.toString(), null) }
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
            Text(
                text = if (camera != null) DeviceInfoDictionary.getNameByDevice(camera) else stringResource(R.string.alert_nav),
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp)
            )
            Text(text = stringResource(R.string.cloud_nav), modifier = Modifier.padding(8.dp).clickable { onCloud() })
            Icon(
                painter = painterResource(R.drawable.ic_edit),
                contentDescription = null,
                modifier = Modifier.size(32.dp).clickable { onEdit() }
            )
        }

        Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(Color.Black)) {
            // The factory runs once each time this view enters composition. onRelease stops the
            // player through VideoStopCoroutine when the view leaves.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    VVideoPlayView(ctx).also { player ->
                        player.init2(1, ModeRoutingDownloader.MODE_PRIMARY, viewModel.getDeviceId(), null, false, false)
                        player.setOnChangeListener(viewModel)
                        // The view model only gets a weak reference, so it does not keep the
                        // released view alive.
                        viewModel.setPlayer(WeakReference(player))
                    }
                },
                onRelease = { player -> VideoStopCoroutine(player).invokeSuspend() }
            )
            // The cover lies over the player and hides it while isShowCover is set and there is a
            // path.
            if (uiState.isShowCover && uiState.coverPath != null) {
                AlarmPicture(uiState.coverPath, Modifier.fillMaxSize())
            }
            if (uiState.isVideoLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            LinearProgressIndicator(
                progress = { uiState.progress },
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(if (uiState.isPlay) R.drawable.ic_stop else R.drawable.ic_play),
                contentDescription = null,
                modifier = Modifier.size(32.dp).clickable {
                    val alarm = uiState.currentAlarm
                    // A fresh play(alarm) needs all four conditions: stopped, an alert chosen,
                    // cloud for the day, and progress still 0. Paused at progress 0.4 the tap
                    // resumes through playAndPause(true). Without cloud, the tap only toggles play
                    // and pause.
                    if (!uiState.isPlay && alarm != null && hasCloud && uiState.progress == 0f) {
                        viewModel.play(alarm)
                    } else {
                        viewModel.playAndPause(!uiState.isPlay)
                    }
                }
            )
            Text(
                text = stringResource(if (uiState.isMute) R.string.alert_sound_on else R.string.alert_mute),
                modifier = Modifier.clickable { viewModel.mute(!uiState.isMute) }
            )
            Text(text = stringResource(R.string.alert_snapshot), modifier = Modifier.clickable { viewModel.snapshot() })
            Text(
                text = stringResource(R.string.alert_download),
                modifier = Modifier.clickable { viewModel.download(context, uiState.currentAlarm) }
            )
            Icon(
                painter = painterResource(R.drawable.ic_share),
                contentDescription = null,
                modifier = Modifier.size(32.dp).clickable { viewModel.share(context, uiState.currentAlarm) }
            )
            Text(text = stringResource(R.string.alert_replay), modifier = Modifier.clickable { onReplay() })
        }

        // Shown only once the camera is known and it lacks cloud for the chosen day. Tapping it
        // leads to onBuyCloud.
        if (camera != null && !hasCloud) {
            Text(
                text = stringResource(R.string.set_alert_video_no_cloud_tips),
                color = colorResource(R.color.colorPrimary),
                modifier = Modifier.fillMaxWidth().padding(8.dp).clickable { onBuyCloud() }
            )
        }

        LazyRow(modifier = Modifier.fillMaxWidth()) {
            items(dates) { day ->
                Text(
                    text = DateUtils.formatMonthDayLocalized(day),
                    color = if (day == date) colorResource(R.color.colorPrimary) else Color.Unspecified,
                    modifier = Modifier.padding(8.dp).clickable { viewModel.changeDate(day) }
                )
            }
        }

        val filters = uiState.filters
        if (filters != null) {
            LazyRow(modifier = Modifier.fillMaxWidth()) {
                // A null key is put first as the "all" entry. Tapping it passes null to
                // changeFilterOne, and it is highlighted while filterOne is null. For example,
                // filters ["5010", "6010"] give three entries: all, 5010 and 6010.
                items(listOf<String?>(null) + filters) { key ->
                    Text(
                        text = stringResource(if (key == null) R.string.alert_filter_all else FilterTextMapper()(key)),
                        color = if (key == filterOne) colorResource(R.color.colorPrimary) else Color.Unspecified,
                        modifier = Modifier.padding(8.dp).clickable { viewModel.changeFilterOne(key) }
                    )
                }
            }
        }
        val filters2 = uiState.filters2
        if (filters2 != null) {
            LazyRow(modifier = Modifier.fillMaxWidth()) {
                items(filters2) { tag ->
                    val selected = aiFilters.contains(tag)
                    Text(
                        text = stringResource(tag.textRes),
                        color = if (selected) colorResource(R.color.colorPrimary) else Color.Unspecified,
                        modifier = Modifier.padding(8.dp).clickable {
                            // AI tags select many at once. A tap removes a selected tag or adds an
                            // unselected one, and the whole new collection goes to
                            // changeFilterTwo.
                            viewModel.changeFilterTwo(if (selected) aiFilters - tag else aiFilters + tag)
                        }
                    )
                }
            }
        }

        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The empty text waits until loading ends; while loading, the spinner below shows
            // instead.
            if (alarms.isEmpty() && !uiState.isLoading) {
                Text(text = stringResource(R.string.alert_empty), modifier = Modifier.align(Alignment.Center))
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The row above is found with getOrNull(i - 1), which is null for the first row.
                items(alarms.size) { i ->
                    AlarmListItem(
                        alarms,
                        alarms.getOrNull(i - 1),
                        alarms[i] == uiState.currentAlarm,
                        { alarm -> if (hasCloud) viewModel.play(alarm) else viewModel.selectAlarm(alarm) },
                        { alarm ->
                            scope.launch {
                                // The coroutine runs in the route's remembered scope, so it
                                // outlives the row that was long-pressed. Only an answer of false,
                                // meaning the snackbar's action was pressed, deletes the alert.
                                val dismissed = action(context.getString(R.string.common_delete), context.getString(R.string.common_delete))
                                if (!dismissed) viewModel.delete(context, alarm)
                            }
                        }
                    ).Content(this, i)
                }
            }
            if (uiState.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * One alert of the list: its picture, time and kind, highlighted when it is the alert on screen.
 * isHeader is true when it repeats the alert above it (same cts), which then shows no picture.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AlertListItem(
    isHeader: Boolean,
    isSelected: Boolean,
    alarmEntity: AlarmEntity,
    onItemClick: (AlarmEntity) -> Unit,
    longClick: (AlarmEntity) -> Unit
) {
    // The whole row takes both tap and long press. The chosen row is tinted with the primary color
    // at 15% alpha.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isSelected) colorResource(R.color.colorPrimary).copy(alpha = 0.15f) else Color.Transparent)
            .combinedClickable(onClick = { onItemClick(alarmEntity) }, onLongClick = { longClick(alarmEntity) })
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!isHeader) {
            // Takes the first image's url; with no images, null goes to the loader.
            AlarmPicture(alarmEntity.images?.firstOrNull()?.url, Modifier.size(96.dp, 54.dp))
        }
        Column(modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(text = DateUtils.getTimeOfDay(alarmEntity.ctime))
            // Order of choice: a non-empty scene text as it is, then the mapped text of a known
            // type, then the motion text. For example, an empty scene with type "5012" shows the
            // mapped text, and type "9999" shows set_motion.
            val kind = when {
                !alarmEntity.scene.isNullOrEmpty() -> alarmEntity.scene!!
                // A null type is not in the set, so the !! is reached only with a known type.
                alarmEntity.type in ALARM_TYPES -> stringResource(FilterTextMapper()(alarmEntity.type!!))
                else -> stringResource(R.string.set_motion)
            }
            Text(text = kind)
            val tags = alarmEntity.getCognitionString()
            // The tag line is left out when the cognition string is empty.
            if (tags.isNotEmpty()) {
                Text(text = tags, color = colorResource(R.color.colorPrimary))
            }
        }
    }
}

/** An alert picture, loaded the way the app's lists load them. */
@Composable
private fun AlarmPicture(url: String?, modifier: Modifier) {
    // A plain ImageView cropped to fill the given size. Each update asks ImageLoader for the url
    // again.
    AndroidView(
        modifier = modifier,
        factory = { ctx -> ImageView(ctx).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        update = { view -> ImageLoader.getInstance().loadImage(view.context, url, view) }
    )
}

/**
 * The alert types whose text comes from FilterTextMapper in AlertListItem; every other type shows
 * the motion text there, unless a scene is set.
 */
private val ALARM_TYPES = setOf("5010", "5012", "5013", "6010", "4030")
