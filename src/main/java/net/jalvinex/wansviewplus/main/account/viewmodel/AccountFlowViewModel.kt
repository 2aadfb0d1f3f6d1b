/*
 * Holds, as LiveData, the state of the sign-up, sign-in, activation, phone-binding and
 * password-reset screens. One application-scoped instance is shared, so each screen sees what
 * earlier screens entered. Screens fill in account, password and the country fields, then call a
 * request method; it reads those values and passes them with a callback to a fresh UserApiUnit.
 * Phone accounts are sent as the formatted country code followed by the number. A 61-second
 * countdown drives the resend-code button's text, color and enabled state, and resetFlow clears
 * the entered values for the next flow.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import android.app.Application
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import java.util.Locale
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import unnamed.ApiCallback
import unnamed.ObjectCopier
import unnamed.PasswordChecker

class AccountFlowViewModel(application: Application): AndroidViewModel(application) {
    companion object {
        @JvmStatic
        fun get(): AccountFlowViewModel {
            return obtainViewModel()
        }

        @JvmStatic
        fun getInstance(): AccountFlowViewModel = obtainViewModel()

        // Shares one instance scoped to the application's ViewModelStore
        fun obtainViewModel(): AccountFlowViewModel {
            val application = MainApplication.getApplication()
            return ViewModelProvider(application, ViewModelProvider.AndroidViewModelFactory(application))
                    .get(AccountFlowViewModel::class.java)
        }
    }

    val flowType = MutableLiveData<String>("signup")
    val account = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val country = MutableLiveData<String>()
    val countryCode = MutableLiveData<String>()
    val locale = MutableLiveData<String>()
    val continent = MutableLiveData<String>()

    val verifyType = MutableLiveData<Int>(0)
    val fromSource = MutableLiveData<String>()
    val verificationCode = MutableLiveData<String>()
    val detail = MutableLiveData<String>("")
    val isForce = MutableLiveData<Boolean>(false)
    val isSwitch = MutableLiveData<Boolean>(false)

    val btnCodeText = MutableLiveData<String>()
    val btnCodeTextColor = MutableLiveData<Int>()
    val btnCodeEnable = MutableLiveData<Boolean>()

    var accountUid = ""

    /**
     * Ticks once a second for 61 seconds, and postValue lets these callbacks update the button
     * LiveData from any thread. On a tick with 30500 ms left, millisUntilFinished / 1000 gives 30
     * for the login_resend_after text.
     */
    private val timer = object : CountDownTimer(61000, 1000) {
        override fun onFinish() {
            // When the countdown ends, the button is enabled again in the primary color with the
            // retry text.
            btnCodeEnable.postValue(true)
            btnCodeTextColor.postValue(ContextCompat.getColor(getApplication<Application>(), R.color.colorPrimary))
            btnCodeText.postValue(getApplication<Application>().resources.getString(R.string.login_verification_code_retry))
        }

        override fun onTick(millisUntilFinished: Long) {
            btnCodeEnable.postValue(false)
            btnCodeTextColor.postValue(ContextCompat.getColor(getApplication<Application>(), R.color.gray_third))
            btnCodeText.postValue(String.format(getApplication<Application>().resources.getString(R.string.login_resend_after), millisUntilFinished / 1000))
        }
    }

    fun cancelTimer() {
        timer.cancel()
    }

    fun startTimer() {
        timer.start()
    }

    fun isPhoneFlow(): Boolean {
        val phoneNumberStr = account.value
        return PasswordChecker.isPhoneNumber(phoneNumberStr)
    }

    fun fullPhone(): String {
        val phoneNumberStr = account.value
        val code = countryCode.value
        // Puts the code formatted by ObjectCopier.formatCode in front of the raw number; a null
        // countryCode adds nothing.
        return "${code?.let { ObjectCopier.formatCode(it) } ?: ""}${phoneNumberStr}"
    }

    fun getDefaultLocal() {
        val countryCodeList = FileUtil.getCountryCodes(getApplication())
        countryCodeList?.let{ codes ->
            val systemCountry = MainApplication.getApplication().getSystemCountry()
            // map is used only for its side effects. The comparison ignores case, so a locale "US"
            // matches a system country "us". If several entries match, each one posts its values
            // and observers get the last posted. With a null list or no match, nothing changes.
            codes.map{
                val localeLower = it.locale.lowercase(Locale.ROOT)
                val countryLower = systemCountry.lowercase(Locale.ROOT)
                if (TextUtils.equals(localeLower, countryLower)) {
                    country.postValue(it.en)
                    countryCode.postValue(it.code)
                    locale.postValue(it.locale)
                    continent.postValue(it.continent)
                }
            }
        }
    }

    fun signin(cb: ApiCallback<*>) {
        // The local variable shadows the property, and a null account becomes an empty string. For
        // a phone number the formatted country code is prefixed, giving the same result as
        // fullPhone.
        var account = account.value?:""
        if (PasswordChecker.isPhoneNumber(account)) {
            account = "${countryCode.value?.let { ObjectCopier.formatCode(it) } ?: ""}${account}"
        }

        UserApiUnit(getApplication()).signIn(account, password.value, locale.value, continent.value, cb)
    }

    fun accountActive(cb: ApiCallback<*>) {
        // For a non-phone account the !! throws if account is null.
        val accountStr = if (isPhoneFlow()) fullPhone() else account.value!!
        UserApiUnit(getApplication()).accountActive(accountStr, verificationCode.value, cb)
    }

    fun register(cb: ApiCallback<*>) {
        UserApiUnit(getApplication()).signup(locale.value, continent.value, account.value, password.value, cb)
    }

    fun registerPhone(cb: ApiCallback<*>) {
        UserApiUnit(getApplication()).registerWithPhone(locale.value, continent.value, fullPhone(), password.value, cb)
    }

    fun phoneBindVerify(cb: ApiCallback<*>) {
        UserApiUnit(getApplication()).phoneBindVerify(fullPhone(), verificationCode.value, cb)
    }

    fun phoneBindReq(cb: ApiCallback<*>) {
        UserApiUnit(getApplication()).bindPhone(fullPhone(), password.value, cb)
    }

    fun reset(cb: ApiCallback<*>) {
        // Picks the account the same way as accountActive: the full phone number, or the raw
        // account.
        val uid = if (isPhoneFlow()) fullPhone() else account.value!!
        // With auto sign-in no locale or continent is sent. Otherwise both are.
        if (AccountManager.isAutoSignin()) {
            UserApiUnit(getApplication()).resetPassword(uid, password.value, cb)
        } else {
            UserApiUnit(getApplication()).resetPassword(uid, password.value, locale.value, continent.value, cb)
        }
    }

    fun getUacPortalForReset(cb: ApiCallback<*>) {
        // Always sends the full phone form, whatever isPhoneFlow returns.
        val accountStr = fullPhone()
        UserApiUnit(getApplication()).sendPhoneResetRequest("resetpassword", accountStr, "", "", "phone", cb)
    }

    /**
     * Uses setValue, so it must be called on the main thread, unlike the timer callbacks, which
     * post.
     */
    fun resetFlow() {
        flowType.value = "signup"
        account.value = null
        password.value = null
        country.value = null
        countryCode.value = null
        locale.value = null
        continent.value = null

        verifyType.value = 0
        fromSource.value = null
        verificationCode.value = null
        detail.value = ""
        isForce.value = false
        isSwitch.value = false

        cancelTimer()
    }
}
