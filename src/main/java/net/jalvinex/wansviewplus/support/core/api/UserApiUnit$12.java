package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.AccountNodeBean;

import unnamed.ApiCallback;

/**
 * First stage of sign-in. Once the account node lookup succeeds, it requests a "signin" challenge
 * for the account. Lookup failures go straight to the listener.
 */
public class UserApiUnit$12 implements ApiCallback {
    public final String account;
    public final ApiCallback listener;
    public final UserApiUnit this$0;
    public final String password;

    public UserApiUnit$12(UserApiUnit this$0, String account, String password, ApiCallback apiCallback) {
        this.this$0 = this$0;
        this.account = account;
        this.password = password;
        this.listener = apiCallback;
    }

    @Override
    public void onSuccess(Object data) {
        AccountNodeBean nodeBean = (AccountNodeBean) data;
        startLogin(nodeBean);
    }

    @Override
    public void onFail(int responseCode, String message) {
        this.listener.onFail(responseCode, message);
    }

    public void startLogin(AccountNodeBean nodeBean) {
        UserApiUnit.requestChallenge(this.this$0, this.account, "signin", new UserApiUnit$12$1(this));
    }
}
