/*
 * Shows the screen that follows an account flow, choosing its text and behaviour from the source
 * value held in the shared AccountFlowViewModel. initView binds the views and initData reads them,
 * so initView must have run first or the lateinit fields throw. initData either relabels the
 * static layout for "bind" and "complete" or, for "signup" with name input enabled, swaps in a
 * Compose form for first and last name. The sign-in button, the fl_right click and the Compose OK
 * button all end in startToActivity, which either posts EventBus events or opens sign-in, then
 * finishes.
 */
package net.jalvinex.wansviewplus.main.account

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import unnamed.CloudBuyStatusEvent
import org.greenrobot.eventbus.EventBus
import unnamed.RefreshEvent
import unnamed.SharedPrefs
import unnamed.TextFieldWrapper
import unnamed.ViewUtils
import unnamed.AppEnvironment
import unnamed.AccountEmailEvent

class ActiveSuccessActivity : BaseTittleActivity() {

    private lateinit var ll_active_success: LinearLayout
    private lateinit var cv_compose: ComposeView
    private lateinit var btn_sign_in: AppCompatButton
    private lateinit var textView11: TextView
    /**
     * Copied from flowVM in initData and later sent in AccountEmailEvent, so it may be null if the
     * view model held no account.
     */
    private var email: String? = null
    /**
     * Only "bind", "complete" and "signup" are matched. Any other value, including null, keeps the
     * layout's default text and takes the sign-in route in startToActivity.
     */
    private var from: String? = null

    /**
     * Shared instance, so this screen reads values that earlier screens in the flow stored on it.
     */
    private val flowVM = AccountFlowViewModel.getInstance()

    override fun getLayoutId(): Int {
        return R.layout.activity_active_success
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        // Set first as the default title. The bind and complete branches below overwrite it.
        toolbar.setTittle(R.string.login_sign_up_sucess)
        email = flowVM.account.value
        from = flowVM.fromSource.value
        if (from == "bind") {
            textView11.text = getString(R.string.me_bound_success)
            btn_sign_in.text = getString(R.string.common_success)
            toolbar.setTittle(getString(R.string.common_success))
        } else if (from == "complete") {
            textView11.text = getString(R.string.me_complete_success)
            btn_sign_in.text = getString(R.string.common_success)
            toolbar.setTittle(getString(R.string.common_success))
        }else if (from == "signup" && AppEnvironment.isNameInputEnabled()){
            ViewUtils.hide(ll_active_success)
            ViewUtils.show(cv_compose)
            initComposeView()
        }
    }

    private fun initComposeView(){
        cv_compose.setContent {
            composeSuccessContent(this)
        }
    }

    /**
     * When accountUid is empty the names are not saved, and the caller still navigates on.
     */
    private fun saveAccountNameLocal(firstName:String,lastName:String){
        if (flowVM.accountUid.isNotEmpty()) {
            SharedPrefs.saveAccountName(this, flowVM.accountUid, firstName, lastName)
        }
    }

    override fun initView() {
        super.initView()
        toolbar.setRightImg(R.drawable.ic_close)
        ll_active_success = findViewById(R.id.ll_active_success)!!
        cv_compose = findViewById(R.id.cv_compose)!!
        btn_sign_in = findViewById(R.id.btn_sign_in)!!
        textView11 = findViewById(R.id.textView11)!!
        btn_sign_in.setOnClickListener(this)
        // Enabled from the start and with an empty body, so system back is consumed and the screen
        // can only be left through the buttons.
        onBackPressedDispatcher.addCallback(this,object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // Back navigation is swallowed on this screen.
            }

        })

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Any other id, or a null view, is left to the base class alone.
        if (v != null && (v.id == R.id.fl_right || v.id == R.id.btn_sign_in)) {
            startToActivity()
        }

    }

    private fun startToActivity() {
        // Bind and complete stay on the current flow. CloudBuyStatusEvent, RefreshEvent and
        // AccountEmailEvent are posted in that order before this screen closes.
        if (from == "bind" || from == "complete") {
            // The type is set before posting so receivers see 1 on the event rather than its
            // default.
            CloudBuyStatusEvent(false).apply {
                type = 1
                EventBus.getDefault().post(this)
            }
            EventBus.getDefault().post(RefreshEvent())
            EventBus.getDefault().post(AccountEmailEvent(email))
        } else {
            // Cleared before sign-in opens, so the sign-in screen reads false from the shared view
            // model.
            flowVM.isSwitch.value = false
            SigninActivity.start(this)

        }
        // Runs on both branches, so this screen never stays in the back stack.
        finish()
    }

    companion object {

        /**
         * Starts ActiveSuccessActivity.
         */
        @JvmStatic
        fun start(context: Context) {
            // Takes no extras. The screen reads email and source from AccountFlowViewModel, so
            // callers must fill those before starting it.
            context.startActivity(
                Intent(
                    context,
                    ActiveSuccessActivity::class.java
                )
            )
        }

    }

    /**
     * Name form for the signup case. Its button saves any entered name and then reuses the same
     * exit as the static layout.
     */
    @Composable
    private fun composeSuccessContent(activity: ActiveSuccessActivity){
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(16.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_sign_up_success),
                contentDescription = "",
                modifier = Modifier.size(80.dp)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.login_add_your_name_tips),
                color = colorResource(R.color.gray_first),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The four states survive recomposition. Typing updates firstName and lastName, and
            // focus updates the display states.
            val firstName = remember{ mutableStateOf("") }
            val lastName = remember{ mutableStateOf("") }
            val firstNameDisplay = remember{ mutableStateOf("") }
            val lastNameDisplay = remember{ mutableStateOf("") }
            // The placeholder follows focus: it shows the tip while the field is focused and is
            // empty otherwise.
            TextFieldWrapper(
                value = firstName.value,
                label = stringResource(id = R.string.me_first_name),
                placeholder = firstNameDisplay.value,
                maxLength = 64,
                onValueChange = {
                    firstName.value = it
                },
                onFocusChange = {
                    firstNameDisplay.value = if(it) getString(R.string.me_characters_tips) else ""
                }
            )
            // Unlike the first field, this placeholder is the fixed tip string whatever the focus.
            TextFieldWrapper(
                value = lastName.value,
                label = stringResource(id = R.string.me_last_name),
                placeholder = stringResource(id = R.string.me_characters_tips),
                maxLength = 64,
                onValueChange = {
                    lastName.value = it
                },
                onFocusChange = {
                    lastNameDisplay.value = if(it) getString(R.string.me_characters_tips) else ""
                }
            )
            Spacer(modifier = Modifier.height(40.dp))
            ElevatedButton(
                onClick = {
                    if(firstName.value.isNotEmpty() || lastName.value.isNotEmpty()){
                        activity.saveAccountNameLocal(firstName.value,lastName.value)
                    }
                    activity.startToActivity()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.elevatedButtonColors(
                    containerColor = colorResource(id = R.color.colorPrimary),
                    contentColor = colorResource(id = R.color.white)
                )
            ){
                // Literal text, not a string resource, so it is not localised like the other
                // labels.
                Text(
                    text = "OK"
                )
            }
        }
    }

}
