/*
 * Turns the reply to a live-source request into ApiCallback calls. A transport error becomes a
 * failure with code -100 and a localized server-error text. A successful body hands its
 * LiveSrcBean payload to the listener. A failed body passes on its own result code and message.
 */
package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.LiveSrcBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.HttpResponse;

class LiveSrcCallback extends JsonCallback<ResponseBean<LiveSrcBean>> {
    final DeviceApiUnit unit;
    final ApiCallback listener;
    public LiveSrcCallback(DeviceApiUnit unit, ApiCallback listener) {
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        // Uses the same -100 code and text as the other JsonCallback adapters in this package.
        listener.onFail(-100, DeviceApiUnit.getContext(unit).getResources().getString(R.string.http_server_error));
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<LiveSrcBean> result = (ResponseBean<LiveSrcBean>) response.body();
        if (result.isSuccess()) {
            LiveSrcBean bindStatus = result.result;
            listener.onSuccess(bindStatus);
        } else {
            listener.onFail(result.getResultCode(), result.message);
        }
    }
}
