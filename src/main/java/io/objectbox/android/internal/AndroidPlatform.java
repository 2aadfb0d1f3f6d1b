/*
 * Builds the Android platform object from the application context. It creates a connectivity
 * monitor only when the app holds the ACCESS_NETWORK_STATE permission. Without that permission
 * getConnectivityMonitor returns null, so every caller must handle a missing monitor.
 */
package io.objectbox.android.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import unnamed.bo2;
import unnamed.s88;
import unnamed.yw;

public class AndroidPlatform extends s88 {
    private final bo2 connectivityMonitor;

    private AndroidPlatform(Context context) {
        if (context.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, Process.myPid(), Process.myUid()) ==
                PackageManager.PERMISSION_GRANTED) {
            connectivityMonitor = new yw(context);
        } else {
            connectivityMonitor = null;
        }
    }

    public static AndroidPlatform create(Context context) {
        return new AndroidPlatform(context.getApplicationContext());
    }

    public bo2 getConnectivityMonitor() {
        return connectivityMonitor;
    }
}
