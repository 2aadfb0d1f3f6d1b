package net.jalvinex.wansviewplus.main.account

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySigninGestureBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.SigninMoreDialog

/**
 * Quick sign-in with the gesture lock of the saved account ("userName" extra). The gesture drawn
 * is compared with the one stored on the account; a match goes on like the biometric sign-in.
 */
class SigninGestureActivity : BaseTittleActivity() {

    private lateinit var binding: ActivitySigninGestureBinding
    private lateinit var signinMoreDialog: SigninMoreDialog
    private var userName: String = ""

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivitySigninGestureBinding.inflate(inflater)
        return binding.root
    }

    override fun enableSwipeBack(): Boolean = false

    override fun hasTittle(): Boolean = false

    override fun initView() {
        signinMoreDialog = SigninMoreDialog(this)
        binding.tvHint.setText(R.string.me_gesture_draw)
    }

    override fun initData() {
        userName = intent?.getStringExtra("userName") ?: AccountManager.currentAccount
        // Phone account names are shown without their first four characters, as on the biometric
        // screen.
        binding.tvUserName.text = if (AccountManager.isPhoneLogin() && userName.length > 4) userName.substring(4) else userName
        signinMoreDialog.passwordModeText = getString(R.string.login_mode_password)
        signinMoreDialog.diagnoseText = getString(R.string.login_diagnose)
    }

    override fun initListener() {
        binding.lockGestureLayout.setOnGestureListener { pattern ->
            if (pattern == AccountManager.getCurrentAccountGesture()) {
                doSignIn()
            } else {
                binding.lockGestureLayout.showError()
                binding.tvHint.setText(R.string.me_gesture_wrong)
            }
        }
        binding.tvMore.setOnClickListener {
            if (!signinMoreDialog.isShowing) {
                signinMoreDialog.show()
            }
        }
        signinMoreDialog.setListener(object : SigninMoreDialog.Listener {
            override fun onCancel() {
            }

            override fun onPasswordLogin() {
                SigninActivity.startWithAccountDelayed(this@SigninGestureActivity, userName, false)
                finish()
            }

            override fun onDiagnose() {
                DiagnosedActivity.start(this@SigninGestureActivity, 2, "", "")
            }
        })
    }

    /** A still valid session goes home; otherwise password sign-in opens for the same user. */
    private fun doSignIn() {
        if (SharedMethod.isSignedIn()) {
            startActivity(Intent(this, HomeActivity::class.java))
        } else {
            SigninActivity.startWithAccountDelayed(this, userName, false)
        }
        finish()
    }
}
