package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ImageLoader;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGSelectActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBCameraActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

/**
 * 对电池供电相机连接电源
 */

public class AddBatteryPowerActivity extends BaseTittleActivity {
    private TextView helpText;
    private TextView titleText;
    private TextView hintText;
    private ImageView deviceImage;
    private Button confirmButton;
    private String deviceId;
    private boolean isBind;
    private int deviceType;

    /**
     * Opens this screen. initData reads the three extras back under the same keys, so the key
     * strings must match on both sides.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddBatteryPowerActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131427364;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            // If "type" is missing it defaults to 5, which picks the first illustration and, on
            // confirm, the camera-setting path.
            deviceType = getIntent().getIntExtra("type", 5);
            // the device type selects the illustration and texts
            if (deviceType == 5) {
                deviceImage.setImageResource(2131558695);
            } else if (deviceType == 51) {
                deviceImage.setImageResource(2131558696);
            } else if (deviceType == 22) {
                titleText.setText(2131755215);
                hintText.setText(2131755216);
                ImageLoader.getInstance().loadImage(this, 2131165347, deviceImage);
            }
        }
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(this);
        helpText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(2131755068));
        getToolbar().setLeftImg(2131558406);
        confirmButton = (Button) findViewById(2131230864);
        helpText = (TextView) findViewById(2131232200);
        titleText = (TextView) findViewById(2131232217);
        hintText = (TextView) findViewById(2131232300);
        deviceImage = (ImageView) findViewById(2131231404);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case 2131230864:
                // Only types 5 and 17 carry the received deviceId and isBind on to camera setting.
                // Every other type goes through goToBind, which passes neither.
                if(deviceType == 5 || deviceType == 17) {
                    AddDeviceCameraSettingActivity.start(AddBatteryPowerActivity.this, deviceId, deviceType, isBind);
                } else {
                    goToBind(deviceType);
                }
                break;
            case 2131231851:
                finish();
                break;
            case 2131232200:
                AddDeviceNotFlashActivity.start(this, deviceType);
                break;
        }
    }

    /**
     * Chooses the next step from the devices already in the list. With no type-8 device it opens
     * AddBCameraActivity with an empty id and a false bind flag. The parameter shadows the field
     * but always receives the same value from onClickView.
     */
    private void goToBind(int deviceType) {
        // a device of type 8 already present lets the user choose the gateway
        boolean hasBase = false;
        for (Camera camera : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
            if (camera.deviceType == 8) {
                hasBase = true;
                // One type-8 device is enough, so the scan stops at the first match.
                break;
            }
        }
        if (hasBase) {
            AddGSelectActivity.start(AddBatteryPowerActivity.this, deviceType);
        } else {
            AddBCameraActivity.start(AddBatteryPowerActivity.this, "", false, deviceType);
        }
    }
}
