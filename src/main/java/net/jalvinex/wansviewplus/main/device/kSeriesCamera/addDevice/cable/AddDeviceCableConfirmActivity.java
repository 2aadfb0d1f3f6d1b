/*
 * Shows a cable-connection check screen: start puts a bind flag and an integer device type into
 * the intent, initData reads them back to pick the illustration and tip text, and the two
 * clickable views pass them on. The bind flag goes to AddDeviceDiscoveryActivity when the user
 * continues. The type goes to AddDeviceNotFlashActivity from the no-LED link. initData writes into
 * views that initView finds, so initView must run first.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import unnamed.ImageLoader;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;

public class AddDeviceCableConfirmActivity extends BaseTittleActivity {

    private Button btnNext;
    private TextView tvNoLed;
    /**
     * Bind flag read from the intent and forwarded unchanged to the discovery screen.
     */
    private boolean isBind;
    /**
     * Device type read from the intent, 8 when the extra is absent; it picks the illustration and
     * is forwarded to the not-flashing screen.
     */
    private int type;
    private ImageView ivBluePrint;
    private TextView tvTip1;

    /**
     * Parameter order is (type, isBind), the reverse of AddDeviceCableFailActivity.start, so
     * callers must not swap them; the extra keys must match those read in initData.
     */
    public static void start(Context context, int type, boolean isBind) {
        Intent starter = new Intent(context, AddDeviceCableConfirmActivity.class);
        starter.putExtra("isBind", isBind);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_cable_confirm;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        // With no intent, isBind stays false, type stays 0, no image is loaded and the tip text is
        // left untouched.
        if (null != getIntent()) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            type = getIntent().getIntExtra("type", 8);
            // Pick the cable illustration (and tip text) for the device type
            if (type == 8) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_way_cable_q3, ivBluePrint);
            } else if (type == 11) {
                tvTip1.setText(R.string.add_check_flash_w_single_tips);
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_way_cable_w4, ivBluePrint);
            } else if (type == 12) {
                tvTip1.setText(R.string.add_check_flash_w_single_tips);
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_way_cable_w5, ivBluePrint);
            } else if (type == 13) {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_way_cable_w9, ivBluePrint);
            } else if (type == 18) {
                tvTip1.setText(R.string.add_check_flash_w_single_tips);
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_way_cable_w6, ivBluePrint);
            } else {
                ImageLoader.getInstance().loadImage(this, R.drawable.ic_pair_way_cable_q3, ivBluePrint);
            }
        }
    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(this);
        tvNoLed.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_cable_connection));
        getToolbar().setLeftImg(R.drawable.ic_back);
        btnNext = (Button) findViewById(R.id.btn_next);
        tvNoLed = (TextView) findViewById(R.id.tv_led_confirm_cannot);
        tvTip1 = (TextView) findViewById(R.id.tv_device_wifi_config_1);
        ivBluePrint = (ImageView) findViewById(R.id.iv_device_wifi_config_blue_print);
    }


    /**
     * Handles clicks from the two views registered in initListener; other ids are ignored.
     */
    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                AddDeviceDiscoveryActivity.start(this, isBind);
                break;
            case R.id.tv_led_confirm_cannot:
                AddDeviceNotFlashActivity.start(this, type);
                break;
        }
    }
}
