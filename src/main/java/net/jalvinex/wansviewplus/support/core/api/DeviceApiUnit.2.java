package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import java.util.List;
import net.jalvinex.network2.model.bean.B2UploadInfoBean;
import net.jalvinex.network2.model.bean.BindButtonResult;
import net.jalvinex.network2.model.bean.CloudStorBean;
import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.FeedToneConfig;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.HumidityConfig;
import net.jalvinex.network2.model.bean.LocalStorBean;
import net.jalvinex.network2.model.bean.MoveMonitorBean;
import net.jalvinex.network2.model.bean.Timings;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ApiCallback;
import unnamed.AppEnvironment;
import unnamed.SharedPrefs;
import unnamed.HttpResponse;

/**
 * 设备相关接口
 */
public class DeviceApiUnit {

    /**
     * Needed by saveDeviceList to reach SharedPrefs, so it must be set before that method runs.
     */
    public Context context;
    public LocalInfo localInfo;


    /**
     * Binds a device using a UAC token. Both deviceId and uacToken travel in the JSON body, and
     * createRequestBody gets null instead of a device ID, unlike the device-scoped calls below.
     */
    public void fastBind(String url, String deviceId, String uacToken, ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uacToken", uacToken);
            jsonObject.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(url + "/v1/fast-bind")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // The raw response body goes to the listener without an isSuccess check,
                        // so a server-side rejection still arrives through onSuccess.
                        listener.onSuccess(response.body());
                    }
                });
    }

    /**
     * Replaces the baby-feed schedule. Each timing is converted with Timings.Companion.toFeedJson,
     * not with Gson as in setFeedTimings, so the two endpoints receive differently shaped entries.
     */
    public void setBabyFeedConfig(String gatewayUrl, String deviceId, List<Timings> timings, ApiCallback listener){
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray timingsArray = new JSONArray();
            for (int i = 0; i < timings.size(); i++) {
               timingsArray.put(Timings.Companion.toFeedJson(timings.get(i)));
            }
            jsonObject.put("timings", timingsArray);
            // The alarm switch is always sent as the string "1"; this call never turns it off.
            jsonObject.put("alarmSwitch", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/baby-feed-config")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {


                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        listener.onSuccess(response.body());
                    }
                });
    }

    /**
     * Feeds without per-outlet lists, so the body carries only feedQuantity and feedUnit.
     */
    public void feedManual(String deviceId, int feedQuantity, ApiCallback listener) {
        feedManualWithOutlets(deviceId, feedQuantity, null, null, listener);
    }

    /**
     * An empty gatewayUrl reports success with null data and sends nothing, so callers cannot tell
     * a skipped call from a real success.
     */
    public void setProactiveCallConfig(String gatewayUrl, String deviceId, int enable, ApiCallback listener) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("enable", enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/proactive-call-config")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Every transport error is reported as -100 with the generic server-error
                        // string; the HTTP status and message are dropped.
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> it = (ResponseBean) response.body();
                        // A delivered response can still be a failure. Only isSuccess routes it to
                        // onSuccess; otherwise the server's result code and message are forwarded.
                        if (it.isSuccess()) {
                            listener.onSuccess(it.result);
                        } else {
                            listener.onFail(it.getResultCode(), it.message);
                        }
                    }
                });
    }

    /**
     * Manual feed with optional per-outlet quantities. An empty deviceId returns without calling
     * the listener. The gateway URL comes from the cached camera for this device.
     */
    public final void feedManualWithOutlets(String deviceId, int feedQuantity, List<Integer> outlets, List<Integer> feedQuantityList, ApiCallback listener) {
        if (TextUtils.isEmpty(deviceId))
            return;
        String gatewayUrl = MainApplication.getApplication().getDeviceCache().get(deviceId).getGatewayUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feedQuantity", feedQuantity);
            // The unit is fixed to "piece", so feedQuantity counts pieces.
            jsonObject.put("feedUnit", "piece");

            // Outlets and quantities are sent only as a pair. If either list is null or empty,
            // neither key is written and only feedQuantity goes out. Their lengths are not
            // compared here.
            if (outlets != null && !outlets.isEmpty() && feedQuantityList != null && !feedQuantityList.isEmpty()) {
                JSONArray jsonArray = new JSONArray(outlets);
                jsonObject.put("outlets", jsonArray);

                JSONArray quantityArray = new JSONArray(feedQuantityList);
                jsonObject.put("feedQuantities", quantityArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/feed-manual-ctrl")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {


                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Transport errors use -100 and the exception's own message.
                        listener.onFail(-100, response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> it = (ResponseBean) response.body();
                        if (it.isSuccess()) {
                            listener.onSuccess(it.result);
                        } else {
                            listener.onFail(it.getResultCode(), it.message);
                        }
                    }
                });
    }

    /**
     * Copies the per-device URLs from a server reply onto cached cameras. Entries that are null,
     * have no deviceId, or name a device not in the cache are skipped, and no new camera is
     * created.
     */
    public final void updateDeviceUrls(DeviceUrlBean deviceUrlBean) {
        List<DeviceUrlBean.UrlInfo> urlInfoList = deviceUrlBean.devices;
        if (urlInfoList == null || urlInfoList.isEmpty())
            return;
        for (DeviceUrlBean.UrlInfo it : deviceUrlBean.devices) {
            if (it == null || TextUtils.isEmpty(it.deviceId))
                continue;
            Camera camera = MainApplication.getApplication().getDeviceCache().get(it.deviceId);
            if (camera != null) {
                // Every field is overwritten, with null wherever the reply leaves one out.
                camera.setGatewayUrl(it.gatewayUrl);
                camera.setTunnelUrl(it.tunnelUrl);
                camera.setCloudStorUrl(it.cloudStorUrl);
                camera.setEmcUrl(it.emcUrl);
                camera.setDevCloudStorUrl(it.devCloudStorUrl);
                camera.setDevEmcUrl(it.devEmcUrl);
                camera.setDevGatewayUrl(it.devGatewayUrl);
                camera.setAppKeepAliveUrl(it.appKeepAliveUrl);
                camera.setDevKeepAliveUrl(it.devKeepAliveUrl);
                camera.setStunServers(it.stunServers);
                camera.sdcName = it.sdcName;
                camera.region = it.region;
                // The URL table is written only after all fields are set on the camera, so it
                // records the complete set.
                MainApplication.getApplication().getDeviceCache().setDeviceUrlTable(camera);
            }
        }
    }

    /**
     * Outlet-based feed. feedQuantity is sent as 0 and the amounts come from feedQuantityList. If
     * either list is empty, only the 0 quantity is sent.
     */
    public void feedWithOutlets(String deviceId, List<Integer> outlets, List<Integer> feedQuantityList, ApiCallback listener) {
        feedManualWithOutlets(deviceId, 0, outlets, feedQuantityList, listener);
    }

    /**
     * Same empty-gateway shortcut as setProactiveCallConfig.
     */
    public void setCloudStorConfig(String gatewayUrl, String deviceId, CloudStorBean cloudStorBean, ApiCallback listener) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            // The bean is turned into JSON by its Gson field names. If parsing fails, jsonObject
            // stays null, is still passed on, and the request still goes out.
            jsonObject = new JSONObject(new Gson().toJson(cloudStorBean));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/cloud-stor-config")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> it = (ResponseBean) response.body();
                        if (it.isSuccess()) {
                            listener.onSuccess(it.result);
                        } else {
                            listener.onFail(it.getResultCode(), it.message);
                        }
                    }
                });
    }


    /**
     * Replaces the feed timing list for a device whose gateway URL is read from the cache. An
     * empty deviceId returns without calling the listener.
     */
    public void setFeedTimings(String deviceId,List<Timings> timings, ApiCallback listener) {
        if (TextUtils.isEmpty(deviceId))
            return;
        String gatewayUrl = MainApplication.getApplication().getDeviceCache().get(deviceId).getGatewayUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray timingsArray = new JSONArray();
            for (int i = 0; i < timings.size(); i++) {
                // Each Timings is serialized by Gson with its field names, unlike
                // setBabyFeedConfig.
                timingsArray.put(new JSONObject(new Gson().toJson(timings.get(i))));
            }
            jsonObject.put("timings", timingsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/feed-timing-config")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {


                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> it = (ResponseBean) response.body();
                        if (it.isSuccess()) {
                            // After a successful write, the timing config is fetched again before
                            // success is reported. The listener receives the write's result, not
                            // the fetched data, and hears nothing if that fetch fails.
                            DeviceApiUnit.this.fetchFeedTimingConfig(gatewayUrl, deviceId, new ApiCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    listener.onSuccess(it.result);
                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }
                            });
                        } else {
                            listener.onFail(it.getResultCode(), it.message);
                        }
                    }
                });
    }

    /**
     * Pushes a fresh device list into the in-memory cache and the group list, then persists the
     * whole bean as JSON under the current account.
     */
    public final void saveDeviceList(DeviceListBean deviceListBean) {
        MainApplication.getApplication().getDeviceCache().upDate(deviceListBean.conDevices, deviceListBean.devGenerals);
        MainApplication.getApplication().setGroupInfoDataList(deviceListBean.devGroups);
        MainApplication.getApplication().getDeviceCache().setPinners(deviceListBean.devPinners);
        MainApplication.getApplication().getDeviceCache().setInvitesBeanList(deviceListBean.invites);

        //save
        Gson gson = new Gson();
        SharedPrefs.putDeviceListJson(context, AccountManager.INSTANCE.getCurrentAccount(), gson.toJson(deviceListBean));
    }

    public void setFeedToneConfig(String gatewayUrl, String deviceId, FeedToneConfig feedToneConfig, ApiCallback listener){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curToneGroup", feedToneConfig.getCurToneGroup());
            jsonObject.put("curToneName", feedToneConfig.getCurToneName());
            // customs is round-tripped through Gson into a JSONArray, so getCustoms must serialize
            // to a JSON array. A null list yields "null", which JSONArray rejects, and the body is
            // then sent with only the two tone fields.
            jsonObject.put("customs", new JSONArray(new Gson().toJson(feedToneConfig.getCustoms())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/feed-tones-config")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // As in fastBind, the whole body is passed on without an isSuccess check.
                        listener.onSuccess(response.body());
                    }
                });
    }

    /**
     * There is no empty-gateway check here; the URL is used as given.
     */
    public void setHumidityConfig(String gatewayUrl, String deviceId, HumidityConfig humidityConfig, ApiCallback listener){
        JSONObject jsonObject = null;
        try {
            Gson gson = new Gson();
            jsonObject = new JSONObject(gson.toJson(humidityConfig));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/humidity-config")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        listener.onSuccess(response.body());
                    }
                });
    }

    /**
     * Floodlight settings go to the cached camera's gateway. An empty deviceId or an uncached
     * device returns silently without calling the listener.
     */
    public void setFloodLightConfig(String deviceId, FloodLightConfig floodLightConfig, ApiCallback listener){
        if(TextUtils.isEmpty(deviceId)){
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(floodLightConfig));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(camera.getGatewayUrl() + "/v1/floodlight-config")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> it = (ResponseBean) response.body();
                        if (it.isSuccess()) {
                            listener.onSuccess(it.result);
                        } else {
                            listener.onFail(it.getResultCode(), it.message);
                        }
                    }
                });
    }


    /**
     * Same empty-gateway shortcut. This posts to the shared app-setting endpoint.
     */
    public void setLinkageMultiLens(String gatewayUrl, String deviceId, boolean linkageMultiLens, ApiCallback listener) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The flag is sent as the string "1" or "0", not as a JSON boolean.
            jsonObject.put("linkageMultiLens", linkageMultiLens ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/app-setting")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> it = (ResponseBean) response.body();
                        if (it.isSuccess()) {
                            listener.onSuccess(it.result);
                        } else {
                            listener.onFail(it.getResultCode(), it.message);
                        }
                    }
                });
    }

    /**
     * Same silent return as setFloodLightConfig for an empty deviceId or an uncached device.
     */
    public void setFloodLightControl(String deviceId, boolean toggle, int brightness, ApiCallback listener){
        if(TextUtils.isEmpty(deviceId)){
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The switch is sent as "on" or "off". brightness is passed through without a range
            // check.
            jsonObject.put("toggle", toggle ? "on" : "off");
            jsonObject.put("brightness", brightness);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(camera.getGatewayUrl() + "/v1/floodlight-control")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> it = (ResponseBean) response.body();
                        if (it.isSuccess()) {
                            listener.onSuccess(it.result);
                        } else {
                            listener.onFail(it.getResultCode(), it.message);
                        }
                    }
                });
    }

    /**
     * Same empty-gateway shortcut as setProactiveCallConfig.
     */
    public void setLocalStorConfig(String gatewayUrl, String deviceId, LocalStorBean localStorBean, ApiCallback listener) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            // Only the inner bean from getLocalStorBean is sent, not the wrapper.
            jsonObject = new JSONObject(new Gson().toJson(localStorBean.getLocalStorBean()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/local-stor-config")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> it = (ResponseBean) response.body();
                        if (it.isSuccess()) {
                            listener.onSuccess(it.result);
                        } else {
                            listener.onFail(it.getResultCode(), it.message);
                        }
                    }
                });
    }

    //获取物理按钮设置
    public void getActionButtons(String deviceId, ApiCallback callback) {
        // Reads button settings from the EMC URL, not the gateway. An uncached device returns
        // without calling the callback.
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("did", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(camera.getEmcUrl() + "/v1/act-btn-setting")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<BindButtonResult>>() {

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<BindButtonResult> result = (ResponseBean<BindButtonResult>) response.body();
                        if (result.isSuccess()) {
                            BindButtonResult it = result.result;
                            // The camera's button list is updated before the callback runs, so the
                            // callback already sees the new list.
                            camera.actionButtonList = it.getButtons();
                            callback.onSuccess(it);
                        } else {
                            callback.onFail(result.getResultCode(), result.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        callback.onFail(response.code(), response.message());
                    }
                });
    }

    /**
     * Same empty-gateway shortcut as setProactiveCallConfig.
     */
    public void setMoveMonitorConfig(String gatewayUrl, String deviceId, MoveMonitorBean moveMonitorBean, ApiCallback listener){
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(moveMonitorBean));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/move-monitor-config")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> it = (ResponseBean) response.body();
                        if (it.isSuccess()) {
                            listener.onSuccess(it.result);
                        } else {
                            listener.onFail(it.getResultCode(), it.message);
                        }
                    }
                });
    }

    /**
     * Asks the device's gateway for an upload token; the reply is parsed as a B2UploadInfoBean.
     */
    public final void requestUploadToken(String deviceId, String resourceType, int sensorIdx, ApiCallback callback) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resourceType", resourceType);
            // sensorIdx is sent only for "cam-viewangle"; for other resource types the argument is
            // ignored.
            if (TextUtils.equals(resourceType, "cam-viewangle"))
                jsonObject.put("sensorIdx", sensorIdx);

            // These are the storage modes the server is told this client supports. Adding or
            // removing one changes what the request advertises.
            JSONArray supportStorageModes = new JSONArray();
            supportStorageModes.put("obs");
            supportStorageModes.put("qiniu");
            supportStorageModes.put("oss");
            supportStorageModes.put("b2");
            supportStorageModes.put("cos");

            jsonObject.put("supportStorageModes", supportStorageModes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(camera.getGatewayUrl() + "/v1/upload-token")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<B2UploadInfoBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        callback.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<B2UploadInfoBean> result = (ResponseBean<B2UploadInfoBean>) response.body();
                        if (result.isSuccess()) {
                            B2UploadInfoBean uploadInfoBean = result.result;
                            if (uploadInfoBean != null) {
                                callback.onSuccess(uploadInfoBean);
                            } else {
                                // Both a null result and a server failure are reported as -1
                                // "param empty"; the server's code and message are not passed on.
                                callback.onFail(-1, "param empty");
                            }
                        } else {
                            callback.onFail(-1, "param empty");
                        }
                    }
                });
    }

    /**
     * Same empty-gateway shortcut. deviceId goes both into the body and into createRequestBody.
     */
    public void setAliasName(String gatewayUrl, String deviceId, String aliasName, ApiCallback listener) {
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("aliasName", aliasName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/alias-name")
                .tag(this)
                .requestBody(AppEnvironment.createRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> it = (ResponseBean) response.body();
                        if (it.isSuccess()) {
                            listener.onSuccess(it.result);
                        } else {
                            listener.onFail(it.getResultCode(), it.message);
                        }
                    }
                });
    }

}
