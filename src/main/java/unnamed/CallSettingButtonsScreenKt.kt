/*
 * Draws the call-binding screen: one row per numbered device button, showing who that button is
 * bound to, plus a bottom dialog of three actions for the row the user taps.
 * CallSettingButtonsRoute holds the UI state (the chosen button number and whether the dialog is
 * open) and asks CallSettingViewModel once for binding and share data. It routes row taps from
 * CallSettingButtonsScreen into the dialog. The dialog's first action saves the chosen button
 * through the view model and reports by onUpsert; the second hands the button number and its bound
 * uid to onConfirm. BindButtonItem lays out a row, and BindButtonItemOperate adds its tappable
 * operate icon.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.ui.screen.CallSettingViewModel

/**
 * The default model comes from the hosting activity's ViewModelStore, so LocalContext.current must
 * be a ComponentActivity or the cast throws. Any other viewModel call for this type with the same
 * activity gets the same instance.
 */
@Composable
fun CallSettingButtonsRoute(
    deviceId: String,
    onUpsert: suspend (msg: String, error: String?) -> Unit,
    onBind: () -> Unit,
    onConfirm: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
    model: CallSettingViewModel = viewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
    with(LocalContext.current) {
        // This runs on every recomposition of the block, not only the first, so init is called
        // again with the same context and deviceId each time the route recomposes.
        model.init(this, deviceId)
        val scope = rememberCoroutineScope()
        // Number of the button the dialog acts on. It is 0 until a row is tapped, and rows are
        // numbered from 1, so 0 matches no action button.
        val selected = remember { mutableIntStateOf(0) }
        // Whether BindDialog is shown. Plain remember keeps it across recompositions but not
        // across a configuration change.
        val show = remember { mutableStateOf(false) }
        if (model.showLoading) {
            AJCLoading()
        }
        // The dialog closes only through these callbacks, since BindDialog ignores dismiss
        // requests; each one sets show back to false first.
        if (show.readBooleanState()) {
            BindDialog(
                onFirst = {
                    show.setBooleanState(false)
                    scope.launch {
                        // Saves the chosen number with an empty second argument. A non-null return
                        // is passed on as the message, and null falls back to common_success; the
                        // error argument is null on both paths.
                        model.actionButtonsUpsert(selected.getSelectedButton(), "")?.let {
                            onUpsert(it, null)
                        } ?: run {
                            onUpsert(getString(R.string.common_success), null)
                        }
                    }
                },
                onSecond = {
                    show.setBooleanState(false)
                    onConfirm(
                        selected.readIntState(),
                        model.actionButtons.firstOrNull { it.no == selected.readIntState() }?.uid
                            ?: ""
                    )
                },
                onThird = {
                    show.setBooleanState(false)
                }
            )
        }
        // A constant key makes this run once while the route stays in composition, and again only
        // if it leaves and re-enters. buttonNum is read at that moment.
        LaunchedEffect(true) {
            model.getBindAndShareInfo(model.buttonNum)
        }
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.blue_light)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            toolbar(
                title = stringResource(id = R.string.set_call_binding),
                onBack = { onBind() }
            )
            // A tap on a row's operate icon records that row's number, then opens the dialog.
            CallSettingButtonsScreen(
                model = model,
                onSelect = { button ->
                    selected.setIntState(button)
                    show.setBooleanState(true)
                },
            )
        }
    }
}

@Composable
fun CallSettingButtonsScreen(
    model: CallSettingViewModel,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.set_call_binding_tips_1),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            color = colorResource(id = R.color.gray_third),
            fontSize = 12.sp,
        )
        if (model.buttonNum > 0) {
            // Numbers run 1..buttonNum inclusive; with zero or a negative count no rows are drawn,
            // only the two tip texts.
            for (i in 1..model.buttonNum) {
                // Only the first action button with this number is used; later duplicates are
                // ignored.
                val button = model.actionButtons.firstOrNull { it.no == i }
                val uid = button?.uid
                // Defaults for a row. The branches below override only what differs, so each
                // case's unset fields keep these values.
                var portrait = R.drawable.ic_share_portrait_received
                var username: String? = null
                var color1 = R.color.gray_first
                var remark: String? = null
                var color2 = R.color.gray_third
                if (!uid.isNullOrEmpty()) {
                    // With no current account, the right side is null while uid is non-empty, so
                    // isMe is false and the row is judged through shareList.
                    val isMe = button?.uid == AccountManager.getCurrentAccountInfo()?.uid
                    val account = model.shareList.firstOrNull { it.receiverUid == button?.uid }
                    if (isMe) {
                        portrait = R.drawable.ic_share_portrait_received
                        username = stringResource(id = R.string.set_this_account)
                    } else {
                        // Bound to someone other than this account with no matching share entry:
                        // shown as invalid with a deleted portrait and no username.
                        if (account == null) {
                            portrait = R.drawable.ic_share_portrait_deleted
                            remark = stringResource(id = R.string.set_invalid)
                            color2 = R.color.gesture_error_inner_red
                        } else {
                            username = account.receiverName
                            // Example: sendStatus "1" shows the received portrait with the
                            // receiver's name. "4", or "0" with optStatus "0", shows the invalid
                            // portrait. Any other pair, such as "0" with optStatus "1", falls to
                            // the deleted portrait. The last two cases get the same remark and
                            // colors.
                            if (account.sendStatus == "1") {
                                portrait = R.drawable.ic_share_portrait_received
                            } else if (account.sendStatus == "4" || (account.sendStatus == "0" && account.optStatus == "0")) {
                                portrait = R.drawable.ic_share_portrait_invalid
                                remark =
                                    stringResource(R.string.set_this_account) + "\n" + stringResource(
                                        R.string.set_invalid
                                    )
                                color1 = R.color.gray_second
                                color2 = R.color.gesture_error_inner_red
                            } else {
                                portrait = R.drawable.ic_share_portrait_deleted
                                remark =
                                    stringResource(R.string.set_this_account) + "\n" + stringResource(
                                        R.string.set_invalid
                                    )
                                color1 = R.color.gray_second
                                color2 = R.color.gesture_error_inner_red
                            }
                        }
                    }
                } else {
                    // A null or empty uid means the button is bound to no single account and is
                    // shown as the all-accounts entry.
                    portrait = R.drawable.ic_share_portrait_received
                    username = stringResource(id = R.string.set_all_account)
                    remark = stringResource(id = R.string.set_all_account_tips)
                }
                // showDot is true on every row but the last; with buttonNum 3, rows 1 and 2 get it
                // and row 3 does not.
                BindButtonItemOperate(
                    icon = portrait,
                    title = String.format(stringResource(id = R.string.set_button), i),
                    subtitle = username,
                    subtitleColor = color1,
                    status = remark,
                    statusColor = color2,
                    showDot = model.buttonNum != i,
                    onOperate = { onSelect(i) },
                )
            }
        }
        Text(
            text = stringResource(id = R.string.set_call_binding_tips_2),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            color = colorResource(id = R.color.gray_third),
            fontSize = 12.sp,
        )
    }
}

