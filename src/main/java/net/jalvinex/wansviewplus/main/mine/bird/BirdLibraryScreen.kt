/*
 * Shows a user's bird library as a Compose screen, with a sort header, optional cloud tips and a
 * two-column grid of bird cards. BirdLibraryRoute collects `uiState`, `birdSummary` and `sortType`
 * from BirdLibraryViewModel. From these it either hands off to the introduction, shows the empty
 * state, or draws the grid. A local flag opens BottomSortDialog, and a choice in it calls
 * `viewModel.sort`, which feeds a new list and sort type back through the same flows. Each card
 * opens BirdDetailActivity for its bird, messages from `uiState.showMsg` go to the `showMessage`
 * callback, and a loading indicator is added while `uiState.isLoading` is true.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import net.jalvinex.network2.model.bean.BirdSummary
import net.jalvinex.wansviewplus.R
import unnamed.DateUtils
import coil.request.ImageRequest
import unnamed.LoadingIndicator
import unnamed.emptyScreen

/**
 * Connects the view model's state to the stateless composables below, so those composables can be
 * previewed or reused with plain arguments and callbacks.
 */
@Composable
fun BirdLibraryRoute(
    showMessage: suspend (String, String?) -> Unit,
    onShowIntroduction: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BirdLibraryViewModel = viewModel(),
) {
    // `uiState` is read through a delegate, while `birds` and `sortType` read `.value` directly.
    // Any emission on any of the three flows recomposes this function.
    val uiState by viewModel.uiState.collectAsState()
    val birds = viewModel.birdSummary.collectAsState().value
    val sortType = viewModel.sortType.collectAsState().value
    // Plain `remember`, not `rememberSaveable`, so an open sort dialog is closed again if the
    // composition is recreated.
    val showSort = remember { mutableStateOf(false) }
    when {
        // `onShowIntroduction` is invoked during composition, so it runs on every recomposition
        // while the flag stays true, and no library content is emitted in that branch.
        uiState.showAIIntroduction -> onShowIntroduction()
        // An empty list still gets the cloud tips through EmptyContent, but no sort header or
        // species count.
        birds.isEmpty() -> EmptyContent(uiState.cloudTips, modifier)
        else -> BirdLibraryScreen(uiState.cloudTips, birds, { showSort.value = true }, modifier, sortType)
    }
    // Composed in every branch, with visibility driven only by `showSort.value`. Each sort choice
    // hides the dialog first and then asks the view model to sort; cancel only hides it.
    BottomSortDialog(
        showSort.value,
        { showSort.value = false; viewModel.sort(BirdSortType.TIME) },
        { showSort.value = false; viewModel.sort(BirdSortType.FREQ) },
        { showSort.value = false })
    // Keyed on the message value, so the effect restarts only when `showMsg` changes. The same
    // text twice in a row shows once unless the state passes through another value in between, and
    // null shows nothing.
    LaunchedEffect(uiState.showMsg) {
        uiState.showMsg?.let { msg ->
            showMessage(msg, null)
        }
    }
    // Emitted in addition to, not instead of, whichever content branch was picked above.
    if (uiState.isLoading) {
        LoadingIndicator()
    }
}

/**
 * Stateless. The caller owns the sort flag and the list, and this function only reports header
 * taps through `showSort`.
 */
