/*
 * Shows a step of the add-device flow where the user says whether the camera's light looks normal,
 * with the pictured light pattern chosen by device type. It then opens AddDeviceModeActivity with
 * an add mode taken from that type. launch packs the device id, type and bind flag into the
 * intent, initData reads the type back, and each button passes on a mode.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import net.jalvinex.wansviewplus.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

public class AddSelectLightActivity extends BaseTittleActivity {

    /**
     * Comes from the "type" extra and defaults to 1 when it is absent. Type 42 selects the white
     * and yellow images, and any other value selects the blue and red pair.
     */
    private int deviceType;
    private ImageView topImage;
    private ImageView bottomImage;

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            getIntent().getStringExtra("deviceId");
            getIntent().getBooleanExtra("isBind",false);
            deviceType = getIntent().getIntExtra("type", 1);
        }

        // topImage and bottomImage are assigned in initView, so that method must run before this
        // point or these calls will meet null.
        if (deviceType == 42) {
            topImage.setImageResource(R.drawable.ic_device_light_white_slow_flash);
            bottomImage.setImageResource(R.drawable.ic_device_light_yellow_remain_on);
        } else {
            topImage.setImageResource(R.drawable.ic_device_light_blue_slow_flash);
            bottomImage.setImageResource(R.drawable.ic_device_light_red_remain_on);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setTittle(getResources().getString(R.string.add_select));
        topImage = findViewById(R.id.iv_top);
        bottomImage = findViewById(R.id.iv_bottom);

        Button btAbnormal = (Button) findViewById(R.id.bt_abnormal);
        Button btNormal = (Button) findViewById(R.id.bt_normal);

        btNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Map the device type to the matching add mode
                int mode = deviceType;
                // For example, type 4 gives mode 41 and type 42 gives mode 43, while any other
                // type, such as 1, passes through unchanged.
                if (deviceType == 4) {
                    mode = 41;
                } else if (deviceType == 42) {
                    mode = 43;
                }
                AddDeviceModeActivity.start(AddSelectLightActivity.this, null, mode, true);
            }
        });

        btAbnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the normal button, this one passes the type on without remapping it.
                AddDeviceModeActivity.start(AddSelectLightActivity.this, null, deviceType, true);
            }
        });

    }

    public static void launch(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddSelectLightActivity.class);
        // These extra keys must match the ones read in initData.
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_select_light;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }
}
