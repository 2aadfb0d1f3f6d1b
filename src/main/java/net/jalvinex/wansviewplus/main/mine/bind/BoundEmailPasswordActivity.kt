/*
 * Collects a password for the email passed in through the "email" extra and binds the two with
 * UserApiUnit.bindEmail. A progress dialog stays open during the call. The bind button is enabled
 * by any non-empty text, while PasswordChecker only recolours the hint. On success the screen
 * chooses between ActiveSuccessActivity, reached through the shared AccountFlowViewModel, and
 * BoundVerifyActivity, then finishes. launch is the entry point that supplies the extra.
 */
package net.jalvinex.wansviewplus.main.mine.bind

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.account.ActiveSuccessActivity
import net.jalvinex.wansviewplus.main.account.viewmodel.AccountFlowViewModel
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.ApiCallback
import unnamed.PasswordChecker

class BoundEmailPasswordActivity : BaseTittleActivity() {


    // wait message
    private val WAIT = "wait"

    // data
    private var email: String? = null

    private lateinit var editText_password: EditText
    private lateinit var btn_bind_it: AppCompatButton
    private lateinit var tv_password_hint: TextView

    override fun getLayoutId(): Int = R.layout.activity_bound_email_password

    override fun hasTittle(): Boolean = true

    override fun initData() {
        super.initData()
        if (intent != null) {
            email = intent.getStringExtra("email")
        }
    }

    override fun initView() {
        super.initView()

        // title
        toolbar.setTittle(R.string.me_bound_email)
        toolbar.setLeftImg(R.drawable.ic_back)

        // The views are looked up after super.initView(). The !! makes a missing id fail here
        // instead of at first use.
        editText_password = findViewById(R.id.editText_password)!!
        btn_bind_it = findViewById(R.id.btn_bind_it)!!
        tv_password_hint = findViewById(R.id.tv_password_hint)!!

        editText_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every edit, so the button and hint always match the current text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonState()
            }

        })
        btn_bind_it.setOnClickListener {
            onBindClick()
        }
    }

    private fun onBindClick() {
        // Surrounding whitespace is trimmed before the call. BoundVerifyActivity receives this
        // same trimmed value.
        doBind(editText_password.text.toString().trim())
    }

    private fun doBind(trim: String) {

        progressDialogManager.showDialog(WAIT, this)
        val userApiUnit = UserApiUnit(this)
        userApiUnit.bindEmail(this.email, trim, object : ApiCallback<Any> {
            // A failure only closes the dialog. The user stays on this screen and can press the
            // button again.
            override fun onFail(code: Int, msg: String) {
                progressDialogManager.dismissDialog(WAIT, -1)
            }

            override fun onSuccess(data: Any?) {
                progressDialogManager.dismissDialog(WAIT, -1)
                // When isEmailEqualsOther is true, the email and a "complete" source are published
                // on the shared AccountFlowViewModel before ActiveSuccessActivity opens. Otherwise
                // BoundVerifyActivity continues with the email, the password and an empty string.
                if (AccountManager.isEmailEqualsOther(this@BoundEmailPasswordActivity.email)) {
                    val eventModel = AccountFlowViewModel.getInstance()
                    eventModel.account.value = this@BoundEmailPasswordActivity.email
                    eventModel.fromSource.value = "complete"
                    ActiveSuccessActivity.start(this@BoundEmailPasswordActivity)
                } else {
                    BoundVerifyActivity.launch(this@BoundEmailPasswordActivity, this@BoundEmailPasswordActivity.email!!, trim, "")
                }
                // Both success branches finish this screen, so going back skips it.
                finish()
            }

        })

    }

    private fun updateButtonState() {
        // The button depends only on the raw length. For example, a single space gives length 1
        // and enables the button, but doBind then sends "" after trimming.
        btn_bind_it.isEnabled = editText_password.text.length != 0

        val valid = PasswordChecker.isValidPassword(editText_password.text.toString())
        if (valid) {
            tv_password_hint.setTextColor(resources.getColor(R.color.gray_third))
        } else {
            tv_password_hint.setTextColor(resources.getColor(R.color.gesture_error_inner_red))
        }

    }

    companion object {
        /**
         * The email becomes the "email" extra that initData reads.
         */
        fun launch(activity: Activity, email: String) {
            val intent = Intent(activity, BoundEmailPasswordActivity::class.java)
            intent.putExtra("email", email)
            activity.startActivity(intent)
        }
    }
}
