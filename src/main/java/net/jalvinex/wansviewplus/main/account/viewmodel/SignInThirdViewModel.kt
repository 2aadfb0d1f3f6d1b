/*
 * Runs third-party sign-in for Google or weixin and posts each outcome as a SignInState through
 * signInState. Each entry point fills thirdId, thirdToken and thirdType, then calls fastSignIn.
 * These values come from a fresh Google result, the last signed-in Google account or the stored
 * account. fastSignIn queries the account node and then posts NO_ACCOUNT or calls doFastSignIn.
 * When locale and continent are both given, it goes through signUpThird first.
 * thirdStartResultLifecycleObserver must be assigned before the Google entry points run, and
 * several failure paths call googleSignOut.
 */
package net.jalvinex.wansviewplus.main.account.viewmodel

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.network2.model.bean.AccountNodeBean
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.entity.SigninAccountInfo
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.DebugLog
import unnamed.MarketLauncher
import unnamed.ToastUtils

/**
 * 第三方登录渠道
 */
open class SignInThirdViewModel : BaseViewModel() {

    private val TAG = "SignInThirdViewModel"

    /**
     * Built on first use by getGoogleSignInAccount or googleSignIn and reused after that. Until
     * then, googleSignOut returns without doing anything.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * The owning screen must assign this before getGoogleSignInAccount or googleSignIn is called.
     * Both of them post ERROR and return if it is still uninitialized.
     */
    lateinit var thirdStartResultLifecycleObserver: ThirdStartResultLifecycleObserver

    private val _signState = MutableLiveData<SignInState>()

    // Set while the single sign-in retry after code 1014 is in progress.
    private var mRetryingFastSignIn = false

    /**
     * These are the inputs for fastSignIn, which posts NO_PARAM if thirdId, thirdToken or
     * thirdType is empty. googleEmail is filled from the Google account, but this class never
     * sends it.
     */
    var thirdId: String = ""
    var thirdToken: String = ""
    var thirdType: String = ""
    var googleEmail: String = ""
    var isHuawei = MutableLiveData<Boolean>()

    /**
     * && binds tighter than ||, so the value is true for a China-region build whose market key
     * equals "huawei". It is also true for the wansviewcn brand alone, whatever the region or
     * market.
     */
    init {
        isHuawei.value = AppEnvironment.isChinaRegion() && TextUtils.equals(
            MarketLauncher.getMarketKey(), "huawei"
        ) || AppEnvironment.isWansviewcnBrand()
    }

    /**
     * 一有账号，进行快速登录
     */
    private fun doFastSignIn(
        context: Activity,
        type: String,
        id: String,
        token: String,
        locale: String = "",
        continent: String = ""
    ) {
        // Only the register path in signUpThird passes locale and continent; the login path leaves
        // them empty. On success, needsPhoneBinding decides between COMPLETE_PHONE and SUCCESS.
        UserApiUnit(context).fastSignin(type, locale, continent, id, token, object : ApiCallback<SigninBean> {
            override fun onSuccess(data: SigninBean?) {
                // Cleared on success so that a later, separate 1014 failure can again get its one
                // retry.
                mRetryingFastSignIn = false
                if (SharedMethod.instance.needsPhoneBinding()) {
                    _signState.value = SignInState.COMPLETE_PHONE
                } else {
                    _signState.value = SignInState.SUCCESS
                }
            }

            override fun onFail(code: Int, msg: String?) {
                ToastUtils.show(msg)
                // The flag is read and cleared before the switch, so a 1014 retries only once. The
                // first 1014 sets the flag and calls fastSignIn. If that call fails with 1014
                // again, retried is true, so it signs out and posts FAIL. A different code on the
                // retry goes to its own branch with the flag already cleared.
                val retried = mRetryingFastSignIn
                mRetryingFastSignIn = false
                when (code) {
                    // Deletes the stored account for this id, then retries fastSignIn once with the
                    // current third-party fields. No locale or continent is passed, so the retry
                    // takes the non-register branch.
                    1014 -> {
                        AccountManager.deleteAccount(id)
                        if (retried) {
                            googleSignOut(context)
                            _signState.value = SignInState.FAIL
                        } else {
                            mRetryingFastSignIn = true
                            // 重新登录
                            fastSignIn(context)
                        }
                    }
                    1015 -> {
                        // 账号有误，直接失败
                        AccountManager.deleteAccount(id)
                        googleSignOut(context)
                        _signState.value = SignInState.FAIL
                    }
                    else -> {
                        // 失败且需要取消googleauth的授权
                        // Also runs for weixin logins. googleSignOut returns at once if no Google
                        // client was ever built.
                        googleSignOut(context)
                        _signState.value = SignInState.FAIL
                    }
                }
            }
        })
    }

