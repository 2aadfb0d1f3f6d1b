/*
 * Runs the change-password form. A text watcher on both fields enables the OK button only while
 * neither field is empty. changePassword checks the new password's format, then in lifecycleScope
 * asks for a challenge for the current account and sends both passwords in one request. A failed
 * challenge skips the second call and is reported the same way as a failed change. On success the
 * stored password is replaced and the screen closes; on any failure the server's message is shown.
 */
package net.jalvinex.wansviewplus.main.mine.security

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.request.AgentInfo
import net.jalvinex.network2.model.request.ChangePasswordRequest
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityChangePasswordBinding
import net.jalvinex.wansviewplus.main.account.ForgotPasswordActivity
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.CryptoUtil
import unnamed.PasswordChecker
import unnamed.ToastUtils

/**
 * Changes the password of the signed-in account: both passwords are sealed against a
 * "changepassword" challenge with one nonce and sent with the refresh token.
 */
class ChangePasswordActivity : BaseTittleActivity() {

    private lateinit var binding: ActivityChangePasswordBinding

    /**
     * Called by the base class to get the content view; binding is ready from here on.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityChangePasswordBinding.inflate(inflater)
        return binding.root
    }

    override fun hasTittle(): Boolean = true

    override fun initView() {
        toolbar.setTittle(R.string.me_change_password)
        toolbar.setLeftImg(R.drawable.ic_back)
    }

    override fun initListener() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Checks both fields on every change in either one. Text is not trimmed here, so
                // spaces alone enable the button; changePassword trims before checking.
                binding.btnOk.isEnabled = binding.etPwd.text.toString().isNotEmpty() && binding.etNewPwd.text.toString().isNotEmpty()
            }
        }
        binding.etPwd.addTextChangedListener(watcher)
        binding.etNewPwd.addTextChangedListener(watcher)
        // Both fields start empty, so the button starts disabled until a change enables it.
        binding.btnOk.isEnabled = false
        binding.btnOk.setOnClickListener { changePassword() }
        binding.tvForgetPassword.setOnClickListener { startActivity(Intent(this, ForgotPasswordActivity::class.java)) }
    }

    private fun changePassword() {
        val password = binding.etPwd.text.toString().trim()
        val newPassword = binding.etNewPwd.text.toString().trim()
        // Only the new password is checked. A rejected one turns the hint red and sends nothing;
        // an accepted one restores the gray hint.
        if (!PasswordChecker.isValidPassword(newPassword)) {
            binding.tvPasswordHint.setTextColor(ContextCompat.getColor(this, R.color.gesture_error_inner_red))
            return
        }
        binding.tvPasswordHint.setTextColor(ContextCompat.getColor(this, R.color.gray_third))
        // The dialog stays up across both network calls and is dismissed once, before the result
        // is handled.
        progressDialogManager.showDialog(TAG, this)
        lifecycleScope.launch {
            val user = NetworkRepositories.getUser()
            // An Error from the challenge becomes the result directly, so the when below handles a
            // failed challenge and a failed change alike.
            val result = when (val challenge = user.challenge(AccountManager.currentAccount, "changepassword", AgentInfo()).execute()) {
                is NetworkResult.Error -> challenge
                is NetworkResult.Success -> {
                    // One nonce seals both passwords and is sent Base64-encoded with them.
                    val nonce = CryptoUtil.generateNonce()
                    user.changePassword(
                        ChangePasswordRequest(
                            CryptoUtil.encryptPassword(password, challenge.data.clientSecretKey, challenge.data.serverPubKey, nonce),
                            CryptoUtil.encryptPassword(newPassword, challenge.data.clientSecretKey, challenge.data.serverPubKey, nonce),
                            CryptoUtil.encodeBase64(nonce),
                            AccountManager.getCurrentAccountRefreshToken()
                        )
                    ).execute()
                }
            }
            progressDialogManager.dismissDialog(TAG, -1)
            when (result) {
                is NetworkResult.Success<*> -> {
                    // The locally stored password changes only after the server has accepted the
                    // new one.
                    AccountManager.refreshCurrentPassword(newPassword)
                    ToastUtils.show(R.string.common_success)
                    finish()
                }
                is NetworkResult.Error -> ToastUtils.show(result.message)
            }
        }
    }
}
