/*
 * Turns the reply to a bind-status request into ApiCallback calls. A transport error becomes a
 * failure with code -100 and a localized server-error text. A parsed body is passed on as its
 * bind-status payload when it reports success, or as its result code and message when it does not.
 */
package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.BindStatusBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.HttpResponse;

class BindStatusCallback extends JsonCallback<ResponseBean<BindStatusBean>> {
    final DeviceApiUnit unit;
    final ApiCallback listener;
    public BindStatusCallback(DeviceApiUnit unit, ApiCallback listener) {
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        // Every transport error uses the code -100. A failure reported in the body takes its code
        // from getResultCode() instead.
        listener.onFail(-100, DeviceApiUnit.getContext(unit).getResources().getString(R.string.http_server_error));
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<BindStatusBean> result = (ResponseBean<BindStatusBean>) response.body();
        if (result.isSuccess()) {
            BindStatusBean bindStatus = result.result;
            listener.onSuccess(bindStatus);
        } else {
            listener.onFail(result.getResultCode(), result.message);
        }
    }
}