@Composable
fun BirdLibraryScreen(
    cloudTips: CharSequence?,
    birds: List<BirdSummary>,
    showSort: () -> Unit,
    modifier: Modifier = Modifier,
    sortType: BirdSortType = BirdSortType.TIME,
) {
    val context = LocalContext.current
    // Maps the sort type to a string resource id and recomputes only when `sortType` changes. The
    // `when` covers both TIME and FREQ without an else branch.
    val sortText by remember(sortType) {
        mutableIntStateOf(
            when (sortType) {
                BirdSortType.TIME -> R.string.set_sort_by_time
                BirdSortType.FREQ -> R.string.set_sort_by_freq
            }
        )
    }
    // Recomputed only when `birds` changes. For example, 5 birds formats the `bird_species`
    // template with 5, using the default locale of `String.format`.
    val species by remember(birds) {
        mutableStateOf(String.format(context.getString(R.string.bird_species), birds.size))
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.blue_light)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed 36dp header with a white background and a drop shadow drawn just under it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(color = colorResource(R.color.white))
                .drawBehind {
                    // The gradient rectangle starts at `size.height`, the row's bottom edge, so
                    // the 4dp strip fading from 15% black to transparent is painted outside the
                    // row's own bounds.
                    val shadowHeight = 4.dp.toPx()
                    drawRect(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Black.copy(alpha = 0.15f),
                                Color.Transparent
                            )
                        ),
                        topLeft = Offset(0f, size.height),
                        size = Size(size.width, shadowHeight)
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the label both open the sort dialog, so either tap target works.
            Icon(
                painter = painterResource(id = R.drawable.icon_sort_s),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 24.dp)
                    .size(24.dp)
                    .clickable { showSort() },
                tint = colorResource(R.color.gray_second)
            )
            Text(
                text = stringResource(id = sortText),
                modifier = Modifier.clickable { showSort() },
                color = colorResource(R.color.gray_second),
                fontSize = 14.sp
            )
            // Takes all remaining width, pushing the species count to the far end of the row.
            Spacer(Modifier.weight(1f))
            Text(
                text = species,
                modifier = Modifier.padding(end = 24.dp),
                color = colorResource(R.color.gray_first),
                fontSize = 14.sp
            )
        }
        // The tips may carry spans, so they go into a platform TextView whose LinkMovementMethod
        // makes clickable spans respond to taps. The text is set only in `factory`, which
        // AndroidView runs when it creates the view, not on each recomposition.
        if (!cloudTips.isNullOrEmpty()) {
            AndroidView(
                factory = { _ ->
                    TextView(context).apply {
                        setTextColor(context.getColor(R.color.red_dot))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                        movementMethod = LinkMovementMethod.getInstance()
                        text = cloudTips
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp)
            )
        }
        // Guards `birds[0]` below. BirdLibraryRoute never passes an empty list, but this function
        // is public.
        if (birds.isNotEmpty()) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(24.dp),
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The first bird gets a full-width card across both columns, and every later bird
                // takes one column.
                item(span = { GridItemSpan(2) }) {
                    // first item spans both columns
                    val item = birds[0]
                    // Picks the display name in this order: the localized unknown label when
                    // `scientificName` is "UnknownBirds", the scientific name when `commonName` is
                    // null or empty, and otherwise the common name. Because TextUtils.isEmpty is
                    // true for null, `!!` is reached only with a non-null common name.
                    val name by remember(item.commonName, item.scientificName) {
                        mutableStateOf(
                            when {
                                "UnknownBirds" == item.scientificName -> ContextCompat.getString(
                                    context,
                                    R.string.set_bird_name_unknown
                                )

                                TextUtils.isEmpty(item.commonName) -> item.scientificName
                                else -> item.commonName!!
                            }
                        )
                    }
                    // The click lambda is remembered per context and list, so BirdItem receives
                    // the same instance across recompositions until the list changes.
                    BirdItem(
                        item.isNew,
                        item.albumUrl,
                        name,
                        item.recordCount,
                        item.lastRecordTime,
                        remember(context, birds) {
                            {
                                // Reads the first element again from the captured `birds`, which
                                // matches `item` because the lambda is re-created whenever `birds`
                                // changes.
                                BirdDetailActivity.start(context, birds[0])
                            }
                        },
                        modifier = Modifier
                            .wrapContentWidth()
                            .aspectRatio(1.7771739f)
                    )
                }
                // `drop(1)` builds a new list from the second bird onward. No `key` is given, so
                // items are tracked by position, while each name `remember` is keyed on the names
                // themselves.
                items(birds.drop(1), span = { GridItemSpan(1) }) { item ->
                    val name = remember(item.commonName, item.scientificName) {
                        // Same name rules as the full-width card above.
                        when {
                            "UnknownBirds" == item.scientificName -> ContextCompat.getString(
                                context,
                                R.string.set_bird_name_unknown
                            )

                            TextUtils.isEmpty(item.commonName) -> item.scientificName
                            else -> item.commonName!!
                        }
                    }
                    BirdItem(
                        item.isNew,
                        item.albumUrl,
                        name,
                        item.recordCount,
                        item.lastRecordTime,
                        remember(context, item) {
                            {
                                // Remembered per `(context, item)`, so a card that shows a
                                // different bird at the same position gets a fresh lambda.
                                BirdDetailActivity.start(context, item)
                            }
                        },
                        modifier = Modifier
                            .wrapContentWidth()
                            .aspectRatio(213f / 120f)
                    )
                }
            }
        }
    }
}

