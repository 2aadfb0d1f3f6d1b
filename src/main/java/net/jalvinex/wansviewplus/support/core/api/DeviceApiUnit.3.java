package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;
import net.jalvinex.network2.model.bean.BatteryDailyUsages;
import net.jalvinex.network2.model.bean.BindStatusBean;
import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.OSDConfig;
import net.jalvinex.network2.model.bean.Timings;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.bean.mapper.NetworkBeanMappers;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ApiCallback;
import unnamed.ApiHosts;
import unnamed.AppEnvironment;
import unnamed.GatewayHosts;
import unnamed.ToastUtils;
import unnamed.HttpResponse;

/**
 * Wraps the device-related HTTP calls. Every request is tagged with this instance, and results go
 * to the caller's ApiCallback as onSuccess or onFail. Toast suffixes give the call group as a
 * leading digit: 4 for the device list, 5 for the gateway lookup, 6 for fetch-infos.
 */
public class DeviceApiUnit {
    /**
     * Static, so all instances share it. It is true only while a loadDeviceList request is in
     * flight. Either callback clears it.
     */
    public static boolean enabled;
    public Context context;
    public LocalInfo localInfo;

    public void getBindStatus(String bindToken, final ApiCallback listener) {
        JSONObject jsonParams = new JSONObject();
        // A JSONException here is printed and swallowed. The request is still sent with whatever
        // keys were added before the failure.
        try {
            jsonParams.put("bindToken", bindToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(ApiHosts.getBindUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, null))
                .execute(new JsonCallback<ResponseBean<BindStatusBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // The HTTP status is discarded. Callers always get the fixed code -100
                        // with the localized server-error text.
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // The raw ResponseBean is cast unchecked. The result is then cast to the
                        // bean type named in the callback's generic argument.
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            listener.onSuccess((BindStatusBean) body.result);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                        }
                    }
                });
    }

    public void renameDevice(String deviceId, String name, final ApiCallback listener) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("deviceId", deviceId);
            jsonParams.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(ApiHosts.getRenameUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // This call reports -1 on transport errors rather than the -100 the other
                        // calls use.
                        listener.onFail(-1, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            listener.onSuccess(body.result);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                        }
                    }
                });
    }

    public void getBatteryDailyUsages(String gatewayUrl, String did, final ApiCallback listener) {
        // An empty or null gatewayUrl resolves as success with a null result and sends nothing.
        // Callers must treat null as "not applied".
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("deviceId", did);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/daily-usages")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, did))
                .execute(new JsonCallback<ResponseBean<BatteryDailyUsages>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            listener.onSuccess((BatteryDailyUsages) body.result);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                        }
                    }
                });
    }


    /**
     * Every element of timings must be a Timings. Any other type throws ClassCastException, which
     * the JSONException handler does not catch, and a null list throws before any request is made.
     */
    public void setNightLightTimings(String gatewayUrl, String deviceId, String nightlight, List timings, final ApiCallback listener) {
        JSONObject jsonParams = new JSONObject();
        try {
            JSONArray timingsArray = new JSONArray();
            for (int i = 0; i < timings.size(); i++) {
                timingsArray.put(Timings.Companion.toLightJson((Timings) timings.get(i)));
            }
            jsonParams.put("timings", timingsArray);
            // workMode and alarmSwitch are fixed values. Only the timings and the state come from
            // the caller.
            jsonParams.put("workMode", "timing");
            jsonParams.put("alarmSwitch", "1");
            jsonParams.put("state", nightlight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other gateway setters, there is no empty-URL check here, so gatewayUrl is
        // used exactly as given.
        RepoHttp.newPostRequest(gatewayUrl + "/v1/nightlight-config")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // This call forwards the HTTP code and message unchanged instead of
                        // mapping them to -100.
                        listener.onFail(response.getCode(), response.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // The parsed body is passed on without checking isSuccess. A server-side
                        // rejection still arrives as onSuccess.
                        listener.onSuccess(response.getBody());
                    }
                });

    }

    /**
     * Sends a one-element devices array and reports the gateway URL for that device, but only
     * after verifyGateway succeeds for it.
     */
    public void getDeviceGatewayUrl(String targetDeviceId, final ApiCallback listener) {

        JSONObject jsonParams = new JSONObject();
        JSONArray deviceArray = new JSONArray();
        try {
            JSONObject deviceObject = new JSONObject();
            deviceObject.put("deviceId", targetDeviceId);
            deviceArray.put(deviceObject);
            jsonParams.put("devices", deviceArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RepoHttp.newPostRequest(GatewayHosts.getGatewayUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, null))
                .execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            DeviceUrlBean.UrlInfo deviceUrlBean = null;
                            for (DeviceUrlBean.UrlInfo urlInfo : ((DeviceUrlBean) body.result).devices) {
                                // Null entries and entries without a deviceId are skipped. The
                                // first entry whose deviceId matches wins.
                                if (urlInfo == null || TextUtils.isEmpty(urlInfo.deviceId)) {
                                    continue;
                                }
                                if (TextUtils.equals(urlInfo.deviceId, targetDeviceId)) {
                                    deviceUrlBean = urlInfo;
                                    break;
                                }
                            }
                            // A missing match and a match with an empty gatewayUrl both fail with
                            // -1 and an empty message.
                            if (deviceUrlBean == null || TextUtils.isEmpty(deviceUrlBean.gatewayUrl)) {
                                listener.onFail(-1, "");
                                return;
                            }
                            final String gatewayUrl = deviceUrlBean.gatewayUrl;
                            // The URL is captured as final so the verification callback can report
                            // it. The Boolean from verification goes through onVerified but is not
                            // inspected there, so any onSuccess reports gatewayUrl.
                            DeviceApiUnit.verifyGateway(DeviceApiUnit.this, gatewayUrl, targetDeviceId, new ApiCallback() {
                                public void onVerified(Boolean result) {
                                    listener.onSuccess(gatewayUrl);
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    listener.onFail(code, message);
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    onVerified((Boolean) result);
                                }
                            });
                        } else {
                            // The listener gets getResultCode(), while the toast shows the raw
                            // code field after the group digit 5. For example, code 12 displays as
                            // "(512)".
                            listener.onFail(body.getResultCode(), body.message);
                            ToastUtils.showError(body.message + "(5" + body.code + ")");
                        }
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.getCode(), response.getMessage());
                    }
                });


    }

    public void setNightVisionConfig(String gatewayUrl, String did, String nightLight, String infraredLight, final ApiCallback listener) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("nightMode", nightLight);
            jsonParams.put("colorWhenOff", infraredLight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/night-vision-config")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, did))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            listener.onSuccess(body.result);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                        }
                    }
                });
    }

    /**
     * deviceIds is treated as a List of String. A non-String element throws ClassCastException
     * while the loop runs.
     */
    public void fetchDeviceInfos(String gatewayUrl, List deviceIds, final ApiCallback listener) {
        JSONObject jsonParams = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (String deviceId : (List<String>) deviceIds) {
                // Each request entry is enriched from the device cache. Uncached ids omit
                // deviceType and send isShare as false.
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                JSONObject object = new JSONObject();
                object.put("did", deviceId);
                if (camera != null) {
                    object.put("deviceType", camera.deviceType);
                }
                // scopes is always sent as an empty array.
                object.put("scopes", new JSONArray());
                if (camera != null) {
                    object.put("isShare", camera.isShare());
                } else {
                    object.put("isShare", false);
                }
                array.put(object);
            }
            jsonParams.put("devices", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(gatewayUrl + "/v1/fetch-infos")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, null))
                .execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        // The toast text depends on the exception type. SSL errors get the fixed
                        // suffix "(6-999)", and the others get 6 followed by the HTTP code, such
                        // as "(6404)". Both branches read getException(), so this path expects an
                        // exception to be present.
                        if (response.getException() instanceof SSLException) {
                            ToastUtils.showWarning(MainApplication.getApplication().getString(R.string.login_network_error_proxy) + "(6-999)");
                        } else if (response.getException() instanceof UnknownHostException) {
                            ToastUtils.showError(MainApplication.getApplication().getString(R.string.http_server_error) + "(6" + response.getCode() + ")");
                        } else {
                            ToastUtils.showError(response.getException().getMessage() + "(6" + response.getCode() + ")");
                        }
                        listener.onFail(response.getCode(), response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            // Every non-null info is added to the device cache before the listener
                            // runs, so the listener already sees the updated cache. A null result
                            // skips the cache and is passed on as null.
                            if (body.result != null) {
                                for (final DevicesInfosBean.DeviceInfoBean deviceInfoBean : ((DevicesInfosBean) body.result).infos) {
                                    if (deviceInfoBean != null) {
                                        MainApplication.getApplication().getDeviceCache().add(deviceInfoBean.info);
                                    }
                                }
                            }
                            listener.onSuccess((DevicesInfosBean) body.result);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                            ToastUtils.showError(body.message + "(6" + body.code + ")");
                        }
                    }
                });
    }

    public void setNightVision2Config(String gatewayUrl, String did, String nightLightMode, String irLedMode, final ApiCallback listener) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("nightMode", nightLightMode);
            jsonParams.put("ledMode", irLedMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/night-vision2-config")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, did))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            listener.onSuccess(body.result);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                        }
                    }
                });
    }

    /**
     * Uses the same fetch-infos endpoint as fetchDeviceInfos, but for one device only and with
     * isShare fixed to false. It succeeds only for the state tested below.
     */
    public final void isDeviceOnline(String gatewayUrl, String did, final ApiCallback listener) {
        JSONObject jsonParams = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("did", did);
            object.put("scopes", new JSONArray());
            object.put("isShare", false);
            array.put(object);
            jsonParams.put("devices", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(gatewayUrl + "/v1/fetch-infos")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, null))
                .execute(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            if (body.result != null) {
                                for (final DevicesInfosBean.DeviceInfoBean deviceInfoBean : ((DevicesInfosBean) body.result).infos) {
                                    // Only the first entry whose did equals the requested one
                                    // decides the outcome. Later entries are never looked at.
                                    if (TextUtils.equals(deviceInfoBean.did, did)) {
                                        // Success needs onlineStatus "2" and an accessKey starting
                                        // with "nilAccessKey-" followed by the did. For did "abc",
                                        // the key must start with "nilAccessKey-abc". Anything
                                        // else fails with -1.
                                        if (TextUtils.equals(deviceInfoBean.info.base.onlineStatus, "2") && !TextUtils.isEmpty(deviceInfoBean.info.base.accessKey)
                                                && deviceInfoBean.info.base.accessKey.startsWith("nilAccessKey-" + did)) {
                                            listener.onSuccess(Boolean.TRUE);
                                        } else {
                                            listener.onFail(-1, "");
                                        }
                                        return;
                                    }
                                }
                                // No entry matched the requested did.
                                listener.onFail(-1, "");
                            } else {
                                // A successful response with no result fails with -1 and the
                                // server's message.
                                listener.onFail(-1, body.message);
                            }
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                            ToastUtils.showError(body.message + "(6" + body.code + ")");
                        }
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        if (response.getException() instanceof SSLException) {
                            ToastUtils.showWarning(MainApplication.getApplication().getString(R.string.login_network_error_proxy) + "(6-999)");
                        } else if (response.getException() instanceof UnknownHostException) {
                            ToastUtils.showError(MainApplication.getApplication().getString(R.string.http_server_error) + "(6" + response.getCode() + ")");
                        } else {
                            ToastUtils.showError(response.getException().getMessage() + "(6" + response.getCode() + ")");
                        }
                        listener.onFail(response.getCode(), response.getException().getMessage());
                    }
                });
    }

    public void setOsdConfig(String gatewayUrl, String did, OSDConfig osd, final ApiCallback listener) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonParams = null;
        try {
            // The OSD object is serialised with Gson and re-parsed into a JSONObject. If parsing
            // throws, jsonParams stays null and the request is still sent.
            jsonParams = new JSONObject(new Gson().toJson(osd));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/osd-config")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, did))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            listener.onSuccess(body.result);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                        }
                    }
                });
    }

    /**
     * Fetches the account's device list, applies it to the device cache, and returns a snapshot of
     * the whole cache, not just the response.
     */
    public void fetchDeviceList(final ApiCallback listener) {
        RepoHttp.newPostRequest(ApiHosts.getDeviceListUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(new JSONObject(), null))
                .execute(new JsonCallback<ResponseBean<net.jalvinex.network2.model.bean.device.DeviceListBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        // The listener is told first, then the toast is shown. Its code is always
                        // -100 whatever the exception type.
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                        if (response.getException() instanceof SSLException) {
                            ToastUtils.showWarning(MainApplication.getApplication().getString(R.string.login_network_error_proxy) + "(4-999)");
                        } else if (response.getException() instanceof UnknownHostException) {
                            ToastUtils.showError(MainApplication.getApplication().getString(R.string.http_server_error) + "(4" + response.getCode() + ")");
                        } else {
                            ToastUtils.showError(response.getException().getMessage() + "(4" + response.getCode() + ")");
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            final DeviceListBean devices = NetworkBeanMappers.toAppDeviceList((net.jalvinex.network2.model.bean.device.DeviceListBean) body.result);
                            DeviceApiUnit.applyDeviceList(DeviceApiUnit.this, devices);
                            // The listener gets a new ArrayList copy of the cache taken after
                            // applyDeviceList. Changes to that list do not touch the cache.
                            listener.onSuccess(new ArrayList<>(MainApplication.getApplication().getDeviceCache().getAllDevices()));
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                            ToastUtils.showError(body.message + "(4" + body.code + ")");
                        }
                    }
                });
    }

    public void setOrientationConfig(String gatewayUrl, String did, String state, final ApiCallback listener) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("orientationValue", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/orientation-config")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, did))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            listener.onSuccess(body.result);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                        }
                    }
                });
    }

    /**
     * Silent variant: transport errors and non-success bodies are ignored. The only effect is
     * updating the device cache through applyDeviceList.
     */
    public void refreshDeviceList() {
        RepoHttp.newPostRequest(ApiHosts.getDeviceListUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(new JSONObject(), null))
                .execute(new JsonCallback<ResponseBean<net.jalvinex.network2.model.bean.device.DeviceListBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            final DeviceListBean devices = NetworkBeanMappers.toAppDeviceList((net.jalvinex.network2.model.bean.device.DeviceListBean) body.result);
                            DeviceApiUnit.applyDeviceList(DeviceApiUnit.this, devices);
                        }
                    }
                });
    }

    public void setPowerUsageMode(String gatewayUrl, String did, int mode, final ApiCallback listener) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonParams = null;
        try {
            jsonParams = new JSONObject();
            jsonParams.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/power-usage-config")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, did))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // The body is passed on without an isSuccess check, so a server-side
                        // rejection still reaches onSuccess.
                        listener.onSuccess(response.getBody());
                    }
                });
    }

    /**
     * Like fetchDeviceList, but it also raises the shared enabled flag for the duration of the
     * request and refreshes the devices afterwards.
     */
    public void loadDeviceList(final ApiCallback listener) {
        // Set before the request starts so the flag already reads true while the call is pending.
        DeviceApiUnit.enabled = true;
        RepoHttp.newPostRequest(ApiHosts.getDeviceListUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(new JSONObject(), null))
                .execute(new JsonCallback<ResponseBean<net.jalvinex.network2.model.bean.device.DeviceListBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        // Cleared before the listener and toast run, so a callback that checks the
                        // flag sees the load as finished.
                        DeviceApiUnit.enabled = false;
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                        if (response.getException() instanceof SSLException) {
                            ToastUtils.showWarning(MainApplication.getApplication().getString(R.string.login_network_error_proxy) + "(4-999)");
                        } else if (response.getException() instanceof UnknownHostException) {
                            ToastUtils.showError(MainApplication.getApplication().getString(R.string.http_server_error) + "(4" + response.getCode() + ")");
                        } else {
                            ToastUtils.showError(response.getException().getMessage() + "(4" + response.getCode() + ")");
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // Cleared first, so the flag is already false if any later step in this
                        // method throws.
                        DeviceApiUnit.enabled = false;
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            final DeviceListBean devices = NetworkBeanMappers.toAppDeviceList((net.jalvinex.network2.model.bean.device.DeviceListBean) body.result);
                            DeviceApiUnit.applyDeviceList(DeviceApiUnit.this, devices);
                            listener.onSuccess(new ArrayList<>(MainApplication.getApplication().getDeviceCache().getAllDevices()));
                            // A second, separate copy is taken after the listener has run.
                            // refreshDevices and the listener never share one list object.
                            ArrayList list = new ArrayList<>(MainApplication.getApplication().getDeviceCache().getAllDevices());
                            DeviceApiUnit.this.refreshDevices(list);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                            ToastUtils.showError(body.message + "(4" + body.code + ")");
                        }
                    }
                });
    }

}
