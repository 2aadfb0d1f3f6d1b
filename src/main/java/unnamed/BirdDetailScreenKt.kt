/*
 * Builds a bird detail page in Compose: an introduction header for the view model's bird summary,
 * a lazy list of capture records, a bottom action sheet for one record and a loading overlay.
 * BirdDetailScreen holds two pieces of remembered state, the sheet's visibility and the record it
 * acts on, and passes setters down as callbacks. The list's operate icon writes both; the sheet
 * then reads the record when share, download or delete is tapped. A pending target in the UI state
 * is forwarded once per distinct value to onLoaded. The timeline item composables share a 12dp
 * line column so stacked rows line up.
 */
package unnamed

import android.text.TextUtils
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import net.jalvinex.network2.model.bean.BirdRecord
import net.jalvinex.network2.model.bean.BirdSummary
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.mine.bird.BirdDetailViewModel
import net.jalvinex.wansviewplus.main.mine.local.video.VideoDetailActivity
import coil.request.ImageRequest

/**
 * Collects the view model's UI state and builds the whole page from it. The record list appears
 * only when recordsBean() yields non-null, non-empty records; otherwise only the introduction
 * shows. The action sheet and loading indicator are composed outside the Column, after it.
 * onLoaded always receives a null exception from this screen.
 */
@Composable
fun BirdDetailScreen(
    onLoaded: suspend (String?, Exception?) -> Unit,
    modifier: Modifier = Modifier,
    model: BirdDetailViewModel = viewModel()
) {
    // collectAsState subscribes to the state flow, so every new UI state value recomposes this
    // function.
    val detailUiState by model.uiState.collectAsState()
    val context = LocalContext.current
    // Uses remember, not rememberSaveable, so the sheet closes again if the composition is
    // recreated.
    val moreActionVisible = remember { mutableStateOf(false) }
    // Never cleared on dismiss, so it keeps the last selection; the sheet callbacks use let, so a
    // null record makes share, download and delete do nothing.
    val selectedRecord = remember { mutableStateOf<BirdRecord?>(null) }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BirdIntroduction(
            summary = model.birdSummary,
            onOpenWikipedia = { url ->
                model.jumpToDetail(context, url)
            }
        )
        // Each safe call skips the list: a null recordsBean() or a null records field both leave
        // the page with only the header.
        detailUiState.recordsBean()?.records?.let { records ->
            if (records.isNotEmpty()) {
                // toMutableList builds a fresh copy on every recomposition, so the list composable
                // never holds the state's own list.
                BirdCapturedRecord(
                    records = records.toMutableList(),
                    onOpenVideo = { bean ->
                        VideoDetailActivity.launch(context, bean.ctime, bean.videoUrl)
                    },
                    onSelect = { bean ->
                        selectedRecord.value = bean
                        moreActionVisible.value = true
                    }
                )
            }
        }
    }
    // Dialog content opens in its own window, so placing this outside the Column does not affect
    // the page layout.
    MoreActionDialog(
        visible = moreActionVisible.value,
        onShare = { selectedRecord.value?.let { model.share(context, it) } },
        onDownload = { selectedRecord.value?.let { model.download(context, it) } },
        onDelete = {
            selectedRecord.value?.let {
                // Deletion identifies the record by its scientificName together with its _id.
                model.remove(it.scientificName, it._id)
            }
        },
        onDismiss = { moreActionVisible.value = false }
    )
    // Re-runs whenever the pending target of the UI state changes
    val target = detailUiState.pendingTarget()
    // Keyed on the target value: the effect restarts only when pendingTarget() changes by
    // equality, so the same URL appearing twice in a row reaches onLoaded once. A null target
    // starts the effect but the let skips the call.
    LaunchedEffect(target) {
        detailUiState.pendingTarget()?.let { url ->
            onLoaded(url, null)
        }
    }
    // Emitted after the Column into the caller's layout, so where the indicator sits depends on
    // the parent that hosts this screen.
    if (detailUiState.isLoading()) {
        LoadingIndicator()
    }
}

/**
 * Shows the album image, title, capture count, optional description and a learn-more link for one
 * summary. Title rules: scientificName "UnknownBirds" gives the localized unknown-bird text;
 * otherwise an empty or null commonName falls back to scientificName; otherwise commonName. For
 * example, a common name "Robin" shows "Robin", and a blank common name with scientific name
 * "Erithacus rubecula" shows "Erithacus rubecula".
 */
