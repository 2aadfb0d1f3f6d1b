/*
 * Last stage of the upload chain. It passes the notify result, or its failure, to the listener
 * stored on the UploadInfoCallback reached through its request callback.
 */
package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.UploadNotifyBean;

import unnamed.ApiCallback;

public class UploadNotifyCallback implements ApiCallback {
    public final UploadRequestCallback requestCallback;

    public UploadNotifyCallback(UploadRequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onSuccess(Object bean) {
        notifySuccess((UploadNotifyBean) bean);
    }

    public void notifySuccess(UploadNotifyBean bean) {
        requestCallback.infoCallback.listener.onSuccess(bean);
    }

    @Override
    public void onFail(int code, String msg) {
        requestCallback.infoCallback.listener.onFail(code, msg);
    }
}
