/*
 * Finds cameras on the local network, keeps those whose vendor code matches their device ID, and
 * lets the user pick one to bind over the cable. Picking a camera asks the server for a pre-bind
 * token, then sends that token and the app's device country to the camera through the same scanner
 * used for searching. A success result opens the Wi-Fi waiting screen with that token and closes
 * this list. A timeout or error code opens the cable failure screen instead. The isBind flag from
 * the intent is passed unchanged to whichever screen follows.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.DeviceBindBean;
import net.jalvinex.network2.model.bean.DeviceSearchBean;
import net.jalvinex.network2.model.bean.PreBindBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceDiscoveryBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.DiscoveryDeviceListAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceWifiWaitingActivity;
import net.jalvinex.wansviewplus.main.device.wifi.helper.WifiHelper;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import unnamed.ApiCallback;
import unnamed.AppEnvironment;
import unnamed.DeviceScanner;
import unnamed.ToastUtils;

/**
 * Wired pairing: lists the cameras found on the local network (pull to search again). The chosen
 * camera gets a bind token through the local network, then the waiting screen follows the token.
 */
public class AddDeviceDiscoveryActivity extends BaseTittleActivity {

    private ActivityAddDeviceDiscoveryBinding binding;
    private DiscoveryDeviceListAdapter adapter;
    /**
     * One scanner handles both the search results and the bind request for the life of this
     * screen.
     */
    private final DeviceScanner scanner = new DeviceScanner();
    private boolean isBind;

    /**
     * The isBind extra is read back in initView and only passed on to the next screens.
     */
    public static void start(Context context, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceDiscoveryActivity.class);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityAddDeviceDiscoveryBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.add_cable_connection));
        getToolbar().setLeftImg(R.drawable.ic_back);
        isBind = getIntent().getBooleanExtra("isBind", false);
        adapter = new DiscoveryDeviceListAdapter(this, false);
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDeviceList.setAdapter(adapter);
        binding.tvWifiName.setText(new WifiHelper(this).getConnectedSsid());
    }

    @Override
    protected void initData() {
        search();
    }

    @Override
    protected void initListener() {
        // Pulling to refresh calls search again, which sets the result callback afresh; the
        // spinner stops when that callback next runs.
        binding.refreshLayout.setOnRefreshListener(this::search);
        // Choosing a row starts the bind flow for that camera.
        adapter.setOnSelectCallback(this::bind);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the scanner shared by search and bind; nothing on this screen uses it after this.
        scanner.release();
    }

    /**
     * Only registers the result callback; each list it receives replaces the adapter data, the
     * count and the empty-state view.
     */
    private void search() {
        scanner.setCallback(list -> {
            binding.refreshLayout.setRefreshing(false);
            List<DeviceSearchBean> found = new ArrayList<>();
            for (DeviceSearchBean bean : list) {
                // A result is kept only when it has a vendor code and its device ID matches that
                // vendor; an empty or null vendor code drops the entry before the check.
                if (!TextUtils.isEmpty(bean.vendorCode) && AppEnvironment.isDeviceIdForVendor(bean.getDeviceID(), bean.vendorCode)) {
                    found.add(bean);
                }
            }
            binding.tvDeviceNum.setText(String.valueOf(found.size()));
            // The no-device view shows when nothing passed the filter, for example when every
            // result lacked a vendor code.
            binding.llNoDevice.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.setData(found);
        });
    }

    private void bind(DeviceSearchBean bean) {
        progressDialogManager.show("PRE_BIND", this);
        new DeviceApiUnit(this).preBindProduct(bean.szProductName, new ApiCallback<PreBindBean>() {
            @Override
            public void onSuccess(PreBindBean data) {
                // A null response or null token becomes an empty string, and every space is
                // removed, so " a b " is sent as "ab". This cleaned token is also the one passed
                // to the waiting screen, so the camera and that screen see the same value.
                String token = data == null || data.token == null ? "" : data.token.replaceAll(" ", "");
                // The country goes to the camera as UTF-8 bytes alongside the token.
                byte[] country = MainApplication.getApplication().getDeviceCountry().getBytes(StandardCharsets.UTF_8);
                scanner.bind(bean.szIpAddr, bean.dwDeviceID, token.getBytes(StandardCharsets.UTF_8), country, new DeviceScanner.BindCallback() {
                    @Override
                    public void onTimeout() {
                        // Each outcome dismisses the PRE_BIND dialog that bind showed at its
                        // start.
                        progressDialogManager.dismiss("PRE_BIND", 0);
                        AddDeviceCableFailActivity.start(AddDeviceDiscoveryActivity.this, isBind, DeviceInfoDictionary.getAddDeviceType(bean.getDeviceID()));
                    }

                    @Override
                    public void onBindResult(DeviceBindBean result) {
                        progressDialogManager.dismiss("PRE_BIND", 0);
                        int type = DeviceInfoDictionary.getAddDeviceType(bean.getDeviceID());
                        // Only a non-null result with error code 0 counts as success. Any other
                        // code or a null result opens the failure screen and leaves this list
                        // open.
                        if (result != null && result.nErrorCode == 0) {
                            AddDeviceWifiWaitingActivity.launchWithToken(AddDeviceDiscoveryActivity.this, bean.getDeviceID(), token, type, isBind);
                            // Closing the list on success means going back from the waiting screen
                            // does not return here.
                            finish();
                        } else {
                            AddDeviceCableFailActivity.start(AddDeviceDiscoveryActivity.this, isBind, type);
                        }
                    }
                });
            }

            @Override
            public void onFail(int code, String message) {
                progressDialogManager.dismiss("PRE_BIND", 0);
                // A failed pre-bind request shows the server message and keeps the user on the
                // list; nothing has been sent to the camera at this point.
                ToastUtils.show(getContentView(), message);
            }
        });
    }
}
