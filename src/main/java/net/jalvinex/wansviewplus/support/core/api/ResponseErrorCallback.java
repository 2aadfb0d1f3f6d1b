/*
 * Checks the body's success flag and passes on the whole ResponseBean when it succeeds, or its
 * code and message when it fails. A transport error passes on the HTTP status code and message.
 */
package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.HttpResponse;

class ResponseErrorCallback extends JsonCallback<ResponseBean<Object>> {
    final DeviceApiUnit unit;
    final ApiCallback listener;
    public ResponseErrorCallback(DeviceApiUnit unit, ApiCallback listener) {
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        // Reports the real HTTP status here, not -100, so callers can tell, for example, 401 from
        // 500.
        listener.onFail(response.code(), response.message());
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<Object> result = (ResponseBean<Object>) response.body();
        if (result.isSuccess()) {
            listener.onSuccess(result);
        } else {
            listener.onFail(result.getResultCode(), result.message);
        }
    }
}
