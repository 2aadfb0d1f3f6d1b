package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.common.utils.ImageLoadHelper;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceCameraPairActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;

/**
 * Setup step of adding a camera: shows the illustration and texts for the device type, then
 * confirm moves on to pairing or Wi-Fi setup.
 */
public class AddDeviceCameraSettingActivity extends BaseTittleActivity {
    private Button confirmButton;
    private TextView notFlashText;
    private TextView hintText;
    private TextView descText;
    private String deviceId;
    private int deviceType;
    private ImageView illustrationView;
    private boolean isBind;

    /**
     * The extra keys "deviceId", "type" and "isBind" must match the ones initData reads back.
     */
    public static void start(Context context, String deviceId, int deviceType, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceCameraSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", deviceType);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            // A missing "type" falls back to 6. Types with no branch below keep whatever image and
            // texts the layout defines.
            deviceType = getIntent().getIntExtra("type", 6);
            // Pick the setup illustration (and hint texts) for the device type
            if (deviceType == 6) {
                ImageLoadHelper
                        .getInstance()
                        .loadImage(this, 2131165346,
                                illustrationView);
            } else if (deviceType == 8) {
                ImageLoadHelper
                        .getInstance()
                        .loadImage(this, 2131165351,
                                illustrationView);
            } else if (deviceType == 9) {
                ImageLoadHelper
                        .getInstance()
                        .loadImage(this, 2131165352,
                                illustrationView);
            } else if (deviceType == 7) {
                ImageLoadHelper
                        .getInstance()
                        .loadImage(this, 2131165350,
                                illustrationView);
            } else if (deviceType == 11) {
                hintText.setText(2131755074);
                ImageLoadHelper
                        .getInstance()
                        .loadImage(this, 2131165355,
                                illustrationView);
            } else if (deviceType == 12) {
                hintText.setText(2131755074);
                ImageLoadHelper
                        .getInstance()
                        .loadImage(this, 2131165356,
                                illustrationView);
            } else if (deviceType == 10) {
                ImageLoadHelper
                        .getInstance()
                        .loadImage(this, 2131165353,
                                illustrationView);
            } else if (deviceType == 13) {
                ImageLoadHelper
                        .getInstance()
                        .loadImage(this, 2131165358,
                                illustrationView);
            } else if (deviceType == 18) {
                ImageLoadHelper
                        .getInstance()
                        .loadImage(this, 2131165357,
                                illustrationView);
                hintText.setText(2131755074);
            } else if (deviceType == 17) {
                // Type 17 is the only type that retitles the confirm button, left-aligns the
                // description and hides the not-flash link. With the link gone, its click case
                // can't be reached for this type.
                confirmButton.setText(2131755495);
                ImageLoadHelper
                        .getInstance()
                        .loadImage(this, 2131165348,
                                illustrationView);
                hintText.setText(2131755207);
                descText.setText(2131755208);
                descText.setGravity(Gravity.START);
                notFlashText.setVisibility(View.GONE);
            } else if (deviceType == 22) {
                ImageLoadHelper
                        .getInstance()
                        .loadImage(this, 2131165349,
                                illustrationView);
            }
        }
    }

    @Override
    protected void initListener() {
        // The activity is the listener, so both clicks arrive in onClickView and are told apart by
        // view id.
        confirmButton.setOnClickListener(this);
        notFlashText.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return 2131427370;
    }


    @Override
    protected void initView() {
        getToolbar().setTittle(
                getResources().getString(2131755068));
        getToolbar().setLeftImg(2131558406);
        confirmButton = (Button) findViewById(2131230864);
        notFlashText = (TextView) findViewById(2131232200);
        hintText = (TextView) findViewById(2131232217);
        descText = (TextView) findViewById(2131232300);
        illustrationView = (ImageView) findViewById(2131231404);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    public void onClickView(View v) {
        // These ids must stay the same as the ones looked up in initView, or a click falls through
        // the switch without effect.
        switch (v.getId()) {
            case 2131232200:
                AddDeviceNotFlashActivity.start(this, deviceType);
                break;
            case 2131230864:
                // Type 17 goes to the pair screen and every other type goes to Wi-Fi setup. Both
                // get the same id, type and bind flag unchanged.
                if (deviceType == 17) {
                    AddDeviceCameraPairActivity.start(this, deviceId, deviceType, isBind);
                } else {
                    AddDeviceWifiSettingActivity.start(this, deviceId, deviceType, isBind);
                }
                break;
            case 2131231851:
                finish();
                break;
        }
    }
}
