/*
 * Drives the phone verification screen: requestCode and submitCode pick a server call from the
 * current SessionMode string ("COMPLETE", "RESET", "TYPE_LOGIN" or another value). The phone
 * argument is the encoded number followed by countryCode. Progress and outcome are reported
 * through the inherited loadingData as loading flags, Success or Error. A successful code request
 * starts the single shared ResendTimer, which then owns the resend text, color and enabled flag
 * until it finishes. Whether the entered code passes validation is shown by switching errorColor
 * between the main and error text colors.
 */
package net.jalvinex.wansviewplus

import android.os.CountDownTimer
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
import p8.SessionMode
import pb.InputValidator

@StabilityInferred(parameters = 0)
class PhoneVerifyModel : BaseViewModel() {

    val hintText = MutableLiveData<String>()

    val countryCode = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()

    val password = MutableLiveData<String>()

    val resendText = MutableLiveData<String>()
    val resendColor = MutableLiveData<Int>()
    val resendEnabled = MutableLiveData<Boolean>()

    val verificationCode = MutableLiveData<String>()
    val errorColor = MutableLiveData<Int>()
    val statusMessage = MutableLiveData<String>()

    var userAccount: String? = null
    var verifyToken: String? = null
    var sessionToken: String? = null


    /**
     * Single instance shared by requestCode and startResendTimer; it runs 61000 ms with a tick
     * every 1000 ms.
     */
    val resendTimer = ResendTimer(61 * 1000L, 1000)

    /**
     * In COMPLETE and RESET modes, verificationCode is checked through completeRegistration or
     * verifyResetCode; in any other mode the server is asked to send a new code. In every branch,
     * success clears loading and starts the resend countdown.
     */
    fun requestCode() {
        if ("COMPLETE" == SessionMode.current()) {
            loadingData.value = UiState.Loading(true)
            // The account key is the encoded number with the raw countryCode appended after it.
            // PhoneViewModel builds its key in the opposite order.
            UserApiUnit(MainApplication.getInstance()).completeRegistration(
                phoneNumber.value?.let { PhoneEncoder.encode(it) } + countryCode.value,
                verificationCode.value,
                object : ApiCallback<Any> {

                    override fun onSuccess(unused: Any?) {
                        loadingData.value = UiState.Loading(false)
                        resendTimer.start()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        loadingData.value = UiState.Loading(false)
                        // Loading is cleared before the error is set, so the UI leaves the
                        // progress state and then shows msg.
                        loadingData.value = UiState.Error(msg)
                    }
                })
        }else if ("RESET" == SessionMode.current()) {
            loadingData.value = UiState.Loading(true)
            UserApiUnit(MainApplication.getInstance()).verifyResetCode(
                phoneNumber.value?.let { PhoneEncoder.encode(it) } + countryCode.value,
                verificationCode.value,
                object : ApiCallback<Any> {

                    override fun onSuccess(unused: Any?) {
                        loadingData.value = UiState.Loading(false)
                        resendTimer.start()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        loadingData.value = UiState.Loading(false)
                        loadingData.value = UiState.Error(msg)
                    }
                })
        }else {
            loadingData.value = UiState.Loading(true)
            // COMPLETE and RESET were handled above, so this picks "signup" for TYPE_LOGIN and
            // "resetpassword" for any other mode value.
            val eventType =
                if (TextUtils.equals("TYPE_LOGIN", SessionMode.current())) "signup" else "resetpassword"

            UserApiUnit(MainApplication.getInstance()).sendVerifyCode(
                eventType,
                phoneNumber.value?.let { PhoneEncoder.encode(it) } + countryCode.value,
                object : ApiCallback<Any> {
                    override fun onSuccess(unused: Any?) {
                        loadingData.value = UiState.Loading(false)
                        resendTimer.start()
                    }

                    // Unlike the other branches, a failure here only clears loading: no error is
                    // set and the timer is not started.
                    override fun onFail(code: Int, msg: String?) {
                        loadingData.value = UiState.Loading(false)
                    }
                })
        }
    }

