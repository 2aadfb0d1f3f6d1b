/*
 * Backs the phone entry step. loadCountryCodes fills the country name, code, locale and continent
 * from FileUtil's country list for the app's phone locale. submit validates inputText, then calls
 * the server API chosen by the SessionMode string. The phone argument is the country code with its
 * leading "+" removed and encoded, followed by the number as typed. Results go to the inherited
 * loadingData as loading flags, Success or Error, and messageColor shows whether the input passed
 * validation.
 */
package net.jalvinex.wansviewplus

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import b8.UiState
import c8.PhoneEncoder
import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.wansviewplus.main.application.MainApplication
import unnamed.ApiCallback
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.AccountNodeBean
import net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import p8.SessionMode
import pb.InputValidator
import java.util.Locale

@StabilityInferred(parameters = 0)
class PhoneViewModel : BaseViewModel() {

    val phoneHint = MutableLiveData<String>()

    val countryName = MutableLiveData<String>()
    val locale = MutableLiveData<String>()
    val continent = MutableLiveData<String>()
    val countryCode = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()     // user input
    val inputText = MutableLiveData<String>()       // code input
    val messageColor = MutableLiveData<Int>()

    /**
     * Only valid input is sent. TYPE_LOGIN registers with locale, continent, phone and inputText.
     * RESET requests a password reset by phone. COMPLETE submits inputText as the registration
     * code.
     */
    fun submit() {
        if (InputValidator.isValid(inputText.value)) {
            //show color
            messageColor.postValue(
                ContextCompat.getColor(
                    MainApplication.getInstance(),
                    R.color.base_color_text_main
                )
            )
            if (TextUtils.equals("TYPE_LOGIN", SessionMode.current())) {
                loadingData.value = UiState.Loading(true)
                // For example, countryCode "+44" becomes "44" before encoding, and phoneNumber is
                // appended after it without encoding.
                UserApiUnit(MainApplication.getInstance()).registerWithPhone(
                    locale.value,
                    continent.value,
                    countryCode.value?.removePrefix("+")?.let { PhoneEncoder.encode(it) } + phoneNumber.value.toString(),
                    inputText.value,
                    object : ApiCallback<Any> {
                        override fun onSuccess(result: Any?) {
                            loadingData.value = UiState.Loading(false)
                            loadingData.value = UiState.Success(result)
                        }

                        override fun onFail(code: Int, msg: String?) {
                            loadingData.value = UiState.Loading(false)
                            loadingData.value = UiState.Error(msg)
                        }
                    }
                )
            }else if (TextUtils.equals("RESET", SessionMode.current())) {
                loadingData.value = UiState.Loading(true)
                // The arguments are fixed: event "resetpassword", two empty strings and channel
                // "phone". The returned AccountNodeBean is discarded, and Success carries null.
                UserApiUnit(MainApplication.getInstance()).sendPhoneResetRequest(
                    "resetpassword",
                    countryCode.value?.removePrefix("+")?.let { PhoneEncoder.encode(it) } + phoneNumber.value.toString(),
                    "",
                    "",
                    "phone",
                    object : ApiCallback<AccountNodeBean> {
                        override fun onSuccess(accountNode: AccountNodeBean?) {
                            loadingData.value = UiState.Loading(false)
                            loadingData.value = UiState.Success(null)
                        }

                        override fun onFail(code: Int, msg: String?) {
                            loadingData.value = UiState.Loading(false)
                            loadingData.value = UiState.Error(msg)
                        }
                    }
                )
            }else if (TextUtils.equals("COMPLETE", SessionMode.current())) {
                loadingData.value = UiState.Loading(true)
                UserApiUnit(MainApplication.getInstance()).completeRegistration(
                    countryCode.value?.removePrefix("+")?.let { PhoneEncoder.encode(it) } + phoneNumber.value.toString(),
                    inputText.value,
                    object : ApiCallback<Any> {
                        // The server result is dropped; observers only learn that the step
                        // succeeded.
                        override fun onSuccess(result: Any?) {
                            loadingData.value = UiState.Loading(false)
                            loadingData.value = UiState.Success(null)
                        }

                        override fun onFail(code: Int, msg: String?) {
                            loadingData.value = UiState.Loading(false)
                            loadingData.value = UiState.Error(msg)
                        }
                    }
                )
            } else {
                // In any other mode, success is reported at once without a request and without
                // clearing loading first.
                loadingData.value = UiState.Success(null)
            }

        } else {
            // Input that fails validation only recolors the message, and nothing is sent.
            messageColor.postValue(
                ContextCompat.getColor(
                    MainApplication.getInstance(),
                    R.color.base_color_text_field_error
                )
            )
        }
    }

    /**
     * Kotlin == tolerates a null mode and returns false, matching how TextUtils.equals is used
     * elsewhere.
     */
    fun isCompleteStep(): Boolean =
        SessionMode.current() == "COMPLETE"

    /**
     * Both locales are lowercased with Locale.ROOT, so the match does not depend on the device
     * language's casing rules.
     */
    fun loadCountryCodes() {
        val countryList =
            FileUtil.readCountryCodes(MainApplication.getInstance())?.clone() as ArrayList<CountryCodesBean>

        val localeLower = MainApplication.getInstance().getPhoneLocal()
        // The loop never breaks, so if several entries share the locale, the last match's values
        // are posted. If nothing matches, the four fields keep their previous values.
        for (bean in countryList) {
            if (TextUtils.equals(
                    bean.locale.lowercase(Locale.ROOT),
                    localeLower.lowercase(Locale.ROOT)
                )
            ) {
                // postValue queues these for the main thread, so the method may run off it.
                countryName.postValue(bean.en)
                countryCode.postValue(bean.code)
                locale.postValue(bean.locale)
                continent.postValue(bean.continent)
            }
        }
    }
}
