package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.y79;

/**
 * Passes the raw response through without checking the result flag. Errors forward the response's
 * own code and message.
 */
class RawResultCallbackOne extends JsonCallback<ResponseBean<Object>> {
    final DeviceApiUnit unit;
    final ApiCallback listener;
    public RawResultCallbackOne(DeviceApiUnit unit, ApiCallback listener) {
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public void onError(y79 response) {
        super.onError(response);
        listener.onFail(response.b(), response.e());
    }

    @Override
    public void onSuccess(y79 response) {
        listener.onSuccess(response.a());
    }
}
