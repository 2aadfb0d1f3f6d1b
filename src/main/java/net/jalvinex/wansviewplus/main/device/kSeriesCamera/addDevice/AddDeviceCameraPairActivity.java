/*
 * Shows the pairing-readiness step for a camera, with a picture and tip text chosen by device
 * type, and then always sends the user to Wi-Fi setup. It uses the same layout as the battery
 * power screen, so the subtitle, hint and picture views share ids with that screen. start puts the
 * device id, type and bind flag in the intent, and initData reads them into fields. onClickView
 * either forwards those same values to AddDeviceWifiSettingActivity or opens the not-flashing help
 * screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import net.jalvinex.wansviewplus.R;
import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ImageLoader;
import unnamed.SpanUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiSettingActivity;

public class AddDeviceCameraPairActivity extends BaseTittleActivity {

    private TextView helpText;
    private TextView tipText;
    private Button nextButton;
    private ImageView pairImage;
    private int deviceType;
    private String deviceId;
    private boolean isBind;
    private TextView linkText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_camera_pair;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * The extra keys must match the ones read in initData; the type is read back with a default of
     * 6.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceCameraPairActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on initView having assigned tipText, linkText and pairImage before it runs.
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            // Only types 6 through 13, 17 and 18 get a picture here; any other type keeps the
            // layout's image.
            deviceType = getIntent().getIntExtra("type", 6);
            // the device type selects the illustration and texts
            if (deviceType == 6) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_configuration_k3, pairImage);
            } else if (deviceType == 8) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_configuration_q3, pairImage);
            } else if (deviceType == 9) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_configuration_q5, pairImage);
            } else if (deviceType == 7) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_configuration_k5, pairImage);
            } else if (deviceType == 11) {
                // Types 11, 12 and 18 share the same single-tip text and differ only in the
                // picture.
                tipText.setText(R.string.add_check_flash_w_single_tips);
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_configuration_w4, pairImage);
            } else if (deviceType == 12) {
                tipText.setText(R.string.add_check_flash_w_single_tips);
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_configuration_w5, pairImage);
            } else if (deviceType == 18) {
                tipText.setText(R.string.add_check_flash_w_single_tips);
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_configuration_w6, pairImage);
            } else if (deviceType == 10) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_configuration_q6, pairImage);
            } else if (deviceType == 13) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_configuration_w9, pairImage);
            } else if (deviceType == 17) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_configuration_b6, pairImage);
                tipText.setText(R.string.add_single_battery_pair_tips);
                // For type 17 the hint view is built by SpanUtils.highlight from the
                // add_single_battery_power_tips text, the add_red_blue_LEDs string and the
                // gray_first color. LinkMovementMethod is set so that spans in that text can
                // respond to touch.
                String wifiSource = getResources().getString(R.string.add_single_battery_power_tips);
                linkText.setMovementMethod(LinkMovementMethod.getInstance());
                linkText.setText(SpanUtils.highlight(wifiSource, getResources().getString(R.string.add_red_blue_LEDs), getResources().getColor(R.color.gray_first)));
            }
        }
    }

    @Override
    protected void initListener() {
        nextButton.setOnClickListener(this);
        helpText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.AddDevice_Tit_ConfirmPower));
        getToolbar().setLeftImg(R.drawable.ic_back);
        nextButton = (Button) findViewById(R.id.btn_next);
        helpText = (TextView) findViewById(R.id.tv_help);
        tipText = (TextView) findViewById(R.id.tv_subtitle);
        linkText = (TextView) findViewById(R.id.tv_hint);
        pairImage = (ImageView) findViewById(R.id.iv_picture);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Unlike the battery power screen, every type goes to the same Wi-Fi setup screen
                // here, carrying the id, type and bind flag unchanged.
                AddDeviceWifiSettingActivity.start(this, deviceId, deviceType, isBind);
                break;
            case R.id.rl_left:
                finish();
                break;
            case R.id.tv_help:
                // Passes only the type, and the help screen picks its picture and steps from it.
                AddDeviceNotFlashActivity.start(this, deviceType);
                break;
        }
    }
}
