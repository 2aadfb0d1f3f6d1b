package net.jalvinex.wansviewplus.support.core.api;

import android.text.TextUtils;

import net.jalvinex.network2.model.bean.SigninBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.ApiCallback;
import unnamed.HttpResponse;
import unnamed.SharedPrefs;

/**
 * Refreshes the current account from a SigninBean response.
 */
class UserApiUnit$63 extends JsonCallback<ResponseBean<SigninBean>> {
    final UserApiUnit this$0;
    final ApiCallback val$listener;

    public UserApiUnit$63(UserApiUnit this$0, ApiCallback apiCallback) {
        this.this$0 = this$0;
        this.val$listener = apiCallback;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        this.val$listener.onFail(-100, UserApiUnit.getContext(this.this$0).getString(R.string.http_server_error));
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // When the ACCOUNT prefs flag ISLOGIN is false or missing, the response is dropped. Then
        // neither AccountManager nor the listener is called.
        boolean isLogin = (Boolean) SharedPrefs.getPrefs(MainApplication.getApplication(), "ACCOUNT").get("ISLOGIN", Boolean.FALSE);
        if (isLogin) {
            ResponseBean<SigninBean> responseBean = (ResponseBean<SigninBean>) response.getBody();
            if (responseBean.isSuccess()) {
                SigninBean signinBean = responseBean.result;
                AccountManager.INSTANCE.refreshCurrentAccount(signinBean);
                this.val$listener.onSuccess(signinBean);
            } else {
                // The result code is parsed from code directly. An empty code becomes -1, and a
                // non-numeric one makes Integer.parseInt throw NumberFormatException.
                this.val$listener.onFail(TextUtils.isEmpty(responseBean.code) ? -1 : Integer.parseInt(responseBean.code), responseBean.message);
            }
        }

    }
}
