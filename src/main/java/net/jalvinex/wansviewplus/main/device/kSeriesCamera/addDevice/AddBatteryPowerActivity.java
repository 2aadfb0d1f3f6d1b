/*
 * Shows the power-on step for a battery camera being added, with a picture and texts chosen by the
 * device type passed in, then routes the user onward. start packs the device id, type and bind
 * flag into the intent, and initData reads them back into fields that onClickView later uses to
 * choose the next screen. Types 5 and 17 continue to Wi-Fi camera setup. Every other type goes
 * through goToBind, which looks in the app's device cache for an existing device of type 8 to
 * choose between two follow-up screens.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import net.jalvinex.wansviewplus.R;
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
     * Launches this screen; the extra keys "deviceId", "type" and "isBind" must match the ones
     * read in initData.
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
        return R.layout.activity_add_device_camera_pair;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        // Writes to views that initView looks up, so those fields must be assigned before this
        // runs.
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            // A missing type falls back to 5. Any type not matched below keeps the layout's
            // default picture and texts.
            deviceType = getIntent().getIntExtra("type", 5);
            // the device type selects the illustration and texts
            if (deviceType == 5) {
                deviceImage.setImageResource(R.drawable.ic_pair_configuration_b6);
            } else if (deviceType == 51) {
                deviceImage.setImageResource(R.drawable.ic_pair_configuration_b7);
            } else if (deviceType == 22) {
                titleText.setText(R.string.add_single_battery_power_tips);
                hintText.setText(R.string.add_battery_flashing_2);
                // Type 22 loads its picture through ImageLoader instead of setImageResource, and
                // also replaces both the subtitle and the hint texts.
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_configuration_b7, deviceImage);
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
        getToolbar().setTittle(getResources().getString(R.string.AddDevice_Tit_ConfirmPower));
        getToolbar().setLeftImg(R.drawable.ic_back);
        confirmButton = (Button) findViewById(R.id.btn_next);
        helpText = (TextView) findViewById(R.id.tv_help);
        titleText = (TextView) findViewById(R.id.tv_subtitle);
        hintText = (TextView) findViewById(R.id.tv_hint);
        deviceImage = (ImageView) findViewById(R.id.iv_picture);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Example: type 17 has no picture branch in initData but still goes straight to
                // Wi-Fi setup here, while type 51 falls through to goToBind.
                if(deviceType == 5 || deviceType == 17) {
                    AddDeviceCameraSettingActivity.start(AddBatteryPowerActivity.this, deviceId, deviceType, isBind);
                } else {
                    goToBind(deviceType);
                }
                break;
            // The rl_left id only closes this screen.
            case R.id.rl_left:
                finish();
                break;
            case R.id.tv_help:
                AddDeviceNotFlashActivity.start(this, deviceType);
                break;
        }
    }

    /**
     * The loop stops at the first cached device whose type is 8, and with an empty cache hasBase
     * stays false. The fallback passes an empty device id and false to AddBCameraActivity rather
     * than this screen's deviceId and isBind.
     */
    private void goToBind(int deviceType) {
        // a device of type 8 already present lets the user choose the gateway
        boolean hasBase = false;
        for (Camera camera : MainApplication.getInstance().getDeviceCache().getAllDevices()) {
            if (camera.deviceType == 8) {
                hasBase = true;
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
