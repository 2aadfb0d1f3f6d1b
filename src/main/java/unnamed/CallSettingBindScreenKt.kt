/*
 * Shows a screen for picking which account a numbered button (`type`) is bound to: the current
 * account, or one of the share receivers that `CallSettingViewModel` exposes. The chosen uid lives
 * in one remembered `receiverUid` state inside `CallSettingBindScreen`. The radio rows change it,
 * and the bottom button passes it up through `onConfirm`. `CallSettingBindRoute` then calls
 * `actionButtonsUpsert` in a coroutine and either finishes or forwards the returned sequence to
 * `onResult`. `BindButtonItemRadio` wraps `BindButtonItem` and can append a radio button to it.
 */
package unnamed

import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.ui.screen.CallSettingViewModel

/**
 * The default `model` is scoped to the hosting activity, not to this composable, so other screens
 * of the same activity share its state; the cast requires the host to be a `ComponentActivity`.
 */
@Composable
fun CallSettingBindRoute(
        type: Int,
        bindingDevice: String?,
        onResult: suspend (sequence: String, bean: Any?) -> Unit,
        onFinish: () -> Unit,
        modifier: Modifier = Modifier,
        model: CallSettingViewModel = viewModel(LocalActivity.current as ComponentActivity)
) {
    // The scope is tied to this composition, so a pending upsert is cancelled if the route leaves
    // the screen.
    val scope = rememberCoroutineScope()

    // 加载 Loading
    if (model.showLoading) {
        // Emitted next to the `Column`, not inside it, whenever `showLoading` is true at
        // recomposition.
        LoadingIndicator()
    }
    // The title and the tip below fill the resource format string with `type`, e.g. `type` 2 fills
    // the string's placeholder with "2".
    Column(
            modifier
                    .fillMaxSize()
                    .background(color = colorResource(R.color.blue_light))
    ) {
        // 标题栏
        toolbar(
                title = String.format(stringResource(R.string.set_button), type),
                onBack = onFinish,
        )
        CallSettingBindScreen(model = model, type = type, bindingDevice = bindingDevice, onConfirm = { uid ->
            scope.launch {
                // Suspends until the view model returns a sequence string, which may be null.
                val seq = model.actionButtonsUpsert(type, uid)
                // A null or empty sequence closes the screen; otherwise `onResult` gets the
                // sequence, and the bean argument is always null from this call site.
                if (seq.isNullOrEmpty()) {
                    onFinish()
                } else {
                    onResult(seq, null)
                }
            }
        })
    }
}