@Composable
fun BirdIntroduction(
    summary: BirdSummary,
    onOpenWikipedia: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember has no keys here, so the title is computed once while this composable stays in the
    // composition; a later summary with different names keeps the first title.
    val title = remember {
        mutableStateOf(
            if ("UnknownBirds" == summary.scientificName) {
                ContextCompat.getString(context, R.string.set_bird_name_unknown)
            } else if (TextUtils.isEmpty(summary.commonName)) {
                summary.scientificName
            } else {
                // Reached only when TextUtils.isEmpty returned false, which also means commonName
                // is non-null, so the !! holds.
                summary.commonName!!
            }
        )
    }
    // Keyed on recordCount, so the subtitle is rebuilt when the count changes. The count is passed
    // as a String, so the resource's format placeholder has to accept a string argument, or
    // String.format throws.
    val subtitle = remember(summary.recordCount) {
        mutableStateOf(
            String.format(context.getString(R.string.set_bird_captured_times), summary.recordCount.toString())
        )
    }
    Column(
        modifier = modifier.background(colorResource(R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, top = 24.dp)
                .fillMaxWidth()
                .height(90.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loads albumUrl with a crossfade and shows the default bird drawable until it
            // arrives; Crop fills the 90dp square and trims the overflow.
            AsyncImage(
                model = ImageRequest.Builder(context).data(summary.albumUrl).crossfade(true).build(),
                placeholder = painterResource(R.drawable.bird_default),
                contentDescription = null,
                modifier = Modifier.size(90.dp),
                contentScale = ContentScale.Crop
            )
            // weight(1f) gives the text column the row width left after the 90dp image and its
            // 12dp padding.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title.value,
                    color = colorResource(R.color.gray_first),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    text = subtitle.value,
                    color = colorResource(R.color.gray_second),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // An empty or null description removes the whole block, including its 12dp top padding;
        // the elvis only satisfies the non-null text parameter.
        if (!summary.description.isNullOrEmpty()) {
            Text(
                modifier = Modifier
                    .padding(top = 12.dp, start = 24.dp, end = 24.dp),
                text = summary.description ?: "",
                color = colorResource(R.color.gray_second),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Unknown birds get no learn-more row. The whole 24dp-high row is the click target and
        // passes wikipediaUrl up, which the screen hands to jumpToDetail.
        if ("UnknownBirds" != summary.scientificName) {
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .height(24.dp)
                    .clickable { onOpenWikipedia(summary.wikipediaUrl) },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.cloud_storage_learn_more),
                    color = colorResource(R.color.colorPrimary),
                    fontSize = 12.sp
                )
                Icon(
                    painter = painterResource(R.drawable.ic_direction_right),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.colorPrimary)
                )
            }
        }
    }
}

/**
 * Composes nothing unless visible is true; the caller owns the flag and clears it through
 * onDismiss. usePlatformDefaultWidth = false lets the full-size Box cover the window, which makes
 * any tap outside the white sheet dismiss it, and the sheet is pinned to the bottom.
 */
