package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import unnamed.ApiCallback;
import unnamed.ToastUtils;

/**
 * Reports the gateway's format request result: failure shows the server's message, success starts
 * polling the card status.
 */
class FormatTfCardCallback implements ApiCallback<Object> {
    private final GatewaySettingActivity activity;

    FormatTfCardCallback(GatewaySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int errcode, String err) {
        ToastUtils.show(activity.getContentView(), err);
    }

    @Override
    public void onSuccess(Object data) {
        // The first query waits 5 s; queryDevice then repeats every 3 s while the card formats.
        activity.handler.sendEmptyMessageDelayed(activity.messageWhat, 5000);
    }
}
