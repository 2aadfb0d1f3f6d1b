/*
 * Runs a three-step flow for adding a camera over the device's own Wi-Fi. Step 1 shows an intro
 * fragment. Step 2 either shows a manual "connect to device" fragment or scans for and joins the
 * network named by the device id. Step 3 shows the Wi-Fi setup fragment. A main-looper handler, an
 * inner broadcast receiver and EventBus NetChangeEvent posts carry progress: the receiver turns
 * system Wi-Fi broadcasts into events, onNetChange schedules rechecks or shows a fail dialog, and
 * handler messages poll the connection. The shared flags wifiFailed, connectStarted and
 * scanReceived, with currentStep, decide what showStep does.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft;

import net.jalvinex.wansviewplus.R;
import unnamed.AppEnvironment;
import android.Manifest.permission;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import net.jalvinex.wansviewplus.common.event.NetChangeEvent;
import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.main.device.wifi.helper.WifiHelper;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftFirstFragment;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftSecondFragment;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.fragment.AddSoftThirdWifiSetFragment;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiWaitingActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import unnamed.ApiCallback;
import net.jalvinex.network2.model.bean.PreBindBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import unnamed.ConfirmDialog;
import unnamed.TimeLock;
import unnamed.DebugLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceControlActivity extends BaseTittleActivity {
    /**
     * Pre-bind token set by requestPreBind; a TICK_LOCATION_IS_OPEN message advances to step 3
     * only when it is non-empty, and it is handed to the waiting activity.
     */
    public String token;
    public String deviceId;
    public boolean isBind;
    /**
     * Comes from the "type" extra and is -1 when absent; it selects the product name for
     * pre-binding and is remapped in launchWaitingActivity.
     */
    private int addType;
    /**
     * When true, step 2 shows the manual connect fragment instead of starting the scan; it starts
     * true when no deviceId was passed.
     */
    private boolean wifiFailed = false;
    /**
     * Counts 3-second re-polls made while Wi-Fi is not yet connected; reset to 0 when the activity
     * restarts at step 2.
     */
    private int retryCount = 0;
    /**
     * Message codes for handler; WIFI_CHANGED (3) is declared further down the class.
     */
    private static final int TICK_LOCATION_IS_OPEN = 0;
    private static final int WIFI_CONNECTED = 1;
    /**
     * Set once step 3 is reached through the handler; from then on the receiver treats a
     * connection to any other SSID as a failure.
     */
    private boolean connectStarted = false;
    /**
     * Target network name, equal to deviceId when one was given; while empty, pollWifiStatus
     * accepts any network with a known vendor prefix instead.
     */
    private String ssid = "";
    /**
     * Set by any scan-results broadcast; the step-2 progress cancel action marks failure only if
     * no scan has arrived yet.
     */
    private boolean scanReceived = false;
    /**
     * Bound to the main looper, so delayed polls run on the same thread as the UI, the receiver
     * and the MAIN-mode EventBus subscriber, and the shared flags need no locking.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TICK_LOCATION_IS_OPEN:
                    // Without a token the step does not advance, but the progress is hidden either
                    // way so the user is not left waiting.
                    if (!TextUtils.isEmpty(token)) {
                        connectStarted = true;
                        showStep(3);
                        DebugLog.print("这里执行了");
                    }
                    progressDialogManager.hideProgress("WAIT_WIFI", 0);
                    break;
                case WIFI_CONNECTED:
                    // Re-runs the poll, which posts this message again while Wi-Fi is still not
                    // connected.
                    pollWifiStatus();
                    break;
                case WIFI_CHANGED:
                    // Posted 2 seconds after a state-1 NetChangeEvent, debounced in onNetChange.
                    recheckWifi();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void initData() {
        // Subscription lasts for the whole activity lifetime and is removed in onDestroy.
        EventBus.getDefault().register(this);
        super.initData();

        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            addType = getIntent().getIntExtra("type", -1);
            // No deviceId means there is no SSID to join, so the manual connect path applies from
            // the start.
            wifiFailed = TextUtils.isEmpty(deviceId);
        }

        if(!TextUtils.isEmpty(deviceId)){
            ssid =  deviceId;
            DebugLog.info(TAG, "wifiName ==-=-=-=-=-=" + ssid);
        }
        // Every Wi-Fi query goes through this helper; several methods recreate it if it is null.
        gatewayIpHelper = new WifiHelper(this);
        showStep(1);
    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setLeftImg(R.drawable.ic_back);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CANCELED only rewinds currentStep without replacing the fragment, so the next back press
        // leaves the activity. OK forces the manual path with deviceId "-1".
        if (resultCode == android.app.Activity.RESULT_CANCELED) {
            currentStep = 1;
        } else if (resultCode == android.app.Activity.RESULT_OK) {
            wifiFailed = true;
            deviceId = "-1";
            showStep(2);
        }



        // 111 is the request code used by showLocationDialog for the location settings screen; on
        // return the location service is checked again, moving to step 2 or asking again.
        if (requestCode == 111) {
            if (WifiHelper.isLocationEnabled(AddDeviceControlActivity.this)) {
                showStep(2);
            } else {
                showLocationDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from step 2 or 3 returns to step 1 instead of closing the activity.
        if (currentStep == 1) {
            super.onBackPressed();
        } else {
            showStep(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every other unregister path also nulls the field, so non-null means still registered.
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
        // Drops pending delayed polls so none runs after destruction.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    private WifiHelper gatewayIpHelper;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetChangeEvent eventBusParam) {
        // State 1 comes from the receiver when connected to the target. Removing any pending
        // WIFI_CHANGED before re-posting collapses bursts within 2 seconds into one recheck.
        if (eventBusParam != null && eventBusParam.state == 1) {
            DebugLog.debug(TAG, "onNetChange:" + eventBusParam.state);
            handler.removeMessages(WIFI_CHANGED);
            handler.sendEmptyMessageDelayed(WIFI_CHANGED, 2000);
        } else if (eventBusParam != null && eventBusParam.state == -1) {
            DebugLog.debug(TAG, "onNetChange:" + eventBusParam.state);
            if (!wifiFailed && connectStarted) {
                wifiFailed = true;
                if (wifiReceiver != null) {
                    unregisterReceiver(wifiReceiver);
                    wifiReceiver = null;
                }
                showFailDialog(getString(R.string.add_configuration_fail));
            }
        } else if (eventBusParam != null && eventBusParam.state == -2) {
            wifiFailed = true;
            if (wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
            showFailDialog(getString(R.string.common_error));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the activity while at step 2 restarts polling from zero through the
        // scan/poll action.
        if (currentStep == 2) {
            retryCount = 0;
            progressDialogManager.showProgress("WAIT_WIFI", this);
            checkLocationPermission(1);
        }
    }


    /**
     * Action 1 leads to pollWifiStatus, and any other value leads to a Wi-Fi scan. Without the
     * permission, a ConfirmDialog explains first and the request is made only on confirm. Cancel
     * does nothing further.
     */
    private void checkLocationPermission(int action) {
        boolean hasLocationPermission = ContextCompat.checkSelfPermission(this,
                permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (hasLocationPermission) {
            if (action == 1) {
                requestPermissionThenScan();
            } else {
                requestPermissionThenConnect();
            }
        } else {
            String title = getResources().getString(R.string.add_device_use_location);
            String msg = getResources().getString(R.string.add_device_use_location_wifi_tips);
            ConfirmDialog tipsDialog = new ConfirmDialog(this, title, msg);
            tipsDialog.setListener(new ConfirmDialog.Listener() {
                @Override
                public void onConfirm() {
                    if (action == 1) {
                        requestPermissionThenScan();
                    } else {
                        requestPermissionThenConnect();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            tipsDialog.show();
        }
    }




    /**
     * With Wi-Fi on, the receiver is registered once and reused on repeat calls before scanning.
     * With Wi-Fi off, the flow falls back to the manual step.
     */
    private void startWifiFlow() {
        boolean connected = gatewayIpHelper.isWifiEnabled();
        if (connected) {
            if (wifiReceiver == null) {
                wifiReceiver = new WifiStateReceiver(this);
                IntentFilter mFilter = new IntentFilter();
                mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                mFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                registerReceiver(wifiReceiver, mFilter);
            }

            startWifiScan();
        } else {
            progressDialogManager.hideProgress("WAIT_WIFI", -1);
            wifiFailed = true;
            showStep(2);
        }
    }

    /**
     * A denial is ignored here, so the flow stays where it was.
     */
    private void requestPermissionThenScan() {
        checkPermissions(new String[]{permission.ACCESS_FINE_LOCATION}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                pollWifiStatus();
            }

            @Override
            public void onDenied(boolean foreverDenied) {
            }
        });
    }

    /**
     * After startScan, results arrive through the receiver's SCAN_RESULTS_AVAILABLE_ACTION branch,
     * which calls checkScanResults. Only a permanent denial falls back to the manual step;
     * otherwise just the toast shows.
     */
    private void requestPermissionThenConnect() {
        checkPermissions(new String[]{permission.ACCESS_FINE_LOCATION}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                if (gatewayIpHelper == null) {
                    gatewayIpHelper = new WifiHelper(AddDeviceControlActivity.this);
                }
                gatewayIpHelper.startScan();
            }

            @Override
            public void onDenied(boolean foreverDenied) {
                Toast.makeText(AddDeviceControlActivity.this, R.string.camera_permission_alert, Toast.LENGTH_SHORT).show();
                if (foreverDenied) {
                    progressDialogManager.hideProgress("WAIT_WIFI", -1);
                    wifiFailed = true;
                    showStep(2);
                }
            }
        });
    }

    /**
     * Ends in one of four ways: it advances via TICK_LOCATION_IS_OPEN, asks the user to join the
     * device network, retries in 3 seconds, or gives up.
     */
    private void pollWifiStatus() {
        // Each not-connected call raises the count 0→1→2→3 and reschedules, so the fourth call
        // stops after three retries.
        if (retryCount > 2) {
            handler.removeMessages(WIFI_CONNECTED);
            progressDialogManager.hideProgress("WAIT_WIFI", 0);
            return;
        }
        if (gatewayIpHelper == null) {
            gatewayIpHelper = new WifiHelper(AddDeviceControlActivity.this);
        }

        if (WifiHelper.isLocationEnabled(this)) {

            // With no target SSID, any current network whose first three characters are in
            // lanVendorCodes is accepted as the device.
            if (TextUtils.isEmpty(ssid)) {
                String currWifiName = gatewayIpHelper.getConnectedSsid();
                // Names shorter than 4 characters are rejected; since ssid is empty here, the
                // message shows the "WVCXXX" placeholder.
                if (TextUtils.isEmpty(currWifiName) || currWifiName.length() < 4) {
                    String msg = String.format(getResources().getString(R.string.tip_please_connect_device), TextUtils.isEmpty(ssid) ? "WVCXXX" : ssid);
                    ToastUtils.show(msg);
                    progressDialogManager.hideProgress("WAIT_WIFI", 0);
                    return;
                }
                String prefix = currWifiName.substring(0, 3);
                if (AppEnvironment.lanVendorCodes.contains(prefix)) {
                    handler.removeMessages(WIFI_CONNECTED);
                    handler.sendEmptyMessageDelayed(TICK_LOCATION_IS_OPEN, 3000);
                    return;
                }


            }


            if (gatewayIpHelper.isWifiConnected()) {
                if (gatewayIpHelper.isConnectedTo(ssid)) {
                    handler.removeMessages(WIFI_CONNECTED);
                    handler.sendEmptyMessageDelayed(TICK_LOCATION_IS_OPEN, 3000);
                } else {
                    String msg = String.format(getResources().getString(R.string.tip_please_connect_device), TextUtils.isEmpty(ssid) ? "WVCXXX" : ssid);
                    ToastUtils.show(msg);
                    progressDialogManager.hideProgress("WAIT_WIFI", 0);
                    handler.removeMessages(WIFI_CONNECTED);
                }
            } else {
                // Not connected yet, so poll again in 3 seconds and count the retry.
                handler.sendEmptyMessageDelayed(WIFI_CONNECTED, 3000);
                retryCount++;
            }
        } else {
            // Location off still posts the tick after 2 seconds, which hides the progress and
            // advances only if a token exists.
            handler.sendEmptyMessageDelayed(TICK_LOCATION_IS_OPEN, 2000);
        }

    }



    /**
     * Still on the target, it replaces any pending tick with one in 1 second. Otherwise it tears
     * down the receiver and re-enters step 2, where wifiFailed as it stands picks the path.
     */
    private void recheckWifi() {
        if (gatewayIpHelper.isConnectedTo(ssid)) {
            handler.removeMessages(TICK_LOCATION_IS_OPEN);
            handler.sendEmptyMessageDelayed(TICK_LOCATION_IS_OPEN, 1000);
        } else {
            if (wifiReceiver != null) {
                unregisterReceiver(wifiReceiver);
                wifiReceiver = null;
            }
            progressDialogManager.hideProgress("WAIT_WIFI", -1);
            showStep(2);
        }
    }


    private void connectWifi() {
        // Nothing happens when already on the target. A true result only means the request was
        // accepted; progress afterwards comes from the receiver's connectivity broadcasts.
        if (!gatewayIpHelper.isConnectedTo(ssid)) {
            boolean result = gatewayIpHelper.connectTo(ssid);
            DebugLog.info(TAG, "connectWifi---" + result);
            if (result) {
                DebugLog.info(TAG, "sendEmptyMessageDelayed-----WIFI_CONNECTED");
            } else {
                progressDialogManager.hideProgress("WAIT_WIFI", -1);
                wifiFailed = true;
                showStep(2);
            }
        }

    }


    /**
     * Reached once per receiver instance, guarded by scanHandled.
     */
    private void checkScanResults() {
        List<ScanResult> WifiLists = gatewayIpHelper.getScanResults();
        if (WifiLists == null || WifiLists.size() == 0) {
            progressDialogManager.hideProgress("WAIT_WIFI", -1);
            wifiFailed = true;
            showStep(2);
        } else {
            for (ScanResult result : WifiLists) {
                DebugLog.debug(TAG, "wifi_name:" + result.SSID);
                // Reassigned on each pass, so it ends false only on an exact match. For ssid "B"
                // and results "A","B", it is true after "A", then false at "B", and the loop
                // breaks.
                wifiFailed = !result.SSID.equals(ssid);
                if (!wifiFailed) {
                    break;
                }
            }
            if (wifiFailed) {
                progressDialogManager.hideProgress("WAIT_WIFI", -1);
                showStep(2);
            } else {
                connectWifi();
            }
        }
    }


    private void startWifiScan() {
        // From API 23 on, scan results require location permission, so scanning waits on the
        // permission check; older versions scan directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission(2);
        } else {
            gatewayIpHelper.startScan();
        }
    }

    public int getAddType() {
        return addType;
    }

    /**
     * Turns system Wi-Fi broadcasts into NetChangeEvent posts and scan handling; its flags make
     * each action one-shot per instance, so a newly created receiver starts fresh.
     */
    class WifiStateReceiver extends BroadcastReceiver {
        /**
         * While isLocked reports true, CONNECTED broadcasts are dropped after logging.
         */
        private TimeLock clickThrottle;
        boolean scanHandled = false;
        boolean connectedPosted = false;
        boolean failedPosted = false;

        public WifiStateReceiver(Context context) {
            clickThrottle = new TimeLock();
        }


        /**
         * Uses contains, so any connected name that includes ssid matches, and an empty ssid
         * matches any name; connectedPosted limits this to one post.
         */
        private synchronized void postConnectedIfMatch() {
            if (!connectedPosted && gatewayIpHelper.getConnectedSsid().contains(ssid)) {
                connectedPosted = true;
                DebugLog.debug(TAG, "post wifi连接成功的event");
                EventBus.getDefault().post(new NetChangeEvent(1));
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        DebugLog.info(TAG, "已经关闭");

                        // State -2 makes onNetChange show the error dialog.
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
                    default:
                        break;
                }
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                DebugLog.info(TAG, "--NetworkInfo--" + netInfo.toString());
                if (NetworkInfo.State.DISCONNECTED == netInfo.getState()) {//wifi没连接上
                    DebugLog.info(TAG, "wifi没连接上");

                } else if (NetworkInfo.State.CONNECTED == netInfo.getState()) {//wifi连接上了
                    DebugLog.info(TAG, "wifi连接上了");

                    if (clickThrottle.isLocked()) {
                        return;
                    }
                    clickThrottle.lock();

                    // Acts only after step 3 began and only once; the connected name must differ
                    // exactly from the target to count as a failure.
                    if (netInfo.isConnected() && connectStarted && !failedPosted) {
                        if (!gatewayIpHelper.getConnectedSsid().equals(ssid)) {
                            failedPosted = true;
                            DebugLog.debug(TAG, "post wifi连接失败的event");
                            EventBus.getDefault().post(new NetChangeEvent(-1));
                        }
                    }
                } else if (NetworkInfo.State.CONNECTING == netInfo.getState()) {//wifi正在连接
                    DebugLog.info(TAG, "wifi正在连接");

                }

            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) { //扫描到的网络发生变化时会发送的广播
                DebugLog.info(TAG, "网络列表变化了");
                // Every scan broadcast marks scanReceived, even when it is not handled further.
                scanReceived = true;

                // Only the first scan broadcast received while not on the target checks the
                // results.
                if (!gatewayIpHelper.getConnectedSsid().contains(ssid) && !scanHandled) {
                    scanHandled = true;
                    checkScanResults();
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {  //网络连接变化的广播
                // Reads the NetworkInfo from the "networkInfo" extra key.
                NetworkInfo info = (NetworkInfo) intent.getExtras().get("networkInfo");
                if (info != null && info.isConnected()) {
                    if (gatewayIpHelper.isConnectedTo(ssid)) {
                        postConnectedIfMatch();
                    }



                }
            }
        }
    }

    private WifiStateReceiver wifiReceiver;


    /**
     * Exact match, unlike the contains test in the receiver; requestPreBind uses it to decide
     * whether step 3 may be shown.
     */
    public boolean isCurrentWifi() {
        return gatewayIpHelper.getConnectedSsid().equals(ssid);
    }

    private static final int WIFI_CHANGED = 3;

    /**
     * "No thanks" switches to the manual path. OK opens location settings under request code 111,
     * handled in onActivityResult.
     */
    public void showLocationDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.add_device_use_location))
                .setMessage(getString(R.string.add_device_use_location_wifi_tips))
                .setNegativeButton(getString(R.string.add_no_thanks), (dialog, which) -> {
                    dialog.dismiss();
                    wifiFailed = true;
                    showStep(2);
                })
                .setPositiveButton(getString(R.string.common_ok), (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 111);
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * On an empty token it shows an error. Otherwise: location off and not failed asks for
     * location; location off, failed, or not on the target shows step 2; else step 3. For example,
     * location on, wifiFailed false and connected to ssid leads to step 3.
     */
    public void requestPreBind(){
        progressDialogManager.showProgress("WAIT_WIFI", this);
        new DeviceApiUnit(this).preBindProduct(DeviceInfoDictionary.getProdNameByAddType(addType), new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean preBindBean) {
                if (preBindBean == null || TextUtils.isEmpty(preBindBean.token)) {
                    progressDialogManager.hideProgress("WAIT_WIFI", -1);
                    ToastUtils.show(getResources().getString(R.string.common_error));
                } else {
                    token = preBindBean.token;
                    if (!WifiHelper.isLocationEnabled(AddDeviceControlActivity.this) && !wifiFailed) {
                        progressDialogManager.hideProgress("WAIT_WIFI", -1);
                        showLocationDialog();
                    } else if (!WifiHelper.isLocationEnabled(AddDeviceControlActivity.this) || wifiFailed || !isCurrentWifi()) {
                        progressDialogManager.hideProgress("WAIT_WIFI", -1);
                        showStep(2);
                    } else {
                        progressDialogManager.hideProgress("WAIT_WIFI", -1);
                        showStep(3);
                    }
                }

            }

            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.hideProgress("WAIT_WIFI", -1);
                Snackbar.make(getContentView(), msg, Snackbar.LENGTH_SHORT).show();
                // Code 1201 additionally opens HomeActivity after the snackbar.
                if(code == 1201){
                    startActivity(new Intent(AddDeviceControlActivity.this, HomeActivity.class));
                }
            }
        });
    }



    /**
     * Remaps 41 to 4, and 43 or 44 to 42; other types pass through. The field itself changes, so
     * later calls see the remapped value.
     */
    public void launchWaitingActivity(){
        if (addType == 41){
            addType = 4;
        }else if(addType == 43 || addType == 44){
            addType = 42;
        }

        AddDeviceWifiWaitingActivity.launchWithToken(AddDeviceControlActivity.this,deviceId,token,addType,isBind);
    }

    /**
     * The receiver goes first so its broadcasts stop driving this flow once the waiting screen
     * takes over.
     */
    public void unregisterAndLaunch(){
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
       launchWaitingActivity();
    }

    ConfirmDialog confirmDialog;
    /**
     * The dialog is built once, and its message is set only then; later calls re-show that same
     * dialog if it is hidden, and confirming returns to step 1.
     */
    private void showFailDialog(String message) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitle(getResources().getString(R.string.common_error));
            confirmDialog.setMessage(message);
            confirmDialog.setConfirmBackground(R.drawable.shape_blue_fill);
            confirmDialog.setCancelBackground(R.drawable.shape_gray_fill);
            confirmDialog.setOnConfirmListener(() -> showStep(1));
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }


    private int currentStep;
    /**
     * Steps other than 1 to 3 only record currentStep.
     */
    public void showStep(int step) {
        currentStep = step;
        if (currentStep == 1) {
            if(isBind){
                getToolbar().setTittle(R.string.tittle_wanview_add_g);
            }else{
                getToolbar().setTittle(getString(R.string.tittle_wanview_add_c));
            }
            Fragment instance = AddSoftFirstFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBind",isBind);
            instance.setArguments(bundle);
            replaceFragment(instance);
        } else if (currentStep == 2) {
            // The manual fragment is used when binding without a deviceId, or after failure; the
            // receiver is dropped since nothing is being joined.
            if ((TextUtils.isEmpty(deviceId) && isBind) || wifiFailed) {
                getToolbar().setTittle(R.string.tittle_connect_to_device);
                Fragment instance = AddSoftSecondFragment.newInstance();
                replaceFragment(instance);
                if (wifiReceiver != null) {
                    unregisterReceiver(wifiReceiver);
                    wifiReceiver = null;
                }
            } else {
                // Cancelling marks failure only if not on the target and no scan has arrived, and
                // it re-shows step 2 (now manual) only when the receiver was still registered.
                progressDialogManager.showCancelableProgress("WAIT_WIFI", AddDeviceControlActivity.this, "", (dialog, which) -> {
                    if (!gatewayIpHelper.isConnectedTo(ssid) && !scanReceived) {
                        wifiFailed = true;
                        if (wifiReceiver != null) {
                            unregisterReceiver(wifiReceiver);
                            wifiReceiver = null;
                            showStep(2);
                        }
                    }
                });
                startWifiFlow();
            }
        } else if (currentStep == 3) {
            getToolbar().setTittle(R.string.tittle_wanview_add_c);
            Fragment instance = AddSoftThirdWifiSetFragment.newInstance();
            replaceFragment(instance);
        }
        DebugLog.debug(TAG, "replaceFragment:" + currentStep);

    }


    /**
     * The extra keys must match those read in initData.
     */
    public static void start(Context context, String deviceId, int type,boolean isBind) {
        Intent intent = new Intent(context, AddDeviceControlActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    public boolean isWifiFailed() {
        return wifiFailed;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_control;
    }

    /**
     * commitNowAllowingStateLoss replaces the fragment at once even after state is saved; any
     * exception is logged and the previous fragment stays.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        transaction.replace(R.id.fl_root_fragment, fragment);
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            DebugLog.print(e.getMessage());
        }
        DebugLog.debug(TAG, "replaceFragment---:" + currentStep);
    }
}
