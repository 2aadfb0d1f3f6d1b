/*
 * Shows a countdown while a camera that has just been given Wi-Fi details comes online, polling
 * the server until it can move to a success, failure or already-bound screen. Three polling chains
 * share one main-thread handler, keyed by message code: 100 checks bind status with the token, 200
 * resolves the device's gateway URL and then asks that gateway for online status, and 300 checks
 * the Wi-Fi send result for the SSID. Each step reschedules itself until it reaches a verdict, and
 * a bind status of 0 hands over from chain 100 to chain 200. A step that fires while another
 * screen is in front is held in pendingMessage and run on resume. When the countdown ends, the
 * timer picks the outcome from the token, wifiReady, bindMode and deviceId.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import unnamed.ApiEndpoints;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceAlreadyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceOnlineFailActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceOnlineSuccessActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddSuccessfullyActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import unnamed.ApiCallback;
import net.jalvinex.network2.model.bean.BindStatusBean;
import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.network2.model.bean.WifiResultBean;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import unnamed.HttpResponse;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp.PostRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceWifiWaitingActivity extends BaseTittleActivity {

    /**
     * Started in initData and cancelled in onDestroy; its onFinish decides the outcome whenever no
     * poll has ended the screen first.
     */
    private WaitingCountDownTimer countDownTimer;

    /**
     * Read from the "isBind" extra. With a token it selects chain 100 over chain 200, and together
     * with wifiReady it lets a timeout count as success.
     */
    private boolean bindMode;
    private String ssid;
    private String deviceId;
    private String token;
    /**
     * Stays empty until fetchGatewayUrl stores one. While it is empty, each 200 message fetches it
     * again instead of asking for online status.
     */
    private String gatewayUrl;
    private TextView countdownText;
    /**
     * Set to true whenever a 200 message is handled. In bind mode that only happens after bind
     * status returned 0.
     */
    private boolean wifiReady = false;
    /**
     * Defaults to 6 when the extra is missing. It selects the device picture and is passed on to
     * the result screens.
     */
    private int addType;
    private ImageView deviceImage;
    /**
     * Filled only from a bind status of 0. On the non-bind token path it stays null and is sent as
     * null in the online request.
     */
    private String deviceType;
    /**
     * Code of a handler step held while another screen was in front; 0 means none is held.
     */
    private int pendingMessage;

    /**
     * Token-based launch: the screen polls bind status (isBind true) or online status (false). No
     * ssid is set, so the timer gets 121 seconds.
     */
    public static void launchWithToken(Context context, String deviceId, String token, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceWifiWaitingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("token", token);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * An SSID-based launch carries no token, so the screen polls the Wi-Fi send result (message
     * 300) under a 61-second timer.
     */
    public static void launchWithSsid(Context context, String deviceId, String ssid, int type, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceWifiWaitingActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        intent.putExtra("ssid", ssid);
        context.startActivity(intent);
    }

    /**
     * With swipe-back disabled and the back key ignored, the screen is left only through the
     * fl_btn_back view or a result screen.
     */
    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // 等待过程中屏蔽返回键
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_waitting;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected void initView() {
        getToolbar().setTittle(getResources().getString(R.string.setting_add_device));
        countdownText = findViewById(R.id.counting_text);
        deviceImage = findViewById(R.id.iv_device);
    }

    @Override
    protected void initData() {
        // Without an intent every extra stays null or false and addType stays 0. The screen then
        // takes the 300 path with a null device id and shows no picture.
        if (getIntent() != null) {
            bindMode = getIntent().getBooleanExtra("isBind", false);
            deviceId = getIntent().getStringExtra("deviceId");
            token = getIntent().getStringExtra("token");
            ssid = getIntent().getStringExtra("ssid");
            addType = getIntent().getIntExtra("type", 6);
        }
        // An SSID launch waits 61 s and a token launch 121 s. The first tick arrives just under
        // the full time, so after truncation to whole seconds it shows 60 or 120.
        if (!TextUtils.isEmpty(ssid)) {
            countDownTimer = new WaitingCountDownTimer(61 * 1000, 1000);
        } else {
            countDownTimer = new WaitingCountDownTimer(121 * 1000, 1000);
        }
        countDownTimer.start();
        // Type codes not listed here leave the image view as the layout provides it.
        if (addType == 6) {
            ImageLoader.getInstance().load(this, R.drawable.ic_pair_model_k3, deviceImage);
        } else if (addType == 8) {
            ImageLoader.getInstance().load(this, R.drawable.ic_pair_model_q3s, deviceImage);
        } else if (addType == 9) {
            ImageLoader.getInstance().load(this, R.drawable.ic_pair_model_q5, deviceImage);
        } else if (addType == 7) {
            ImageLoader.getInstance().load(this, R.drawable.ic_pair_model_k5, deviceImage);
        } else if (addType == 11) {
            ImageLoader.getInstance().load(this, R.drawable.ic_pair_model_w4, deviceImage);
        } else if (addType == 12) {
            ImageLoader.getInstance().load(this, R.drawable.ic_pair_model_w5, deviceImage);
        } else if (addType == 10) {
            ImageLoader.getInstance().load(this, R.drawable.ic_pair_model_q6, deviceImage);
        } else if (addType == 13) {
            ImageLoader.getInstance().load(this, R.drawable.ic_pair_model_w9, deviceImage);
        } else if (addType == 18) {
            ImageLoader.getInstance().load(this, R.drawable.ic_pair_model_w6, deviceImage);
        } else if (addType == 14) {
            ImageLoader.getInstance().load(this, R.drawable.ic_pair_model_g2, deviceImage);
        } else if (addType == 17) {
            ImageLoader.getInstance().load(this, R.drawable.ic_pair_model_b6, deviceImage);
        }
        // Picks the first poll: with a token, bind (100) or online (200); without one, Wi-Fi
        // result (300). The message is sent with no delay but still goes through the handler's
        // foreground check.
        if (token != null) {
            if (bindMode) {
                handler.sendEmptyMessage(100);
            } else {
                handler.sendEmptyMessage(200);
            }
        } else {
            handler.sendEmptyMessage(300);
        }
    }

    @Override
    public void onClickView(View v) {
        // Finishing here still reaches onDestroy, which stops the timer and the queued polls.
        if (v.getId() == R.id.fl_btn_back) {
            finish();
        }
    }

    /**
     * Counts down in one-second ticks, showing the seconds left. On finish it opens a result
     * screen if no poll has done so first.
     */
    class WaitingCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval between {@link #onTick(long)} callbacks.
         */
        public WaitingCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Without a token this is the Wi-Fi result path, so a timeout means no success result
            // was reported.
            if (token == null) {
                AddDeviceOnlineFailActivity.start(AddDeviceWifiWaitingActivity.this);
                finish();
            } else {
                // A timeout counts as success only in bind mode, once bind status has returned 0
                // (which leads to wifiReady) and a device id is known. Seeing online status "2" is
                // not required here.
                if (wifiReady && bindMode) {
                    if (!TextUtils.isEmpty(deviceId)) {
                        AddSuccessfullyActivity.start(AddDeviceWifiWaitingActivity.this, null, deviceId, bindMode, addType);
                        finish();
                    } else {
                        Intent intent = new Intent(AddDeviceWifiWaitingActivity.this, AddDeviceFailActivity.class);
                        intent.putExtra("isBind", bindMode);
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("type", addType);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Non-bind token launches always land here on timeout, since on that path
                    // success comes only from checkDeviceOnline.
                    Intent intent = new Intent(AddDeviceWifiWaitingActivity.this, AddDeviceFailActivity.class);
                    intent.putExtra("isBind", bindMode);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("type", addType);
                    startActivity(intent);
                    finish();
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: for example, 59400 ms left shows 59.
            countdownText.setText(String.format(getResources().getString(R.string.countdown_hint), millisUntilFinished / 1000));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onFinish from opening a result screen after this one is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            // Drops queued bind and online polls so they do not run after destruction.
            handler.removeMessages(100);
            handler.removeMessages(200);
        }
    }

    /**
     * Step of chain 200: the first passes resolve the gateway URL, and later 200 messages ask that
     * gateway for online status.
     */
    private void pollDeviceStatus() {
        if (TextUtils.isEmpty(gatewayUrl)) {
            fetchGatewayUrl();
        } else {
            checkDeviceOnline();
        }
    }

    private void checkDeviceOnline() {
        // pollDeviceStatus calls this only with a URL; if it is reached without one, it just
        // reschedules a 200 in 3 s.
        if (TextUtils.isEmpty(gatewayUrl)) {
            handler.removeMessages(200);
            handler.sendEmptyMessageDelayed(200, 3000);
            return;
        }
        // The body is {"devices":[{did, scopes:[], isShare:false, deviceType}]}. A JSONException
        // is only printed, leaving the body partly filled.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject deviceJson = new JSONObject();
            deviceJson.put("did", deviceId);
            deviceJson.put("scopes", new JSONArray());
            deviceJson.put("isShare", false);
            deviceJson.put("deviceType", deviceType);
            jsonArray.put(deviceJson);
            jsonObject.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest request = RepoHttp.<ResponseBean<DevicesInfosBean>>post(gatewayUrl + DeviceModelChecker.ONLINE_STATUS_PATH).tag(this);
        String body = DeviceModelChecker.buildBody(jsonObject, null);
        request.upJson(body).execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
            @Override
            public void onError(HttpResponse<ResponseBean<DevicesInfosBean>> response) {
                super.onError(response);
                // Removing before sending keeps at most one 200 queued, so overlapping callbacks
                // do not multiply the poll. The toast joins 6 to the HTTP code, so 500 shows
                // "(6500)".
                handler.removeMessages(200);
                handler.sendEmptyMessageDelayed(200, 3000);
                ToastUtils.showError(response.getException().getMessage() + "(6" + response.code() + ")");
            }

            @Override
            public void onSuccess(HttpResponse<ResponseBean<DevicesInfosBean>> response) {
                ResponseBean<DevicesInfosBean> data = response.body();
                if (data.isSuccess()) {
                    DevicesInfosBean result = data.result;
                    // Only the first info entry is examined. A missing list or base counts as not
                    // yet online.
                    if (result.infos != null && result.infos.size() > 0 && result.infos.get(0).info.base != null) {
                        // Status "2" stops polling and goes to showResult; any other value retries
                        // in 3 s.
                        if (TextUtils.equals(result.infos.get(0).info.base.onlineStatus, "2")) {
                            handler.removeMessages(200);
                            showResult();
                        } else {
                            handler.removeMessages(200);
                            handler.sendEmptyMessageDelayed(200, 3000);
                        }
                    } else {
                        handler.removeMessages(200);
                        handler.sendEmptyMessageDelayed(200, 3000);
                    }
                } else {
                    // A server-side failure also retries, and shows the server message with its
                    // code prefixed by 6.
                    handler.removeMessages(200);
                    handler.sendEmptyMessageDelayed(200, 3000);
                    ToastUtils.showError(data.message + "(6" + data.code + ")");
                }
            }
        });
    }

    /**
     * Runs on the main looper, so poll callbacks and UI changes share one thread; the message code
     * selects the chain step.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Every poll step runs only while this screen is the application's current
                    // activity; otherwise the message is held and its step runs on resume.
                    if (MainApplication.getInstance().getLatestActivity() == AddDeviceWifiWaitingActivity.this)
                        checkBindStatus();
                    else
                        pendingMessage = 100;
                    break;
                case 200:
                    if (MainApplication.getInstance().getLatestActivity() == AddDeviceWifiWaitingActivity.this) {
                        wifiReady = true;
                        pollDeviceStatus();
                    } else {
                        pendingMessage = 200;
                    }
                    break;
                case 400:
                    MainApplication.getInstance().getLatestActivity();
                    break;
                case 300:
                    if (MainApplication.getInstance().getLatestActivity() == AddDeviceWifiWaitingActivity.this)
                        checkWifiResult();
                    else
                        pendingMessage = 300;
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The screen that covered this one may not be destroyed yet, so the held step runs here
        // directly rather than through the handler's current-activity check.
        int pending = pendingMessage;
        // The held code is cleared before the step runs, so a step held again later is kept and
        // not run twice.
        pendingMessage = 0;
        if (pending == 100) {
            checkBindStatus();
        } else if (pending == 200) {
            wifiReady = true;
            pollDeviceStatus();
        } else if (pending == 300) {
            checkWifiResult();
        }
    }

    /**
     * Polls bind status for the token given at launch.
     */
    private void checkBindStatus() {
        DeviceApiUnit deviceApi = new DeviceApiUnit(this);
        deviceApi.getBindStatus(token, new ApiCallback<BindStatusBean>() {
            @Override
            public void onSuccess(BindStatusBean data) {
                if (data != null) {
                    // Code 1, and any code not listed, keeps polling every 3 s. Code 7 opens the
                    // already-bound screen with data.oriAccount.
                    if (data.retCode == 1) {
                        handler.removeMessages(100);
                        handler.sendEmptyMessageDelayed(100, 3000);
                    } else if (data.retCode == 7) {
                        AddDeviceAlreadyActivity.start(AddDeviceWifiWaitingActivity.this, data.oriAccount, addType);
                        finish();
                    } else if (data.retCode == 0) {
                        // The id and type are stored for the online request; bind polling then
                        // stops and chain 200 starts at once.
                        deviceId = data.deviceId;
                        deviceType = data.deviceType;
                        handler.removeMessages(100);
                        handler.sendEmptyMessage(200);
                    } else {
                        handler.removeMessages(100);
                        handler.sendEmptyMessageDelayed(100, 3000);
                    }
                } else {
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 3000);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Failed requests retry without limit, so only the timer or a verdict ends this
                // chain.
                handler.removeMessages(100);
                handler.sendEmptyMessageDelayed(100, 3000);
            }
        });
    }

    /**
     * Asks whether the device has reported a Wi-Fi result for this SSID.
     */
    private void checkWifiResult() {
        DeviceApiUnit deviceApi = new DeviceApiUnit(this);
        deviceApi.getWlanOnlineResult(deviceId, ssid, new ApiCallback<WifiResultBean>() {
            @Override
            public void onSuccess(WifiResultBean data) {
                if (data != null) {
                    // An empty notifyTs or "0" means no report yet, so it checks again in 5 s.
                    if (TextUtils.isEmpty(data.notifyTs) || data.notifyTs.equals("0")) {
                        handler.sendEmptyMessageDelayed(300, 5 * 1000);
                    } else {
                        String result = data.result;
                        // "1" is success. "2", "3" and any other value each show their own toast
                        // before the failure screen.
                        if (TextUtils.equals(result, "1")) {
                            AddDeviceOnlineSuccessActivity.start(AddDeviceWifiWaitingActivity.this, addType);
                            finish();
                        } else {
                            if (TextUtils.equals(result, "2")) {
                                ToastUtils.show(getString(R.string.wifi_send_result_2));
                            } else if (TextUtils.equals(result, "3")) {
                                ToastUtils.show(getString(R.string.wifi_send_result_3));
                            } else {
                                ToastUtils.show(getString(R.string.wifi_send_result_4));
                            }
                            handler.removeMessages(300);
                            AddDeviceOnlineFailActivity.start(AddDeviceWifiWaitingActivity.this);
                            finish();
                        }
                    }
                } else {
                    handler.sendEmptyMessageDelayed(300, 5 * 1000);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(getString(R.string.wifi_send_result_4));
                AddDeviceOnlineFailActivity.start(AddDeviceWifiWaitingActivity.this);
                finish();
            }
        });
    }

    private void showResult() {
        // Reached when the gateway reports status "2". An empty device id still goes to the
        // failure screen, with the same extras as the timeout path.
        if (!TextUtils.isEmpty(deviceId)) {
            AddSuccessfullyActivity.start(this, null, deviceId, bindMode, addType);
            finish();
        } else {
            Intent intent = new Intent(this, AddDeviceFailActivity.class);
            intent.putExtra("isBind", bindMode);
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("type", addType);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取设备的gatewayUrl
     */
    private void fetchGatewayUrl() {
        // The body is {"devices":[{"deviceId": id}]}; this request uses the key "deviceId", where
        // the online request uses "did".
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject deviceJson = new JSONObject();
            deviceJson.put("deviceId", deviceId);
            jsonArray.put(deviceJson);
            jsonObject.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted to the device config URL that ApiEndpoints supplies.
        PostRequest request = RepoHttp.<ResponseBean<DeviceUrlBean>>post(ApiEndpoints.INSTANCE.getDevConfigUrl()).tag(this);
        String body = DeviceModelChecker.buildBody(jsonObject, null);
        request.upJson(body).execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
            @Override
            public void onError(HttpResponse<ResponseBean<DeviceUrlBean>> response) {
                super.onError(response);
                handler.removeMessages(200);
                handler.sendEmptyMessageDelayed(200, 3000);
                // The toast joins 5 to the HTTP code, so 404 shows "(5404)"; the chain retries in
                // 3 s.
                ToastUtils.showError(response.getException().getMessage() + "(5" + response.code() + ")");
            }

            @Override
            public void onSuccess(HttpResponse<ResponseBean<DeviceUrlBean>> response) {
                ResponseBean<DeviceUrlBean> data = response.body();
                if (data.isSuccess()) {
                    DeviceUrlBean result = data.result;
                    List<DeviceUrlBean.UrlInfo> devices = result.devices;
                    // Each entry overwrites gatewayUrl, so with several entries the last one's URL
                    // is kept; an empty or missing list leaves it unchanged.
                    if (devices != null && devices.size() != 0) {
                        for (DeviceUrlBean.UrlInfo urlInfo : result.devices) {
                            gatewayUrl = urlInfo.gatewayUrl;
                        }
                    }
                }
                // Reached on success and on a server-side failure alike. The 200 chain returns in
                // 3 s, either with a URL for the online check or to fetch again.
                handler.removeMessages(200);
                handler.sendEmptyMessageDelayed(200, 3000);
            }
        });
    }
}
