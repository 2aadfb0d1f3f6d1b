package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.HttpResponse;

/**
 * Relays a ResponseBean<Object> result to the listener. Success passes the whole bean; a
 * server-side failure passes its result code and message.
 */
class UserApiUnit$11 extends JsonCallback<ResponseBean<Object>> {
    final UserApiUnit this$0;
    final ApiCallback val$listener;

    public UserApiUnit$11(UserApiUnit this$0, ApiCallback apiCallback) {
        this.this$0 = this$0;
        this.val$listener = apiCallback;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        // Transport errors have no server result code, so the listener gets -100 with the
        // localized server-error text.
        this.val$listener.onFail(-100, UserApiUnit.getContext(this.this$0).getResources().getString(R.string.http_server_error));
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
        if (responseBean.isSuccess()) {
            this.val$listener.onSuccess(responseBean);
        } else {
            this.val$listener.onFail(responseBean.getResultCode(), responseBean.message);
        }
    }
}
