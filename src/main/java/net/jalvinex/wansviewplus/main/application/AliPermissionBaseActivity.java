/*
 * Base activity for push-popup screens. It wraps the base context with the language manager's
 * localized context, adds itself to the application's activity list on create and removes itself
 * on destroy. It routes each permission result to the callback stored under that result's request
 * code.
 */
package net.jalvinex.wansviewplus.main.application;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

import unnamed.LanguageManager;
import unnamed.PermissionDispatcher;

public class AliPermissionBaseActivity extends AndroidPopupActivity {

    public MainApplication mainApplication;
    public SparseArray permissionCallbacks = new SparseArray();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.createLocalizedContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainApplication = (MainApplication) getApplication();
        mainApplication.pushActivity(this);
    }

    @Override
    public void onDestroy() {
        permissionCallbacks.clear();
        permissionCallbacks = null;
        super.onDestroy();
        mainApplication.removeActivity(this);
    }

    @Override
    public void onSysNoticeOpened(String s, String s1, Map map) {

    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        super.onRequestPermissionsResult(i, strings, ints);
        // The request code is the key into permissionCallbacks; SparseArray.get yields null when
        // no callback was stored under it.
        PermissionDispatcher.dispatch(permissionCallbacks.get(i));
    }
}
