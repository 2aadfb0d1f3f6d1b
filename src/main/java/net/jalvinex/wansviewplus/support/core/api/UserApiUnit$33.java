package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.HttpResponse;

/**
 * No listener is notified on success or error. onError only runs the base JsonCallback handling.
 */
class UserApiUnit$33 extends JsonCallback<ResponseBean<String>> {
    final UserApiUnit this$0;

    public UserApiUnit$33(UserApiUnit this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<String> responseBean = (ResponseBean<String>) response.getBody();
        if (responseBean.isSuccess()) {
        }
    }
}
