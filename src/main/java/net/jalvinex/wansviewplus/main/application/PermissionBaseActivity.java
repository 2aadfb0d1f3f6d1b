/*
 * Turns Android runtime permission requests into callbacks. checkPermissions reserves a request
 * code, stores the callback under it and starts the system request. onRequestPermissionsResult
 * looks the callback up and removes it, then reports either the first denied permission or a
 * grant. toAppDetailSetting opens this app's system settings page, where a permission denied for
 * good can still be changed.
 */
package net.jalvinex.wansviewplus.main.application;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public abstract class PermissionBaseActivity extends BaseAppActivity {
    private SparseArray<PermissionCallback> listenerMap = new SparseArray<>();
    private int nextRequestCode = 0;

    public static interface PermissionCallback {
        void onGranted();

        void onDenied(boolean permanentlyDenied);
    }

    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        // An empty array counts as granted at once, and no system request is made.
        if(permissions.length == 0) {
            if(callback != null) {
                callback.onGranted();
            }
            return;
        }
        // Each request takes the next key from a counter kept within 16 bits. Entries are removed
        // on result. Without a callback the request is still made, but its result is ignored.
        int key = nextRequestCode;
        nextRequestCode = (nextRequestCode + 1) & 0xffff;
        if(callback != null) {
            listenerMap.put(key, callback);
        }
        ActivityCompat.requestPermissions(this, permissions, key);
    }

    @Override
    protected void onDestroy() {
        // Callbacks still pending are dropped with the activity and never called.
        listenerMap.clear();
        listenerMap = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes with no stored callback, such as requests made without one, are ignored here.
        PermissionCallback callback = listenerMap.get(requestCode);
        if(callback != null) {
            listenerMap.remove(requestCode);
            for(int i=0; i<grantResults.length; i++) {
                if(grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // Only the first denied permission decides the outcome: when the system no
                    // longer offers a rationale for it, the denial is reported as permanent.
                    if(!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        callback.onDenied(true);
                        return;
                    } else {
                        callback.onDenied(false);
                        return;
                    }
                }
            }
            callback.onGranted();
        }
    }

    public void toAppDetailSetting() {
        try {
            Intent intent = new Intent();
            // NEW_TASK starts the settings screen in its own task; any failure to start it is
            // printed and swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
