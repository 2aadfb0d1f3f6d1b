package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;
import net.jalvinex.network2.model.bean.BindButton;
import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.NetworkInfoBean;
import net.jalvinex.network2.model.bean.NightlightConfig;
import net.jalvinex.network2.model.bean.PushSetBean;
import net.jalvinex.network2.model.bean.PushSetList;
import net.jalvinex.network2.model.bean.PushSettingBean;
import net.jalvinex.network2.model.bean.SirenConfig;
import net.jalvinex.network2.model.bean.SirenSoundsConfig;
import net.jalvinex.network2.model.bean.TemperatureConfig;
import net.jalvinex.network2.model.bean.start.AppStartUpBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ApiCallback;
import unnamed.AppEnvironment;
import unnamed.DebugLog;
import unnamed.GatewayHosts;
import unnamed.HttpResponse;
import unnamed.SharedPrefs;
import unnamed.ToastUtils;
import unnamed.ValueHolder;
import unnamed.dr7;
import unnamed.fr7;
import unnamed.qf4;
import unnamed.qr7;

/**
 * Issues device and account setting requests. Each request is tagged with this instance, and the
 * targets are per-device gateway or emc URLs, or the startup URL.
 */
public class DeviceApiUnit {
    public Context context;
    public LocalInfo localInfo;
    public static boolean enabled;

