package net.jalvinex.wansviewplus.support.core.api;

import android.text.TextUtils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.HttpResponse;

/**
 * Handler for a ResponseBean<Object> result. onError runs the base handling, then reports -100
 * with the localized server-error text.
 */
class UserApiUnit$9 extends JsonCallback<ResponseBean<Object>> {
    final UserApiUnit this$0;
    final ApiCallback val$listener;

    public UserApiUnit$9(UserApiUnit this$0, ApiCallback apiCallback) {
        this.this$0 = this$0;
        this.val$listener = apiCallback;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        this.val$listener.onFail(-100, UserApiUnit.getContext(this.this$0).getResources().getString(R.string.http_server_error));
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
        // A successful response is reported as a failure; only code "1002" counts as success here
        if (responseBean.isSuccess()) {
            this.val$listener.onFail(responseBean.getResultCode(), responseBean.message);
        } else {
            // TextUtils.equals accepts a null code, which falls through to onFail.
            if (TextUtils.equals(responseBean.code, "1002")) {
                this.val$listener.onSuccess(responseBean);
            } else {
                // Both failure paths report the result code and message. Only the "1002" branch
                // hands over the whole bean.
                this.val$listener.onFail(responseBean.getResultCode(), responseBean.message);
            }
        }
    }
}
