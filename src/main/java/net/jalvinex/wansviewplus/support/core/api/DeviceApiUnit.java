package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import java.util.List;

import net.jalvinex.network2.api.ApiUrlRegistry;
import net.jalvinex.network2.model.bean.ActionDetectBean;
import net.jalvinex.network2.model.bean.AlarmRekConfig;
import net.jalvinex.network2.model.bean.AudioInfoBean;
import net.jalvinex.network2.model.bean.AutoHibernateBean;
import net.jalvinex.network2.model.bean.CommonBean;
import net.jalvinex.network2.model.bean.ScreenConfig;
import net.jalvinex.network2.model.bean.TrackConfig;
import net.jalvinex.network2.model.bean.UpdateBean;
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
import unnamed.HttpResponse;

/**
 * Builds and posts device configuration and control requests. Transport failures are generally
 * reported as onFail(-100, localized server error). Server-side rejections pass through the
 * server's result code and message.
 */
public class DeviceApiUnit {
    public Context context;
    public LocalInfo localInfo;

    /**
     * The application context must be a MainApplication, because the cast reads its LocalInfo once
     * here. Later changes to that LocalInfo object are seen, but a replaced instance is not.
     */
    public DeviceApiUnit(Context context) {
        this.context = context;
        localInfo = ((MainApplication) context.getApplicationContext()).getLocalInfo();
    }

