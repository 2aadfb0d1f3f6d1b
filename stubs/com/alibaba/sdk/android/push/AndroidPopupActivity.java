/* Stand-in for the Alibaba Cloud push SDK, which can't be had here: push registers nothing. */
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

/** Opened by a tapped push notification; with no push channel here, nothing opens it. */
public abstract class AndroidPopupActivity extends Activity {
    public abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
