/*
 * Handles a tap on a system push notification shown through the Alibaba push SDK's popup activity.
 * If the app has no live activities, it starts HomeActivity and posts the push's extra map as a
 * sticky EventBus event. Otherwise it hands the map to the running MainService. In both cases the
 * popup then finishes itself.
 */
package net.jalvinex.wansviewplus.support.service;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.List;
import java.util.Map;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import unnamed.DebugLog;
import unnamed.MapHolder;
import org.greenrobot.eventbus.EventBus;

public class AliPushPopupActivity extends AndroidPopupActivity {

    @Override
    public void onSysNoticeOpened(String title, String content, Map map) {
        DebugLog.debug("AliPushPopupActivity", "OnMiPushSysNoticeOpened, title: " + title + ", content: " + content + ", extMap: " + map);

        // 获取当前app的activity集合
        List list = MainApplication.getApplication().getAllActivities();
        DebugLog.debug("AliPushPopupActivity", "list" + list.size());
        // 判断是否有Activity还在（没有滑动清除），若都不存在则启动HomeActivity
        if (list.size() == 0) {
            HomeActivity.start(this, "device");
            // Posting sticky keeps the map available to a subscriber that registers only after
            // HomeActivity has started.
            EventBus.getDefault().postSticky(new MapHolder(map));
        } else {
            // If no MainService instance exists, the push data is dropped after logging.
            if (MainService.getInstance() != null) {
                MainService.getInstance().handlePushMessage(map);
            }
        }
        finish();
    }

}
