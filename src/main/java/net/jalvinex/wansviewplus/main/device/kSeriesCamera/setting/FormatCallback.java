/*
 * Completes the TF-card format request that DeviceSettingActivity sends: a failure shows the error
 * text in the activity's root view, and success asks the activity's handler for a device refresh
 * five seconds later.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import unnamed.ApiCallback;

import unnamed.ToastUtils;
class FormatCallback implements ApiCallback<Object> {
    final DeviceSettingActivity activity;

    FormatCallback(DeviceSettingActivity deviceSettingActivity) {
        super();
        this.activity = deviceSettingActivity;
    }

    @Override
    public void onFail(int errcode, String err) {
        ToastUtils.show(activity.getRootView(), err);
    }

    @Override
    public void onSuccess(Object data) {
        activity.getHandler().sendEmptyMessageDelayed(activity.getRefreshMessageWhat(), 5000);
    }
}
