/*
 * Shows the screen reached when a device came online, with an online picture of its model and a
 * button to the home screen. start puts the device type code in the "type" extra, and initData
 * reads it to pick the picture. Because initData uses the image view found in initView, initView
 * must run first.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

public class AddDeviceOnlineSuccessActivity extends BaseTittleActivity {
    private Button homeButton;
    private int deviceType;
    private ImageView deviceImage;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_online_success;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        if (null != getIntent()){
            // A missing extra gives 6, which maps to the device3 picture. With no intent the field
            // stays 0 and no branch matches.
            deviceType = getIntent().getIntExtra("type", 6);
        }
        // The codes handled are the same set as the new-scheme branch of the not-heard screen; for
        // example, 18 gives the device12 picture. Any other code keeps the layout's own image.
        if (deviceType == 6){
            deviceImage.setImageResource(R.drawable.device3_online_white);
        } else if (deviceType == 8){
            deviceImage.setImageResource(R.drawable.device5_online_white);
        } else if (deviceType == 9){
            deviceImage.setImageResource(R.drawable.device6_online_white);
        } else if (deviceType == 7){
            deviceImage.setImageResource(R.drawable.device4_online_white);
        }else if (deviceType == 11){
            deviceImage.setImageResource(R.drawable.device10_online_white);
        } else if (deviceType == 12){
            deviceImage.setImageResource(R.drawable.device11_online_white);
        }else if (deviceType == 18){
            deviceImage.setImageResource(R.drawable.device12_online_white);
        }else if (deviceType == 13){
            deviceImage.setImageResource(R.drawable.device13_online_white);
        } else if (deviceType == 10){
            deviceImage.setImageResource(R.drawable.device7_online_white);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.online_tittle));
        deviceImage = findViewById(R.id.iv_device_success);
        homeButton = findViewById(R.id.btn_home);
        homeButton.setOnClickListener(v -> {
            // Goes home with the same argument as the failure screen, so both outcomes land on the
            // same home view.
            HomeActivity.start(AddDeviceOnlineSuccessActivity.this, "device");
        });
    }

    public static void start(Context context, int deviceType){
        Intent intent = new Intent(context, AddDeviceOnlineSuccessActivity.class);
        intent.putExtra("type", deviceType);
        context.startActivity(intent);
    }
}
