/*
 * Shows a waiting screen while a newly added camera comes online through its gateway, polling the
 * cloud until the camera reports online or a countdown runs out. Two handler messages drive the
 * loop. Message 300 reloads the account's device list and looks for a device that was active in
 * the last 10 s, and message 400 asks the gateway's status endpoint whether that device is online.
 * fetchDeviceUrls links the two by finding the gateway URL for masterId. An online status of "2"
 * opens the success screen, and the countdown ending opens the fail screen. A message that arrives
 * while another screen is on top is held in pendingMessage and replayed on resume.
 */
package net.jalvinex.wansviewplus.main.device.addDevice;

import unnamed.ApiHosts;
import unnamed.ApiEndpoints;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.addDevice.wifi.AddDeviceFailActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddSuccessfullyActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceModelChecker;
import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.network2.model.bean.device.DeviceGeneralsBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import unnamed.HttpResponse;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp.PostRequest;
import net.jalvinex.wansviewplus.support.customview.VerticalTextview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLog;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
public class AddBWaitConnectionActivity extends BaseTittleActivity {

    @BindView(R.id.vt_up_time)
    VerticalTextview mUpTime;
    @BindView(R.id.iv_wait)
    ImageView mWait;
    @BindView(R.id.tv_note_time)
    TextView mNoteTime;
    @BindView(R.id.tv_tip_one)
    TextView tv_tip_one;

    /**
     * Passed on unchanged to the success and fail screens.
     */
    private boolean isBind;
    /**
     * Device type code from the intent, 22 by default. It decides which subDevConfigs key supplies
     * gatewayUrl.
     */
    private int type;
    /**
     * Gateway id. Its entry is looked up in the URL response and in the device cache, and it is
     * passed to the success screen.
     */
    private String masterId;
    /**
     * May arrive empty. In that case checkDeviceCache sets it to the first recently active device.
     * goToSuccess needs it non-empty.
     */
    private String deviceId;
    private CountDownTimer countDownTimer;
    /**
     * Seconds left, 60 by default. Each countdown tick overwrites it.
     */
    private int timeLeft;
    /**
     * Read from the device cache in fetchDeviceUrls and sent with the status check, where 0 is
     * replaced by 4.
     */
    private int deviceType;

    /**
     * Base URL for the online-status request. While it is empty, checkOnlineStatus only
     * reschedules itself.
     */
    private String gatewayUrl;
    /**
     * Filled from the gateway's cached slave list in saveDeviceIds.
     */
    List<String> slaveIds;
    /**
     * 0 means nothing is held. Otherwise it holds 300 or 400, and a later held message replaces an
     * earlier one.
     */
    private int pendingMessage;

    /**
     * The four tip strings rotated by mUpTime.
     */
    private final ArrayList<String> tipTexts = new ArrayList<>();

    /**
     * Carries the gateway id, device id, seconds left, type code and bind flag to initData.
     */
    public static void start(Context pContext, String pGatewayId, String pDeviceId, int pTimeLeft, int type, boolean isBind) {
        Intent intent = new Intent(pContext, AddBWaitConnectionActivity.class);
        intent.putExtra("master", pGatewayId);
        intent.putExtra("deviceId", pDeviceId);
        intent.putExtra("timeLeft", pTimeLeft);
        intent.putExtra("type", type);
        intent.putExtra("isBind", isBind);
        pContext.startActivity(intent);
    }

    /**
     * No timeLeft extra is added, so initData falls back to 60 s. The token extra is not read by
     * initData.
     */
    public static void startByToken(Context pContext, String pGatewayId, String pDeviceToken, int type, boolean isBind) {
        Intent intent = new Intent(pContext, AddBWaitConnectionActivity.class);
        // The gateway id is stored under both the "master" and "deviceId" keys here.
        intent.putExtra("master", pGatewayId);
        intent.putExtra("deviceId", pGatewayId);
        intent.putExtra("token", pDeviceToken);
        intent.putExtra("isBind", isBind);
        intent.putExtra("type", type);
        pContext.startActivity(intent);
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bwait_connection;
    }

