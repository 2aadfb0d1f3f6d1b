/*
 * Shows a Compose form for editing the current account's first and last name, and saves the result
 * to the server and to local storage. onMyCreate loads the account snapshot before building the
 * UI, so AccountNameScreen can seed its two text fields from it. The confirm button calls
 * setProfile, which runs the network request in the activity's lifecycle scope. On success it
 * copies the names into the locally stored account and closes the screen.
 */
package net.jalvinex.wansviewplus.main.account

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.AppScaffold
import unnamed.TextFieldWrapper
import unnamed.ToastUtils

class ChangeAccountNameActivity : BaseAppActivity() {
    /**
     * Snapshot read once in onMyCreate; if it is null, both fields start empty.
     */
    var account: AccountEntity? = null

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // Must run before setContent, because the remembered field values read this snapshot on
        // first composition.
        account = AccountManager.getCurrentAccountInfo()
        setContent {
            AppScaffold(
                title = R.string.me_full_name, // 设置标题
                onBack = { finish() },
            ) { _, _ ->
                AccountNameScreen()
            }
        }
    }

    @Composable
    fun AccountNameScreen() {
        // remember computes the starting text only on first composition, so later changes to
        // account do not reset what the user typed.
        val firstName = remember { mutableStateOf(account?.firstName ?: "") }
        val lastName = remember { mutableStateOf(account?.lastName ?: "") }
        val firstNameTips = remember { mutableStateOf("") }
        val lastNameTips = remember { mutableStateOf("") }

        // The shared character tip appears as the placeholder only while the field has focus, and
        // is cleared when focus leaves.
        val onFirstFocus: (hasFocus: Boolean) -> Unit = { hasFocus ->
            firstNameTips.value = if (hasFocus) getString(R.string.me_characters_tips) else ""
        }
        val onFirstChange: (inputText: String) -> Unit = { inputText ->
            firstName.value = inputText
        }
        val onLastFocus: (hasFocus: Boolean) -> Unit = { hasFocus ->
            lastNameTips.value = if (hasFocus) getString(R.string.me_characters_tips) else ""
        }
        val onLastChange: (inputText: String) -> Unit = { inputText ->
            lastName.value = inputText
        }
        // Enables the button when at least one name is non-empty. For example, first "" and last
        // "Lee" enables it, while "" and "" disables it.
        val alike = firstName.value.isNotEmpty() || lastName.value.isNotEmpty()
        val onConfirmed: () -> Unit = {
            if (firstName.value.isNotEmpty() || lastName.value.isNotEmpty()) {
                setProfile(firstName.value, lastName.value)
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            TextFieldWrapper(
                firstName.value,
                stringResource(R.string.me_first_name),
                placeholder = firstNameTips.value,
                maxLength = 64,
                onFocusChange = onFirstFocus,
                onValueChange = onFirstChange
            )

            // Unlike the first-name field, this one also passes the same tip as permanent helper
            // text.
            TextFieldWrapper(
                lastName.value,
                stringResource(R.string.me_last_name),
                placeholder = lastNameTips.value,
                helperText = stringResource(id = R.string.me_characters_tips),
                maxLength = 64,
                onFocusChange = onLastFocus,
                onValueChange = onLastChange
            )
            Spacer(modifier = Modifier.height(40.dp))

            ElevatedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = onConfirmed,
                enabled = alike,
                colors = ButtonDefaults.elevatedButtonColors(
                    containerColor = colorResource(id = R.color.colorPrimary),
                    disabledContainerColor = colorResource(id = R.color.gray_line)
                ),
                shape = RoundedCornerShape(2.dp)
            ) {
                Text(
                    stringResource(id = R.string.common_confirm),
                    color = if (alike) Color.White else colorResource(id = R.color.gray_third),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * Sends both names as key pairs, even when one of them is empty. Running in lifecycleScope
     * ties the request to the activity's lifecycle.
     */
    fun setProfile(firstName: String, lastName: String) {
        lifecycleScope.launch {
            progressDialogManager.showDialog(TAG, this@ChangeAccountNameActivity)
            NetworkRepositories.getUser()
                .setProfile("firstName" to firstName, "lastName" to lastName)
                .execute().also {
                    when (it) {
                        is NetworkResult.Success<*> -> {
                            // The dialog is dismissed before isSuccess is checked. If a Success
                            // result fails that check, the screen stays open with no message.
                            progressDialogManager.dismissAll()
                            if (it.isSuccess()) {
                                ToastUtils.showLong(R.string.common_success)
                                // Re-reads the stored account instead of using the account field,
                                // then overwrites both names and persists the change. If no
                                // account exists, the local update is skipped but the screen still
                                // finishes.
                                val accountInfo = AccountManager.getCurrentAccountInfo()
                                if (accountInfo != null) {
                                    accountInfo.firstName = firstName
                                    accountInfo.lastName = lastName
                                    AccountManager.updateAccountInfo(accountInfo)
                                }
                                finish()
                            }
                        }

                        is NetworkResult.Error -> {
                            // On a network error, only the dialog is closed, so the user can edit
                            // the names and confirm again.
                            progressDialogManager.dismissAll()
                        }
                    }
                }
        }
    }
}
