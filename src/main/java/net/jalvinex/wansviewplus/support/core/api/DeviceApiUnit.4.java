package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLException;

import net.jalvinex.network2.api.ApiUrlRegistry;
import net.jalvinex.network2.model.bean.DeviceConfigBean;
import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.FeedToneConfig;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.IccidDetailBean;
import net.jalvinex.network2.model.bean.SoundMonitorBean;
import net.jalvinex.network2.model.bean.SoundRekConfig;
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
import io.reactivex.disposables.Disposable;
import unnamed.HttpResponse;
import unnamed.ReactiveStream;
import unnamed.SchedulerProvider;
import unnamed.StreamObserver;
import unnamed.StreamSource;
import unnamed.ToastUtils;

public class DeviceApiUnit {

    public Context context;
    public LocalInfo localInfo;

    public void updatePrivateRegion(String deviceId, String enable, List list, final ApiCallback listener) {
        // An empty deviceId returns without calling the listener. Otherwise the gateway URL is
        // read from the cached camera for this device.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        String url = MainApplication.getApplication().getDeviceCache().get(deviceId).getGatewayUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("enable", enable);
            JSONArray jsonArray = new JSONArray();
            // Each area is put as given, so its JSON form depends on the element type the caller
            // passes.
            for (int i = 0; i < list.size(); i++) {
                jsonArray.put(list.get(i));
            }
            jsonObject.put("areas", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(url + "/v1/private-region-config")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(unnamed.HttpResponse response) {
                        ResponseBean bean = (ResponseBean) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(unnamed.HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }
                });
    }

