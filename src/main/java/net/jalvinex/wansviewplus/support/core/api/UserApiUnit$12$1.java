package net.jalvinex.wansviewplus.support.core.api;

import android.util.Base64;

import net.jalvinex.network2.model.bean.ChallengeBean;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.AppEnvironment;
import unnamed.ApiHosts;
import unnamed.CryptoUtil;
import unnamed.SharedPrefs;
import unnamed.ToastUtils;

/**
 * Second stage of sign-in: takes the "signin" challenge, encrypts the password with its keys and
 * posts the sign-in request.
 */
public class UserApiUnit$12$1 implements ApiCallback {
    public final UserApiUnit$12 this$1;

    public UserApiUnit$12$1(UserApiUnit$12 parent) {
        this.this$1 = parent;
    }

    @Override
    public void onSuccess(Object bean) {
        sendLoginRequest((ChallengeBean) bean);
    }

    @Override
    public void onFail(int responseCode, String message) {
        // Codes 1014 and 1015 both remove the account's USE_GESTURE flag and the saved account
        // before showing the toast. Only 1014 also calls refreshUacUrl.
        if (responseCode == 1014) {
            SharedPrefs.getPrefs(MainApplication.getApplication(), "ACCOUNT").remove("USE_GESTURE" + this.this$1.account);
            AccountManager.INSTANCE.deleteAccount(this.this$1.account);
            SharedMethod.instance.refreshUacUrl("","");

            ToastUtils.show(message);
        } else if (responseCode == 1015) {
            SharedPrefs.getPrefs(MainApplication.getApplication(), "ACCOUNT").remove("USE_GESTURE" + this.this$1.account);
            AccountManager.INSTANCE.deleteAccount(this.this$1.account);

            ToastUtils.show(message);
        }
        // Every failure, including 1014 and 1015, is still forwarded to the listener.
        this.this$1.listener.onFail(responseCode, message);
    }


    public void sendLoginRequest(ChallengeBean challengeBean) {
        JSONObject params = new JSONObject();
        try {
            // A fresh nonce for each request. The same bytes go into encryptPassword and, Base64
            // without line breaks, into the nonce field, so both must come from this one call.
            byte[] nonce = CryptoUtil.generateNonce();
            String encryptPwd = CryptoUtil.encryptPassword(this.this$1.password, challengeBean.clientSecretKey, challengeBean.serverPubKey, nonce);
            params.put("username", this.this$1.account);
            params.put("password", encryptPwd);
            params.put("nonce", new String(Base64.encode(nonce, Base64.NO_WRAP), "UTF-8"));

            params.put("agentName", UserApiUnit.getDeviceInfo(this.this$1.this$0).deviceName);
            params.put("modelName", UserApiUnit.getDeviceInfo(this.this$1.this$0).deviceName);
            params.put("agentToken", UserApiUnit.getDeviceInfo(this.this$1.this$0).deviceId);
            params.put("osName","android");
            params.put("origin", AppEnvironment.isTabletLayout() ? "pad" : "mobile phone");
            params.put("grantType", "password");
            params.put("scope", "all");
        } catch (Exception e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(ApiHosts.getSigninUrl())
                .setCallback(this)
                .setBody(AppEnvironment.buildRequestBody(params, null))
                .enqueue(new UserApiUnit$12$1$1(this));
    }
}
