/*
 * Collects the Wi-Fi SSID and password for a camera being added, then either sends them to the
 * device or fetches a bind token for the QR pairing screen. The base activity calls initView and
 * initData; initData needs the views that initView finds, and it reads the intent extras before
 * starting the location-permission check. A granted permission leads to loadWifiInfo, which fills
 * the SSID from the current connection, warns about 5 GHz networks, and restores a remembered
 * password. The activity is its own TextWatcher on both fields, so every edit re-evaluates the
 * Next button. Clicking Next saves the remember choice first, then branches on isWifiSet.
 */
package net.jalvinex.wansviewplus.main.device.addDevice.wifi;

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

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceScanQRActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiWaitingActivity;
import net.jalvinex.wansviewplus.main.device.addDevice.DeviceAddTypeHelper;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import unnamed.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.network2.model.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;
import unnamed.SharedPrefs;
import unnamed.ToastUtils;
import unnamed.ConfigurableDialog;
import unnamed.ConfirmDialog;

public class AddDeviceWifiSettingActivity extends BaseTittleActivity implements TextWatcher{

    private MaterialEditText ssidEdit;
    private MaterialEditText passwordEdit;
    private Button nextButton;
    private ImageView deviceImage;
    private TextView tipText;

    private AppCompatCheckBox rememberCheckBox;


    /**
     * Passed through unchanged to the QR and waiting screens.
     */
    private boolean isBind;
    private String deviceId;
    /**
     * Add-type code; it selects the device icon and the product name sent to the pre-bind request.
     */
    private int type;
    /**
     * Assigned in loadWifiInfo and read by isFiveGhzWifi, so the frequency check must run after
     * loadWifiInfo has set it.
     */
    private WifiManager mWifiManager;

