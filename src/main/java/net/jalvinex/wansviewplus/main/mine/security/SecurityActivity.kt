/*
 * Shows the current account's settings rows and opens an editing screen for each. showAccount runs
 * on every onResume and rebuilds the displayed values from AccountManager, SharedPrefs and the
 * helpers. It marks an empty name, an empty e-mail or a needed phone binding with a red dot.
 * Clicks on the rows go to onClickView, which picks the screen by view id.
 */
package net.jalvinex.wansviewplus.main.mine.security

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySecurityBinding
import net.jalvinex.wansviewplus.main.account.ChangeAccountNameActivity
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.mine.bind.BoundEmailActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.AppEnvironment
import unnamed.BiometricUtils
import unnamed.SharedPrefs

/**
 * Account and security: the account's name, e-mail, phone and region, the password, the gesture
 * lock and the quick sign-in type, and deleting the account. Every value is read again on resume,
 * so changes made on the screens it opens show when coming back.
 */
class SecurityActivity : BaseTittleActivity() {

    private lateinit var binding: ActivitySecurityBinding

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivitySecurityBinding.inflate(inflater)
        return binding.root
    }

    override fun hasTittle(): Boolean = true

    override fun initView() {
        toolbar.setTittle(R.string.me_security)
        toolbar.setLeftImg(R.drawable.ic_back)
    }

    /**
     * Each row gets this activity as its listener, and onClickView tells them apart by id, so a
     * new row needs an entry in both places.
     */
    override fun initListener() {
        for (row in listOf(binding.rlAccountName, binding.rlChangePassword, binding.rlEmail, binding.rlPhone,
                binding.rlSetGesture, binding.itemQuickLogin, binding.rlLogOff)) {
            row.setOnClickListener(this)
        }
    }

    /**
     * Runs on the first show too, so initView needs no separate setup of these values.
     */
    override fun onResume() {
        super.onResume()
        showAccount()
    }

    private fun showAccount() {
        // info may be null; every field below then falls back to an empty value.
        val info = AccountManager.getCurrentAccountInfo()
        binding.llAccountName.visibility = if (AppEnvironment.isNameInputEnabled()) View.VISIBLE else View.GONE
        // Example: firstName "Ann" and lastName "" give "Ann"; both null give "", which shows the
        // red dot.
        val name = listOfNotNull(info?.firstName, info?.lastName).filter { it.isNotEmpty() }.joinToString(" ")
        binding.tvAccountNameValue.text = name
        binding.viewAccountRedShape.visibility = if (name.isEmpty()) View.VISIBLE else View.GONE

        binding.tvEmailValue.text = info?.email ?: ""
        // TextUtils.isEmpty treats a null e-mail like an empty one.
        binding.viewEmailRedShape.visibility = if (TextUtils.isEmpty(info?.email)) View.VISIBLE else View.GONE

        // The phone is bound for region CN accounts only, as the phone-binding check asks.
        binding.llBoundPhone.visibility = if (AccountManager.isChinaAccount()) View.VISIBLE else View.GONE
        binding.tvPhoneValue.text = info?.phone ?: ""
        // The phone dot follows SharedMethod.needsPhoneBinding, not whether the phone text is
        // empty.
        binding.viewPhoneRedShape.visibility = if (SharedMethod.needsPhoneBinding()) View.VISIBLE else View.GONE

        // Shows the matched country's name, else the raw region value, else an empty text.
        binding.tvRegionValue.text = SharedMethod.findCountryCode(this, info?.region ?: "")?.getCountryName() ?: (info?.region ?: "")

        // A third-party account has no password of its own to change.
        binding.rlChangePassword.visibility = if (AccountManager.isOtherLogin()) View.GONE else View.VISIBLE

        val account = AccountManager.currentAccount
        binding.tvQuickLoginType.setText(
            when {
                // The gesture flag is checked first: with both gesture and biometric set, the
                // gesture label shows. The key matches the one ModifyGestureActivity writes.
                SharedPrefs.of(this, "ACCOUNT").get("USE_GESTURE$account", false) -> R.string.me_quick_login_gesture
                BiometricUtils.isUseBiometric(this, account) -> R.string.me_quick_login_touch
                else -> R.string.login_mode_password
            }
        )
    }

    override fun onClickView(view: View) {
        // The e-mail and phone rows open the same screen, with false for e-mail and true for
        // phone.
        when (view.id) {
            R.id.rl_account_name -> startActivity(Intent(this, ChangeAccountNameActivity::class.java))
            R.id.rl_change_password -> startActivity(Intent(this, ChangePasswordActivity::class.java))
            R.id.rl_email -> BoundEmailActivity.start(this, false)
            R.id.rl_phone -> BoundEmailActivity.start(this, true)
            R.id.rl_set_gesture -> ModifyGestureActivity.start(this)
            R.id.item_quick_login -> QuickLoginSettingActivity.start(this)
            R.id.rl_log_off -> startActivity(Intent(this, DeleteAccountActivity::class.java))
        }
    }
}
