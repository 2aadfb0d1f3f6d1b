/*
 * Builds the pairing QR image from the intent extras once, in initData, and keeps the device ID,
 * token, type and isBind flag for the next step. The confirm button moves on only when the
 * checkbox is ticked. It then opens the waiting screen with the same token and closes this one.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceScanQrBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.tools.zxing.encoding.EncodingUtils;
import unnamed.ToastUtils;

/**
 * Shows the pairing QR code for the camera to read: the Wi-Fi name, password and bind token as the
 * lines "s=", "p=" and "c=", or the token alone when no Wi-Fi is given. Once the user ticks that
 * the camera answered, the waiting screen follows the token.
 */
public class AddDeviceScanQRActivity extends BaseTittleActivity {

    private ActivityAddDeviceScanQrBinding binding;
    private String deviceId;
    private String token;
    private int deviceType;
    private boolean isBind;

    /**
     * Every value travels as an intent extra; ssid and password may be null.
     */
    public static void start(Context context, String ssid, String password, String token, String deviceId, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceScanQRActivity.class);
        intent.putExtra("ssid", ssid);
        intent.putExtra("pwd", password);
        intent.putExtra("token", token);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    /**
     * Passes null Wi-Fi values so the QR code carries the token alone.
     */
    public static void start(Context context, String token, String deviceId, int type, boolean isBind) {
        start(context, null, null, token, deviceId, type, isBind);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityAddDeviceScanQrBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_device));
        getToolbar().setLeftImg(R.drawable.ic_back);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String ssid = intent.getStringExtra("ssid");
        String password = intent.getStringExtra("pwd");
        token = intent.getStringExtra("token");
        deviceId = intent.getStringExtra("deviceId");
        // Type 6 is used when the caller supplied no type.
        deviceType = intent.getIntExtra("type", 6);
        isBind = intent.getBooleanExtra("isBind", false);
        // Example: ssid Home, no password and token T give "s=Home\np=\nc=T", three
        // newline-separated lines. A null ssid ignores the password and encodes just T.
        String content = ssid == null ? token : "s=" + ssid + "\np=" + (password == null ? "" : password) + "\nc=" + token;
        // The code is square, three quarters of the screen width, for example 810 pixels on a
        // 1080-pixel-wide screen.
        int size = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        binding.ivQrCode.setImageBitmap(EncodingUtils.createQRCode(content, size, size, null));
    }

    @Override
    protected void initListener() {
        binding.btnSure.setOnClickListener(v -> {
            // Without the tick, the button only shows a hint and the screen stays open.
            if (!binding.cbCheck.isChecked()) {
                ToastUtils.showToast(R.string.add_need_choose);
                return;
            }
            // The token shown in the QR code is the one handed to the waiting screen.
            AddDeviceWifiWaitingActivity.launchWithToken(this, deviceId, token, deviceType, isBind);
            finish();
        });
    }
}
