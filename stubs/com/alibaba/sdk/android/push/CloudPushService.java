/* Stand-in for the Alibaba Cloud push SDK, which can't be had here: push registers nothing. */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    /** Answers onFailed: there is no push channel to register with. */
    void register(Context context, CommonCallback callback);

    /** Answers onFailed: with no registered device there is nothing to tag. */
    void bindTag(int target, String[] tags, String alias, CommonCallback callback);

    /** Answers onFailed, as bindTag. */
    void unbindTag(int target, String[] tags, String alias, CommonCallback callback);

    /** No device is registered, so there is no device id. */
    String getDeviceId();
}
