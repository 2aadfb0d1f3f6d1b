/*
 * Collects region, account and new password, validates the account and password, writes them into
 * AccountFlowViewModel and asks it to send the reset. On success it sets the verify type and opens
 * the verify screen. Country and code are read from the view model and shown through observers. A
 * country picked in CountryCodeActivity comes back through onActivityResult into the same view
 * model, which redraws the country field.
 */
package net.jalvinex.wansviewplus.main.account

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityForgotPasswordBinding
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import unnamed.ApiCallback
import unnamed.PasswordChecker

/**
 * Password reset: region, account and the new password go into the shared AccountFlowViewModel and
 * the reset request is sent; SignupVerifyActivity (type 2) then takes the code that was sent.
 */
class ForgotPasswordActivity : BaseTittleActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding
    /**
     * Obtained from getInstance rather than created here, so the values written below are held
     * outside this activity.
     */
    private val flowVM = AccountFlowViewModel.getInstance()

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityForgotPasswordBinding.inflate(inflater)
        return binding.root
    }

    override fun hasTittle(): Boolean = true

    override fun initView() {
        toolbar.setTittle(R.string.login_reset_password_nav)
        toolbar.setLeftImg(R.drawable.ic_back)
        // Not focusable, so a tap goes to the click listener that opens the country picker instead
        // of raising the keyboard.
        binding.metChooseCountry.isFocusable = false
    }

    override fun initData() {
        flowVM.flowType.value = "reset"
        flowVM.getDefaultLocal()
        // Prefills only when the model already holds an account; a null value leaves the field as
        // inflated.
        flowVM.account.value?.let { binding.editTextUserName.setText(it) }
    }

    override fun initListener() {
        flowVM.country.observe(this) { updateCountryText() }
        flowVM.countryCode.observe(this) { updateCountryText() }
        binding.metChooseCountry.setOnClickListener {
            CountryCodeActivity.start(this, flowVM.countryCode.value, false)
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Checks the raw, untrimmed text, so a blank of spaces enables the button. reset()
                // then trims it to empty and rejects it as neither email nor phone.
                binding.btnReset.isEnabled = binding.editTextUserName.text.toString().isNotEmpty()
                        && binding.editTextPassword.text.toString().isNotEmpty()
            }
        }
        binding.editTextUserName.addTextChangedListener(watcher)
        binding.editTextPassword.addTextChangedListener(watcher)
        // The watcher fires only on edits, so the button starts disabled here until both fields
        // hold text.
        binding.btnReset.isEnabled = false
        binding.btnReset.setOnClickListener { reset() }
    }

    private fun updateCountryText() {
        binding.metChooseCountry.setText(
            if (TextUtils.isEmpty(flowVM.country.value)) "" else flowVM.country.value + "   +" + flowVM.countryCode.value
        )
    }

    private fun reset() {
        val account = binding.editTextUserName.text.toString().trim()
        val password = binding.editTextPassword.text.toString().trim()
        // Validation runs before the model is written, so rejected input never replaces the
        // account or password stored in flowVM.
        if (!PasswordChecker.isEmail(account) && !PasswordChecker.isPhone(account)) {
            binding.editTextUserName.error = getString(R.string.login_enter_correct_email_phone)
            return
        }
        if (!PasswordChecker.isValidPassword(password)) {
            binding.tvPasswordHint.setTextColor(ContextCompat.getColor(this, R.color.gesture_error_inner_red))
            return
        }
        // Puts the hint back to its normal color once a previously rejected password passes.
        binding.tvPasswordHint.setTextColor(ContextCompat.getColor(this, R.color.gray_third))
        flowVM.account.value = account
        flowVM.password.value = password
        progressDialogManager.showDialog(TAG, this)
        flowVM.reset(object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                progressDialogManager.dismissDialog(TAG, -1)
                // verifyType is set before the verify screen starts, so it is already 2 in the
                // model when that screen opens.
                flowVM.verifyType.value = 2
                SignupVerifyActivity.start(this@ForgotPasswordActivity)
            }

            override fun onFail(code: Int, msg: String?) {
                progressDialogManager.dismissDialog(TAG, -1)
                binding.editTextUserName.error = msg
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Country and countryCode are set separately, so updateCountryText may run in between with
        // the new country and the previous code. The later update brings the pair together.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            flowVM.country.value = data.getStringExtra("currentName")
            flowVM.countryCode.value = data.getStringExtra("currentCode")
            flowVM.locale.value = data.getStringExtra("locale")
            flowVM.continent.value = data.getStringExtra("continent")
        }
    }
}
