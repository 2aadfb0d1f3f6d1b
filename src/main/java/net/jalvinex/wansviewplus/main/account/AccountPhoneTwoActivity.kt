/*
 * Runs the step of a phone account flow where the user enters a code sent to their phone: it shows
 * the number, can request another code, and submits the entered code. All flow state lives in the
 * shared AccountFlowViewModel singleton. This includes the flow type, account, country code,
 * password, code, uid and code-button countdown. The companion fills that state and launches the
 * screen, and the activity reads it and observes its LiveData. The flow type chooses the title,
 * which request sends a code, which request checks it, and where the user goes next.
 */
package net.jalvinex.wansviewplus.main.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityAccountPhoneTwoBinding
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import org.json.JSONObject
import unnamed.ApiCallback
import unnamed.AccountChangeEvent
import unnamed.AppEnvironment
import unnamed.CloudBuyStatusEvent
import org.greenrobot.eventbus.EventBus
import unnamed.LanguageManager
import unnamed.LoadingDialog
import unnamed.ObjectCopier
import unnamed.PasswordChecker
import unnamed.RefreshEvent
import unnamed.SharedPrefs
import unnamed.ToastUtils

class AccountPhoneTwoActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityAccountPhoneTwoBinding
    /**
     * This is the same singleton that startFlow fills before launching, so the values set there
     * are what this screen reads.
     */
    private val flowVM = AccountFlowViewModel.getInstance()
    /**
     * Replaced in initData; the checks below compare it against the literals "signup", "complete",
     * "change_account" and "reset".
     */
    private var startMode = "signup"


    override fun initData() {
        // A null flow type falls back to signup.
        startMode = flowVM.flowType.value ?: "signup"
        // Any unknown mode gets the reset title here. doGetCode and handleSuccess send it down
        // their else branches.
        val title = when (startMode) {
            "signup" -> R.string.login_sign_up
            "complete", "change_account" -> R.string.me_phone_verify
            "reset" -> R.string.login_reset_password_nav
            else -> R.string.login_reset_password_nav
        }
        binding.tvTitle.text = resources.getString(title)
        binding.btnNext.text = resources.getString(title)
        // The countdown starts on entry without this screen requesting a code. The code button's
        // label, colour and enabled state then follow the observers set in initListener.
        flowVM.startTimer()
        updatePhoneText()
        updateNextEnable()
    }

    override fun initListener() {
        // These observers are tied to this activity's lifecycle. Account and country code both
        // redraw the phone line, and the three btnCode values drive the code button.
        flowVM.account.observe(this){ onAccountChanged(it)}
        flowVM.countryCode.observe(this){ onCountryCodeChanged(it)}
        flowVM.verificationCode.observe(this){ onVerificationCodeChanged(it)}
        flowVM.btnCodeText.observe(this){ setCodeButtonText(it)}
        flowVM.btnCodeTextColor.observe(this){ setCodeTextColor(it)}
        flowVM.btnCodeEnable.observe(this){ setCodeEnabled(it)}
    }

    override fun initView() {
        binding.flBack.setOnClickListener { onBackClick(it) }
        binding.btnCode.setOnClickListener { onGetCodeClick(it) }
        binding.btnNext.setOnClickListener { onNextClick(it) }
        binding.etVerificationCode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Writing the view model fires onVerificationCodeChanged through its observer.
                // That method's text comparison stops watcher and observer from calling each other
                // endlessly.
                flowVM.verificationCode.value = editable?.toString()
                updateNextEnable()
            }

        })
    }

    /**
     * A null value is ignored, so the button keeps its previous state.
     */
    private fun setCodeEnabled(enable: Boolean?) {
        enable?.let {
            binding.btnCode.isEnabled = it
        }
    }

    /**
     * One colour tints both the button text and its divider, so they change together.
     */
    private fun setCodeTextColor(color: Int?) {
        color?.let{
            binding.btnCode.setTextColor(it)
            binding.viewCodeDivider.setBackgroundColor(it)
        }
    }

    private fun updateNextEnable() {
        // Any non-empty code enables Next; its length and format are left to the server.
        binding.btnNext.isEnabled = !TextUtils.isEmpty(binding.etVerificationCode.text.toString())
    }

    /**
     * Two paths. The complete and change_account modes verify the phone binding. Every other mode
     * activates the account, but only if the stored password passes PasswordChecker; otherwise the
     * click shows nothing.
     */
    private fun doNext() {
        if (startMode == "complete" || startMode == "change_account") {
            // Phone Bind 验证码验证
            LoadingDialog.show(this)
            flowVM.phoneBindVerify(object : ApiCallback<Any> {
                override fun onFail(code: Int, msg: String) {
                    // Each callback dismisses the loading dialog first, so it is removed on either
                    // outcome.
                    LoadingDialog.dismiss()
                    Toast.makeText(this@AccountPhoneTwoActivity, msg, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(result: Any?) {
                    LoadingDialog.dismiss()
                    handleSuccess()
                }
            })
            return
        }
        if (PasswordChecker.isValid(flowVM.password.value)) {
            LoadingDialog.show(this)
            flowVM.accountActive(object : ApiCallback<Any> {
                override fun onFail(code: Int, msg: String) {
                    LoadingDialog.dismiss()
                    Toast.makeText(this@AccountPhoneTwoActivity, msg, Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(result: Any?) {
                    // UID
                    if (result is ResponseBean<*> && result.result is Map<*, *>) {
                        // result.result (a JSON object, which Gson mapped to a Map) is turned back
                        // into JSON so "uid" can be read. If the key is absent, or the result is not
                        // a ResponseBean holding an object, the uid is left unchanged but success
                        // handling still runs.
                        val dataStr = Gson().toJson(result.result)
                        val json = JSONObject(dataStr)
                        if (json.has("uid")) {
                            val uid = json.getString("uid")
                            // Stored on the shared view model, replacing any earlier uid.
                            flowVM.accountUid = uid
                        }
                    }
                    LoadingDialog.dismiss()

                    handleSuccess()
                }
            })
        }
    }

    /**
     * Routes the user after a successful verification, again by startMode.
     */
    private fun handleSuccess() {
        ToastUtils.show(R.string.common_success)
        when (startMode) {
            "signup" -> {
                // For signup, the default brand goes to ActiveSuccessActivity with fromSource
                // marked "signup". Other brands go straight to sign-in with isSwitch cleared.
                if(AppEnvironment.isDefaultBrand()){
                    flowVM.fromSource.value = "signup"
                    ActiveSuccessActivity.start(this)
                }else{
                    flowVM.isSwitch.value = false
                    SigninActivity.start(this)
                }
            }
            "complete" -> {
                // Posts a cloud buy status event (false, type 1) and a refresh event, then opens
                // Home on its "device" tab.
                EventBus.getDefault().post(CloudBuyStatusEvent(false).apply {
                    type = 1
                })
                EventBus.getDefault().post(RefreshEvent())
                HomeActivity.start(this, "device")
            }
            "change_account" -> {
                // The account is the phone as a phone account keeps it: the country code padded to
                // four digits, then the number, e.g. "86" and "13800000000" give "008613800000000".
                EventBus.getDefault().post(AccountChangeEvent((flowVM.countryCode.value?.let { ObjectCopier.formatCountryCode(it) } ?: "") + flowVM.account.value.toString(),false))
                // Closes this screen so the one below receives the posted AccountChangeEvent.
                finish()
            }
            else -> {
                // Reset and any unknown mode land here. The account is saved to SharedPrefs only
                // for the default brand.
                if(AppEnvironment.isDefaultBrand()){
                    SharedPrefs.setAccount(this, flowVM.account.value)
                }
                flowVM.isSwitch.value = false
                SigninActivity.start(this)
            }
        }
    }

    private fun onAccountChanged(value: String?) {
        updatePhoneText()
    }

    private fun onCountryCodeChanged(value: String?) {
        updatePhoneText()
    }

    private fun onVerificationCodeChanged(value: String?) {
        // Only writes when the text differs, which keeps the cursor and breaks the
        // watcher/observer loop.
        if (binding.etVerificationCode.text.toString() != value) {
            binding.etVerificationCode.setText(value)
        }
        updateNextEnable()
    }

    private fun updatePhoneText() {
        // Missing values become empty. For example, "86" and "13800000000" show "+86 13800000000",
        // and with both null the line reads "+ ". The field is named tvEmail but shows the phone.
        val cc = flowVM.countryCode.value ?: ""
        val phone = flowVM.account.value ?: ""
        binding.tvEmail.text = "+$cc $phone"
    }

    private fun setCodeButtonText(text: String?){
        binding.btnCode.text = text
    }

    private fun onGetCodeClick(view: View) {
        doGetCode()
    }


    // 按流程类型请求发送验证码
    private fun doGetCode() {
        // Shared by every mode. The timer restarts only after the server accepts the request; a
        // failure leaves the button as it was.
        val codeCallback = object : ApiCallback<Any> {
            override fun onFail(code: Int, msg: String) {
                LoadingDialog.dismiss()
                Toast.makeText(this@AccountPhoneTwoActivity, msg, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(result: Any?) {
                LoadingDialog.dismiss()
                flowVM.startTimer()
            }
        }
        LoadingDialog.show(this)
        // Complete and change_account both use phoneBindReq, signup uses registerPhone, and reset
        // uses reset.
        when (startMode) {
            "signup" -> {
                // 重发验证码
                flowVM.registerPhone(codeCallback)
            }
            "complete" -> {
                // complete 流程：重发验证码
                flowVM.phoneBindReq(codeCallback)
            }
            "reset" -> {
                // reset模式：重发验证码接口
                flowVM.reset(codeCallback)
            }
            "change_account" -> {
                // change_account模式：phoneBindReq流程
                flowVM.phoneBindReq(codeCallback)
            }

            else -> {
                // Unknown modes send no request and only restart the countdown.
                LoadingDialog.dismiss()
                flowVM.startTimer()
            }
        }
    }

    private fun onNextClick(view: View) {
        doNext()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun enableSwipeBack(): Boolean {
        return false
    }

    override fun hasTittle(): Boolean {
        return false
    }

    /**
     * binding is lateinit and is first assigned here; any use of it before this call throws.
     */
    override fun setContentView(inflater: LayoutInflater): View? {
        binding = ActivityAccountPhoneTwoBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Android calls this two-argument overload only for activities declared with persistableMode
     * persistAcrossReboots. attachBaseContext and onConfigurationChanged also apply the language.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        LanguageManager.autoSelectLanguage(this)
    }

    companion object {
        @JvmStatic
        fun start(
        activity: Activity, flowType: String, account: String?, password: String?, country: String?,
        countryCode: String?, locale: String?, continent: String?
    ) {
            // Posts to the main looper, so callers need not be on the UI thread. The view model is
            // filled inside the post, just before launch.
            launchOnMainThread(activity, flowType, account, password, country, countryCode, locale, continent)
        }

        /**
         * Overwrites all seven fields, nulls included, so these values never carry over from an
         * earlier flow. The verification code and uid are not reset here.
         */
        fun startFlow(
            flowType: String,
            account: String?,
            password: String?,
            country: String?,
            countryCode: String?,
            locale: String?,
            continent: String?,
            activity: Activity
        ) {
            val viewModel = AccountFlowViewModel.getInstance()
            with(viewModel) {
                this.flowType.value = flowType
                this.account.value = account
                this.password.value = password
                this.country.value = country
                this.countryCode.value = countryCode
                this.locale.value = locale
                this.continent.value = continent
            }
            launch(activity)
        }

        @JvmStatic
        fun start(activity: Activity) {
            // Launches without touching the view model, so it reuses whatever flow state is
            // already there.
            launch(activity)
        }

        fun launch(activity: Activity) {
            val intent = Intent(activity, AccountPhoneTwoActivity::class.java)
            // Request code 2 is what the calling activity receives in onActivityResult.
            activity.startActivityForResult(intent, 2)

        }

        fun launchOnMainThread(
            activity: Activity, flowType: String, account: String?, password: String?, country: String?,
            countryCode: String?, locale: String?, continent: String?
        ) {
            // Posting defers startFlow to a later turn of the main loop, even when called from the
            // main thread.
            Handler(Looper.getMainLooper()).post {
                startFlow(flowType, account, password, country, countryCode, locale, continent, activity)
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context so resources resolve in the chosen language before any view is
        // inflated.
        super.attachBaseContext(LanguageManager.createLocalizedContext(newBase))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the language, since a configuration change can reset the locale.
        LanguageManager.autoSelectLanguage(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown on the shared view model, which would otherwise outlive this screen.
        flowVM.cancelTimer()
    }

}
