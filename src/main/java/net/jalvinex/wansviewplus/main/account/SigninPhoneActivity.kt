/*
 * Phone sign-in screen. It is started through `start`, which packs the account, country, country
 * code and switch flag into extras. `initData` and `onNewIntent` load those extras into the view
 * model and choose which field gets focus. If no country arrives, they ask the view model for a
 * default. Google and WeChat sign-in both show the LOADING dialog and observe `signInState`. A
 * NO_ACCOUNT result opens a country picker whose choice drives `fastSignIn`. The full country list
 * reports back through `onActivityResult`, which updates the view model and the open picker.
 * `onDestroy` undoes the EventBus registration and the state observer.
 */
package net.jalvinex.wansviewplus.main.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import unnamed.LoginEvent
import net.jalvinex.base.activity.BaseVMActivity
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySigninPhoneBinding
import net.jalvinex.wansviewplus.main.account.viewmodel.SignInState
import net.jalvinex.wansviewplus.main.account.viewmodel.SigninPhoneViewModel
import net.jalvinex.wansviewplus.main.account.viewmodel.ThirdStartResultLifecycleObserver
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker
import net.jalvinex.network2.model.bean.CountryCodesBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.ToastUtils
import unnamed.CountryPickerDialog
import unnamed.WeChatHelper
import android.net.Uri
import android.provider.Settings
import unnamed.DialogRegistry
class SigninPhoneActivity : BaseVMActivity<ActivitySigninPhoneBinding, SigninPhoneViewModel>() {

    /**
     * When true, the phone field gets focus and the stored account is not used to prefill.
     */
    private var isSwitch: Boolean = false
    /**
     * Account from the launching intent, read only by `initData` to decide between prefilling it
     * and falling back to the stored current account.
     */
    private var account: String? = null

    companion object {
        private const val EXTRA_ACCOUNT = "account"
        private const val EXTRA_COUNTRY = "country"
        private const val EXTRA_COUNTRY_CODE = "countryCode"
        private const val EXTRA_IS_SWITCH = "isSwitch"

        /**
         * Every argument may be null; the receiving side reads missing strings back as null and a
         * missing flag as false.
         */
        fun start(context: Context, account: String?, country: String?, countryCode: String?, isSwitch: Boolean) {
            val intent = Intent(context, SigninPhoneActivity::class.java)
            intent.putExtra(EXTRA_ACCOUNT, account)
            intent.putExtra(EXTRA_IS_SWITCH, isSwitch)
            intent.putExtra(EXTRA_COUNTRY, country)
            intent.putExtra(EXTRA_COUNTRY_CODE, countryCode)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_signin_phone;
    }

    override fun getViewModelClass(): Class<SigninPhoneViewModel> {
        return SigninPhoneViewModel::class.java
    }

    override fun initData() {
        // Registers before anything else so `getWxUnionid` can receive LoginEvents for the whole
        // life of the screen; `onDestroy` undoes it.
        EventBus.getDefault().register(this)
        // Setting the lifecycle owner lets data-bound views follow the view model's LiveData.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        if (DeviceModelChecker.isSpecialModel()) {
            // On a special model this value is later replaced by the post of 2 below. When several
            // posts are pending, LiveData delivers only the latest, so observers normally see 2
            // there and 1 elsewhere.
            viewModel.signType.postValue(3)
        } else {
            viewModel.signType.postValue(1)
        }
        if (intent != null) {
            isSwitch = intent!!.getBooleanExtra(EXTRA_IS_SWITCH, false)
            account = intent!!.getStringExtra(EXTRA_ACCOUNT)
            val country = intent!!.getStringExtra(EXTRA_COUNTRY)
            // Assigned synchronously, unlike the country code, so the emptiness check at the end
            // of this method sees it.
            viewModel.country.value = country
            val countryCode = intent!!.getStringExtra(EXTRA_COUNTRY_CODE)
            viewModel.countryCode.postValue(countryCode)
        }
        // Third-party (WeChat) sign-in needs both a supported model and WeChat on the device.
        viewModel.isSupportWx.postValue(
            DeviceModelChecker.isSupportedModel() && WeChatHelper.isWxInstalled(
                this
            )
        )
        // Created with the activity's result registry and added to the lifecycle here so it gets
        // this activity's lifecycle callbacks. It is kept on the view model for use during
        // third-party sign-in.
        viewModel.thirdStartResultLifecycleObserver = ThirdStartResultLifecycleObserver(activityResultRegistry)
        lifecycle.addObserver(viewModel.thirdStartResultLifecycleObserver)
        if (DeviceModelChecker.isSpecialModel()) {
            viewModel.signType.postValue(2)
        }
        if (isSwitch) {
            binding.phoneNum.requestFocus()
        } else if (TextUtils.isEmpty(account)) {
            val userName = AccountManager.getCurrentAccount()
            if (!TextUtils.isEmpty(userName)) {
                viewModel.account.postValue(userName)
                binding.password.requestFocus()
            }
        } else {
            viewModel.account.postValue(account)
        }
        // The country is set directly above, so this reads the value passed in, if any, when
        // the check runs.
        if (TextUtils.isEmpty(viewModel.country.value)) {
            viewModel.getDefaultLocal()
        }
    }

