/*
 * Turns the result of a Google sign-in screen into one callback call. It reads the account from
 * the returned intent and falls back to the account given at construction when none comes back.
 * When the sign-in API reports an error, it logs it and passes null to the callback.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import androidx.activity.result.ActivityResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import unnamed.DebugLog

/**
 * 处理Google登录页面返回的结果，没有账号时回调之前登录的账号
 */
class GoogleSignInResultCallback(
    val function: (GoogleSignInAccount?) -> Unit,
    val account: GoogleSignInAccount?
) : ThirdStartResultLifecycleObserver.ActivityResultListener {
    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)

        // Passing ApiException::class.java to getResult rethrows a failed task's ApiException, so
        // the catch can read its status code. The early return stops the callback from running a
        // second time.
        val account = try {
            val getSignedInAccountFromIntent =
                GoogleSignIn.getSignedInAccountFromIntent(result.data)
            getSignedInAccountFromIntent.getResult(ApiException::class.java)
        } catch (e: ApiException) {
            reportFailure(e)
            return
        }

        function((account ?: this.account))
    }

    private fun reportFailure(e: ApiException) {
        if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
            // User cancelled the sign-in, that's OK
            DebugLog.debug("SignInThirdViewModel", "Google sign-in cancelled by user")
            function(null)
        } else {
            DebugLog.error("SignInThirdViewModel", "Google sign-in failed: ${e.statusCode}")
            function(null)
        }
    }
}
