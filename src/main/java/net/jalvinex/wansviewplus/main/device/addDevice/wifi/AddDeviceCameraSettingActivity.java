/*
 * Shows the camera setup guide for the device type passed in by start, then moves the add flow on
 * when Next is tapped. initData reads the deviceId, type and isBind extras, then picks the guide
 * image and tip texts by app edition and type through the shared DeviceAddTypeHelper. On Lite, Pro
 * and Home editions, the agree checkbox must be ticked before Next proceeds, and its listener
 * keeps the button background in step with it. Next starts a pre-bind request for type 101, which
 * leads to QR scanning; every other type goes to AddDeviceWifiSettingActivity.
 */
package net.jalvinex.wansviewplus.main.device.addDevice.wifi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceScanQRActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.DeviceAddTypeHelper;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceNotFlashActivity;
import unnamed.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;
import net.jalvinex.network2.model.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

import unnamed.SpanUtils;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
public class AddDeviceCameraSettingActivity extends BaseTittleActivity {
    private Button nextButton;
    private TextView notFlashLink, tipText1, tipText2;
    private ImageView guideImage;
    private AppCompatCheckBox agreeCheckBox;
    private LinearLayout tipLayout;
    /**
     * Whether the device is already bound. It is forwarded unchanged to the Wi-Fi setting and QR
     * screens.
     */
    private boolean isBind;
    private String deviceId;
    /**
     * Add-flow type code that selects the guide resources and the next screen. onClickView may
     * rewrite it from 41 to 4.
     */
    private int deviceType;

