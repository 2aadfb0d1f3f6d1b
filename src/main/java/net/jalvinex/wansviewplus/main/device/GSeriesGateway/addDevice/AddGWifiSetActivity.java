/*
 * On every onStart, checks Wi-Fi through WifiHelper and opens the system Wi-Fi settings screen
 * only when Wi-Fi is enabled and connected but isConnectedTo reports false for the SSID it is
 * given. In every other state the screen stays as it is. wifiHelper is created in initData and
 * used from onStart.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import net.jalvinex.wansviewplus.R;
import android.content.Intent;
import android.provider.Settings;

import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.wifi.helper.WifiHelper;

public class AddGWifiSetActivity extends BaseTittleActivity {

    private WifiHelper wifiHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_g_wifi_set;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        wifiHelper = new WifiHelper(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Runs on each start, including returns from the settings screen, so settings open again for
     * as long as the check still fails.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkWifiState();
    }

    /**
     * Nested checks: disabled or disconnected Wi-Fi leaves the screen as it is; only the connected
     * but mismatched case acts.
     */
    private void checkWifiState() {
        if (wifiHelper.isWifiEnabled()) {
            if (wifiHelper.isWifiConnected()) {
                if (!wifiHelper.isConnectedTo("")) {
                    openWifiSettings();
                }
            }
        }
    }


    private void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }
}
