/*
 * Shows a Compose screen for deleting the signed-in account and runs the deletion when the screen
 * calls back. Non-third-party accounts go through a logoff request. Third-party accounts need a
 * stored refresh token and go through thirdSignOut; Google accounts first fetch a Google account
 * whose id must match the stored user name. Each path shows a progress dialog and dismisses it on
 * every exit, and a successful deletion ends in clearAccountInfo. onMyCreate attaches the result
 * observer to the view model before the screen can trigger the Google branch.
 */
package net.jalvinex.wansviewplus.main.mine.security

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.google.accompanist.themeadapter.material.MdcTheme
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.entity.SigninAccountInfo
import net.jalvinex.wansviewplus.main.account.viewmodel.SignInThirdViewModel
import net.jalvinex.wansviewplus.main.account.viewmodel.ThirdStartResultLifecycleObserver
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.mine.model.DeleteAccountModel
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.ApiCallback
import unnamed.DebugLog
import unnamed.DeleteAccountScreen
import unnamed.SharedPrefs
import unnamed.ToastUtils

class DeleteAccountActivity : BaseAppActivity() {

    private val deleteAccountModel by viewModels<DeleteAccountModel>()
    private val thirdViewModel by viewModels<SignInThirdViewModel>()

    /**
     * Passed to DeleteAccountScreen. The model's isThird flag picks the branch, and the account
     * and password arguments are sent only on the non-third-party path.
     */
    private val onDeleteAccount: (String, String) -> Unit = { account, password ->
        DebugLog.error(TAG, "account:" + account)
        DebugLog.error(TAG, "account:" + deleteAccountModel.account)
        progressDialogManager.showDialog(TAG, this)
        // if the current account is a normal login
        if (!deleteAccountModel.isThird) {
            // Both callbacks dismiss the dialog first. Only success clears local account data, so
            // a failed request leaves cached account data untouched.
            UserApiUnit(this).logoff(account, password, object : ApiCallback<Any> {
                override fun onFail(errCode: Int, msg: String?) {
                    progressDialogManager.dismissDialog(TAG, 1)
                    ToastUtils.showError(msg)
                }

                override fun onSuccess(data: Any?) {
                    progressDialogManager.dismissDialog(TAG, 1)
                    ToastUtils.showStringRes(R.string.me_delete_account_success)
                    clearAccountInfo()
                }
            })
        } else { // if the current account is a third-party login
            // Without a refresh token no deletion request is made, and the dialog is dismissed at
            // the end of this branch without a message.
            val refreshToken = AccountManager.getCurrentAccountRefreshToken()
            if (!refreshToken.isNullOrEmpty()) {
                // if the current account is a google account
                if (deleteAccountModel.isGoogleLogin) {
                   // The fetched id is compared with the stored user name before the emptiness
                   // check. If both are null, TextUtils.equals treats them as equal, so the
                   // emptiness check below is what stops that case.
                   thirdViewModel.getGoogleSignInAccount(this, signIn = { account ->
                       if (account == null) {
                           // A null account means no Google account was obtained, so the flow
                           // stops without a message.
                           progressDialogManager.dismissDialog(TAG, 0)
                           return@getGoogleSignInAccount
                       }

                       val googleId = account.id
                       val googleToken = account.idToken

                       if (!TextUtils.equals(googleId, AccountManager.getCurrentAccountInfo()?.userName)) {
                           progressDialogManager.dismissDialog(TAG, 0)
                           // Inserts the current account into the not-match string so the user
                           // sees which account is signed in.
                           ToastUtils.showMessage(String.format(getString(R.string.me_delete_account_not_match), AccountManager.currentAccount))
                           return@getGoogleSignInAccount
                       }

                       if (TextUtils.isEmpty(googleId) || TextUtils.isEmpty(googleToken)) {
                           // Rejecting empty values here is what makes the non-null assertions in
                           // the following thirdSignOut call hold.
                           progressDialogManager.dismissDialog(TAG, 0)
                           return@getGoogleSignInAccount
                       }

                       thirdSignOut(refreshToken, googleId!!, googleToken!!)
                   })

                } else { // any other third-party account
                    // Other third-party logins send the same stored value as both the id and the
                    // token.
                    val openId = AccountManager.getCurrentGoogleId()!!
                    thirdSignOut(refreshToken, openId, openId)
                }
            } else {
                progressDialogManager.dismissDialog(TAG, 0)
            }
        }
    }

    private val onFinished: () -> Unit = {
        finish()
    }

    /**
     * Runs after either kind of successful deletion. It removes the push setting, drops the cached
     * account and deletes a per-account preference whose key, for account "abc", is
     * "ON_CLICK_BIND_EMAIL_TIME_abc".
     */
    fun clearAccountInfo() {
        AlertApiUnit(this@DeleteAccountActivity).syncPushSetting("remove", null)
        // delete account info cache
        MainApplication.getApplication().deleteAccount()
        // clear the stored bind-email click time of the current account
        SharedPrefs.open(this, "ACCOUNT").remove(String.format("ON_CLICK_BIND_EMAIL_TIME_%1\$s", AccountManager.currentAccount))
    }

    private fun thirdSignOut(refreshToken: String, googleId: String, googleToken: String) {
        progressDialogManager.showDialog(TAG, this)
        // Maps the stored login type to the request's account type: "line", "weixin" or "google",
        // and an empty string for any other type.
        val accountType = when (AccountManager.getLoginType()) {
            SigninAccountInfo.LOGIN_TYPE_THIRD_LINE -> "line"
            SigninAccountInfo.LOGIN_TYPE_THIRD_WX -> "weixin"
            SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE -> "google"
            else -> ""
        }
        UserApiUnit(this).deleteThirdAccount(accountType, refreshToken, googleId, googleToken, object : ApiCallback<Any> {
            override fun onFail(errCode: Int, msg: String?) {
                progressDialogManager.dismissDialog(TAG, 1)
                ToastUtils.showError(msg)
            }

            override fun onSuccess(data: Any?) {
                progressDialogManager.dismissDialog(TAG, 1)
                ToastUtils.showStringRes(R.string.me_delete_account_success)
                // Google sign-out runs before the local account data is cleared and only for
                // Google logins.
                if (deleteAccountModel.isGoogleLogin) thirdViewModel.googleSignOut(this@DeleteAccountActivity)
                clearAccountInfo()
            }

        })
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // Binds the view model's observer to this activity's result registry and lifecycle.
        thirdViewModel.thirdStartResultLifecycleObserver =
            ThirdStartResultLifecycleObserver(activityResultRegistry)
        lifecycle.addObserver(thirdViewModel.thirdStartResultLifecycleObserver)
        setContent {
            MdcTheme {
                // The two lambdas are the screen's only links back to the activity: one runs the
                // deletion, the other finishes the activity.
                DeleteAccountScreen(
                    onDeleteAccount,
                    onFinished,
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .background(colorResource(id = R.color.blue_light))
                )
            }
        }
    }

    /**
     * Returns false because the screen's modifier already pads for the status and navigation bars.
     */
    override fun shouldApplyDefaultSystemBarInsets(): Boolean {
        return false
    }
}
