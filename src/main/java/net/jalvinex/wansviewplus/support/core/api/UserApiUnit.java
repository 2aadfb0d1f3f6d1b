/*
 * Builds account-service requests and hands their results to an ApiCallback. Most methods fill a
 * JSONObject and pass it to post, which tags the request with this unit and builds the body with
 * AppEnvironment.buildRequestBody. The answer is read through a Relay or an inline JsonCallback.
 * The sign-in, sign-up and reset flows chain callbacks: queryAccountNode moves the account-service
 * base URL to the returned node, requestChallenge fetches keys for the action, and putPassword
 * seals the password with them. Push settings go to each device's own event-service URL, and
 * getAppStartUp runs on the calling thread's looper.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.android.HandlerDispatcherKt;

import net.jalvinex.network2.api.ApiUrlRegistry;
import net.jalvinex.network2.callback.NetworkCallback;
import net.jalvinex.network2.model.bean.AccountNodeBean;
import net.jalvinex.network2.model.bean.ChallengeBean;
import net.jalvinex.network2.model.bean.CheckEmailBean;
import net.jalvinex.network2.model.bean.ShareBean;
import net.jalvinex.network2.model.bean.ShareResultBean;
import net.jalvinex.network2.model.bean.ShareSubmitBean;
import net.jalvinex.network2.model.bean.ShareTokenBean;
import net.jalvinex.network2.model.bean.SigninBean;
import net.jalvinex.wansviewplus.main.device.group.GroupInfoData;
import net.jalvinex.network2.model.bean.device.ReceiverBean;
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean;
import net.jalvinex.network2.model.bean.start.AppStartUpBean;
import net.jalvinex.network2.repository.AppApiRepository;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.entity.SigninAccountInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiHosts;
import unnamed.AppEnvironment;
import unnamed.CryptoUtil;
import unnamed.HttpResponse;
import unnamed.PasswordChecker;
import unnamed.SharedPrefs;
import unnamed.ToastUtils;

/**
 * Account-service (UAC) calls: account node, challenge and sign-in, sign-up, reset, bind, groups,
 * sharing and the per-device push settings. Results go to the caller's ApiCallback: -1 for a local
 * precondition, -100 for a transport failure, otherwise the server's result code and message. The
 * password is sealed against the challenge's keys (CryptoUtil) and never sent in clear.
 */
public class UserApiUnit {

    /**
     * Used for strings, preferences and reaching MainApplication; it is kept as given, so an
     * Activity passed here lives as long as this unit.
     */
    public Context context;
    /**
     * Supplies deviceName and deviceId, sent as the agent name and token and as modelName.
     */
    public LocalInfo localInfo;
    /**
     * Stored by setAppStartUpCallback and used by every requestAppStartUp until it is replaced.
     */
    private ApiCallback appStartUpCallback;

    public UserApiUnit(Context context) {
        this.context = context;
        // Casts the application context to MainApplication; any other Application class makes this
        // constructor throw ClassCastException.
        this.localInfo = ((MainApplication) context.getApplicationContext()).getLocalInfo();
    }

    /**
     * Package-level accessor returning the unit's context field.
     */
    static Context getContext(UserApiUnit unit) {
        return unit.context;
    }

    /**
     * Returns the same LocalInfo that withAgent and the sign-in parameters read.
     */
    static LocalInfo getDeviceInfo(UserApiUnit unit) {
        return unit.localInfo;
    }

    private String serverError() {
        // Localized text sent with code -100 when a request fails in transport.
        return context.getResources().getString(R.string.http_server_error);
    }

    private JSONObject withAgent(JSONObject data) throws JSONException {
        // Mutates data in place and returns it; the agent token is the phone's deviceId.
        data.put("agentName", localInfo.deviceName);
        data.put("agentToken", localInfo.deviceId);
        return data;
    }

    private void post(String url, JSONObject data, String deviceId, JsonCallback callback) {
        // deviceId is null for account-level calls and the device's id for device-scoped ones; it
        // goes only into buildRequestBody. Every request is tagged with this unit.
        RepoHttp.newPostRequest(url)
                .tag(this)
                .body(AppEnvironment.buildRequestBody(data, deviceId))
                .execute(callback);
    }

    /**
     * Hands a request's result on: success passes ResponseBean.result, a server failure its code
     * and message, a transport failure -100 with the server-error text. T is the ResponseBean type
     * the answer is read as, so each use is an anonymous subclass naming it.
     */
    private abstract class Relay<T> extends JsonCallback<T> {
        /**
         * The caller's callback, which every outcome of this request is sent to.
         */
        final ApiCallback listener;

        Relay(ApiCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onError(HttpResponse<T> response) {
            super.onError(response);
            // A transport failure has no server result code, so the listener gets -100 with the
            // server-error text.
            listener.onFail(-100, serverError());
        }

        @Override
        public void onSuccess(HttpResponse<T> response) {
            // T decides the type the answer is parsed into; here only the common ResponseBean
            // fields are read.
            ResponseBean responseBean = (ResponseBean) response.body();
            // Example: a success answer passes result, which may be null, to onResult. A failure
            // passes getResultCode() and message to onFail, and onResult is not called.
            if (responseBean.isSuccess()) {
                onResult(responseBean.result);
            } else {
                listener.onFail(responseBean.getResultCode(), responseBean.message);
            }
        }

        /**
         * Default hand-off of the result; subclasses override it to act on the result before
         * telling the listener.
         */
        void onResult(Object result) {
            listener.onSuccess(result);
        }
    }

    // ---------------------------------------------------------------- node and challenge

