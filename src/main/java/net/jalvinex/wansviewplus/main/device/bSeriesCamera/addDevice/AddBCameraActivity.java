/*
 * Guides the user through adding a B-series camera, in two modes picked by the "isGateway" extra.
 * In gateway mode it starts a 60-second countdown and a message loop on the main-thread handler.
 * Message 300 refetches the device list until a device activated in the last 10 s turns up. That
 * device leads to a request for the master's gateway URL, and message 400 then polls that gateway
 * until the device reports online. The success page opens when the device is online, and the fail
 * page opens when the countdown ends first. In the other mode the next button asks for camera
 * permission and opens the QR scanner.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import unnamed.ApiHosts;
import unnamed.ApiEndpoints;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.common.event.BindStatusEvent;
import unnamed.ImageLoader;
import unnamed.SpanUtils;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceFailActivity;
import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.network2.model.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import unnamed.HttpResponse;
import unnamed.DebugLog;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.main.device.addDevice.AddBWaitConnectionActivity;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBCameraActivity extends BaseTittleActivity {


    /**
     * Runs only in gateway mode, from showGatewayGuide; onFinish opens the fail page, so every
     * path that leaves this screen cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Chooses the mode for the whole screen: it picks the guide shown in initView and, through the
     * tag on mNext, what the next button does.
     */
    private boolean isGateway = false;
    @BindView(R.id.next)
    Button mNext;
    @BindView(R.id.context)
    TextView mContext;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.not_flashing)
    TextView mNotFlashing;

    /**
     * The newly activated device, filled in by checkDeviceCache; it stays null until the list poll
     * finds a match, so an early timeout sends null to the fail page.
     */
    private String deviceId;
    /**
     * The existing device the new camera joins, taken from the "master" extra; the gateway lookup
     * and the slave list both read it.
     */
    private String masterId;
    private int cameraType; //摄像机类型

    List<String> slaveIds;
    /**
     * Type of the new device, copied from the device cache in fetchGatewayUrl; 0 means not yet
     * known, and pollDeviceOnline replaces it with 3 before sending.
     */
    private int deviceType = 0;

    /**
     * Both message codes run only while this activity is the latest one. A message that arrives
     * while another screen is on top is dropped without being rescheduled, so that chain of
     * retries stops there.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 300:
                    if (MainApplication.getInstance().getLatestActivity() == AddBCameraActivity.this) {
                        fetchDeviceList();
                    }
                    break;
                case 400:
                    if (MainApplication.getInstance().getLatestActivity() == AddBCameraActivity.this) {
                        pollDeviceOnline();
                    }
            }
        }
    };
    @BindView(R.id.time_note)
    TextView mTimeNote;
    /**
     * Seconds left on the countdown, updated each tick and handed to the wait screen when the user
     * continues.
     */
    private int countdownSeconds;
    /**
     * Base URL for the online-status poll, set from the master's subDevConfigs; while it is empty,
     * pollDeviceOnline only reschedules itself.
     */
    private String appGatewayUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.k_wifi_add_gateway_search_layout;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setTittle(R.string.k_add_device_title);
        getToolbar().setLeftImg(R.drawable.navbar_back);
        if (getIntent() != null) {
            // With no intent, the defaults above stay in place: non-gateway mode, a null master
            // and type 0.
            isGateway = getIntent().getBooleanExtra("isGateway", false);
            masterId = getIntent().getStringExtra("master");
            // A missing "type" extra counts as type 22.
            cameraType = getIntent().getIntExtra("type", 22);
        }
        if (isGateway) {
            showGatewayGuide();
            mNotFlashing.setText(R.string.gateway_not_flashing);
        } else {
            // Only types 16, 15 and 22 get an image here; any other type keeps whatever image the
            // layout sets.
            if (cameraType == 16) {
                mImage.setImageResource(R.drawable.add_kms03);
            } else if (cameraType == 15) {
                mImage.setImageResource(R.drawable.add_kmd04);
            } else if (cameraType == 22) {
                mImage.setImageResource(R.drawable.add_kml10);
            }
            // The tag is how onViewClicked tells the two modes apart; showGatewayGuide sets
            // "B_pair" instead.
            mNext.setTag("No_pair");
            mNotFlashing.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.next, R.id.not_flashing})
    public void onViewClicked(View view) {
        if (view == mNext) {
            // The tag is always set in initView, so getTag() is non-null once the view is set up.
            if (mNext.getTag().equals("B_pair")) {
                if (handler != null) {
                    // Pending polls are removed so that this screen stops querying once the wait
                    // screen takes over.
                    handler.removeMessages(300);
                    handler.removeMessages(400);
                }
                AddBWaitConnectionActivity.start(this, masterId, deviceId, countdownSeconds, cameraType, true);
            } else {
                requestCameraPermission();
                // Posted whatever the permission outcome, because it sits outside the permission
                // callback.
                EventBus.getDefault().post(new BindStatusEvent(true, cameraType));
            }
            // 关闭倒计时
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        if (view == mNotFlashing) {
            AddDeviceNotFlashActivity.start(AddBCameraActivity.this, cameraType);
        }
    }

    /***
     * 拉取设备列表,检测是否有新激活的设备
     */
    private void fetchDeviceList() {
        // The request carries only a meta block: language, time zone and the current account's
        // access token.
        LocalInfo info = ((MainApplication) getApplicationContext()).getLocalInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject meta = new JSONObject();
            meta.put("locale", info.getAppLang());
            meta.put("localtz", info.timeZone);
            meta.put("accessToken", AccountManager.INSTANCE.getCurrentAccountAccessToken());
            jsonObject.put("meta", meta);
            jsonObject.put("data", null);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return;
        }
        String url = ApiHosts.deviceListUrl();
        RepoHttp.<ResponseBean<DeviceListBean>>post(url)
                .tag(this)
                .upJson(jsonObject.toString().replace("\\", ""))
                .execute(new JsonCallback<ResponseBean<DeviceListBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<DeviceListBean>> response) {
                        // Results that arrive after another activity has come to the front are
                        // ignored, and that also ends the retry chain.
                        if (MainApplication.getInstance().getLatestActivity() == AddBCameraActivity.this) {
                            ResponseBean<DeviceListBean> responseBean = response.body();
                            if (responseBean.isSuccess()) {
                                DeviceListBean deviceListBean = responseBean.result;
                                // The shared device cache is refreshed before the match is
                                // checked, because fetchGatewayUrl reads the new device from that
                                // cache.
                                MainApplication.getInstance().getDeviceCache().upDate(deviceListBean.conDevices, deviceListBean.devGenerals);
                                List<DeviceGeneralsBean> devGenerals = deviceListBean.devGenerals;
                                checkDeviceCache(devGenerals);
                            } else {
                                // A failed response or a transport error both retry the list after
                                // 3 s.
                                handler.sendEmptyMessageDelayed(300, 3000);
                            }
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<DeviceListBean>> response) {
                        super.onError(response);
                        handler.sendEmptyMessageDelayed(300, 3000);
                    }
                });
    }

    /**
     * Finds the first device activated less than 10 s ago and treats it as the camera being added.
     * Finding none schedules the next list fetch.
     */
    private void checkDeviceCache(List<DeviceGeneralsBean> devices) {
        long currentTime = System.currentTimeMillis();
        for (DeviceGeneralsBean device : devices) {
            DebugLog.log("checkDeviceCash  =====:=---currentTime:" + currentTime + "  activeTime:" + device.activeTime + " --" + (currentTime - device.activeTime));
            // Example: with currentTime 1,000,000 and activeTime 995,000 the gap is 5,000 ms, so
            // the device matches; an activeTime of 985,000 gives 15,000 ms and is skipped.
            if (currentTime - device.activeTime < 10 * 1000) {
                // Any queued list fetch is cleared so that only the gateway-URL step continues
                // from here.
                handler.removeMessages(300);
                deviceId = device.deviceId;
                fetchGatewayUrl();
                return;
            }
        }
        handler.sendEmptyMessageDelayed(300, 3000);
        DebugLog.log("checkDeviceCash  =====:=---deviceID:" + deviceId);

    }

    private void showFailPage() {
        // isBind is true here, while the countdown's timeout sends false; the fail page receives
        // both along with the type and deviceId.
        Intent failIntent = new Intent(this, AddDeviceFailActivity.class);
        failIntent.putExtra("isBind", true);
        failIntent.putExtra("type", cameraType);
        failIntent.putExtra("deviceId", deviceId);
        startActivity(failIntent);
        finish();
    }

    /**
     * Called once the polled device reports online. An empty deviceId still counts as failure.
     */
    private void onBindSuccess() {
        if (!TextUtils.isEmpty(deviceId)) {
            AddSuccessfullyActivity.start(this, masterId, deviceId, true, cameraType);
            finish();
        } else {
            showFailPage();
        }
        // Cancelling here stops a later onFinish from opening the fail page after this screen has
        // already moved on.
        countDownTimer.cancel();
    }

    /***
     * 拉取主设备的网关地址
     */
    private void fetchGatewayUrl() {
        // The new device is looked up in the cache filled by fetchDeviceList just before this
        // call.
        Camera camera = MainApplication.getInstance().getDeviceCache().get(deviceId);
        deviceType = camera.deviceType;
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            JSONObject deviceObject = new JSONObject();
            // The request asks about the master, not the new device, because the gateway URL comes
            // from the master's sub-device configs.
            deviceObject.put("deviceId", masterId);
            Camera masterCamera = MainApplication.getInstance().getDeviceCache().get(masterId);
            // The master's type is sent only when it is cached; otherwise the entry carries only
            // its id.
            if (masterCamera != null) {
                deviceObject.put("deviceType", masterCamera.deviceType);
            }
            array.put(deviceObject);
            jsonObject.put("devices", array);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String url = ApiEndpoints.INSTANCE.getDevConfigUrl();
        RepoHttp.<ResponseBean<DeviceUrlBean>>post(url)
                .upJson(DeviceModelChecker.buildBody(jsonObject, null))
                .tag(this)
                .execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
                    @Override
                    public void onError(HttpResponse<ResponseBean<DeviceUrlBean>> response) {
                        super.onError(response);
                        // Any error restarts the device-list step at once, with no delay.
                        handler.sendEmptyMessage(300);
                    }

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<DeviceUrlBean>> response) {
                        ResponseBean<DeviceUrlBean> responseBean = response.body();
                        if (responseBean.isSuccess()) {
                            DeviceUrlBean deviceUrlBean = responseBean.result;
                            List<DeviceUrlBean.UrlInfo> urlInfos = deviceUrlBean.devices;
                            // An empty result restarts from the device-list fetch.
                            if (urlInfos == null || urlInfos.size() == 0) {
                                handler.sendEmptyMessage(300);
                                return;
                            }
                            for (DeviceUrlBean.UrlInfo info : deviceUrlBean.devices) {
                                // Only the master's entry is used, and the first one that matches
                                // ends the loop.
                                if (TextUtils.equals(info.deviceId, masterId)) {
                                    Map<String, String> configs = info.subDevConfigs;
                                    if (configs != null) {
                                        // The config key depends on the type: 22, 15 and 16
                                        // read "6.appGatewayUrl" and 17 reads "3.appGatewayUrl".
                                        // For other types appGatewayUrl stays as it was, and the
                                        // 400 poll keeps retrying every 5 s.
                                        if (cameraType == 22 || cameraType == 15 || cameraType == 16) {
                                            appGatewayUrl = configs.get("6.appGatewayUrl");
                                        } else if (cameraType == 17) {
                                            appGatewayUrl = configs.get("3.appGatewayUrl");

                                        }
                                        handler.sendEmptyMessage(400);
                                    } else {
                                        handler.sendEmptyMessage(300);
                                    }
                                    return;
                                }
                            }
                        }
                        // This is reached when the response fails or the master is missing from
                        // the list, and it restarts the list step at once.
                        handler.sendEmptyMessage(300);
                    }
                });
    }


    /**
     * Sends one online-status query per 400 message. Each failure or non-online answer queues the
     * next one 5 s later, and removeMessages(400) first keeps at most one poll pending.
     */
    private void pollDeviceOnline() {
        if (TextUtils.isEmpty(appGatewayUrl)) {
            // The list fetch is cancelled so that the two loops do not run side by side while the
            // URL is missing.
            handler.removeMessages(300);
            handler.sendEmptyMessageDelayed(400, 5 * 1000);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray array = new JSONArray();
                JSONObject deviceObject = new JSONObject();
                deviceObject.put("did", deviceId);
                deviceObject.put("scopes", new JSONArray());
                deviceObject.put("isShare", false);
                // 未取到设备类型时默认为 3
                if (deviceType == 0) {
                    deviceType = 3;
                }
                deviceObject.put("deviceType", deviceType);
                array.put(deviceObject);
                jsonObject.put("devices", array);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // The poll goes to the master's own gateway, not to the fixed API host used for the
            // other two requests.
            String url = appGatewayUrl + DeviceModelChecker.ONLINE_STATUS_PATH;

            RepoHttp.<ResponseBean<DevicesInfosBean>>post(url)
                    .upJson(buildRequestBody(jsonObject, null).toString())
                    .tag(this)
                    .execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
                        @Override
                        public void onError(HttpResponse<ResponseBean<DevicesInfosBean>> response) {
                            super.onError(response);
                            handler.removeMessages(400);
                            handler.sendEmptyMessageDelayed(400, 5 * 1000);
                        }

                        @Override
                        public void onSuccess(HttpResponse<ResponseBean<DevicesInfosBean>> response) {
                            ResponseBean<DevicesInfosBean> responseBean = response.body();
                            if (responseBean.isSuccess()) {
                                DevicesInfosBean infosBean = responseBean.result;
                                if (infosBean != null && infosBean.infos != null && infosBean.infos.size() > 0) {
                                    List<DevicesInfosBean.DeviceInfoBean> infosBeanInfos = infosBean.infos;
                                    // Only the first entry is checked, and onlineStatus "2" is the
                                    // only value that counts as bound.
                                    if (infosBeanInfos.get(0).info.base != null && infosBeanInfos.get(0).info.base.onlineStatus.equals("2")) {
                                        handler.removeMessages(400);
                                        onBindSuccess();
                                    } else {
                                        handler.removeMessages(400);
                                        handler.sendEmptyMessageDelayed(400, 5 * 1000);
                                    }
                                } else {
                                    handler.removeMessages(400);
                                    handler.sendEmptyMessageDelayed(400, 5 * 1000);
                                }
                            } else {
                                handler.removeMessages(400);
                                handler.sendEmptyMessageDelayed(400, 5 * 1000);
                            }
                        }
                    });
        }
    }

    /**
     * The given deviceId becomes the master id on the new screen.
     */
    public static void start(Context context, String deviceId, boolean isGateway, int cameraType) {
        Intent intent = new Intent(context, AddBCameraActivity.class);
        intent.putExtra("isGateway", isGateway);
        intent.putExtra("master", deviceId);
        intent.putExtra("type", cameraType);
        context.startActivity(intent);
    }

    private void startCountdown() {
        // Runs for 60 s, ticking once per second.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 42,700 ms left shows 42.
                countdownSeconds = (int) (millisUntilFinished / 1000);
                mTimeNote.setText(String.format(getResources().getString(R.string.time_count_down_note), String.valueOf(countdownSeconds)));
            }

            @Override
            public void onFinish() {
                if (handler != null) {
                    // Pending polls are cleared before the fail page opens, so that none of them
                    // runs against a finishing screen.
                    handler.removeMessages(400);
                    handler.removeMessages(300);
                }
                Intent failIntent = new Intent(AddBCameraActivity.this, AddDeviceFailActivity.class);
                // isBind false marks a timeout; showFailPage sends true.
                failIntent.putExtra("isBind", false);
                failIntent.putExtra("type", cameraType);
                failIntent.putExtra("deviceId", deviceId);
                startActivity(failIntent);
                finish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Copies the master's slave ids from the cache, then starts the polling chain with a list
     * fetch 3 s later.
     */
    private void loadSlaveIds() {
        slaveIds = new ArrayList<>();
        Camera camera = MainApplication.getInstance().getDeviceCache().get(masterId);
        List<String> slaves = camera.slaves;
        slaveIds.addAll(slaves);
        DebugLog.log("----saveDeviceIds---gateway: -" + deviceId + "  ---slaves:" + slaveIds.size());
        handler.sendEmptyMessageDelayed(300, 3000);
    }

    /**
     * Sets up the gateway guide, then starts the countdown and, through loadSlaveIds, the polling
     * chain. Both begin as soon as the screen opens, not when the button is pressed.
     */
    private void showGatewayGuide() {
        String cameraName = "";

        // Types 15 and 16 share one name string and differ only in image; any other type leaves
        // the image unchanged and the name empty.
        if (cameraType == 15) {
            ImageLoader.getInstance().loadResource(this, R.drawable.image_mkgw02_house, mImage);
            cameraName = getString(R.string.k_camear_type_gateway16);
        } else if (cameraType == 16) {
            ImageLoader.getInstance().loadResource(this, R.drawable.image_mkgw02_camera, mImage);
            cameraName = getString(R.string.k_camear_type_gateway16);
        } else if (cameraType == 22) {
            ImageLoader.getInstance().loadResource(this, R.drawable.add_gateway_type4, mImage);
            cameraName = getString(R.string.nx2_dev);
        }
        mTitle.setText(String.format(getResources().getString(R.string.gateway_add_add), cameraName));
        mContext.setText(SpanUtils.highlight(getResources().getString(R.string.gateway_add_description1),
                getResources().getString(R.string.gateway_add_description2), ContextCompat.getColor(this, R.color.color_1269d5)));
        mNext.setText(R.string.new_readyconnect);
        mTimeNote.setText(String.format(getResources().getString(R.string.time_count_down_note), "60"));
        // Switches the next button to hand off to the wait screen instead of the QR scanner.
        mNext.setTag("B_pair");
        startCountdown();
        loadSlaveIds();
    }


    // 公共请求数据封装
    private JSONObject buildRequestBody(JSONObject data, String deviceId) {
        JSONObject rootmessage = new JSONObject();
        try {
            JSONObject meta = new JSONObject();
            meta.put("locale", MainApplication.getInstance().getLocalInfo().getAppLang());
            meta.put("localtz", MainApplication.getInstance().getLocalInfo().timeZone);
            if (!TextUtils.isEmpty(deviceId)) {
                meta.put("deviceId", deviceId);
            }
            rootmessage.put("meta", meta);
            rootmessage.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return rootmessage;
    }

    /**
     * 相机权限请求
     */
    private void requestCameraPermission() {
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // The scanner opens only when camera permission is granted.
                CaptureActivity.start(AddBCameraActivity.this, 14, true);
            }

            @Override
            public void onDenied(boolean isForbid) {
                Toast.makeText(AddBCameraActivity.this, R.string.permission_camera, Toast.LENGTH_SHORT).show();
                // isForbid leads the user to the app's system settings, where the permission can
                // be turned back on.
                if (isForbid) {
                    toAppDetailSetting();
                }
            }
        });
    }
}