    /**
     * In COMPLETE mode the password is submitted to finish registration and the code is not
     * checked. Otherwise the code must pass InputValidator before anything is sent.
     */
    fun submitCode() {

        val isCompleteStep =
            TextUtils.equals("COMPLETE", SessionMode.current())

        if (isCompleteStep) {
            loadingData.value = UiState.Loading(true)

            UserApiUnit(MainApplication.getInstance()).completeRegistrationWithPassword(
                phoneNumber.value?.let { PhoneEncoder.encode(it) } + countryCode.value,
                password.value,
                object : ApiCallback<Any> {
                    override fun onSuccess(unused: Any?) {
                        loadingData.value = UiState.Loading(false)
                        loadingData.value = UiState.Success(unused)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        loadingData.value = UiState.Loading(false)
                        loadingData.value = UiState.Error(msg)
                    }
                }
            )
            // Returning here keeps the COMPLETE step from also running the code check and login
            // below.
            return
        }
        // The code is only validated here; loginWithPhone receives the password, not the code.
        // Outside TYPE_LOGIN and RESET, a valid code only changes the color.
        if (InputValidator.isValid(verificationCode.value)) {
            errorColor.postValue(
                ContextCompat.getColor(
                    MainApplication.getInstance(),
                    R.color.base_color_text_main
                )
            )

            if (TextUtils.equals("TYPE_LOGIN", SessionMode.current())
                || TextUtils.equals("RESET", SessionMode.current())
            ) {
                loadingData.value = UiState.Loading(true)
                UserApiUnit(MainApplication.getInstance()).loginWithPhone(
                    phoneNumber.value?.let { PhoneEncoder.encode(it) } + countryCode.value,
                    password.value,
                    object : ApiCallback<Any> {
                        override fun onSuccess(unused: Any?) {
                            loadingData.value = UiState.Loading(false)
                            loadingData.value = UiState.Success(unused)
                        }

                        override fun onFail(code: Int, msg: String?) {
                            loadingData.value = UiState.Loading(false)
                            loadingData.value = UiState.Error(msg)
                        }
                    })
            }
        }else{
            // If the code fails validation, the field takes the error color and no request is
            // made.
            errorColor.postValue(
                ContextCompat.getColor(
                    MainApplication.getInstance(),
                    R.color.base_color_text_field_error
                )
            )
        }
    }

    /**
     * The countdown starts only for the three known modes; in any other mode the resend controls
     * keep their current state.
     */
    fun startResendTimer() {
        if (TextUtils.equals("COMPLETE", SessionMode.current())
            || TextUtils.equals("TYPE_LOGIN", SessionMode.current())
            || TextUtils.equals("RESET", SessionMode.current())
        ) {
            resendTimer.start()
        }
    }

    /**
     * It is an inner class so the timer callbacks can update the outer model's resend LiveData.
     * postValue hands each update to the main thread.
     */
    inner class ResendTimer(
        private val millisInFuture: Long,
        private val countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * When the countdown ends, resend is enabled again with the link color and the send_again
         * label.
         */
        override fun onFinish() {
            resendEnabled.postValue(true)
            resendColor.postValue(
                ContextCompat.getColor(
                    MainApplication.getInstance(),
                    R.color.base_color_text_link
                )
            )
            resendText.postValue(
                MainApplication.getInstance().getResources().getString(R.string.send_again)
            )
        }

        /**
         * Each tick disables resend, shows it in the error color and formats whole seconds left
         * into login_resend_after. For example, 45300 ms left gives 45 through integer division.
         */
        override fun onTick(millisUntilFinished: Long) {
            resendEnabled.postValue(false)
            resendColor.postValue(
                ContextCompat.getColor(
                    MainApplication.getInstance(),
                    R.color.base_color_text_field_error
                )
            )
            resendText.postValue(
                String.format(
                    MainApplication.getInstance().getResources()
                        .getString(R.string.login_resend_after),
                    millisUntilFinished / 1000
                )
            )
        }
    }
}
