/*
 * Handles the device-URL reply. On success it stores the URL data through DeviceApiUnit, hands the
 * device list to the listener and broadcasts an AlarmListEvent. A transport error is only shown as
 * a toast, with a text chosen by exception type. A failed body is both reported and toasted.
 */
package net.jalvinex.wansviewplus.support.core.api;

import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.AlarmListEvent;
import unnamed.ApiCallback;
import unnamed.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.HttpResponse;

class DeviceUrlCallback extends JsonCallback<ResponseBean<DeviceUrlBean>> {
    final DeviceApiUnit unit;
    final ApiCallback listener;
    public DeviceUrlCallback(DeviceApiUnit unit, ApiCallback listener) {
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public void onError(HttpResponse response) {
        if (response.getException() instanceof SSLException) {
            // An SSL failure always gets the fixed suffix "(5-999)". The other branches append "5"
            // before the HTTP code, so status 404 shows "(5404)".
            ToastUtils.showNetworkError(MainApplication.getApplication().getString(R.string.login_network_error_proxy) + "(5-999)");
        } else if (response.getException() instanceof UnknownHostException) {
            ToastUtils.showError(MainApplication.getApplication().getString(R.string.http_server_error) + "(5" + response.code() + ")");
        } else {
            ToastUtils.showError(response.getException().getMessage() + "(5" + response.code() + ")");
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<DeviceUrlBean> result = (ResponseBean<DeviceUrlBean>) response.body();
        if (result.isSuccess()) {
            DeviceUrlBean bean = result.result;
            // The bean is saved before the listener and the event run, so both see the updated
            // stored state.
            DeviceApiUnit.saveDeviceUrl(unit, bean);
            // Only the devices list reaches the listener, not the whole bean.
            listener.onSuccess(bean.devices);
            EventBus.getDefault().post(new AlarmListEvent());
        } else {
            listener.onFail(result.getResultCode(), result.message);
            // The toast suffix uses the code field, while onFail uses getResultCode(). A code of
            // 12 shows as "(512)".
            ToastUtils.showError(result.message + "(5" + result.code + ")");
        }
    }
}
