/*
 * Builds a step-by-step account deletion screen in Compose, driven by a HorizontalPager whose
 * pages change only from code. Page 0 shows device and plan counts and allows Next only when both
 * are zero. Page 1 asks for account and password, except for third-party accounts, which go
 * straight to the final confirmation. The shared DeleteAccountModel carries state across pages:
 * submitAccount writes the typed credentials into it, the confirm button reads them back through
 * onSubmit, and isThird sets the page count. Toolbar back and system back both use
 * scrollToPreviousOrInvoke, which steps back one page or, on page 0, calls onBack.
 */
package unnamed

import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.main.mine.model.DeleteAccountModel
import net.jalvinex.wansviewplus.support.utils.SharedMethod

/**
 * Third-party accounts skip the password page, so isThird true gives 2 pages (0 counts, 1 confirm)
 * and false gives 3 (0 counts, 1 password, 2 confirm); the pager and the indicator row both call
 * this, so they stay in step.
 */
fun pageCountFor(model: DeleteAccountModel): Int {
    return if (model.isThird) 2 else 3
}

/**
 * Toolbar back path; it behaves like onBackPressed but writes no log.
 */
fun onNavigateBack(state: PagerState, scope: CoroutineScope, function: () -> Unit) {
    scrollToPreviousOrInvoke(state, scope, function)
}

@Composable
fun PagerScope.PagerPageContent(
    model: DeleteAccountModel,
    scope: CoroutineScope,
    state: PagerState,
    onBack: () -> Unit,
    onSubmit: (String, String) -> Unit,
    page: Int
) {
    // The page index means different steps depending on isThird: with isThird true the count is 2,
    // so page 1 is already the final confirmation and page 2 is never reached.
    when (page) {
        0 -> StepOneContent(
            model.deviceNumber,
            model.planNumber2.intValue,
            onClick = { scrollToSecondPage(scope, state) })
        1 -> {
            // For third-party accounts submitAccount never runs, so the confirm callback passes
            // whatever account and password the model already holds.
            if (model.isThird) {
                // 第三方授权登录账号，不需要再次输入密码
                StepThreeContent(model, {
                    //取消操作
                    onBack()
                }, {
                    //确认删除
                    onSubmit(model.account, model.password)
                })
            } else {
                // The field starts from model.account; on submit the typed values go through
                // submitAccount, which stores them and moves to page 2.
                StepTwoContent(model.account) { account, pwd ->
                    submitAccount(scope, model, state, account, pwd)
                }
            }
        }
        // Only reachable when the count is 3 (isThird false), so model.account and model.password
        // here are the values stored by submitAccount.
        2 -> {
            StepThreeContent(model, {
                //取消操作
                onBack()
            }, {
                //确认删除
                onSubmit(model.account, model.password)
            })
        }
    }
}

/**
 * animateScrollToPage is a suspend function and onClick is not, so the scroll runs in a coroutine
 * from the screen's remembered scope.
 */
fun scrollToSecondPage(scope: CoroutineScope, state: PagerState) {
    scope.launch {
        state.animateScrollToPage(1)
    }
}

/**
 * The model is written before the scroll, inside the same coroutine, so by the time page 2 is
 * visible and its confirm button can be pressed, the model already holds the typed credentials.
 */
fun submitAccount(scope: CoroutineScope, model: DeleteAccountModel, state: PagerState, account: String, pwd: String) {
    scope.launch {
        model.account = account
        model.password = pwd
        state.animateScrollToPage(2)
    }
}


/**
 * System back path; the page change is only scheduled by the launch, so the log line runs before
 * the scroll finishes.
 */
fun onBackPressed(state: PagerState, scope: CoroutineScope, function: () -> Unit) {
    scrollToPreviousOrInvoke(state, scope, function)
    DebugLog.infoTagged("", "返回键被点击")
}

/**
 * 设备和计划选项
 * title：选项标题
 * subtitle：选项描述
 * selected：是否选中
 * onClick：选项的点击事件
 */
@Composable
fun DeleteOptionItem(title: String, subtitle: String, selected: Boolean, onClick: () -> Unit) {
    // The whole 80dp card is clickable, including when selected is true.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 1.dp)
            .height(80.dp)
            .clickable (onClick = onClick),
        shape = RectangleShape,
        color = colorResource(R.color.white),
        shadowElevation = 2.dp
    ) {
        OptionItemContent(selected, title, subtitle)
    }
}

