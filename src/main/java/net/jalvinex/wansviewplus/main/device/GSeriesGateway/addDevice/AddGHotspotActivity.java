/*
 * Requests a pre-bind token from the server, then turns Wi-Fi on if needed and tries to join the
 * hotspot whose SSID is "Wansview_" plus the device id from the intent. A main-looper Handler
 * sequences the work: message 2 retries connectWifi, message 1 re-runs checkWifiSetting, and
 * message 0 moves on to AddDeviceControlActivity with type 14, but only once a token has been
 * stored. The fields preBindToken, waitingForWifi, retryCount, checkCount and connectCount carry
 * state between these delayed steps. Coming back from another screen, such as the system Wi-Fi
 * settings, triggers onRestart, which shows loading and starts a new check round. The connectivity
 * broadcast receiver only logs and does not steer the flow.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.soft.AddDeviceControlActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;

import net.jalvinex.wansviewplus.common.event.NetChangeEvent;
import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.wifi.helper.WifiHelper;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import unnamed.ApiCallback;
import net.jalvinex.network2.model.bean.PreBindBean;
import unnamed.DebugLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGHotspotActivity extends BaseTittleActivity {

    private Button wifiSettingsButton;
    private WifiHelper wifiHelper;
    private NetworkChangeReceiver networkReceiver;

    /**
     * Starts as the SSID prefix; initData appends the device id, so an id "ABC" gives
     * "Wansview_ABC".
     */
    String wifiName = "Wansview_";

    /**
     * Set only when preBindProduct succeeds with a non-empty token; while it is null, message 0
     * only dismisses loading and does not forward.
     */
    private String preBindToken;

    private boolean isBind;
    private String deviceId;

    /**
     * Counts forwards to the control screen; message 0 forwards only while it is below 2.
     * checkWifiSetting resets it to 0 when a different SSID is seen.
     */
    private int retryCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ghotspot;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Registered for CONNECTIVITY_ACTION in initData; on each broadcast it only logs the current
     * SSID.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            DebugLog.debug("AddGHotspotActivity", "onReceive---" + wifiHelper.getConnectedSsid());
            if (wifiNetInfo.isConnected()) {
                if(waitingForWifi) {
                    DebugLog.debug("AddGHotspotActivity", "wifiNetInfo.isConnected wifi name :" + wifiHelper.getConnectedSsid());
                }
            }
        }
    }


    /**
     * Bound to the main looper so delayed steps run on the UI thread. What 0 forwards to the
     * settings screen, what 1 re-checks the connection, and what 2 makes another connect attempt.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if(preBindToken != null && retryCount < 2) {
                        waitingForWifi = false;
                        // Nulling the field after unregistering lets onDestroy skip a second
                        // unregisterReceiver, which would throw IllegalArgumentException.
                        if (networkReceiver != null) {
                            unregisterReceiver(networkReceiver);
                            networkReceiver = null;
                        }
                        AddDeviceControlActivity.start(AddGHotspotActivity.this, deviceId, 14, isBind);
                        retryCount++;
                    }
                    // Loading is dismissed whether or not the forward happened.
                    progressDialogManager.dismissLoading("WAIT_WIFI", 0);
                    break;
                case 1:
                    // Re-checks stop after three; onRestart starts a new round.
                    if (checkCount < 3) {
                        checkWifiSetting();
                    }
                    break;
                case 2:
                    connectWifi();
                    break;
            }
        }
    };

    /**
     * Counts checks within one round; onRestart resets it to 0 and message 1 re-checks only while
     * it is below 3.
     */
    private int checkCount = 0;
    int connectCount = 0;


    @Override
    protected void initData() {
        super.initData();
        // EventBus register needs at least one @Subscribe method, which onNetChange supplies;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        wifiHelper = new WifiHelper(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
        }
        // Without a deviceId, wifiName stays the bare prefix.
        if (deviceId != null) {
            wifiName = wifiName + deviceId;
            DebugLog.debug("AddGHotspotActivity", "wifiName ==-=-=-=-=-=" + wifiName);
        }
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        // The Wi-Fi connect starts only from this request's success callback, so nothing connects
        // before a token is stored.
        requestPreBind();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued steps so no delayed check, connect or forward runs after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        // Null when message 0 already unregistered it.
        if(networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initView() {
        super.initView();
        getToolbar().setTittle(R.string.tittle_connect_to_device);
        getToolbar().setLeftImg(R.drawable.ic_back);
        wifiSettingsButton = (Button) findViewById(R.id.btn_into_wifi_set);
        wifiSettingsButton.setOnClickListener(v->{
            openWifiSettings();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Starts a fresh round: with checkCount at 0, a mismatching SSID allows this call plus two
     * re-checks before message 1 stops.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        progressDialogManager.showLoading("WAIT_WIFI", this);
        checkCount = 0;
        checkWifiSetting();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Connected to the hotspot cancels queued re-checks and forwards after 2 s. Connected
     * elsewhere shows a toast with the expected SSID and re-checks after 1 s. Not connected
     * re-checks after 3 s. Example: checkCount goes 1, 2, 3 on three mismatches, and the third
     * message 1 then does nothing.
     */
    private void checkWifiSetting() {
        if (wifiHelper.isWifiConnected()) {
            if (wifiHelper.isConnectedTo(wifiName)) {
                // Removes any re-check still queued, for example one from connectWifi, so it
                // cannot fire after the match.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(0, 2000);
            } else {
                // Resetting lets a later match forward again even after two earlier forwards.
                retryCount = 0;
                ToastUtils.show(String.format(getResources().getString(R.string.tip_please_connect_device), wifiName));
                progressDialogManager.dismissLoading("WAIT_WIFI", 0);
                handler.sendEmptyMessageDelayed(1, 1000);
                checkCount++;
            }
        }else{
            handler.sendEmptyMessageDelayed(1, 3000);
            checkCount++;
        }
        DebugLog.debug("AddGHotspotActivity", "checkWifiSetting" +checkCount);
    }

    /**
     * Makes at most three connect attempts, while connectCount is 0, 1 and 2. A failed connectTo
     * retries after 1 s; a successful one calls reconnect and re-checks after 3 s. Later calls
     * dismiss loading and stop waiting. connectCount is never reset, so the limit covers the whole
     * life of the activity.
     */
    private void connectWifi() {
        if (!wifiHelper.isConnectedTo(wifiName)) {
            if(connectCount < 3) {
                if(!wifiHelper.connectTo(wifiName)) {
                    handler.sendEmptyMessageDelayed(2, 1000);
                }else {
                    wifiHelper.reconnect();
                    handler.sendEmptyMessageDelayed(1, 3000);
                }
            }else{
                waitingForWifi = false;
                progressDialogManager.dismissLoading("WAIT_WIFI", 0);
            }
            connectCount++;
        }else{
            // Replaces any queued forward with a single one 2 s from now, so repeated calls do not
            // stack forwards.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        DebugLog.debug("AddGHotspotActivity", "connectWifi" +connectCount);
    }

    private void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    /**
     * Set when connecting starts and cleared on forward or give-up; read only by the receiver's
     * log.
     */
    private boolean waitingForWifi = false;

    /**
     * Both branches end the same way; the only difference is the enableWifi call when Wi-Fi is
     * off.
     */
    private void startWifiConnect() {
        // turn Wi-Fi on if it is off, then connect to the device hotspot
        if(!wifiHelper.isWifiEnabled()) {
            wifiHelper.enableWifi();
            waitingForWifi = true;
            connectWifi();
        }else{
            waitingForWifi = true;
            connectWifi();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetChangeEvent event) {
    }

    /**
     * Shows loading if the manager exists, then calls preBindProduct with null. Success with a
     * null or empty token stores nothing, starts nothing and leaves loading shown. Failure
     * dismisses loading, shows the server message in a Snackbar, and for code 1201 also opens
     * HomeActivity.
     */
    private void requestPreBind() {
        if (progressDialogManager != null) {
            progressDialogManager.showLoading("WAIT_WIFI", this);
        }
        new DeviceApiUnit(this).preBindProduct(null, new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean data) {
                if (data != null && !TextUtils.isEmpty(data.token)) {
                    AddGHotspotActivity.this.preBindToken = data.token;
                        // Posts to the UI thread so the Handler and WifiHelper work starts on the
                        // main thread, whatever thread the callback runs on.
                        runOnUiThread(() -> startWifiConnect());

                }
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismissLoading("WAIT_WIFI", 0);
                Snackbar.make(getContentView(), message, Snackbar.LENGTH_SHORT).show();
                if (code == 1201) {
                    startActivity(new Intent(AddGHotspotActivity.this, HomeActivity.class));
                }
            }
        });
    }

    /**
     * Puts the two extras that initData reads back; isBind defaults to false there if absent.
     */
    public static void start(Context context, String deviceId, boolean isBind) {
        Intent intent = new Intent(context, AddGHotspotActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

}
