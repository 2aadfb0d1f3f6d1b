/*
 * Binds an email address or a phone number to the signed-in account, with the mode taken from the
 * "isBindPhone" extra when the screen opens. Pressing the bind button starts a chain:
 * cloud-storage orders are fetched to set hasCloudHistory, then checkEmail or checkPhone asks the
 * server whether the address or number already belongs to an account. Depending on the login type
 * and that answer, the chain binds directly, opens another screen, offers a merge dialog, or marks
 * the field with an error. One progress dialog, keyed by WAIT, is shared along the chain, so each
 * step only opens it when it is not already showing. The region code is held in the
 * AccountFlowViewModel instance and updated from the country picker's result.
 */
package net.jalvinex.wansviewplus.main.mine.bind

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import net.jalvinex.network2.model.bean.CheckEmailBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityBoundEmailBinding
import net.jalvinex.wansviewplus.main.account.AccountPhoneOneActivity
import net.jalvinex.wansviewplus.main.account.AccountPhoneTwoActivity
import net.jalvinex.wansviewplus.main.account.ActiveSuccessActivity
import net.jalvinex.wansviewplus.main.account.CountryCodeActivity
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.mine.AgreementActivity
import net.jalvinex.wansviewplus.main.mine.TermsActivity
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.ApiCallback
import unnamed.CloudStorageOrderHelper
import unnamed.CompleteAccountDialog
import unnamed.ObjectCopier
import unnamed.PasswordChecker
import unnamed.SpanUtils
import unnamed.ToastUtils
import unnamed.ViewUtils

class BoundEmailActivity : BaseTittleActivity() {

    /**
     * Key for the single progress dialog that getIpcCloudHistory, checkEmail, checkPhone,
     * doBindEmail and doBindPhone all show and dismiss.
     */
    private val WAIT = "wait"

    private lateinit var linearLayout: LinearLayout
    private lateinit var cbAgree: AppCompatCheckBox
    private lateinit var btn_bind_it: AppCompatButton
    private lateinit var tv_terms: TextView

    /**
     * Starts true and is replaced by the order query before any check runs, so the merge branches
     * never read this initial value.
     */
    private var hasCloudHistory = true
    private var isBindPhone = false
    /**
     * Set only in email mode when the account already has an email, which makes checkEmail and
     * doBindEmail treat the action as a change ("change_account").
     */
    private var isChangeEmail = false
    /**
     * Set only in phone mode when the account already has a phone, which routes checkPhone to the
     * direct-bind rule and makes doBindPhone pass "change_account".
     */
    private var isChangePhone = false

    /**
     * Shared with the region observer, chooseCode and onActivityResult, so a picked country
     * reaches the region field through countryCode.
     */
    private val flowVM = AccountFlowViewModel.getInstance()

    /**
     * binding is assigned here, and every later method reads it, so nothing may use binding before
     * this runs.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityBoundEmailBinding.inflate(layoutInflater)
        return binding.root
    }

    private lateinit var binding: ActivityBoundEmailBinding

    companion object {

        /**
         * Leaving isBindPhone at false opens the email mode.
         */
        fun start(activity: Activity, isBindPhone: Boolean = false) {
            val intent = Intent(activity, BoundEmailActivity::class.java)
            intent.putExtra("isBindPhone", isBindPhone)
            activity.startActivity(intent)
        }
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        toolbar.setTittle(R.string.me_bound_email)
        toolbar.setLeftImg(R.drawable.ic_back)
        linearLayout = findViewById(R.id.linearLayout)!!
        cbAgree = findViewById(R.id.cb_agree)!!
        btn_bind_it = findViewById(R.id.btn_bind_it)!!
        tv_terms = findViewById(R.id.tv_terms)!!
        // Read before the views are switched, because the same screen serves both modes and only
        // one input is visible at a time.
        isBindPhone = intent.getBooleanExtra("isBindPhone", false)
        if (isBindPhone) {
            toolbar.setTittle(R.string.me_bound_number)
            ViewUtils.hide(binding.editTextEmail)
            ViewUtils.show(binding.rlPhone)
            if (AccountManager.getCurrentAccountInfo()?.phone != null) {
                isChangePhone = true
            }
        } else {
            ViewUtils.show(binding.editTextEmail)
            ViewUtils.hide(binding.rlPhone)
            binding.editTextEmail.setText(AccountManager.getOtherEmail())
            if (AccountManager.getCurrentAccountInfo()?.email != null) {
                isChangeEmail = true
            }
        }

