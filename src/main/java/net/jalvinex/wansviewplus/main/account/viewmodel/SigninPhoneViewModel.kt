/*
 * Phone-and-password sign-in built on the third-party sign-in view model. It keeps the form fields
 * as LiveData and fills default country fields from the device's country. It reports progress and
 * results through _uiCallback. signIn posts true before the request, then false, followed by
 * either the SigninBean or the error message.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import unnamed.ApiCallback
import unnamed.ObjectCopier
import unnamed.SettingResult

class SigninPhoneViewModel : SignInThirdViewModel() {
    var country = MutableLiveData<String>()
    var countryCode = MutableLiveData<String>()
    var locale = MutableLiveData<String>()
    var continent = MutableLiveData<String>()

    var account = MutableLiveData<String>()
    var password = MutableLiveData<String>()

    var accountErrorMsg = MutableLiveData<String>()
    var passwordErrorMsg = MutableLiveData<String>()

    var isSupportWx = MutableLiveData<Boolean>()

    var signType = MutableLiveData<Int>()

    fun getDefaultLocal() {
        val defaultCountry = MainApplication.getApplication().getSystemCountry()
        // The locale match ignores case. If no entry matches, the four fields stay unset. If
        // several match, each match posts, and since postValue delivers only the latest pending
        // value, the last match wins.
        for (country in FileUtil.getCountryCodes(MainApplication.getApplication())) {
            if (TextUtils.equals(
                    country.locale.lowercase(),
                    defaultCountry.lowercase()
                )
            ) {
                this.country.postValue(country.en)
                this.countryCode.postValue(country.code)
                this.locale.postValue(country.locale)
                this.continent.postValue(country.continent)
            }
        }
    }

    /**
     * 使用手机号与密码登录
     */
    fun signIn() {
        _uiCallback.setValue(SettingResult.BooleanValue(true))
        // The user name is the formatted country code followed by the account text. With no
        // country code, only the account text is sent, and a null account becomes an empty string.
        UserApiUnit(MainApplication.getApplication()).signIn(
            (countryCode.value?.let { ObjectCopier.formatCountryCode(it) } ?: "") + account.value.orEmpty(),
            password.value,
            locale.value,
            continent.value,
            object : ApiCallback<SigninBean> {
                // Loading is set to false before the payload, so observers see the spinner stop
                // and then the result. setValue must run on the main thread.
                override fun onSuccess(data: SigninBean?) {
                    _uiCallback.setValue(SettingResult.BooleanValue(false))
                    _uiCallback.setValue(SettingResult.ObjectValue(data))
                }

                override fun onFail(code: Int, msg: String?) {
                    _uiCallback.setValue(SettingResult.BooleanValue(false))
                    _uiCallback.setValue(SettingResult.StringValue(msg))
                }
            })
    }

}
