/*
 * Lets the user choose how a camera joins the network: Wi-Fi setup, cable, or the option behind
 * the soft button. Pictures and option cards are chosen by device type. initData first calls
 * showModelByType, which hides the three cards and then re-shows the qr and ethernet cards
 * according to the product's networkConfig in the app's capability cache. The per-type branch that
 * follows can force cards visible whatever that capability says. onClickView forwards the id, type
 * and bind flag to the screen for the chosen mode; with no device id, the soft button first asks
 * for camera permission and then opens the scanner activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

import net.jalvinex.wansviewplus.R;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable.AddDeviceCableConfirmActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceCameraSettingActivity;
import net.jalvinex.network2.model.bean.CapabilityBean;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

public class AddDeviceModeActivity extends BaseTittleActivity {

    private int deviceType;
    private String deviceId;
    private boolean isBind;
    private Button wifiButton;
    private Button cableButton;
    private Button softButton;
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private CardView qrCard;
    private CardView wifiCard;
    private CardView ethernetCard;
    /**
     * The extra keys must match the ones read in initData.
     */
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceModeActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_model;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            getIntent().getBooleanExtra("isCable", false);
            // A missing type falls back to 8, which matches the pictures used in the no-intent
            // branch below.
            deviceType = getIntent().getIntExtra("type", 8);
            // Must run before the per-type branch, because it sets all three cards to GONE and any
            // VISIBLE set afterwards wins. Example: type 13 maps to "Q5S" here. Even if that
            // capability lists neither "qr" nor "eth", the branch then shows both the qr and wifi
            // cards.
            showModelByType();
            // the device type selects the illustrations and extra cards
            if (deviceType == 8) {
                firstImage.setImageResource(R.drawable.ic_pair_way_wifi_q3);
                secondImage.setImageResource(R.drawable.ic_pair_way_cable_q3);
                thirdImage.setImageResource(R.drawable.ic_pair_way_softap_q3);
            } else if (deviceType == 11) {
                firstImage.setImageResource(R.drawable.ic_pair_way_wifi_w4);
                secondImage.setImageResource(R.drawable.ic_pair_way_cable_w4);
                thirdImage.setImageResource(R.drawable.ic_pair_way_softap_w4);
                // Types 11, 12, 13 and 18 show the wifi card. showCardsByCapability never makes
                // that card visible, so these branches are the only place it appears.
                wifiCard.setVisibility(View.VISIBLE);
            } else if (deviceType == 12) {
                firstImage.setImageResource(R.drawable.ic_pair_way_wifi_w5);
                secondImage.setImageResource(R.drawable.ic_pair_way_cable_w5);
                thirdImage.setImageResource(R.drawable.ic_pair_way_softap_w5);
                wifiCard.setVisibility(View.VISIBLE);
            } else if (deviceType == 7) {
                firstImage.setImageResource(R.drawable.ic_pair_way_wifi_k5);
                // Types 6, 7, 9 and 10 set no second picture, so the cable picture stays as the
                // layout provides it.
                thirdImage.setImageResource(R.drawable.ic_pair_way_softap_k5);
            } else if (deviceType == 6) {
                firstImage.setImageResource(R.drawable.ic_pair_way_wifi_k5);
                thirdImage.setImageResource(R.drawable.ic_pair_way_softap_k3);
            } else if (deviceType == 9) {
                firstImage.setImageResource(R.drawable.ic_pair_way_wifi_q5);
                thirdImage.setImageResource(R.drawable.ic_pair_way_softap_q5);
            } else if (deviceType == 10) {
                firstImage.setImageResource(R.drawable.ic_pair_way_wifi_q6);
                thirdImage.setImageResource(R.drawable.ic_pair_way_softap_q6);
            } else if (deviceType == 13) {
                firstImage.setImageResource(R.drawable.ic_pair_way_wifi_w9);
                thirdImage.setImageResource(R.drawable.ic_pair_way_softap_w9);
                secondImage.setImageResource(R.drawable.ic_pair_way_cable_w9);
                qrCard.setVisibility(View.VISIBLE);
                wifiCard.setVisibility(View.VISIBLE);
            } else if (deviceType == 18) {
                firstImage.setImageResource(R.drawable.ic_pair_way_wifi_w6);
                secondImage.setImageResource(R.drawable.ic_pair_way_cable_w6);
                thirdImage.setImageResource(R.drawable.ic_pair_way_softap_w6);
                wifiCard.setVisibility(View.VISIBLE);
            }
        } else {
            // Without an intent, deviceType stays 0 and the type-8 pictures are used.
            // showModelByType is not called, so the cards keep their layout visibility except the
            // wifi card, which initView hides.
            firstImage.setImageResource(R.drawable.ic_pair_way_wifi_q3);
            secondImage.setImageResource(R.drawable.ic_pair_way_cable_q3);
            thirdImage.setImageResource(R.drawable.ic_pair_way_softap_q3);
        }
    }

    @Override
    protected void initListener() {
        wifiButton.setOnClickListener(this);
        cableButton.setOnClickListener(this);
        softButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.select_device_connect_mode));
        getToolbar().setLeftImg(R.drawable.ic_back);
        wifiButton = (Button) findViewById(R.id.camera_setting_button);
        cableButton = (Button) findViewById(R.id.cable_button);
        cableButton = (Button) findViewById(R.id.cable_button);
        softButton = (Button) findViewById(R.id.soft_button);

        firstImage = (ImageView) findViewById(R.id.step_one_btn);
        secondImage = (ImageView) findViewById(R.id.guide_image);
        thirdImage = (ImageView) findViewById(R.id.step_three_btn);

        qrCard = (CardView) findViewById(R.id.pair_status_card);
        wifiCard = (CardView) findViewById(R.id.connect_wifi_card);
        ethernetCard = (CardView) findViewById(R.id.plug_power_card);
        // Hidden by default; initData shows it only for certain types.
        wifiCard.setVisibility(View.GONE);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.camera_setting_button:
                AddDeviceCameraSettingActivity.start(AddDeviceModeActivity.this, deviceId, deviceType, isBind);
                break;
            case R.id.cable_button:
                AddDeviceCableConfirmActivity.start(AddDeviceModeActivity.this, deviceType, isBind);
                break;
            case R.id.soft_button:
                // A null device id sends the user to the scanner, which receives the type and bind
                // flag but no id. A known id goes straight to AddDeviceControlActivity.
                if (deviceId == null) {
                    checkCameraPermissionAndScan();
                } else {
                    AddDeviceControlActivity.start(AddDeviceModeActivity.this, deviceId, deviceType, isBind);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps device types to the product id looked up in the capability cache. Types 6 and 7 share
     * "K3C", and types 9 and 10 share "Y3C". Any other type, including 18, leaves card visibility
     * untouched.
     */
    private void showModelByType() {
        switch (deviceType) {
            case 6:
            case 7:
                showCardsByCapability("K3C");
                break;
            case 8:
                showCardsByCapability("Q3S");
                break;
            case 9:
            case 10:
                showCardsByCapability("Y3C");
                break;
            case 11:
                showCardsByCapability("W5C");
                break;
            case 12:
                showCardsByCapability("W5S");
                break;
            case 13:
                showCardsByCapability("Q5S");
                break;
            default:
                break;
        }
    }


    private void checkCameraPermissionAndScan() {
        // On denial a toast explains the need for the permission, and when neverAsk is true
        // toAppDetailSetting is also called.
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                CaptureActivity.start(AddDeviceModeActivity.this, deviceType, isBind);
            }

            @Override
            public void onDenied(boolean neverAsk) {
                Toast.makeText(AddDeviceModeActivity.this, R.string.camera_permission_alert, Toast.LENGTH_SHORT).show();
                if (neverAsk) {
                    toAppDetailSetting();
                }
            }
        });
    }

    /**
     * Resets all three cards to GONE, then shows the qr or ethernet card when networkConfig
     * contains "qr" or "eth" as a substring. Example: "wifi,qr" shows only the qr card. A missing
     * capability or an empty networkConfig leaves all three hidden.
     */
    private void showCardsByCapability(String productId) {
        qrCard.setVisibility(View.GONE);
        ethernetCard.setVisibility(View.GONE);
        wifiCard.setVisibility(View.GONE);
        CapabilityBean capability = MainApplication.getInstance().getCapabilityCache().getCapability(productId);
        if(capability != null) {
            String connectMode = capability.networkConfig;
            if (!TextUtils.isEmpty(connectMode)) {
                if (connectMode.contains("qr")) {
                    qrCard.setVisibility(View.VISIBLE);
                }
                if (connectMode.contains("eth")) {
                    ethernetCard.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