    /**
     * When true, Next sends the credentials straight to the existing device; otherwise it requests
     * a bind token. start() never puts this extra, so launches through start() always take the
     * bind-token path.
     */
    private boolean isWifiSet;

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_wifi_set;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
           isBind = getIntent().getBooleanExtra("isBind",false);
           // A missing extra falls back to type 6.
           type = getIntent().getIntExtra("type",6);
           isWifiSet = getIntent().getBooleanExtra("isWifiSet",false);
        }
        DeviceAddTypeHelper typeHelper = DeviceAddTypeHelper.getInstance(this);
        typeHelper.setType(type);
        deviceImage.setImageResource(typeHelper.currentType.getIconRes());

        // The SSID is only filled in after this permission flow ends in loadWifiInfo.
        checkLocationPermission();

    }


    @Override
    protected void initListener() {
        nextButton.setOnClickListener(this);
        ssidEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        // The arrow opens system Wi-Fi settings. Coming back triggers onRestart, which reloads the
        // connection details.
        ssidEdit.setRightArrowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWifiSettings();
            }
        });


    }

    private void requestLocationPermission(){
        String[] permissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
        // Only a grant has an effect. A denial leaves the SSID field as it was, so the user has to
        // type it in.
        checkPermissions(permissions, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                loadWifiInfo();
            }

            @Override
            public void onDenied(boolean permanentlyDenied) {
            }
        });
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.enter_wifi_settings));
        getToolbar().setLeftImg(R.drawable.return_left);

        ssidEdit = (MaterialEditText) findViewById(R.id.ssid_edit_text);
        passwordEdit = (MaterialEditText) findViewById(R.id.password_edit_text);
        nextButton = (Button) findViewById(R.id.confirm_btn);
        deviceImage = (ImageView) findViewById(R.id.device_image);
        tipText = (TextView) findViewById(R.id.tip_text);
        rememberCheckBox = findViewById(R.id.cb_remember);
    }

    @Override
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // Runs before both branches, so the remember choice and password are stored even
                // if the later network call fails.
                saveWifiCredentials();
                if (isWifiSet) {
                    submitWifiSettings();
                }else {
                    requestBindToken();
                }
                break;

            case R.id.tittle_left_img:
                finish();
                break;


        }
    }

    /**
     * Both outcomes end in requestLocationPermission. When the permission is missing, an
     * explanation dialog comes first; cancelling it stops the flow without loading Wi-Fi info.
     */
    private void checkLocationPermission() {
        //判断是否已授予定位权限
        boolean permissionEnabled = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (permissionEnabled) {
            requestLocationPermission();
        } else {
            String title = getResources().getString(R.string.apply_wifi_permission_title);
            String content = getResources().getString(R.string.no_wifi_permission_content);
            ConfirmDialog dialog = new ConfirmDialog(this, title, content);
            dialog.setListener(new ConfirmDialog.Listener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    requestLocationPermission();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every keystroke in either field, because both fields register this activity as
        // their watcher.
        updateNextButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Puts only deviceId, type and isBind, so isWifiSet reads as false in the launched screen.
     */
    public static void start(Context context,String deviceId,int type,boolean isBind){
        Intent intent = new Intent(context,AddDeviceWifiSettingActivity.class);
        intent.putExtra("deviceId",deviceId);
        intent.putExtra("type",type);
        intent.putExtra("isBind",isBind);
        context.startActivity(intent);
    }

    /**
     * Next is enabled only when the SSID is non-empty. A password over 128 characters overrides
     * that. For example, a 129-character password disables the button and shows a toast on every
     * further edit until it is shortened.
     */
    private void updateNextButtonState(){
        if (TextUtils.isEmpty(ssidEdit.getText())) {
            nextButton.setEnabled(false);
        }else {
            nextButton.setEnabled(true);
        }
        if (!TextUtils.isEmpty(passwordEdit.getText()) && passwordEdit.getText().length() > 128) {
            ToastUtils.showToast(getString(R.string.add_device_password_too_long));
            nextButton.setEnabled(false);
        }

    }


    /**
     * Fills the SSID, adjusts the tip and dialog for 5 GHz, restores any saved password, then
     * places focus. The SSID must be set before loadRememberedWifi, because the saved password is
     * looked up by the SSID text.
     */
    private void loadWifiInfo() {
        String ssid;
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Only API 27 exactly reads the SSID from the active network's extra info. Every other
        // version uses WifiManager, and only when Wi-Fi is enabled.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    if (activeNetInfo.isConnected() && !TextUtils.isEmpty(activeNetInfo.getExtraInfo())) {
                        ssid = activeNetInfo.getExtraInfo();
                        // SSIDs may come wrapped in double quotes. A value of "Home" with quotes
                        // becomes Home. This branch does not trim, unlike the WifiManager branch.
                        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            ssid = ssid.substring(1, ssid.length() - 1);
                        }
                        ssidEdit.setText(ssid);
                    }
                }
            }
        } else if (mWifiManager != null && mWifiManager.isWifiEnabled()) {
            WifiInfo info = mWifiManager.getConnectionInfo();
            if (info != null && !TextUtils.isEmpty(info.getSSID())) {
                ssid = info.getSSID();
                if (!TextUtils.isEmpty(ssid)) {
                    if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }
                    ssidEdit.setText(ssid.trim());
                }

            }
        }

        // Each time it is called, the tip colour is reset to normal or switched to the warning
        // colour, and the 5 GHz dialog is shown for a 5 GHz connection.
        if (isFiveGhzWifi()) {
            tipText.setTextColor(getResources().getColor(R.color.add_device_tip_warn));
            showWifi5GTipDialog();
        } else {
            tipText.setTextColor(getResources().getColor(R.color.common_tittle_text_color));
        }
        loadRememberedWifi();

        // Focus goes to the first empty field and the soft keyboard is forced open. With both
        // fields filled, focus and button state are left alone.
        if (ssidEdit.getText() == null || TextUtils.isEmpty(ssidEdit.getText().toString())) {
            nextButton.setEnabled(false);
            ssidEdit.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }else if (passwordEdit.getText() == null || TextUtils.isEmpty(passwordEdit.getText().toString())){
            nextButton.setEnabled(true);
            passwordEdit.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }


    }

    // 恢复已记住的 WiFi 密码
    private void loadRememberedWifi() {
        // The remember flag and the passwords live in the "APP" preferences. Each password is
        // keyed by SSID, so SSID Home uses key WIFI_INFO_Home.
        boolean isRemembered = SharedPrefs.getInstance(this, "APP").get("IS_REMEMBER_WIFI", Boolean.FALSE);
        rememberCheckBox.setChecked(isRemembered);
        if (isRemembered && ssidEdit.getText() != null && !TextUtils.isEmpty(ssidEdit.getText().toString())) {
            String ssid = ssidEdit.getText().toString();
            String password = SharedPrefs.getInstance(this, "APP").get(String.format("WIFI_INFO_%1$s", ssid), null);
            // An empty stored password is ignored, so any text already in the field is kept.
            if (!TextUtils.isEmpty(password)) {
                passwordEdit.setText(password);
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        loadWifiInfo();
    }

    private void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    /**
     * Gets the connection frequency in MHz and treats 4900 < f < 5900 as 5 GHz. For example, 5180
     * gives true and 2437 gives false. Any exception, including a null manager or connection info,
     * gives false.
     */
    private boolean isFiveGhzWifi() {
        boolean is5GhzWifi = false;
        int frequency = 0;
        try {
            WifiInfo cnxWifiInfo = mWifiManager.getConnectionInfo();
            // Above Lollipop the frequency comes directly from WifiInfo. Otherwise the code finds
            // the matching SSID in the last scan results. If there is no match, the frequency
            // stays 0, which gives false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
                // LOLLIPOP以上版本通过 getFrequency() 获取频率
                frequency = cnxWifiInfo.getFrequency();
            } else {
                String currentSSID = cnxWifiInfo.getSSID();
                // The length check of more than 2 keeps the quote-stripping substring from
                // producing an empty or invalid range. The substring drops the first and last
                // character, assuming they are quotes.
                if (null != currentSSID && currentSSID.length() > 2){
                    currentSSID = currentSSID.substring(1, currentSSID.length() - 1);
                    List<ScanResult> wifiList = mWifiManager.getScanResults();
                    for (ScanResult wifi : wifiList){
                        if (wifi.SSID.equals(currentSSID)){
                            frequency = wifi.frequency;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return is5GhzWifi;
        }
        if (frequency > 4900 && frequency < 5900) {
            // Belongs to 5GHz Wifi
            is5GhzWifi = true;
        }
        return is5GhzWifi;
    }


    /**
     * Holds the current 5 GHz tip dialog, so a repeat call from onRestart dismisses the old one
     * before showing a new one.
     */
    private ConfigurableDialog dialog;

    private void showWifi5GTipDialog(){
        if (dialog != null) {
            dialog.dismiss();
        }
        ConfigurableDialog.Builder builder = new ConfigurableDialog.Builder(this);
        builder.setContentView3(R.layout.dialog_wifi_5g_tip_layout);

        dialog = builder.setWidth(327)
                .setClickListener(R.id.cancel_text_btn, clickListener)
                .setClickListener(R.id.ok_btn, clickListener)
                .create();
        dialog.show();
    }

    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Both the cancel and OK buttons in the tip dialog only close it.
     */
    private final View.OnClickListener clickListener = view ->{
            dismissDialog(view);
        };


    /**
     * The product name is derived from type before the pre-bind request. On success, all spaces
     * are removed from the token, so "ab cd" becomes "abcd", and the untrimmed SSID and password
     * are passed on. A null bean or empty token only closes the progress dialog, with no message
     * or navigation. A failure shows the server message in a snackbar.
     */
    private void requestBindToken() {
        progressDialogManager.show("PRE_BIND",this);
        DeviceApiUnit apiUnit = new DeviceApiUnit(this);
        String prod = DeviceInfoDictionary.getProdNameByAddType(type);
        apiUnit.preBindProduct(prod, new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean bean) {
                progressDialogManager.dismiss("PRE_BIND",0);
                if (bean != null && !TextUtils.isEmpty(bean.token)) {
                    String token = bean.token.replaceAll(" ", "");

                    AddDeviceScanQRActivity.start(AddDeviceWifiSettingActivity.this, ssidEdit.getText().toString(), passwordEdit.getText().toString(),
                            token, deviceId, type,isBind);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismiss("PRE_BIND",0);
                ToastUtils.showSnack(getContentView(),msg);
            }
        });
    }

    /**
     * The flag is always written. The password is written only when the box is checked and the
     * SSID is non-empty, under the untrimmed SSID, and may be empty. Unchecking does not delete
     * earlier passwords; it only stops loadRememberedWifi from restoring them. Exceptions are
     * printed and swallowed, so a storage error never blocks the Next action.
     */
    private void saveWifiCredentials() {
        try {
            boolean isRemembered = rememberCheckBox.isChecked();
            SharedPrefs.getInstance(this, "APP").put("IS_REMEMBER_WIFI", isRemembered);
            if (isRemembered) {
                String ssid = ssidEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                if (!TextUtils.isEmpty(ssid)) {
                    SharedPrefs.getInstance(this, "APP").put(String.format("WIFI_INFO_%1$s", ssid), password);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void submitWifiSettings() {
        progressDialogManager.show("PRE_BIND",this);
        // This path trims the SSID. The bind-token path passes both fields untrimmed.
        String ssid = ssidEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        DeviceApiUnit apiUnit = new DeviceApiUnit(this);
        // A failure sends the user to the home screen's "device" tab without an error message.
        // Success opens the waiting screen with the trimmed SSID.
        apiUnit.setWlanOnline(deviceId, ssid, password, new ApiCallback<Object>() {
            @Override
            public void onFail(int errorCode, String msg) {
                progressDialogManager.dismiss("PRE_BIND",-1);

                HomeActivity.start(AddDeviceWifiSettingActivity.this, "device");
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismiss("PRE_BIND",-1);
                AddDeviceWifiWaitingActivity.launchWithSsid(AddDeviceWifiSettingActivity.this, deviceId, ssid, type, isBind);
            }
        });
    }
}
