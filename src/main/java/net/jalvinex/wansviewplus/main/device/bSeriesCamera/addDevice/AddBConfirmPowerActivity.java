/*
 * Shows the power-confirmation step before a camera is added, with image and text chosen by camera
 * type. Its buttons send the flow on to setting, pairing, battery-power or device-search screens
 * depending on that type. For types other than 5 and 17, the next step depends on whether the
 * device cache holds a device of type 8.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice.AddGSelectActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddBatteryPowerActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceCameraPairActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class AddBConfirmPowerActivity extends BaseTittleActivity {

    /**
     * Serial of the device being added, passed on unchanged to whichever next screen opens.
     */
    private String deviceId;
    private int cameraType;
    /**
     * Defaults to true; only the type-17 pairing path passes it on.
     */
    private boolean isBind;
    @Override
    protected int getLayoutId() {
        return R.layout.new_end_add_layout;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }


    @Override
    protected void initData() {
        super.initData();
        deviceId = getIntent().getStringExtra("deviceId");
        // A missing type counts as 22.
        cameraType = getIntent().getIntExtra("type",22);
        isBind = getIntent().getBooleanExtra("isBind", true);
        ImageView imageView = (ImageView) findViewById(R.id.image);
        TextView titlel = (TextView) findViewById(R.id.title);
        TextView context = (TextView) findViewById(R.id.context);
        // Types 17 and 5 get the "need" title and text. Type 22 and every other type get the "no
        // need" pair, and they differ only in being written out as separate branches.
        if(cameraType == 17){
            imageView.setImageResource(R.drawable.wake_na01_sale);
            titlel.setText(getResources().getString(R.string.wake_pl_tittl_need));

            context.setText(getString(R.string.wake_pl_context_need));
        }else if(cameraType == 5){
            imageView.setImageResource(R.drawable.wake_kma02);
            titlel.setText(getResources().getString(R.string.wake_pl_tittl_need));
            context.setText(getString(R.string.wake_pl_context_need));
        }else if(cameraType == 22){
            imageView.setImageResource(R.drawable.wake_kml10);
            titlel.setText(getResources().getString(R.string.wake_pl_tittl_no_need));
            context.setText(getString(R.string.wake_pl_context_no_need));
        }else{
            imageView.setImageResource(R.drawable.wake_kml10);
            titlel.setText(getResources().getString(R.string.wake_pl_tittl_no_need));
            context.setText(getString(R.string.wake_pl_context_no_need));
        }
    }
    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(R.string.add_end_title);
        getToolbar().setLeftImg(R.drawable.navbar_back);
        Button next = (Button) findViewById(R.id.btn_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 goes to the setting screen, type 17 to pairing, and every other type goes
                // through goToNextStep.
                if(cameraType == 5){
                    AddDeviceCameraSettingActivity.start(AddBConfirmPowerActivity.this,deviceId,cameraType, true);
                }else if(cameraType == 17){
                    AddDeviceCameraPairActivity.start(AddBConfirmPowerActivity.this,deviceId,cameraType,isBind);
                }else{
                    goToNextStep(cameraType);
                }
            }
        });
        TextView textView = (TextView) findViewById(R.id.power_note);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The power note opens the setting screen for type 17 and the battery-power screen
                // for all other types.
                if(cameraType == 17){
                    AddDeviceCameraSettingActivity.start(AddBConfirmPowerActivity.this,deviceId,cameraType, true);
                }else{
                    AddBatteryPowerActivity.start(AddBConfirmPowerActivity.this,deviceId,cameraType, true);
                }
            }
        });
    }

    /**
     * sn is stored under "deviceId", the key initData reads back.
     */
    public static void start(Context context, String sn, int cameraType, boolean isBind) {
        Intent intent = new Intent(context, AddBConfirmPowerActivity.class);
        intent.putExtra("deviceId", sn);
        intent.putExtra("type", cameraType);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    /**
     * Any cached device of type 8 sends the user to the selection screen; when there is none, the
     * B-series screen opens in non-gateway mode with an empty master id.
     */
    private void goToNextStep(int cameraType) {
        boolean isNeedPair = false;
        Iterator<Camera> itr = MainApplication.getInstance().getDeviceCache().getAllDevices().iterator();
        while (itr.hasNext()) {
            Camera device = itr.next();
            // The first match is enough, so the scan stops there.
            if (device.deviceType == 8) {
                isNeedPair = true;
                break;
            }
        }
        if (isNeedPair) {
            //需要配对
            AddGSelectActivity.start(this, cameraType);
        } else {
            //B系列添加
            AddBCameraActivity.start(this, "", false, cameraType);
        }
    }

}
