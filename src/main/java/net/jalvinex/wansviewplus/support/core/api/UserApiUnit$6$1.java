package net.jalvinex.wansviewplus.support.core.api;

import android.util.Base64;

import net.jalvinex.network2.model.bean.ChallengeBean;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiHosts;
import unnamed.AppEnvironment;
import unnamed.CryptoUtil;

/**
 * Second stage of signup with codes: encrypts the password against the "signup" challenge and
 * posts it with crCode and ctCode.
 */
public class UserApiUnit$6$1 implements ApiCallback {
    public final UserApiUnit$6 this$1;

    public UserApiUnit$6$1(UserApiUnit$6 parent) {
        this.this$1 = parent;
    }

    @Override
    public void onSuccess(Object object) {
        sendSignupRequest((ChallengeBean) object);
    }

    @Override
    public void onFail(int responseCode, String message) {
        this.this$1.listener.onFail(responseCode, message);
    }

    public void sendSignupRequest(ChallengeBean challengeBean) {
        JSONObject params = new JSONObject();
        try {
            // The same nonce bytes feed encryptPassword and the Base64 nonce field. NO_WRAP keeps
            // line breaks out of the JSON value.
            byte[] nonce = CryptoUtil.generateNonce();
            String encryptPwd = CryptoUtil.encryptPassword(this.this$1.password, challengeBean.clientSecretKey, challengeBean.serverPubKey, nonce);
            params.put("username", this.this$1.username);
            params.put("password", encryptPwd);
            params.put("crCode", this.this$1.crCode);
            params.put("ctCode", this.this$1.ctCode);
            params.put("nonce", new String(Base64.encode(nonce, Base64.NO_WRAP), "UTF-8"));
            params.put("agentName", UserApiUnit.getDeviceInfo(this.this$1.this$0).deviceName);
            params.put("agentToken", UserApiUnit.getDeviceInfo(this.this$1.this$0).deviceId);
        } catch (Exception e) {
            // Exceptions are only logged. The request is still enqueued with the fields put so
            // far.
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(ApiHosts.getSignupWithCodesUrl())
                .setCallback(this)
                .setBody(AppEnvironment.buildRequestBody(params, null))
                .enqueue(new UserApiUnit$6$1$1(this));
    }
}
