package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.HttpResponse;

/**
 * Handles the response to the signup POST and completes the listener of UserApiUnit$8.
 */
class UserApiUnit$8$1$1 extends JsonCallback<ResponseBean<Object>> {
    final UserApiUnit$8$1 this$2;

    public UserApiUnit$8$1$1(UserApiUnit$8$1 owner) {
        this.this$2 = owner;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        // Transport errors become -100 with the localized server-error text. Server failures keep
        // their own result code and message.
        this.this$2.this$1.listener.onFail(-100, UserApiUnit.getContext(this.this$2.this$1.this$0).getResources().getString(R.string.http_server_error));
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
        if (responseBean.isSuccess()) {
            this.this$2.this$1.listener.onSuccess(responseBean);
        } else {
            this.this$2.this$1.listener.onFail(responseBean.getResultCode(), responseBean.message);
        }
    }
}
