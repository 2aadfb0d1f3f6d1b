/*
 * First stage of the upload chain. It takes the upload info, builds the object key and starts the
 * storage upload. UploadRequestCallback then sends the upload notice, and UploadNotifyCallback
 * reports the result to the listener held here. Each later stage reads its context back through
 * this object.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.text.TextUtils;

import net.jalvinex.network2.model.bean.B2UploadInfoBean;

import unnamed.ApiCallback;

public class UploadInfoCallback implements ApiCallback {
    public final DeviceApiUnit unit;
    public final ApiCallback listener;
    public final String type;
    public final int index;
    public final String storageFolder;
    public final String deviceId;


    public UploadInfoCallback(DeviceApiUnit unit, ApiCallback listener, String type, int index, String storageFolder, String deviceId) {
        this.unit = unit;
        this.listener = listener;
        this.type = type;
        this.index = index;
        this.storageFolder = storageFolder;
        this.deviceId = deviceId;
    }

    @Override
    public void onSuccess(Object data) {
        B2UploadInfoBean bean = (B2UploadInfoBean) data;
        handleUploadInfo(bean);
    }

    @Override
    public void onFail(int code, String msg) {
        listener.onFail(code, msg);
    }

    public void handleUploadInfo(B2UploadInfoBean bean) {
        // A missing bean or an empty upload URL stops the chain with code -1 before any upload
        // starts.
        if (bean == null || TextUtils.isEmpty(bean.uploadUrl)) {
            listener.onFail(-1, "param empty");
            return;
        }
        // Object key under the resource folder depends on the upload type
        String objectKey;
        // With resourceId "r1", index -1 and viewAngle 90, the key is "r1/0-90.png", because -1 is
        // mapped to 0.
        if (TextUtils.equals(type, "cam-viewangle")) {
            objectKey = bean.resourceId + "/" + ((index == -1) ? 0 : index) + "-" + bean.viewAngle + ".png";
        } else if (TextUtils.equals(type, "siren-sound")) {
            objectKey = bean.resourceId + "/" + bean.remoteFilename;
        } else if (TextUtils.equals(type, "feed-tone")) {
            objectKey = bean.resourceId + "/" + bean.remoteFilename;
        } else if (TextUtils.equals(type, "soothing-tone")) {
            objectKey = bean.resourceId + "/" + bean.remoteFilename;
        } else {
            // Any other type, null included, gets the fixed name "demo" under the resource id.
            objectKey = bean.resourceId + "/" + "demo";
        }

        // The bean and key are kept in the next callback so the notify step can reuse them after
        // the upload.
        DeviceApiUnit.uploadToStorage(unit, bean.storageMode, objectKey, storageFolder, bean, new UploadRequestCallback(this, bean, objectKey));
    }
}
