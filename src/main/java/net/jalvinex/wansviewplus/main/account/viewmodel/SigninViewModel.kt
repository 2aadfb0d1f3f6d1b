/*
 * Backs a sign-in screen. The init block fills the region fields from the bundled country list
 * that matches the system country. On a Jalvinex-brand build outside the China region it also
 * checks whether the LINE app is installed. The screen writes account and password, then calls
 * signIn, which cleans and checks the input, enforces the privacy checkbox where it applies, and
 * sends the request through UserApiUnit. Loading state, result data and error text all reach the
 * screen as successive values of _uiCallback, so observers see them in the order they are set.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.LanguageManager
import unnamed.ObjectCopier
import unnamed.PasswordChecker
import unnamed.SettingResult
import unnamed.ToastUtils

class SigninViewModel: SignInThirdViewModel() {

    var country: MutableLiveData<String> = MutableLiveData()// 地区显示
    var countryCode: MutableLiveData<String> = MutableLiveData()// 地区编码前缀
    var locale: MutableLiveData<String?> = MutableLiveData()
    var continent: MutableLiveData<String> = MutableLiveData()

    var account: MutableLiveData<String> = MutableLiveData()
    var password: MutableLiveData<String> = MutableLiveData()

    var accountErrorMsg: MutableLiveData<String> = MutableLiveData()
    var passwordErrorMsg: MutableLiveData<String> = MutableLiveData()

    var signType: MutableLiveData<Int> = MutableLiveData()

    var isSupportWx: MutableLiveData<Boolean> = MutableLiveData()
    var isSupportLine: MutableLiveData<Boolean> = MutableLiveData()

    var isChoose = MutableLiveData(false)// 隐私单选按钮选中

    init {
        // Uses postValue, so the region fields are filled asynchronously on the main thread rather
        // than being readable right after construction.
        getDefaultLocal()

        if (AppEnvironment.isJalvinexBrand()) {
            if (AppEnvironment.isChinaRegion()) {
                isSupportLine.value = false
            } else {
                try {
                    // getPackageInfo throws when the package is absent, so isSupportLine keeps no
                    // value in that case instead of becoming false.
                    val packageInfo: PackageInfo = MainApplication.getApplication().packageManager.getPackageInfo("jp.naver.line.android", PackageManager.GET_SIGNATURES)
                    isSupportLine.value = (packageInfo != null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun getDefaultLocal() {
        val countries = FileUtil.getCountryCodes(MainApplication.getApplication())
        val systemLocal = MainApplication.getApplication().getSystemCountry()
        for (country in countries) {
            // The match ignores case, and the loop does not stop at the first hit, so if several
            // entries share a locale the last one posted wins.
            if (country.locale.lowercase().equals(systemLocal.lowercase())) {
                this.country.postValue(country.en)
                this.countryCode.postValue(country.code)
                this.locale.postValue(country.locale)
                this.continent.postValue(country.continent)
            }
        }
    }

    /**
     * Returns true whenever the privacy check does not apply, and treats an unset checkbox as
     * unchecked.
     */
    fun isRadioChoose(): Boolean {
        if (needCheckPrivacy()) {
            return isChoose.value ?: false
        } else {
            return true
        }
    }

    fun needCheckPrivacy(): Boolean {
        return AppEnvironment.isChinaRegion() && LanguageManager.isChinese()
    }

    fun signIn() {
        // Strips newlines and trims in place, so the bound input fields show the cleaned text too.
        this.account.value = this.account.value?.replace("\n", "")?.trim()
        this.password.value = this.password.value?.replace("\n", "")?.trim()
        // An empty or null account fails this format check first, so it gets the error message
        // rather than the silent return below.
        if (!PasswordChecker.isEmail(account.value) && !PasswordChecker.isPhone(account.value)) {
            this.accountErrorMsg.postValue(MainApplication.getApplication().resources.getString(R.string.login_enter_correct_email_phone))
            return
        }
        if (TextUtils.isEmpty(this.account.value) || TextUtils.isEmpty(this.password.value)) {
            return
        }

        if (needCheckPrivacy() && isChoose.value == false) {// 需先勾选同意条款
            ToastUtils.showToast(R.string.login_agree_terms_tips)
            return
        }

        var account = this.account.value
        // Turns on the loading state before the request; every outcome of the callback sets it
        // back to false before delivering its result.
        _uiCallback.value = SettingResult.BooleanValue(true)
        if (PasswordChecker.isPhone(account)) {
            // Only phone numbers get the formatted country-code prefix, and no prefix is added if
            // countryCode was never set.
            account = (countryCode.value?.let { ObjectCopier.formatCountryCode(it) } ?: "") + account
        }

        UserApiUnit(MainApplication.getApplication()).signIn(account, password.value, locale.value, continent.value, object : ApiCallback<SigninBean> {

            override fun onSuccess(data: SigninBean?) {
                // Loading is cleared first, so observers see it end before the result object
                // arrives.
                _uiCallback.value = SettingResult.BooleanValue(false)
                _uiCallback.value = SettingResult.ObjectValue(data)
            }

            override fun onFail(code: Int, msg: String?) {
                _uiCallback.value = SettingResult.BooleanValue(false)

                // A message such as "Wrong password[3]" becomes "Wrong password," followed by
                // login_retry_times_tips formatted with 3. Any parse failure falls back to the raw
                // message.
                if (code == 1004) {// 存在错误次数
                    if (msg != null && msg.contains("[")) {
                        try {
                            val errMsg = msg.substring(0, msg.indexOf("["))
                            val num = msg.substring(msg.indexOf("[") + 1, msg.indexOf("]")).toInt()
                            val extStr = MainApplication.getApplication().getString(R.string.login_retry_times_tips)
                            val finalStr = "$errMsg,${String.format(extStr, num)}"
                            _uiCallback.value = SettingResult.StringValue(finalStr)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            _uiCallback.value = SettingResult.StringValue(msg)
                        }
                    } else if (msg != null) {
                        _uiCallback.value = SettingResult.StringValue(msg)
                    }
                    return
                } else if (code == 1503) {
                    if (msg != null) {
                        // The code 1503 is sent before the message, so the screen can react to it
                        // and then show the text.
                        _uiCallback.value = SettingResult.IntLongValue(code, 0, 0)
                        _uiCallback.value = SettingResult.StringValue(msg)
                    }
                    return
                }
                // Any other code sends the message as is, including null.
                _uiCallback.value = SettingResult.StringValue(msg)
            }

        })
    }

}