    /**
     * The extra keys written here ("deviceId", "type", "isBind") must match the ones initData
     * reads back.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceCameraSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);//是否已经绑定


        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_camera_setting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            // Defaults to 6 when the intent carries no "type" extra.
            deviceType = getIntent().getIntExtra("type", 0x06);
            // The tip area is hidden by default and shown again only for Lite, Pro and Home
            // editions.
            tipLayout.setVisibility(View.GONE);

            if (DeviceModelChecker.isGlobalEdition()) {
                // On the Global edition, type 9 is remapped to 2 before setType, so type 9 gets
                // type 2's guide resources.
                if (deviceType == 9) {
                    deviceType = 2;
                }
            } else if (DeviceModelChecker.isLiteEdition() || DeviceModelChecker.isProEdition() || DeviceModelChecker.isHomeEdition()) {
                tipLayout.setVisibility(View.VISIBLE);
                nextButton.setText(R.string.gen_next);
                // Starts with the disabled-looking background, since the agree box begins
                // unchecked on these editions.
                nextButton.setBackground(ContextCompat.getDrawable(AddDeviceCameraSettingActivity.this, R.drawable.select_btn_enable));
            }
            // setType must run after any remapping and before settingGuide is read, because the
            // guide follows the last type set.
            DeviceAddTypeHelper deviceAddTypeHelper = DeviceAddTypeHelper.getInstance(this);
            deviceAddTypeHelper.setType(deviceType);
            // Standard and Plus load the guide through ImageLoader. Types 11, 12 and 18 share one
            // tip, and types 26, 29, 30, 31 and 33 share another.
            if (DeviceModelChecker.isStandardEdition() || DeviceModelChecker.isPlusEdition()) {
                ImageLoader.getInstance().loadResourceWithContext(this, deviceAddTypeHelper.settingGuide.getImageRes(), guideImage);
                if (deviceType == 11) {
                    tipText1.setText(R.string.add_device_camera_setting_tips_60x);
                } else if (deviceType == 12) {
                    tipText1.setText(R.string.add_device_camera_setting_tips_60x);
                } else if (deviceType == 18) {
                    tipText1.setText(R.string.add_device_camera_setting_tips_60x);
                } else if (deviceType == 26 || deviceType == 29 || deviceType == 33 || deviceType == 31 || deviceType == 30) {
                    tipText1.setText(R.string.add_device_camera_setting_tips_60i);
                }

                // Runs independently of the chain above. Types 17, 28 and 32 are not in that
                // chain, so nothing is overwritten.
                if (deviceType == 17) {
                    tipText1.setText(R.string.add_device_camera_setting_tips_59v);
                    String text = getResources().getString(R.string.add_device_camera_setting_tips_59w);
                    // The link movement method is needed for the highlighted span in tipText2 to
                    // receive taps.
                    tipText2.setMovementMethod(LinkMovementMethod.getInstance());
                    tipText2.setText(SpanUtils.getHighlightText(text, getResources().getString(R.string.add_device_camera_setting_tips_59x), getResources().getColor(R.color.color_007aff)));
                } else if (deviceType == 28 || deviceType == 32) {
                    tipText1.setText(R.string.add_device_camera_setting_tips_59v);
                    String text = getResources().getString(R.string.add_device_camera_setting_tips_59w);
                    tipText2.setMovementMethod(LinkMovementMethod.getInstance());
                    tipText2.setText(SpanUtils.getHighlightText(text, getResources().getString(R.string.add_device_camera_setting_tips_59x), getResources().getColor(R.color.color_007aff)));
                }
            } else if (DeviceModelChecker.isLiteEdition() || DeviceModelChecker.isProEdition() || DeviceModelChecker.isHomeEdition()) {
                // Lite, Pro and Home first set default tips, and types 102 and 104 then replace
                // both texts.
                guideImage.setImageResource(deviceAddTypeHelper.settingGuide.getImageRes());
                tipText1.setText(R.string.add_device_camera_setting_tips);
                tipText2.setText(R.string.add_device_camera_setting_tips_60x);
                if (deviceType == 102 || deviceType == 104) {
                    tipText1.setText(R.string.add_device_camera_setting_tips_58w);
                    tipText2.setText(R.string.add_device_camera_setting_tips_omg_camera);
                    nextButton.setText(R.string.gen_next);
                }
            } else {//其他设备
                if (DeviceModelChecker.isGlobalEdition()) {
                    // Global loads the guide through ImageLoader.loadImage. The other editions set
                    // the resource directly and also get a beta tip for type 42.
                    ImageLoader.getInstance().loadImage(this, deviceAddTypeHelper.settingGuide.getImageRes(), guideImage);
                    if (deviceType == 4) {
                        tipText1.setText(R.string.add_device_camera_setting_tips_60x);
                    }
                } else {
                    if (deviceType == 4) {
                        tipText1.setText(R.string.add_device_camera_setting_tips_60x);
                    } else if (deviceType == 42) {
                        tipText1.setText(R.string.add_mode_setting_1_beta);
                    }
                    guideImage.setImageResource(deviceAddTypeHelper.settingGuide.getImageRes());
                }
            }
        }
    }

    @Override
    protected void initListener() {
        nextButton.setOnClickListener(this);
        notFlashLink.setOnClickListener(this);
        // The checked state only swaps the background. The actual gate is the isChecked test in
        // onClickView.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                nextButton.setBackground(ContextCompat.getDrawable(AddDeviceCameraSettingActivity.this,
                                isChecked ? R.drawable.select_btn : R.drawable.select_btn_enable));
            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_device));
        getToolbar().setLeftImg(R.mipmap.back);

        nextButton = (Button) findViewById(R.id.nextButton);
        notFlashLink = (TextView) findViewById(R.id.notFlashLink);
        tipText1 = (TextView) findViewById(R.id.tipText1);
        tipText2 = (TextView) findViewById(R.id.tipText2);
        guideImage = (ImageView) findViewById(R.id.guideImage);

        agreeCheckBox = (AppCompatCheckBox) findViewById(R.id.agreeCheckBox);
        tipLayout = (LinearLayout) findViewById(R.id.tipLayout);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.nextButton:

                // On these editions an unticked box stops here with a toast, and no screen is
                // started.
                if (DeviceModelChecker.isLiteEdition()
                        || DeviceModelChecker.isProEdition()
                        || DeviceModelChecker.isHomeEdition()) {
                    if (!agreeCheckBox.isChecked()) {
                        ToastUtils.showToast(R.string.add_mode_setting_tips_toast);
                        return;
                    }
                }
                // type 41 continues as type 4 on these models
                if ((DeviceModelChecker.isHomeEdition() || DeviceModelChecker.isGlobalEdition()) && deviceType == 41) {
                    // This overwrites the field, so later taps and the not-flashing link also use
                    // 4. For example, Home edition with type 41 and the box ticked opens the Wi-Fi
                    // setting screen with type 4.
                    deviceType = 4;
                }
                if (deviceType == 101) {
                    // Type 101 must fetch a pre-bind token before it can go on to QR scanning.
                    requestPreBind();
                } else {
                    AddDeviceWifiSettingActivity.start(this, deviceId, deviceType, isBind);
                }
                break;
            case R.id.tittleLeftImg:
                finish();
                break;
            case R.id.notFlashLink:
                AddDeviceNotFlashActivity.start(this, deviceType);
                break;
        }
    }

    /**
     * Shows a progress dialog and asks for a pre-bind token for the product name mapped from
     * deviceType. Both callbacks dismiss the dialog before doing anything else.
     */
    private void requestPreBind() {
        progressDialogManager.showDialog(TAG, this);
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(this);
        deviceApiUnit.preBindProduct(DeviceInfoDictionary.getProdNameByAddType(deviceType), new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean result) {
                progressDialogManager.dismissDialog(TAG, 0);
                // A null result or an empty token only dismisses the dialog, and the user stays on
                // this screen.
                if (result != null && !TextUtils.isEmpty(result.token)) {
                    // Removes every space from the token, so "ab cd 12" becomes "abcd12" before it
                    // is handed on as the QR content.
                    String qrStr = result.token.replaceAll(" ", "");
                    AddDeviceScanQRActivity.start(AddDeviceCameraSettingActivity.this, qrStr, deviceId, deviceType, isBind);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                progressDialogManager.dismissDialog(TAG, 0);
                // On failure the server message is shown and the user stays on this screen.
                ToastUtils.showMessage(getContentView(), errMsg);
            }
        });
    }
}
