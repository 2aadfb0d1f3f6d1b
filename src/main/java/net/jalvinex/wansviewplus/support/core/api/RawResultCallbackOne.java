/*
 * Forwards a reply without reading it. Any parsed body, whether or not it reports success, goes to
 * listener.onSuccess as the raw object. A transport error reports the HTTP status code and
 * message.
 */
package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.HttpResponse;

class RawResultCallbackOne extends JsonCallback<ResponseBean<Object>> {
    final DeviceApiUnit unit;
    final ApiCallback listener;
    public RawResultCallbackOne(DeviceApiUnit unit, ApiCallback listener) {
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        // Unlike the -100 adapters, the caller gets the real HTTP code here.
        listener.onFail(response.code(), response.message());
    }

    @Override
    public void onSuccess(HttpResponse response) {
        listener.onSuccess(response.body());
    }
}