/**
 * These wrappers only read or write the state's value, so writes still trigger recomposition of
 * readers as usual.
 */
private fun MutableIntState.readIntState(): Int {
    return intValue
}

private fun MutableIntState.setIntState(value: Int) {
    intValue = value
}

private fun MutableState<Boolean>.readBooleanState(): Boolean {
    return value
}

private fun MutableState<Boolean>.setBooleanState(value: Boolean) {
    this.value = value
}

/**
 * Returns the same value as readIntState.
 */
private fun MutableIntState.getSelectedButton(): Int = readIntState()

@Composable
fun BindButtonItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.ic_share_portrait_received,
    title: String = "Button",
    @ColorRes titleColor: Int = R.color.gray_first,
    subtitle: String? = null,
    @ColorRes subtitleColor: Int = R.color.gray_first,
    status: String? = null,
    @ColorRes statusColor: Int = R.color.gray_third,
    showDot: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    // Fixed 80dp row. showDot and the line color are handed to withDivider after padding, so it
    // sees the padded bounds.
    Row(
        modifier = modifier
            .height(80.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .padding(horizontal = 24.dp)
            .withDivider(showDot, colorResource(id = R.color.gray_line)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "avatar",
            modifier = Modifier.size(48.dp)
        )
        // weight(1f) gives the text column all width left between the 48dp avatar and the trailing
        // content, and SpaceEvenly spreads however many lines are present.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 24.dp, top = 10.dp, bottom = 8.dp)
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = colorResource(id = titleColor),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // A null subtitle or status drops that line entirely rather than leaving a blank one.
            subtitle?.let {
                Text(
                    text = it,
                    color = colorResource(id = subtitleColor),
                    fontSize = 14.sp
                )
            }
            status?.let {
                Text(
                    text = it,
                    color = colorResource(id = statusColor),
                    fontSize = 12.sp
                )
            }
        }
        // Caller-supplied trailing content, placed at the row's end after the weighted text
        // column.
        content()
    }
}

/**
 * titleColor is not forwarded, so titles here always use BindButtonItem's default gray_first.
 */
@Composable
fun BindButtonItemOperate(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.ic_share_portrait_received,
    title: String = "Button",
    subtitle: String? = null,
    @ColorRes subtitleColor: Int = R.color.gray_first,
    status: String? = null,
    @ColorRes statusColor: Int = R.color.gray_third,
    showDot: Boolean = false,
    onOperate: (() -> Unit)? = null,
) {
    BindButtonItem(
        modifier = modifier,
        icon = icon,
        title = title,
        subtitle = subtitle,
        subtitleColor = subtitleColor,
        status = status,
        statusColor = statusColor,
        showDot = showDot,
    ) {
        // Only this 24dp icon is clickable, not the whole row; with a null onOperate a tap does
        // nothing.
        Image(
            painter = painterResource(id = R.drawable.ic_operate),
            contentDescription = "operate",
            modifier = Modifier
                .size(24.dp)
                .clickable { onOperate?.invoke() }
        )
    }
}

@Composable
fun BindDialog(
    onFirst: (() -> Unit)? = null,
    onSecond: (() -> Unit)? = null,
    onThird: (() -> Unit)? = null,
) {
    // onDismissRequest does nothing, so back presses and outside taps leave the dialog open.
    // Turning off the platform default width lets the panel span the full screen width.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box fills the window and this column is aligned to BottomCenter, so the three
            // actions sit as a panel at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.white))
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each label comes from a lambda held by CallSettingButtonsComposables.INSTANCE,
                // cast by composableContent. A null callback makes its button a no-op.
                TextButton(
                    onClick = { onFirst?.invoke() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RectangleShape,
                    content = composableContent(CallSettingButtonsComposables.INSTANCE.getSelectAllLambda())
                )
                TextButton(
                    onClick = { onSecond?.invoke() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RectangleShape,
                    content = composableContent(CallSettingButtonsComposables.INSTANCE.getSelectLambda())
                )
                TextButton(
                    onClick = { onThird?.invoke() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RectangleShape,
                    content = composableContent(CallSettingButtonsComposables.INSTANCE.getCancelLambda())
                )
            }
        }
    }
}

/** A row content made as a Java composable lambda, typed for a Kotlin caller (an unchecked cast: a function-type cast would check the arity). */
@Suppress("UNCHECKED_CAST")
private fun <T> composableContent(lambda: Any): T = lambda as T