    /**
     * Asks the account portal which node serves the account. The node's URL becomes the base of the
     * account calls that follow, before the listener gets the node.
     */
    public void queryAccountNode(String username, String crCode, String ctCode, String allyName, String allyToken, String action, final ApiCallback listener) {
        // A JSONException while filling is only logged; the request is still posted with the
        // fields put so far.
        JSONObject params = new JSONObject();
        try {
            params.put("username", username);
            params.put("crCode", crCode);
            params.put("ctCode", ctCode);
            params.put("action", action);
            params.put("allyName", allyName);
            params.put("allyToken", allyToken);
            withAgent(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No deviceId: the node query is account-level.
        post(ApiHosts.accountNodeQueryUrl(), params, null, new Relay<ResponseBean<AccountNodeBean>>(listener) {
            @Override
            void onResult(Object result) {
                AccountNodeBean node = (AccountNodeBean) result;
                // Only a non-null node with a non-empty URL moves the base; otherwise the previous
                // base stays. The listener is told in both cases, with the node or with null.
                if (node != null && !TextUtils.isEmpty(node.uacNodeUrl)) {
                    ApiUrlRegistry.updateUacUrl(node.uacNodeUrl);
                }
                listener.onSuccess(node);
            }
        });
    }

    /** Node query for a reset or sign-in by account kind (phone, email), without region codes. */
    public void sendPhoneResetRequest(String action, String username, String allyName, String allyToken, String accountType, final ApiCallback listener) {
        // Same portal endpoint as queryAccountNode, but it identifies the account by accountType
        // instead of region codes.
        JSONObject params = new JSONObject();
        try {
            params.put("action", action);
            params.put("username", username);
            params.put("allyName", allyName);
            params.put("allyToken", allyToken);
            params.put("accountType", accountType);
            withAgent(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.accountNodeQueryUrl(), params, null, new Relay<ResponseBean<AccountNodeBean>>(listener) {
            @Override
            void onResult(Object result) {
                AccountNodeBean node = (AccountNodeBean) result;
                // The same base-URL switch as in queryAccountNode, done before the listener runs.
                if (node != null && !TextUtils.isEmpty(node.uacNodeUrl)) {
                    ApiUrlRegistry.updateUacUrl(node.uacNodeUrl);
                }
                listener.onSuccess(node);
            }
        });
    }

    /** Node query of a third-party (ally) account by its id. */
    public void queryThirdAccountNode(String allyId, String crCode, String ctCode, final ApiCallback listener) {
        // Unlike the other node queries, no agent fields are added and accountType is always
        // "ally".
        JSONObject params = new JSONObject();
        try {
            params.put("allyId", allyId);
            params.put("crCode", crCode);
            params.put("ctCode", ctCode);
            params.put("accountType", "ally");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent to the fast node-query URL rather than the regular one.
        post(ApiHosts.accountNodeQueryFastUrl(), params, null, new Relay<ResponseBean<AccountNodeBean>>(listener) {
            @Override
            void onResult(Object result) {
                AccountNodeBean node = (AccountNodeBean) result;
                if (node != null && !TextUtils.isEmpty(node.uacNodeUrl)) {
                    ApiUrlRegistry.updateUacUrl(node.uacNodeUrl);
                }
                listener.onSuccess(node);
            }
        });
    }

    /**
     * Asks for the key pair that seals the password of one action: sign-in, sign-up and reset go to
     * the outer challenge, actions of a signed-in account to the inner one, others to the plain one.
     */
    static void requestChallenge(UserApiUnit unit, String username, String action, ApiCallback listener) {
        // Example: "signin" goes to the outer URL, "changepassword" to the inner one, and
        // "logoff", which is in neither list, to the plain challenge URL.
        String url;
        if (TextUtils.equals(action, "signin") || TextUtils.equals(action, "signup") || TextUtils.equals(action, "resetpassword")) {
            url = ApiHosts.outerChallengeUrl();
        } else if (TextUtils.equals(action, "logout") || TextUtils.equals(action, "changepassword")
                || TextUtils.equals(action, "phonebind") || TextUtils.equals(action, "emailbind")) {
            url = ApiHosts.innerChallengeUrl();
        } else {
            url = ApiHosts.challengeUrl();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("username", username);
            params.put("action", action);
            unit.withAgent(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty Relay subclass, so the listener gets the ChallengeBean result. Relay is an
        // inner class, so this static method creates it through the unit instance.
        unit.post(url, params, null, unit.new Relay<ResponseBean<ChallengeBean>>(listener) {
        });
    }

    /** Puts the sealed password and its nonce into params. */
    private static void putPassword(JSONObject params, String password, ChallengeBean challengeBean) throws Exception {
        // A fresh nonce for each request. The same bytes go into encryptPassword and, Base64
        // without line breaks, into the nonce field, so both must come from this one call.
        byte[] nonce = CryptoUtil.generateNonce();
        // Both keys come from the challenge. If encryption throws, the caller's catch logs it, the
        // fields after putPassword are never added, and the request is still posted.
        params.put("password", CryptoUtil.encryptPassword(password, challengeBean.clientSecretKey, challengeBean.serverPubKey, nonce));
        // NO_WRAP keeps the Base64 nonce on one line.
        params.put("nonce", new String(Base64.encode(nonce, Base64.NO_WRAP), "UTF-8"));
    }

    // ---------------------------------------------------------------- sign-in and sign-up

    /**
     * Sign-in in three steps: account node, "signin" challenge, then the sign-in itself with the
     * sealed password. On success the account is stored and made current before the listener runs.
     */
    public void signIn(final String account, final String password, String crCode, String ctCode, final ApiCallback listener) {
        // An empty ally name and token mark a plain account. By the time startLogin runs,
        // queryAccountNode has already moved the account-service base to the node's URL, when the
        // node had one.
        queryAccountNode(account, crCode, ctCode, "", "", "signin", new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                AccountNodeBean nodeBean = (AccountNodeBean) data;
                startLogin(nodeBean);
            }

            @Override
            public void onFail(int responseCode, String message) {
                // A failed node query ends the sign-in; no challenge is requested.
                listener.onFail(responseCode, message);
            }

            public void startLogin(AccountNodeBean nodeBean) {
                // "signin" selects the outer challenge URL; the challenge is for the same account
                // string that was passed in.
                requestChallenge(UserApiUnit.this, account, "signin", new ApiCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        sendLoginRequest((ChallengeBean) bean);
                    }

                    @Override
                    public void onFail(int responseCode, String message) {
                        // Codes 1014 and 1015 both remove the account's USE_GESTURE flag and the saved account
                        // before showing the toast. Only 1014 also calls refreshUacUrl.
                        if (responseCode == 1014) {
                            SharedPrefs.getPrefs(MainApplication.getApplication(), "ACCOUNT").remove("USE_GESTURE" + account);
                            AccountManager.INSTANCE.deleteAccount(account);
                            SharedMethod.instance.refreshUacUrl("", "");

                            ToastUtils.show(message);
                        } else if (responseCode == 1015) {
                            SharedPrefs.getPrefs(MainApplication.getApplication(), "ACCOUNT").remove("USE_GESTURE" + account);
                            AccountManager.INSTANCE.deleteAccount(account);

                            ToastUtils.show(message);
                        }
                        // Every failure, including 1014 and 1015, is still forwarded to the listener.
                        listener.onFail(responseCode, message);
                    }

                    public void sendLoginRequest(ChallengeBean challengeBean) {
                        // Fields of the sign-in request; the phone's name goes into both agentName
                        // and modelName.
                        JSONObject params = new JSONObject();
                        try {
                            params.put("username", account);
                            putPassword(params, password, challengeBean);

                            params.put("agentName", localInfo.deviceName);
                            params.put("modelName", localInfo.deviceName);
                            params.put("agentToken", localInfo.deviceId);
                            params.put("osName", "android");
                            // origin is "pad" on tablet layouts and "mobile phone" otherwise;
                            // refreshToken and fastSignin send it the same way.
                            params.put("origin", AppEnvironment.isTabletLayout() ? "pad" : "mobile phone");
                            params.put("grantType", "password");
                            params.put("scope", "all");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An inline callback rather than Relay: success stores the account before
                        // the listener is told, and a failure can carry the remaining retries in
                        // its message.
                        post(ApiHosts.getSigninUrl(), params, null, new JsonCallback<ResponseBean<SigninBean>>() {
                            @Override
                            public void onError(HttpResponse response) {
                                super.onError(response);
                                listener.onFail(-100, context.getString(R.string.http_server_error));
                            }

                            @Override
                            public void onSuccess(HttpResponse response) {
                                ResponseBean<SigninBean> responseBean = (ResponseBean<SigninBean>) response.getBody();
                                if (responseBean.isSuccess()) {
                                    SigninBean signinBean = responseBean.result;

                                    // ident can be null. Account status and the per-uid ad-blocking preference are updated
                                    // only when it is present.
                                    if (signinBean.ident != null) {
                                        MainApplication.getApplication().setAccountStatus(signinBean.ident.status);
                                        SharedPrefs.saveAdsBlocking(context, signinBean.uid, signinBean.ident.adsBlocking);
                                    }

                                    // Runs on every successful sign-in, with or without ident.
                                    PostHogManager.applyPostHogFromSignIn(context, signinBean.uid, signinBean.postHog);

                                    // The login type comes from the account string: email if PasswordChecker.isEmail
                                    // accepts it, otherwise phone.
                                    AccountManager.INSTANCE.saveAccount(
                                            PasswordChecker.isEmail(account) ? SigninAccountInfo.LOGIN_TYPE_EMAIL : SigninAccountInfo.LOGIN_TYPE_PHONE,
                                            account,
                                            password,
                                            signinBean);

                                    // Called after saveAccount, so the new account is already in
                                    // place.
                                    MainApplication.getApplication().setPush();

                                    // Runs after saveAccount and setPush, so the listener is told only once the account
                                    // has been handed to AccountManager.
                                    listener.onSuccess(signinBean);
                                } else {
                                    StringBuilder stringBuilder = new StringBuilder(responseBean.message);
                                    // For result code 1004, a non-empty retriesLeft is appended in brackets. For example,
                                    // message "Wrong password" with retriesLeft "3" gives "Wrong password[3]".
                                    if (responseBean.getResultCode() == 1004) {
                                        if (!TextUtils.isEmpty(responseBean.retriesLeft)) {
                                            stringBuilder.append("[").append(responseBean.retriesLeft).append("]");
                                        }
                                    }
                                    // The result code is passed on unchanged; only the message
                                    // carries the retries.
                                    listener.onFail(responseBean.getResultCode(), stringBuilder.toString());
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Sign-up of an e-mail account: account node, "signup" challenge, then the sign-up with the
     * sealed password and the region codes.
     */
    public void signup(final String crCode, final String ctCode, final String username, final String password, final ApiCallback listener) {
        // Same three steps as signIn, with the action "signup". On success the listener gets the
        // whole ResponseBean, not its result.
        queryAccountNode(username, crCode, ctCode, "", "", "signup", new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                AccountNodeBean nodeBean = (AccountNodeBean) object;
                startSignup(nodeBean);
            }

            @Override
            public void onFail(int responseCode, String message) {
                listener.onFail(responseCode, message);
            }

            // Runs only after a successful node query.
            public void startSignup(AccountNodeBean nodeBean) {
                requestChallenge(UserApiUnit.this, username, "signup", new ApiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        sendSignupRequest((ChallengeBean) object);
                    }

                    @Override
                    public void onFail(int responseCode, String message) {
                        // A failed challenge reaches the listener unchanged; unlike signIn, no
                        // local account data is removed.
                        listener.onFail(responseCode, message);
                    }

                    public void sendSignupRequest(ChallengeBean challengeBean) {
                        JSONObject params = new JSONObject();
                        try {
                            // The region codes go both into the node query and into the sign-up
                            // itself.
                            params.put("username", username);
                            putPassword(params, password, challengeBean);
                            params.put("agentName", localInfo.deviceName);
                            params.put("agentToken", localInfo.deviceId);
                            params.put("crCode", crCode);
                            params.put("ctCode", ctCode);
                        } catch (Exception e) {
                            // Exceptions are only logged. The request is still enqueued with the fields put so
                            // far.
                            e.printStackTrace();
                        }

                        // Inline callback: a server failure keeps its own code and message, and
                        // success hands on the ResponseBean itself.
                        post(ApiHosts.getSignupUrl(), params, null, new JsonCallback<ResponseBean<Object>>() {
                            @Override
                            public void onError(HttpResponse response) {
                                super.onError(response);
                                // Transport errors become -100 with the localized server-error text. Server failures keep
                                // their own result code and message.
                                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                            }

                            @Override
                            public void onSuccess(HttpResponse response) {
                                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                                if (responseBean.isSuccess()) {
                                    listener.onSuccess(responseBean);
                                } else {
                                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Sign-up of a phone account, confirmed by SMS code: the same three steps as {@link #signup},
     * posted to the SMS sign-up.
     */
    public void registerWithPhone(final String crCode, final String ctCode, final String username, final String password, final ApiCallback listener) {
        // Differs from signup only in the sign-up URL and in the order the fields are put.
        queryAccountNode(username, crCode, ctCode, "", "", "signup", new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                AccountNodeBean nodeBean = (AccountNodeBean) object;
                startSignup(nodeBean);
            }

            @Override
            public void onFail(int responseCode, String message) {
                // Node lookup failures reach the listener unchanged.
                listener.onFail(responseCode, message);
            }

            public void startSignup(AccountNodeBean nodeBean) {
                requestChallenge(UserApiUnit.this, username, "signup", new ApiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        sendSignupRequest((ChallengeBean) object);
                    }

                    @Override
                    public void onFail(int responseCode, String message) {
                        listener.onFail(responseCode, message);
                    }

                    public void sendSignupRequest(ChallengeBean challengeBean) {
                        JSONObject params = new JSONObject();
                        try {
                            params.put("username", username);
                            putPassword(params, password, challengeBean);
                            params.put("crCode", crCode);
                            params.put("ctCode", ctCode);
                            params.put("agentName", localInfo.deviceName);
                            params.put("agentToken", localInfo.deviceId);
                        } catch (Exception e) {
                            // Exceptions are only logged. The request is still enqueued with the fields put so
                            // far.
                            e.printStackTrace();
                        }

                        // Posted to the sign-up-with-codes URL instead of getSignupUrl.
                        post(ApiHosts.getSignupWithCodesUrl(), params, null, new JsonCallback<ResponseBean<Object>>() {
                            @Override
                            public void onError(HttpResponse response) {
                                super.onError(response);
                                // Transport errors become -100 with the localized server-error text. Server failures keep
                                // their own result code and message.
                                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                            }

                            @Override
                            public void onSuccess(HttpResponse response) {
                                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                                if (responseBean.isSuccess()) {
                                    listener.onSuccess(responseBean);
                                } else {
                                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Asks the service to send a verification code for an action. The answer is a success only when
     * its code is 1002 (the account exists); a plain "ok" is reported as a failure.
     */
    public void sendVerifyCode(String action, String username, final ApiCallback listener) {
        // Sends only the user name and action; no agent fields.
        JSONObject params = new JSONObject();
        try {
            params.put("username", username);
            params.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.verifyCodeUrl(), params, null, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                if (responseBean.isSuccess()) {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                } else {
                    // TextUtils.equals accepts a null code, which falls through to onFail.
                    if (TextUtils.equals(responseBean.code, "1002")) {
                        listener.onSuccess(responseBean);
                    } else {
                        listener.onFail(responseBean.getResultCode(), responseBean.message);
                    }
                }
            }
        });
    }

    /** Activates a new account with the code it was sent; success hands on the whole answer. */
    public void accountActive(String username, String verifyCode, final ApiCallback listener) {
        // Sends the code with AppEnvironment.vendorCode; no agent fields.
        JSONObject params = new JSONObject();
        try {
            params.put("username", username);
            params.put("verifyCode", verifyCode);
            params.put("vendor", AppEnvironment.vendorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.accountActiveUrl(), params, null, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                // Transport errors have no server result code, so the listener gets -100 with the
                // localized server-error text.
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                if (responseBean.isSuccess()) {
                    listener.onSuccess(responseBean);
                } else {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    /** New password for an account: "resetpassword" challenge, then the reset with it sealed. */
    public void resetPassword(final String username, final String password, final ApiCallback listener) {
        // No node lookup happens here; the five-argument overload does that first and then calls
        // this one.
        requestChallenge(this, username, "resetpassword", new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                sendResetRequest((ChallengeBean) object);
            }

            @Override
            public void onFail(int responseCode, String message) {
                // Challenge failures reach the listener unchanged, and no reset request is sent.
                listener.onFail(responseCode, message);
            }

            public void sendResetRequest(ChallengeBean challengeBean) {
                JSONObject params = new JSONObject();
                try {
                    params.put("username", username);
                    putPassword(params, password, challengeBean);
                    withAgent(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success hands on the whole ResponseBean; a transport failure gives -100.
                post(ApiHosts.resetPasswordUrl(), params, null, new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                        if (responseBean.isSuccess()) {
                            listener.onSuccess(responseBean);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
            }
        });
    }

    /** As {@link #resetPassword(String, String, ApiCallback)}, after finding the account's node. */
    public void resetPassword(final String username, final String password, String crCode, String ctCode, final ApiCallback listener) {
        // The returned node is not passed on; queryAccountNode has already applied its URL before
        // this callback runs.
        queryAccountNode(username, crCode, ctCode, "", "", "resetpassword", new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                resetPassword(username, password, listener);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }

    /**
     * Sign-in with a third-party account (Google, WeChat, LINE): the ally's name and token go to
     * the fast sign-in, and the account is stored like a password sign-in.
     */
    public void fastSignin(final String allyName, String crCode, String ctCode, final String allyId, String allyToken, final ApiCallback listener) {
        // No challenge: the ally token is sent instead of a password, with the region codes and
        // the device fields.
        JSONObject params = new JSONObject();
        try {
            params.put("allyName", allyName);
            params.put("allyId", allyId);
            params.put("allyToken", allyToken);
            params.put("crCode", crCode);
            params.put("ctCode", ctCode);
            params.put("origin", AppEnvironment.isTabletLayout() ? "pad" : "mobile phone");
            params.put("modelName", localInfo.deviceName);
            withAgent(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.fastSigninUrl(), params, null, new Relay<ResponseBean<SigninBean>>(listener) {
            @Override
            void onResult(Object result) {
                SigninBean signinBean = (SigninBean) result;
                // Example: an allyName equal to LOGIN_TYPE_WEIXIN gives THIRD_WX, one equal to
                // LOGIN_TYPE_LINE gives THIRD_LINE, and any other name, Google's included, gives
                // THIRD_GOOGLE.
                int loginType = SigninAccountInfo.LOGIN_TYPE_THIRD_GOOGLE;
                if (TextUtils.equals(allyName, SigninAccountInfo.LOGIN_TYPE_WEIXIN)) {
                    loginType = SigninAccountInfo.LOGIN_TYPE_THIRD_WX;
                } else if (TextUtils.equals(allyName, SigninAccountInfo.LOGIN_TYPE_LINE)) {
                    loginType = SigninAccountInfo.LOGIN_TYPE_THIRD_LINE;
                }
                // Only the account status is taken from ident here; unlike signIn, no ad-blocking
                // preference or PostHog settings are applied.
                if (signinBean.ident != null) {
                    MainApplication.getApplication().setAccountStatus(signinBean.ident.status);
                }
                // Saved under allyId with an empty password.
                AccountManager.INSTANCE.saveAccount(loginType, allyId, "", signinBean);
                MainApplication.getApplication().setPush();
                listener.onSuccess(signinBean);
            }
        });
    }

    /** Signs the current account out on the service; the refresh token ends. */
    public void logout(final ApiCallback listener) {
        // Both values come from the current account in AccountManager; nothing local is cleared in
        // this method.
        JSONObject params = new JSONObject();
        try {
            params.put("username", AccountManager.INSTANCE.getCurrentAccount());
            params.put("refreshToken", AccountManager.INSTANCE.getCurrentAccountRefreshToken());
            withAgent(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.signoutUrl(), params, null, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    /** Deletes the account after its password is sealed against a "logoff" challenge. */
    public void logoff(final String account, final String password, final ApiCallback listener) {
        // "logoff" is in neither list of requestChallenge, so the plain challenge URL answers.
        requestChallenge(this, account, "logoff", new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject params = new JSONObject();
                try {
                    params.put("username", account);
                    putPassword(params, password, (ChallengeBean) data);
                    // The refresh token is taken from the current account.
                    params.put("refreshToken", AccountManager.INSTANCE.getCurrentAccountRefreshToken());
                    withAgent(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                post(ApiHosts.deleteAccountUrl(), params, null, new Relay<ResponseBean<Object>>(listener) {
                });
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed challenge ends the deletion before anything is posted.
                listener.onFail(code, msg);
            }
        });
    }

    /** Deletes an account that signs in through a third party, proven by the ally's token. */
    public void deleteThirdAccount(String accountType, String refreshToken, String allyId, String allyToken, final ApiCallback listener) {
        // accountType is sent as allyName, and no challenge is requested; the ally token goes
        // along instead.
        JSONObject params = new JSONObject();
        try {
            params.put("allyName", accountType);
            params.put("allyId", allyId);
            params.put("allyToken", allyToken);
            params.put("refreshToken", refreshToken);
            withAgent(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.deleteAccountUrl(), params, null, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    /** New tokens for the current account; the stored account is refreshed from them. */
    public void refreshToken(final ApiCallback listener) {
        // Sends both current tokens together with the device and origin fields.
        JSONObject params = new JSONObject();
        try {
            params.put("refreshToken", AccountManager.INSTANCE.getCurrentAccountRefreshToken());
            params.put("accessToken", AccountManager.INSTANCE.getCurrentAccountAccessToken());
            params.put("osName", "android");
            params.put("origin", AppEnvironment.isTabletLayout() ? "pad" : "mobile phone");
            withAgent(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Inline callback, so the answer can be dropped when no account is signed in.
        post(ApiHosts.refreshTokenUrl(), params, null, new JsonCallback<ResponseBean<SigninBean>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, context.getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // When the ACCOUNT prefs flag ISLOGIN is false or missing, the response is dropped. Then
                // neither AccountManager nor the listener is called.
                boolean isLogin = SharedPrefs.getPrefs(MainApplication.getApplication(), "ACCOUNT").get("ISLOGIN", Boolean.FALSE);
                if (isLogin) {
                    ResponseBean<SigninBean> responseBean = (ResponseBean<SigninBean>) response.getBody();
                    if (responseBean.isSuccess()) {
                        SigninBean signinBean = responseBean.result;
                        // Stores the new tokens on the current account before the listener hears
                        // of them.
                        AccountManager.INSTANCE.refreshCurrentAccount(signinBean);
                        listener.onSuccess(signinBean);
                    } else {
                        // The result code is parsed from code directly. An empty code becomes -1, and a
                        // non-numeric one makes Integer.parseInt throw NumberFormatException.
                        listener.onFail(TextUtils.isEmpty(responseBean.code) ? -1 : Integer.parseInt(responseBean.code), responseBean.message);
                    }
                }

            }
        });
    }

    public void updateAgreementVersion(String privacyVersion, String agreementVersion, String cloudStorAgreementVersion, final ApiCallback listener) {
        // Only the three version strings, no agent fields; the listener gets the result through
        // Relay.
        JSONObject params = new JSONObject();
        try {
            params.put("privacyVersion", privacyVersion);
            params.put("agreementVersion", agreementVersion);
            params.put("cloudStorAgreementVersion", cloudStorAgreementVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.agreementVersionUpdateUrl(), params, null, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    // ---------------------------------------------------------------- e-mail and phone binding

    public void checkEmail(String email, final ApiCallback listener) {
        // The answer is read as CheckEmailBean; checkPhone reads its answer as the same type.
        JSONObject params = new JSONObject();
        try {
            params.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.emailBindCheckUrl(), params, null, new Relay<ResponseBean<CheckEmailBean>>(listener) {
        });
    }

    public void checkPhone(String phone, final ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.phoneBindCheckUrl(), params, null, new Relay<ResponseBean<CheckEmailBean>>(listener) {
        });
    }

    /** Binds an e-mail to the account; with a password it is sealed against an "emailbind" challenge. */
    public void bindEmail(String email, String password, ApiCallback listener) {
        // "emailbind" selects the inner challenge URL.
        bindIdent(ApiHosts.emailBindReqUrl(), "email", email, password, "emailbind", listener);
    }

    /** Binds a phone to the account; with a password it is sealed against a "phonebind" challenge. */
    public void bindPhone(String phone, String password, ApiCallback listener) {
        bindIdent(ApiHosts.phoneBindReqUrl(), "phone", phone, password, "phonebind", listener);
    }

    private void bindIdent(final String url, final String key, final String ident, final String password, String action, final ApiCallback listener) {
        // Example: a null or empty password posts at once with needPwd "0"; any other password
        // first fetches a challenge.
        if (TextUtils.isEmpty(password)) {
            postBind(url, key, ident, null, null, listener);
            return;
        }
        // The challenge is for the signed-in account, not for the e-mail or phone being bound.
        requestChallenge(this, AccountManager.INSTANCE.getCurrentAccount(), action, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                postBind(url, key, ident, password, (ChallengeBean) data, listener);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed challenge ends the binding before anything is posted.
                listener.onFail(code, msg);
            }
        });
    }

    private void postBind(String url, String key, String ident, String password, ChallengeBean challengeBean, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            // The ident goes under its own key, and the key is sent again as identType; needVerify
            // is always "1".
            params.put(key, ident);
            params.put("identType", key);
            params.put("needVerify", "1");
            params.put("needPwd", challengeBean == null ? "0" : "1");
            params.put("modelName", localInfo.deviceName);
            if (challengeBean != null) {
                JSONObject pwdParam = new JSONObject();
                // The sealed password and its nonce go into a nested pwdParam object, not the top
                // level.
                putPassword(pwdParam, password, challengeBean);
                params.put("pwdParam", pwdParam);
            }
            withAgent(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The answer is parsed as SigninBean and passed on through Relay; unlike verifyIdent, the
        // stored account is not touched.
        post(url, params, null, new Relay<ResponseBean<SigninBean>>(listener) {
        });
    }

    /** Confirms an e-mail binding with the code the mail carried; the account takes the new tokens. */
    public void activateBind(String email, String verifyCode, ApiCallback listener) {
        verifyIdent(ApiHosts.emailBindVerifyUrl(), "email", email, verifyCode, listener);
    }

    /** Confirms a phone binding with the SMS code; the account takes the new tokens. */
    public void phoneBindVerify(String phone, String verifyCode, ApiCallback listener) {
        verifyIdent(ApiHosts.phoneBindVerifyUrl(), "phone", phone, verifyCode, listener);
    }

    /**
     * Shared by activateBind and phoneBindVerify; only the URL and the key differ.
     */
    private void verifyIdent(String url, String key, String ident, String verifyCode, final ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, ident);
            params.put("verifyCode", verifyCode);
            params.put("modelName", localInfo.deviceName);
            withAgent(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(url, params, null, new Relay<ResponseBean<SigninBean>>(listener) {
            @Override
            void onResult(Object result) {
                // A null result skips the refresh and still reaches the listener as null.
                if (result != null) {
                    AccountManager.INSTANCE.refreshCurrentAccount((SigninBean) result);
                }
                listener.onSuccess(result);
            }
        });
    }

    public void setLocationAddress(String address, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            // The address text is sent as geoInfo.
            params.put("geoInfo", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.geoInfoUpdateUrl(), params, null, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    // ---------------------------------------------------------------- start-up

    /**
     * Start-up configuration; the host and web URLs it carries are applied before the listener runs,
     * on the thread that asked (the launcher asks from its own looper thread, off the main thread).
     */
    public void getAppStartUp(final ApiCallback listener) {
        // Example: cached modes A, B, A and an empty one give [A, B]. The order of first
        // appearance is kept, and null cameras are skipped.
        List<String> deviceModes = new ArrayList<>();
        for (Camera camera : MainApplication.getApplication().getDeviceCache().getAllDevices()) {
            if (camera != null && !TextUtils.isEmpty(camera.deviceMode) && !deviceModes.contains(camera.deviceMode)) {
                deviceModes.add(camera.deviceMode);
            }
        }
        // The coroutine scope runs on a Handler of Looper.myLooper(), so the calling thread must
        // have a Looper.
        new AppApiRepository().appStartUp(deviceModes, new NetworkCallback<AppStartUpBean>() {
            @Override
            public void onSuccess(AppStartUpBean data) {
                // multiSdc is stored only when present; otherwise the earlier value stays.
                if (data.multiSdc != null) {
                    MainApplication.getApplication().setMultiSdcBeans(data.multiSdc);
                }
                listener.onSuccess(data);
            }

            @Override
            public void onFail(int code, String message) {
                listener.onFail(code, message);
            }
        }, CoroutineScopeKt.CoroutineScope(HandlerDispatcherKt.from(new Handler(Looper.myLooper()))));
    }

    /** The listener of the next {@link #requestAppStartUp()}. */
    public void setAppStartUpCallback(ApiCallback listener) {
        // Replaces any earlier callback.
        this.appStartUpCallback = listener;
    }

    public void requestAppStartUp() {
        // Without a callback, nothing is requested.
        if (appStartUpCallback != null) {
            getAppStartUp(appStartUpCallback);
        }
    }

    // ---------------------------------------------------------------- push settings of a device

    public void updatePushSetting(String op, String deviceId, ApiCallback listener) {
        // No accept value, so the agent object carries no accept field.
        updatePushSetting(op, deviceId, null, listener);
    }

    /**
     * Sets (op "upsert") or removes (op "remove") this phone as a push receiver of one device, at
     * the device's event service. accept, when given, switches the device's alerts on ("1") or off.
     */
    public void updatePushSetting(String op, String deviceId, String accept, final ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // Checked before any request: an unknown device, or one with no event-service URL, fails
        // at once and synchronously with -1 "param empty".
        if (camera == null || TextUtils.isEmpty(camera.getEmcUrl())) {
            listener.onFail(-1, "param empty");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("op", op);
            // agent describes this phone and device describes the camera; op is passed on as
            // given.
            params.put("agent", pushAgent(accept));
            params.put("device", pushDevice(camera));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The device's own event-service URL is the base, and deviceId goes into the request body.
        post(camera.getEmcUrl() + "/v1/push-setting", params, deviceId, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                // Transport failures report the HTTP response's own code and message here, not
                // -100.
                listener.onFail(response.getCode(), response.getMessage());
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                // A null body counts as failure and is reported as code -1 with an empty message, so no
                // null is dereferenced here.
                if (responseBean != null && responseBean.isSuccess()) {
                    listener.onSuccess(responseBean);
                } else {
                    ApiCallback apiCallback = listener;
                    int resultCode = responseBean == null ? -1 : responseBean.getResultCode();
                    apiCallback.onFail(resultCode, responseBean == null ? "" : responseBean.message);
                }
            }
        });
    }

    /** The same push setting for several devices served by one event service at url. */
    public void updatePushSettingBatch(String url, List<String> deviceIds, String op, String accept, ApiCallback listener) {
        // Ids not in the device cache are skipped silently. Example: three ids with one unknown
        // send two devices; an empty list still posts an empty devices array.
        JSONObject params = new JSONObject();
        try {
            params.put("op", op);
            params.put("agent", pushAgent(accept));
            JSONArray devices = new JSONArray();
            for (String deviceId : deviceIds) {
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera != null) {
                    devices.put(pushDevice(camera));
                }
            }
            params.put("devices", devices);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // url is the shared event-service base for all listed devices; no deviceId goes into the
        // body.
        post(url + "/v1/push-setting", params, null, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    /** Removes this phone as a push receiver of the device; the answer is not waited for. */
    public void removePushSetting(String deviceId) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // An unknown device, or one with no event-service URL, returns without sending.
        if (camera == null || TextUtils.isEmpty(camera.getEmcUrl())) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("op", "remove");
            params.put("agent", pushAgent(null));
            // Same agent and device objects as updatePushSetting, without accept.
            params.put("device", pushDevice(camera));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks ignore the answer; onError only runs the base handling.
        post(camera.getEmcUrl() + "/v1/push-setting", params, deviceId, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(HttpResponse response) {
            }
        });
    }

    private JSONObject pushAgent(String accept) throws JSONException {
        JSONObject agent = new JSONObject();
        // The notification sound chosen in the general settings, as AlertApiUnit.updatePushAgent sends it.
        agent.put("pushChannel", SharedPrefs.of(context, "APP").get("APP_NOTIFICATION_SOUND_SYSTEM", false) ? "notice" : "alarm");
        agent.put("name", localInfo.deviceName);
        agent.put("token", localInfo.deviceId);
        // Example: with FCM enabled the type is "FCM" and the token is read from PUSH_TOKEN;
        // otherwise it is "AMS" with PUSH_TOKEN_ALI.
        agent.put("pushType", AppEnvironment.isFcmEnabled() ? "FCM" : "AMS");
        String key = AppEnvironment.isFcmEnabled() ? "PUSH_TOKEN" : "PUSH_TOKEN_ALI";
        // org.json's put with a null value removes the key, so a token never saved leaves
        // pushToken out.
        agent.put("pushToken", SharedPrefs.getPrefs(context, "ACCOUNT").get(key, null));
        // accept is sent only when given.
        if (accept != null) {
            agent.put("accept", accept);
        }
        return agent;
    }

    private static JSONObject pushDevice(Camera camera) throws JSONException {
        JSONObject device = new JSONObject();
        // Fields taken from the cached camera; the event-service URL is repeated inside the device
        // object.
        device.put("did", camera.deviceId);
        device.put("alias", camera.aliasName);
        device.put("devEmcUrl", camera.getEmcUrl());
        // relType 2 marks a shared device, 1 any other.
        device.put("relType", camera.isShare() ? 2 : 1);
        device.put("deviceType", camera.deviceType);
        return device;
    }

    // ---------------------------------------------------------------- device groups and order

    /** New group; the listener gets its groupid. */
    public void addGroup(String name, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is read as a String, the new groupid.
        post(ApiHosts.groupAddUrl(), params, null, new Relay<ResponseBean<String>>(listener) {
        });
    }

    public void createGroup(GroupInfoData group, ApiCallback listener) {
        // Only the group's name is sent; its other fields are not.
        addGroup(group.name, listener);
    }

    public void updateGroup(String name, String groupid, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("groupid", groupid);
            params.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // groupid picks the group, and name is its new name.
        post(ApiHosts.groupRenameUrl(), params, null, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    public void deleteGroup(String groupid, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("groupid", groupid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.groupDelUrl(), params, null, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    /** Puts a device into one slot of a group. */
    public void addDevice(String groupid, int slot, String did, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("groupid", groupid);
            // slot is sent as a JSON number.
            params.put("slot", slot);
            params.put("did", did);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.groupAddEntryUrl(), params, null, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    /** Empties one slot of a group. */
    public void removeDevice(String groupid, int slot, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("groupid", groupid);
            params.put("slot", slot);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the slot identifies what is removed; no device id is sent.
        post(ApiHosts.groupDelEntryUrl(), params, null, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    /** The device list order: device ids joined by commas. */
    public void updateDeviceSort(String sorts, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            // Example: "d1,d2,d3" lists the devices in display order.
            params.put("sorts", sorts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.devSortUrl(), params, null, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    // ---------------------------------------------------------------- sharing

    /** Devices shared with this account. */
    public void getShareList(ApiCallback listener) {
        // Empty parameters and no deviceId: the list covers the whole account.
        post(ApiHosts.shareReceivingInfoUrl(), new JSONObject(), null, new Relay<ResponseBean<List<ShareDeviceBean>>>(listener) {
        });
    }

    /** The shares this account has sent for one device. */
    public void getShareList(String deviceId, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // deviceId goes both into the parameters and into buildRequestBody.
        post(ApiHosts.shareSendingInfoUrl(), params, deviceId, new Relay<ResponseBean<List<ShareDeviceBean>>>(listener) {
        });
    }

    /** The people this account has shared with before. */
    public void getShareReceivers(ApiCallback listener) {
        post(ApiHosts.shareReceiversUrl(), new JSONObject(), null, new Relay<ResponseBean<List<ReceiverBean>>>(listener) {
        });
    }

    public void getShareUrl(String deviceId, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener gets a ShareBean for the device.
        post(ApiHosts.shareCameraUrl(), params, deviceId, new Relay<ResponseBean<ShareBean>>(listener) {
        });
    }

    private static void putShareCap(JSONObject params, Object shareCap) throws JSONException {
        if (shareCap != null) {
            // Gson turns shareCap into JSON text, which is parsed back as a JSONObject. A null
            // shareCap leaves the key out. An object that does not serialize to a JSON object
            // makes the parse throw JSONException, which the callers only log.
            params.put("shareCap", new JSONObject(new Gson().toJson(shareCap)));
        }
    }

    /** Shares a device with an account (by name and type); the listener gets the new share entry. */
    public void shareDevice(String deviceId, String receiverName, String receiverType, String prodName, String vendorCode, Object shareCap, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
            params.put("receiverName", receiverName);
            params.put("receiverType", receiverType);
            putShareCap(params, shareCap);
            // prodName and vendorCode travel in a nested ext object.
            JSONObject ext = new JSONObject();
            ext.put("prodName", prodName);
            ext.put("vendorCode", vendorCode);
            params.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.addShareEntryUrl(), params, deviceId, new Relay<ResponseBean<ShareDeviceBean>>(listener) {
        });
    }

    /** New permissions of one receiver of a device. */
    public void setSharePermission(String deviceId, String receiverUid, Object shareCap, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
            params.put("receiverUid", receiverUid);
            putShareCap(params, shareCap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.setShareEntryUrl(), params, deviceId, new Relay<ResponseBean<ShareDeviceBean>>(listener) {
        });
    }

    /** Ends one receiver's share of a device; success hands on the whole answer. */
    public void deleteShare(String deviceId, String receiverUid, final ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
            params.put("receiverUid", receiverUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Inline callback, so success hands on the whole ResponseBean, not its result.
        post(ApiHosts.delShareEntryUrl(), params, deviceId, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                if (responseBean.isSuccess()) {
                    listener.onSuccess(responseBean);
                } else {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    /** status true pauses a receiver's share, false resumes it. */
    public void updateShareStatus(String receiverUid, String deviceId, boolean status, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("receiverUid", receiverUid);
            params.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: status true posts to the disable URL, false to the enable URL.
        String url = status ? ApiHosts.disableShareEntryUrl() : ApiHosts.enableShareEntryUrl();
        post(url, params, deviceId, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    /** The receiver gives a shared device back. */
    public void deleteShareDevice(String deviceId, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent by the receiver; only the device id identifies the share.
        post(ApiHosts.deleteSharingUrl(), params, deviceId, new Relay<ResponseBean<Object>>(listener) {
        });
    }

    /** Takes a device shared through an invite code. */
    public void acceptShare(String inviteCode, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("inviteCode", inviteCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No deviceId: the device is known only from the invite code.
        post(ApiHosts.bindInviteCameraUrl(), params, null, new Relay<ResponseBean<ShareResultBean>>(listener) {
        });
    }

    /** Looks up a scanned share token; the listener gets who shares what. */
    public void verifyShareToken(String shareToken, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("shareToken", shareToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener gets a ShareSubmitBean.
        post(ApiHosts.shareTokenCheckUrl(), params, null, new Relay<ResponseBean<ShareSubmitBean>>(listener) {
        });
    }

    /** A share token (shown as a code) for up to shareMax receivers with the given permissions. */
    public void requestShareToken(String deviceId, String prodName, String vendorCode, int shareMax, Object shareCap, ApiCallback listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("deviceId", deviceId);
            // shareMax is sent as a JSON number.
            params.put("shareMax", shareMax);
            putShareCap(params, shareCap);
            JSONObject ext = new JSONObject();
            ext.put("prodName", prodName);
            ext.put("vendorCode", vendorCode);
            params.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(ApiHosts.shareTokenReqUrl(), params, deviceId, new Relay<ResponseBean<ShareTokenBean>>(listener) {
        });
    }
}
