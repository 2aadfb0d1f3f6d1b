/*
 * Collects a region, an e-mail address and a password, and only sends a sign-up request once local
 * checks pass. Next stays enabled only while both text fields hold text and the agreement box is
 * checked. Tapping Next validates the trimmed inputs and then calls register on the view model.
 * The region comes back from CountryCodeActivity through onActivityResult into the view model's
 * country fields. Observers set up in initListener turn those fields back into the picker's text,
 * so the picker only shows what the view model holds.
 */
package net.jalvinex.wansviewplus.main.account

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySignupBinding
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.mine.AgreementActivity
import net.jalvinex.wansviewplus.main.mine.TermsActivity
import unnamed.ApiCallback
import unnamed.PasswordChecker
import unnamed.SpanUtils

/**
 * Sign-up with an e-mail address: region, e-mail, password and the agreement box. The values go
 * into the shared AccountFlowViewModel; once the sign-up request is accepted, SignupVerifyActivity
 * (type 1) takes the code that was mailed.
 */
class SignupActivity : BaseTittleActivity() {

    private lateinit var binding: ActivitySignupBinding
    /**
     * Comes from getInstance(), so values other screens left in it (such as account) are visible
     * here, and the values written here are in place before SignupVerifyActivity starts.
     */
    private val flowVM = AccountFlowViewModel.getInstance()

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivitySignupBinding.inflate(inflater)
        return binding.root
    }

    override fun hasTittle(): Boolean = true

    override fun initView() {
        toolbar.setTittle(R.string.login_sign_up)
        toolbar.setLeftImg(R.drawable.ic_back)
        // Not focusable, so a tap runs the click listener that opens the region list instead of
        // raising a keyboard.
        binding.metChooseCountry.isFocusable = false
        // Without LinkMovementMethod the clickable spans in the agreement text would not receive
        // taps.
        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        // The first link span opens TermsActivity and the second opens AgreementActivity, both
        // with false.
        binding.tvTerms.text = SpanUtils.buildAgreementText(
            getString(R.string.login_agreement_reading_tips),
            getString(R.string.login_agreement_tap_string),
            getString(R.string.me_about_privacy_policy),
            ContextCompat.getColor(this, R.color.colorPrimary),
            link { TermsActivity.start(this, false) },
            link { AgreementActivity.start(this, false) })
    }

    override fun initData() {
        // Marks the shared flow as a sign-up before the request is made.
        flowVM.flowType.value = "signup"
        flowVM.getDefaultLocal()
        // Prefills the e-mail only when the shared view model already holds an account.
        flowVM.account.value?.let { binding.editTextUserName.setText(it) }
    }

    override fun initListener() {
        // Both observers redraw the same text, because it combines the country name and the code;
        // a change to either one refreshes it.
        flowVM.country.observe(this) { updateCountryText() }
        flowVM.countryCode.observe(this) { updateCountryText() }
        binding.metChooseCountry.setOnClickListener {
            CountryCodeActivity.start(this, flowVM.countryCode.value, true)
        }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit of either field re-evaluates whether Next is allowed.
                updateNextEnable()
            }
        }
        binding.editTextUserName.addTextChangedListener(watcher)
        binding.editTextPassword.addTextChangedListener(watcher)
        binding.cbAgree.setOnCheckedChangeListener { _, _ -> updateNextEnable() }
        binding.btnNext.setOnClickListener { signUp() }
        // Run once at setup, so Next starts disabled while the fields are empty.
        updateNextEnable()
    }

    private fun updateCountryText() {
        // A country "France" with code "33" shows as "France   +33". An empty country name shows
        // nothing, even when a code is set.
        binding.metChooseCountry.setText(
            if (TextUtils.isEmpty(flowVM.country.value)) "" else flowVM.country.value + "   +" + flowVM.countryCode.value
        )
    }

    private fun updateNextEnable() {
        // Checks the raw, untrimmed text, so a field of spaces enables Next. signUp then trims it
        // and rejects it.
        binding.btnNext.isEnabled = binding.editTextUserName.text.toString().isNotEmpty()
                && binding.editTextPassword.text.toString().isNotEmpty() && binding.cbAgree.isChecked
    }

    private fun signUp() {
        val email = binding.editTextUserName.text.toString().trim()
        val password = binding.editTextPassword.text.toString().trim()
        // An invalid e-mail puts an error on the field and returns before any request.
        if (!PasswordChecker.isValidEmail(email)) {
            binding.editTextUserName.error = getString(R.string.login_enter_correct_email)
            return
        }
        if (!PasswordChecker.isValidPassword(password)) {
            // An invalid password only turns the hint red; no request is sent.
            binding.tvPasswordHint.setTextColor(ContextCompat.getColor(this, R.color.gesture_error_inner_red))
            return
        }
        // Reset to grey once both inputs pass, so an earlier red hint does not persist.
        binding.tvPasswordHint.setTextColor(ContextCompat.getColor(this, R.color.gray_third))
        // Stored in the view model before the request, since register is handed only the callback.
        flowVM.account.value = email
        flowVM.password.value = password
        // The dialog is keyed by TAG and dismissed in both callbacks.
        progressDialogManager.showDialog(TAG, this)
        flowVM.register(object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                progressDialogManager.dismissDialog(TAG, -1)
                // verifyType is set before the verify screen starts.
                flowVM.verifyType.value = 1
                SignupVerifyActivity.start(this@SignupActivity)
            }

            override fun onFail(code: Int, msg: String?) {
                progressDialogManager.dismissDialog(TAG, -1)
                // The server's message is shown as the error on the e-mail field.
                binding.editTextUserName.error = msg
            }
        })
    }

    /**
     * Builds one agreement link. A tap clears the TextView's highlight colour so the link does not
     * stay tinted, then runs the given action.
     */
    private fun link(onClick: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            if (widget is TextView) {
                widget.highlightColor = Color.TRANSPARENT
            }
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            // Keeps the link colour but drops the underline.
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CountryCodeActivity answers request code 1 with the chosen country.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // The extras are read by these key names; a missing extra leaves the field null.
            flowVM.country.value = data.getStringExtra("currentName")
            flowVM.countryCode.value = data.getStringExtra("currentCode")
            flowVM.locale.value = data.getStringExtra("locale")
            flowVM.continent.value = data.getStringExtra("continent")
        }
    }
}
