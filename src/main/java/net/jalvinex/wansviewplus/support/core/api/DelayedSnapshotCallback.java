/*
 * Handles the reply to a snapshot request in two stages. A successful reply does not reach the
 * listener at once. It schedules a SnapshotRefreshTask, which later re-reads the device info, and
 * that task's SnapshotInfoCallback reports to the listener held here. Transport errors report -100
 * with a localized server-error text.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.os.Handler;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;

import unnamed.ApiCallback;
import unnamed.HttpResponse;

class DelayedSnapshotCallback extends JsonCallback<ResponseBean<Object>> {
    /**
     * SnapshotRefreshTask reads these fields when the delayed run fires.
     */
    final DeviceApiUnit unit;
    final String deviceId;
    final Camera camera;
    final ApiCallback listener;
    public DelayedSnapshotCallback(DeviceApiUnit unit, Camera camera, String deviceId, ApiCallback listener) {
        this.unit = unit;
        this.camera = camera;
        this.deviceId = deviceId;
        this.listener = listener;
    }

    @Override
    public void onError(HttpResponse response) {
        super.onError(response);
        listener.onFail(-100, DeviceApiUnit.getContext(unit).getResources().getString(R.string.http_server_error));
    }

    @Override
    public void onSuccess(HttpResponse response) {
        ResponseBean<Object> result = (ResponseBean<Object>) response.body();
        // new Handler() binds to the calling thread's Looper. This branch must therefore run on a
        // thread that has one, and the task also runs on that thread.
        if (result.isSuccess()) {
            // Re-read the device info after 3 s to pick up the snapshot URL
            new Handler().postDelayed(new SnapshotRefreshTask(this), 3000);
        } else {
            listener.onFail(result.getResultCode(), result.message);
        }
    }
}
