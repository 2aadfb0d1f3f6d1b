package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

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

/**
 * Pairing instructions shown before Wi-Fi setup. Next passes the id, type and bind flag it
 * received unchanged to AddDeviceWifiSettingActivity.
 */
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
        return 2131427370;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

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
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            // If "type" is missing it defaults to 6. Types with no branch below keep the layout's
            // image and texts.
            deviceType = getIntent().getIntExtra("type", 6);
            // the device type selects the illustration and texts
            if (deviceType == 6) {
                ImageLoader.getInstance().loadImage(this, 2131165346, pairImage);
            } else if (deviceType == 8) {
                ImageLoader.getInstance().loadImage(this, 2131165351, pairImage);
            } else if (deviceType == 9) {
                ImageLoader.getInstance().loadImage(this, 2131165352, pairImage);
            } else if (deviceType == 7) {
                ImageLoader.getInstance().loadImage(this, 2131165350, pairImage);
            } else if (deviceType == 11) {
                // Types 11, 12 and 18 share this tip text and differ only in the image.
                tipText.setText(2131755074);
                ImageLoader.getInstance().loadImage(this, 2131165355, pairImage);
            } else if (deviceType == 12) {
                tipText.setText(2131755074);
                ImageLoader.getInstance().loadImage(this, 2131165356, pairImage);
            } else if (deviceType == 18) {
                tipText.setText(2131755074);
                ImageLoader.getInstance().loadImage(this, 2131165357, pairImage);
            } else if (deviceType == 10) {
                ImageLoader.getInstance().loadImage(this, 2131165353, pairImage);
            } else if (deviceType == 13) {
                ImageLoader.getInstance().loadImage(this, 2131165358, pairImage);
            } else if (deviceType == 17) {
                ImageLoader.getInstance().loadImage(this, 2131165383, pairImage);
                tipText.setText(2131755205);
                String wifiSource = getResources().getString(2131755206);
                // Without LinkMovementMethod the span in linkText would be drawn but would not
                // react to taps.
                linkText.setMovementMethod(LinkMovementMethod.getInstance());
                linkText.setText(SpanUtils.highlight(wifiSource, getResources().getString(2131755184), getResources().getColor(2131034248)));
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
        getToolbar().setTittle(getResources().getString(2131755068));
        getToolbar().setLeftImg(2131558406);
        nextButton = (Button) findViewById(2131230864);
        helpText = (TextView) findViewById(2131232200);
        tipText = (TextView) findViewById(2131232217);
        linkText = (TextView) findViewById(2131232300);
        pairImage = (ImageView) findViewById(2131231404);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            // Next goes to Wi-Fi setup for every type, whatever branch initData took.
            case 2131230864:
                AddDeviceWifiSettingActivity.start(this, deviceId, deviceType, isBind);
                break;
            case 2131231851:
                finish();
                break;
            case 2131232200:
                AddDeviceNotFlashActivity.start(this, deviceType);
                break;
        }
    }
}