    /**
     * Opens the sign-in intent through the observer and passes the returned intent to
     * handleSignInResult. thirdType is already "google" here, because googleSignIn sets it before
     * calling this.
     */
    private fun handleGoogle(context: Activity, signInIntent: Intent) {
        thirdStartResultLifecycleObserver.openGoogle(
            signInIntent,
            object : ThirdStartResultLifecycleObserver.ActivityResultListener {
                override fun onActivityResult(result: ActivityResult) {
                    super.onActivityResult(result)
                    try {
                        // The Task returned from this call is always completed, no need to attach
                        // a listener.
                        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                        handleSignInResult(context, task)
                    } catch (e: ApiException) {
                        when (e.statusCode) {
                            GoogleSignInStatusCodes.SIGN_IN_FAILED -> {
                                _signState.value = SignInState.FAIL
                            }
                            GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                                _signState.value = SignInState.CANCELLED
                            }
                            else -> {
                                _signState.value = SignInState.ERROR
                            }
                        }
                    }
                }
            })
    }

    /**
     * 处理第三方登录
     */
    private fun handleSignInResult(context: Activity, completedTask: Task<GoogleSignInAccount>) {
        try {
            // A failed or cancelled task rethrows its ApiException here. The catch then toasts the
            // readable status name, posts ERROR and signs out of Google.
            val account: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)

            if (account != null) {
                account.displayName
                account.givenName
                account.familyName
                account.email
                // thirdId
                account.id
                // thirdToken
                account.idToken
                account.photoUrl

                DebugLog.warn(
                    TAG,
                    "displayName:" + account.displayName
                            + "\n" + "givenName:" + account.givenName
                            + "\n" + "familyName:" + account.familyName
                            + "\n" + "email:" + account.email
                            + "\n" + "id:" + account.id
                )
                // A missing id or idToken becomes an empty string, which makes fastSignIn post
                // NO_PARAM without calling the server.
                thirdId = account.id ?: ""
                googleEmail = account.email ?: ""
                thirdToken = account.idToken ?: ""
                fastSignIn(context)
            }
        } catch (e: ApiException) {
            DebugLog.warn(TAG, "signInResult:failed code=" + e.message)
            ToastUtils.show(GoogleSignInStatusCodes.getStatusCodeString(e.statusCode))
            _signState.value = SignInState.ERROR
            googleSignOut(context)
        }
    }

    /**
     * 注册第三方账号，用于第三次登录
     */
    private fun signUpThird(context: Activity, locale: String, continent: String) {

        // Register path: doFastSignIn runs only after queryThirdAccountNode succeeds, and locale
        // and continent are passed through. A failed query posts FAIL without signing out of
        // Google.
        UserApiUnit(context).queryThirdAccountNode(thirdId, locale, continent, object : ApiCallback<AccountNodeBean> {
            override fun onSuccess(data: AccountNodeBean?) {
                doFastSignIn(context, thirdType, thirdId, thirdToken, locale, continent)
            }

            override fun onFail(code: Int, msg: String?) {
                _signState.value = SignInState.FAIL
            }
        })
    }

    /**
     * 自动登录
     */
    fun autoFastSignIn(context: Activity) {
        // Rebuilds the sign-in from the current stored account. For Google, it needs a Google
        // account still cached on the device, or it posts NO_ACCOUNT. For weixin, the stored
        // userName serves as both id and token. No stored account, or any other login type, posts
        // ERROR.
        val account = AccountManager.getCurrentAccountInfo()
        if (account != null && account.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE) {
            val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)
            if (lastSignedInAccount == null) {
                _signState.value = SignInState.NO_ACCOUNT
            } else {
                thirdId = lastSignedInAccount.id ?: ""
                thirdToken = lastSignedInAccount.idToken ?: ""
                thirdType = "google"
                fastSignIn(context)
            }
        } else if (account != null && account.loginType == SigninAccountInfo.LOGIN_TYPE_THIRD_WX) {
            thirdId = account.userName
            thirdToken = account.userName
            thirdType = "weixin"
            fastSignIn(context)
        } else {

            _signState.value = SignInState.ERROR
        }
    }

    /**
     * Posts ERROR only when auto sign-in is off; when it is on, this method posts nothing.
     */
    fun autoSignin() {
        if (!AccountManager.isAutoSignin()) {
            _signState.value = SignInState.ERROR
        }
    }

    /**
     * The register path needs both locale and continent to be non-empty. If only one is given, the
     * call is treated as a login, and both values still go to queryAccountNode.
     */
    fun fastSignIn(context: Activity, locale: String = "", continent: String = "") {
        if (thirdId.isEmpty() || thirdToken.isEmpty() || thirdType.isEmpty()) {
            _signState.value = SignInState.NO_PARAM
        } else {
            if (locale.isNotEmpty() && continent.isNotEmpty()) {
                // 注册操作
                signUpThird(context, locale, continent)
            } else {
                // 登录操作
                UserApiUnit(context).queryAccountNode(
                    thirdId,
                    locale,
                    continent,
                    thirdType,
                    thirdToken,
                    "ally", object : ApiCallback<AccountNodeBean> {
                        override fun onSuccess(data: AccountNodeBean?) {
                            // Only the exact string "0" means no account. Null data, or any other
                            // value, goes on to doFastSignIn.
                            if (data?.accountExisted == "0") {
                                _signState.value = SignInState.NO_ACCOUNT
                            } else {
                                // 直接登录
                                doFastSignIn(context, thirdType, thirdId, thirdToken)
                            }
                        }

                        override fun onFail(code: Int, msg: String?) {
                            _signState.value = SignInState.FAIL
                        }
                    })
            }
        }
    }

    /**
     * 获取该状态码，页面设置状态
     */
    // Exposed as read-only LiveData so that only this class posts states.
    val signInState: LiveData<SignInState>
        get() = _signState

    /**
     * Posts no state apart from the ERROR guard; the picked account goes to the signIn callback
     * instead. The sign-in intent opens only after the sign-out completes.
     */
    fun getGoogleSignInAccount(context: Activity, signIn: (GoogleSignInAccount?) -> Unit) {
        if (!::thirdStartResultLifecycleObserver.isInitialized) {
            _signState.value = SignInState.ERROR
            return
        }
        // Read before the sign-out, so it still holds the earlier account and becomes the fallback
        // in GoogleSignInResultCallback.
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        // Build a GoogleSignInClient with the options specified by gso.
        if (!::mGoogleSignInClient.isInitialized) {
            mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
        }
        // A new client is built on every call just to sign out, while the intent comes from the
        // cached mGoogleSignInClient.
        val signOutClient = GoogleSignIn.getClient(context, gso)
        signOutClient.signOut().addOnCompleteListener(
            context

        ) {
            thirdStartResultLifecycleObserver.openGoogle(
                mGoogleSignInClient.signInIntent,
                GoogleSignInResultCallback(signIn, lastSignedInAccount)
            )
        }
    }

    /**
     * Google 第三方登录
     */
    fun googleSignIn(context: Activity) {
        if (!::thirdStartResultLifecycleObserver.isInitialized) {
            _signState.value = SignInState.ERROR
            return
        }
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)
        // Set here because handleSignInResult fills only the id and the token.
        thirdType = "google"
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()
        // Build a GoogleSignInClient with the options specified by gso.
        if (!::mGoogleSignInClient.isInitialized) {
            mGoogleSignInClient = GoogleSignIn.getClient(context, gso)
        }
        // With no cached account, the intent opens at once. Otherwise the client signs out first
        // and opens the intent in the completion listener. Registering that listener with context
        // ties it to the activity's lifecycle.
        if (lastSignedInAccount == null) {
            // 进行授权
            handleGoogle(context, mGoogleSignInClient.signInIntent)
            return
        }
        mGoogleSignInClient.signOut().addOnCompleteListener(
            context
        ) { task ->
            DebugLog.warn(TAG, "googleSignOut")
            val signInIntent = mGoogleSignInClient.signInIntent
            handleGoogle(context, signInIntent)
        }
    }

    /**
     * The sign-out is asynchronous and nothing waits for it to finish. The guard lets weixin and
     * auto sign-in failure paths call this before any Google client exists.
     */
    fun googleSignOut(context: Activity) {
        if (!::mGoogleSignInClient.isInitialized) {
            return
        }
        mGoogleSignInClient.signOut().addOnCompleteListener(
            context
        ) { task ->
            DebugLog.warn(TAG, "googleSignOut")
        }
    }

}