/**
 * Same tips block as BirdLibraryScreen, followed by a full-size placeholder instead of the grid.
 */
@Composable
fun EmptyContent(cloudTips: CharSequence?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.blue_light)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!cloudTips.isNullOrEmpty()) {
            AndroidView(
                factory = { _ ->
                    TextView(context).apply {
                        setTextColor(context.getColor(R.color.red_dot))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                        movementMethod = LinkMovementMethod.getInstance()
                        text = cloudTips
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp)
            )
        }

        // Fills the space left under the tips with the empty-library icon and text.
        emptyScreen(
            modifier = Modifier.fillMaxSize(),
            iconDrawable = R.drawable.device_unidentifiable_bird,
            textString = R.string.set_bird_library_empty,
        )
    }
}

/**
 * One square-cornered card: a cropped image, a darkening gradient, name, capture count and date
 * stacked at the bottom, and an optional NEW badge in the top-end corner.
 */
@Composable
fun BirdItem(
    isNew: Boolean,
    imgUrl: String?,
    name: String,
    captureTimes: Int,
    date: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The count is turned into a string before being formatted into the template. For example, 3
    // becomes "3" in `set_bird_captured_times`. The result is recomputed only when `captureTimes`
    // changes.
    val capText by remember(captureTimes) {
        val text = captureTimes.toString()
        mutableStateOf(String.format(context.getString(R.string.set_bird_captured_times), text))
    }
    // Joins the localized date and the time-of-day text with one space, recomputed only when
    // `date` changes.
    val dateText by remember(date) {
        mutableStateOf(DateUtils.formatDateLocalized(date) + " " + DateUtils.getTimeOfDay(date))
    }
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(color = colorResource(R.color.gray_third))
            .clickable { onClick() }
    ) {
        // A null URL makes the request load the default drawable itself. The same drawable is the
        // placeholder while a real URL is loading, so the card is never blank.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imgUrl ?: R.drawable.bird_default)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            placeholder = painterResource(R.drawable.bird_default),
        )
        // `Color(Int)` reads ARGB, so `0x263238` has zero alpha. The overlay therefore fades from
        // fully transparent at the top to opaque `0xFF263238` at the bottom, keeping the
        // bottom-aligned white text readable over any image.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0x263238),
                            Color(0xFF263238)
                        )
                    )
                )
                .padding(8.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The name is held to one line with an ellipsis. The two lines below have no
            // `maxLines`, so they may wrap.
            Text(
                text = name,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.day_white),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = capText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = colorResource(R.color.day_white),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = dateText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                color = colorResource(R.color.day_white),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The badge's top-end corner radius matches the card's 4dp clip. The background
        // `Color(183, 75, 1, 51)` takes RGBA ints, so its alpha is 51/255, about 20%.
        if (isNew) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .width(48.dp)
                    .height(24.dp)
                    .clip(RoundedCornerShape(topEnd = 4.dp, bottomStart = 4.dp))
                    .background(color = Color(183, 75, 1, 51))
            ) {
                Text(
                    text = "NEW",
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(R.color.yellow_first),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Emits nothing when `showSort` is false, so the caller controls visibility entirely through that
 * flag.
 */
@Composable
fun BottomSortDialog(
    showSort: Boolean,
    sortByTime: () -> Unit,
    sortByFreq: () -> Unit,
    sortCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (showSort) {
        // The empty dismiss handler means a back press or an outside tap does not close the
        // dialog. Only the three rows close it, through the callbacks BirdLibraryRoute passes.
        Dialog(
            onDismissRequest = { },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // `usePlatformDefaultWidth = false` lets this Box fill the window, and aligning the
            // column to BottomCenter makes it sit at the bottom like a sheet.
            Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = colorResource(R.color.white))
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each option row is a full-width 56dp tap target with centered text.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickable { sortByTime() }
                    ) {
                        Text(
                            text = stringResource(id = R.string.set_sort_by_time),
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(R.color.gray_first),
                            fontSize = 16.sp
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickable { sortByFreq() }
                    ) {
                        Text(
                            text = stringResource(id = R.string.set_sort_by_freq),
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(R.color.gray_first),
                            fontSize = 16.sp
                        )
                    }
                    // Cancel uses the lighter gray to set it apart from the two sort choices.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .clickable { sortCancel() }
                    ) {
                        Text(
                            text = stringResource(id = R.string.common_cancel),
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(R.color.gray_second),
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }
}
