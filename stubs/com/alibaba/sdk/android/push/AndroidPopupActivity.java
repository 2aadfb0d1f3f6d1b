/* Stand-in for the Alibaba Cloud push SDK, which can't be had here: push registers nothing. */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Opened by a tapped push notification. The intent carries the notice: its "title" and "summary"
 * extras, and every other string extra as the notice's extra map.
 */
public abstract class AndroidPopupActivity extends Activity {
    public abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Map<String, String> extMap = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (!"title".equals(key) && !"summary".equals(key) && value instanceof String) {
                    extMap.put(key, (String) value);
                }
            }
        }
        onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"), extMap);
    }
}
