/*
 * Lets the user enter an email address, submits it through UserApiRepository.eiotAccountSet and
 * reports the outcome to whichever screen launched this activity. The email lives in Compose state
 * that starts as the current account's address. The text field writes to that state, and the Next
 * button stays disabled until isValid accepts it. A successful call either returns the address at
 * once or first opens BoundVerifyActivity through startEmailLauncher, passing the result on only
 * if that screen reports success. A failed call puts its message under the field and in a toast.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.bindEmail

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.model.bean.EiotAccount
import net.jalvinex.network2.repository.UserApiRepository
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.mine.bind.BoundVerifyActivity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.AppScaffold
import unnamed.NextButtonSingletons
import unnamed.TextFieldWrapper
import unnamed.ToastUtils
import unnamed.isValid

class Set4GEmailActivity : BaseAppActivity() {
    /**
     * Written only by onFail in this class and read by TextFieldWrapper, so the server's message
     * appears as the field's error text.
     */
    val errMessage = mutableStateOf("")
    /**
     * May start as null when there is no current account or it has no email. Because it is Compose
     * state, each edit recomposes both the field and the button's enabled flag.
     */
    private val email = mutableStateOf( AccountManager.getCurrentAccountInfo()?.email)

    private fun setEmail(email: String) {
       this.email.value = email
    }

    /**
     * 获取用户的邮箱信息
     */
    private fun getEmail(): String? {
        return email.value
    }

    private fun checkEmail() {
        // The TAG passed here is the same one both callbacks pass to dismiss, so they close this
        // dialog.
        progressDialogManager.show(TAG, this)
        // A null email is sent as an empty string, but the only caller is the button, which first
        // checks isValid.
        UserApiRepository().eiotAccountSet(getEmail() ?: "").enqueue(object : NetworkCallback<EiotAccount> {
            public override fun onSuccess(account: EiotAccount) {
                progressDialogManager.dismiss(TAG, 1)
                // Only the exact string "1" starts verification; any other value, including null,
                // counts as no verification needed.
                if ("1" == account?.needVerify) {
                    startEmailActivity()
                } else {
                    // The caller receives RESULT_OK with the address as entered and isSuccess set
                    // to true, and this screen closes.
                    val intent = Intent()
                    intent.putExtra("email", getEmail())
                    intent.putExtra("isSuccess", true)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

            // The progress dialog is closed on failure as well as on success.
            public override fun onFail(code: Int, message: String) {
                if (message != null) {
                    errMessage.value = message
                }
                ToastUtils.show(message)
                progressDialogManager.dismiss(TAG, 1)
            }
        })
    }

    private fun startEmailActivity() {
        val intent = Intent(this, BoundVerifyActivity::class.java)
        // The outgoing extras use the key "mail" plus the "verifyEIOT" flag, while results coming
        // back use "email" and "isSuccess".
        intent.putExtra("mail", getEmail())
        intent.putExtra("verifyEIOT", true)
        startEmailLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val startEmailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleEmailResult(it)
    }

    private fun handleEmailResult(result: ActivityResult) {
        // The returned address comes from the verification screen's result rather than this
        // screen's state.
        val user = result.data?.getStringExtra("email")
        // If data is missing, for example after the user backs out, or isSuccess is false, nothing
        // happens and this screen stays open so the user can try again.
        if (result.data?.getBooleanExtra("isSuccess", false) == true) {
            val intent = Intent()
            intent.putExtra("email", user)
            intent.putExtra("isSuccess", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    @Composable
    fun Set4GEmailActivityContent() {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .fillMaxSize().padding(horizontal = 24.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(23.dp))
            TextFieldWrapper(
                getEmail()?:"",
                stringResource(R.string.login_email),
                stringResource(R.string.login_email),
                errMessage = errMessage.value,
                onValueChange = {
                    setEmail(it)
                }
            )
            Text(text = stringResource(R.string.set_provide_email_tip), color = colorResource(id = R.color.gray_third), fontSize = 12.sp)
            Spacer(Modifier.height(30.dp))
            Button(
                onClick = {
                    if (getEmail().isValid()) checkEmail() },
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = getEmail().isValid(),
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.colorPrimary))
            ) {
                NextButtonSingletons.lambda.invoke(this, currentComposer, 0)
            }
            Spacer(Modifier.height(30.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                androidx.compose.foundation.Image(
                    painter = painterResource(R.drawable.ic_traffic_plan_email_address),
                    modifier = Modifier.size(80.dp),
                    contentDescription = ""
                )
            }
            Spacer(Modifier.height(12.dp))
            Text(text = stringResource(R.string.set_recharge_4g_email_tip), color = colorResource(id = R.color.gray_third), fontSize = 12.sp)
        }
    }

    /**
     * Backing out through onBack finishes without calling setResult, so the launching screen gets
     * Android's default RESULT_CANCELED.
     */
    override fun onMyCreate(savedInstanceState: Bundle?) {
        setContent {
            AppScaffold(
                title = R.string.set_provide_email,
                onBack = {
                    finish()
                }
            ) { _, _ ->
                Set4GEmailActivityContent()
            }
        }
    }

    companion object
}
