/*
 * Verifies the code mailed to an address being bound to an account. The address, password and
 * start mode arrive as intent extras, and once the code input reports a complete code the activity
 * submits it through UserApiUnit.activateBind. A 60-second CountDownTimer drives upOpenEmail; the
 * timer is created once and restarted on each resend. upOpenEmail rebuilds a line with two links:
 * an open-webmail link that works only for a few known mail domains, and a resend link that shows
 * the remaining seconds and cannot be tapped while the timer runs. On success the change_account
 * mode posts an AccountChangeEvent and closes, and any other mode hands the address to the shared
 * AccountFlowViewModel and opens the success screen.
 */
package net.jalvinex.wansviewplus.main.mine.bind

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

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.account.ActiveSuccessActivity
import net.jalvinex.wansviewplus.main.account.LoginHelpGuideActivity
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.customview.vciv.VerificationCodeInputView

import unnamed.AccountChangeEvent
import unnamed.SpanUtils
import unnamed.ApiCallback
import org.greenrobot.eventbus.EventBus
import unnamed.AppEnvironment
import unnamed.ToastUtils

/**
 * Acts as its own VerificationCodeInputView listener, so code entry feeds straight into
 * verifyCode, the error label and the sign-in button.
 */
class BoundVerifyActivity : BaseTittleActivity(), VerificationCodeInputView.OnInputListener {

    /**
     * Built lazily by upDateTime and reused for every restart; cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read from the intent in initView; only the value "change_account" changes what a successful
     * activation does.
     */
    private var startMode: String? = null
    /**
     * Holds the last complete code from onComplete and is reset to empty by onInput whenever the
     * entry changes.
     */
    private var verifyCode: String? = null
    private var mail: String? = null
    /**
     * Used only to request the verification mail again through bindEmail.
     */
    private var password: String? = null
    /**
     * launch never puts this extra, so activities opened through it read the default false.
     */
    private var verifyEIOT: Boolean = false

    private lateinit var signinButton: Button
    private lateinit var tv_open_mail: TextView
    private lateinit var tv_error_code: TextView
    private lateinit var tv_email: TextView
    private lateinit var tv_not_find: TextView
    private lateinit var vc_email_code: VerificationCodeInputView

    companion object {
        /**
         * The extra keys here must match the ones read in initView and initData; a null mail or
         * password is stored as a null extra and read back as null.
         */
        fun launch(context: Context, mail: String?, password: String?, startMode: String) {
            val intent = Intent(context, BoundVerifyActivity::class.java)
            intent.putExtra("mail", mail)
            intent.putExtra("password", password)
            intent.putExtra("startMode", startMode)
            context.startActivity(intent)
        }
    }

    /**
     * Cancels the timer before teardown so later ticks cannot rebuild text on a destroyed
     * activity's views.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_signup_verify
    }

    override fun hasTittle(): Boolean {
        return true
    }

    /**
     * Writes to tv_email and, through upOpenEmail, to tv_open_mail, so initView must already have
     * assigned those lateinit views or the access throws. It draws the idle text first, then
     * starts the countdown, whose ticks switch to the waiting text.
     */
    override fun initData() {
        if (intent != null) {
            mail = intent.getStringExtra("mail")
            password = intent.getStringExtra("password")
            verifyEIOT = intent.getBooleanExtra("verifyEIOT", false)
        }
        upOpenEmail(false, "")
        // An empty or null address leaves the layout's own text in tv_email.
        if (!TextUtils.isEmpty(mail)) {
            tv_email.text = mail
        }
        upDateTime()
    }

    /**
     * Submits the address with the last complete code; the loading dialog shown here is dismissed
     * in both callbacks.
     */
    private fun boundActive() {
        progressDialogManager.showDialog("LOADING", this)
        UserApiUnit(this).activateBind(mail, verifyCode, object : ApiCallback<Any> {
            override fun onFail(code: Int, s: String) {
                progressDialogManager.dismissDialog("LOADING", -1)
                // Failure keeps the activity open and shows the server message under the input;
                // onInput hides it again on the next edit.
                tv_error_code.visibility = View.VISIBLE
                tv_error_code.text = s
            }

            override fun onSuccess(result: Any?) {
                progressDialogManager.dismissDialog("LOADING", -1)
                // In the change-account flow the result goes out by EventBus and no new screen is
                // opened.
                if (TextUtils.equals(startMode, "change_account")) {
                    EventBus.getDefault().post(AccountChangeEvent(mail, true))
                    this@BoundVerifyActivity.finish()
                } else {
                    // Otherwise the address and source tag go into the singleton view model before
                    // ActiveSuccessActivity starts, so they are already set when it opens.
                    val viewModel = AccountFlowViewModel.getInstance()
                    viewModel.account.value = mail
                    viewModel.fromSource.value = "complete"
                    ActiveSuccessActivity.start(this@BoundVerifyActivity)
                    this@BoundVerifyActivity.finish()
                }
            }
        })
    }

