/*
 * Shows the confirm-power step when adding a device. It picks an image and two texts by the device
 * type code, and its Next button opens the camera setting screen with the same deviceId, type and
 * isBind. The image comes from the shared DeviceAddTypeHelper once it is set to this type.
 */
package net.jalvinex.wansviewplus.main.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;

import unnamed.ImageLoader;
public class AddConfirmPowerActivity extends BaseTittleActivity  {

    /**
     * These three values are taken from the intent and passed on unchanged to
     * AddDeviceCameraSettingActivity.
     */
    private String deviceId;
    private boolean isBind;
    private int type;

    public static void start(Context pContext, String pDeviceId, int pDeviceType, boolean isBind) {
        Intent intent = new Intent(pContext, AddConfirmPowerActivity.class);
        intent.putExtra("deviceId", pDeviceId);
        intent.putExtra("type", pDeviceType);
        intent.putExtra("isBind", isBind);
        pContext.startActivity(intent);
    }


    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_confirm_power;
    }

    @Override
    protected void initData() {
        super.initData();
        deviceId = getIntent().getStringExtra("deviceId");
        type = getIntent().getIntExtra("type", 22);
        // Defaults differ from the waiting screen: isBind is true here when absent, and type is
        // 22.
        isBind = getIntent().getBooleanExtra("isBind", true);
        ImageView imageView = (ImageView) findViewById(R.id.iv_img);
        TextView textView = (TextView) findViewById(R.id.tv_power);
        TextView textView_camera = (TextView) findViewById(R.id.tv_camera_power);
        // The shared helper is set to this type before its config is read for the image resource.
        DeviceAddTypeHelper deviceAddTypeHelper = DeviceAddTypeHelper.getInstance(this);
        deviceAddTypeHelper.setType(type);
        // When DeviceModelChecker.isSupported() returns true, the image is loaded through
        // ImageLoader. Otherwise the resource is set on the view directly.
        if (DeviceModelChecker.isSupported())
            ImageLoader.getInstance().displayImage(this, deviceAddTypeHelper.config.getImageResId(), imageView);
        else
            imageView.setImageResource(deviceAddTypeHelper.config.getImageResId());

        // Each type code inserts its own lowercased device-name string into ConfirmPowerOnTxt and
        // sets its own camera text. Type 22 and any unlisted type get the same texts. Type 104
        // differs from them only in the name.
        if (type == 102) {
            textView.setText(String.format(getString(R.string.ConfirmPowerOnTxt), getString(R.string.Device_Text_NamesOther2).toLowerCase()));
            textView_camera.setText(getString(R.string.ConfirmPowerOnTxt_Camera_B));
        } else if (type == 17 || type == 28) {
            textView.setText(String.format(getString(R.string.ConfirmPowerOnTxt), getString(R.string.Device_Text_NamesOther2).toLowerCase()));
            textView_camera.setGravity(Gravity.START);
            textView_camera.setText(type != 28 ? 2132017391 : 2132017390);
        } else if (type == 32) {
            textView.setText(String.format(getString(R.string.ConfirmPowerOnTxt), getString(2132017152).toLowerCase()));
            textView_camera.setGravity(Gravity.START);
            textView_camera.setText(2132017390);
        } else if (type == 30) {
            textView.setText(String.format(getString(R.string.ConfirmPowerOnTxt), getString(2132017264).toLowerCase()));
            textView_camera.setText(getString(2132017404));
        } else if (type == 22) {
            textView.setText(String.format(getString(R.string.ConfirmPowerOnTxt), getString(2132017263).toLowerCase()));
            textView_camera.setText(getString(2132017248));
        } else if (type == 104) {
            textView.setText(String.format(getString(R.string.ConfirmPowerOnTxt), getString(2132017714).toLowerCase()));
            textView_camera.setText(getString(2132017248));
        } else {
            textView.setText(String.format(getString(R.string.ConfirmPowerOnTxt), getString(2132017263).toLowerCase()));
            textView_camera.setText(getString(2132017248));
        }
    }

    /**
     * Sets the toolbar and hides the step title. Next passes this screen's stored values on to the
     * setting screen.
     */
    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(R.string.AddDevice_Tit_ConfirmPower);
        getToolbar().setLeftImg(R.drawable.ic_left);
        Button mNext = (Button) findViewById(2131361985);
        TextView mTitle = (TextView) findViewById(R.id.tv_tit_adddevice);
        mTitle.setVisibility(View.GONE);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDeviceCameraSettingActivity.start(AddConfirmPowerActivity.this, deviceId, type, isBind);

            }
        });
    }


}
