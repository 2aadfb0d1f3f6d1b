package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.jalvinex.network2.model.bean.B2UploadInfoBean;
import net.jalvinex.network2.model.bean.BindButtonResult;
import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.LanProbeBean;
import net.jalvinex.network2.model.bean.PreBindBean;
import net.jalvinex.network2.model.bean.UploadNotifyBean;
import net.jalvinex.network2.model.bean.ViewAnglesBean;
import net.jalvinex.network2.model.bean.WifiResultBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager;

import okhttp3.p;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ApiCallback;
import unnamed.HttpClientFactory;
import unnamed.HttpResponse;
import unnamed.ApiHosts;
import unnamed.AppEnvironment;
import unnamed.TextValue;
import unnamed.ValueHolder;
import unnamed.dr7;
import unnamed.iz3;
import unnamed.qf4;
import unnamed.ur7;
import unnamed.vl9;

/**
 * Wraps the device-facing HTTP calls. Most calls look the camera up in the application's device
 * cache and post to that camera's gateway URL, with the body wrapped by
 * AppEnvironment.buildRequestBody. The preBind calls read localInfo, so it must be set before they
 * are used.
 */
public class DeviceApiUnit {

    public static boolean enabled;

    public LocalInfo localInfo;
    public Context context;

    /**
     * Posts an upload notification to the camera's gateway. A device id missing from the cache
     * fails with -1 and sends no request.
     */
    public final void uploadNotify(final String deviceId, final B2UploadInfoBean bean, final String cloudKey, final int viewAngle, final ApiCallback listener) {
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }

