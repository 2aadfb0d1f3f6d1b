package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import net.jalvinex.network2.callback.NetworkCallback;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.IccidFlowLimit;
import net.jalvinex.network2.model.bean.ProtectionPlanBean;
import net.jalvinex.network2.model.bean.SoundPlay;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.network2.model.bean.ViewAnglesBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.Paypal;
import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ApiCallback;
import unnamed.ApiHosts;
import unnamed.AppEnvironment;
import unnamed.CloudPlanRefreshEvent;
import unnamed.SharedPrefs;
import unnamed.fr7;
import unnamed.qf4;
import unnamed.y79;

/**
 * Issues device control requests, mostly to the camera's gateway URL taken from the device cache.
 * context must be set before use, because error paths read strings from it. localInfo must be set
 * before removeDevice, which sends its deviceName and deviceId as agent fields.
 */
public class DeviceApiUnit {
    public static boolean enabled;
    public Context context;
    public LocalInfo localInfo;

    /**
     * 移除视角
     *
     * @param deviceId
     * @param viewAngle
     */
    public void removeViewAngle(String deviceId, int viewAngle, int sensorIdx, final ApiCallback listener) {
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // A camera missing from the cache fails with -1 before any request is made.
        if (null == camera) {
            listener.onFail(-1, "param empty");
            return;
        }

        JSONObject body = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // The device expects "viewAngles" as an array, even though this removes a single
            // angle.
            jsonArray.put(viewAngle);
            body.put("viewAngles", jsonArray);
            body.put("sensorIdx", sensorIdx);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(camera.getGatewayUrl() + "/v1/view-angle-removal")
                .k(this).l(AppEnvironment.buildRequestBody(body, deviceId))
                .h(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(y79<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.a();
                        if (bean.isSuccess()) {
                            // On success, every cached view angle that matches both viewAngle and
                            // sensorIdx has its url blanked, so the camera's cached config matches
                            // the device. If the config or its list is absent, nothing is cleared.
                            if (camera.getViewAnglesConfig() != null && camera.getViewAnglesConfig().viewAngles != null) {
                                for (ViewAnglesBean.ViewAngle angle : camera.getViewAnglesConfig().viewAngles) {
                                    if (angle.viewAngle == viewAngle && angle.sensorIdx == sensorIdx) {
                                        angle.url = "";
                                    }
                                }
                            }
                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(y79<ResponseBean<Object>> response) {
                        super.onError(response);
                        // Transport errors are reported as -100 with the localized server-error
                        // text.
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * 请求设备信息
     */
    public final void requestDevicesInfo(String baseUrl, List<String> deviceIds, fr7 emitter) {
        // The emitter is wrapped so that device info results are delivered through it.
        fetchDeviceInfos(baseUrl, deviceIds, new DevicesInfoEmitterCallback(this, emitter));
    }

    /**
     * 查询设备数据
     *
     * @param deviceId
     */
    public void requestCameraData(final String deviceId, String localPath, final String name, int channel, final ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // Both a cached camera and a non-empty gateway URL are required before the upload info is
        // fetched.
        if (camera == null || TextUtils.isEmpty(camera.getGatewayUrl())) {
            listener.onFail(-1, "param empty");
            return;
        }

        fetchUploadInfo(deviceId, name, channel, new UploadInfoCallback(this, listener, name, channel, localPath, deviceId));
    }

    public void queryCameraDataDefault(final String deviceId, String localPath, final String name, final ApiCallback listener) {
        // Always queries channel 0.
        requestCameraData(deviceId, localPath, name, 0, listener);

    }

    /**
     * 开关设备灯
     *
     * @param deviceId
     * @param lightEnable
     */
    public void setIndicatorLight(final String deviceId, int lightEnable, final ApiCallback listener) {
        // An empty device id returns without calling the listener.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        String gatewayUrl = camera.getGatewayUrl();
        JSONObject body = new JSONObject();
        try {
            body.put("enable", lightEnable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/indicator-light-config")
                .k(this).l(AppEnvironment.buildRequestBody(body, deviceId))
                .h(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(y79<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.a();
                        if (bean.isSuccess()) {

                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(y79<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });

    }


    /**
     * 监听网关设备
     *
     * @param deviceId
     */
    public void subscribeSync(String gatewayUrl, String deviceId, final ApiCallback listener) {

        // Both outcomes from the sync subscription are forwarded unchanged to the listener.
        NetworkRepositories.INSTANCE.getDevice().subSync(gatewayUrl, deviceId).enqueue(new NetworkCallback() {

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                listener.onSuccess(data);
            }

        });
    }

    /**
     * 摄像头 设备防拆卸开关，开/关
     *
     * @param deviceId
     */
    public void setTamperGuard(final String gatewayUrl, String deviceId, int switchOn, final ApiCallback listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("enable", switchOn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String api = gatewayUrl + "/v1/tamper-guard-config";
        RepoHttp.newPostRequest(api)
                .k(this).l(AppEnvironment.buildRequestBody(body, deviceId))
                .h(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(y79<ResponseBean<Object>> response) {
                        // The whole bean is passed to onSuccess without checking isSuccess. A
                        // server-side rejection therefore arrives as success, and the caller must
                        // inspect the bean.
                        listener.onSuccess(response.a());
                    }

                    @Override
                    public void onError(y79<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(response.b(), response.e());
                    }
                });

    }

    /**
     * 摄像头灯光频率
     *
     * @param deviceId
     */
    public void setLightingFreq(final String deviceId, int freq, final ApiCallback listener) {
        // An empty device id returns without calling the listener.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        String gatewayUrl = camera.getGatewayUrl();
        JSONObject body = new JSONObject();
        try {
            body.put("freqValue", freq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/lighting-freq-config")
                .k(this).l(AppEnvironment.buildRequestBody(body, deviceId))
                .h(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(y79<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.a();
                        if (bean.isSuccess()) {

                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(y79<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });

    }

    //region 运动侦测
    /**
     * 运动侦测配置
     *
     * @param deviceId
     */
    public void setMotionDetectConfig(String deviceId, String level, String pirDetectRange, String pirLingerDuration,
                                      String susceptiveness, String retriggerInterval, String aovWorkInterval,
                                      String aovWorkMinBattery, final ApiCallback listener) {
        // An empty id or an uncached camera returns without calling the listener.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (null == camera) {
            // error params
            return;
        }
        String gatewayUrl = camera.getGatewayUrl();
        JSONObject body = new JSONObject();
        try {
            body.put("level", level);
            body.put("pirDetectRange", pirDetectRange);
            body.put("pirLingerDuration", pirLingerDuration);
            body.put("susceptiveness", susceptiveness);
            body.put("retriggerInterval", retriggerInterval);
            body.put("aovWorkInterval", aovWorkInterval);
            body.put("aovWorkMinBattery", aovWorkMinBattery);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/motion-detect-config")
                .k(this).l(AppEnvironment.buildRequestBody(body, deviceId))
                .h(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(y79<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.a();
                        if (bean.isSuccess()) {

                            // Unlike most calls here, success passes bean.result rather than the
                            // whole bean.
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(y79<ResponseBean<Object>> response) {
                        super.onError(response);
                        // Transport errors pass response.b() and response.e() through instead of
                        // the fixed -100 and server-error text.
                        listener.onFail(response.b(), response.e());
                    }
                });

    }
//endregion

    /**
     * 云录像计划
     */
    public void setCloudStoragePlan(String deviceId, CloudStorageOrderBean.CloudStorageOrder order, int type, final ApiCallback listener) {
        if (TextUtils.isEmpty(deviceId)) return;
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (null == camera) {
            // An uncached camera fails with -100 and the play_error_invalid text, before any
            // request is built.
            listener.onFail(-100, context.getResources().getString(R.string.play_error_invalid));
            return;
        }
        String gatewayUrl = camera.getGatewayUrl();
        JSONObject body = new JSONObject();
        try {
            JSONObject plan = new JSONObject();
            if (type == 1) {
                plan.put("orderId", order._id);
                plan.put("buyerId", order.buyer.uid);
                plan.put("sku", order.sku);
                plan.put("level", order.level);
                plan.put("validTsStart", order.validTsStart);
                long endTime = order.validTsEnd;
                Paypal paypal = order.paypal;
                // A positive next billing time from Paypal replaces the order's own end time. For
                // example, validTsEnd 1000 with nextBillingTs 2000 sends 2000, while nextBillingTs
                // 0 or no Paypal data sends 1000.
                if (paypal != null && paypal.nextBillingTs > 0) {
                    endTime = paypal.nextBillingTs;
                }
                plan.put("validTsEnd", endTime);
                plan.put("keepDays", order.cycleDays);
                plan.put("alarmVideo", order.alarmVideo);
                plan.put("fullDay", true);
            } else if (type == 2) {
                plan.put("orderId", order._id);
                plan.put("buyerId", "");
                plan.put("sku", "");
                plan.put("level", 0);
                plan.put("validTsStart", -1);
                plan.put("validTsEnd", -1);
                plan.put("keepDays", "");
                plan.put("alarmVideo", false);
                plan.put("fullDay", false);
            }
            body.put("plan", plan);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(gatewayUrl + "/v1/cloud-stor-plan")
                .k(this).l(AppEnvironment.buildRequestBody(body, deviceId))
                .h(new JsonCallback<ResponseBean<UpdateBean>>() {
                    @Override
                    public void onSuccess(y79<ResponseBean<UpdateBean>> response) {
                        ResponseBean<UpdateBean> bean = response.a();
                        if (bean.isSuccess()) {
                            UpdateBean result = bean.result;
                            // The listener is called only after the device info has been fetched
                            // again, and only when result.value is exactly "true". An empty or
                            // other value calls neither onSuccess nor onFail.
                            if (!TextUtils.isEmpty(result.value)) {
                                if (TextUtils.equals(result.value, "true")) {
                                    // The refreshed device info is not passed on. Success returns
                                    // the saved plan's result, and a failed refresh reports the
                                    // code and message from the plan response.
                                    fetchDeviceInfos(camera.getGatewayUrl(), Arrays.asList(deviceId), new ApiCallback<DevicesInfosBean>() {
                                        @Override
                                        public void onSuccess(DevicesInfosBean data) {
                                            listener.onSuccess(bean.result);
                                        }

                                        @Override
                                        public void onFail(int code, String msg) {
                                            listener.onFail(bean.getResultCode(), bean.message);
                                        }
                                    });
                                }
                            }
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(y79<ResponseBean<UpdateBean>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * 删除设备
     *
     * @param deviceId
     */
    public void removeDevice(String deviceId, int deviceType, String[] flags, final ApiCallback listener) {

        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);

        if (null == camera) {
            // An uncached camera fails with -1 but uses the server-error text.
            listener.onFail(-1, context.getString(R.string.http_server_error));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId);
            body.put("deviceType", deviceType);
            JSONArray reservesArray;
            // A null or empty flags array still sends "reserves" as an empty JSON array, so the
            // key is always present.
            if (flags == null || flags.length == 0) {
                reservesArray = new JSONArray();
            } else {
                reservesArray = new JSONArray(flags);
            }
            body.put("reserves", reservesArray);
            body.put("agentName", localInfo.deviceName);
            body.put("agentToken", localInfo.deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Removal goes to the fixed removal endpoint from ApiHosts, not to the camera's gateway,
        // and the request body is built without a device id.
        RepoHttp.newPostRequest(ApiHosts.deviceRemoveUrl())
                .k(this).l(AppEnvironment.buildRequestBody(body, null))
                .h(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(y79<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.a();
                        if (bean.isSuccess()) {
                            // A child camera's removal is followed by a new sync subscription on
                            // its master's gateway. This happens only when that URL is non-empty,
                            // and its outcome is ignored.
                            if (camera.isChildCamera()) {
                                String topParentUrl = camera.getMaster().getGatewayUrl();
                                if (!TextUtils.isEmpty(topParentUrl)) {
                                    subscribeSync(topParentUrl, camera.getMaster().deviceId, new ApiCallback() {
                                        @Override
                                        public void onSuccess(Object data) {

                                        }

                                        @Override
                                        public void onFail(int code, String msg) {

                                        }

                                    });
                                }
                            }

                            // This call and the follow-up calls below are all fire-and-forget.
                            // Their results are ignored, and the listener's success does not wait
                            // for them.
                            new UserApiUnit(context).accountMessageConfig("remove", deviceId, new ApiCallback() {
                                @Override
                                public void onSuccess(Object data) {

                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }

                            });
                            // The protection plan's order is rebound only outside the regional
                            // brand and only when the camera carries a non-empty order id.
                            // CloudPlanRefreshEvent is raised only when that rebind succeeds.
                            if (!AppEnvironment.isRegionalBrand()) {
                                ProtectionPlanBean protectionPlan = camera.protectionPlan;
                                if (protectionPlan != null && !TextUtils.isEmpty(protectionPlan.orderId)) {
                                    new CloudStorageApiUnit(context).bindOrderToDevice(camera.protectionPlan.orderId, deviceId, new ApiCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            qf4.c().m(new CloudPlanRefreshEvent());
                                        }

                                        @Override
                                        public void onFail(int code, String msg) {

                                        }

                                    });
                                }
                            }


                            DeviceApiUnit.this.removeFromGroups(Collections.singletonList(camera.deviceId), deviceType, new ApiCallback() {
                                @Override
                                public void onSuccess(Object data) {

                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }

                            });
                            DeviceApiUnit.this.removeFromChannel(camera.getGatewayUrl(), deviceId, deviceType, new ApiCallback() {
                                @Override
                                public void onSuccess(Object data) {

                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }

                            });
                            // 清除缓存图片
                            try {
                                String realtimePicture = MainApplication.fileIO.getDeviceDir(deviceId) + "realtime_picture.jpg";
                                File file = new File(realtimePicture);
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Per-account mute keys look like "DEVICE_MUTE_<account>_<deviceId>";
                            // for account a1 and device d9 the key is "DEVICE_MUTE_a1_d9". Both
                            // the live and replay keys are dropped.
                            SharedPrefs.getInstance(context, "DEVICE")
                                    .remove(String.format("DEVICE_MUTE_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), camera.deviceId));
                            SharedPrefs.getInstance(context, "DEVICE")
                                    .remove(String.format("DEVICE_REPLAY_MUTE_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), camera.deviceId));

                            // The cache entry is removed last, right before success is reported,
                            // so the callbacks above all use the camera captured at the start.
                            MainApplication.getApplication().getDeviceCache().remove(deviceId);
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(y79<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });

    }

    /**
     * 视角转动
     *
     * @param deviceId
     */
    public void turnViewAngle(String deviceId, int viewAngle, int sensorIdx, final ApiCallback listener) {

        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);

        if (null == camera) {
            listener.onFail(-1, "param empty");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("viewAngle", viewAngle);
            body.put("sensorIdx", sensorIdx);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(camera.getGatewayUrl() + "/v1/view-angle-turn")
                .k(this).l(AppEnvironment.buildRequestBody(body, deviceId))
                .h(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(y79<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.a();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(y79<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * 智能检测配置
     */
    public void setDetectionsConfig(String deviceId, int deviceType, String susceptiveness, String areaShowStyle, List<String> areas,
                                    final ApiCallback listener) {
        // An empty device id returns without calling the listener.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        String gatewayUrl = camera.getGatewayUrl();
        JSONObject body = new JSONObject();
        try {
            body.put("susceptiveness", susceptiveness);
            body.put("deviceType", deviceType);
            body.put("areaShowStyle", areaShowStyle);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < areas.size(); i++) {
                jsonArray.put(areas.get(i));
            }
            body.put("areas", jsonArray);
            // The fullViewport flag is "1" only when the first four comma-separated fields of the
            // first area are exactly 0, 0, 10000 and 10000; for example "0,0,10000,10000" sends
            // "1" and "0,0,5000,10000" sends "0". The areas list must therefore hold at least one
            // entry, and that entry must have at least four fields. Only the first area is
            // checked, even when more are sent.
            if (TextUtils.equals(areas.get(0).split(",")[0], "0") &&
                    TextUtils.equals(areas.get(0).split(",")[1], "0") &&
                    TextUtils.equals(areas.get(0).split(",")[2], "10000") &&
                    TextUtils.equals(areas.get(0).split(",")[3], "10000")) {
                body.put("fullViewport", "1");
            } else {
                body.put("fullViewport", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/detections-config")
                .k(this).l(AppEnvironment.buildRequestBody(body, deviceId))
                .h(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(y79<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.a();
                        if (bean.isSuccess()) {

                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(y79<ResponseBean<Object>> response) {
                        super.onError(response);
                        // Transport errors here report -1 with an empty message, not -100 with the
                        // server-error text.
                        listener.onFail(-1, "");
                    }
                });
    }

    public void setSoundPlay(String gatewayUrl, String deviceId, SoundPlay soundPlay, final ApiCallback listener) {
        JSONObject body = null;
        try {
            Gson gson = new Gson();
            // The request body is the Gson serialisation of soundPlay, so the JSON keys follow
            // that bean's field names.
            body = new JSONObject(gson.toJson(soundPlay));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(gatewayUrl + "/v1/sound-play")
                .k(this).l(AppEnvironment.buildRequestBody(body, deviceId))
                .h(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(y79<ResponseBean<Object>> response) {

                        // As with the tamper guard, success hands over the raw bean without
                        // checking isSuccess.
                        listener.onSuccess(response.a());
                    }

                    @Override
                    public void onError(y79<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(response.b(), response.e());
                    }
                });

    }

    /**
     * 设置 ICCID 流量限制
     */
    public void updateIccidFlowLimit(String gatewayUrl, String deviceId, String number, String autoEnable, final ApiCallback listener) {
        // With no gateway URL, no request is sent and success is reported with null data, so
        // callers must accept a null result.
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }

        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put("deviceId", deviceId);
            // autoEnable is sent under the key "action".
            body.put("action", autoEnable);
            body.put("iccid", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(gatewayUrl + "/v1/iccid-flow-limit")
                .k(this).l(AppEnvironment.buildRequestBody(body, deviceId))
                .h(new JsonCallback<ResponseBean<IccidFlowLimit>>() {

                    @Override
                    public void onSuccess(y79<ResponseBean<IccidFlowLimit>> response) {

                        ResponseBean<IccidFlowLimit> bean = response.a();
                        if (bean.isSuccess()) {

                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(y79<ResponseBean<IccidFlowLimit>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });

    }
}
