/* Stand-in for the Alibaba Cloud push SDK, which can't be had here: push registers nothing. */
package com.alibaba.sdk.android.push;

import android.content.Context;

public final class HonorRegister {
    private HonorRegister() {
    }

    /** Registers nothing: the vendor channel can't be had here. */
    public static void register(Context context) {
    }
}
