/*
 * Runs the last step of adding a device: the user names the device or skips, and the activity then
 * loads the account's device list and caches the new device. It resolves the device's gateway URL,
 * checks the device through that gateway and sets its alias. It ends by posting a DeviceEvent or
 * ChildDeviceEvent and opening home, child-device selection or sub-pairing. Control runs
 * loadDeviceList, then loadGatewayUrls for type 14 or loadDeviceUrls otherwise, then
 * queryDeviceStatus, then a rename method, then verifyMaster when a sticky BindStatusEvent set
 * childBound. The field camera is filled in the URL step and read by the rename step, so renaming
 * depends on a URL load having run first.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import unnamed.ApiHosts;
import unnamed.ApiEndpoints;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.common.event.BindStatusEvent;
import net.jalvinex.wansviewplus.common.event.ChildDeviceEvent;
import net.jalvinex.wansviewplus.common.event.DeviceEvent;
import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting.AddChildDeviceSelectActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import unnamed.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.device.ConDeviceBean;
import net.jalvinex.network2.model.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import unnamed.HttpResponse;
import unnamed.DialogRegistry;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSuccessfullyActivity extends BaseTittleActivity {
    @BindView(R.id.ok)
    Button mOk;
    @BindView(R.id.name_ediText)
    MaterialEditText mNameEdiText;
    /**
     * Set by the button pressed: true for OK, which renames after the status query; false for
     * skip, where a successful query only dismisses the dialog and posts the event, without
     * renaming or opening another screen.
     */
    private boolean renameOnSave = true;
    @BindView(R.id.iv)
    ImageView mImage;
    private String deviceId;
    private boolean isBind;
    /**
     * Key for progressDialogManager; every show and dismiss of the loading dialog in this class
     * uses it, so they must stay in step.
     */
    private static String loadingTag = "LOADING";
    /**
     * Device kind from the intent, 14 when the extra is missing; 14 selects the gateway URL path
     * and child-device selection, and 22 selects renameDevice over renameDeviceLegacy.
     */
    private int type;
    /**
     * Filled from a sticky BindStatusEvent; when true, a successful rename leads to verifyMaster
     * instead of the home or child-selection screen.
     */
    private boolean childBound = false;
    /**
     * Id of the device whose config supplies the URLs copied into camera in loadDeviceUrls.
     */
    private String master;
    private DeviceApiUnit deviceApi;
    private UserApiUnit userApi;
    /**
     * Cache entry of the new device, assigned in loadGatewayUrls or loadDeviceUrls and read by
     * both rename methods for its gateway URL and to store the new alias.
     */
    private Camera camera;
    /**
     * Taken from the same BindStatusEvent as childBound and passed on to AddBCameraActivity.
     */
    private int bindType;

    /**
     * Puts the four values in extras under the keys that initData reads back, so a key renamed
     * here must be renamed there.
     */
    public static void start(Context context, String master, String deviceId, boolean isBind, int type) {
        Intent intent = new Intent(context, AddSuccessfullyActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        intent.putExtra("master", master);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        if (null != getIntent()) {
            deviceId = getIntent().getStringExtra("deviceId");
            isBind = getIntent().getBooleanExtra("isBind", false);
            // Without a "type" extra the screen behaves as type 14, using the gateway image and
            // hint and the gateway URL path.
            type = getIntent().getIntExtra("type", 14);
            master = getIntent().getStringExtra("master");
        }
        // Prefills the name with the device id and puts the cursor after it, e.g. "ABC123" gives
        // selection 6, so OK works without typing.
        if (!TextUtils.isEmpty(deviceId)) {
            mNameEdiText.setText(deviceId);
            mNameEdiText.setSelection(deviceId.length());
        }

        // Only image and hint depend on type here; types 16 and 22 differ from the fallback branch
        // only in the image.
        if (type == 14) {
            mImage.setImageResource(R.drawable.ic_gateway);
            mNameEdiText.setHint(R.string.Addbyuid_summary_name_gateway);
        } else if (type == 16) {
            mNameEdiText.setHint(R.string.Addbyuid_summary_name_generic);
            mImage.setImageResource(R.drawable.ic_birdfeeder);
        } else if (type == 22) {
            mNameEdiText.setHint(R.string.Addbyuid_summary_name_generic);
            mImage.setImageResource(R.drawable.ic_batter_camera);
        } else {
            mNameEdiText.setHint(R.string.Addbyuid_summary_name_generic);
            mImage.setImageResource(R.drawable.ic_add_by_qr_code);
        }
        userApi = new UserApiUnit(this);
        deviceApi = new DeviceApiUnit(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_add_successfully;
    }

    @Override
    protected void initView() {
        // Binding fills the @BindView fields before the base class setup runs. Registration here
        // pairs with unregister in onDestroy and lets isBindChild receive a sticky BindStatusEvent
        // posted before this screen opened.
        ButterKnife.bind(this);
        super.initView();
        EventBus.getDefault().register(this);
        getToolbar().setTittle(getResources().getString(R.string.Skip_ok));
        getToolbar().setRightImg(R.drawable.close);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Being sticky, a BindStatusEvent posted before registration is still delivered; removing it
     * afterwards keeps the same event from reaching later registrations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void isBindChild(BindStatusEvent event) {
        if (null != event) {
            childBound = event.bind;
            bindType = event.bindType;
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ok, R.id.skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok:
                renameOnSave = true;
                // An empty name shows an error on the field and stops before the loading dialog is
                // shown; skip has no such check.
                if (TextUtils.isEmpty(mNameEdiText.getText().toString())) {
                    mNameEdiText.setError(getResources().getString(R.string.add_th_name));
                    return;
                }
                loadDeviceList();
                break;
            case R.id.skip:
                renameOnSave = false;
                loadDeviceList();
                break;
        }
    }

    /**
     * query the added device through the gateway, then rename it or finish
     */
    private void queryDeviceStatus(String gatewayUrl) {
        // The status query is sent through the given gateway URL for a one-item list holding only
        // deviceId; its result content is not read, only whether it succeeded.
        deviceApi.fetchDeviceInfos(gatewayUrl, Arrays.asList(new String[]{deviceId}), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean result) {
                if (renameOnSave) {
                    if (type == 22) {
                        renameDevice();
                    } else {
                        renameDeviceLegacy();
                    }
                } else {
                    progressDialogManager.dismissDialog(loadingTag, 0);
                    if (isBind) {
                        EventBus.getDefault().post(new ChildDeviceEvent(deviceId));
                    } else {
                        EventBus.getDefault().post(new DeviceEvent(deviceId));
                    }
                }
            }

            // A failed query still counts the add as done: the event is posted and home opens,
            // with no rename.
            @Override
            public void onFail(int errCode, String errMsg) {
                progressDialogManager.dismissDialog(loadingTag, 0);
                if (isBind) {
                    EventBus.getDefault().post(new ChildDeviceEvent(deviceId));
                } else {
                    EventBus.getDefault().post(new DeviceEvent(deviceId));
                }
                startActivity(new Intent(AddSuccessfullyActivity.this, HomeActivity.class));
            }
        });
    }

    /**
     * Renames in two steps: setAliasName through the camera's gateway URL, then, only if that
     * succeeds, renameDevice on the account. The push-setting "upsert" is sent alongside the
     * second step and its result is ignored. Navigation waits for the second step to succeed.
     */
    private void renameDeviceLegacy() {
        String alias = mNameEdiText.getText().toString();
        deviceApi.setAliasName(camera.getGatewayUrl(), deviceId, alias, new ApiCallback<Object>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                progressDialogManager.dismissDialog(loadingTag, 0);
                Snackbar.make(getContentView(), errMsg, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object result) {
                // The cached alias is set once the first step succeeds, so it holds the new name
                // even if the account rename then fails.
                camera.aliasName = alias;
                deviceApi.renameDevice(deviceId, alias, new ApiCallback<Object>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        progressDialogManager.dismissDialog(loadingTag, 0);
                        Snackbar.make(getContentView(), errMsg, Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        progressDialogManager.dismissDialog(loadingTag, 0);
                        if (isBind) {
                            EventBus.getDefault().post(new ChildDeviceEvent(deviceId));
                        } else {
                            EventBus.getDefault().post(new DeviceEvent(deviceId));
                        }
                        // Next screen: childBound leads to sub-pairing via verifyMaster; else type
                        // 14 with isBind opens child-device selection for this id; every other
                        // case opens home.
                        if (childBound) {
                            verifyMaster(deviceId);
                        } else {
                            if (type == 14 && isBind) {//添加成功为网关设备，跳转搜索子设备界面
                                AddChildDeviceSelectActivity.start(AddSuccessfullyActivity.this, deviceId, true);
                            } else {
                                startActivity(new Intent(AddSuccessfullyActivity.this, HomeActivity.class));
                            }
                        }
                    }
                });
                // Sent without waiting for the account rename, so its outcome does not affect
                // dialog or navigation.
                userApi.updatePushSetting("upsert", deviceId, new ApiCallback<Object>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    public void onSuccess(Object result) {

                    }
                });
            }
        });
    }

    /**
     * Used for type 22; it makes the same setAliasName, renameDevice and push-setting calls in the
     * same order as renameDeviceLegacy.
     */
    private void renameDevice() {
        String alias = mNameEdiText.getText().toString();
        deviceApi.setAliasName(camera.getGatewayUrl(), deviceId, alias, new ApiCallback<Object>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                progressDialogManager.dismissDialog(loadingTag, 0);
                Snackbar.make(getContentView(), errMsg, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object result) {
                camera.aliasName = alias;
                deviceApi.renameDevice(deviceId, alias, new ApiCallback<Object>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        progressDialogManager.dismissDialog(loadingTag, 0);
                        Snackbar.make(getContentView(), errMsg, Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        progressDialogManager.dismissDialog(loadingTag, 0);
                        if (isBind) {
                            EventBus.getDefault().post(new ChildDeviceEvent(deviceId));
                        } else {
                            EventBus.getDefault().post(new DeviceEvent(deviceId));
                        }
                        if (childBound) {
                            verifyMaster(deviceId);
                        } else {
                            if (type == 14 && isBind) {//添加成功为网关设备，跳转搜索子设备界面
                                AddChildDeviceSelectActivity.start(AddSuccessfullyActivity.this, deviceId, true);
                            } else {
                                startActivity(new Intent(AddSuccessfullyActivity.this, HomeActivity.class));
                            }
                        }
                    }
                });
                userApi.updatePushSetting("upsert", deviceId, new ApiCallback<Object>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    public void onSuccess(Object result) {

                    }
                });
            }
        });
    }

    /**
     * The "wait" dialog lives in the DialogRegistry singleton, separate from the loading dialog
     * kept under loadingTag.
     */
    private void dismissWaitDialog() {
        // The null check avoids calling dismiss when no "wait" dialog has been registered.
        DialogRegistry dialogManager = DialogRegistry.getInstance();
        if (dialogManager.getDialog("wait") != null) {
            dialogManager.getDialog("wait").dismiss();
        }
    }

    private void showWaitDialog() {
        DialogRegistry.getInstance().showDialog("wait", this);
    }

    /**
     * 发送验证
     */
    private void verifyMaster(String verifyDeviceId) {
        showWaitDialog();
        new DeviceApiUnit(this).startSubPairingMode(verifyDeviceId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissWaitDialog();
                if (result.equals("success")) {
                    AddBCameraActivity.start(AddSuccessfullyActivity.this, verifyDeviceId, true, bindType);
                } else {
                    ToastUtils.showShort(getString(R.string.app_connect_device_fail));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
                dismissWaitDialog();
            }
        });
    }

    /**
     * load gateway urls
     */
    private void loadGatewayUrls() {
        // Fetches config for the one new device. For each returned entry it reads the camera that
        // loadDeviceList put in the cache and queries status through that entry's gateway URL;
        // entries with no cached camera or an empty URL are skipped.
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        deviceApi.fetchDeviceConfigs(deviceIds, new ApiCallback<List<DeviceUrlBean.UrlInfo>>() {
            @Override
            public void onSuccess(List<DeviceUrlBean.UrlInfo> response) {
                if (null != response && response.size() > 0) {
                    for (DeviceUrlBean.UrlInfo info : response) {
                        // camera is overwritten per entry, so with several entries it ends as the
                        // last one looked up.
                        camera = MainApplication.getInstance().getDeviceCache().get(info.deviceId);
                        if (null != camera && !TextUtils.isEmpty(info.gatewayUrl)) {
                            queryDeviceStatus(info.gatewayUrl);
                        }
                    }
                }
            }

            // On failure the add is still reported through the event and the user is sent home.
            @Override
            public void onFail(int errCode, String errMsg) {
                progressDialogManager.dismissDialog(loadingTag, 0);
                ToastUtils.showLong(errMsg);
                if (isBind) {
                    EventBus.getDefault().post(new ChildDeviceEvent(deviceId));
                } else {
                    EventBus.getDefault().post(new DeviceEvent(deviceId));
                }
                startActivity(new Intent(AddSuccessfullyActivity.this, HomeActivity.class));
            }
        });
    }

    /**
     * load device list and look up the newly added device
     */
    private void loadDeviceList() {
        // The loading dialog shown here stays up across the later asynchronous steps until one of
        // their branches dismisses it.
        progressDialogManager.showDialog(loadingTag, this);
        // Body is {"meta":{"locale":...,"localtz":...},"data":{}}; a JSONException is only
        // printed, so the request is still sent with what was put before it.
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject meta = new JSONObject();
        try {
            meta.put("locale", MainApplication.getInstance().getLocalInfo().getAppLang());
            meta.put("localtz", MainApplication.getInstance().getLocalInfo().timeZone);
            json.put("meta", meta);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tagging with the activity groups this request under this screen in the HTTP client.
        RepoHttp.<ResponseBean<DeviceListBean>>post(ApiHosts.deviceListUrl())
                .tag(this)
                .upJson(json.toString())
                .execute(new JsonCallback<ResponseBean<DeviceListBean>>() {
                    @Override
                    public void onError(HttpResponse<ResponseBean<DeviceListBean>> response) {
                        super.onError(response);
                        progressDialogManager.dismissDialog(loadingTag, 0);
                        Snackbar.make(getContentView(), R.string.app_connect_device_fail, Snackbar.LENGTH_SHORT).show();
                        if (isBind) {
                            EventBus.getDefault().post(new ChildDeviceEvent(deviceId));
                        } else {
                            EventBus.getDefault().post(new DeviceEvent(deviceId));
                        }
                        startActivity(new Intent(AddSuccessfullyActivity.this, HomeActivity.class));
                    }

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<DeviceListBean>> response) {
                        ResponseBean<DeviceListBean> body = response.body();
                        // Looks for deviceId in conDevices and then in devGenerals; a match in
                        // both builds a Camera from the pair, caches it, and continues by type,
                        // since the URL steps read the device from this cache.
                        if (body.isSuccess()) {
                            DeviceListBean result = body.result;
                            List<ConDeviceBean> conDevices = result.conDevices;
                            if (null != conDevices) {
                                boolean add = false;
                                for (ConDeviceBean conBean : conDevices) {
                                    if (TextUtils.equals(deviceId, conBean.deviceId)) {
                                        for (DeviceGeneralsBean gBean : result.devGenerals) {
                                            if (TextUtils.equals(deviceId, gBean.deviceId)) {
                                                MainApplication.getInstance().getDeviceCache().add(new Camera(conBean, gBean));
                                                if (type == 14) {// 添加网关
                                                    loadGatewayUrls();
                                                } else {//添加其他
                                                    loadDeviceUrls();
                                                }
                                                add = true;
                                            }
                                        }
                                    }
                                }
                                // The new device is missing from the list: the dialog closes, the
                                // event is posted and home opens without naming the device.
                                if (!add) {
                                    progressDialogManager.dismissDialog(loadingTag, 0);
                                    if (isBind) {
                                        EventBus.getDefault().post(new ChildDeviceEvent(deviceId));
                                    } else {
                                        EventBus.getDefault().post(new DeviceEvent(deviceId));
                                    }
                                    startActivity(new Intent(AddSuccessfullyActivity.this, HomeActivity.class));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * load the master device's urls for the added camera
     */
    private void loadDeviceUrls() {
        // Takes the new device from the cache, then requests config for the master device, not the
        // new one; the body is {"devices":[{"deviceId":master,"deviceType":...}]}, with deviceType
        // only when master is cached, passed through DeviceModelChecker.buildBody.
        camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        JSONObject json = new JSONObject();
        try {
            JSONArray devices = new JSONArray();
            JSONObject device = new JSONObject();
            device.put("deviceId", master);
            Camera deviceCamera = MainApplication.getInstance().getDeviceCache().get(master);
            if (null != deviceCamera) {
                device.put("deviceType", deviceCamera.deviceType);
            }
            devices.put(device);
            json.put("devices", devices);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.<ResponseBean<DeviceUrlBean>>post(ApiEndpoints.INSTANCE.getDevConfigUrl())
                .tag(this)
                .upJson(DeviceModelChecker.buildBody(json, null))
                .execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
                    @Override
                    public void onError(HttpResponse<ResponseBean<DeviceUrlBean>> response) {
                        super.onError(response);
                        progressDialogManager.dismissDialog(loadingTag, 0);
                        if (isBind) {
                            EventBus.getDefault().post(new ChildDeviceEvent(deviceId));
                        } else {
                            EventBus.getDefault().post(new DeviceEvent(deviceId));
                        }
                        startActivity(new Intent(AddSuccessfullyActivity.this, HomeActivity.class));
                    }

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<DeviceUrlBean>> response) {
                        ResponseBean<DeviceUrlBean> body = response.body();
                        if (body.isSuccess()) {
                            DeviceUrlBean deviceUrlBean = body.result;
                            List<DeviceUrlBean.UrlInfo> devices = deviceUrlBean.devices;
                            if (null == devices || devices.size() == 0) {
                                return;
                            }
                            for (DeviceUrlBean.UrlInfo info : deviceUrlBean.devices) {
                                // Uses the master's entry and copies six URLs from its
                                // subDevConfigs into the new device's camera. It then stores the
                                // camera's URL table in the cache and queries status through the
                                // gateway URL just set.
                                if (TextUtils.equals(info.deviceId, master)) {
                                    Map<String, String> subDevConfigs = info.subDevConfigs;
                                    if (null != subDevConfigs) {
                                        camera.setGatewayUrl(subDevConfigs.get("6.appGatewayUrl"));
                                        camera.setDevGatewayUrl(subDevConfigs.get("6.devGatewayUrl"));
                                        camera.setCloudStorUrl(subDevConfigs.get("6.appCloudStorUrl"));
                                        camera.setEmcUrl(subDevConfigs.get("6.appEmcUrl"));
                                        camera.setDevCloudStorUrl(subDevConfigs.get("6.devCloudStorUrl"));
                                        camera.setDevEmcUrl(subDevConfigs.get("6.devEmcUrl"));
                                        MainApplication.getInstance().getDeviceCache().setDeviceUrlTable(camera);
                                        queryDeviceStatus(camera.getGatewayUrl());
                                    }
                                    // only the first entry of the master device is used
                                    break;
                                }
                            }
                        }
                    }
                });
    }
}
