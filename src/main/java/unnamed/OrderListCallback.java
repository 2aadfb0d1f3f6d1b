/*
 * Continues a cloud-storage refresh once the order list arrives, first posting page state 1 for
 * the device. If the camera already has a cloud-storage config, it enables policy "1" for all
 * seven weekdays, enables the config and sends it to the device. Completion is then left to
 * CloudStorConfigCallback. With no config, it signals completion to CloudStorageLoader's listener
 * and posts the refresh and camera-update events itself. A failure only signals completion.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import net.jalvinex.network2.model.bean.CloudStorBean;
import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import org.greenrobot.eventbus.EventBus;

public final class OrderListCallback implements CloudStorageOrderHelper.OrderListCallback {
    public final String deviceId;
    public final Camera device;

    public OrderListCallback(String deviceId, Camera device) {
        this.deviceId = deviceId;
        this.device = device;
    }

    @Override
    public void onOrderList(CloudStorageOrderBean cloudStorageOrderBean) {
        EventBus.getDefault().post(new PageState(1, this.deviceId));
        CloudStorBean cloudStorConfig = this.device.cloudStorConfig;
        if (cloudStorConfig != null) {
            cloudStorConfig.initPolicies();
            // Only the first policy whose number is "1" is changed; the break stops the loop once
            // it is found.
            for (Policy policy : cloudStorConfig.policies) {
                if (TextUtils.equals(policy.no, "1")) {
                    policy.enable = 1;
                    // Days 1 through 7 replace whatever weekday list the policy held, so the
                    // policy applies on every day.
                    List<Integer> weekDays = new ArrayList<>();
                    weekDays.add(1);
                    weekDays.add(2);
                    weekDays.add(3);
                    weekDays.add(4);
                    weekDays.add(5);
                    weekDays.add(6);
                    weekDays.add(7);
                    policy.weekDays = weekDays;
                    break;
                }
            }
            cloudStorConfig.enable = "1";
            // The config sent here is the camera's own object, already changed above; the callback
            // receives it so that on success it is stored on the camera.
            new DeviceApiUnit(MainApplication.getApplication()).setCloudStorConfig(device.getGatewayUrl(), device.deviceId, cloudStorConfig, new CloudStorConfigCallback(device, cloudStorConfig, deviceId));
            return;
        }
        // Here completion is signalled before the events are posted, the reverse of the order used
        // in CloudStorConfigCallback.
        signalRefreshFinished();
        EventBus.getDefault().post(new CloudPlanRefreshEvent());
        EventBus.getDefault().post(new CameraUpdateEvent(this.deviceId));
    }

    @Override
    public void onFail(int resultCode, String msg) {
        signalRefreshFinished();
    }

    private static void signalRefreshFinished() {
        Function1 callback = CloudStorageLoader.getCallback();
        if (callback != null) {
            callback.invoke(1);
        }
    }
}