    override fun onSigninSuccess(data: Any?) {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun showErrorMessage(msg: String?): Boolean {
        if (msg != null) {
            // Messages over 50 characters go to a toast anchored on the phone field. Shorter ones
            // go to the inline account error. Null is ignored but still reported as handled.
            if (msg.length > 50) {
                ToastUtils.show(binding.phoneNum, msg)
            } else {
                viewModel.accountErrorMsg.postValue(msg)
            }
        }
        return true
    }

    fun openCountryCodeActivity() {
        CountryCodeActivity.start(this, viewModel.countryCode.value, false)
    }

    fun openDiagnosis() {
        DiagnosedActivity.start(this, 0, "", "")
    }

    fun switchToSignin() {
        // This screen finishes after opening the other sign-in screen, so Back does not return
        // here.
        SigninActivity.start(this, null, true)
        finish()
    }

    fun openPhoneReset() {
        AccountPhoneOneActivity.start(this, "RESET")
    }

    fun observeSignInState() {
        DialogRegistry.getInstance().show("LOADING", this)
        // Observing again with the same observer and owner is ignored by LiveData, so repeated
        // taps do not stack callbacks.
        viewModel.signInState.observe(this, signInStateObserver)
        viewModel.googleSignIn(this)
    }

    fun goToNextStep() {
        // Special models go to the phone flow in login mode; all others open the sign-up screen.
        if (DeviceModelChecker.isSpecialModel()) {
            AccountPhoneOneActivity.start(
                this,
                "TYPE_LOGIN"
            )
        } else {
            val intent = Intent(this, SignupActivity::class.java)
            startActivity(intent)
        }
    }

    fun openSettings() {
        // Opens the system details page for this app, built from the package name.
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
        )
    }

    /**
     * Delivered on the main thread because the handler shows a dialog and calls `observe`, which
     * LiveData allows only there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getWxUnionid(event: LoginEvent) {
        viewModel.thirdType = "weixin"
        // The union id serves as both third-party id and token, and null becomes an empty string.
        // These fields are set before `fastSignIn` so that call can read them.
        viewModel.thirdId = event.unionId ?: ""
        viewModel.thirdToken = event.unionId ?: ""
        DialogRegistry.getInstance().show("LOADING", this)
        viewModel.signInState.observe(this, signInStateObserver)
        viewModel.fastSignIn(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the country list. All four extras are posted to the view model so the form
        // shows the chosen country.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val currentName = data.getStringExtra("currentName")
                val currentCode = data.getStringExtra("currentCode")
                val locale = data.getStringExtra("locale")
                val continent = data.getStringExtra("continent")

                viewModel.country.postValue(currentName)
                viewModel.countryCode.postValue(currentCode)
                viewModel.locale.postValue(locale)
                viewModel.continent.postValue(continent)

                // If the picker dialog is open, its selection is replaced with the returned
                // country so the dialog and the form agree.
                countryCodeDialog?.run {
                    if (isShowing) {
                        val bean = CountryCodesBean(
                            currentCode!!,
                            "",
                            currentName!!,
                            "",
                            locale!!,
                            continent!!,
                            false
                        )
                        this.setSelectedCountry(bean)
                    }
                }
            }
        }
    }

    /**
     * Every emission first updates the LOADING dialog's state. NO_ACCOUNT leads to the country
     * picker. SUCCESS opens home but, unlike `onSigninSuccess`, does not finish this screen. Any
     * other state is ignored.
     */
    private val signInStateObserver = Observer<SignInState> {
        DialogRegistry.getInstance().setState("LOADING", 1)
        when (it) {
            SignInState.NO_ACCOUNT -> openCountryDialog(this)
            SignInState.SUCCESS -> {
                startActivity(Intent(this, HomeActivity::class.java))
            }
            else -> {}
        }
    }

    /**
     * Created on the first NO_ACCOUNT result and reused afterwards, so it keeps the Google email
     * it was built with.
     */
    private var countryCodeDialog: CountryPickerDialog? = null
    private fun openCountryDialog(activity: SigninPhoneActivity) {
        if (countryCodeDialog == null) {
            countryCodeDialog = CountryPickerDialog(activity, viewModel.googleEmail)
            countryCodeDialog!!.setCallback(object : CountryPickerDialog.Callback {
                // Picking a country re-shows LOADING and retries the sign-in with that country's
                // locale and continent.
                override fun onCountryPicked(bean: CountryCodesBean) {
                    DialogRegistry.getInstance().show("LOADING", activity)
                    val locale = bean.locale
                    val continent = bean.continent
                    viewModel.fastSignIn(activity, locale, continent)
                }

                // Asking for more countries opens the full list, whose result arrives in
                // `onActivityResult`.
                override fun onMoreCountries(code: String) {
                    CountryCodeActivity.start(activity, code, false)
                }
            })
        }
        countryCodeDialog!!.run {
            show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops LoginEvents from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        viewModel.signInState.removeObserver(signInStateObserver)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Same extra handling as `initData`, applied when an existing instance is reused. The
        // country is again set synchronously for the check at the end.
        if (intent != null) {
            val isSwitch = intent.getBooleanExtra(EXTRA_IS_SWITCH, false)
            this.isSwitch = isSwitch
            val account = intent.getStringExtra(EXTRA_ACCOUNT)
            viewModel.account.postValue(account)
            val country = intent.getStringExtra(EXTRA_COUNTRY)
            viewModel.country.value = country
            val countryCode = intent.getStringExtra(EXTRA_COUNTRY_CODE)
            viewModel.countryCode.postValue(countryCode)
        }
        if (isSwitch) {
            binding.phoneNum.requestFocus()
        } else {
            // Focus moves to the password only if the account LiveData currently holds text.
            if (!TextUtils.isEmpty(viewModel.account.value)) {
                binding.password.requestFocus()
            }
        }
        if (TextUtils.isEmpty(viewModel.country.value)) {
            viewModel.getDefaultLocal()
        }
    }
}
