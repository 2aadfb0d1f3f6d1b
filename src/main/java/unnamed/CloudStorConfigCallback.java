/*
 * Handles the result of a request that saves a cloud-storage config for one camera. On success it
 * stores the config on the camera, posts a camera update event and a cloud-plan refresh event,
 * then signals completion. On failure it only signals completion. Completion goes to the listener
 * held statically by CloudStorageLoader.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import net.jalvinex.network2.model.bean.CloudStorBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import org.greenrobot.eventbus.EventBus;

public final class CloudStorConfigCallback implements ApiCallback {
    public final String deviceId;
    public final Camera device;
    public final CloudStorBean info;

    public CloudStorConfigCallback(Camera camera, CloudStorBean cloudStorBean, String deviceId) {
        this.device = camera;
        this.info = cloudStorBean;
        this.deviceId = deviceId;
    }

    @Override
    public void onSuccess(Object mO) {
        this.device.cloudStorConfig = this.info;
        EventBus.getDefault().post(new CameraUpdateEvent(this.deviceId));
        EventBus.getDefault().post(new CloudPlanRefreshEvent());
        signalRefreshFinished();
    }

    @Override
    public void onFail(int resultCode, String msg) {
        signalRefreshFinished();
    }

    /**
     * Reads the listener at call time, so whatever listener is set when the response arrives is
     * the one told, not the one set when the request began.
     */
    private static void signalRefreshFinished() {
        Function1 callback = CloudStorageLoader.getCallback();
        if (callback != null) {
            // Value 1 signals the refresh finished; on failure nothing is posted but the callback
            // still gets this signal.
            callback.invoke(1);
        }
    }
}
