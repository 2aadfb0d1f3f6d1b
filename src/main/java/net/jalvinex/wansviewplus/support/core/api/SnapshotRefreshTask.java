/*
 * Runnable posted by DelayedSnapshotCallback. When it runs, it re-fetches the device info for one
 * device and hands the result to a SnapshotInfoCallback that reports back through this task.
 */
package net.jalvinex.wansviewplus.support.core.api;

import java.util.Arrays;

public class SnapshotRefreshTask implements Runnable {
    public final DelayedSnapshotCallback callback;

    public SnapshotRefreshTask(DelayedSnapshotCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Wraps the single device id in a list and uses the camera's gateway URL as the endpoint.
        callback.unit.fetchDeviceInfos(callback.camera.getGatewayUrl(), Arrays.asList(callback.deviceId), new SnapshotInfoCallback(this));
    }
}