    /**
     * Reads the extras with defaults of isBind false, timeLeft 60 and type 22. It sets up the
     * rotating tips (3000 ms shown, 500 ms animation) and starts the countdown before any polling.
     */
    @Override
    protected void initData() {
        super.initData();
        if (null != getIntent()) {
            isBind = getIntent().getBooleanExtra("isBind", false);
            masterId = getIntent().getStringExtra("master");
            deviceId = getIntent().getStringExtra("deviceId");
            timeLeft = getIntent().getIntExtra("timeLeft", 60);
            type = getIntent().getIntExtra("type", 22);
        }
        tipTexts.add(getString(R.string.Camera_Ex_program_introduction_sim_Net1));
        tipTexts.add(getString(R.string.Camera_Ex_program_introduction_sim_Net2));
        tipTexts.add(getString(R.string.Camera_Ex_program_introduction_sim_Net3));
        tipTexts.add(getString(R.string.Camera_Ex_program_introduction_sim_Net4));
        mUpTime.setTextList(tipTexts);
        mUpTime.setTextStyle(14, 5, getResources().getColor(R.color.color_4B4B55));
        mUpTime.setTextStillTime(3000);
        mUpTime.setAnimTime(500);
        startCountdown();
        // Created before saveDeviceIds runs, because that method adds to it.
        slaveIds = new ArrayList<>();
        // Without a device id the screen waits for a new device to show up in the list. With one
        // it goes straight to the URL lookup.
        if (TextUtils.isEmpty(deviceId)) {
            saveDeviceIds();
        } else {
            fetchDeviceUrls();
        }
    }

    @Override
    protected void initView() {
        // Binds mUpTime, mNoteTime and the other views, which initData and the countdown use.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setLeftImg(R.drawable.ic_left);
        getToolbar().setTittle(R.string.AddDevice_Tit_Connecting);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps onFinish from opening the fail screen after this screen is
        // gone.
        if (null != countDownTimer) countDownTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mUpTime.stopAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUpTime.startAnimation();
        // The screen that covered this one may not be destroyed yet, so the held job runs here
        // directly rather than through the handler's on-top check.
        int pending = pendingMessage;
        pendingMessage = 0;
        if (pending == 300) {
            loadDeviceList();
        } else if (pending == 400) {
            checkOnlineStatus();
        }

    }

