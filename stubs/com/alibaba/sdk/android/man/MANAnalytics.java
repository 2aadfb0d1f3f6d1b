/* Stand-in for Alibaba Mobile Analytics (MAN), which can't be had here: it records nothing. */
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {
    public void init(Application application, Context context) {
    }

    public void setChannel(String channel) {
    }

    public void setAppVersion(String appVersion) {
    }
}
