/*
 * Runs the first step of the phone-number account flows (signup, binding a number to an existing
 * account, and password reset), where the user gives a country code, a phone number and a
 * password. All flow state lives in the shared AccountFlowViewModel instance. The companion
 * launchers write the flow type, and optionally a parsed phone, into that instance before starting
 * the screen. initData then reads those values, plus any intent extras, to choose the title and
 * which fields can be edited. Text watchers and LiveData observers keep the fields and the view
 * model in step, and doNext sends the request for the current mode before moving on to
 * AccountPhoneTwoActivity.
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
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.AccountNodeBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityAccountPhoneOneBinding
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import unnamed.ApiCallback
import unnamed.LanguageManager
import unnamed.LoadingDialog
import unnamed.PasswordChecker

class AccountPhoneOneActivity : BaseTittleActivity() {

    private lateinit var binding: ActivityAccountPhoneOneBinding

    /**
     * The same instance that the companion launchers fill in, so values set before the activity
     * exists are visible here.
     */
    private val flowVM = AccountFlowViewModel.getInstance()

    //phone流程：signup、complete和reset
    private var startMode = "signup"


    //禁止base类的返回手势
    override fun enableSwipeBack(): Boolean = false

    companion object {
        //启动第一个手机页面
        @JvmStatic
        fun start(context: Context) {
            launch(context)
        }

        //按指定流程启动第一个手机页面
        @JvmStatic
        fun start(context: Context, flowType: String) {
            // The flow setup is posted to the main looper, so it runs as a later message and not
            // inside the caller's current call.
            startFlowDelayed(flowType,context)
        }

        //按指定流程和手机号启动第一个手机页面
        @JvmStatic
        fun start(context: Context, flowType: String, phone: String) {
            startPhoneFlowDelayed(flowType, phone, context)
        }

        //启动第一个手机页面
        fun startPhoneFlow(flowType: String, phone: String?, context: Context) {
            // The phone is read as a 4-character country-code prefix plus the number. For example,
            // "0086138..." gives prefix "0086", which is stripped to "86" and matched against the
            // country list, and the account becomes "138...".
            val flowVM = AccountFlowViewModel.getInstance()
            flowVM.flowType.value = flowType
            if (!TextUtils.isEmpty(phone)) {
                if (phone!!.length > 4) {
                    var phoneCode = phone.substring(0, 4)
                    // Leading zeros are removed one at a time. An all-zero prefix such as "0000"
                    // ends as an empty string, which matches no country.
                    while (phoneCode!!.startsWith("0")) {
                        phoneCode=phoneCode.removePrefix("0")
                    }
                    val countryCodes = FileUtil.getCountryCodes(MainApplication.getApplication())
                    // If no country matches, or the list is null, the country fields keep their
                    // previous values, but the account is still set from the part after the
                    // prefix.
                    if (countryCodes != null) {
                        for (country in countryCodes) {
                            if (country.code == phoneCode) {
                                flowVM.country.value = country.en
                                flowVM.countryCode.value = country.code
                                flowVM.locale.value = country.locale
                                flowVM.continent.value = country.continent
                                break
                            }
                        }
                    }
                    // A phone of 4 characters or fewer is ignored completely, and the account
                    // keeps its previous value.
                    flowVM.account.value = phone.substring(4)
                }
            }
            AccountPhoneOneActivity.launch(context)
        }

        //启动第一个手机页面
        fun startFlow(flowType: String, context: Context) {
            val flowVM = AccountFlowViewModel.getInstance()
            flowVM.flowType.value = flowType

            //清空avm中的account和password
            flowVM.account.value = null
            flowVM.password.value = null
            AccountPhoneOneActivity.launch(context)
        }

        
        fun launch(context: Context) {
            val intent = Intent(context, AccountPhoneOneActivity::class.java)
            context.startActivity(intent)
        }

        fun startFlowDelayed(flowType: String, context: Context) {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                startFlow(flowType, context)
            }
        }

        fun startPhoneFlowDelayed(flowType: String, phone: String, context: Context) {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                startPhoneFlow(flowType, phone, context)
            }
        }
    }

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(LanguageManager.createLocalizedContext(context))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageManager.autoSelectLanguage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        LanguageManager.autoSelectLanguage(this)
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // binding is assigned here, so initData, initListener and initView can only use it after
        // the base class has called this method.
        binding = ActivityAccountPhoneOneBinding.inflate(inflater!!)
        return binding.root
    }

    override fun hasTittle(): Boolean {
        return false
    }

    override fun initData() {
        if (intent != null) {
            // Intent extras take precedence over the values the launchers put into the view model.
            // They use the same prefix parsing as startPhoneFlow.
            val flowType = intent.getStringExtra("startMode")
            if (flowType != null) {
                flowVM.flowType.value = flowType
            }
            val phone = intent.getStringExtra("phone")
            if (!TextUtils.isEmpty(phone)) {
                if (phone!!.length > 4) {
                    var phoneCode = phone.substring(0, 4)
                    while (phoneCode!!.startsWith("0")) {
                        phoneCode=phoneCode.removePrefix("0")
                    }
                    val countryCodes = FileUtil.getCountryCodes(MainApplication.getApplication())
                    if (countryCodes != null) {
                        for (country in countryCodes) {
                            if (country.code == phoneCode) {
                                flowVM.country.value = country.en
                                flowVM.countryCode.value = country.code
                                flowVM.locale.value = country.locale
                                flowVM.continent.value = country.continent
                                break
                            }
                        }
                    }
                    flowVM.account.value = phone.substring(4)
                }
            }
        }
        // A null flow type falls back to signup. Any value other than "signup" or "complete" gets
        // the reset title and layout.
        startMode = flowVM.flowType.value ?: "signup"
        when (startMode) {
            "signup" -> {
                binding.tvTitle.text = resources.getString(R.string.login_sign_up)
                //获取国家编码
                flowVM.getDefaultLocal()
            }
            "complete" -> {
                binding.tvTitle.text = getString(R.string.me_bound_number)
            }
            else -> {
                binding.tvTitle.text = resources.getString(R.string.login_reset_password_nav)
                // In reset mode with an account already present, the number and code are locked.
                // Without an account, the default locale is fetched so the code picker has a
                // starting value.
                if (!TextUtils.isEmpty(flowVM.account.value)) {
                    //已有账号，不可编辑
                    binding.etChooseCode.isFocusable = false
                    binding.etChooseCode.isEnabled = false
                    binding.etPhone.isFocusable = false
                } else {
                    flowVM.getDefaultLocal()
                }
            }
        }
        // The complete flow disables both fields; a known account outside signup also keeps the
        // code picker disabled.
        binding.etChooseCode.isEnabled = startMode != "complete" && (startMode == "signup" || TextUtils.isEmpty(flowVM.account.value))
        binding.etPhone.isEnabled = startMode != "complete"

        // The text is only set when it differs from the current content. setText triggers the text
        // watchers, which write back into the view model.
        val phone = flowVM.account.value
        phone?.let {
            if (binding.etPhone.text.toString() != phone) {
                binding.etPhone.setText(phone)
            }
        }

        val password = flowVM.password.value
        password?.let {
            if (binding.editTextPassword.text.toString() != password) {
                binding.editTextPassword.setText(password)
            }
        }
    }

    override fun initListener() {
        flowVM.country.observe(this) {
            updateChooseCodeText()
        }

        flowVM.countryCode.observe(this) {
            updateChooseCodeText()
        }

        // The equality check stops a loop: setText calls afterTextChanged, which sets account,
        // which would notify this observer again.
        flowVM.account.observe(this) {
            binding.etPhone.apply {
                if (text.toString() != it) {
                    setText(it)
                }
            }
        }

        flowVM.password.observe(this) {
            binding.editTextPassword.apply {
                if (text.toString() != it) {
                    setText(it)
                }
            }
        }
    }

    override fun initView() {
        binding.flBack.setOnClickListener {
            finish()
        }

        binding.etChooseCode.setOnClickListener { chooseCode() }
        binding.btnNext.setOnClickListener { doNext() }

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit is pushed into the shared view model, so the next step and the
                // observers see the current text.
                flowVM.account.value = s?.toString()
                updateNextEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        binding.editTextPassword.addTextChangedListener( object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                flowVM.password.value = s?.toString()
                updateNextEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        binding.cbAgree.setOnCheckedChangeListener{_,_ ->
            updateNextEnable()
        }

        // Both helpers are called once at the end so the code label and the button state match the
        // values loaded in initData before any user input.
        updateChooseCodeText()
        updateNextEnable()
    }

    private fun doNext() {
        // The password is checked locally before any network call. On failure the description text
        // turns red and no request is sent.
        val isValid: Boolean = PasswordChecker.isValid(flowVM.password.value)
        if (isValid) {
            binding.tvPasswordDescription.setTextColor(ContextCompat.getColor(this,R.color.gray_third))
            // This one callback is shared by the signup and complete requests. On failure the
            // server message is shown as an error on the phone field.
            val apiCallback = object : ApiCallback<Any> {
                override fun onFail(code: Int, message: String?) {
                    LoadingDialog.dismiss()
                    binding.etPhone.error = message
                }

                override fun onSuccess(data: Any?) {
                    LoadingDialog.dismiss()
                    startPhoneTwoActivity()
                }

            }
            LoadingDialog.show(this@AccountPhoneOneActivity)
            when (startMode) {
                "signup" -> {
                    flowVM.registerPhone(apiCallback)
                }
                "complete" -> {
                    flowVM.phoneBindReq(apiCallback)
                }
                "reset" -> {
                    // Reset uses its own callback because the request returns an AccountNodeBean.
                    // The bean is not used here, and success just moves on to the next step.
                    flowVM.getUacPortalForReset(object : ApiCallback<AccountNodeBean> {
                        override fun onFail(code: Int, message: String?) {
                            LoadingDialog.dismiss()
                            binding.etPhone.error = message
                        }

                        override fun onSuccess(data: AccountNodeBean?) {
                            LoadingDialog.dismiss()
                            startPhoneTwoActivity()
                        }

                    })
                }
                else -> {
                    // Unknown modes skip the network call and go straight to step two.
                    LoadingDialog.dismiss()
                    startPhoneTwoActivity()
                }
            }

        } else {
            binding.tvPasswordDescription.setTextColor(ContextCompat.getColor(this,R.color.gesture_error_inner_red))
        }

    }

    private fun startPhoneTwoActivity() {
        AccountPhoneTwoActivity.start(this)
    }

    fun chooseCode(){
        // The third argument is true only in signup mode.
        CountryCodeActivity.start(this, flowVM.countryCode.value, TextUtils.equals("signup", startMode))
    }

    private fun updateChooseCodeText(){
        // The label depends on whether a country name is set, not on the code alone. For example,
        // country "China" with code "86" shows " +86", while an empty country shows " +00" even if
        // a code is set.
        binding.etChooseCode.setText(if(TextUtils.isEmpty(flowVM.country.value))" +00" else " +" + flowVM.countryCode.value)
    }

    private fun updateNextEnable(){
        // Next is enabled only when all four conditions hold: a country code, a non-empty phone, a
        // non-empty password and the agreement box checked. It is checked again on every edit and
        // checkbox change.
        binding.btnNext.isEnabled = !TextUtils.isEmpty(flowVM.countryCode.value) && !TextUtils.isEmpty(binding.etPhone.text.toString()) && !TextUtils.isEmpty(binding.editTextPassword.text.toString()) && binding.cbAgree.isChecked
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode== Activity.RESULT_OK){
            when(requestCode){
                1 ->{
                    if(data!=null){
                        // Writing country and countryCode triggers the observers from
                        // initListener, which refresh the code label.
                        flowVM.country.value = data.getStringExtra("currentName")
                        flowVM.countryCode.value = data.getStringExtra("currentCode")
                        flowVM.locale.value = data.getStringExtra("locale")
                        flowVM.continent.value = data.getStringExtra("continent")
                    }
                }
                // A successful result for request code 2 closes this screen as well.
                2->{
                    finish()
                }
            }
        }
    }
}
