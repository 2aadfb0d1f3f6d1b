/*
 * Shows the pairing step for adding a device. Next opens the confirm-power screen with deviceId,
 * type and isBind. Help opens a CameraPairDialog for an unbound device of type 104, and
 * AddDeviceNotFlashActivity for any other case. The type defaults to 104 when the intent lacks it.
 */
package net.jalvinex.wansviewplus.main.device.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

import unnamed.CameraPairDialog;

public class AddDeviceCameraPairActivity extends BaseTittleActivity {
    private Button nextButton;
    private TextView helpView;
    private TextView subtitleView;
    private TextView hintView;
    private ImageView pictureView;
    private String deviceId;
    private boolean isBind;
    private int type;

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_camera_pair;
    }

    /**
     * For type 104 it sets the scan title and points the shared DeviceAddTypeHelper at that type.
     * Other types read their values and change nothing else.
     */
    @Override
    protected void initData() {
        super.initData();
        if (null != getIntent()) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            type = getIntent().getIntExtra("type", 104);
            if (type == 104) {
                getToolbar().setTittle(getResources().getString(R.string.AddDevice_Scan_W));
                DeviceAddTypeHelper.getInstance(this).setType(type);
                return;
            }
        }
    }

    /**
     * Sets a default title and finds the views that the listeners and clicks use.
     */
    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.AddDevice_Again));
        getToolbar().setLeftImg(R.drawable.ic_left);
        nextButton = (Button) findViewById(R.id.btn_next);
        helpView = (TextView) findViewById(R.id.tv_help);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        hintView = (TextView) findViewById(R.id.tv_hint);
        pictureView = (ImageView) findViewById(R.id.iv_picture);
    }

    /**
     * Both views report to onClickView through this activity, which acts as their listener.
     */
    @Override
    protected void initListener() {
        nextButton.setOnClickListener(this);
        helpView.setOnClickListener(this);
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_next:
                AddConfirmPowerActivity.start(this, deviceId, type, isBind);
                break;
            case R.id.tv_help:
                // The dialog appears only when isBind is false and the type is 104. A bound device
                // or another type opens AddDeviceNotFlashActivity with the type.
                if (!isBind && type == 104) {
                    showPairDialog();
                } else {
                    AddDeviceNotFlashActivity.start(this, type);
                }
                break;
        }
    }

    private void showPairDialog() {
        CameraPairDialog dialog = new CameraPairDialog(this);
        dialog.show();
    }
}
