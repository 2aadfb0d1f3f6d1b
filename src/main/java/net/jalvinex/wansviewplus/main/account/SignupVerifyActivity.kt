/*
 * Runs the email-code check for both sign-up and password reset. The account address and the flow
 * type (1 sign-up, 2 reset) are read from the shared AccountFlowViewModel, which earlier screens
 * fill in. A full six-digit code is submitted through accountActive at once. A success leads to
 * ActiveSuccessActivity for sign-up, or back to sign-in for a reset. A clickable hint line offers
 * to open the user's webmail site and to resend the code. Resending restarts a 60-second
 * countdown, whose ticks redraw that line with the seconds left, and then calls register or
 * doForgot according to the type.
 */
package net.jalvinex.wansviewplus.main.account

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.CountDownTimer
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.Gson
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import net.jalvinex.wansviewplus.support.customview.vciv.VerificationCodeInputView
import org.json.JSONObject
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.PasswordChecker
import unnamed.SharedPrefs
import unnamed.SpanUtils
import unnamed.ToastUtils

/**
 * Implements OnInputListener so that the code view reports both edits (onInput) and a filled code
 * (onComplete) back to this screen.
 */
class SignupVerifyActivity : BaseTittleActivity(), VerificationCodeInputView.OnInputListener {

    private lateinit var tv_email: TextView
    private lateinit var tv_error_code: TextView

    private lateinit var vc_email_code: VerificationCodeInputView

