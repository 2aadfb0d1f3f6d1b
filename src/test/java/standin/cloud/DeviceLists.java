package standin.cloud;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;

import unnamed.ApiCallback;

/** For tests: loads the signed-in account's device list into the app's device cache, as the devices tab does. */
public final class DeviceLists {

    private DeviceLists() {
    }

    public static void load() throws InterruptedException {
        MainApplication app = MainApplication.getApplication();
        new DeviceApiUnit(app).loadDeviceList(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(int code, String msg) {
                throw new IllegalStateException("device list: " + code + " " + msg);
            }
        });
        // The list, then each device's service URLs (a request still in flight when a test ends would answer in the next).
        if (!AppSession.waitFor(() -> app.getDeviceCache().isValid
                && app.getDeviceCache().getAllDevices().stream().allMatch(camera -> camera.getEmcUrl() != null && !camera.getEmcUrl().isEmpty()))) {
            throw new IllegalStateException("device list not loaded");
        }
    }
}