@Composable
fun CallSettingBindScreen(
        model: CallSettingViewModel,
        type: Int,
        bindingDevice: String?,
        onConfirm: (tmp: String) -> Unit,
        modifier: Modifier = Modifier
) {
    // With no current account the uid is "", so the "this account" row counts as selected whenever
    // `receiverUid` is "".
    val uid = AccountManager.getCurrentAccountInfo()?.uid ?: ""
    val scrollState = rememberScrollState()
    // `remember` has no keys, so the start value is taken once: `bindingDevice` if given, else the
    // own uid. For example, `bindingDevice` null and uid "u1" gives "u1", and the own row starts
    // selected. Later changes to `bindingDevice` do not reset it.
    var receiverUid by remember { mutableStateOf(bindingDevice ?: uid) }
    // Read on every recomposition; each entry below becomes one row.
    val shareList = model.shareList

    // The `Box` stacks the scrolling list and the fixed 64dp button bar aligned to its bottom.
    Box(
            modifier
                    .fillMaxSize()
                    .padding(top = 8.dp),
            contentAlignment = Alignment.TopStart
    ) {
        // The bottom padding equals the bar height, so the last rows can scroll clear of the bar.
        // `selectableGroup` groups the radio rows for accessibility.
        Column(
                modifier
                        .fillMaxSize()
                        .padding(bottom = 64.dp)
                        .selectableGroup()
                        .verticalScroll(scrollState)
        ) {
            Text(
                    String.format(stringResource(R.string.set_screen_binding_select_tips), type),
                    modifier = Modifier.padding(horizontal = 24.dp,vertical = 8.dp),
                    color = colorResource(R.color.gray_third),
                    fontSize = 12.sp
            )
            // 选中本人模式
            BindButtonItemRadio(
                    icon = R.drawable.ic_share_portrait_received,
                    title = stringResource(R.string.set_this_account),
                    enabled = shareList.size != 0,
                    selected = receiverUid == uid,
                    onClick = { receiverUid = uid }
            )
            // 分享按钮列表
            if (shareList.size > 0) {
                // Every row, and the own row above, gets `enabled` = true here, because this
                // branch runs only for a non-empty list.
                val bindingList = shareList
                bindingList.forEach { item ->
                    val deviceName: String = item.receiverName ?: ""
                    // A missing timestamp is formatted as 0L rather than skipped.
                    val subtitle: String = DateUtils.formatDateTimeLocalized(item.createTs ?: 0L)
                    // These five values are assigned exactly once in each `when` branch; the
                    // compiler rejects a branch that leaves one unset.
                    val trailing: Int
                    val titleColor: Int
                    val icon: Int
                    val statusText: String
                    val showRadio: Boolean
                    // Status codes are compared as strings. Only the `else` branch sets
                    // `showRadio`, so only those rows can be selected.
                    when (item.sendStatus) {
                        "0" -> {
                            titleColor = R.color.gray_second
                            trailing = R.color.yellow_first
                            // `TextUtils.equals` is false when just one side is null, so a null
                            // `optStatus` takes the waiting branch.
                            if (TextUtils.equals("0", item.optStatus)) {
                                icon = R.drawable.ic_share_portrait_invalid
                                statusText = stringResource(R.string.set_invitation_invalid)
                            } else {
                                icon = R.drawable.ic_share_portrait_wait
                                statusText = stringResource(R.string.set_waiting_to_receive)
                            }
                            showRadio = false
                        }

                        "2" -> {
                            // Codes "2" and "3" share the deleted icon and red trailing color;
                            // only the text differs.
                            icon = R.drawable.ic_share_portrait_deleted
                            statusText = stringResource(R.string.set_invitation_timeout)
                            titleColor = R.color.gray_second
                            trailing = R.color.gesture_error_inner_red
                            showRadio = false
                        }

                        "3" -> {
                            icon = R.drawable.ic_share_portrait_deleted
                            // As above, a null `rcvStatus` yields the deleted text, not the
                            // rejected one.
                            statusText = if (TextUtils.equals("0", item.rcvStatus)) {
                                stringResource(R.string.set_share_be_rejected)
                            } else {
                                stringResource(R.string.set_been_deleted)
                            }
                            titleColor = R.color.gray_second
                            trailing = R.color.gesture_error_inner_red
                            showRadio = false
                        }

                        "4" -> {
                            // Code "4" reuses the invalid icon and text of the first branch but
                            // with a gray trailing color.
                            titleColor = R.color.gray_second
                            trailing = R.color.gray_third
                            icon = R.drawable.ic_share_portrait_invalid
                            statusText = stringResource(R.string.set_invitation_invalid)
                            showRadio = false
                        }

                        else -> {
                            // Reached for a null `sendStatus` and for any code not listed above.
                            icon = R.drawable.ic_share_portrait_received
                            titleColor = R.color.gray_first
                            trailing = R.color.gray_third
                            statusText = stringResource(R.string.set_received)
                            showRadio = true
                        }
                    }
                    // A row is checked when its `receiverUid` equals the state. Clicking with a
                    // null `receiverUid` stores "".
                    BindButtonItemRadio(
                            icon = icon,
                            title = deviceName,
                            titleColor = titleColor,
                            subtitle = subtitle,
                            trailingText = statusText,
                            trailingColor = trailing,
                            enabled = shareList.size != 0,
                            showRadio = showRadio,
                            selected = receiverUid == item.receiverUid,
                            onClick = { receiverUid = item.receiverUid ?: "" }
                    )
                }
            }
            // This tip is placed after the last share row and scrolls with the list.
            Text(
                    stringResource(R.string.set_call_binding_tips_2),
                    modifier = Modifier.padding(horizontal = 24.dp,vertical = 8.dp),
                    color = colorResource(R.color.gray_third),
                    fontSize = 12.sp
            )
        }
        // 绑定按钮
        Box(modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .background(colorResource(R.color.white))
                .align(Alignment.BottomCenter)) {
            // Passes the current `receiverUid` unchanged. The button has no disabled state, so
            // confirming without changing the selection upserts the initial value.
            ElevatedButton(
                    onClick = { onConfirm(receiverUid) },
                    modifier = Modifier
                            .padding(horizontal = 24.dp, vertical = 8.dp)
                            .fillMaxSize(),
                    shape = RectangleShape,
                    colors = ButtonDefaults.elevatedButtonColors(
                            containerColor = colorResource(
                                    R.color.colorPrimary
                            )
                    ),
            ) {
                // The start padding shifts the centered label slightly right.
                Text(
                        stringResource(R.string.set_button_cancel_bind),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        color = Color.White,
                        modifier = Modifier.padding(start = 10.dp),
                        fontSize = 16.sp,
                )
            }
        }
    }
}

/**
 * The defaults draw the received icon with gray colors, a disabled row and an unselected radio, so
 * callers override what their row needs.
 */
@Composable
fun BindButtonItemRadio(
        modifier: Modifier = Modifier,
        @DrawableRes icon: Int = R.drawable.ic_share_portrait_received,
        title: String = "Button",
        @ColorRes titleColor: Int = R.color.gray_first,
        subtitle: String? = null,
        @ColorRes subtitleColor: Int = R.color.gray_first,
        trailingText: String? = null,
        @ColorRes trailingColor: Int = R.color.gray_third,
        enabled: Boolean = false,
        showRadio: Boolean = true,
        selected: Boolean = false,
        onClick: (() -> Unit)? = null
) {
    // `onClick` reaches only the `RadioButton`; `BindButtonItem` is not given it. When `showRadio`
    // is false the row therefore cannot change the selection. A null `onClick` makes the radio
    // display-only.
    BindButtonItem(
            modifier,
            icon,
            title,
            titleColor,
            subtitle,
            subtitleColor,
            trailingText,
            trailingColor,
            enabled,
            content = {
                if (showRadio) RadioButton(
                        selected,
                        onClick = onClick,
                        colors = RadioButtonDefaults.colors(
                                selectedColor = colorResource(
                                        R.color.colorPrimary
                                )
                        )
                )
            }
    )
}
