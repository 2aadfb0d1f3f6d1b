/*
 * Runs the sign-in screen: a panel of sign-in choices that fades into an account/password form,
 * plus WeChat, Google and LINE sign-in. Launch parameters arrive through the shared
 * AccountFlowViewModel singleton, filled by the companion starters, or through Intent extras;
 * initData(Intent) copies them into fields, clears the singleton and pre-fills the account,
 * country and a remembered password. Typed input goes into SigninViewModel LiveData, whose
 * observers recolor the sign-in button. Password sign-in reports back through uiCallback, and
 * third-party sign-in through the signInState observer. Each third-party path is gated on privacy
 * agreement, and country choices return through onActivityResult.
 */
package net.jalvinex.wansviewplus.main.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import net.jalvinex.network2.model.bean.CountryCodesBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySigninBinding
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel
import net.jalvinex.wansviewplus.main.account.viewmodel.SignInState
import net.jalvinex.wansviewplus.main.account.viewmodel.SigninViewModel
import net.jalvinex.wansviewplus.main.account.viewmodel.ThirdStartResultLifecycleObserver
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.main.mine.AgreementActivity
import net.jalvinex.wansviewplus.main.mine.TermsActivity
import net.jalvinex.wansviewplus.main.mine.bind.BoundEmailActivity
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppEnvironment
import unnamed.ConfigurableDialog
import unnamed.CountryPickerDialog
import unnamed.DebugLog
import unnamed.DialogRegistry
import org.greenrobot.eventbus.EventBus
import com.linecorp.linesdk.Scope
import unnamed.LoadingDialog
import unnamed.LoginEvent
import unnamed.MoreDialog
import unnamed.ObjectCopier
import unnamed.PasswordChecker
import unnamed.SettingResult
import unnamed.SharedPrefs
import unnamed.SpanUtils
import unnamed.SplashImages
import unnamed.ToastUtils
import unnamed.WeChatHelper
import unnamed.hide
import unnamed.show

/**
 * Hosts the sign-in UI; layout comes from view binding in setContentView, and the title bar is
 * turned off while the screen runs full screen.
 */
class SigninActivity : BaseTittleActivity() {
    private val mViewModel: SigninViewModel by viewModels()

    /**
     * Account resolved in initData from the flow singleton, an Intent extra or AccountManager;
     * used to pre-fill the form and look up stored account info.
     */
    private var account: String? = null
    /**
     * Text shown in the force dialog; an empty value makes showDialog fall back to the common
     * error string.
     */
    private var detail: String = ""
    /**
     * Process-wide handoff object: the starters write into it before launching, and initData reads
     * it once and then resets it, so a later plain launch does not reuse a stale account.
     */
    private val flowVM = AccountFlowViewModel.getInstance()
    /**
     * When true, initData focuses the user name field and returns early, skipping account
     * pre-fill, country setup and the force dialog.
     */
    private var isSwitch = false
    /**
     * When true at the end of initData, the force dialog is shown.
     */
    private var isForce = false
    private lateinit var mDataBinding: ActivitySigninBinding
    /**
     * Built on first use by showChooseLocateDialog and reused after that; onActivityResult pushes
     * a picked country into it while it is showing.
     */
    private var chooseLocaleDialog: CountryPickerDialog? = null
    private var forceDialog: ConfigurableDialog? = null
    private var agreeDialog: ConfigurableDialog? = null
    /**
     * Assigned in initData(), so more() must not run before initData has run.
     */
    private lateinit var signInMoreDialog: MoreDialog

    companion object {
        /**
         * Writes account and isSwitch into the singleton rather than into Intent extras; initData
         * later reads both and clears them. LiveData setValue requires the main thread, so callers
         * on other threads should use startWithAccountDelayed.
         */
        fun startWithAccount(account: String?, isSwitch: Boolean, context: Context) {
            AccountFlowViewModel.getInstance().run {
                this.account.value = account
                this.isSwitch.value = isSwitch
            }
            context.startActivity(Intent(context, SigninActivity::class.java))
        }

        /**
         * Launches without touching the flow singleton, so initData uses whatever the singleton
         * still holds, or falls back to AccountManager's current account.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SigninActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, account: String?, isSwitch: Boolean) {
            startWithAccount(account, isSwitch, context)
        }

        /**
         * Posts the launch to the main looper so the LiveData writes in startWithAccount happen on
         * the main thread, after the current message has finished.
         */
        fun startWithAccountDelayed(context: Context, account: String?, isSwitch: Boolean) {
            Handler(Looper.getMainLooper())
                .post {
                    startWithAccount(account, isSwitch, context)
                }
        }
    }

