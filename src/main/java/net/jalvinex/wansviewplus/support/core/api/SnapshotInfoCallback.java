/*
 * Final stage of the delayed snapshot flow. It receives the re-read device info and reports to the
 * listener of the DelayedSnapshotCallback reached through its task. Success requires a non-empty
 * snapshot URL on the first device entry. A fetch failure passes on the fetch's code and message.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.text.TextUtils;

import net.jalvinex.network2.model.bean.DevicesInfosBean;

import unnamed.ApiCallback;

public class SnapshotInfoCallback implements ApiCallback {
    public final SnapshotRefreshTask task;

    public SnapshotInfoCallback(SnapshotRefreshTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object bean) {
        handleSnapshotInfo((DevicesInfosBean) bean);
    }

    public void handleSnapshotInfo(DevicesInfosBean bean) {
        // Only the first entry is checked. If the list is null or empty, or any link in the chain
        // is null, neither onSuccess nor onFail is called.
        if (bean.infos != null && !bean.infos.isEmpty() && bean.infos.get(0).info != null && bean.infos.get(0).info.base != null) {
            boolean noData = TextUtils.isEmpty(bean.infos.get(0).info.base.snapshotUrl);
            if (!noData) {
                // The listener receives the base info object, not just the URL.
                task.callback.listener.onSuccess(bean.infos.get(0).info.base);
            } else {
                task.callback.listener.onFail(-1, "error");
            }
        }
    }

    @Override
    public void onFail(int code, String msg) {
        task.callback.listener.onFail(code, msg);
    }
}
