package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.AccountNodeBean;

import unnamed.ApiCallback;

/**
 * First stage of signup with codes. It holds the form values and, once the node lookup succeeds,
 * asks for a "signup" challenge keyed by username.
 */
public class UserApiUnit$6 implements ApiCallback {
    public final String crCode;
    public final String ctCode;
    public final ApiCallback listener;
    public final String password;
    public final UserApiUnit this$0;
    public final String username;

    public UserApiUnit$6(UserApiUnit this$0, String username, String password, String crCode, String ctCode, ApiCallback apiCallback) {
        this.this$0 = this$0;
        this.username = username;
        this.password = password;
        this.crCode = crCode;
        this.ctCode = ctCode;
        this.listener = apiCallback;
    }

    @Override
    public void onSuccess(Object object) {
        AccountNodeBean nodeBean = (AccountNodeBean) object;
        startSignup(nodeBean);
    }

    @Override
    public void onFail(int responseCode, String message) {
        // Node lookup failures reach the listener unchanged.
        this.listener.onFail(responseCode, message);
    }

    public void startSignup(AccountNodeBean nodeBean) {
        UserApiUnit.requestChallenge(this.this$0, this.username, "signup", new UserApiUnit$6$1(this));
    }
}
