/*
 * Starts a cloud-storage refresh for one device and holds the one listener told of its progress. A
 * refresh posts page state 0 for the device and invokes the listener with 0. It then fires two
 * requests for the cached camera: a device-info fetch and an order-list load. The order-list
 * result, through OrderListCallback and possibly CloudStorConfigCallback, later invokes the
 * listener with 1.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import org.greenrobot.eventbus.EventBus;

public final class CloudStorageLoader {
    public static final CloudStorageLoader INSTANCE = new CloudStorageLoader();

    /**
     * Shared by all callers; setCallback replaces any earlier listener, and clearCallback drops
     * it.
     */
    public static Function1 callback = null;

    public static final Function1 getCallback() {
        return callback;
    }

    public final void setCallback(Function1 callback) {
        CloudStorageLoader.callback = callback;
    }

    public final void clearCallback() {
        callback = null;
    }

    public final void refreshDeviceCloudStorage(String deviceId) {
        EventBus.getDefault().post(new PageState(0, deviceId));

        // Copied to a local so the null check and the call see the same value.
        Function1 currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.invoke(0);
        }

        final Camera deviceInfo = MainApplication.getApplication().getDeviceCache().get(deviceId);

        new DeviceApiUnit(MainApplication.getApplication()).fetchDeviceInfos(deviceInfo.getGatewayUrl(), CollectionsKt.listOf(deviceId), new DevicesInfoCallback());

        MainApplication.getApplication().cloudDataManage.loadOrders(new OrderListCallback(deviceId, deviceInfo));
    }
}