    private lateinit var tv_not_find: TextView
    private lateinit var tv_phone_sign_up: TextView
    /**
     * Account address read from the view model; it drives the address label, the webmail link
     * choice in judgeMail and the email check in register.
     */
    private var mail: String? = null
    /**
     * Holds the entered code only while the input is complete; onInput resets it to empty, so
     * accountActive refuses partial codes.
     */
    private var verifyCode: String? = null
    private lateinit var tv_open_mail: TextView
    private lateinit var signinButton: Button
    private val flowVM: AccountFlowViewModel
    /**
     * Flow type: 1 means sign-up and 2 means reset. Any other value, including the default 0,
     * makes success and resend do nothing.
     */
    private var type = 0
    /**
     * Created once by upDateTime and reused for every resend; onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        // Uses the shared instance, so the values that earlier account screens stored in it are
        // visible here.
        flowVM = AccountFlowViewModel.getInstance()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, SignupVerifyActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_signup_verify
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        // A missing verifyType falls back to 0, which matches neither flow branch.
        type = flowVM.verifyType.value ?: 0
        mail = flowVM.account.value
        // Draws the idle hint line, with the resend part clickable and no countdown shown.
        upOpenEmail(false, "")
        if (!TextUtils.isEmpty(mail))
            tv_email!!.text = mail
    }

    override fun initListener() {
        signinButton!!.setOnClickListener(this)
        tv_phone_sign_up!!.setOnClickListener(this)
        tv_not_find!!.setOnClickListener(this)
        vc_email_code!!.setOnInputListener(this)
    }

    override fun initView() {
        getToolbar()?.let {
            it.setTittle(getString(R.string.login_mail_verify))
            it.setLeftImg(R.drawable.ic_back)
        }
        signinButton = findViewById(R.id.btn_signin)!!
        // Stays disabled until onComplete reports a full code.
        signinButton!!.isEnabled = false
        tv_phone_sign_up = findViewById(R.id.tv_phone_sign_up)!!
        tv_open_mail = findViewById(R.id.tv_open_mail)!!
        tv_email = findViewById(R.id.tv_email)!!
        tv_error_code = findViewById(R.id.tv_error_code)!!
        vc_email_code = findViewById(R.id.vc_email_code)!!
        tv_not_find = findViewById(R.id.tv_not_find)!!
        // Starts the 60-second countdown on entry, since a code has just been sent.
        upDateTime()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request code 1 whose "method" extra is "re_send" triggers a resend;
        // any other result is ignored.
        if (requestCode == 1 && data != null && data.getStringExtra("method") == "re_send") {
            // Clears the old code before asking for a new one, so a stale entry is not submitted.
            vc_email_code.clearInput()
            when (type) {
                1 -> {
                    // sign up
                    register()
                }
                2 -> {
                    // reset
                    doForgot()
                }
            }
        }
    }

    override fun onClickView(view: View) {
        when (view.id) {
            R.id.btn_signin -> {
                accountActive()
            }

            R.id.tv_phone_sign_up -> AccountPhoneOneActivity.start(this, "signup")
            R.id.tv_not_find -> {
                // Picks a help-guide key for the build flavor. For example, flavor Tsc gives
                // "tsc_sign", and an unlisted flavor falls back to "a_sign".
                val guideKey = when {
                    AppEnvironment.isFlavorW() -> "w_sign"
                    AppEnvironment.isFlavorA() -> "a_sign"
                    AppEnvironment.isFlavorS() -> "s_sign"
                    AppEnvironment.isFlavorH() -> "h_sign"
                    AppEnvironment.isFlavorVlk() -> "vlk_sign"
                    AppEnvironment.isFlavorF() -> "f_sign"
                    AppEnvironment.isFlavorTsc() -> "tsc_sign"
                    AppEnvironment.isFlavorJlk() -> "jlk_sign"
                    AppEnvironment.isFlavorIvp() -> "ivp_sign"
                    AppEnvironment.isFlavorYui() -> "yui_sign"
                    AppEnvironment.isFlavorSqc() -> "sqc_sign"
                    AppEnvironment.isFlavorWcn() -> "wcn_sign"
                    AppEnvironment.isFlavorVdm() -> "vdm_sign"
                    AppEnvironment.isFlavorFol() -> "fol_sign"
                    AppEnvironment.isFlavorKmv() -> "kmv_sign"
                    AppEnvironment.isFlavorNex() -> "nex_sign"
                    else -> "a_sign"
                }
                LoginHelpGuideActivity.start(this, guideKey)
            }
        }
    }


    private fun accountActive() {
        // Goes on only for a code of exactly six characters. A null code fails the length test too
        // (null != 6), so both null and "12345" return here.
        if (verifyCode?.isNotEmpty() == false || verifyCode?.length != 6) {
            return
        }
        // The view model reads the code from this field, so it must be set before accountActive is
        // called.
        flowVM.verificationCode.value = verifyCode
        progressDialogManager.showDialog("LOADING", this)
        flowVM.accountActive(object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                progressDialogManager.dismissDialog("LOADING", -1)
                if (type == 1) {
                    if (data is ResponseBean<*> && data.result is Map<*, *>) {
                        // The result (a JSON object, which Gson mapped to a Map) is serialized back
                        // to JSON so the optional "uid" field can be read. If it is missing, or the
                        // result is no object, the uid is simply not set.
                        val result = Gson().toJson(data.result)
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("uid")) {
                            flowVM.accountUid = jsonObject.getString("uid")
                        }
                    }
                    // Records the origin for the next screen before ActiveSuccessActivity starts.
                    flowVM.fromSource.value = "signup"
                    ActiveSuccessActivity.start(this@SignupVerifyActivity)
                } else if (type == 2) {
                    ToastUtils.showToast(getString(R.string.login_reset_success))
                    // Closes the open activities through the application before opening sign-in,
                    // so the reset flow is not left behind it.
                    MainApplication.getApplication().finishAllActivities()
                    // Only flavor W stores the reset account in preferences.
                    if (AppEnvironment.isFlavorW())
                        SharedPrefs.saveAccount(this@SignupVerifyActivity, flowVM.account.value)
                    // Clears the switch flag in the shared view model before sign-in opens.
                    flowVM.isSwitch.value = false
                    SigninActivity.start(this@SignupVerifyActivity)
                }
            }

            override fun onFail(errorCode: Int, msg: String?) {
                progressDialogManager.dismissDialog("LOADING", -1)
                // Shows the server message under the code input; the next keystroke hides it again
                // in onInput.
                tv_error_code!!.visibility = View.VISIBLE
                tv_error_code!!.text = msg
            }
        })
    }

    override fun onComplete(content: String) {
        // Enables the button so the same code can be resubmitted by hand if the automatic attempt
        // below fails.
        signinButton!!.isEnabled = true
        verifyCode = content
        accountActive()
    }

    override fun onInput() {
        verifyCode = ""
        // Uses INVISIBLE rather than GONE, so the error text keeps its space and the layout does
        // not jump.
        tv_error_code!!.visibility = View.INVISIBLE
        signinButton!!.isEnabled = false
    }

    override fun enableSwipeBack(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Stops the ticks, so onTick and onFinish no longer redraw a view after the screen is
        // gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * 刷新倒计时
     *
     * @param isWait
     * @param time
     */
    private fun upOpenEmail(isWait: Boolean, time: String) {
        /** 刷新按钮
         * isWait == true -> send to your mail at again (seconds)
         * isWait == false -> send to your mail at again **/
        val baseString = if (isWait) {
            // Waiting text: the open-mail hint, two spaces, then the resend label with the seconds
            // in brackets, for example "(42)".
            getString(R.string.login_open_email_verify) +
                    "  " +
                    getString(R.string.login_send_email_again) + "(" + time +
                    ")"
        } else {
            getString(R.string.login_open_email_verify) +
                    "  " +
                    getString(R.string.login_send_email_again)
        }
        // LinkMovementMethod is needed for ClickableSpans in a TextView to receive taps.
        tv_open_mail.movementMethod = LinkMovementMethod.getInstance()
        if (isWait) {
            // During the countdown, a domain with no known webmail site gets both parts grey and
            // no click spans. Otherwise the open-mail part is given a span and the primary color,
            // and the resend part stays grey with no span.
            if (TextUtils.isEmpty(judgeMail()))
                tv_open_mail.text = SpanUtils.createClickableText(
                    baseString,
                    getString(R.string.login_open_email_action),
                    getString(R.string.login_send_email_again) + "(" + time + ")",
                    resources.getColor(R.color.gray_first),
                    resources.getColor(R.color.gray_third),
                    null,
                    null
                )
            else tv_open_mail.text = SpanUtils.createClickableText(
                baseString,
                getString(R.string.login_open_email_action),
                getString(R.string.login_send_email_again) + "(" + time + ")",
                resources.getColor(R.color.colorPrimary),
                resources.getColor(R.color.gray_third),
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        if (view is TextView) {
                            view.highlightColor =
                                Color.TRANSPARENT // prevent TextView change background when highlight
                        }

                        var uri: Uri? = null
                        // The address is mapped again at tap time. The intent is sent only when a
                        // webmail address was found.
                        val mailUrl = judgeMail()
                        if (!TextUtils.isEmpty(mailUrl)) {
                            uri = Uri.parse(mailUrl)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Uses the paint's link color and drops the underline, so the clickable
                        // part keeps the color chosen by SpanUtils.
                        ds.color = ds.linkColor
                        ds.isUnderlineText = false
                    }
                },
                null
            )
        } else {
            // Idle state: the resend part always gets a click span. The open-mail part gets one
            // only when judgeMail finds a webmail address.
            if (TextUtils.isEmpty(judgeMail())) {
                tv_open_mail.text = SpanUtils.createClickableText(
                    baseString,
                    getString(R.string.login_open_email_action),
                    getString(R.string.login_send_email_again),
                    resources.getColor(R.color.gray_first),
                    resources.getColor(R.color.colorPrimary),
                    null,
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            // Restarts the countdown before sending, so the resend text is shown
                            // as waiting while the request runs.
                            upDateTime()
                            when (type) {
                                1 -> register()
                                2 -> doForgot()
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false
                        }
                    })
            } else {
                tv_open_mail.text = SpanUtils.createClickableText(
                    baseString,
                    getString(R.string.login_open_email_action),
                    getString(R.string.login_send_email_again),
                    resources.getColor(R.color.colorPrimary),
                    resources.getColor(R.color.colorPrimary),
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            if (view is TextView) {
                                view.highlightColor =
                                    Color.TRANSPARENT // prevent TextView change background when highlight
                            }

                            var uri: Uri? = null
                            val mailUrl = judgeMail()
                            if (!TextUtils.isEmpty(mailUrl)) {
                                uri = Uri.parse(mailUrl)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                startActivity(intent)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false
                        }
                    },
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            if (view is TextView) {
                                view.highlightColor =
                                    Color.TRANSPARENT // prevent TextView change background when highlight
                            }
                            // Same resend behaviour as the unknown-domain branch, plus the
                            // highlight reset that the open-mail span also does.
                            upDateTime()
                            when (type) {
                                1 -> register()
                                2 -> doForgot()
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false
                        }
                    })
            }


        }
    }

    /**
     * Maps the account's mail domain to the webmail address of that provider by substring match. A
     * null mail or an unlisted domain gives null, which disables the open-mail link.
     */
    private fun judgeMail(): String? {
        mail?.let { str ->
            if (str.contains("@hotmail.com"))
                return "http://www.hotmail.com"
            else if (str.contains("@gmail.com"))
                return "http://mail.google.com"
            else if (str.contains("@qq.com") || str.contains("@vip.qq.com"))
                return "http://mail.qq.com"
            else if (str.contains("@163.com"))
                return "http://mail.163.com"
            else if (str.contains("@sina.com.cn") || str.contains("@sina.com"))
                return "http://mail.sina.com.cn"
            else return null
        }
        return null
    }

    //倒计时
    private fun upDateTime() {
        /** 刷新时间
         * 当用户点击了重新发送按钮，倒计时会开始
         * **/
        countDownTimer ?: object :
            CountDownTimer(60 * 1000L, 1000L) {
            // Restores the clickable resend text once the 60 seconds have run out.
            override fun onFinish() {
                upOpenEmail(false, "")
            }

            override fun onTick(millis: Long) {
                // Converts the remaining milliseconds to whole seconds by integer division, for
                // example 42800 ms gives "42".
                val second = millis / 1000
                upOpenEmail(true, second.toInt().toString())
            }
        }.also {
            countDownTimer = it
        }

        // Called on the reused instance on every resend, so each resend starts a new 60-second
        // run.
        countDownTimer?.start()

    }

    private fun register() {
        // A resend is refused before any request when the stored address fails the email check.
        if (!PasswordChecker.isValidEmail(mail)) {
            ToastUtils.showResOnView(contentView, R.string.login_enter_correct_email)
            return
        }

        // The dialog closes itself after the configured HTTP timeout if no callback arrives.
        progressDialogManager.showDialogWithTimeout(
            "SIGNUP",
            this,
            resources.getInteger(R.integer.http_timeout)
        )
        // Asks the view model to send the sign-up code again; the callbacks only close the dialog
        // and show a message.
        flowVM.register(object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                // Dismisses with the same "SIGNUP" tag that was used to show the dialog.
                progressDialogManager.dismissDialog("SIGNUP", 0)

                ToastUtils.showResOnView(
                    contentView,
                    R.string.login_send_email_again_success
                )
            }

            override fun onFail(errorCode: Int, msg: String?) {
                progressDialogManager.dismissDialog("SIGNUP", 0)
                ToastUtils.showTextOnView(contentView, msg)
            }
        })
    }

    /**
     * The reset resend skips the email check and calls flowVM.reset. It reuses the "SIGNUP" dialog
     * tag and the same success message as register.
     */
    private fun doForgot() {

        progressDialogManager.showDialogWithTimeout(
            "SIGNUP",
            this,
            resources.getInteger(R.integer.http_timeout)
        )
        flowVM.reset(object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                progressDialogManager.dismissDialog("SIGNUP", 0)
                ToastUtils.showResOnView(
                    contentView,
                    R.string.login_send_email_again_success
                )
            }

            override fun onFail(errorCode: Int, msg: String?) {
                progressDialogManager.dismissDialog("SIGNUP", 0)
                ToastUtils.showTextOnView(contentView, msg)
            }
        })
    }


}
