/*
 * Collects the Wi-Fi SSID and password a camera should join, prefilling the SSID from the phone's
 * current connection once location permission is granted, and the password from values remembered
 * per SSID. initData reads the launch extras, picks a device image and starts the permission
 * check. The granted path runs loadCurrentWifi, which also sets the shared wifiManager that
 * isFiveGhzConnected reads; onRestart runs it again. Text changes in either field set the Next
 * button's state. On Next the remember choice is saved, then either the credentials go straight to
 * the device (isWifiSet) or a pre-bind token is fetched and passed with them to the QR scan
 * screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Objects;

import net.jalvinex.wansviewplus.R;
import unnamed.ToastUtils;
import unnamed.SharedPrefs;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import unnamed.ApiCallback;
import net.jalvinex.network2.model.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import unnamed.ConfigurableDialog;
import unnamed.ConfirmDialog;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class AddDeviceWifiSettingActivity extends BaseTittleActivity implements TextWatcher {
    private Button nextButton;
    private MaterialEditText ssidEditText;
    private MaterialEditText passwordEditText;
    /**
     * Passed on to the next screen in both Next paths; submitWifiSetting also sends it with the
     * Wi-Fi credentials.
     */
    private String deviceId;
    private WifiManager wifiManager;
    private ImageView deviceImage;
    private boolean isBind;
    /**
     * Chooses the Next path: true sends the Wi-Fi settings for deviceId, false requests a pre-bind
     * token. It stays false when the activity is launched through start, which never sets this
     * extra.
     */
    private boolean isWifiSet;
    /**
     * Defaults to 6 when the extra is absent; it picks the image in initData and the product name
     * for pre-binding.
     */
    private int deviceType;
    private AppCompatCheckBox rememberWifiCheckBox;
    private TextView frequencyHint;
    private TextView wifiSettingsLink;
    private ConfigurableDialog dialog;

    /**
     * Reads the dialog field when clicked, so it always closes whichever tip dialog showFiveGhzTip
     * created most recently.
     */
    private View.OnClickListener dismissListener = v -> dialog.dismiss();

    /**
     * Uses wifiManager, which loadCurrentWifi assigns; if it is still null, the resulting
     * exception is caught and the method returns false.
     */
    private boolean isFiveGhzConnected() {
        try {
            WifiInfo connectedWifiInfo = wifiManager.getConnectionInfo();
            int frequency;

            // Above Lollipop the frequency comes straight from the connection info; otherwise it
            // is looked up among the scan results by SSID, and stays 0, meaning not 5 GHz, when
            // nothing matches.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                frequency = connectedWifiInfo.getFrequency();
            } else {
                String currentSsid = connectedWifiInfo.getSSID();
                frequency = 0;
                if (currentSsid != null && currentSsid.length() > 2) {
                    // getSSID wraps the name in double quotes, so the first and last characters
                    // are dropped, e.g. "\"Home\"" becomes "Home", to match ScanResult.SSID, which
                    // has no quotes.
                    currentSsid = currentSsid.substring(1, currentSsid.length() - 1);
                    List<ScanResult> results = wifiManager.getScanResults();

                    for (ScanResult result : results) {
                        if (result.SSID.equals(currentSsid)) {
                            frequency = result.frequency;
                            break;
                        }
                    }
                }
            }

            // Frequencies are in MHz; e.g. 5180 falls in the range and counts as 5 GHz, while 2437
            // does not.
            return frequency > 4900 && frequency < 5900;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected void initData() {
        // If there is no intent, the fields keep their defaults: deviceType 0 matches no image
        // branch and both flags stay false.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            deviceType = getIntent().getIntExtra("type", 6);
            isWifiSet = getIntent().getBooleanExtra("isWifiSet", false);
        }

        // Types 6 and 7 share the same image; a type not listed keeps whatever image the layout
        // sets.
        if (deviceType == 6) {
            deviceImage.setImageResource(R.drawable.ic_pair_way_wifi_k5);
        } else if (deviceType == 8) {
            deviceImage.setImageResource(R.drawable.ic_pair_way_wifi_q3);
        } else if (deviceType == 9) {
            deviceImage.setImageResource(R.drawable.ic_pair_way_wifi_q5);
        } else if (deviceType == 7) {
            deviceImage.setImageResource(R.drawable.ic_pair_way_wifi_k5);
        } else if (deviceType == 11) {
            deviceImage.setImageResource(R.drawable.ic_pair_way_wifi_w4);
        } else if (deviceType == 12) {
            deviceImage.setImageResource(R.drawable.ic_pair_way_wifi_w5);
        } else if (deviceType == 10) {
            deviceImage.setImageResource(R.drawable.ic_pair_way_wifi_q6);
        } else if (deviceType == 13) {
            deviceImage.setImageResource(R.drawable.ic_pair_way_wifi_w9);
        } else if (deviceType == 18) {
            deviceImage.setImageResource(R.drawable.ic_pair_way_wifi_w6);
        } else if (deviceType == 17) {
            deviceImage.setImageResource(R.drawable.ic_pair_way_wifi_b6);
        }

        checkLocationPermission();
    }

    /**
     * If the permission is already granted, it goes straight to the request, whose callback fills
     * the SSID. Otherwise an explanation dialog is shown first; cancelling it leaves the SSID
     * unfilled but still editable by hand.
     */
    private void checkLocationPermission() {
        boolean hasLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (hasLocationPermission) {
            requestLocationPermission();
        } else {
            String title = getResources().getString(R.string.add_device_use_location);
            String content = getResources().getString(R.string.add_device_use_location_wifi_tips);
            ConfirmDialog bleSearchDialog = new ConfirmDialog(this, title, content);
            bleSearchDialog.setListener(new ConfirmDialog.Listener() {
                @Override
                public void onConfirm() {
                    requestLocationPermission();
                }

                @Override
                public void onCancel() {
                    // DO NOTHING
                }
            });
            bleSearchDialog.show();
        }
    }

    /**
     * Only a grant leads anywhere: onGranted runs loadCurrentWifi, and a denial leaves the form
     * for manual entry.
     */
    private void requestLocationPermission() {
        PermissionBaseActivity.PermissionCallback permissionCallback = new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                loadCurrentWifi();
            }

            @Override
            public void onDenied(boolean isNeverAsk) {
                // DO NOTHING
            }
        };
        checkPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, permissionCallback);
    }

    @Override
    protected void initListener() {
        nextButton.setOnClickListener(this);
        ssidEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
        wifiSettingsLink.setOnClickListener(this);
        wifiSettingsLink.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_wifi_connection));
        getToolbar().setLeftImg(R.drawable.ic_back);
        ssidEditText = findViewById(R.id.et_room_for_add_device);
        passwordEditText = findViewById(R.id.et_wifi_password_for_add_device);
        nextButton = findViewById(R.id.btn_next_for_add_device);
        deviceImage = findViewById(R.id.content_image);
        frequencyHint = findViewById(R.id.frequency_hint);
        wifiSettingsLink = findViewById(R.id.wifi_settings);
        rememberWifiCheckBox = findViewById(R.id.remember_wifi);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_wifi_setting;
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_next_for_add_device:
                // Saving runs before either request, so the remember choice and password are
                // stored even if the request then fails.
                saveWifiInfo();
                if (isWifiSet) {
                    submitWifiSetting();
                } else {
                    requestPreBind();
                }

                break;
            case R.id.toolbar_left_btn:
                finish();
                break;
            case R.id.wifi_settings:
                openWifiSettings();
                break;
        }
    }

    /**
     * Dismisses the progress dialog on both outcomes. A null result or an empty token ends
     * silently, with no toast and no navigation.
     */
    private void requestPreBind() {
        progressDialogManager.show("PRE_BIND", this);
        new DeviceApiUnit(this).preBindProduct(DeviceInfoDictionary.getProdNameByAddType(deviceType), new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean data) {
                progressDialogManager.dismiss("PRE_BIND", 0);
                if (data != null && !TextUtils.isEmpty(data.token)) {
                    // Every space is removed from the token, e.g. "ab cd" becomes "abcd", and the
                    // result is used as the QR code content.
                    String qrCode = data.token.replaceAll(" ", "");
                    // The SSID is passed untrimmed here, unlike submitWifiSetting.
                    AddDeviceScanQRActivity.start(AddDeviceWifiSettingActivity.this, ssidEditText.getText().toString(), passwordEditText.getText().toString(), qrCode, deviceId, deviceType, isBind);
                }
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismiss("PRE_BIND", 0);
                ToastUtils.show(getContentView(), message);
            }
        });
    }

    /**
     * Passwords are stored under "WIFI_INFO_" plus the SSID, e.g. "WIFI_INFO_Home". Unchecking
     * saves only the false flag and leaves earlier passwords stored. An exception skips the rest
     * of the save, is only logged, and does not stop the Next flow.
     */
    private void saveWifiInfo() {

        try {
            boolean isRemember = rememberWifiCheckBox.isChecked();
            SharedPrefs.getInstance(this, "APP").put("IS_REMEMBER_WIFI", isRemember);
            if (isRemember) {
                String ssid = Objects.requireNonNull(this.ssidEditText.getText()).toString();
                String password = Objects.requireNonNull(this.passwordEditText.getText()).toString();

                if (!TextUtils.isEmpty(ssid)) {
                    SharedPrefs.getInstance(this, "APP").put(String.format("WIFI_INFO_%1$s", ssid), password);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context, String deviceId, int deviceType, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceWifiSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", deviceType);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    /**
     * Unlike start, it sets isWifiSet, so passing true sends the credentials straight to the
     * device rather than pre-binding.
     */
    public static void startWithWifiSet(Context context, String deviceId, int deviceType, boolean isBind, boolean isWifiSet) {
        Intent intent = new Intent(context, AddDeviceWifiSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("type", deviceType);
        intent.putExtra("isBind", isBind);
        intent.putExtra("isWifiSet", isWifiSet);
        context.startActivity(intent);
    }

    /**
     * Rereads the connection when the user comes back, for example from the Wi-Fi settings opened
     * by the link, so the SSID and 5 GHz warning reflect any network change.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadCurrentWifi();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both text fields share this listener, so editing either one re-evaluates the Next
        // button.
        updateNextButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Reuses the "PRE_BIND" progress key from requestPreBind. A failure shows no message and goes
     * to the home screen's device tab; success moves to the waiting screen with the trimmed SSID.
     */
    private void submitWifiSetting() {
        progressDialogManager.show("PRE_BIND", this);
        // Trimming drops leading and trailing spaces from the SSID.
        String ssid = Objects.requireNonNull(ssidEditText.getText()).toString().trim();
        String password = Objects.requireNonNull(passwordEditText.getText()).toString();

        new DeviceApiUnit(this).setWlanOnline(deviceId, ssid, password, new ApiCallback<Object>() {
            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismiss("PRE_BIND", -1);
                HomeActivity.start(AddDeviceWifiSettingActivity.this, "device");
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss("PRE_BIND", -1);
                AddDeviceWifiWaitingActivity.launchWithSsid(AddDeviceWifiSettingActivity.this, deviceId, ssid, deviceType, isBind);
            }
        });

    }

    /**
     * Order matters: wifiManager must be assigned before isFiveGhzConnected uses it, and the SSID
     * must be filled before restoreRememberedWifi, because the saved password is looked up by that
     * SSID.
     */
    private void loadCurrentWifi() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // On this one release the SSID is read from the active network's extra info; all other
        // versions read it from WifiInfo, and only when Wi-Fi is enabled.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                NetworkInfo net = connMgr.getActiveNetworkInfo();
                if (net != null && net.isConnected() && !TextUtils.isEmpty(net.getExtraInfo())) {
                    // Quotes are removed and spaces trimmed, e.g. "\"Home\"" becomes Home. setText
                    // also fires onTextChanged, which updates the Next button.
                    ssidEditText.setText(net.getExtraInfo().replace("\"", "").trim());
                }
            }
        } else {
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null && !TextUtils.isEmpty(info.getSSID())) {
                    ssidEditText.setText(info.getSSID().replace("\"", "").trim());
                }
            }
        }

        boolean isFiveGhz = isFiveGhzConnected();

        // Connecting on 5 GHz turns the hint red and opens a tip dialog; otherwise the hint is
        // shown in gray.
        if (isFiveGhz) {
            frequencyHint.setTextColor(getResources().getColor(R.color.red_dot));
            showFiveGhzTip();
        } else {
            frequencyHint.setTextColor(getResources().getColor(R.color.gray_second));
        }

        // if RememberWifi is true, restore password
        restoreRememberedWifi();

        // With an empty SSID, Next is disabled and focus goes to the SSID field. With an SSID but
        // no password, focus goes to the password field. If both are filled, focus and button are
        // left as they are.
        if (ssidEditText.getText() == null || TextUtils.isEmpty(ssidEditText.getText().toString())) {
            nextButton.setEnabled(false);
            ssidEditText.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else if (passwordEditText.getText() == null || TextUtils.isEmpty(passwordEditText.getText().toString())) {
            nextButton.setEnabled(true);
            passwordEditText.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Restores the checkbox from the saved flag, which defaults to false. A password is filled in
     * only when one is stored under exactly the current SSID; otherwise the password field is left
     * unchanged.
     */
    private void restoreRememberedWifi() {
        boolean isRemember = (Boolean) SharedPrefs.getInstance(this, "APP").get("IS_REMEMBER_WIFI", Boolean.valueOf(false));
        this.rememberWifiCheckBox.setChecked(isRemember);

        if (isRemember) {
            if (this.ssidEditText.getText() != null && !TextUtils.isEmpty(ssidEditText.getText().toString())) {
                String ssid = this.ssidEditText.getText().toString();
                String password = (String) SharedPrefs.getInstance(this, "APP").get(
                        String.format("WIFI_INFO_%1$s", ssid), null);
                if (!TextUtils.isEmpty(password)) {
                    this.passwordEditText.setText(password);
                }
            }
        }
    }

    private void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    /**
     * Any earlier tip is closed first, so repeated runs of loadCurrentWifi after onRestart do not
     * stack dialogs. Both buttons only close the dialog.
     */
    private void showFiveGhzTip() {
        if (dialog != null) {
            dialog.dismiss();
        }
        ConfigurableDialog.Builder builder = new ConfigurableDialog.Builder(this);
        builder.setContentView3(R.layout.dialog_wifi_5g_tip_layout);
        builder.setWidth(327);

        builder.setClickListener(R.id.btn_setting, dismissListener);
        builder.setClickListener(R.id.btn_cancel, dismissListener);

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Next depends only on a non-empty SSID, unless the password is over 128 characters. Then,
     * e.g. with 129 characters, a toast appears and Next is disabled again, and this repeats on
     * every keystroke until the password is shortened.
     */
    private void updateNextButtonState() {
        if (TextUtils.isEmpty(ssidEditText.getText())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }

        if (!TextUtils.isEmpty(passwordEditText.getText()) && passwordEditText.getText().length() > 128) {
            ToastUtils.showToast(getString(R.string.add_wifi_password_too_long));
            nextButton.setEnabled(false);
        }
    }
}