    /**
     * Asks the fetch-infos endpoint for only the viewAnglesConfig scope of one device. The request
     * body is built without a device id, unlike the per-device update calls.
     */
    public void fetchViewAnglesConfig(String url, String deviceId, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject tmpObject = new JSONObject();
            tmpObject.put("did", deviceId);
            JSONArray scopes = new JSONArray();
            scopes.put("viewAnglesConfig");
            tmpObject.put("scopes", scopes);
            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            // A device not in the cache is treated as not shared.
            if (camera != null) {
                tmpObject.put("isShare", camera.isShare());
            } else {
                tmpObject.put("isShare", false);
            }
            jsonArray.put(tmpObject);
            jsonObject.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(url + "/v1/fetch-infos")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .enqueue(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
                    @Override
                    public void onSuccess(unnamed.HttpResponse response) {
                        ResponseBean bean = (ResponseBean) response.body();
                        if (bean.isSuccess()) {
                            if (bean.result != null) {
                                List<DevicesInfosBean.DeviceInfoBean> list = ((DevicesInfosBean) bean.result).infos;
                                if (list != null && list.size() > 0) {
                                    for (DevicesInfosBean.DeviceInfoBean deviceInfoBean : list) {
                                        // The listener is called only when an entry matches
                                        // deviceId, has a viewAnglesConfig, and the camera is
                                        // still cached. Otherwise a successful response ends with
                                        // no callback at all.
                                        if (TextUtils.equals(deviceId, deviceInfoBean.did) && deviceInfoBean.info.viewAnglesConfig != null) {
                                            Camera mCamera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                                            if (mCamera != null) {
                                                mCamera.setViewAnglesConfig(deviceInfoBean.info.viewAnglesConfig);
                                                listener.onSuccess(deviceInfoBean.info.viewAnglesConfig);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(unnamed.HttpResponse response) {
                        super.onError(response);
                        // Transport failures always report -100 with the generic server error
                        // text, whatever the HTTP code was.
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * PTZ控制
     *
     * @param sensorIndexes  探头下标，为空时使用 0
     */
    public void controlPtz(String deviceId, int action, List<Integer> sensorIndexes, ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // The gateway URL comes from the cached camera, so an uncached device fails at once with
        // -1 and nothing is sent.
        if (camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            JSONArray array = new JSONArray();
            // A null or empty index list is sent as [0], the first sensor.
            if (sensorIndexes == null || sensorIndexes.isEmpty()) {
                array.put(0);
            } else {
                for (Integer index : sensorIndexes) {
                    array.put(index);
                }
            }
            jsonObject.put("sensorIdxes", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(camera.getGatewayUrl() + "/v1/ptz-control")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(unnamed.HttpResponse response) {
                        ResponseBean bean = (ResponseBean) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(unnamed.HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * 获取设备URL
     */
    public void fetchDeviceUrl(String requestUrl, String deviceId, String deviceMode, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject deviceObject = new JSONObject();
            deviceObject.put("deviceId", deviceId);
            // A null or empty mode is sent as an empty string rather than being omitted.
            deviceObject.put("deviceMode", TextUtils.isEmpty(deviceMode) ? "" : deviceMode);
            jsonArray.put(deviceObject);
            jsonObject.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(requestUrl)
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .enqueue(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
                    @Override
                    public void onSuccess(unnamed.HttpResponse response) {
                        ResponseBean bean = (ResponseBean) response.body();
                        if (bean.isSuccess()) {
                            DeviceUrlBean deviceUrlBean = (DeviceUrlBean) bean.result;
                            // The device URL is handled before the listener is notified, so
                            // whatever that step sets is already in place when the listener runs.
                            DeviceApiUnit.handleDeviceUrl(DeviceApiUnit.this, deviceUrlBean);
                            listener.onSuccess(deviceUrlBean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                            // Error toasts carry a "5" prefix before the code, so a result code of
                            // 401 shows as "(5401)".
                            ToastUtils.showError(bean.message + "(5" + bean.code + ")");
                        }
                    }

                    // On a transport failure only a toast is shown. The listener gets no callback
                    // from this path.
                    @Override
                    public void onError(unnamed.HttpResponse resp) {
                        if (resp.exception() instanceof SSLException) {
                            // SSL failures show a fixed "(5-999)" suffix instead of the response
                            // code.
                            ToastUtils.showWarning(MainApplication.getApplication().getString(R.string.login_network_error_proxy) + "(5-999)");
                        } else if (resp.exception() instanceof UnknownHostException) {
                            ToastUtils.showError(MainApplication.getApplication().getString(R.string.http_server_error) + "(5" + resp.code() + ")");
                        } else {
                            ToastUtils.showError(resp.exception().getMessage() + "(5" + resp.code() + ")");
                        }
                    }
                });

    }

    /**
     * 设置卡1、卡2开启与关闭
     */
    public void controlSims(String requestUrl, String deviceId, String iccid1, String enable1, String iccid2, String enable2, final ApiCallback listener) {
        // An empty requestUrl skips the request and reports success with null. Callers cannot tell
        // this apart from a real success whose result is null.
        if (TextUtils.isEmpty(requestUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("iccid1", iccid1);
            jsonObject.put("enable1", enable1);
            jsonObject.put("iccid2", iccid2);
            jsonObject.put("enable2", enable2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(requestUrl + "/v1/sims-control")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(unnamed.HttpResponse response) {
                        ResponseBean bean = (ResponseBean) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(unnamed.HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * 批量获取设备配置：按配置地址分组后并发请求，合并所有结果
     */
    public void fetchDeviceConfigs(List<String> devices, final ApiCallback listener) {
        // A null or empty device list returns without calling the listener.
        if (devices == null || devices.isEmpty()) {
            return;
        }
        try {
            String url;
            // 配置地址 -> "设备ID_类型_模式_厂商" 集合
            Map<String, Set<String>> map = new HashMap<>();
            // Devices are grouped by config address so each address gets one request carrying all
            // of its devices. A Set per address means a device id listed twice is sent once. Ids
            // with no cached camera are skipped silently.
            for (String deviceId : devices) {
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera == null) {
                    continue;
                }
                // A camera with no devConfigUrl of its own is grouped under the portal base
                // address plus "/api". It shares one request with every other such camera.
                if (TextUtils.isEmpty(camera.devConfigUrl)) {
                    if (map.containsKey(ApiUrlRegistry.baseSdcPortal() + "/api")) {
                        map.get(ApiUrlRegistry.baseSdcPortal() + "/api").add(deviceId + "_" + camera.deviceType + "_" + camera.deviceMode + "_" + camera.vendorCode);
                    } else {
                        Set<String> subDevices = new HashSet<>();
                        subDevices.add(deviceId + "_" + camera.deviceType + "_" + camera.deviceMode + "_" + camera.vendorCode);
                        map.put(ApiUrlRegistry.baseSdcPortal() + "/api", subDevices);
                    }
                } else {
                    url = camera.devConfigUrl;
                    if (map.containsKey(url)) {
                        map.get(url).add(deviceId + "_" + camera.deviceType + "_" + camera.deviceMode + "_" + camera.vendorCode);
                    } else {
                        Set<String> subDevices = new HashSet<>();
                        subDevices.add(deviceId + "_" + camera.deviceType + "_" + camera.deviceMode + "_" + camera.vendorCode);
                        map.put(url, subDevices);
                    }
                }
            }
            List<ReactiveStream> list = new ArrayList<>();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                JSONArray jsonArray = new JSONArray();
                Set<String> subDevices = map.get(key);
                if (subDevices == null) {
                    break;
                }
                for (String subDevice : subDevices) {
                    JSONObject jsonObject = new JSONObject();
                    // The key is split back on "_", so fields are read by position in the order
                    // they were joined: id, type, mode, vendor. String.split drops trailing empty
                    // parts. With an empty vendor code, "cam1_ipc_m1_" splits into 3 parts and
                    // only deviceMode is sent. With both mode and vendor empty, "cam1_ipc__"
                    // splits into 2 parts and neither is sent.
                    String[] did_mode_array = subDevice.split("_");
                    jsonObject.put("deviceId", did_mode_array[0]);
                    jsonObject.put("deviceType", did_mode_array[1]);
                    if (did_mode_array.length > 3) {
                        jsonObject.put("deviceMode", did_mode_array[2]);
                        jsonObject.put("vendorCode", did_mode_array[3]);
                    } else if (did_mode_array.length > 2) {
                        jsonObject.put("deviceMode", did_mode_array[2]);
                    }
                    jsonArray.put(jsonObject);
                }
                // One stream per address, each posting that group's array to key +
                // "/v1/dev-config".
                list.add(fetchDeviceUrls(key + "/v1/dev-config", jsonArray));
            }


            final List<DeviceConfigBean> cameraList = new ArrayList<>();
            // Groups are requested together. Each group's list is appended to cameraList as it
            // arrives, so the final order follows arrival, not the input order.
            ReactiveStream.merge((StreamSource[]) list.toArray(new ReactiveStream[0]))
                    .subscribeOn(SchedulerProvider.background())
                    .subscribe(new StreamObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object deviceConfigBeans) {
                            cameraList.addAll((Collection) deviceConfigBeans);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure in any group reports -1 with the throwable's message.
                            // Results already gathered from other groups are not passed to the
                            // listener.
                            listener.onFail(-1, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // The listener is only given the list once every group has finished.
                            // No thread switch is made here, so both callbacks run wherever the
                            // streams complete.
                            listener.onSuccess(cameraList);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateSoothingTone(String requestUrl, String deviceId, FeedToneConfig config, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curToneGroup", config.getCurToneGroup());
            jsonObject.put("curToneName", config.getCurToneName());
            jsonObject.put("autoplay", config.getAutoplay());
            // customs is serialised by Gson and reparsed as a JSON array. If getCustoms() is null,
            // Gson yields "null", the JSONArray constructor throws, and the request goes out
            // without "customs". The three fields put before it are still sent.
            jsonObject.put("customs", new JSONArray(new Gson().toJson(config.getCustoms())));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(requestUrl + "/v1/soothing-tone-config")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(unnamed.HttpResponse response) {
                        // The whole response body is passed on without checking isSuccess, so a
                        // rejected update still reaches onSuccess.
                        listener.onSuccess(response.body());
                    }

                    @Override
                    public void onError(unnamed.HttpResponse response) {
                        super.onError(response);
                        // Unlike most calls here, the HTTP status code and message are passed on
                        // instead of -100.
                        listener.onFail(response.code(), response.message());
                    }
                });
    }

    /**
     * Same fetch-infos pattern as the view-angle call, scoped to feedTimingConfig.
     */
    public void fetchFeedTimingConfig(String requestUrl, String deviceId, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject tmpObject = new JSONObject();
            tmpObject.put("did", deviceId);
            JSONArray scopes = new JSONArray();
            scopes.put("feedTimingConfig");
            tmpObject.put("scopes", scopes);
            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera != null) {
                tmpObject.put("isShare", camera.isShare());
            } else {
                tmpObject.put("isShare", false);
            }
            jsonArray.put(tmpObject);
            jsonObject.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(requestUrl + "/v1/fetch-infos")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .enqueue(new JsonCallback<ResponseBean<DevicesInfosBean>>() {
                    @Override
                    public void onSuccess(unnamed.HttpResponse response) {
                        ResponseBean bean = (ResponseBean) response.body();
                        if (bean.isSuccess()) {
                            if (bean.result != null) {
                                List<DevicesInfosBean.DeviceInfoBean> list = ((DevicesInfosBean) bean.result).infos;
                                if (list != null && !list.isEmpty()) {
                                    for (DevicesInfosBean.DeviceInfoBean deviceInfoBean : list) {
                                        // The config is stored on the cached camera and the
                                        // listener gets null. Callers read the result from the
                                        // camera, not from the callback.
                                        if (TextUtils.equals(deviceId, deviceInfoBean.did) && deviceInfoBean.info.feedTimingConfig != null) {
                                            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                                            if (camera != null) {
                                                camera.setFeedTimingConfig(deviceInfoBean.info.feedTimingConfig);
                                                listener.onSuccess(null);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(unnamed.HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    public void updateSoundMonitorConfig(String requestUrl, String deviceId, SoundMonitorBean config, final ApiCallback listener) {
        // Same rule as the SIM control call: no URL means success with null and nothing is sent.
        if (TextUtils.isEmpty(requestUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            // Gson omits null fields by default, so any null field of config is left out of the
            // request rather than sent as null.
            jsonObject = new JSONObject(new Gson().toJson(config));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(requestUrl + "/v1/sound-monitor-config")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(unnamed.HttpResponse response) {
                        ResponseBean bean = (ResponseBean) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(unnamed.HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * Blocking call: it runs the request on the calling thread, so it must not be called on the
     * Android main thread. Network and parse errors propagate to the caller as IOException or
     * JSONException.
     */
    public FloodLightConfig fetchFloodLightConfig(String url, String deviceId) throws IOException, JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject tmpObject = new JSONObject();
        tmpObject.put("did", deviceId);
        JSONArray scopes = new JSONArray();
        scopes.put("floodlightConfig");
        tmpObject.put("scopes", scopes);
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera != null) {
            tmpObject.put("isShare", camera.isShare());
        } else {
            tmpObject.put("isShare", false);
        }

        jsonArray.put(tmpObject);
        jsonObject.put("devices", jsonArray);

        // 同步请求
        String body = RepoHttp.newPostRequest(url + "/v1/fetch-infos")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute().body().string();

        // The TypeToken keeps the generic type, so Gson builds bean.result as a DevicesInfosBean
        // rather than a plain map.
        Type jsonType = new TypeToken<ResponseBean<DevicesInfosBean>>() {
        }.getType();
        ResponseBean bean = (ResponseBean) new Gson().fromJson(body, jsonType);
        if (bean.isSuccess()) {
            DevicesInfosBean result = (DevicesInfosBean) bean.result;
            if (result.infos != null) {
                List<DevicesInfosBean.DeviceInfoBean> list = result.infos;
                for (DevicesInfosBean.DeviceInfoBean deviceInfoBean : list) {
                    if (deviceInfoBean.did.equals(deviceId)) {
                        DeviceConfigBean deviceConfigBean = deviceInfoBean.info;
                        if (deviceConfigBean != null) {
                            return deviceConfigBean.floodlightConfig;
                        }
                    }
                }
            }
        }

        // Null is returned when the server rejects the call, when no infos are returned, when no
        // entry matches deviceId, or when the matching entry has no info.
        return null;
    }

    public void updateSoundRekConfig(String requestUrl, String deviceId, SoundRekConfig config, final ApiCallback listener) {
        // No URL means success with null and nothing is sent.
        if (TextUtils.isEmpty(requestUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(config));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(requestUrl + "/v1/sound-rek-config")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(unnamed.HttpResponse response) {
                        ResponseBean bean = (ResponseBean) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(unnamed.HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    public void fetchIccidDetail(String requestUrl, String deviceId, String supplier, String iccid, final ApiCallback listener) {
        // No URL means onSuccess(null) with no request, so callers must allow a null
        // IccidDetailBean.
        if (TextUtils.isEmpty(requestUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("supplier", supplier);
            jsonObject.put("iccid", iccid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(requestUrl + "/v1/iccid-detail")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .enqueue(new JsonCallback<ResponseBean<IccidDetailBean>>() {
                    @Override
                    public void onSuccess(unnamed.HttpResponse response) {
                        ResponseBean bean = (ResponseBean) response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess((IccidDetailBean) bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(unnamed.HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }
}
