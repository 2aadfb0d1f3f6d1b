/*
 * Shows whether a cached camera is awake and lets the user toggle it, where "on" means hibernation
 * is not enabled. A change sends the matching hibernate status through DeviceApiUnit. On success
 * the cached Camera is updated and a DeviceChangeEvent is posted on EventBus. On failure the
 * switch is reset from the cached state.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.ApiCallback;
import unnamed.DeviceChangeEvent;
import org.greenrobot.eventbus.EventBus;
public class CameraOnOffActivity extends BaseTittleActivity {

    private Camera camera;
    private String deviceId;

    private SwitchCompat sc_on_off_status;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, CameraOnOffActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_on_off;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            // Both fields stay null if the id is missing or not in the cache, and then the switch
            // is left unbound.
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        if (camera != null) {
            sc_on_off_status.setChecked(!camera.hibernateConfig.enable());
            sc_on_off_status.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // onFail resets the switch with setChecked, which calls this listener again.
                // Because the state then matches the cache, this check returns and no second
                // request is sent.
                if (isChecked == !camera.hibernateConfig.enable()) {
                    return;
                }
                // Switch on sends 0 (hibernation off), and switch off sends 1.
                hibernateConfig(isChecked ? 0 : 1);
            });
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_camera_on_off));
        getToolbar().setLeftImg(R.drawable.ic_back);

        sc_on_off_status = findViewById(R.id.sc_on_off_status);
    }

    private void hibernateConfig(int status) {
        // The "LOADING" key must match the one passed to dismissDialog in both callbacks.
        progressDialogManager.showDialog("LOADING", this);
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(this);
        deviceApiUnit.setHibernateConfig(camera.deviceId, status, new ApiCallback() {
            @Override
            public void onFail(int code, String error) {
                progressDialogManager.dismissDialog("LOADING", 0);
                sc_on_off_status.setChecked(!camera.hibernateConfig.enable());
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismissDialog("LOADING", 0);
                // The cache is updated only after the device accepts the change, so the switch
                // logic in initData always compares against confirmed state.
                camera.hibernateConfig.enable = status;
                if (status == 1) {
                    camera.onlineStatus = 8;
                    if (camera.isBatteryCamera()) {
                        MainApplication.getApplication().getCameraChannelHelper().closeLinkOnly(deviceId, true, true);
                    }
                } else if (camera.isOff()) {
                    camera.onlineStatus = 2;
                }
                // The event carries 1 when the camera was turned on (status 0), and 0 when it was
                // put into hibernation.
                DeviceChangeEvent deviceChangeEvent = new DeviceChangeEvent(deviceId, status != 1 ? 1 : 0);
                EventBus.getDefault().post(deviceChangeEvent);
            }
        });
    }

}