// 第1步：展示设备/计划统计信息
@Composable
fun StepOneContent(deviceNumber: Int = 0, planNumber: Int = 0, onClick: () -> Unit) {
    val context = LocalContext.current
    var enableNext by remember { mutableStateOf(false) }
    // The remembered state is overwritten on every recomposition, so it always mirrors the current
    // parameters; for example deviceNumber 0 and planNumber 1 gives false and Next stays disabled.
    enableNext = deviceNumber == 0 && planNumber == 0
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // With a non-zero count the count is passed as the format argument of the string resource,
        // e.g. deviceNumber 3 fills 3 into me_devices_need_delete.
        val title = if (deviceNumber == 0) stringResource(R.string.me_all_devices_deleted)
        else stringResource(R.string.me_devices_need_delete, deviceNumber)
        val subtitle = stringResource(R.string.me_devices_need_delete_tips)
        // The row counts as selected when no devices remain; tapping it opens HomeActivity with
        // "device" whatever its state.
        DeleteOptionItem(title, subtitle, deviceNumber == 0) {
            HomeActivity.start(context, "device")
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The plan row is hidden for new cloud users, but enableNext still requires planNumber to
        // be zero.
        if (!SharedMethod.isNewCloudUser()) {
            val title2 = if (planNumber == 0) stringResource(R.string.me_all_plans_invalidated)
            else stringResource(R.string.me_plans_need_canceled, planNumber)
            val subtitle2 = stringResource(R.string.me_plans_need_canceled_tips)
            DeleteOptionItem(title2, subtitle2, planNumber == 0) {
                HomeActivity.start(context, "cloud")
            }
        }

        Spacer(modifier = Modifier.height(60.dp))
        Text(
            text = stringResource(R.string.me_log_off_confirm_tips),
            color = colorResource(R.color.gray_second),
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(12.dp))
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = enableNext,
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.colorPrimary),
                disabledContainerColor = colorResource(R.color.gray_third)
            ),
            content = {
                Text(text = stringResource(R.string.next_step), color = Color.White, fontSize = 16.sp)
            }
        )
    }
}

@Composable
private fun OptionItemContent(selected: Boolean, title: String, subtitle: String) {
    Row(
        modifier = Modifier
            .background(colorResource(R.color.card_bg))
            .padding(horizontal = 12.dp)
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // selected picks the check icon; when unselected the row also shows the subtitle and a
        // right arrow, inviting the user to go and fix it.
        Image(
            painter = painterResource(if (selected) R.drawable.ic_chosen else R.drawable.ic_attention),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
        // weight(1f) gives the text column all width left after the icons, which pushes the arrow
        // to the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = colorResource(R.color.gray_first),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            if (!selected) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(R.color.gray_third),
                    fontSize = 12.sp
                )
            }
        }
        if (!selected) {
            Icon(
                painter = painterResource(R.drawable.ic_direction_right), contentDescription = "",
                modifier = Modifier.size(24.dp),
                tint = colorResource(R.color.gray_second)
            )
        }
    }
}

// 第2步：输入账号密码
@Composable
fun StepTwoContent(existAccount: String, onSubmit: (String, String) -> Unit) {
    // remember uses existAccount only on first composition; a later change to existAccount does
    // not replace what is in the field.
    val account = remember { mutableStateOf(existAccount) }
    val password = remember { mutableStateOf("") }
    val enableSubmit = remember { mutableStateOf(false) } // 是否可确认
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 账号
        TextFieldWrapper(
            value = account.value,
            label = stringResource(id = R.string.login_email_phone),
            placeholder = stringResource(R.string.login_email_phone),
            onValueChange = {
                account.value = it
            }
        )
        Spacer(modifier = Modifier.height(24.dp))
        // 密码
        TextFieldWrapper(
            value = password.value,
            label = stringResource(id = R.string.login_password),
            placeholder = stringResource(R.string.login_password),
            type = "password",
            onValueChange = {
                password.value = it
            }
        )

        // The effect reruns whenever either text changes and runs after composition, so
        // enableSubmit catches up one frame later; account "a" with password "" gives false, and
        // typing "x" into the password makes it true.
        LaunchedEffect(account.value, password.value) {
            // 两个必须同时不为空（状态变化，仅在 key 变化时执行一次）
            enableSubmit.value = account.value.isNotEmpty() && password.value.isNotEmpty()
        }

        Spacer(modifier = Modifier.height(48.dp))

        // The values are handed over as typed, with no trimming, so a password of spaces counts as
        // non-empty.
        Button(
            onClick = {
                onSubmit(account.value, password.value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            enabled = enableSubmit.value,
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.colorPrimary),
                disabledContainerColor = colorResource(R.color.gray_third)
            ),
            content = {
                Text(text = stringResource(R.string.confirm), color = Color.White, fontSize = 16.sp)
            }
        )
    }
}

