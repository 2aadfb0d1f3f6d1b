package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice;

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

/**
 * Offers the Wi-Fi, cable and soft connection paths. Which option cards appear depends on the
 * product capability and on the device type.
 */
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
    public static void start(Context context, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceModeActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131427374;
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
            // If "type" is missing it defaults to 8.
            deviceType = getIntent().getIntExtra("type", 8);
            // This must run before the type branches. It hides all three cards before consulting
            // the capability, and the branches below then show wifiCard or qrCard for certain
            // types. Moving this call after them would hide those cards again.
            showModelByType();
            // the device type selects the illustrations and extra cards
            if (deviceType == 8) {
                firstImage.setImageResource(2131558740);
                secondImage.setImageResource(2131558717);
                thirdImage.setImageResource(2131558724);
            } else if (deviceType == 11) {
                firstImage.setImageResource(2131558743);
                secondImage.setImageResource(2131558718);
                thirdImage.setImageResource(2131558727);
                wifiCard.setVisibility(View.VISIBLE);
            } else if (deviceType == 12) {
                firstImage.setImageResource(2131558744);
                secondImage.setImageResource(2131558719);
                thirdImage.setImageResource(2131558728);
                wifiCard.setVisibility(View.VISIBLE);
            } else if (deviceType == 7) {
                firstImage.setImageResource(2131558739);
                thirdImage.setImageResource(2131558723);
            } else if (deviceType == 6) {
                firstImage.setImageResource(2131558738);
                thirdImage.setImageResource(2131558722);
            } else if (deviceType == 9) {
                firstImage.setImageResource(2131558741);
                thirdImage.setImageResource(2131558725);
            } else if (deviceType == 10) {
                firstImage.setImageResource(2131558742);
                thirdImage.setImageResource(2131558726);
            } else if (deviceType == 13) {
                firstImage.setImageResource(2131558746);
                thirdImage.setImageResource(2131558730);
                secondImage.setImageResource(2131558721);
                qrCard.setVisibility(View.VISIBLE);
                wifiCard.setVisibility(View.VISIBLE);
            } else if (deviceType == 18) {
                firstImage.setImageResource(2131558745);
                secondImage.setImageResource(2131558720);
                thirdImage.setImageResource(2131558729);
                wifiCard.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached only when there is no intent, so deviceType stays 0 and showModelByType
            // never runs.
            firstImage.setImageResource(2131558735);
            secondImage.setImageResource(2131558717);
            thirdImage.setImageResource(2131558724);
        }
    }

    @Override
    protected void initListener() {
        wifiButton.setOnClickListener(this);
        cableButton.setOnClickListener(this);
        softButton.setOnClickListener(this);
    }

    /**
     * initData uses the views bound here, so this has to run before it.
     */
    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(2131755195));
        getToolbar().setLeftImg(2131558406);
        wifiButton = (Button) findViewById(2131230906);
        cableButton = (Button) findViewById(2131230842);
        cableButton = (Button) findViewById(2131230842);
        softButton = (Button) findViewById(2131230898);

        firstImage = (ImageView) findViewById(2131231534);
        secondImage = (ImageView) findViewById(2131231402);
        thirdImage = (ImageView) findViewById(2131231514);

        qrCard = (CardView) findViewById(2131230943);
        wifiCard = (CardView) findViewById(2131230942);
        ethernetCard = (CardView) findViewById(2131230940);
        // wifiCard starts hidden. The capability check never shows it, so it appears only for
        // types 11, 12, 13 and 18.
        wifiCard.setVisibility(View.GONE);
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case 2131230906:
                AddDeviceCameraSettingActivity.start(AddDeviceModeActivity.this, deviceId, deviceType, isBind);
                break;
            case 2131230842:
                AddDeviceCableConfirmActivity.start(AddDeviceModeActivity.this, deviceType, isBind);
                break;
            case 2131230898:
                // With no device id the soft path opens the QR scanner, after a camera permission
                // check. With an id it goes straight to AddDeviceControlActivity.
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
     * Maps device types to product ids for the capability lookup. Types 6 and 7 share one id, as
     * do 9 and 10. Other types, such as 18, skip the lookup, so qrCard and ethernetCard keep the
     * visibility set in the layout.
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


    /**
     * The scanner starts only once camera permission is granted. On denial a toast is shown. If
     * the user chose never to be asked again, the app's settings screen opens, because the system
     * will not show the request again.
     */
    private void checkCameraPermissionAndScan() {
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                CaptureActivity.start(AddDeviceModeActivity.this, deviceType, isBind);
            }

            @Override
            public void onDenied(boolean neverAsk) {
                Toast.makeText(AddDeviceModeActivity.this, 2131755849, Toast.LENGTH_SHORT).show();
                if (neverAsk) {
                    toAppDetailSetting();
                }
            }
        });
    }

    /**
     * All three cards are hidden first, so a null capability or an empty networkConfig leaves none
     * visible. "qr" and "eth" are case-sensitive substring tests, so "qr,eth" shows both cards and
     * "QR" shows neither. wifiCard is never shown from here.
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