        // The button never binds directly; it always goes through the order query first so
        // hasCloudHistory is fresh for the merge checks.
        btn_bind_it.setOnClickListener {
            getIpcCloudHistory()
        }
        binding.editTextEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only this field's own text is checked, together with the agreement box; the box
            // listener below covers the case where the box changes after typing.
            override fun afterTextChanged(editable: Editable?) {
                btn_bind_it.setEnabled(editable.toString().length > 0 && cbAgree.isChecked)
            }
        })

        binding.editTextPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                btn_bind_it.setEnabled(editable.toString().length > 0 && cbAgree.isChecked)
            }
        })

        // Re-evaluates whichever input belongs to the current mode, so ticking the box with an
        // empty field still leaves the button disabled.
        cbAgree.setOnCheckedChangeListener { _, b ->
            val isEmailNotEmpty =
                if (isBindPhone) !TextUtils.isEmpty(binding.editTextPhone.text.toString())
                else !TextUtils.isEmpty(binding.editTextEmail.text.toString())
            btn_bind_it.setEnabled(b && isEmailNotEmpty)
        }

        // Without LinkMovementMethod the ClickableSpans in the agreement text would not receive
        // taps.
        tv_terms.movementMethod = LinkMovementMethod.getInstance()
        tv_terms.text = SpanUtils.buildAgreementText(
            getString(R.string.login_agreement_reading_tips),
            getString(R.string.login_agreement_tap_string),
            getString(R.string.me_about_privacy_policy),
            resources.getColor(R.color.colorPrimary),
            object : ClickableSpan() {
                // The transparent highlight stops the tapped link from staying tinted after the
                // click.
                override fun onClick(widget: View) {
                    if (widget is TextView) {
                        widget.setHighlightColor(Color.TRANSPARENT)
                    }
                    TermsActivity.start(this@BoundEmailActivity, true)
                }

                // Draws the span in the link color with no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(ds.linkColor)
                    ds.setUnderlineText(false)
                }
            },
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (widget is TextView) {
                        widget.setHighlightColor(Color.TRANSPARENT)
                    }
                    AgreementActivity.start(this@BoundEmailActivity, true)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.setColor(ds.linkColor)
                    ds.setUnderlineText(false)
                }
            }
        )
        // Has effect only in phone mode; see the early return inside.
        getDefaultLocal()
    }

    /**
     * 获取默认地区
     */
    private fun getDefaultLocal() {
        // In email mode the region field is hidden and unused, so no observer or click handler is
        // set.
        if (!isBindPhone) return
        // The observer is registered before the default is requested, so the value produced by
        // getDefaultLocal reaches the field; it shows the code with a leading "+", for example
        // "+86".
        flowVM.countryCode.observe(this) {
            binding.metRegion.setText("+" + it)
        }
        flowVM.getDefaultLocal()//获取默认国家
        // Opens the country picker, whose result comes back through onActivityResult.
        binding.metRegion.setOnClickListener {
            chooseCode()
        }
    }

    /**
     * 获取历史记录
     */
    private fun getIpcCloudHistory() {
        // The dialog opened here stays up through checkEmail or checkPhone, which reuse it instead
        // of opening a second one.
        progressDialogManager.showDialog(WAIT, this)
        val types: ArrayList<Int> =
            arrayListOf(1, 2, 3)
        MainApplication.getApplication().cloudDataManage.queryOrders(
            types,
            false,
            object : CloudStorageOrderHelper.OrderListCallback {
                override fun onOrderList(bean: CloudStorageOrderBean) {
                    // Elvis binds tighter than ">", so this reads (size ?: 0) > 0; a null or empty
                    // order list both give false.
                    hasCloudHistory = bean.orders?.size ?: 0 > 0
                    if (isBindPhone) {
                        checkPhone()
                    } else {
                        checkEmail()
                    }
                }

                // On failure the chain stops here and neither check runs.
                override fun onFail(code: Int, message: String) {
                    progressDialogManager.dismissDialog(WAIT, -1)
                    ToastUtils.showToast(message)
                }
            })
    }

    /**
     * 校验邮箱是否可用接口
     */
    fun checkEmail() {
        val email = binding.editTextEmail.text.toString()
        // Invalid input is stopped here before any network call, and the dialog opened for the
        // order query goes as the error shows.
        if (!PasswordChecker.isValidEmail(email)) {
            progressDialogManager.dismissDialog(WAIT, -1)
            binding.editTextEmail.error = resources.getString(R.string.login_enter_correct_email)
            return
        }
        // Short-circuit order matters: getDialog is called only after contains has confirmed the
        // key exists.
        if (!progressDialogManager.contains(WAIT) || !progressDialogManager.getDialog(WAIT).isShowing)
            progressDialogManager.showDialog(WAIT, this@BoundEmailActivity)
        // The server's reply decides the path: isAccount 0 means no account uses this email, and 1
        // means one exists.
        UserApiUnit(this).checkEmail(email, object :
            ApiCallback<CheckEmailBean> {
            override fun onSuccess(data: CheckEmailBean?) {
                if (data != null) {
                    // A change of email binds only a free address; any existing account blocks it
                    // and disables the button until the text changes.
                    if (isChangeEmail) {
                        if (data.emailAccount.isAccount == 0) {
                            doBindEmail()
                        } else {
                            progressDialogManager.dismissDialog(WAIT, -1)
                            binding.editTextEmail.setError(getString(R.string.me_merge_account_being))
                            btn_bind_it.setEnabled(false)
                        }
                        return
                    }
                    // For the "other" login type a free address goes to
                    // BoundEmailPasswordActivity; an existing account can be merged only when
                    // there is no cloud history, the current account has no device and both
                    // accounts share a node; anything else is an error.
                    if (AccountManager.isOtherLogin()) {
                        if (data.emailAccount.isAccount == 0) {
                            progressDialogManager.dismissDialog(WAIT, -1)
                            BoundEmailPasswordActivity.launch(
                                this@BoundEmailActivity,
                                binding.editTextEmail.text.toString()
                            )
                            finish()
                        } else if (data.emailAccount.isAccount == 1 && !hasCloudHistory && data.curAccount.hasDevice == 0 && accountNodeEq(data)) {
                            //邮箱是一个存在的账号、无云存、无设备、同一个区域
                            progressDialogManager.dismissDialog(WAIT, -1)
                            sureMergeDialog()
                        } else {
                            progressDialogManager.dismissDialog(WAIT, -1)
                            binding.editTextEmail.setError(getString(R.string.me_merge_account_being))
                            btn_bind_it.setEnabled(false)
                        }
                    } else if (AccountManager.isPhoneLogin()) {
                        // An account signed in by phone binds only a free email address.
                        if (data.emailAccount.isAccount == 0) {
                            doBindEmail()
                        } else {
                            progressDialogManager.dismissDialog(WAIT, -1)
                            binding.editTextEmail.setError(getString(R.string.me_merge_account_being))
                            btn_bind_it.setEnabled(false)
                        }
                    }
                }
            }

            // A failed check keeps the screen open and shows the server message on the email
            // field.
            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismissDialog(WAIT, -1)
                binding.editTextEmail.error = message
            }
        })
    }

    /**
     * 校验手机号是否可用接口
     */
    fun checkPhone() {
        // Unlike checkEmail, no local format check is done on the number before the request.
        if (!progressDialogManager.contains(WAIT) || !progressDialogManager.getDialog(WAIT).isShowing)
            progressDialogManager.showDialog(WAIT, this@BoundEmailActivity)
        UserApiUnit(this).checkPhone(getCompletePhone(),
            object : ApiCallback<CheckEmailBean> {
                override fun onSuccess(data: CheckEmailBean?) {
                    if (data != null) {
                        // This rule wins over the "other" login branch below because of the
                        // return.
                        if (isChangePhone || AccountManager.isEmailLogin() || AccountManager.isPhoneLogin()) {
                            // Same rule as for email: only isAccount == 0 binds directly (a change,
                            // or a first phone for an email or phone account).
                            if (data.phoneAccount.isAccount == 0) {
                                doBindPhone()
                            } else {
                                progressDialogManager.dismissDialog(WAIT, -1)
                                binding.editTextPhone.setError(getString(R.string.me_merg_phone_account_being))
                                btn_bind_it.setEnabled(false)
                            }
                            return
                        }

                        // For the "other" login type a free number binds directly when hasPassword
                        // is true and otherwise opens AccountPhoneOneActivity with "complete"; an
                        // existing account can be merged only with no cloud history, no device,
                        // hasPassword false and a shared node.
                        if (AccountManager.isOtherLogin()) {
                            if (data.phoneAccount.isAccount == 0) {
                                if (hasPassword()) doBindPhone() else {
                                    progressDialogManager.dismissDialog(WAIT, -1)
                                    AccountPhoneOneActivity.start(
                                        this@BoundEmailActivity,
                                        "complete",
                                        getCompletePhone()
                                    )
                                }
                            } else if (data.phoneAccount.isAccount == 1 && !hasCloudHistory && data.curAccount.hasDevice == 0 && !hasPassword() && accountNodeEq(
                                    data
                                )
                            ) {
                                //手机号是一个存在的账号、无云存、无设备、未设置密码，同一区域
                                progressDialogManager.dismissDialog(WAIT, -1)
                                sureMergeDialog()
                            } else {
                                progressDialogManager.dismissDialog(WAIT, -1)
                                binding.editTextPhone.setError(getString(R.string.me_merg_phone_account_being))
                                btn_bind_it.setEnabled(false)
                            }
                        }
                    }
                }

                // Phone check failures are shown as a toast, not as a field error.
                override fun onFail(code: Int, message: String?) {
                    progressDialogManager.dismissDialog(WAIT, -1)
                    ToastUtils.showToast(message)
                }
            })
    }

    /**
     * Compares the current account's node with the node of the account already holding the email
     * or phone, chosen by mode.
     */
    private fun accountNodeEq(checkEmailBean: CheckEmailBean): Boolean {
        val node: String = if (isBindPhone) {
            checkEmailBean.phoneAccount.nodeName
        } else {
            checkEmailBean.emailAccount.nodeName
        }
        // TextUtils.equals returns true when both names are null as well as when they match.
        return TextUtils.equals(checkEmailBean.curAccount.nodeName, node)
    }

    /**
     * 是否设置过密码
     */
    private fun hasPassword(): Boolean {
        // True when the current account has a non-empty email or a non-empty phone; a null account
        // info counts as neither.
        return !TextUtils.isEmpty(AccountManager.getCurrentAccountInfo()?.email)
                || !TextUtils.isEmpty(AccountManager.getCurrentAccountInfo()?.phone)
    }

    /**
     * 补全邮箱或手机号码合并弹窗
     */
    private fun sureMergeDialog() {
        // The dialog is given the full number with region code in phone mode, or the trimmed email
        // in email mode.
        val target: String = if (isBindPhone) {
            getCompletePhone()
        } else {
            binding.editTextEmail.text.toString().trim()
        }
        // Confirming runs the same bind call as the direct path, so the merge reuses doBindEmail
        // or doBindPhone.
        val mDialog = CompleteAccountDialog(this, target)
        mDialog.setCallback(object : CompleteAccountDialog.Callback {
            override fun onConfirm() {
                if (isBindPhone) {
                    doBindPhone()
                } else {
                    doBindEmail()
                }
            }

            // Cancelling leaves the screen as it is, and the progress dialog was already dismissed
            // before the merge dialog opened.
            override fun onCancel() {

            }
        })
        mDialog.show()
    }

    /**
     * 补全邮箱绑定接口
     */
    fun doBindEmail() {
        val email = binding.editTextEmail.text.toString()
        // Checked again because this method is also reached from the merge dialog, not only from
        // checkEmail.
        if (!PasswordChecker.isValidEmail(email)) {
            binding.editTextEmail.error = resources.getString(R.string.login_enter_correct_email)
            return
        }
        if (!progressDialogManager.contains(WAIT) || !progressDialogManager.getDialog(WAIT).isShowing)
            progressDialogManager.showDialog(WAIT, this)
        // The empty second argument is passed as is; the server reply decides the next screen.
        UserApiUnit(this).bindEmail(email, "", object : ApiCallback<Any> {
            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismissDialog(WAIT, -1)
                // Error 1062 is shown on the email field; any other error becomes a toast.
                if (code == 1062) {
                    binding.editTextEmail.error = message
                } else {
                    ToastUtils.showToast(contentView, message)
                }
            }

            override fun onSuccess(nothing: Any?) {
                progressDialogManager.dismissDialog(WAIT, -1)
                // A change of email always goes to verification with "change_account" and skips
                // the login-type branches.
                if (isChangeEmail) {
                    BoundVerifyActivity.launch(
                        this@BoundEmailActivity,
                        email,
                        "",
                        "change_account"
                    )
                    finish()
                    return
                }
                if (AccountManager.isPhoneLogin()) {
                    BoundVerifyActivity.launch(this@BoundEmailActivity, email, "", "")
                } else if (AccountManager.isOtherLogin()) {
                    // If the bound address equals the email from AccountManager.getOtherEmail, the
                    // view model is primed with the account and "complete" before the success
                    // screen opens; otherwise verification follows.
                    if (AccountManager.isEmailEqualsOther(email)) {
                        val model = AccountFlowViewModel.getInstance()
                        // These values are set before ActiveSuccessActivity starts, so that screen
                        // can read them from the shared instance.
                        model.account.value = email
                        model.fromSource.value = "complete"
                        ActiveSuccessActivity.start(this@BoundEmailActivity)
                    } else if (!AccountManager.isEmailEqualsOther(email)) {
                        BoundVerifyActivity.launch(this@BoundEmailActivity, email, "", "")
                    }
                }
                finish()
            }
        })
    }

    /**
     * 补全手机绑定接口
     */
    fun doBindPhone() {
        // The bare number without region code; the bind request uses getCompletePhone, which
        // prepends the formatted region code taken from the region field without its "+".
        val phone = binding.editTextPhone.text.toString().trim()
        if (!progressDialogManager.contains(WAIT) || !progressDialogManager.getDialog(WAIT).isShowing) {
            progressDialogManager.showDialog(
                WAIT,
                this@BoundEmailActivity
            )
        }
        UserApiUnit(this).bindPhone(getCompletePhone(), "", object : ApiCallback<Any> {
            override fun onFail(code: Int, message: String?) {
                progressDialogManager.dismissDialog(WAIT, -1)
                // Error 1063 is shown on the phone field; any other error becomes a toast.
                if (code == 1063) {
                    binding.editTextPhone.setError(message)
                } else {
                    ToastUtils.showToast(contentView, message)
                }
            }

            override fun onSuccess(nothing: Any?) {
                progressDialogManager.dismissDialog(WAIT, -1)
                // Takes the first four characters of the full number and strips leading zeros one
                // at a time; for example "0086" gives "86", and "0000" gives an empty string,
                // which ends the loop.
                val shortCode: String = getCompletePhone().substring(0, 4).let {
                    var s = it
                    while (s.startsWith("0")) {
                        s = s.removePrefix("0")
                    }
                    return@let s
                }
                // The next screen gets the bare number and the short code separately, with
                // "change_account" for a change and "complete" for a first bind.
                AccountPhoneTwoActivity.launchOnMainThread(
                    this@BoundEmailActivity,
                    if (isChangePhone) {
                        "change_account"
                    } else {
                        "complete"
                    },
                    phone,
                    "",
                    "",
                    shortCode,
                    "",
                    "",
                )
                finish()
            }
        })
    }

    /**
     * 带地区码的完整手机号
     */
    private fun getCompletePhone() =
        ObjectCopier.formatCountryCode(binding.metRegion.text.toString().removePrefix("+")) + binding.editTextPhone.text

    /**
     * 国家码
     */
    fun chooseCode() {
        // Passes the current code so the picker can start from the region already shown.
        CountryCodeActivity.start(this, flowVM.countryCode.value)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, so cancelling the picker keeps the current
        // region.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 1 carries the country extras; writing them into the view model
                // makes the region observer refresh the field.
                1 -> {
                    if (data != null) {
                        val lastName = data.getStringExtra("currentName")
                        val lastCode = data.getStringExtra("currentCode")
                        val lastLocale = data.getStringExtra("locale")
                        val lastContinent = data.getStringExtra("continent")
                        flowVM.country.value = lastName
                        flowVM.countryCode.value = lastCode
                        flowVM.continent.value = lastContinent
                        flowVM.locale.value = lastLocale
                    }
                }
                // Ticking the box here also fires its listener, which re-enables the button if the
                // active field has text.
                0 -> {
                    cbAgree.isChecked = true
                }
            }
        }
    }
}