// 第3步：二次确认
@Composable
fun StepThreeContent(model: DeleteAccountModel, onCancel: () -> Unit, onConfirm: () -> Unit) {
    val context = LocalContext.current
    // Built once and remembered. If the related account changes afterwards, the text is not rebuilt.
    // TextUtils.isEmpty treats null and "" alike, and both give the plain message.
    val confirmTxt = remember {
        // The message is built with context.getString rather than stringResource because it is
        // computed once inside remember, outside any composable read.
        mutableStateOf(
            if (TextUtils.isEmpty(model.getRelatedAccount())) context.getString(R.string.me_sure_delete_account)
            else context.getString(R.string.me_sure_delete_account_link).format(model.getRelatedAccount())
        )
    }
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(45.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_dialog_warning),
            contentDescription = "",
            modifier = Modifier.size(80.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = confirmTxt.value,
            color = colorResource(R.color.gray_first),
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(45.dp))
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Cancel calls onCancel, which the pager wires straight to the screen's onBack, so it
            // leaves the whole flow rather than going back one page.
            Button(
                onClick = onCancel,
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp)
                    .border(2.dp, colorResource(R.color.colorPrimary)),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.day_white)),
                content = {
                    Text(text = stringResource(R.string.give_up), color = colorResource(R.color.colorPrimary), fontSize = 16.sp)
                }
            )
            // Confirm calls onConfirm, which the pager wires to onSubmit with the model's stored
            // account and password.
            Button(
                onClick = onConfirm,
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.red_dot)),
                content = {
                    Text(text = stringResource(R.string.me_log_off), color = Color.White, fontSize = 16.sp)
                }
            )
        }

    }
}

/**
 * On page 2 this scrolls to page 1, and on page 1 to page 0; only on page 0 does it call function,
 * so onBack runs only once the user has stepped back to the first page.
 */
fun scrollToPreviousOrInvoke(state: PagerState, scope: CoroutineScope, function: () -> Unit) {
    if (state.currentPage != 0) {
        scope.launch {
            state.animateScrollToPage(state.currentPage - 1)
        }
    } else {
        function()
    }
}

@Composable
fun DeleteAccountScreen(
    onSubmit: (String, String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    model: DeleteAccountModel = viewModel()
) {
    // This sits in the composable body, so it logs on every recomposition, not only when the
    // screen first appears.
    DebugLog.error("Command_log", "DeleteAccountUI ---- start ")
    // The loading indicator is emitted before the Column as a sibling, shown while
    // model.showLoading is true.
    if (model.showLoading) LoadingIndicator()
    // A constant key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        // Counts the plans that still need cancelling.
        model.getPlanNumber()
    }
    // The count lambda is read by the pager, so a change in isThird changes the number of pages.
    val pageState = rememberPagerState(initialPage = 0, pageCount = { pageCountFor(model) })
    // The scope is tied to this composition, so scrolls launched from the click handlers stop if
    // the screen leaves composition.
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The toolbar back arrow steps back through the pages first and calls onBack only from
        // page 0.
        toolbar(title = stringResource(R.string.me_log_off_account), onBack = { onNavigateBack(pageState, scope, onBack) })
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 页码指示器
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // One bar per page, each weight 1f so they split the width equally; the bar whose
                // index equals currentPage is drawn in the primary colour, e.g. on page 1 of 3
                // only the middle bar is highlighted.
                for (i in 0 until pageCountFor((model))) {
                    Box(
                        modifier = Modifier
                            .height(2.dp)
                            .weight(1f)
                            .background(color = colorResource(if (pageState.currentPage == i) R.color.colorPrimary else R.color.gray_third))
                    )
                }
            }
            // Swiping is disabled, so pages change only through the buttons and back handlers, and
            // page 0's Next check cannot be bypassed by swiping.
            HorizontalPager(
                state = pageState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp),
                userScrollEnabled = false,
            ) { page ->
                PagerPageContent(model, scope, pageState, onBack, onSubmit, page)
            }

            // snapshotFlow emits each new currentPage, and every value goes to
            // PageChangeEffect.PageChangeCollector, whose emit does nothing with it.
            LaunchedEffect(pageState) {
                snapshotFlow { PageChangeEffect.currentPageOf(pageState) }
                    .collect(PageChangeEffect.PageChangeCollector)
            }

            // Enabled only off page 0; on page 0 this handler is off, so system back falls to
            // whatever handler is registered next, and onBack is not called from here.
            BackHandler(enabled = pageState.currentPage != 0) {
                onBackPressed(pageState, scope, onBack)
            }
        }
    }
}
