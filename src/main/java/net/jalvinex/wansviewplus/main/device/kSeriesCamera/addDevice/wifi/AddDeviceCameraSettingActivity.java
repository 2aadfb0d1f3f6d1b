/*
 * Shows the power-on and configuration screen of the camera add-device flow. It reads the device
 * id, model type and bind flag from the launching intent and picks an illustration and texts for
 * that type. It then forwards all three values unchanged to the next screen. initView must have
 * run before initData, because initData writes into the views that initView looks up. Both
 * clickable views report to onClickView, which branches on the view id and, for the next button,
 * on the model type.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import net.jalvinex.wansviewplus.R;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ImageLoader;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceCameraPairActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;

public class AddDeviceCameraSettingActivity extends BaseTittleActivity {
    private Button confirmButton;
    private TextView notFlashText;
    private TextView hintText;
    private TextView descText;
    private String deviceId;
    /**
     * Model code read from the "type" extra. It drives both the illustration chosen in initData
     * and the next screen chosen in onClickView.
     */
    private int deviceType;
    private ImageView illustrationView;
    /**
     * Not read on this screen. It is only passed on to whichever screen onClickView starts.
     */
    private boolean isBind;

    /**
     * Stores the values under the keys "deviceId", "type" and "isBind", the same keys initData
     * reads back. Renaming a key on one side only would lose the value and make initData use its
     * default.
     */
    public static void start(Context context, String deviceId, int deviceType, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceCameraSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", deviceType);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    /**
     * Uses illustrationView, hintText, confirmButton, descText and notFlashText, which are
     * assigned in initView; if they are not yet assigned, these calls fail on null views.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            // A missing "type" extra falls back to 6, which selects the k3 illustration below. A
            // type that matches no branch keeps the layout's default image and texts.
            deviceType = getIntent().getIntExtra("type", 6);
            // Pick the setup illustration (and hint texts) for the device type
            if (deviceType == 6) {
                ImageLoader
                        .getInstance()
                        .loadImage(this, R.drawable.ic_pair_configuration_k3,
                                illustrationView);
            } else if (deviceType == 8) {
                ImageLoader
                        .getInstance()
                        .loadImage(this, R.drawable.ic_pair_configuration_q3,
                                illustrationView);
            } else if (deviceType == 9) {
                ImageLoader
                        .getInstance()
                        .loadImage(this, R.drawable.ic_pair_configuration_q5,
                                illustrationView);
            } else if (deviceType == 7) {
                ImageLoader
                        .getInstance()
                        .loadImage(this, R.drawable.ic_pair_configuration_k5,
                                illustrationView);
            } else if (deviceType == 11) {
                // Types 11, 12 and 18 also set the subtitle to the single-tips string; the other
                // camera types keep the layout's subtitle.
                hintText.setText(R.string.add_check_flash_w_single_tips);
                ImageLoader
                        .getInstance()
                        .loadImage(this, R.drawable.ic_pair_configuration_w4,
                                illustrationView);
            } else if (deviceType == 12) {
                hintText.setText(R.string.add_check_flash_w_single_tips);
                ImageLoader
                        .getInstance()
                        .loadImage(this, R.drawable.ic_pair_configuration_w5,
                                illustrationView);
            } else if (deviceType == 10) {
                ImageLoader
                        .getInstance()
                        .loadImage(this, R.drawable.ic_pair_configuration_q6,
                                illustrationView);
            } else if (deviceType == 13) {
                ImageLoader
                        .getInstance()
                        .loadImage(this, R.drawable.ic_pair_configuration_w9,
                                illustrationView);
            } else if (deviceType == 18) {
                ImageLoader
                        .getInstance()
                        .loadImage(this, R.drawable.ic_pair_configuration_w6,
                                illustrationView);
                hintText.setText(R.string.add_check_flash_w_single_tips);
            } else if (deviceType == 17) {
                // Type 17 is the only type that reworks the whole screen: it sets the button label
                // and subtitle, left-aligns a new description, and hides the not-flashing help
                // link, so the tv_help click case is not reachable for this type.
                confirmButton.setText(R.string.common_next);
                ImageLoader
                        .getInstance()
                        .loadImage(this, R.drawable.ic_pair_configuration_b6,
                                illustrationView);
                hintText.setText(R.string.add_single_battery_pair);
                descText.setText(R.string.add_single_battery_pair_tips);
                descText.setGravity(Gravity.START);
                notFlashText.setVisibility(View.GONE);
            } else if (deviceType == 22) {
                ImageLoader
                        .getInstance()
                        .loadImage(this, R.drawable.ic_pair_configuration_b7,
                                illustrationView);
            }
        }
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, so clicks on these two views arrive in onClickView.
        confirmButton.setOnClickListener(this);
        notFlashText.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_camera_pair;
    }


    @Override
    protected void initView() {
        getToolbar().setTittle(
                getResources().getString(R.string.AddDevice_Tit_ConfirmPower));
        getToolbar().setLeftImg(R.drawable.ic_back);
        confirmButton = (Button) findViewById(R.id.btn_next);
        notFlashText = (TextView) findViewById(R.id.tv_help);
        hintText = (TextView) findViewById(R.id.tv_subtitle);
        descText = (TextView) findViewById(R.id.tv_hint);
        illustrationView = (ImageView) findViewById(R.id.iv_picture);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_help:
                AddDeviceNotFlashActivity.start(this, deviceType);
                break;
            case R.id.btn_next:
                // Only type 17 skips the Wi-Fi settings step and goes straight to pairing. Every
                // other type, including unknown ones, continues to AddDeviceWifiSettingActivity
                // with the same id and bind flag.
                if (deviceType == 17) {
                    AddDeviceCameraPairActivity.start(this, deviceId, deviceType, isBind);
                } else {
                    AddDeviceWifiSettingActivity.start(this, deviceId, deviceType, isBind);
                }
                break;
            // initListener does not register rl_left, so this case runs only if a click on that id
            // reaches onClickView some other way.
            case R.id.rl_left:
                finish();
                break;
        }
    }
}