    /**
     * An empty baseUrl is reported as success with a null result, and no request is sent.
     */
    public void setStaticIpConfig(String baseUrl, String deviceId, NetworkInfoBean networkInfo, ApiCallback listener) {
        if (TextUtils.isEmpty(baseUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("ipConfigMode", networkInfo.ipConfigMode);
            object.put("localIp", networkInfo.localIp);
            object.put("gatewayIp", networkInfo.gatewayIp);
            object.put("localIpMask", networkInfo.localIpMask);
            object.put("dnsServers", networkInfo.dnsServers);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(baseUrl + "/v1/static-ip-config")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(object, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Every transport error is reported as -100 with the generic server error
                        // text, whatever the HTTP code was. Server-level failures pass their own
                        // result code and message.
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean responseBean = (ResponseBean) response.getBody();
                        if (responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Blocks on execute(), so this must not run on the main thread. Returns null when the call
     * reports failure, when infos is absent, or when no entry with this did carries an info
     * object. An entry with a null did throws.
     */
    public NightlightConfig getNightlightConfig(String url, String deviceId) {
        try {
            JSONObject bodyObject = new JSONObject();
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("did", deviceId);
            JSONArray scopes = new JSONArray();
            scopes.put("nightlightConfig");
            object.put("scopes", scopes);
            // isShare comes from the cached camera and falls back to false when the device is not
            // cached. The did travels in the body, which is why null is passed as the device id to
            // buildRequestBody.
            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera != null) {
                object.put("isShare", camera.isShare());
            } else {
                object.put("isShare", false);
            }
            array.put(object);
            bodyObject.put("devices", array);
            String responseStr = RepoHttp.newPostRequest(url + "/v1/fetch-infos")
                    .tag(this)
                    .setBody(AppEnvironment.buildRequestBody(bodyObject, null))
                    .execute()
                    .body()
                    .string();
            Type type = new TypeToken<ResponseBean<DevicesInfosBean>>() {
            }.getType();
            ResponseBean responseBean = new Gson().fromJson(responseStr, type);
            if (responseBean.isSuccess() && ((DevicesInfosBean) responseBean.result).infos != null) {
                for (DevicesInfosBean.DeviceInfoBean infosBean : ((DevicesInfosBean) responseBean.result).infos) {
                    // An entry whose did matches but whose info is null is passed over, and the
                    // search continues with later entries.
                    if (infosBean.did.equals(deviceId)) {
                        if (infosBean.info != null) {
                            return infosBean.info.nightlightConfig;
                        }
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            // checked exceptions are passed on undeclared
            throw rethrow$(thrown);
        }
    }

    /**
     * live layout alternate/normal
     */
    public void setLiveLayoutStyle(String baseUrl, String deviceId, boolean isAlternate, ApiCallback callback) {
        if (TextUtils.isEmpty(baseUrl)) {
            callback.onSuccess(null);
            return;
        }
        JSONObject object = null;
        try {
            object = new JSONObject();
            // true is sent as "alternate" and false as "normal".
            object.put("liveLayoutStyle", isAlternate ? "alternate" : "normal");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(baseUrl + "/v1/app-setting")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(object, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        callback.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean responseBean = (ResponseBean) response.getBody();
                        if (responseBean.isSuccess()) {
                            callback.onSuccess(responseBean.result);
                        } else {
                            callback.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }


    /**
     * No error ever reaches the emitter. Success emits the device list and then completes. A
     * server-level failure or a transport error only shows a toast and completes, so subscribers
     * see an empty completion in those cases.
     */
    public final dr7 fetchDeviceUrls(String url, JSONArray devices) {
        return dr7.c(new qr7() {
            @Override
            public void a(final fr7 emitter) {
                JSONObject bodyObject = new JSONObject();
                try {
                    bodyObject.put("devices", devices);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RepoHttp.newPostRequest(url)
                        .tag(this)
                        .setBody(AppEnvironment.buildRequestBody(bodyObject, null))
                        .enqueue(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
                            @Override
                            public void onSuccess(HttpResponse response) {
                                ResponseBean responseBean = (ResponseBean) response.getBody();
                                if (responseBean.isSuccess()) {
                                    DeviceUrlBean deviceUrlBean = (DeviceUrlBean) responseBean.result;
                                    // The URLs are stored before onNext, so anything reacting to
                                    // the emitted list runs after the store call has returned.
                                    DeviceApiUnit.storeDeviceUrls(DeviceApiUnit.this, deviceUrlBean);
                                    emitter.onNext(deviceUrlBean.devices);
                                } else {
                                    // Toast codes are "5" followed by the server code. For
                                    // example, code 401 shows as "(5401)". SSL failures always
                                    // show "(5-999)" instead.
                                    ToastUtils.showError(responseBean.message + "(5" + responseBean.code + ")");
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(HttpResponse response) {
                                if (response.getError() instanceof SSLException) {
                                    ToastUtils.showNetworkError(MainApplication.getApplication().getString(R.string.login_network_error_proxy) + "(5-999)");
                                } else if (response.getError() instanceof UnknownHostException) {
                                    ToastUtils.showError(MainApplication.getApplication().getString(R.string.http_server_error) + "(5" + response.getCode() + ")");
                                } else {
                                    ToastUtils.showError(response.getError().getMessage() + "(5" + response.getCode() + ")");
                                }
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    /**
     * 卸载SD卡
     */
    public void unmountTfCard(String baseUrl, String sc, String deviceId, ApiCallback listener) {
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put("label", sc);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(baseUrl + "/v1/tfcard-unmount")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean responseBean = (ResponseBean) response.getBody();
                        if (responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    public final dr7 observeDevices(String url, List devices) {
        return dr7.c(emitter -> requestDevicesInfo(url, devices, emitter));
    }

    /**
     * The body is the Gson serialization of config, so the field names sent follow
     * TemperatureConfig's Gson mapping.
     */
    public void setTemperatureConfig(String baseUrl, String deviceId, TemperatureConfig config, ApiCallback callback) {
        JSONObject object = null;
        try {
            Gson gson = new Gson();
            object = new JSONObject(gson.toJson(config));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(baseUrl + "/v1/temperature-config")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(object, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        callback.onFail(response.getCode(), response.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // The raw response body is passed on without checking isSuccess, so a
                        // server-level failure still arrives through onSuccess. Transport errors
                        // pass the HTTP code and message.
                        callback.onSuccess(response.getBody());
                    }
                });

    }

    /**
     * Returns without doing anything when the camera is not in the device cache or has no emc URL.
     * A failed settings fetch is ignored as well, so the caller never learns whether push was
     * synced.
     */
    public final void syncPushSettings(String deviceId) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null || TextUtils.isEmpty(camera.getEmcUrl())) {
            return;
        }
        AlertApiUnit alertApiUnit = new AlertApiUnit(context);
        alertApiUnit.getPushSettings(camera.getEmcUrl(), deviceId, camera.isShare(), new ApiCallback<PushSetList>() {
            @Override
            public void onSuccess(PushSetList response) {
                if (!response.getSettings().isEmpty()) {
                    // The stored token is read under a key that depends on whether FCM is enabled.
                    // A missing token reads as "", which can never match, because an empty remote
                    // token is rejected below.
                    String keyStr = AppEnvironment.isFcmEnabled() ? "PUSH_TOKEN" : "PUSH_TOKEN_ALI";
                    String pushToken = (String) SharedPrefs.getPrefs(DeviceApiUnit.getContext(DeviceApiUnit.this), "ACCOUNT")
                            .getString(keyStr, "");
                    for (PushSetBean pushSetBean : response.getSettings()) {
                        if (TextUtils.equals(pushSetBean.getDeviceId(), camera.deviceId)) {
                            camera.pushSetBean = pushSetBean;
                            if (camera.pushSetBean.getSetting() == null) {
                                // 返回的setting==null，异常情况，重新初始化一下
                                camera.pushSetBean.setSetting(new PushSettingBean(deviceId, "", "", "1", "", "", "", "", "",
                                        "", "", "", "", "", "", ""));
                            }
                            // The event is posted only for the setting whose device id matches
                            // this camera, after the setting has been assigned and any missing
                            // setting filled in.
                            qf4.c().m(new ValueHolder(camera.deviceId));
                        }
                        // The push is skipped only when all of these hold: the account is not
                        // sharing the camera, or share permission has not changed; the remote
                        // setting exists; and the remote token is non-empty and equal to the local
                        // one. A shared camera whose permission changed always gets the push
                        // reapplied. This check and the push below run once for each returned
                        // setting.
                        if (!camera.isShare() || !camera.isChangeSharePermission) {
                            if (pushSetBean.getSetting() != null) {
                                String remoteToken = pushSetBean.getSetting().getToken();
                                if (!TextUtils.isEmpty(remoteToken) && TextUtils.equals(pushToken, remoteToken)) {
                                    // token没有变化，不需要push set
                                    DebugLog.debug("DeviceApiUnit", "token 没有变化，不需要push set");
                                    continue;
                                }
                            }
                        }

                        DeviceApiUnit.applyCameraPush(DeviceApiUnit.this, camera);
                    }
                } else {
                    // With no settings on the server, the push is applied once unconditionally.
                    DeviceApiUnit.applyCameraPush(DeviceApiUnit.this, camera);
                }
            }

            @Override
            public void onFail(int errCode, String errStr) {
            }
        });
    }

    /**
     * An empty baseUrl reports success with a null result and sends nothing. autoAdjust is always
     * sent as 0, and timeZoneId travels as "tzDistrict".
     */
    public void setTimeConfig(String baseUrl, String deviceId, String timeZoneName, String timeZoneValue,
                              String timeZoneId, ApiCallback listener) {
        if (TextUtils.isEmpty(baseUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("tzName", timeZoneName);
            object.put("tzValue", timeZoneValue);
            object.put("tzDistrict", timeZoneId);
            object.put("autoAdjust", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(baseUrl + "/v1/time-config")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(object, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean responseBean = (ResponseBean) response.getBody();
                        if (responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Both transport and server failures are reported with code -1.
     */
    public void fetchAppStartUp(final ApiCallback listener) {
        JSONObject object = new JSONObject();
        RepoHttp.newPostRequest(GatewayHosts.getStartupUrl())
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(object, ""))
                .enqueue(new JsonCallback<ResponseBean<AppStartUpBean>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-1, response.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean entity = (ResponseBean) response.getBody();
                        if (entity.isSuccess()) {
                            AppStartUpBean startUpBean = (AppStartUpBean) entity.result;
                            // A response without multiSdc leaves the application's previously set
                            // beans in place.
                            if (startUpBean.multiSdc != null) {
                                MainApplication.getApplication().setMultiSdcBeans(startUpBean.multiSdc);
                            }
                            listener.onSuccess(startUpBean);
                        } else {
                            listener.onFail(-1, entity.message);
                        }
                    }
                });
    }

    /**
     * Returns without calling the listener when deviceId is empty or the camera is not cached, so
     * callers must not wait on a callback in those cases. The target is the camera's gateway URL,
     * not a caller-supplied one.
     */
    public void setSirenConfig(String deviceId, SirenConfig config, ApiCallback listener) {
        if (TextUtils.isEmpty(deviceId)) return;

        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) return;

        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("toggle", config.getToggle());

            JSONObject autoPolicyObject = new JSONObject();
            // Only the string "1" turns the policy on; any other value is sent as 0. The trigger
            // list is always the single entry "action-detect".
            autoPolicyObject.put("enable", config.getAutoPolicy().getEnable().equals("1") ? 1 : 0);
            JSONArray triggersObject = new JSONArray();
            triggersObject.put("action-detect");
            autoPolicyObject.put("triggersOn", triggersObject);
            bodyObject.put("autoPolicy", autoPolicyObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(camera.getGatewayUrl() + "/v1/siren-config")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(bodyObject, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.getCode(), response.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean responseBean = (ResponseBean) response.getBody();
                        if (responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Same request and matching rules as getNightlightConfig, but it asks for the sirenConfig
     * scope and declares its checked exceptions instead of rethrowing them.
     */
    public SirenConfig getSirenConfig(String url, String deviceId) throws IOException, JSONException {
        JSONObject bodyObject = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("did", deviceId);
        JSONArray scopes = new JSONArray();
        scopes.put("sirenConfig");
        object.put("scopes", scopes);
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera != null) {
            object.put("isShare", camera.isShare());
        } else {
            object.put("isShare", false);
        }
        array.put(object);
        bodyObject.put("devices", array);
        String responseStr = RepoHttp.newPostRequest(url + "/v1/fetch-infos")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(bodyObject, null))
                .execute()
                .body()
                .string();
        Type type = new TypeToken<ResponseBean<DevicesInfosBean>>() {
        }.getType();
        ResponseBean responseBean = new Gson().fromJson(responseStr, type);
        if (responseBean.isSuccess() && ((DevicesInfosBean) responseBean.result).infos != null) {
            for (DevicesInfosBean.DeviceInfoBean infosBean : ((DevicesInfosBean) responseBean.result).infos) {
                if (infosBean.did.equals(deviceId)) {
                    if (infosBean.info != null) {
                        return infosBean.info.sirenConfig;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same silent return as setSirenConfig when deviceId is empty or the camera is not cached.
     */
    public void setSirenToggle(String deviceId, boolean isOpen, ApiCallback listener) {
        if (TextUtils.isEmpty(deviceId)) return;

        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) return;

        JSONObject object = new JSONObject();
        try {
            object.put("toggle", isOpen ? "on" : "off");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(camera.getGatewayUrl() + "/v1/siren-control")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(object, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.getCode(), response.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean responseBean = (ResponseBean) response.getBody();
                        if (responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Returns silently when the camera is not cached. Every element of list must be a BindButton,
     * otherwise the cast in the loop throws ClassCastException.
     */
    public void setActionButtons(String deviceId, List list, ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) return;
        JSONObject object = new JSONObject();
        try {
            object.put("did", deviceId);
            object.put("masterUid", camera.masterUid);
            JSONArray jsonArray = new JSONArray();
            for (BindButton virtualButton : (List<BindButton>) list) {
                JSONObject jsonButton = new JSONObject();
                jsonButton.put("no", virtualButton.getNo());
                jsonButton.put("uid", virtualButton.getUid());
                jsonArray.put(jsonButton);
            }
            object.put("buttons", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(camera.getEmcUrl() + "/v1/act-btn-setting-upsert")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(object, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // The cached button list is replaced on any HTTP success, without checking
                        // the response's own success flag.
                        camera.actionButtonList = list;
                        listener.onSuccess(response.getBody());
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.getCode(), response.getMessage());
                    }
                });
    }

    public void setHibernateConfig(String deviceId, int enable, ApiCallback listener) {
        if (TextUtils.isEmpty(deviceId)) return;

        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) return;
        String url = camera.getGatewayUrl();

        JSONObject object = new JSONObject();
        try {
            object.put("enable", enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(url + "/v1/hibernate-config")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(object, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean responseBean = (ResponseBean) response.getBody();
                        if (responseBean.isSuccess()) {
                            // Unlike the other setters, this hands the whole ResponseBean to the
                            // listener rather than its result.
                            listener.onSuccess(responseBean);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    public void setSirenSoundsConfig(String baseUrl, String deviceId, SirenSoundsConfig sirenSoundsConfig, ApiCallback listener) {
        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("curSndGroup", sirenSoundsConfig.getCurSndGroup());
            bodyObject.put("curSndName", sirenSoundsConfig.getCurSndName());

            Gson gson = new Gson();
            // If getCustoms() returns null, Gson produces "null", the JSONArray constructor
            // throws, and the body is sent without "customs".
            JSONArray array = new JSONArray(gson.toJson(sirenSoundsConfig.getCustoms()));
            bodyObject.put("customs", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(baseUrl + "/v1/siren-sounds-config")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(bodyObject, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.getCode(), response.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // Like setTemperatureConfig, this forwards the whole body on any HTTP
                        // success.
                        listener.onSuccess(response.getBody());
                    }
                });
    }

    /**
     * 修改摄像机码流模式 (adaptiveFps)
     * @param gatewayUrl 设备gateway地址
     */
    public void setVideoConfig(String gatewayUrl, String deviceUid, String streamMode, ApiCallback callback) {
        // streamMode is sent as-is as the "adaptiveFps" value. The result is handled like
        // setTemperatureConfig: any HTTP success goes to onSuccess with the raw body.
        JSONObject object = new JSONObject();
        try {
            object.put("adaptiveFps", streamMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(gatewayUrl + "/v1/video-config")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(object, deviceUid))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        callback.onFail(response.getCode(), response.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        callback.onSuccess(response.getBody());
                    }
                });
    }
}