        final String resourceType = bean.resourceType;
        JSONObject json = new JSONObject();
        try {
            json.put("context", bean.context);
            json.put("resourceType", bean.resourceType);
            json.put("resourceId", bean.resourceId);
            json.put("storageMode", bean.storageMode);
            json.put("fileName", cloudKey);

            // viewAngle is sent only for the "cam-viewangle" resource type. For every other type
            // the parameter is ignored.
            if(TextUtils.equals(resourceType, "cam-viewangle")) {
                json.put("viewAngle", viewAngle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = camera.getGatewayUrl() + "/v1/upload-notify";
        RepoHttp.newPostRequest(url).tag(this).upJson(AppEnvironment.buildRequestBody(json, deviceId)).execute(new JsonCallback<ResponseBean<UploadNotifyBean>>() {
            @Override
            public void onSuccess(HttpResponse<ResponseBean<UploadNotifyBean>> response) {
                ResponseBean<UploadNotifyBean> json = response.body();
                if (json.isSuccess()) {
                    // For a view-angle upload, the view-angle config is fetched again before
                    // success is reported. In that case the caller gets null instead of the upload
                    // result, and a failed fetch turns the whole call into a failure.
                    if(TextUtils.equals(resourceType, "cam-viewangle")) {
                        fetchViewAnglesConfig(camera.getGatewayUrl(), deviceId, new ApiCallback() {
                            public void handleViewAngles(ViewAnglesBean bean) {
                                listener.onSuccess(null);
                            }

                            @Override
                            public void onSuccess(Object object) {
                                handleViewAngles((ViewAnglesBean) object);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                listener.onFail(code, msg);
                            }
                        });
                    } else {
                        listener.onSuccess(json.result);
                    }
                } else {
                    listener.onFail(json.getResultCode(), json.message);
                }
            }

            @Override
            public void onError(HttpResponse<ResponseBean<UploadNotifyBean>> response) {
                super.onError(response);
                listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
            }
        });
    }

    /**
     * Collects the ids to refresh and fetches their gateway URLs. Cameras with conType 1 and
     * conStatus 0 are only announced through a ValueHolder post and are left out of the request.
     */
    public void refreshDevices(List<Camera> cameras) {
        List<String> deviceIds = new ArrayList<>();
        for (Camera camera : cameras) {
            if(camera.conType == 1 && camera.conStatus == 0) {
                qf4.c().m(new ValueHolder(camera.deviceId));
                continue;
            }
            // A multi-camera unit is queried by its kitHubId rather than its own deviceId.
            if (camera.isMultipleCamera()) {
                deviceIds.add(camera.kitHubId);
            } else {
                deviceIds.add(camera.deviceId);
            }
        }
        // When no id is left, no request is made. The device info is still pushed to PostHog, so
        // that update never depends on the network.
        if (deviceIds.isEmpty()) {
            PostHogManager.INSTANCE.updateDeviceInfo();
            return;
        }
        fetchDeviceConfigs(deviceIds, new ApiCallback() {

            private void handleUrlInfos(List<DeviceUrlBean.UrlInfo> infos) {
                if(infos == null || infos.isEmpty()) {
                    return;
                }

                // Group device ids by their gateway URL
                Map<String, Set<String>> urlInfos = new HashMap<>();
                for(DeviceUrlBean.UrlInfo urlInfo : infos) {
                    urlInfos.put(urlInfo.gatewayUrl, null);
                }
                for(String gatewayUrl : urlInfos.keySet()) {
                    Set<String> deviceIds = new HashSet<>();
                    for(DeviceUrlBean.UrlInfo urlInfo : infos) {
                        if(TextUtils.equals(gatewayUrl, urlInfo.gatewayUrl)) {
                            deviceIds.add(urlInfo.deviceId);
                        }
                    }
                    urlInfos.put(gatewayUrl, deviceIds);
                }
                // One device-info request is made per gateway, so devices sharing a gateway cost
                // one call.
                List<dr7<DevicesInfosBean>> requests = new ArrayList<>();
                for(String gatewayUrl : urlInfos.keySet()) {
                    if(TextUtils.isEmpty(gatewayUrl)) {
                        break;
                    }
                    requests.add(DeviceApiUnit.buildDeviceInfos(DeviceApiUnit.this, gatewayUrl, new ArrayList<String>(urlInfos.get(gatewayUrl))));
                }

                final List<DevicesInfosBean> infos1 = new ArrayList<>();
                // Returning here also skips the cacheDeviceUrl loop below, so no URL is cached
                // when no request could be built.
                if(requests.isEmpty()) {
                    return;
                }
                // The per-gateway results are merged into one stream. Each batch is collected in
                // onNext and only processed in onComplete.
                dr7.o(requests.toArray(new dr7[0]))
                        .v(vl9.b())
                        .a(new ur7<DevicesInfosBean>() {

                            @Override
                            public void onSubscribe(iz3 e) {

                            }

                            @Override
                            public void onNext(DevicesInfosBean infos) {
                                infos1.add(infos);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                List<DevicesInfosBean.DeviceInfoBean> result = new ArrayList<>();
                                for(DevicesInfosBean bean : infos1) {
                                    result.addAll(bean.infos);
                                }
                                // If no device info came back, nothing is posted and PostHog is
                                // not updated.
                                if(result.size() > 0) {
                                    for (int i = 0; i < result.size(); i++) {
                                        // A null entry ends the whole pass. Later devices, the
                                        // final empty TextValue post and the PostHog update are
                                        // all skipped.
                                        if(result.get(i) == null) return;
                                        String did = result.get(i).did;
                                        if(TextUtils.isEmpty(did)) continue;
                                        // Each refreshed device is announced twice, once as a
                                        // ValueHolder and once as a TextValue.
                                        qf4.c().m(new ValueHolder(did));
                                        qf4.c().m(new TextValue(did));
                                        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
                                        // For a shared camera, orders are synced under the owner's
                                        // uid (masterUid), not the current user's.
                                        if (camera != null && camera.isShare()) {
                                            CloudStorageApiUnit cloudStorageApiUnit = new CloudStorageApiUnit(DeviceApiUnit.getContext(DeviceApiUnit.this));
                                            cloudStorageApiUnit.syncOrders(camera.masterUid, Arrays.asList(1, 2), 1);
                                        }
                                        if(camera != null && camera.is4GCamera()) {
                                            // An unauthorized 4G camera has its push subscription
                                            // removed. isPushSetting is set only once the server
                                            // accepts the removal.
                                            if(camera.isUnauthorized()) {
                                                UserApiUnit userapiUnit = new UserApiUnit(DeviceApiUnit.getContext(DeviceApiUnit.this));
                                                userapiUnit.updatePushSubscription("remove", camera.deviceId, new ApiCallback() {
                                                    @Override
                                                    public void onSuccess(Object obj) {
                                                        camera.isPushSetting = true;
                                                    }

                                                    @Override
                                                    public void onFail(int code, String msg) {
                                                    }
                                                });
                                            }
                                        }
                                        // The button result is fetched and then dropped here, and
                                        // failures are ignored.
                                        if(camera != null && camera.isSupportButtons()) {
                                            getActionButtons(camera.deviceId, new ApiCallback() {
                                                public void handleButtons(BindButtonResult buttonResult) {
                                                }

                                                @Override
                                                public void onSuccess(Object object) {
                                                    handleButtons((BindButtonResult) object);
                                                }

                                                @Override
                                                public void onFail(int code, String msg) {

                                                }
                                            });
                                        }
                                    }
                                    // The empty TextValue is posted after every device has been
                                    // handled.
                                    qf4.c().m(new TextValue(""));
                                    PostHogManager.INSTANCE.updateDeviceInfo();
                                }
                            }
                        });

                // URL caching runs here in handleUrlInfos, not in onComplete. It covers every
                // returned entry, including ones whose gateway produced no request.
                for(DeviceUrlBean.UrlInfo urlInfo : infos) {
                    DeviceApiUnit.cacheDeviceUrl(DeviceApiUnit.this, urlInfo.deviceId);
                }
            }

            @Override
            public void onSuccess(Object object) {
                handleUrlInfos((List<DeviceUrlBean.UrlInfo>) object);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * An empty URL or an uncached device reports success without sending anything, so callers can
     * treat that device as already removed.
     */
    public final void removeDevice(String url, final String deviceId, int deviceType, final ApiCallback listener) {
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (TextUtils.isEmpty(url) || camera == null) {
            listener.onSuccess(null);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("deviceType", deviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url + "/v1/remove").tag(this).upJson(AppEnvironment.buildRequestBody(json, deviceId)).execute(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                ResponseBean<Object> json = response.body();
                if (json.isSuccess()) {
                    listener.onSuccess(json.result);
                } else {
                    listener.onFail(json.getResultCode(), json.message);
                }
            }

            @Override
            public void onError(HttpResponse<ResponseBean<Object>> response) {
                super.onError(response);
                // This reads the exception message, so the error response must carry an exception.
                listener.onFail(-1, response.getException().getMessage());
            }
        });
    }

    /**
     * An empty id or an uncached camera returns without calling the listener at all.
     */
    public void setPirConfig(String deviceId, String level, String lingerDuration, String detectionRange, final ApiCallback listener) {
        if(TextUtils.isEmpty(deviceId)) return;
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(camera == null) return;
        JSONObject json = new JSONObject();
        try {
            json.put("level", level);
            json.put("lingerDuration", lingerDuration);
            json.put("detectionRange", detectionRange);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = camera.getGatewayUrl() + "/v1/pir-config";
        RepoHttp.newPostRequest(url).tag(this).upJson(AppEnvironment.buildRequestBody(json, deviceId)).execute(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                ResponseBean<Object> json = response.body();
                if (json.isSuccess()) {
                    listener.onSuccess(json.result);
                } else {
                    listener.onFail(json.getResultCode(), json.message);
                }
            }

            @Override
            public void onError(HttpResponse<ResponseBean<Object>> response) {
                super.onError(response);
                // Unlike most calls here, failure reports the raw HTTP code and message.
                listener.onFail(response.code(), response.message());
            }
        });
    }

    /**
     * On success, the matching entry in the camera's cached view-angle config is renamed in place.
     * The listener gets that entry.
     */
    public void renameViewAngle(String deviceId, final ViewAnglesBean.ViewAngle viewAngle, final String name, final ApiCallback listener) {
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("viewAngle", viewAngle.viewAngle);
            json.put("sensorIdx", viewAngle.sensorIdx);
            json.put("name", name);
            json.put("url", viewAngle.url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = camera.getGatewayUrl() + "/v1/view-angle-config";
        RepoHttp.newPostRequest(url).tag(this).upJson(AppEnvironment.buildRequestBody(json, deviceId)).execute(new JsonCallback<ResponseBean<Object>>() {

            @Override
            public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                ResponseBean<Object> json = response.body();
                if (json.isSuccess()) {
                    try {
                        List<ViewAnglesBean.ViewAngle> viewAngles = camera.getViewAnglesConfig().viewAngles;
                        for (ViewAnglesBean.ViewAngle viewAngle1 : viewAngles) {
                            // An entry matches only when both viewAngle and sensorIdx are equal.
                            // If nothing matches, the listener is never called.
                            if (viewAngle1.viewAngle == viewAngle.viewAngle && viewAngle1.sensorIdx == viewAngle.sensorIdx) {
                                viewAngle1.name = name;
                                listener.onSuccess(viewAngle1);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onFail(-1, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.common_error));
                    }
                } else {
                    listener.onFail(json.getResultCode(), json.message);
                }
            }

            @Override
            public void onError(HttpResponse<ResponseBean<Object>> response) {
                super.onError(response);
                listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
            }
        });
    }

    /**
     * Probes a device at a caller-given URL using the caller's client, tagged with owner. An empty
     * id or an uncached camera returns without calling the listener.
     */
    public void requestLanProbe(Object owner, String url, final String deviceId, p callFactory, final ApiCallback listener) {
        if(TextUtils.isEmpty(deviceId)) return;
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(camera == null) return;

        JSONObject json = new JSONObject();

        // The body is a bare empty JSON object, not wrapped by buildRequestBody, and the request
        // is retried once.
        RepoHttp.newPostRequest(url).tag(owner).upJson(json.toString()).client(callFactory).retryCount(1)
                .execute(new JsonCallback<ResponseBean<LanProbeBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<LanProbeBean>> response) {
                        ResponseBean<LanProbeBean> json = response.body();
                        if (json.isSuccess()) {
                            LanProbeBean bean = json.result;
                            // The reply is accepted only if it names the requested device or the
                            // camera's kitHubId. A hub can therefore answer for its sub-camera.
                            if(!TextUtils.equals(bean.deviceId, deviceId)
                                    && !TextUtils.equals(camera.kitHubId, bean.deviceId)) {
                                listener.onFail(-1, json.message);
                                return;
                            }
                            listener.onSuccess(bean);
                        } else {
                            // Server failures are reported as -1 whatever code the server sent.
                            listener.onFail(-1, json.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<LanProbeBean>> response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * Asks the pre-bind host to start binding a product, identifying this app by localInfo's name
     * and id. No device id goes into the body wrapper.
     */
    public void preBindProduct(String prodName, final ApiCallback listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("agentName", localInfo.deviceName);
            json.put("agentToken", localInfo.deviceId);
            json.put("prodName", prodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiHosts.getPreBindUrl();
        RepoHttp.newPostRequest(url).tag(this).upJson(AppEnvironment.buildRequestBody(json, null)).execute(new JsonCallback<ResponseBean<PreBindBean>>() {
            @Override
            public void onSuccess(HttpResponse<ResponseBean<PreBindBean>> response) {
                final ResponseBean<PreBindBean> json = response.body();
                if (json.isSuccess()) {
                    // The app start-up data is refreshed before the pre-bind result is handed
                    // back. If that refresh fails, the pre-bind result is dropped and the caller
                    // sees the refresh error.
                    fetchAppStartUp(new ApiCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            listener.onSuccess(json.result);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            listener.onFail(code, msg);
                        }
                    });
                } else {
                    listener.onFail(json.getResultCode(), json.message);
                }
            }

            @Override
            public void onError(HttpResponse<ResponseBean<PreBindBean>> response) {
                super.onError(response);
                listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
            }
        });
    }

    /**
     * An empty URL fails with -1 and an empty message.
     */
    public void setVocalExpel(String url, String deviceId, int vocalExpel, final ApiCallback listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onFail(-1, "");
            return;
        }
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("vocalExpel", vocalExpel);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        url += "/v1/vocal-expel";
        RepoHttp.newPostRequest(url).tag(this).upJson(AppEnvironment.buildRequestBody(json, deviceId)).execute(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                ResponseBean<Object> json = response.body();
                // The whole response is passed on without checking isSuccess, so the caller has to
                // test the result itself.
                listener.onSuccess(json);
            }

            @Override
            public void onError(HttpResponse<ResponseBean<Object>> response) {
                super.onError(response);
                listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
            }
        });
    }

    /**
     * Each call gets its own client built with the given timeout, and the probe is tagged with
     * this unit.
     */
    public void requestLanProbeAt(String address, String deviceId, long timeoutMillis, final ApiCallback listener) {
        p callFactory = HttpClientFactory.createClient(timeoutMillis);
        requestLanProbe(this, address, deviceId, callFactory, listener);
    }

    /**
     * Same flow as preBindProduct, but keyed by subBindSeq and sent to the sub-device pre-bind
     * URL.
     */
    public void preBindSubDevice(String subBindSeq, final ApiCallback listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("agentName", localInfo.deviceName);
            json.put("agentToken", localInfo.deviceId);
            json.put("subBindSeq", subBindSeq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiHosts.getSubPreBindUrl();
        RepoHttp.newPostRequest(url).tag(this).upJson(AppEnvironment.buildRequestBody(json, null)).execute(new JsonCallback<ResponseBean<PreBindBean>>() {
            @Override
            public void onSuccess(HttpResponse<ResponseBean<PreBindBean>> response) {
                final ResponseBean<PreBindBean> json = response.body();
                if (json.isSuccess()) {
                    fetchAppStartUp(new ApiCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            listener.onSuccess(json.result);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            listener.onFail(code, msg);
                        }
                    });
                } else {
                    listener.onFail(json.getResultCode(), json.message);
                }
            }

            @Override
            public void onError(HttpResponse<ResponseBean<PreBindBean>> response) {
                super.onError(response);
                listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
            }
        });
    }

    /**
     * An empty id or an uncached camera returns without calling the listener.
     */
    public void setLocalAccount(String deviceId, String username, String password, final ApiCallback listener) {
        if(TextUtils.isEmpty(deviceId)) return;
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(camera == null) return;
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", deviceId);
            // Credentials are sent Base64-encoded with NO_WRAP, so no line breaks end up in the
            // JSON. For example, "admin" becomes "YWRtaW4=". The "_encode" field tells the
            // receiver how to decode them.
            json.put("username", new String(Base64.encode(username.getBytes(), Base64.NO_WRAP)));
            json.put("password", new String(Base64.encode(password.getBytes(), Base64.NO_WRAP)));
            json.put("_encode", "base64");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = camera.getGatewayUrl() + "/v1/local-account-config";
        RepoHttp.newPostRequest(url).tag(this).upJson(AppEnvironment.buildRequestBody(json, deviceId)).execute(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                ResponseBean bean = response.body();
                if (bean.isSuccess()) {
                    listener.onSuccess(bean);
                } else {
                    listener.onFail(bean.getResultCode(), bean.message);
                }
            }

            @Override
            public void onError(HttpResponse<ResponseBean<Object>> response) {
                super.onError(response);
                listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
            }
        });
    }

    /**
     * A null camera is a no-op. A valid camera is subscribed with "upsert", anything else gets
     * "remove", and isPushSetting is set only on success.
     */
    public final void updatePushSetting(final Camera camera) {
        if(camera != null) {
            UserApiUnit userapiUnit = new UserApiUnit(context);
            String cmd = camera.isVaild() ? "upsert" : "remove";
            userapiUnit.updatePushSubscription(cmd, camera.deviceId, new ApiCallback() {
                @Override
                public void onSuccess(Object obj) {
                    camera.isPushSetting = true;
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
    }

    /**
     * An empty id or an uncached camera fails with -100 and an empty message, without a request.
     */
    public void getWlanOnlineResult(String deviceId, String ssid, final ApiCallback listener) {
        if(TextUtils.isEmpty(deviceId)) {
            listener.onFail(-100, "");
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(camera == null) {
            listener.onFail(-100, "");
            return;
        }
        String gatewayUrl = camera.getGatewayUrl();

        JSONObject json = new JSONObject();
        try {
            json.put("ssid", ssid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = gatewayUrl + "/v1/wlan-online-result";
        RepoHttp.newPostRequest(url).tag(this).upJson(AppEnvironment.buildRequestBody(json, deviceId)).execute(new JsonCallback<ResponseBean<WifiResultBean>>() {
            @Override
            public void onSuccess(HttpResponse<ResponseBean<WifiResultBean>> response) {
                ResponseBean<WifiResultBean> json = response.body();
                if (json.isSuccess()) {
                    listener.onSuccess(json.result);
                } else {
                    listener.onFail(json.getResultCode(), json.message);
                }
            }

            @Override
            public void onError(HttpResponse<ResponseBean<WifiResultBean>> response) {
                super.onError(response);
                listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
            }
        });
    }

}
