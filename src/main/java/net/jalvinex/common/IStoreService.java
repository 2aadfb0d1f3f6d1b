/*
 * Declares the store entry points: build or start a store screen for a URL with title, action bar,
 * refresh and new-task options, open a demo page, or get a store fragment.
 */
package net.jalvinex.common;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public interface IStoreService {
    Intent provideStartStoreIntent(Context context, String url, String title, boolean isShowActionBar, boolean canNativeRefresh, boolean newTask);

    void startStoreActivity(Context context, String url, String title, boolean isShowActionBar, boolean canNativeRefresh, boolean newTask);

    void startDemoHtml(Context context, String url);

    Fragment getStoreFragment(String url, boolean canNativeRefresh);
}
