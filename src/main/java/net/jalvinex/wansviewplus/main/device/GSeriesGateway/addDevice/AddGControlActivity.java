/*
 * Runs the three-step flow for adding a G-series device. Step 1 shows a configuration fragment.
 * Step 2 either shows a hotspot fragment or waits for the phone to join the Wi-Fi network named
 * after deviceId, and step 3 shows a Wi-Fi setup fragment. A pre-bind token is fetched when data
 * is first set up, and step 3 is reached only once it has arrived. The nested WifiReceiver turns
 * system Wi-Fi broadcasts into NetChangeEvent posts on EventBus, and onNetChange handles them on
 * the main thread, while a main-looper Handler schedules delayed checks by message code. The flags
 * wifiFailed, wifiConnected and scanDone are shared by all these paths and decide what step 2
 * shows.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.common.event.NetChangeEvent;
import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment.AddGConfigurationFragment;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment.AddGHotspotFragment;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.fragment.AddGWifiSetFragment;
import net.jalvinex.wansviewplus.main.device.addDevice.AddBWaitConnectionActivity;
import net.jalvinex.wansviewplus.main.device.wifi.helper.WifiHelper;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import unnamed.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.network2.model.bean.PreBindBean;
import unnamed.ConfirmDialog;
import unnamed.TimeLock;
import unnamed.DebugLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGControlActivity extends BaseTittleActivity {
    /**
     * Only switchStep sets this to 1-3.
     */
    private int step;
    /**
     * Recreated lazily in checkWifiConnection and in the permission callback if it is null.
     */
    private WifiHelper wifiHelper;
    /**
     * Registered only in startWifiMonitor; every path that unregisters it also nulls it, so the
     * null checks keep unregisterReceiver from running twice on the same receiver.
     */
    private WifiReceiver wifiReceiver;
    public String deviceId;
    public boolean isBind;
    /**
     * When true, step 2 shows the hotspot fragment instead of waiting for the device network.
     */
    private boolean wifiFailed = false;

    /**
     * checkWifiConnection stops once this exceeds 2: calls with 0, 1 and 2 each schedule a retry
     * and increment it, and the call with 3 dismisses the wait dialog, so there are at most three
     * delayed retries.
     */
    private int retryCount = 0;
    /**
     * Set only by handler message 0 when a token exists; it gates the state -11 handling in
     * onNetChange and the receiver.
     */
    private boolean wifiConnected = false;
    /**
     * Stays empty unless a deviceId was passed, because the device network SSID is compared
     * against deviceId.
     */
    private String wifiName = "";
    /**
     * Filled asynchronously by fetchPreBindToken; handler message 0 advances to step 3 only if
     * this is non-empty.
     */
    public String preBindToken;
    /**
     * Set on the first scan-results broadcast; the wait dialog's cancel listener only falls back
     * to the hotspot step while this is still false.
     */
    private boolean scanDone = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addg_control;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Message codes: 0 tries to advance to step 3, 1 retries checkWifiConnection, and 3 runs
     * handleWifiLost. Because it uses the main looper, switchStep always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // If the token has not arrived yet, the wait dialog is still dismissed but the
                    // step does not change.
                    if (!TextUtils.isEmpty(preBindToken)) {
                        wifiConnected = true;
                        switchStep(3);
                        DebugLog.debug(TAG, "WIFI_CONNECTED--这里执行了--跳转到3");
                    }
                    progressDialogManager.dismiss("WAIT_WIFI", 0);
                    break;
                case 1:
                    checkWifiConnection();
                    break;
                case 3:
                    handleWifiLost();
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so onNetChange receives events only for
        // this activity's lifetime.
        EventBus.getDefault().register(this);
        super.initData();
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            // With no deviceId there is no network to wait for, so step 2 goes straight to the
            // hotspot fragment.
            wifiFailed = TextUtils.isEmpty(deviceId);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            wifiName = deviceId;
            DebugLog.info(TAG, "wifiName ==-=-=-=-=-=" + wifiName);
        }
        wifiHelper = new WifiHelper(this);
        // The token request is asynchronous, so step 1 is shown before preBindToken is set.
        switchStep(1);
        fetchPreBindToken();
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.nav_back_rl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK applies to every request. A result for 111 or 112 can also run the
        // request-code branches below, so switchStep may run twice.
        if (resultCode == RESULT_OK) {
            // Any successful result forces step 2 onto the hotspot fragment by marking Wi-Fi as
            // failed.
            wifiFailed = true;
            deviceId = "-1";
            switchStep(2);
        }
        // requestCode 111 定位设置页面返回结果
        if (requestCode == 111) {
            // Request 111 comes from the location-settings button in showLocationDialog.
            if (WifiHelper.isLocationEnabled(AddGControlActivity.this)) {
                switchStep(2);
            } else {
                showLocationDialog();
            }
        } else if (requestCode == 112) { // 刷新wifi连接状态的
            // Request 112 comes from openWifiSettings; resetting the counter gives
            // checkWifiConnection a fresh set of three retries.
            retryCount = 0;
            progressDialogManager.show("WAIT_WIFI", this);
            checkWifiConnection();
        }

    }

    @Override
    public void onBackPressed() {
        // From steps 2 or 3, back returns to step 1 instead of leaving the activity.
        if (step == 1) {
            super.onBackPressed();
        } else {
            switchStep(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver may already have been unregistered and nulled by a failure path.
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetChangeEvent event) {
        // State 1 is posted by postWifiConnected. Removing pending message 3 first means a burst
        // of such events yields a single handleWifiLost, 2 seconds after the last one.
        if (event != null && event.state == 1) { //已经连上
            DebugLog.debug(TAG, "onNetChange:" + event.state);
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 2000);
        } else if (event != null && event.state == -11) {//连接失败
            DebugLog.debug(TAG, "onNetChange:" + event.state);
            // Handled at most once, and only after handler message 0 has marked the device Wi-Fi
            // as connected.
            if (!wifiFailed && wifiConnected) {
                wifiFailed = true;
                if (wifiReceiver != null) {
                    unregisterReceiver(wifiReceiver);
                    wifiReceiver = null;
                }
                showFailDialog("Your wifi connection has failed, you can try to connect manually");
            }
        } else if (event != null && event.state == -2) {//wifi关闭
            // State -2 is posted on WIFI_STATE_DISABLED and fails without the guard used for -11.
            wifiFailed = true;
            if (wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
            showFailDialog("Your wifi is off");
        }
    }

    /**
     * Created once by showFailDialog, so it keeps the message from its first call; later calls
     * reshow that same text.
     */
    ConfirmDialog dialog;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Registers the receiver at most once, then asks for location permission. Once granted, that
     * starts a scan whose results broadcast drives handleScanResults. With Wi-Fi off, it skips
     * straight to the hotspot step.
     */
    private void startWifiMonitor() {
        if (wifiHelper.isWifiEnabled()) {
            if (wifiReceiver == null) {
                wifiReceiver = new WifiReceiver(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                registerReceiver(wifiReceiver, filter);
            }
            requestLocationPermission();
        } else {
            progressDialogManager.dismiss("WAIT_WIFI", -1);
            wifiFailed = true;
            switchStep(2);
        }

    }

    /**
     * Polls every 3 seconds until the phone is on the expected network, then hands off to handler
     * message 0.
     */
    private void checkWifiConnection() {
        if (retryCount > 2) {
            handler.removeMessages(1);
            progressDialogManager.dismiss("WAIT_WIFI", 0);
            return;
        }
        wifiHelper = wifiHelper == null ? new WifiHelper(this) : wifiHelper;
        if (!WifiHelper.isLocationEnabled(this)) {
            // With location services off, SSIDs are not checked and the step-3 attempt is simply
            // scheduled after 2 seconds.
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // With no expected name, any SSID starting with "WVC" counts as the device network.
            if (TextUtils.isEmpty(wifiName) && wifiHelper.getConnectedSsid().startsWith("WVC")) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(0, 3000);
            } else {
                if (wifiHelper.isWifiConnected()) {
                    if (wifiHelper.isConnectedTo(wifiName)) {
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(0, 3000);
                    } else {
                        // The phone is on some other network: it names the network to join (or
                        // "Device_xxx" when wifiName is empty) and stops polling.
                        ToastUtils.show(String.format(getResources().getString(R.string.tip_please_connect_device),
                                TextUtils.isEmpty(wifiName) ? "Device_xxx" : wifiName));
                        progressDialogManager.dismiss("WAIT_WIFI", 0);
                        handler.removeMessages(1);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(1, 3000);
                    retryCount++;
                }
            }
        }
    }

    /**
     * Its flags make each kind of event post at most once per instance; re-registering creates a
     * new instance, which resets them.
     */
    class WifiReceiver extends BroadcastReceiver {
        ConnectivityManager connectivityManager;
        NetworkInfo wifiNetworkInfo;
        boolean scanHandled = false;
        boolean connectedPosted = false;
        boolean disconnectPosted = false;
        private TimeLock networkChecker;

        public WifiReceiver(Context context) {
            connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            networkChecker = new TimeLock();
        }

        /**
         * Uses a substring match on the SSID, unlike the exact match in the CONNECTED branch
         * below.
         */
        private synchronized void postWifiConnected() {
            if (!connectedPosted && wifiHelper.getConnectedSsid().contains(wifiName)) {
                connectedPosted = true;
                DebugLog.debug(TAG, "post wifi连接成功的event");
                EventBus.getDefault().post(new NetChangeEvent(1));
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // WifiStatus
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (state) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        DebugLog.info(TAG, "已经关闭");
                        EventBus.getDefault().post(new NetChangeEvent(-2));
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        DebugLog.info(TAG, "正在关闭");
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        DebugLog.info(TAG, "正在打开");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        DebugLog.info(TAG, "已经打开");
                        break;
                    case WifiManager.WIFI_STATE_UNKNOWN:
                        DebugLog.info(TAG, "未知状态");
                        break;
                }
                // 监听wifi连接状态
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo netWorkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                DebugLog.info(TAG, "--NetworkInfo--" + netWorkInfo.toString());
                if (NetworkInfo.State.DISCONNECTED == netWorkInfo.getState()) {
                    DebugLog.info(TAG, "wifi没连接上");
                } else if (NetworkInfo.State.CONNECTED == netWorkInfo.getState()) {
                    DebugLog.info(TAG, "wifi连接上了");
                    // Repeated CONNECTED broadcasts are dropped while networkChecker is
                    // locked. lock() starts a new window.
                    if (networkChecker.isLocked()) {
                        return;
                    }
                    networkChecker.lock();
                    wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Posts state -11 once when, after wifiConnected is set, the phone is
                    // connected to a network whose SSID is not exactly wifiName.
                    if (wifiNetworkInfo.isConnected() && wifiConnected && !disconnectPosted
                            && !wifiHelper.getConnectedSsid().equals(wifiName)) {
                        disconnectPosted = true;
                        DebugLog.debug(TAG, "post wifi连接失败的event");
                        EventBus.getDefault().post(new NetChangeEvent(-11));
                    }
                } else if (NetworkInfo.State.CONNECTING == netWorkInfo.getState()) {
                    DebugLog.info(TAG, "wifi正在连接");

                }
                // 监听wifi列表
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                DebugLog.info(TAG, "网络列表变化了");
                // scanDone is set on every scan broadcast, but handleScanResults runs once per
                // receiver, and only while the phone is not already on the device network.
                scanDone = true;
                if (!wifiHelper.getConnectedSsid().contains(wifiName) && !scanHandled) {
                    scanHandled = true;
                    handleScanResults();
                }
                // 监听网络连接
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // This path, not connectToWifi, is what leads to step 3: state 1 is posted,
                // onNetChange schedules message 3, and handleWifiLost then schedules message 0.
                NetworkInfo networkInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (wifiHelper.isConnectedTo(wifiName)) {//连接上的wifi和设置的wifi是同一个
                        postWifiConnected();
                    }
                }
            }
        }
    }

    /**
     * If the phone is still on the device network, it schedules the step-3 attempt after 1 second.
     * Otherwise it goes to step 2, which restarts monitoring if wifiFailed is still false.
     */
    private void handleWifiLost() {
        if (wifiHelper.isConnectedTo(wifiName)) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            if (wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
            progressDialogManager.dismiss("WAIT_WIFI", -1);
            switchStep(2);
        }
    }

    /**
     * A successful connect request does nothing more here; the outcome arrives through the
     * receiver's broadcasts.
     */
    private void connectToWifi() {
        if (!wifiHelper.isConnectedTo(wifiName)) {
            boolean connected = wifiHelper.connectTo(wifiName);
            DebugLog.info(TAG, "connectWifi---" + connected);
            if (connected) {
                DebugLog.info(TAG, "sendEmptyMessageDelayed-----WIFI_CONNECTED");
            } else {
                // 连接失败
                progressDialogManager.dismiss("WAIT_WIFI", -1);
                wifiFailed = true;
                switchStep(2);
            }
        }
    }

    /**
     * wifiFailed ends false only if some SSID equals wifiName exactly. For example, results
     * "HomeNet" then "X" with wifiName "X" set it true and then false, the loop breaks, and
     * connectToWifi runs.
     */
    private void handleScanResults() {
        List<ScanResult> deviceList = wifiHelper.getScanResults();
        if (deviceList == null || deviceList.size() == 0) {
            progressDialogManager.dismiss("WAIT_WIFI", -1);
            wifiFailed = true;
            switchStep(2);
            return;
        }
        for (ScanResult scanResult : deviceList) {
            DebugLog.debug(TAG, "wifi_name:" + scanResult.SSID);
            wifiFailed = !scanResult.SSID.equals(wifiName);
            if (!wifiFailed) {
                break;
            }
        }
        if (wifiFailed) {
            progressDialogManager.dismiss("WAIT_WIFI", -1);
            switchStep(2);
        } else {
            connectToWifi();
        }
    }

    private void requestLocationPermission() {
        // Below Android M, location is not requested at runtime, so the scan starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionBaseActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    if (wifiHelper == null) {
                        wifiHelper = new WifiHelper(AddGControlActivity.this);
                    }
                    wifiHelper.startScan();
                }

                @Override
                public void onDenied(boolean never) {
                    Toast.makeText(AddGControlActivity.this, R.string.toast_open_location_permission, Toast.LENGTH_SHORT).show();
                    // Without "never", only the toast appears and the wait dialog stays up.
                    if (never) {
                        progressDialogManager.dismiss("WAIT_WIFI", -1);
                        wifiFailed = true;
                        switchStep(2);
                    }
                }
            });
        } else {
            wifiHelper.startScan();
        }
    }

    /**
     * 获取预绑定Token
     */
    private void fetchPreBindToken() {
        DeviceApiUnit deviceApi = new DeviceApiUnit(this);
        // On failure the message is shown in a snackbar, and code 1201 additionally opens
        // HomeActivity without finishing this one.
        deviceApi.preBindProduct(null, new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean preBindBean) {
                if (preBindBean != null && !TextUtils.isEmpty(preBindBean.token)) {
                    preBindToken = preBindBean.token;
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Snackbar.make(getContentView(), msg, Snackbar.LENGTH_SHORT).show();
                if (code == 1201) {
                    startActivity(new Intent(AddGControlActivity.this, HomeActivity.class));
                }
            }
        });
    }

    /**
     * Records the step before the fragment is replaced, so replaceFragment's log and onBackPressed
     * see the new value.
     */
    public void switchStep(int step) {
        this.step = step;
        if (step == 1) {
            if (isBind) {
                getToolbar().setTittle(R.string.tittle_add_device_with_cloud);
            } else {
                getToolbar().setTittle(getString(R.string.tittle_wanview_add_g));
            }
            Fragment header = AddGConfigurationFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBind", isBind);
            header.setArguments(bundle);
            replaceFragment(header);
        } else if (step == 2) {
            // Since && binds tighter, this reads (no deviceId and isBind) or wifiFailed.
            if (TextUtils.isEmpty(deviceId) && isBind || wifiFailed) {
                getToolbar().setTittle(R.string.tittle_connect_to_device);
                replaceFragment(AddGHotspotFragment.newInstance());
                if (wifiReceiver != null) {
                    unregisterReceiver(wifiReceiver);
                    wifiReceiver = null;
                }
            } else {
                // Otherwise it shows a cancelable wait dialog and starts monitoring for the device
                // network.
                progressDialogManager.showCancelable("WAIT_WIFI", this, "", (dialog, which) -> {
                    // 这里取消不停去连接这个WiFi
                    if (!wifiHelper.isConnectedTo(wifiName) && !scanDone) {
                        wifiFailed = true;
                        // 直接注销就行了，扫描不到设备自然会弹出下一个界面。
                        if (wifiReceiver != null) {
                            unregisterReceiver(wifiReceiver);
                            wifiReceiver = null;
                            // Re-entering step 2 with wifiFailed now true shows the hotspot
                            // fragment.
                            switchStep(2);
                        }
                    }
                });
                startWifiMonitor();
            }
        } else if (step == 3) {
            getToolbar().setTittle(R.string.tittle_wanview_add_c);
            replaceFragment(AddGWifiSetFragment.newInstance());
        }
        DebugLog.debug(TAG, "replaceFragment:" + step);
    }

    public boolean isCurrentWifi() {
        // Exact SSID match, while the receiver's connected check uses a substring match.
        return wifiHelper.getConnectedSsid().equals(wifiName);
    }

    public void showLocationDialog() {
        // Cancel falls back to the hotspot step; the settings button returns through
        // onActivityResult with request 111.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.dialog_tittle_find_device))
                .setMessage(getResources().getString(R.string.dialog_tittle_open_location_setting))
                .setNegativeButton(getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                            wifiFailed = true;
                            switchStep(2);
                        })
                .setPositiveButton(getResources().getString(R.string.to_set),
                        (dialog, which) -> {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 111);
                            dialog.dismiss();
                        });
        dialogBuilder.show();
    }

    public void openWifiSettings() {
        Intent wifiSettingIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The result returns to onActivityResult as request 112, which restarts the connection
        // polling.
        startActivityForResult(wifiSettingIntent, 112);
    }

    public void forgetWifi() {
        // When a helper exists, wifiFailed is always set; the saved network is removed only if the
        // phone is currently connected to it.
        if (wifiHelper != null) {
            if (wifiHelper.getConnectedSsid().equals(wifiName)) {
                wifiHelper.removeNetwork(wifiName);
                wifiFailed = true;
            } else {
                wifiFailed = true;
            }
        }
    }

    public void goToWaitConnection() {
        // 注销一个正在运行的wifiReceiver
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
        // The receiver is unregistered first, so later broadcasts no longer drive this screen's
        // steps.
        AddBWaitConnectionActivity.startByToken(this, deviceId, preBindToken, 14, isBind);
    }

    private void showFailDialog(String des) {
        if (dialog == null) {
            dialog = new ConfirmDialog(this);
            dialog.setTitle(getResources().getString(R.string.failed));
            dialog.setMessage(des);
            dialog.setConfirmBackground(R.drawable.btn_confirm_bg);
            dialog.setCancelBackground(R.drawable.btn_cancel_bg);
            // Confirming returns the flow to step 1.
            dialog.setOnConfirmListener(() -> switchStep(1));
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void start(Context activity, String deviceId, boolean isBind) {
        // These extra keys are the ones read in initData.
        Intent intent = new Intent(activity, AddGControlActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        activity.startActivity(intent);
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.joinlist_right_in,
                R.anim.push_right_out,
                R.anim.push_left_in,
                R.anim.joinlist_left_out);
        transaction.replace(R.id.framelayout_add_control, fragment);
        // The commit is synchronous; an exception is logged and swallowed, leaving the previous
        // fragment in place.
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            DebugLog.log(e.getMessage());
        }
        DebugLog.debug(TAG, "replaceFragment---:" + step);
    }

    public boolean isWifiFailed() {
        return wifiFailed;
    }

}