    /**
     * Messages run on the main looper. A message that arrives while this activity is not on top
     * is held and its job runs on resume.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 300 runs the device-list poll and 400 runs the status check. Other codes are
            // ignored.
            switch (msg.what) {
                case 300:
                    if (MainApplication.getInstance().getLatestActivity() == AddBWaitConnectionActivity.this) {
                        loadDeviceList();
                    } else {
                        pendingMessage = 300;
                    }
                    break;
                case 400:

                    if (MainApplication.getInstance().getLatestActivity() == AddBWaitConnectionActivity.this) {
                        checkOnlineStatus();
                    } else {
                        pendingMessage = 400;
                    }
                    break;
            }
        }
    };

    /**
     * Sends the locale, time zone and current access token as "meta". Putting null under "data"
     * removes that key in org.json. Backslashes are stripped from the JSON text before posting.
     */
    private void loadDeviceList() {
        final LocalInfo localInfo = ((MainApplication) getApplicationContext()).getLocalInfo();
        JSONObject data = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.put("locale", localInfo.getAppLang());
            params.put("localtz", localInfo.timeZone);
            params.put("accessToken", AccountManager.INSTANCE.getCurrentAccountAccessToken());
            data.put("meta", params);
            data.put("data", null);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        PostRequest request = RepoHttp.<ResponseBean<DeviceListBean>>post(ApiHosts.deviceListUrl()).tag(this)
                .upJson(data.toString().replace("\\", ""));

        request.execute(new JsonCallback<ResponseBean<DeviceListBean>>() {
            @Override
            public void onSuccess(HttpResponse<ResponseBean<DeviceListBean>> response) {
                ResponseBean<DeviceListBean> responseBean = response.body();
                // Only a successful response moves polling on. A failed one retries after 3 s.
                if (responseBean.isSuccess()) {
                    DeviceListBean result = responseBean.result;
                    // Updates the shared device cache first, so that fetchDeviceUrls can later
                    // read the new device's type from it.
                    MainApplication.getInstance().getDeviceCache().upDate(result.conDevices, result.devGenerals);
                    List<DeviceGeneralsBean> deviceGenerals = result.devGenerals;
                    checkDeviceCache(deviceGenerals);
                } else {
                    handler.sendEmptyMessageDelayed(300, 3000);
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
     * Takes the first device whose activeTime is less than 10,000 ms before now. For example, with
     * now at 1,000,000, an activeTime of 995,000 gives 5,000 and is chosen, while 989,000 gives
     * 11,000 and is skipped. A match drops any queued 300 so only one loop continues. With no
     * match the list is polled again in 3 s.
     */
    private void checkDeviceCache(List<DeviceGeneralsBean> deviceGenerals) {

        long currentTime = System.currentTimeMillis();

        for (DeviceGeneralsBean dev : deviceGenerals) {
            DebugLog.i("checkDeviceCash  =====:=---currentTime:" + currentTime + "  activeTime:" + dev.activeTime + " --" + (currentTime - dev.activeTime));
            if ((currentTime - dev.activeTime) < 10000) {//10秒内 认为设备有效
                handler.removeMessages(300);
                deviceId = dev.deviceId;
                fetchDeviceUrls();
                return;
            }
        }

        handler.sendEmptyMessageDelayed(300, 3000);

        DebugLog.i("checkDeviceCash  =====:=---deviceID:" + deviceId);
    }

    /**
     * Passes masterId, deviceId, isBind and type to the success screen and closes this one. An
     * empty deviceId goes to the fail screen instead.
     */
    private void goToSuccess() {

        if (!TextUtils.isEmpty(deviceId)) {
            AddSuccessfullyActivity.start(AddBWaitConnectionActivity.this, masterId, deviceId, isBind, type);
            finish();
        } else {
            goToFail();
        }
    }

    /**
     * Stores the found device's cached type for the later status call, then requests the config of
     * the gateway (masterId). The gateway's type is added only when the gateway is cached. An
     * error, a failed response or missing configs send 300 right away, with no delay, so polling
     * restarts from the device list.
     */
    private void fetchDeviceUrls() {
        deviceType = MainApplication.getInstance().getDeviceCache().get(deviceId).deviceType;

        // 请求参数
        JSONObject data = new JSONObject();
        try {
            JSONArray deviceArr = new JSONArray();
            JSONObject device = new JSONObject();
            device.put("deviceId", masterId);
            Camera pCamera = MainApplication.getInstance().getDeviceCache().get(masterId);
            if (pCamera != null)
                device.put("deviceType", pCamera.deviceType);
            deviceArr.put(device);
            data.put("devices", deviceArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = RepoHttp.<ResponseBean<DeviceUrlBean>>post(ApiEndpoints.INSTANCE.getDevConfigUrl()).tag(this)
                .upJson(DeviceModelChecker.buildBody(data, null));

        request.execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
            @Override
            public void onError(HttpResponse<ResponseBean<DeviceUrlBean>> response) {
                super.onError(response);
                handler.sendEmptyMessage(300);
            }

            @Override
            public void onSuccess(HttpResponse<ResponseBean<DeviceUrlBean>> response) {

                ResponseBean<DeviceUrlBean> remoteBean = response.body();
                if (remoteBean.isSuccess()) {
                    DeviceUrlBean deviceUrlBean = remoteBean.result;
                    List<DeviceUrlBean.UrlInfo> urls = deviceUrlBean.devices;
                    // An empty URL list restarts from the device list reload, as an error does.
                    if (urls == null || urls.size() == 0) {
                        handler.sendEmptyMessage(300);
                        return;
                    }
                    for (DeviceUrlBean.UrlInfo urlInfo : deviceUrlBean.devices) {
                        // Only the entry for the gateway is used. Its configs lead to a status
                        // check (400), and missing configs lead back to the list (300).
                        if (TextUtils.equals(urlInfo.deviceId, masterId)) {
                            Map<String, String> config = urlInfo.subDevConfigs;
                            if (config != null) {
                                // Only types 22, 15, 16 and 17 set gatewayUrl. For other types it
                                // keeps its earlier value, and status checks then retry every 5 s
                                // while it stays empty.
                                if (type == 22 || type == 15 || type == 16) {
                                    gatewayUrl = config.get("6.appGatewayUrl");
                                } else if (type == 17) {
                                    gatewayUrl = config.get("3.appGatewayUrl");

                                }
                                handler.sendEmptyMessage(400);
                            } else {
                                handler.sendEmptyMessage(300);
                            }
                        }
                    }

                } else {
                    handler.sendEmptyMessage(300);
                }

            }
        });
    }

    /**
     * Asks the gateway whether deviceId is online, sending empty scopes and isShare false. Every
     * result other than online status "2" removes any queued 400 and schedules one more check in 5
     * s, so at most one status check waits in the queue.
     */
    private void checkOnlineStatus() {
        if (TextUtils.isEmpty(gatewayUrl)) {
            handler.removeMessages(300);
            handler.sendEmptyMessageDelayed(400, 5000);
            return;
        }
        // 请求参数
        JSONObject data = new JSONObject();
        try {
            JSONArray deviceArr = new JSONArray();
            JSONObject device = new JSONObject();
            device.put("did", deviceId);
            device.put("scopes", new JSONArray());
            device.put("isShare", false);
            if (deviceType == 0) deviceType = 4;
            device.put("deviceType", deviceType);
            deviceArr.put(device);
            data.put("devices", deviceArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest request = RepoHttp.<ResponseBean<DevicesInfosBean>>post(gatewayUrl + DeviceModelChecker.ONLINE_STATUS_PATH).tag(this)
                .upJson(DeviceModelChecker.buildBody(data, null));

        request.execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {

            @Override
            public void onError(HttpResponse<ResponseBean<DevicesInfosBean>> response) {
                super.onError(response);
                handler.removeMessages(400);
                handler.sendEmptyMessageDelayed(400, 5000);
            }

            @Override
            public void onSuccess(HttpResponse<ResponseBean<DevicesInfosBean>> response) {
                ResponseBean<DevicesInfosBean> responseBean = response.body();
                if (responseBean.isSuccess()) {
                    DevicesInfosBean devicesInfosBean = responseBean.result;
                    if (devicesInfosBean != null) {
                        List<DevicesInfosBean.DeviceInfoBean> infos = devicesInfosBean.infos;
                        if (infos != null && infos.size() > 0) {

                            // Only the first info entry is examined, and only an onlineStatus of
                            // "2" counts as success.
                            if (devicesInfosBean.infos.get(0).info.base != null && devicesInfosBean.infos.get(0).info.base.onlineStatus.equals("2")) {
                                handler.removeMessages(400);
                                goToSuccess();
                                return;
                            }
                        }
                    }
                    handler.removeMessages(400);
                    handler.sendEmptyMessageDelayed(400, 5000);
                } else {
                    handler.removeMessages(400);
                    handler.sendEmptyMessageDelayed(400, 5000);
                }

            }
        });
    }

    /**
     * Counts down the seconds left from the screen before (timeLeft), then gives up on the fail
     * screen.
     */
    private void startCountdown() {
        // The total is computed in long milliseconds, with a tick every 1000 ms. For example,
        // timeLeft 60 gives 60,000 ms.
        countDownTimer = new CountDownTimer(timeLeft * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division keeps whole seconds. For example, 59,400 ms shows 59.
                timeLeft = (int) (millisUntilFinished / 1000);
                mNoteTime.setText(String.format(getResources().getString(R.string.time_count_down_note), String.valueOf(timeLeft)));
            }

            @Override
            public void onFinish() {
                // Removes both queued poll messages so that none fires after the fail screen
                // opens.
                handler.removeMessages(400);
                handler.removeMessages(300);
                goToFail();
            }
        };
        countDownTimer.start();
    }

    /**
     * Sends isBind, type and the current deviceId (possibly empty) to the fail screen and closes
     * this one.
     */
    private void goToFail() {
        Intent intent=new Intent(AddBWaitConnectionActivity.this, AddDeviceFailActivity.class);
        intent.putExtra("isBind",isBind);
        intent.putExtra("type",type);
        intent.putExtra("deviceId",deviceId);
        startActivity(intent);
        finish();
    }

    /**
     * Turns off swipe-back for this screen.
     */
    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    /**
     * Copies the gateway's cached slave ids, then schedules the first device-list poll after 10 s
     * instead of the usual 3 s.
     */
    private void saveDeviceIds() {
        Camera cameraInfo = MainApplication.getInstance().getDeviceCache().get(masterId);
        List<String> slaves = cameraInfo.slaves;
        slaveIds.addAll(slaves);
        DebugLog.i("----saveDeviceIds---gateway: -" + masterId + "  ---slaves:" + slaveIds.size());
        handler.sendEmptyMessageDelayed(300, 10000);
    }
}
