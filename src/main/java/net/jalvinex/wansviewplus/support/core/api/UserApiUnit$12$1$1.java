package net.jalvinex.wansviewplus.support.core.api;

import android.text.TextUtils;

import net.jalvinex.network2.model.bean.SigninBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.SigninAccountInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager;

import unnamed.HttpResponse;
import unnamed.PasswordChecker;
import unnamed.SharedPrefs;

/**
 * Last step of sign-in: handles the sign-in POST response and completes the listener held by
 * UserApiUnit$12.
 */
class UserApiUnit$12$1$1 extends JsonCallback<ResponseBean<SigninBean>> {
    final UserApiUnit$12$1 this$2;

    public UserApiUnit$12$1$1(UserApiUnit$12$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        this.this$2.this$1.listener.onFail(-100, UserApiUnit.getContext(this.this$2.this$1.this$0).getString(R.string.http_server_error));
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
                SharedPrefs.saveAdsBlocking(UserApiUnit.getContext(this.this$2.this$1.this$0), signinBean.uid, signinBean.ident.adsBlocking);
            }

            PostHogManager.applyPostHogFromSignIn(
                    UserApiUnit.getContext(this.this$2.this$1.this$0),
                    signinBean.uid,
                    signinBean.postHog);

            // The login type comes from the account string: email if PasswordChecker.isEmail
            // accepts it, otherwise phone.
            AccountManager.INSTANCE.saveAccount(
                    PasswordChecker.isEmail(this.this$2.this$1.account) ? SigninAccountInfo.LOGIN_TYPE_EMAIL : SigninAccountInfo.LOGIN_TYPE_PHONE,
                    this.this$2.this$1.account,
                    this.this$2.this$1.password,
                    signinBean);

            MainApplication.getApplication().setPush();

            // Runs after saveAccount and setPush, so the listener is told only once the account
            // has been handed to AccountManager.
            this.this$2.this$1.listener.onSuccess(signinBean);
        } else {
            StringBuilder stringBuilder = new StringBuilder(responseBean.message);
            // For result code 1004, a non-empty retriesLeft is appended in brackets. For example,
            // message "Wrong password" with retriesLeft "3" gives "Wrong password[3]".
            if (responseBean.getResultCode() == 1004) {
                if (!TextUtils.isEmpty(responseBean.retriesLeft)) {
                    stringBuilder.append("[").append(responseBean.retriesLeft).append("]");
                }
            }
            this.this$2.this$1.listener.onFail(responseBean.getResultCode(), stringBuilder.toString());
        }
    }
}
