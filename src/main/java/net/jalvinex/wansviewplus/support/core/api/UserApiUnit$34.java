package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.HttpResponse;

/**
 * Unlike the sibling handlers, transport errors pass on the HTTP code and message from the
 * response instead of -100.
 */
class UserApiUnit$34 extends JsonCallback<ResponseBean<Object>> {
    final UserApiUnit this$0;
    final ApiCallback val$listener;

    public UserApiUnit$34(UserApiUnit this$0, ApiCallback apiCallback) {
        this.this$0 = this$0;
        this.val$listener = apiCallback;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        this.val$listener.onFail(response.getCode(), response.getMessage());
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
        // A null body counts as failure and is reported as code -1 with an empty message, so no
        // null is dereferenced here.
        if (responseBean != null && responseBean.isSuccess()) {
            this.val$listener.onSuccess(responseBean);
        } else {
            ApiCallback apiCallback = this.val$listener;
            int resultCode = responseBean == null ? -1 : responseBean.getResultCode();
            apiCallback.onFail(resultCode, responseBean == null ? "" : responseBean.message);
        }
    }
}
