/*
 * Shows the stored account name and, as soon as data is initialized, asks for a strong biometric
 * check. Success opens the home screen when a session already exists, or otherwise hands the
 * account to the password sign-in screen, then closes this screen. A dialog offers password
 * sign-in or a diagnosis screen instead. The code needs initView to run before initData and
 * initListener, since both use the text view and dialog it creates.
 */
package net.jalvinex.wansviewplus.main.account

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.SigninMoreDialog
import unnamed.ToastUtils

class SigninBiometricActivity : BaseTittleActivity() {
    companion object {
        private const val SIGNIN = "SIGNIN"

        /**
         * The name travels under the "userName" extra, which initData reads with a non-null
         * assertion, so passing null here makes initData throw.
         */
        fun start(context: Context, userName: String?) {
            val intent = Intent(context, SigninBiometricActivity::class.java)
            intent.putExtra("userName", userName)
            context.startActivity(intent)
        }
    }

    private lateinit var userName: String
    private lateinit var executor: Executor
    private lateinit var biometricPromptX: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    private lateinit var userNameTextView: TextView

    private lateinit var signinMoreDialog: SigninMoreDialog

    override fun getLayoutId(): Int {
        return R.layout.activity_signin_biometric
    }

    override fun enableSwipeBack(): Boolean = false

    override fun hasTittle(): Boolean = false

    override fun initData() {
        if (intent != null) {
            userName = intent.getStringExtra("userName")!!

            signinMoreDialog.passwordModeText =
                resources.getString(R.string.login_mode_password)

            var isPhone = AccountManager.isPhoneLogin()

            // For example "abcdefg" is shown as "efg"; a name shorter than four characters makes
            // substring throw.
            if (isPhone) {
                // Phone account names are shown without their first four characters
                userNameTextView.text = userName.substring(4)
            } else {
                userNameTextView.text = userName
            }

            signinMoreDialog.diagnoseText = getString(R.string.login_diagnose)
        }

        executor = ContextCompat.getMainExecutor(this)
        // Callbacks run on the main executor, so the toasts and activity starts happen on the UI
        // thread. onAuthenticationFailed reports each rejected attempt while the prompt stays
        // open, while onAuthenticationError ends the prompt, including when the cancel button is
        // pressed.
        biometricPromptX = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                ToastUtils.showText(contentView, errString.toString())
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                doSignIn()
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                ToastUtils.showTextRes(contentView, R.string.login_touchid_cannot_use)
            }
        })

        // With only BIOMETRIC_STRONG allowed and no device credential fallback, the builder
        // requires a negative button text. Turning confirmation off lets a passive biometric
        // succeed without an extra tap.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(resources.getString(R.string.touch_id_show_content))
            .setDescription(resources.getString(R.string.touch_id_enable_title))
            .setNegativeButtonText(resources.getString(R.string.common_cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .setConfirmationRequired(false)
            .build()

        // The prompt opens right away; the View argument is not used by startBiometricLogin.
        startBiometricLogin(contentView)
    }

    override fun initListener() {
        signinMoreDialog.setListener(object : SigninMoreDialog.Listener {
            override fun onCancel() {
            }

            // Finishing here lets the password screen take this screen's place.
            override fun onPasswordLogin() {
                SigninActivity.startWithAccountDelayed(this@SigninBiometricActivity, userName, false)
                finish()
            }

            override fun onDiagnose() {
                DiagnosedActivity.start(this@SigninBiometricActivity, 2, "", "")
            }

        })
    }

    override fun initView() {
        userNameTextView = findViewById(R.id.tv_userName)!!

        signinMoreDialog = SigninMoreDialog(this)
    }

    fun moreLogin(v: View) {
        // This guard keeps repeated taps from showing the same dialog again.
        if (!signinMoreDialog.isShowing) {
            signinMoreDialog.show()
        }
    }

    /**
     * Both branches finish this screen, so pressing back afterwards does not return to the
     * biometric prompt.
     */
    fun doSignIn() {
        if (SharedMethod.isSignedIn()) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            SigninActivity.startWithAccountDelayed(this@SigninBiometricActivity, userName, false)
        }
        finish()
    }

    fun startBiometricLogin(v: View) {
        biometricPromptX.authenticate(promptInfo)
    }
}
