/* Stand-in for Alibaba Mobile Analytics (MAN), which can't be had here: it records nothing. */
package com.alibaba.sdk.android.man;

public interface MANService {
    MANAnalytics getMANAnalytics();
}