    /**
     * An empty did returns without calling the listener. On success the listener receives the
     * whole ResponseBean, not just its result.
     */
    public void setWlanOnline(String did, String ssid, String password, ApiCallback listener) {
        if (TextUtils.isEmpty(did)) {
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        String url = camera.getGatewayUrl() + "/v1/wlan-online-set";
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("ssid", ssid);
            paramsJson.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, did)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                // The base handler runs first, and only then is the caller told of the failure.
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> baseResponse = (ResponseBean<Object>) response.getBody();
                if (baseResponse.isSuccess()) {
                    listener.onSuccess(baseResponse);
                } else {
                    listener.onFail(baseResponse.getResultCode(), baseResponse.message);
                }
            }
        });
    }

    public void restartDevice(String url, String did, int deviceType, ApiCallback listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onSuccess(null);
            return;
        }
        url += "/v1/restart";
        JSONObject paramsJson = new JSONObject();
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildDeviceRequestBody(paramsJson, did, deviceType)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                if (responseBean.isSuccess()) {
                    listener.onSuccess(responseBean.result);
                } else {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    /**
     * An empty did or a device missing from the cache returns silently, and the listener is never
     * called. enable and verify are sent as numbers here, while setRtspConfig sends them as
     * strings.
     */
    public void setOnvifConfig(String did, int enable, String port, int verify, final ApiCallback listener) {
        if (TextUtils.isEmpty(did)) {
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        if (camera == null) {
            return;
        }

        String url = camera.getGatewayUrl() + "/v1/onvif-config";
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("enable", enable);
            // The device id goes in the JSON body as well as being passed to buildRequestBody.
            paramsJson.put("deviceId", did);
            paramsJson.put("port", port);
            paramsJson.put("verify", verify);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, did)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> baseResponse = (ResponseBean<Object>) response.getBody();
                if (baseResponse.isSuccess()) {
                    listener.onSuccess(baseResponse);
                } else {
                    listener.onFail(baseResponse.getResultCode(), baseResponse.message);
                }
            }
        });

    }

    /**
     * An empty url skips the request and reports success with null, so callers cannot tell a
     * skipped reset from a completed one.
     */
    public void resetDevice(String url, String did, int deviceType, ApiCallback listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onSuccess(null);
            return;
        }
        // restart and reset send an empty parameter object. The device is identified only through
        // buildDeviceRequestBody, which also takes deviceType.
        url += "/v1/reset";
        JSONObject paramsJson = new JSONObject();
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildDeviceRequestBody(paramsJson, did, deviceType)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // The caller is notified before the feed-log cleanup starts. The cleanup's outcome
                // is ignored, so a failed removal is never reported.
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                if (responseBean.isSuccess()) {
                    listener.onSuccess(responseBean.result);
                    // Feed logs are cleared only after a successful reset and only for cameras
                    // that support feeding.
                    Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
                    if (camera.isSupportFeeding()) {
                        new AlertApiUnit(context).removeFeedLogs(camera.deviceId, new ApiCallback() {
                            @Override
                            public void onSuccess(Object object) {

                            }

                            @Override
                            public void onFail(int code, String msg) {

                            }
                        });
                    }
                } else {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    /**
     * An empty did returns without calling the listener. protocol and baudRate are sent as
     * strings, and on success the listener receives the whole ResponseBean.
     */
    public void setPelcoConfig(String did, String protocol, String baudRate, final ApiCallback listener) {
        if (TextUtils.isEmpty(did)) {
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        String url = camera.getGatewayUrl() + "/v1/pelco-config";
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("protocol", protocol);
            paramsJson.put("baudRate", baudRate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, did)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> baseResponse = (ResponseBean<Object>) response.getBody();
                if (baseResponse.isSuccess()) {
                    listener.onSuccess(baseResponse);
                } else {
                    listener.onFail(baseResponse.getResultCode(), baseResponse.message);
                }
            }
        });

    }

    /**
     * A did missing from the device cache returns without calling the listener. Any HTTP success
     * is passed on as the raw response body without checking isSuccess, and transport errors
     * forward the HTTP code and message rather than -100.
     */
    public void setScreenConfig(final String did, final ScreenConfig screenConfig, final ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        if (camera == null) {
            return;
        }
        String url = camera.getGatewayUrl() + "/v1/screen-config";

        // Starts as an empty object, so if the Gson output cannot be parsed (for example a null
        // screenConfig serialises to "null"), an empty JSON body is still sent.
        JSONObject paramsJson = new JSONObject();
        try {
            Gson gson = new Gson();
            String s = gson.toJson(screenConfig);
            paramsJson = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, did)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(response.getCode(), response.getMessage());
            }

            @Override
            public void onSuccess(HttpResponse response) {
                listener.onSuccess(response.getBody());
            }
        });

    }

    /**
     * An empty did returns without calling the listener. All four fields are sent as strings.
     */
    public void setRtspConfig(String did, String port, String enable, String verify, final ApiCallback listener) {
        if (TextUtils.isEmpty(did)) {
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        String url = camera.getGatewayUrl() + "/v1/rtsp-config";
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("deviceId", did);
            paramsJson.put("enable", enable);
            paramsJson.put("port", port);
            paramsJson.put("verify", verify);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, did)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                // Transport errors are reported as -1 with an empty message, not -100 with the
                // localized text.
                listener.onFail(-1, "");
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> baseResponse = (ResponseBean<Object>) response.getBody();
                if (baseResponse.isSuccess()) {
                    listener.onSuccess(baseResponse);
                } else {
                    listener.onFail(baseResponse.getResultCode(), baseResponse.message);
                }
            }
        });

    }

    /**
     * An empty url is treated as nothing to configure and reports success with null. On a
     * server-side failure the listener receives the server's result code and message.
     */
    public void setActionDetectConfig(String url, String deviceId, ActionDetectBean actionDetectBean, final ApiCallback listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onSuccess(null);
            return;
        }
        url += "/v1/action-detect-config";
        // Stays null if the Gson output is not a JSON object, such as for a null bean, and null is
        // then passed to buildRequestBody.
        JSONObject paramsJson = null;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(actionDetectBean);
            paramsJson = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, deviceId)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                // On transport failure the exception's own message is reported instead of the
                // localized server-error text used by most calls here.
                listener.onFail(-100, response.getException().getMessage());
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                if (responseBean.isSuccess()) {
                    listener.onSuccess(responseBean.result);
                } else {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    /**
     * An empty url or an id missing from the device cache reports onFail(-1, ...). The setters
     * that take a url instead report success with null in that case.
     */
    public void requestSnapshot(String url, String did, final ApiCallback listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onFail(-1, "url cant be empty");
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        if (camera == null) {
            listener.onFail(-1, "camera empty");
            return;
        }
        url += "/v1/snapshot";
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("deviceId", did);
            // The agent fields identify this app install from LocalInfo, not the camera:
            // deviceName becomes agentName and deviceId becomes agentToken.
            paramsJson.put("agentName", localInfo.deviceName);
            paramsJson.put("agentToken", localInfo.deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The flag is set before the request is queued, so it is already true while the snapshot
        // is pending and stays true if the request fails.
        camera.hasSnapShot = true;
        // Unlike the other calls here, the body carries no device id. The device is named only in
        // the "deviceId" field, and DelayedSnapshotCallback receives the camera and listener to
        // deliver the result.
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, null)).enqueue(new DelayedSnapshotCallback(this, camera, did, listener));
    }

    /**
     * An empty url reports success with null without sending anything. A null config leaves the
     * body null.
     */
    public void setAlarmRekConfig(String url, String deviceId, AlarmRekConfig alarmRekConfig, final ApiCallback listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onSuccess(null);
            return;
        }
        url += "/v1/alarm-rek-config";
        JSONObject paramsJson = null;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(alarmRekConfig);
            paramsJson = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, deviceId)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                if (responseBean.isSuccess()) {
                    listener.onSuccess(responseBean.result);
                } else {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    /**
     * An empty id or a device missing from the cache returns silently. On success the listener
     * receives the UpdateBean from the response result.
     */
    public void confirmUpgrade(String deviceId, String version, final ApiCallback listener) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            return;
        }
        String url = camera.getGatewayUrl();
        url += "/v1/upgrade-confirm";
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, deviceId)).enqueue(new JsonCallback<ResponseBean<UpdateBean>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<UpdateBean> baseResponse = (ResponseBean<UpdateBean>) response.getBody();
                if (baseResponse.isSuccess()) {
                    UpdateBean updateBean = baseResponse.result;
                    listener.onSuccess(updateBean);
                } else {
                    listener.onFail(baseResponse.getResultCode(), baseResponse.message);
                }
            }
        });
    }

    /**
     * A null bean is treated like an empty url: nothing is sent and the listener receives success
     * with null.
     */
    public void setAudioConfig(String url, String deviceId, AudioInfoBean audioInfoBean, final ApiCallback listener) {
        if (TextUtils.isEmpty(url) || audioInfoBean == null) {
            listener.onSuccess(null);
            return;
        }
        url += "/v1/audio-config";
        JSONObject paramsJson = null;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(audioInfoBean);
            paramsJson = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, deviceId)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                if (responseBean.isSuccess()) {
                    listener.onSuccess(responseBean.result);
                } else {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    /**
     * The request goes to the camera's app keep-alive URL rather than its gateway URL. The body
     * carries the camera's time-zone name, mode and vendor code from the cached Camera.
     */
    public void wakeUpDevice(String did, final ApiCallback listener) {
        if (TextUtils.isEmpty(did)) {
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        String url = camera.getAppKeepAliveUrl();
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("deviceId", did);
            paramsJson.put("timeZone", camera.getTimeConfig().getTzName());
            paramsJson.put("deviceMode", camera.deviceMode);
            paramsJson.put("vendorCode", camera.vendorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url + "/v1/wakeup").tag(this).body(AppEnvironment.buildRequestBody(paramsJson, did)).enqueue(new JsonCallback<ResponseBean<CommonBean>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                // Transport errors forward the HTTP code and message rather than -100.
                listener.onFail(response.getCode(), response.getMessage());
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<CommonBean> baseResponse = (ResponseBean<CommonBean>) response.getBody();
                if (baseResponse.isSuccess()) {
                    CommonBean data = baseResponse.result;
                    listener.onSuccess(data);
                } else {
                    listener.onFail(baseResponse.getResultCode(), baseResponse.message);
                }
            }
        });
    }

    /**
     * An empty url reports success with null without sending. On transport failure the exception's
     * message is reported.
     */
    public void setAutoHibernateConfig(String url, String deviceId, AutoHibernateBean autoHibernateBean, final ApiCallback listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onSuccess(null);
            return;
        }
        url += "/v1/auto-hibernate-config";
        JSONObject paramsJson = null;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(autoHibernateBean);
            paramsJson = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, deviceId)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, response.getException().getMessage());
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> baseResponse = (ResponseBean<Object>) response.getBody();
                if (baseResponse.isSuccess()) {
                    listener.onSuccess(baseResponse.result);
                } else {
                    listener.onFail(baseResponse.getResultCode(), baseResponse.message);
                }
            }
        });
    }

    public static boolean enabled = false;

    /**
     * Sends the same body, holding every id in dids, once per id, each to that device's own config
     * URL or to the portal. The listener is therefore called once per response, up to dids.size()
     * times and in any order. An empty list sends nothing and never calls the listener.
     */
    public final void wipeData(List<String> dids, int deviceType, final ApiCallback listener) {
        JSONObject paramsJson = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (String did : dids) {
                jsonArray.put(did);
            }
            paramsJson.put("dids", jsonArray);
            paramsJson.put("deviceType", deviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (String did : dids) {
            Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
            String url;
            // Fall back to the portal API when the device has no config URL of its own
            if (camera != null && !TextUtils.isEmpty(camera.devConfigUrl)) {
                url = camera.devConfigUrl;
            } else {
                url = ApiUrlRegistry.baseSdcPortal() + "/api";
            }
            url += "/v1/wipe-data";
            // The body is built with a null device id because the ids travel inside "dids" rather
            // than as the request's device.
            RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, null)).enqueue(new JsonCallback<ResponseBean<Object>>() {
                @Override
                public void onError(HttpResponse response) {
                    super.onError(response);
                    listener.onFail(-100, context.getResources().getString(net.jalvinex.wansviewplus.R.string.http_server_error));
                }

                @Override
                public void onSuccess(HttpResponse response) {
                    ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                    if (responseBean.isSuccess()) {
                        listener.onSuccess(responseBean);
                    } else {
                        listener.onFail(responseBean.getResultCode(), responseBean.message);
                    }
                }
            });
        }
    }

    /**
     * An empty url reports success with null without sending anything. A null trackConfig leaves
     * the body null.
     */
    public void setTrackConfig(String url, String deviceId, TrackConfig trackConfig, final ApiCallback listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onSuccess(null);
            return;
        }
        url += "/v1/track-config";
        JSONObject paramsJson = null;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(trackConfig);
            paramsJson = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, deviceId)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                if (responseBean.isSuccess()) {
                    listener.onSuccess(responseBean.result);
                } else {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }
}
