/* Stand-in for Alibaba Mobile Analytics (MAN), which can't be had here: it records nothing. */
package com.alibaba.sdk.android.man;

public final class MANServiceProvider {
    private static final MANAnalytics ANALYTICS = new MANAnalytics();
    private static final MANService SERVICE = () -> ANALYTICS;

    private MANServiceProvider() {
    }

    public static MANService getService() {
        return SERVICE;
    }
}
