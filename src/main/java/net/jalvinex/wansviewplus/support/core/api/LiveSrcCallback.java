package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.LiveSrcBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.y79;

/**
 * Success unwraps the LiveSrcBean. Transport errors become -100 with the localized server-error
 * text. Server-side failures keep the bean's code and message.
 */
class LiveSrcCallback extends JsonCallback<ResponseBean<LiveSrcBean>> {
    final DeviceApiUnit unit;
    final ApiCallback listener;
    public LiveSrcCallback(DeviceApiUnit unit, ApiCallback listener) {
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public void onError(y79 response) {
        super.onError(response);
        listener.onFail(-100, DeviceApiUnit.localInfo(unit).getResources().getString(R.string.http_server_error));
    }

    @Override
    public void onSuccess(y79 response) {
        ResponseBean<LiveSrcBean> result = (ResponseBean<LiveSrcBean>) response.a();
        if (result.isSuccess()) {
            LiveSrcBean bindStatus = result.result;
            listener.onSuccess(bindStatus);
        } else {
            listener.onFail(result.getResultCode(), result.message);
        }
    }
}
