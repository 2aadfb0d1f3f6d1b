/*
 * Checks the body's success flag and passes on the whole ResponseBean when it succeeds. Otherwise
 * it passes on the body's code and message. A transport error becomes code -100 with a localized
 * server-error text.
 */
package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.HttpResponse;

class ResponseCallback extends JsonCallback<ResponseBean<Object>> {
    final DeviceApiUnit unit;
    final ApiCallback listener;
    public ResponseCallback(DeviceApiUnit unit, ApiCallback listener) {
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        listener.onFail(-100, DeviceApiUnit.getContext(unit).getResources().getString(R.string.http_server_error));
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<Object> result = (ResponseBean<Object>) response.body();
        if (result.isSuccess()) {
            // The listener receives the full ResponseBean, not its result field, so it can read
            // message and code as well.
            listener.onSuccess(result);
        } else {
            listener.onFail(result.getResultCode(), result.message);
        }
    }
}