    override fun initListener() {
        // The button starts disabled in initView and is enabled only by onComplete.
        signinButton.setOnClickListener(this)
        vc_email_code.setOnInputListener(this)
    }

    override fun initView() {
        super.initView()
        toolbar?.let {
            it.setTittle(resources.getString(R.string.login_mail_verify))
            it.setLeftImg(R.drawable.ic_back)
        }
        // startMode is read here, while the other extras are read in initData.
        startMode = intent.getStringExtra("startMode")
        // The !! turns a missing view id into an immediate crash rather than a later null access.
        signinButton = findViewById(R.id.btn_signin)!!
        signinButton.isEnabled = false
        tv_open_mail = findViewById(R.id.tv_open_mail)!!
        tv_email = findViewById(R.id.tv_email)!!
        tv_error_code = findViewById(R.id.tv_error_code)!!
        tv_not_find = findViewById(R.id.tv_not_find)!!
        vc_email_code = findViewById(R.id.vc_email_code)!!
        // The when takes the first flavor check that returns true; any flavor not listed falls
        // back to "a_complete".
        tv_not_find.setOnClickListener {
            // The help guide page depends on the app flavor
            val guideKey = when {
                AppEnvironment.isFlavorW() -> "w_complete"
                AppEnvironment.isFlavorA() -> "a_complete"
                AppEnvironment.isFlavorS() -> "s_complete"
                AppEnvironment.isFlavorH() -> "h_complete"
                AppEnvironment.isFlavorVlk() -> "vlk_complete"
                AppEnvironment.isFlavorF() -> "f_complete"
                AppEnvironment.isFlavorTsc() -> "tsc_complete"
                AppEnvironment.isFlavorJlk() -> "jlk_complete"
                AppEnvironment.isFlavorIvp() -> "ivp_complete"
                AppEnvironment.isFlavorYui() -> "yui_complete"
                AppEnvironment.isFlavorSqc() -> "sqc_complete"
                AppEnvironment.isFlavorWcn() -> "wcn_complete"
                AppEnvironment.isFlavorVdm() -> "vdm_complete"
                AppEnvironment.isFlavorFol() -> "fol_complete"
                AppEnvironment.isFlavorKmv() -> "kmv_complete"
                AppEnvironment.isFlavorNex() -> "nex_complete"
                else -> "a_complete"
            }
            LoginHelpGuideActivity.start(this, guideKey)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 carrying method "re_send" triggers a resend; other results, or a
        // null data intent, are ignored.
        if (requestCode == 1) {
            if (data != null) {
                val method = data.getStringExtra("method")
                if (method == "re_send") {
                    // Clears the half-typed code before requesting a fresh mail and restarting the
                    // 60-second wait.
                    vc_email_code.clearInput()
                    doReSendBind()
                    upDateTime()
                }
            }

        }
    }

    /**
     * Submission starts as soon as the input is complete, without waiting for a button press.
     */
    override fun onComplete(code: String) {
        signinButton.isEnabled = true
        verifyCode = code
        boundActive()
    }

    /**
     * Any edit discards the previous code, hides the error label and disables the button until
     * onComplete fires again. INVISIBLE keeps the label's space in the layout.
     */
    override fun onInput() {
        verifyCode = ""
        tv_error_code.visibility = View.INVISIBLE
        signinButton.isEnabled = false
    }

    // Webmail page for the mail address's domain, or "" if unknown
    private fun judgeMail(): String {
        var emailType = ""
        mail?.let {
            when {
                it.contains("@hotmail.com") -> emailType = "http://www.hotmail.com"
                it.contains("@gmail.com") -> emailType = "http://mail.google.com"
                it.contains("@qq.com") or it.contains("@vip.qq.com") -> emailType = "http://mail.qq.com"
                it.contains("@163.com") -> emailType = "http://mail.163.com"
                it.contains("@sina.com.cn") or it.contains("@sina.com") -> emailType = "http://mail.sina.com.cn"
            }
        }
        return emailType
    }

    /**
     * The timer is created once and is cancelled and started on every call, so a resend restarts
     * it from 60 seconds instead of running a second timer.
     */
    private fun upDateTime() {
        countDownTimer = countDownTimer ?: object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onFinish() {
                // When the wait ends, the text returns to the idle state with a clickable resend
                // link.
                upOpenEmail(false, "")
            }

            override fun onTick(millisUntilFinished: Long) {
                // Seconds are truncated, e.g. 42,700 ms left shows "42".
                val time = (millisUntilFinished / 1000L).toInt()
                upOpenEmail(true, "$time")
            }
        }
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    // While waiting, the resend link shows the countdown and is not clickable
    private fun upOpenEmail(isWait: Boolean, time: String) {
        // Both versions join the open-email phrase and the resend phrase. While waiting,
        // "(seconds)" is appended to the resend phrase, and the same suffixed phrase is passed
        // below as the second target so that it matches this text.
        val allString = if (isWait) {
            (resources.getString(R.string.login_open_email_verify) + "  " + resources.getString(R.string.login_send_email_again) + "(" + time + ")")
        } else {
            (resources.getString(R.string.login_open_email_verify) + "  " + resources.getString(R.string.login_send_email_again))
        }
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tv_open_mail.movementMethod = LinkMovementMethod.getInstance()
        if (isWait) {
            // Four cases follow from two flags: whether the countdown is running and whether
            // judgeMail knows a webmail page. Here null is passed for both span arguments, so
            // neither phrase gets a click handler.
            if (TextUtils.isEmpty(judgeMail())) {
                tv_open_mail.text = SpanUtils.buildSpan(allString, resources.getString(R.string.login_open_email_action),
                        resources.getString(R.string.login_send_email_again) + "(" + time + ")",
                        resources.getColor(R.color.gray_first), resources.getColor(R.color.gray_third),
                        null, null)
            } else {
                // Known domain while waiting: only the open-email phrase gets a handler.
                tv_open_mail.text = SpanUtils.buildSpan(allString,
                        resources.getString(R.string.login_open_email_action),
                        resources.getString(R.string.login_send_email_again) + "(" + time + ")",
                        resources.getColor(R.color.colorPrimary), resources.getColor(R.color.gray_third),
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (widget is TextView) {
                                    // A transparent highlight clears the tap highlight drawn behind the span.
                                    widget.highlightColor = Color.TRANSPARENT
                                }
                                // The URL is looked up again at click time, so it follows the
                                // current mail value.
                                val url = judgeMail()
                                if (!TextUtils.isEmpty(url)) {
                                    val uri = Uri.parse(url)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    startActivity(intent)
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                // Draws with the paint's link colour and no underline, replacing
                                // ClickableSpan's default underline.
                                ds.color = ds.linkColor
                                ds.isUnderlineText = false
                            }
                        }, null)
            }
        } else {
            // Idle with no known domain: only the resend phrase gets a handler.
            if (TextUtils.isEmpty(judgeMail())) {
                tv_open_mail.text = SpanUtils.buildSpan(allString,
                        resources.getString(R.string.login_open_email_action),
                        resources.getString(R.string.login_send_email_again),
                        resources.getColor(R.color.gray_first), resources.getColor(R.color.colorPrimary),
                        null,
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // The countdown restarts before the request, so its ticks replace
                                // this link with the waiting text that cannot be tapped.
                                upDateTime()
                                doReSendBind()
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = ds.linkColor
                                ds.isUnderlineText = false
                            }
                        })
            } else {
                // Idle with a known domain: both phrases get handlers.
                tv_open_mail.text = SpanUtils.buildSpan(allString,
                        resources.getString(R.string.login_open_email_action),
                        resources.getString(R.string.login_send_email_again),
                        resources.getColor(R.color.colorPrimary),
                        resources.getColor(R.color.colorPrimary),
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (widget is TextView) {
                                    widget.highlightColor = Color.TRANSPARENT
                                }
                                val url = judgeMail()
                                if (!TextUtils.isEmpty(url)) {
                                    val uri = Uri.parse(url)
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
                            override fun onClick(widget: View) {
                                if (widget is TextView) {
                                    widget.highlightColor = Color.TRANSPARENT
                                }
                                upDateTime()
                                doReSendBind()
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
     * Asks the server to send the verification mail again with the stored address and password.
     * The outcome is only shown as a toast; callers restart the countdown themselves.
     */
    fun doReSendBind() {
        progressDialogManager.showDialog("LOADING", this)
        UserApiUnit(this).bindEmail(mail, password, object : ApiCallback<Any> {
            override fun onFail(code: Int, s: String?) {
                progressDialogManager.dismissDialog("LOADING", 0)
                ToastUtils.showToast(contentView, s)
            }

            override fun onSuccess(result: Any?) {
                progressDialogManager.dismissDialog("LOADING", 0)
                ToastUtils.show(contentView, R.string.login_send_email_again_success)
            }
        })
    }
}