@Composable
fun MoreActionDialog(
    visible: Boolean,
    onShare: () -> Unit,
    onDownload: () -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (visible) {
        // onDismissRequest calls onDismiss, so back press and outside taps close the sheet as
        // well as the clicks below.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // Tapping anywhere outside the action sheet dismisses it
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .clickable { onDismiss() },
                contentAlignment = Alignment.TopStart
            ) {
                // Four 48dp rows stacked in order: share, download, delete and cancel.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(colorResource(R.color.white)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable {
                                // onDismiss runs before the action. The caller's dismiss only
                                // hides the sheet and keeps the selected record, so the action
                                // that follows still finds it.
                                onDismiss()
                                onShare()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(R.string.me_share_file),
                            color = colorResource(R.color.gray_first),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable {
                                // Same order as share: the sheet is hidden first, then the
                                // download runs for the stored record.
                                onDismiss()
                                onDownload()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(R.string.play_title_download),
                            color = colorResource(R.color.gray_first),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable {
                                // Delete runs right after hiding, with no confirmation step in
                                // this sheet.
                                onDismiss()
                                onDelete()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(R.string.common_delete),
                            color = colorResource(R.color.gray_first),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                    // Cancel only dismisses; it triggers no action.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .clickable { onDismiss() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(R.string.common_cancel),
                            color = colorResource(R.color.gray_second),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * One 20dp timeline row of text. The 12dp canvas draws a 1dp line over its full height, so stacked
 * rows join into one continuous vertical line beside the text.
 */
@Composable
fun RecordTimeItem(
    text: String,
    modifier: Modifier = Modifier
) {
    val lineColor = colorResource(R.color.gray_line)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(20.dp)
            .background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Vertical timeline segment
        Canvas(
            modifier = Modifier
                .width(12.dp)
                .fillMaxHeight()
        ) {
            // 6dp is the horizontal centre of the 12dp canvas, the same x used by the other
            // timeline items.
            val x = 6.dp.toPx()
            drawLine(
                color = lineColor,
                start = Offset(x, 0f),
                end = Offset(x, size.height),
                strokeWidth = 1.dp.toPx()
            )
        }
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = text,
            color = colorResource(R.color.gray_second),
            fontSize = 12.sp
        )
    }
}

/**
 * Date row of the timeline. The head row starts its line at the dot and draws a faint halo behind
 * a primary-coloured dot; other rows run the line through a grey dot. isToday replaces the date
 * with the localized today text, and a null date shows an empty label.
 */
@Composable
fun RecordDateItem(
    isHead: Boolean,
    isToday: Boolean,
    modifier: Modifier = Modifier,
    date: String? = null
) {
    val primaryColor = colorResource(R.color.colorPrimary)
    val lineColor = colorResource(R.color.gray_line)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(20.dp)
            .background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Timeline segment with a dot; the head item starts the line at the dot and gets a halo
        Canvas(
            modifier = Modifier
                .width(12.dp)
                .fillMaxHeight()
        ) {
            val x = 6.dp.toPx()
            // For a 20dp row the head's line starts at 10dp, the dot's centre, so nothing is drawn
            // above the first dot.
            val startY = if (isHead) size.height / 2f else 0f
            drawLine(
                color = lineColor,
                start = Offset(x, startY),
                end = Offset(x, size.height),
                strokeWidth = 1.dp.toPx()
            )
            if (isHead) {
                // Halo: a 6dp radius circle at 15% alpha, twice the dot's radius.
                drawCircle(
                    color = primaryColor,
                    radius = 6.dp.toPx(),
                    center = Offset(x, size.height / 2f),
                    alpha = 0.15f
                )
            }
            // Drawn after the line and halo so the solid 3dp dot covers both at the row's centre.
            drawCircle(
                color = if (isHead) primaryColor else lineColor,
                radius = 3.dp.toPx(),
                center = Offset(x, size.height / 2f),
                alpha = 1f
            )
        }
        // isToday takes precedence, so a date passed along with isToday = true is never shown.
        val showText = if (isToday) stringResource(R.string.common_today) else (date ?: "")
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = showText,
            color = colorResource(R.color.gray_first),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * One 80dp record row: timeline line, a 144dp thumbnail that plays the video on tap, the feeder's
 * name and did, and an operate icon. Playing and operating are separate click targets with
 * separate callbacks.
 */
@Composable
fun RecordDataItem(
    data: BirdRecord,
    onPlay: () -> Unit,
    onOperate: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val lineColor = colorResource(R.color.gray_line)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Same full-height line as the other timeline rows, keeping the line continuous through
        // record rows.
        Canvas(
            modifier = Modifier
                .width(12.dp)
                .fillMaxHeight()
        ) {
            val x = 6.dp.toPx()
            drawLine(
                color = lineColor,
                start = Offset(x, 0f),
                end = Offset(x, size.height),
                strokeWidth = 1.dp.toPx()
            )
        }
        Box(
            modifier = Modifier
                .padding(start = 4.dp)
                .fillMaxHeight()
                .width(144.dp)
                .clickable { onPlay() },
            contentAlignment = Alignment.TopStart
        ) {
            // matchParentSize fills the 144dp box without changing its size; Inside scales large
            // images down but never enlarges small ones.
            AsyncImage(
                model = ImageRequest.Builder(context).data(data.imageUrl).crossfade(true).build(),
                placeholder = painterResource(R.drawable.bird_default),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Inside
            )
            // Declared after the image, so the play icon is drawn on top, centred in the
            // thumbnail.
            Icon(
                painter = painterResource(R.drawable.ic_play),
                contentDescription = "play",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = colorResource(R.color.day_white)
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.set_bird_captured_by),
                color = colorResource(R.color.gray_third),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = data.feeder.name,
                color = colorResource(R.color.gray_second),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = data.feeder.did,
                color = colorResource(R.color.gray_second),
                fontSize = 11.sp
            )
        }
        // Only the 24dp icon itself is clickable; taps on the text column do nothing.
        Icon(
            painter = painterResource(id = R.drawable.ic_operate),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable { onOperate() },
            tint = colorResource(R.color.gray_second)
        )
    }
}

/**
 * LazyColumn with 24dp padding on every side that composes only the visible record rows; the item
 * setup is delegated to the helper, which receives the list scope explicitly.
 */
@Composable
fun BirdCapturedRecord(
    records: MutableList<BirdRecord>,
    onOpenVideo: (BirdRecord) -> Unit,
    onSelect: (BirdRecord) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.padding(24.dp)
    ) {
        addCapturedRecordItems(
            records = records,
            onOpenVideo = onOpenVideo,
            onSelect = onSelect,
            scope = this
        )
    }
}

/**
 * Adds one RecordDataItem per record. No key is given, so rows are identified by position; each
 * row's lambdas capture their own record, so play and operate act on that row's record.
 */
private fun addCapturedRecordItems(
    records: MutableList<BirdRecord>,
    onOpenVideo: (BirdRecord) -> Unit,
    onSelect: (BirdRecord) -> Unit,
    scope: LazyListScope
) {
    // An empty list adds no items, although the screen only calls this with a non-empty list.
    scope.items(records) { record ->
        RecordDataItem(
            data = record,
            onPlay = { onOpenVideo(record) },
            onOperate = { onSelect(record) }
        )
    }
}