    override fun setContentView(layoutInflater: LayoutInflater): View {
        mDataBinding = ActivitySigninBinding.inflate(layoutInflater)
        return mDataBinding.root
    }

    override fun hasTittle() = false

    override fun showFullScreen() = true

    /**
     * Starts with the choice panel visible and the form hidden; the password row is shown only
     * when password login is enabled in AppEnvironment.
     */
    override fun initView() {
        super.initView()
        mDataBinding.ivBack.show()
        setBackgroundScaleType(ImageView.ScaleType.CENTER_CROP)
        mDataBinding.ivBack.setOnClickListener { signBack() }
        // Back has two levels: from the form it returns to the choice panel through signBack, and
        // from the choice panel it closes the activity.
        onBackPressedDispatcher.addCallback {
            if (mDataBinding.flSignInChoose.visibility == View.VISIBLE) {
                finish()
            } else {
                signBack()
            }
        }

        mDataBinding.nsvSignIn.hide()
        mDataBinding.flSignInChoose.show()
        if (AppEnvironment.isPasswordLoginEnabled()) {
            mDataBinding.llPassword.show()
        } else {
            mDataBinding.llPassword.hide()
        }

        // Fade from the login choice panel to the account/password form
        mDataBinding.layoutSignChoose.btnSignIn.setOnClickListener {
            // Both fades run for 300 ms together; the choice panel is hidden only in
            // withEndAction, so it stays laid out until its fade has finished.
            mDataBinding.nsvSignIn.apply {
                alpha = 0f
                show()
                animate().alpha(1f).setDuration(300).start()
            }
            mDataBinding.flSignInChoose.apply {
                animate()
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction {
                this.hide() }.start()
            }
            // On the form the background switches to the SplashImages resource aligned at the top,
            // or is removed entirely; signBack restores it.
            if (AppEnvironment.isBackgroundImageEnabled()) {
                setBackgroundRes(SplashImages().backgroundRes(), ImageView.ScaleType.FIT_START)
            } else {
                setBackgroundBgGone()
            }
        }
        mDataBinding.layoutSignChoose.btnSignUp.setOnClickListener { signUp() }
        mDataBinding.tvSignUp.setOnClickListener { signUp() }
        mDataBinding.btnSignIn.setOnClickListener { mViewModel.signIn() }
        mDataBinding.tvForgotPassword.setOnClickListener { forgetPassword() }
        mDataBinding.tvMore.setOnClickListener { more() }
        mDataBinding.layoutSignChoose.ivLine.setOnClickListener { lineSignin() }
        mDataBinding.layoutSignChoose.ivWeChat.setOnClickListener { wxSignIn() }
        // 华为机型不提供google登录
        mDataBinding.layoutSignChoose.ivGoogle.setOnClickListener { googleSignIn() }
        // Only presses by the user reach the view model. Programmatic setChecked calls in initData
        // and the agree dialog are filtered out by isPressed, and those calls set isChoose
        // themselves where needed.
        mDataBinding.cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                mViewModel.isChoose.value = isChecked
            }
        }
        // Each edit copies the whole field text into the view model; the observers set up in
        // initData then recompute the button color.
        mDataBinding.editTextUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mViewModel.account.let {
                    it.value = mDataBinding.editTextUserName.text.toString()
                }
            }
        })
        mDataBinding.editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mViewModel.password.let {
                    it.value = mDataBinding.editTextPassword.text.toString() }
            }
        })
        // Dispatches the view model's result type: BooleanValue shows or hides the loading dialog,
        // ObjectValue means sign-in succeeded, and StringValue carries a message. Every other
        // branch ends with the loading dialog dismissed.
        mViewModel.uiCallback.observe(this) { vn: SettingResult ->
            when (vn) {
                is SettingResult.BooleanValue -> {
                    if (vn.enabled) {
                        LoadingDialog.show(this)
                    } else {
                        LoadingDialog.dismiss()
                    }
                }

                is SettingResult.ObjectValue -> {
                    onUICallbackSuccess(vn.value)
                    LoadingDialog.dismiss()
                }

                is SettingResult.StringValue -> {
                    // showMessage returns true for every input, so the message always goes through
                    // its routing by length.
                    if (!showMessage(vn.text)) {
                        Toast.makeText(this, vn.text, Toast.LENGTH_SHORT).show()
                    }
                    LoadingDialog.dismiss()
                }

                is SettingResult.IntLongValue -> {
                    // Only code 1503 turns the sign-in button gray; any other count just dismisses
                    // loading.
                    if (vn.count == 1503) {
                        mDataBinding.btnSignIn.setBackgroundResource(R.drawable.shape_gray_fill)
                    }
                    LoadingDialog.dismiss()
                }

                else -> {
                    LoadingDialog.dismiss()
                }
            }
        }
    }

    /**
     * Third-party sign-in outcome handler. It always dismisses the "LOADING" dialog first, then
     * COMPLETE_PHONE opens BoundEmailActivity, NO_ACCOUNT asks for a country so an account can be
     * created, and SUCCESS commits autofill and opens HomeActivity. Any other state only dismisses
     * the dialog.
     */
    private val signInState = Observer<SignInState> {
        DialogRegistry.getInstance().dismissDialog("LOADING", 1)
        when (it) {
            SignInState.COMPLETE_PHONE -> BoundEmailActivity.start(
                this@SigninActivity,
                true
            )

            SignInState.NO_ACCOUNT -> showChooseLocateDialog()
            SignInState.SUCCESS -> {
                commitAutofill()
                startActivity(Intent(this@SigninActivity, HomeActivity::class.java))
            }

            else -> {}
        }
    }

    /**
     * Picking a country shows loading and retries fastSignIn with that country's locale and
     * continent. "More countries" opens CountryCodeActivity with the search text, and its result
     * is fed back into this dialog in onActivityResult.
     */
    private fun showChooseLocateDialog() {
        if (chooseLocaleDialog == null) {
            chooseLocaleDialog = CountryPickerDialog(this, mViewModel.googleEmail).apply {
                this.setCallback(object : CountryPickerDialog.Callback {
                    override fun onCountryPicked(country: CountryCodesBean) {
                        DialogRegistry.getInstance().showDialog("LOADING", this@SigninActivity)
                        mViewModel.fastSignIn(this@SigninActivity, country.locale, country.continent)
                    }

                    override fun onMoreCountries(searchText: String) {
                        CountryCodeActivity.start(
                            this@SigninActivity, searchText,
                            false
                        )
                    }
                })
            }
        }
        chooseLocaleDialog!!.show()
    }

    /**
     * Mirror of the forward transition: the form fades out and hides after 300 ms while the choice
     * panel fades in. The panel background is made visible again and reset to the waiting page
     * image when background images are enabled.
     */
    private fun signBack() {
        mDataBinding.nsvSignIn.hide()
        mDataBinding.flSignInChoose.apply {
            alpha = 0f
            show()
            animate().alpha(1f).setDuration(300).start()
        }
        mDataBinding.nsvSignIn.apply {
            animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction {
            this.hide() }.start()
        }
        setBackgroundBgVisible()
        if (AppEnvironment.isBackgroundImageEnabled()){
            setBackgroundRes(R.drawable.ic_waiting_page_image, ImageView.ScaleType.CENTER_CROP)
        }
    }

    fun more() {
        signInMoreDialog.show()
    }

    fun signUp(){
        startActivity(Intent(this, SignupActivity::class.java))
    }

    private val dialogClickListener = View.OnClickListener { v: View ->
        if (v.id == R.id.btn_ok) {
            forceDialog?.dismiss()
        }
    }

    /**
     * The detail text is read only when the dialog is first built, so a later change to detail is
     * not reflected in an existing dialog. The isShowing check keeps show from being called twice.
     */
    private fun showDialog() {
        if (forceDialog == null) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_force_logout, null)
            val tvDetail = contentView.findViewById<TextView>(R.id.tv_detail)!!
            if (TextUtils.isEmpty(detail)) {
                tvDetail.setText(R.string.common_error)
            } else {
                tvDetail.text = detail
            }
            forceDialog = ConfigurableDialog.Builder(this).setCancelable(true).setContentView2(contentView)
                .setWidth(327)
                .setClickListener(R.id.btn_ok, dialogClickListener).create()
        }
        if (forceDialog != null && !forceDialog!!.isShowing) {
            forceDialog!!.show()
        }
    }

    /**
     * Final step of password sign-in: the remember-password choice is stored before leaving,
     * autofill is committed so the system can offer to save the credentials, HomeActivity opens
     * and this screen finishes.
     */
    private fun onUICallbackSuccess(o: Any?) {
        saveRememberPasswordState()
        commitAutofill()
        startActivity(Intent(this@SigninActivity, HomeActivity::class.java))
        finish()
    }

    /*登录页 关于隐私政策tip显示改变*/
    private fun initUserPrimary() {
        // LinkMovementMethod is required for the ClickableSpans in the text to receive taps. The
        // first span opens TermsActivity and the second opens AgreementActivity.
        mDataBinding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvTerms.text = SpanUtils.buildAgreementText(
            getString(R.string.login_agreement_reading_tips),
            getString(R.string.login_agreement_tap_string),
            getString(R.string.me_about_privacy_policy),
            ContextCompat.getColor(this, R.color.colorPrimary),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A transparent highlight removes the tap highlight left over the link after a
                    // click.
                    if (widget is TextView) {
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    TermsActivity.start(this@SigninActivity, false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Keeps the link color but drops the underline.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去掉字体下的下划线
                }
            },
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (widget is TextView) {
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    AgreementActivity.start(this@SigninActivity, false)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false //去掉字体下的下划线
                }
            })
    }

    /**
     * Registers this activity with EventBus so getWxUnionid receives WeChat results; onDestroy
     * unregisters it.
     */
    override fun initData() {
        EventBus.getDefault().register(this)

        // The observer is built from this activity's result registry and added to the lifecycle so
        // it can register its launchers before the activity starts.
        mViewModel.thirdStartResultLifecycleObserver = ThirdStartResultLifecycleObserver(this.activityResultRegistry)
        lifecycle.addObserver(mViewModel.thirdStartResultLifecycleObserver)

        // Only the diagnose item is wired up; it opens DiagnosedActivity.
        signInMoreDialog = MoreDialog(this).apply {
            setItemText(getString(R.string.login_diagnose))
            setCallback(object : MoreDialog.Callback {
                override fun onFirst() {
                    return
                }

                override fun onSecond() {
                    return
                }

                override fun onDiagnose() {
                    diagnose()
                }

            })
        }

        //初始化绑定用户隐私协议的TextView
        initUserPrimary()
        // These three observers apply the same rule: the button turns blue only when account and
        // password are both non-empty and the agreement is accepted. For example, account "a" with
        // an empty password stays gray.
        mViewModel.account.observe(this) { s: String? ->
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mViewModel.password.value)
                && mViewModel.isRadioChoose()) {
                mDataBinding.btnSignIn.setBackgroundResource(R.drawable.shape_blue_fill)
            } else {
                mDataBinding.btnSignIn.setBackgroundResource(R.drawable.shape_gray_fill)
            }
        }
        mViewModel.password.observe(this) { s: String? ->
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mViewModel.account.value)
                && mViewModel.isRadioChoose()) {
                mDataBinding.btnSignIn.setBackgroundResource(R.drawable.shape_blue_fill)
            } else {
                mDataBinding.btnSignIn.setBackgroundResource(R.drawable.shape_gray_fill)
            }
        }
        mViewModel.isChoose.observe(this) { b: Boolean ->
            if (b && !TextUtils.isEmpty(mViewModel.password.value)
                && !TextUtils.isEmpty(mViewModel.account.value)) {
                mDataBinding.btnSignIn.setBackgroundResource(R.drawable.shape_blue_fill)
            } else {
                mDataBinding.btnSignIn.setBackgroundResource(R.drawable.shape_gray_fill)
            }
        }
        // Either half of the country label may change alone, so both observers rebuild the full
        // "name   +code" text from the current values.
        mViewModel.countryCode.observe(this) {
            mDataBinding.metChooseCountry.setText(
                mViewModel.country.value.toString() + "   +" + mViewModel.countryCode.value)
        }
        mViewModel.country.observe(this) {
            mDataBinding.metChooseCountry.setText(
                mViewModel.country.value.toString() + "   +" + mViewModel.countryCode.value)
        }
        mViewModel.accountErrorMsg.observe(this) { s: String? ->
            mDataBinding.editTextUserName.error = s
        }
        mViewModel.signType.value = 1
        // When the check is skipped only the config flag decides. Otherwise WeChat must also be
        // installed, so a device without it never shows the WeChat button.
        mViewModel.isSupportWx.value = if(AppEnvironment.isWxCheckSkipped()){
            AppEnvironment.isWxLoginEnabled()
        }else{
            AppEnvironment.isWxLoginEnabled() && WeChatHelper.isWxInstalled(this)
        }
        mDataBinding.metChooseCountry.setOnClickListener { v: View ->
            chooseCode()
        }
        initData(intent)
    }

    /**
     * Receives the WeChat result on the main thread. The union id is used as both thirdId and
     * thirdToken; a null unionId throws at the !! before anything else is set. The signInState
     * observer is attached only if none is active, so repeated attempts do not register it twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getWxUnionid(event: LoginEvent) {
        mViewModel.run {
            thirdType = "weixin"
            thirdId = event.unionId!!
            thirdToken = event.unionId?:""
            googleEmail = ""
            DialogRegistry.getInstance().showDialog("LOADING", this@SigninActivity)
            if (!mViewModel.signInState.hasActiveObservers()) {
                mViewModel.signInState.observe(this@SigninActivity, this@SigninActivity.signInState)
            }
            fastSignIn(this@SigninActivity)
        }
    }

    override fun getTopBg() = R.drawable.ic_waiting_page_image

    /**
     * Runs from initData() and again from onNewIntent, so every launch re-resolves the account,
     * country and dialogs.
     */
    private fun initData(intent: Intent?) {
        // Intent extras take priority: when "account" or "isSwitch" is present, all four values
        // are copied into the singleton first, and then read back below.
        val comeFromFlow = (intent?.hasExtra("account") == true || intent?.hasExtra("isSwitch") == true)
        if (comeFromFlow) {
            flowVM.run {
                isSwitch.value = intent!!.getBooleanExtra("isSwitch", false)
                account.value = intent!!.getStringExtra("account")
                detail.value = intent!!.getStringExtra("detail")?:""
                isForce.value = intent!!.getBooleanExtra("isForce", false)
            }
        }

        isSwitch = flowVM.isSwitch.value?:false
        account = flowVM.account.value
        detail = flowVM.detail.value?:""
        isForce = flowVM.isForce.value?:false
        // Resets the singleton straight after reading it, so these launch parameters are used only
        // once.
        flowVM.run {
            isSwitch.value = false
            account.value = null
            detail.value = ""
            isForce.value = false
        }
        mDataBinding.layoutSignChoose.ivLine.setBackgroundResource(getLineIcon())
        // Visibility of the LINE and WeChat buttons follows the view model flags, and the Google
        // button is hidden whenever isHuawei is true.
        if (mViewModel.isSupportLine.value == true) {
            mDataBinding.layoutSignChoose.ivLine.show()
        } else {
            mDataBinding.layoutSignChoose.ivLine.hide()
        }
        if (mViewModel.isSupportWx.value == true) {
            mDataBinding.layoutSignChoose.ivWeChat.show()
        } else {
            mDataBinding.layoutSignChoose.ivWeChat.hide()
        }
        if (mViewModel.isHuawei.value == true) {
            mDataBinding.layoutSignChoose.ivGoogle.hide()
        } else {
            mDataBinding.layoutSignChoose.ivGoogle.show()
        }
        if (mViewModel.needCheckPrivacy()) {
            mDataBinding.llPrivacy.show()
        } else {
            mDataBinding.llPrivacy.hide()
        }
        mDataBinding.cbAgree.isChecked = mViewModel.isRadioChoose()

        // Switching accounts starts from an empty form focused on the user name, with no pre-fill.
        if (isSwitch) {
            mDataBinding.editTextUserName.requestFocus()
            return
        }
        // The singleton's country values win over the Intent extras, field by field.
        val country = flowVM.country.value?:intent?.getStringExtra("country")
        val countryCode = flowVM.countryCode.value?:intent?.getStringExtra("countryCode")
        val continent = flowVM.continent.value?:intent?.getStringExtra("continent")
        val locale = flowVM.locale.value?:intent?.getStringExtra("locale")

        // With no account given, the current stored account is used. A phone account gets the
        // country's phonePrefix prepended unless it already starts with it, so account lookups
        // below use the prefixed form.
        if (TextUtils.isEmpty(account)) {
            account = AccountManager.getCurrentAccount()
        } else if (PasswordChecker.isPhoneAccount(account)&& countryCode!=null) {
            if (!account!!.startsWith(ObjectCopier.phonePrefix(countryCode))) {
                account = ObjectCopier.phonePrefix(countryCode) + account
            }
        }
        // A known account moves focus to the password field, and setFloatingLabelAlpha(false)
        // keeps the floating label shown while the field is filled.
        if (account != null) {
            mDataBinding.editTextPassword.requestFocus()
            mDataBinding.editTextUserName.setFloatingLabelAlpha(false)//阻止EditText的hint消失
            if (PasswordChecker.isPhoneAccount(account)) {
                // For a phone account, the first four characters are dropped for display and for
                // the view model; hidden accounts are left out of the field entirely.
                mViewModel.account.value = account!!.substring(4)
                mDataBinding.editTextUserName.setText(account!!.substring(4))
            } else if (!PasswordChecker.isHiddenAccount(account)) {
                mViewModel.account.value = account
                mDataBinding.editTextUserName.setText(account)
            }

            // Stored account info supplies the region, which is mapped to a country and posted to
            // the view model. postValue delivers later on the main thread, so the setText just
            // below may still read the old values; the country observers then rewrite the label
            // once the posted values arrive.
            val accountEntity = AccountManager.getAccountInfo(account!!)
            if (accountEntity != null) {
                val countryCodesBean = SharedMethod.findCountryCode(
                    this, accountEntity.region?:""
                )
                mViewModel.apply {
                    this.locale.postValue(countryCodesBean?.locale)
                    this.country.postValue(countryCodesBean?.getCountryName())
                    this.countryCode.postValue(countryCodesBean?.code)
                    this.continent.postValue(countryCodesBean?.continent)
                }
                mDataBinding.metChooseCountry.setText(
                    mViewModel.country.value.toString() + "   +" + mViewModel.countryCode.value)
                // The remember flag is keyed by the view model's account, which for phone accounts
                // is the shortened form, the same key that saveRememberPasswordState writes.
                if (isRememberPasswordEnabled(mViewModel.account.value?:account!!)) {
                    mDataBinding.cbRememberPassword.isChecked = true
                    val pwd = accountEntity.password
                    if (!TextUtils.isEmpty(pwd)) {
                        mViewModel.password.value = pwd
                        mDataBinding.editTextPassword.setText(pwd)
                        mDataBinding.editTextPassword.setSelection(pwd!!.length)
                    }
                    mViewModel.isChoose.value = true
                    mDataBinding.cbAgree.isChecked = true
                }
            }
        }
        // These posts come after the ones from the stored account. When both run, the posted
        // values that LiveData delivers are the later ones, so an explicit country from the flow
        // or Intent replaces the stored region.
        if(!TextUtils.isEmpty(country)){
            mViewModel.apply {
                this.country.postValue(country)
                this.countryCode.postValue(countryCode)
                this.continent.postValue(continent)
                this.locale.postValue(locale)
            }
        }
        if (isForce) {
            showDialog()
        }
    }

    /**
     * A new launch of an existing instance reruns initData with the new Intent; onCreate-time
     * setup such as listeners and observers is not repeated.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        DebugLog.error(TAG, "onNewIntent")
        initData(intent)
    }

    /**
     * AutofillManager exists only from API 26, so older devices skip the commit.
     */
    private fun commitAutofill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.getSystemService(AutofillManager::class.java)?.commit()
        }
    }

    /**
     * Cleanup pairs with setup: EventBus registration from initData(), the signInState observer
     * added by third-party flows, and a force dialog still showing, which would otherwise stay
     * attached to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mViewModel.signInState.removeObserver(signInState)
        if (forceDialog!= null && forceDialog?.isShowing == true){
            forceDialog?.dismiss()
        }
    }

    private fun isRememberPasswordEnabled(account: String): Boolean {
        return SharedPrefs.isRememberPassword(this, account)
    }

    /**
     * Nothing is stored when the view model's account is null.
     */
    private fun saveRememberPasswordState() {
        mViewModel.account.value?.let {
            SharedPrefs.setRememberPassword(
                this@SigninActivity,
                it,
                mDataBinding.cbRememberPassword.isChecked
            )
        }
    }

    fun forgetPassword() {
        startActivity(Intent(this, ForgotPasswordActivity::class.java))
    }

    fun chooseCode() {
        CountryCodeActivity.start(
            this, mViewModel.countryCode.value,
            false
        )
    }

    fun diagnose() {
        DiagnosedActivity.start(this, 0, "", "")
    }

    fun getLineIcon(): Int {
        return SplashImages().lineIconRes()
    }

    /**
     * Routes a message by length: over 50 characters it becomes a toast anchored to the user name
     * field; otherwise it becomes an error on the password field. For example, a 60-character
     * message gives a toast and a 30-character one gives a field error. A null message shows
     * nothing.
     */
    private fun showMessage(msg: String?): Boolean {
        val checked = msg ?: return true
        if (checked.length > 50) {
            ToastUtils.show(mDataBinding.editTextUserName, msg)
        } else {
            mDataBinding.editTextPassword.error = msg
        }
        return true
    }

    /**
     * Built once on first need and reused. OK and quit share dialogAgreeClickListener, which tells
     * them apart by view id.
     */
    private fun showAgreeDialog() {
        if (agreeDialog == null) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_agree_privacy, null)
            val tvTips = contentView.findViewById<TextView>(R.id.tv_agree_tips)!!
            tvTips.movementMethod = LinkMovementMethod.getInstance()
            tvTips.text = SpanUtils.buildAgreementText(getString(R.string.dialog_agreement_privacy_tips),
                    getString(R.string.login_agreement_tap_string),
                    getString(R.string.me_about_privacy_policy),
                    ContextCompat.getColor(this, R.color.colorPrimary),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (widget is TextView) {
                                widget.highlightColor = Color.TRANSPARENT
                            }
                            TermsActivity.start(this@SigninActivity, false)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false //去掉字体下的下划线
                        }
                    },
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (widget is TextView) {
                                widget.highlightColor = Color.TRANSPARENT
                            }
                            AgreementActivity.start(this@SigninActivity, false)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false //去掉字体下的下划线
                        }
                    })
            agreeDialog = ConfigurableDialog.Builder(this).setCancelable(true).setContentView2(contentView)
                    .setWidth(327)
                    .setClickListener(R.id.btn_ok, dialogAgreeClickListener)
                    .setClickListener(R.id.btn_quit, dialogAgreeClickListener).create()
        }
        if (agreeDialog != null && !agreeDialog!!.isShowing) {
            agreeDialog!!.show()
        }
    }

    /**
     * Remembers which third-party login was interrupted by the agreement dialog, so OK can resume
     * it.
     */
    private var loginType = "weixin"
    /**
     * OK accepts the agreement in both the view model and the checkbox before calling the stored
     * sign-in method again; that call now passes the privacy gate because isChoose is true.
     */
    private val dialogAgreeClickListener = View.OnClickListener { v: View ->
        if (v.id == R.id.btn_ok) {
            mViewModel.isChoose.value = true
            mDataBinding.cbAgree.isChecked = true
            if (loginType == "weixin") {
                wxSignIn()
            } else if (loginType == "google") {
                googleSignIn()
            } else if (loginType == "line") {
                lineSignin()
            }
            agreeDialog?.dismiss()
        } else {
            agreeDialog?.dismiss()
        }
    }

    /**
     * The gate blocks only when isChoose is exactly false; a null isChoose lets the login proceed.
     * The WeChat result arrives later through getWxUnionid.
     */
    fun wxSignIn() {
        if (mViewModel.needCheckPrivacy() && mViewModel.isChoose.value == false) {
            loginType = "weixin"
            showAgreeDialog()
            return
        }
        WeChatHelper.startWxLogin(this)
    }

    /**
     * After the gate, the view model starts Google sign-in. Loading is shown and signInState is
     * observed, so the outcome reaches the signInState handler.
     */
    private fun googleSignIn() {
        if (mViewModel.needCheckPrivacy() && mViewModel.isChoose.value == false) {
            loginType = "google"
            showAgreeDialog()
            return
        }
        mViewModel.googleSignIn(this)
        DialogRegistry.getInstance().showDialog("LOADING", this)
        if (!mViewModel.signInState.hasActiveObservers()) {
            mViewModel.signInState.observe(this, signInState)
        }
    }

    /**
     * After the gate, the LINE login screen opens with only the PROFILE scope requested; its
     * result goes to onLineLoginResult.
     */
    fun lineSignin() {
        if (mViewModel.needCheckPrivacy() && mViewModel.isChoose.value == false) {
            loginType = "line"
            showAgreeDialog()
            return
        }
        val loginIntent = LineLoginApi.getLoginIntent(
            MainApplication.getApplication(), "",  // channelID
            LineAuthenticationParams.Builder()
                .scopes(listOf(Scope.PROFILE)) //LINE进我们的APP，需要用户授权哪些scope(权限)，用户登陆后返回的token就有哪些权限
                .nonce(null)
                .botPrompt(null)
                .uiLocale(null).build()
        )
        intentActivityResultLauncher.launch(loginIntent)
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val intentActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onLineLoginResult(result) }

    /**
     * Only RESULT_OK with a SUCCESS response continues sign-in. Cancel and other errors are only
     * logged, and any other result code is ignored.
     */
    private fun onLineLoginResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val loginResult = LineLoginApi.getLoginResultFromIntent(result.data)
                when (loginResult.responseCode) {
                    LineApiResponseCode.SUCCESS -> {
                        val accessToken = loginResult.lineCredential?.accessToken?.tokenString
                        val lineId = loginResult.lineProfile?.userId
                        val displayName = loginResult.lineProfile?.displayName
                        DebugLog.error(
                            TAG,
                            "LINE Login accountToken:$accessToken    id:$lineId    displayName:$displayName"
                        )

                        // Mirrors the WeChat path with thirdType "line": the LINE user id is the
                        // third-party id and the access token, or an empty string, is the token. A
                        // null user id throws at the !! before fastSignIn runs.
                        mViewModel.run {
                            thirdType = "line"
                            thirdId = lineId!!
                            thirdToken = accessToken ?: ""
                            googleEmail = ""
                            DialogRegistry.getInstance().showDialog("LOADING", this@SigninActivity)
                            if (!mViewModel.signInState.hasActiveObservers()) {
                                mViewModel.signInState.observe(this@SigninActivity, this@SigninActivity.signInState)
                            }
                            fastSignIn(this@SigninActivity)
                        }
                    }
                    LineApiResponseCode.CANCEL -> DebugLog.error(TAG, "LINE Login Canceled by user.")
                    else -> DebugLog.error(TAG, "error")
                }
            }
            else -> {}
        }
    }

    /**
     * Handles the country picked in CountryCodeActivity for request code 1. All four extras are
     * required, because each one is dereferenced with !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val currentName = data.getStringExtra("currentName")
            val currentCode = data.getStringExtra("currentCode")
            val region = data.getStringExtra("locale")
            val continent = data.getStringExtra("continent")
            // The name, code, region and continent fill the first, third, fifth and sixth
            // constructor positions; the rest are empty strings and false.
            val countryCodesBean = CountryCodesBean(
                currentCode!!,
                "",
                currentName!!,
                "",
                region!!,
                continent!!,
                false
            )
            // Pushes the choice into the country picker only while it is showing, so a dialog that
            // is not showing keeps its previous selection.
            if (chooseLocaleDialog != null && chooseLocaleDialog!!.isShowing) {
                chooseLocaleDialog!!.setSelectedCountry(countryCodesBean)
            }
            // setValue updates the view model synchronously, which fires the country observers and
            // rewrites the country label at once.
            mViewModel.apply {
                countryCode.value = currentCode
                locale.value = region
                country.value = currentName
                this.continent.value = continent
            }
        }
    }
}
