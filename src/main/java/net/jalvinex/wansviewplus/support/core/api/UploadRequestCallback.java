/*
 * Second stage of the upload chain. After the storage upload succeeds, it sends the upload notice
 * using the saved upload info and object key. UploadNotifyCallback handles the reply, and any
 * failure goes straight to the original listener.
 */
package net.jalvinex.wansviewplus.support.core.api;

import net.jalvinex.network2.model.bean.B2UploadInfoBean;

import unnamed.ApiCallback;

public class UploadRequestCallback implements ApiCallback {
    public final UploadInfoCallback infoCallback;
    public final B2UploadInfoBean bean;
    public final String objectKey;

    public UploadRequestCallback(UploadInfoCallback infoCallback, B2UploadInfoBean bean, String objectKey) {
        this.infoCallback = infoCallback;
        this.bean = bean;
        this.objectKey = objectKey;
    }

    @Override
    public void onSuccess(Object bean) {
        // The bean parameter, which holds the upload result, is not used. this.bean is the
        // upload-info bean saved when the upload started.
        DeviceApiUnit.notifyUpload(
            infoCallback.unit,
            infoCallback.deviceId,
            this.bean,
            objectKey,
            this.bean.viewAngle,
            new UploadNotifyCallback(this)
        );
    }

    @Override
    public void onFail(int code, String msg) {
        infoCallback.listener.onFail(code, msg);
    }
}
