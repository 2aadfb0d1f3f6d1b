package standin.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;

import org.robolectric.Robolectric;

import unnamed.ApiCallback;

/**
 * For tests: makes the app's caches as the splash screen does, then loads the signed-in account's device list into
 * the device cache, as the devices tab does.
 */
public final class DeviceLists {

    private DeviceLists() {
    }

    public static void load() throws InterruptedException {
        MainApplication app = MainApplication.getApplication();
        // The host connects the camera channel's service that initData binds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CallbackService.class),
                Robolectric.setupService(CallbackService.class).onBind(null));
        app.initData();
        new DeviceApiUnit(app).loadDeviceList(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFail(int code, String msg) {
                throw new IllegalStateException("device list: " + code + " " + msg);
            }
        });
        if (!AppSession.waitFor(() -> app.getDeviceCache().isValid)) {
            throw new IllegalStateException("device list not loaded");
        }
    }
}
