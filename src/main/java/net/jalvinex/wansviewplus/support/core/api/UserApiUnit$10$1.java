package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallbackOwner;
import unnamed.HttpResponse;

/**
 * Handler for a request whose body is read as ResponseBean<Object>. onError runs the base
 * JsonCallback handling before anything else.
 */
class UserApiUnit$10$1 extends JsonCallback<ResponseBean<Object>> {
    ApiCallbackOwner this$1;

    public UserApiUnit$10$1(ApiCallbackOwner owner) {
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        throw null;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
        if (responseBean.isSuccess()) {
            throw null;
        }
        throw null;
    }
}
