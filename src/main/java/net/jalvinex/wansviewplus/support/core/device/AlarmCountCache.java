package net.jalvinex.wansviewplus.support.core.device;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;

/**
 * The devices that the alarm survey reported new alarms for. Each server's survey answer is merged
 * in as it arrives.
 */
public class AlarmCountCache {

    private final Set<String> unread = new HashSet<>();

    public synchronized void setAlarmTime(List<AlarmEntity> alarms) {
        if (alarms == null) return;
        for (AlarmEntity alarm : alarms) {
            if (!TextUtils.isEmpty(alarm.getDid())) {
                unread.add(alarm.getDid());
            }
        }
    }

    public synchronized boolean hasUnread(String deviceId) {
        return deviceId != null && unread.contains(deviceId);
    }

    public synchronized void clear() {
        unread.clear();
    }
}
