/*
 * Sends the app's device requests to cameras, their gateways and the account services, and keeps
 * the in-memory device cache in step with the answers. Most methods build a JSON body and post it
 * through RepoHttp with AppEnvironment.buildRequestBody, then map the answer onto an ApiCallback
 * as onSuccess or onFail. Most per-device calls take their base URL (gateway, EMC, keep-alive or
 * config URL) from the Camera in MainApplication's device cache, so that cache must be filled by a
 * device-list load and a URL fetch before those calls can reach a device. loadDeviceList saves the
 * list, then refreshDevices groups devices by config URL, merges one URL request per group, writes
 * the URLs back into the cache, and merges one info request per gateway. Removal, pairing and
 * media upload chain several requests: removal detaches and wipes the device before clearing its
 * cached state, and upload gets a token, sends the file to the storage mode named in it, then
 * notifies the gateway.
 */
package net.jalvinex.wansviewplus.support.core.api;

import com.obs.services.IObsClient;
import com.obs.services.ObsClient;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.net.ssl.SSLException;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import net.jalvinex.network2.api.ApiUrlRegistry;
import net.jalvinex.network2.callback.NetworkCallback;
import net.jalvinex.network2.model.bean.ActionDetectBean;
import net.jalvinex.network2.model.bean.AlarmRekConfig;
import net.jalvinex.network2.model.bean.AudioInfoBean;
import net.jalvinex.network2.model.bean.AutoHibernateBean;
import net.jalvinex.network2.model.bean.B2UploadInfoBean;
import net.jalvinex.network2.model.bean.BatteryDailyUsages;
import net.jalvinex.network2.model.bean.BindButton;
import net.jalvinex.network2.model.bean.BindButtonResult;
import net.jalvinex.network2.model.bean.BindStatusBean;
import net.jalvinex.network2.model.bean.CloudStorBean;
import net.jalvinex.network2.model.bean.CommonBean;
import net.jalvinex.network2.model.bean.DeviceConfigBean;
import net.jalvinex.network2.model.bean.DeviceUrlBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.FeedTiming;
import net.jalvinex.network2.model.bean.FeedToneConfig;
import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.HumidityConfig;
import net.jalvinex.network2.model.bean.IccidDetailBean;
import net.jalvinex.network2.model.bean.IccidFlowLimit;
import net.jalvinex.network2.model.bean.LanProbeBean;
import net.jalvinex.network2.model.bean.LocalStorBean;
import net.jalvinex.network2.model.bean.MoveMonitorBean;
import net.jalvinex.network2.model.bean.NetworkInfoBean;
import net.jalvinex.network2.model.bean.NightlightConfig;
import net.jalvinex.network2.model.bean.OSDConfig;
import net.jalvinex.network2.model.bean.OssTokenBean;
import net.jalvinex.network2.model.bean.PreBindBean;
import net.jalvinex.network2.model.bean.ProtectionPlanBean;
import net.jalvinex.network2.model.bean.PushSetBean;
import net.jalvinex.network2.model.bean.PushSetList;
import net.jalvinex.network2.model.bean.PushSettingBean;
import net.jalvinex.network2.model.bean.ScreenConfig;
import net.jalvinex.network2.model.bean.SirenConfig;
import net.jalvinex.network2.model.bean.SirenSoundsConfig;
import net.jalvinex.network2.model.bean.SoundMonitorBean;
import net.jalvinex.network2.model.bean.SoundPlay;
import net.jalvinex.network2.model.bean.SoundRekConfig;
import net.jalvinex.network2.model.bean.TemperatureConfig;
import net.jalvinex.network2.model.bean.FeedTiming;
import net.jalvinex.network2.model.bean.Timings;
import net.jalvinex.network2.model.bean.TrackConfig;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.network2.model.bean.UploadNotifyBean;
import net.jalvinex.network2.model.bean.ViewAnglesBean;
import net.jalvinex.network2.model.bean.WifiResultBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.Paypal;
import net.jalvinex.network2.model.bean.start.AppStartUpBean;
import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.bean.mapper.NetworkBeanMappers;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.network.legacy.callback.StringCallback;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.ApiCallback;
import unnamed.ApiHosts;
import unnamed.AppEnvironment;
import unnamed.CloudPlanRefreshEvent;
import unnamed.CosCredentialProvider;
import unnamed.CryptoUtil;
import unnamed.DebugLog;
import unnamed.GatewayHosts;
import unnamed.HttpClientFactory;
import unnamed.HttpResponse;
import unnamed.Rethrower;
import unnamed.SharedPrefs;
import unnamed.TextValue;
import unnamed.ToastUtils;
import unnamed.ValueHolder;
import org.greenrobot.eventbus.EventBus;


/**
 * Instances hold no request state of their own; most requests are tagged with the instance, and
 * other units such as AlertApiUnit, UserApiUnit and CloudStorageApiUnit are created per call from
 * the same context.
 */
public class DeviceApiUnit {
    /**
     * Read for localized failure texts, for SharedPrefs access and to create the other API units
     * used by reset, removal, push sync and device refresh.
     */
    public Context context;
    /**
     * Source of the agentName and agentToken values (its deviceName and deviceId) sent by
     * snapshot, device removal and both pre-bind requests.
     */
    public LocalInfo localInfo;

    public DeviceApiUnit(Context context) {
        this.context = context;
        // The cast requires the context's application to be a MainApplication; any other
        // application class throws ClassCastException here, before the unit can be used.
        localInfo = ((MainApplication) context.getApplicationContext()).getLocalInfo();
    }

    // Static forms of instance members, as the callbacks of this class call them

    static Context getContext(DeviceApiUnit unit) {
        return unit.context;
    }

    /**
     * Called after every successful device-list fetch so the mapped list reaches both the device
     * cache and the saved JSON in SharedPrefs.
     */
    static void applyDeviceList(DeviceApiUnit unit, DeviceListBean devices) {
        unit.saveDeviceList(devices);
    }

    /**
     * handleDeviceUrl, storeDeviceUrls and saveDeviceUrl all run updateDeviceUrls unchanged;
     * fetchDeviceUrl uses this one and fetchDeviceUrls uses storeDeviceUrls.
     */
    static void handleDeviceUrl(DeviceApiUnit unit, DeviceUrlBean bean) {
        unit.updateDeviceUrls(bean);
    }

    static void storeDeviceUrls(DeviceApiUnit unit, DeviceUrlBean bean) {
        unit.updateDeviceUrls(bean);
    }

    static void saveDeviceUrl(DeviceApiUnit unit, DeviceUrlBean bean) {
        unit.updateDeviceUrls(bean);
    }

    /**
     * Runs isDeviceOnline, whose listener hears onSuccess only with Boolean.TRUE;
     * getDeviceGatewayUrl relies on that to accept a gateway.
     */
    static void verifyGateway(DeviceApiUnit unit, String gatewayUrl, String deviceId, ApiCallback listener) {
        unit.isDeviceOnline(gatewayUrl, deviceId, listener);
    }

    /**
     * refreshDevices builds one of these per gateway group; each subscription sends its own
     * fetch-infos request.
     */
    static Observable<DevicesInfosBean> buildDeviceInfos(DeviceApiUnit unit, String gatewayUrl, List<String> deviceIds) {
        return unit.observeDevices(gatewayUrl, deviceIds);
    }

    /**
     * Runs syncPushSettings for the device; refreshDevices calls it once for every URL entry it
     * handles.
     */
    static void cacheDeviceUrl(DeviceApiUnit unit, String deviceId) {
        unit.syncPushSettings(deviceId);
    }

    /**
     * Runs updatePushSetting for the camera; syncPushSettings calls it when the stored push token
     * differs from the local one or no setting exists.
     */
    static void applyCameraPush(DeviceApiUnit unit, Camera camera) {
        unit.updatePushSetting(camera);
    }

    /**
     * Runs wipeData for the slave ids with the master's device type; removeSlaveDevice uses it
     * after a successful removal.
     */
    static void clearSlaveDevices(DeviceApiUnit unit, List<String> dids, int deviceType, ApiCallback listener) {
        unit.wipeData(dids, deviceType, listener);
    }

    /**
     * Runs the four-argument removeDevice at the given gateway; it answers success without a
     * request when the device is no longer cached.
     */
    static void removeSlaveFromGateway(DeviceApiUnit unit, String gatewayUrl, String deviceId, int deviceType, ApiCallback listener) {
        unit.removeDevice(gatewayUrl, deviceId, deviceType, listener);
    }

    /**
     * storageMode chooses the branch in uploadFile, which handles "b2", "oss", "qiniu", "obs" and
     * "cos"; objectKey becomes the uploaded object's name.
     */
    static void uploadToStorage(DeviceApiUnit unit, String storageMode, String objectKey, String localPath, B2UploadInfoBean bean, ApiCallback<String> listener) {
        unit.uploadFile(storageMode, objectKey, localPath, bean, listener);
    }

    /**
     * Runs uploadNotify, which tells the device's gateway where the uploaded file went and, for
     * "cam-viewangle", reloads the view angles.
     */
    static void notifyUpload(DeviceApiUnit unit, String deviceId, B2UploadInfoBean bean, String objectKey, int viewAngle, ApiCallback listener) {
        unit.uploadNotify(deviceId, bean, objectKey, viewAngle, listener);
    }

    private void fetchUploadInfo(String deviceId, String resourceType, int sensorIdx, ApiCallback callback) {
        // requestCameraData passes the data name as resourceType and its channel as sensorIdx, so
        // the channel only reaches the server for "cam-viewangle" uploads.
        requestUploadToken(deviceId, resourceType, sensorIdx, callback);
    }

    // Forms of the pairing calls that hand on only the value the pairing flow needs

    /** Checks a bind token; the listener gets the id of the device bound with it. */
    public void checkBindToken(String bindToken, final ApiCallback listener) {
        getBindStatus(bindToken, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null BindStatusBean is handed on as null instead of failing, so the pairing
                // flow must handle a null device id.
                listener.onSuccess(data == null ? null : ((BindStatusBean) data).deviceId);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }

    /** Pre-binds a product; the listener gets the bind token. */
    public void getBindToken(String prodName, final ApiCallback listener) {
        preBindProduct(prodName, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // preBindProduct reports success only after fetchAppStartUp has also succeeded, so
                // the token arrives once startup data has been reloaded.
                listener.onSuccess(data == null ? null : ((PreBindBean) data).token);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }

    /** Pre-binds a sub-device of a kit; the listener gets the bind token. */
    public void getSubGroupToken(String subBindSeq, final ApiCallback listener) {
        preBindSubDevice(subBindSeq, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Same reduction as getBindToken, but the token comes from the sub-device
                // pre-bind, which also waits for fetchAppStartUp.
                listener.onSuccess(data == null ? null : ((PreBindBean) data).token);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }

    /** The device's URLs from its config service at url; the listener gets its gateway URL. */
    public void getDeviceConfig(String url, final String deviceId, String deviceMode, final ApiCallback listener) {
        // fetchDeviceUrl writes every returned URL set into the device cache before this callback
        // runs, so the cache already holds the new gateway when the listener hears.
        fetchDeviceUrl(url, deviceId, deviceMode, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                DeviceUrlBean bean = (DeviceUrlBean) data;
                // An empty or null device list, no entry for the requested id, or an empty
                // gatewayUrl on that entry all fall through to onFail(-1, "").
                if (bean != null && bean.devices != null) {
                    for (DeviceUrlBean.UrlInfo info : bean.devices) {
                        if (info != null && TextUtils.equals(info.deviceId, deviceId) && !TextUtils.isEmpty(info.gatewayUrl)) {
                            listener.onSuccess(info.gatewayUrl);
                            return;
                        }
                    }
                }
                listener.onFail(-1, "");
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }

    /** Throws t as it is, so a checked exception passes a method that declares none. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow$(Throwable t) throws E {
        // The cast to E is unchecked and erased at runtime, so no ClassCastException occurs and t
        // leaves as thrown; the RuntimeException return type lets callers write throw rethrow$(t)
        // to end a method.
        throw (E) t;
    }

    public void setWlanOnline(String did, String ssid, String password, ApiCallback listener) {
        // An empty did ends the call without any listener callback, so callers cannot wait on the
        // listener for that case.
        if (TextUtils.isEmpty(did)) {
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        // The base URL comes from the cached camera, so the device must be in the device cache
        // before this is called.
        String url = camera.getGatewayUrl() + "/v1/wlan-online-set";
        JSONObject paramsJson = new JSONObject();
        try {
            // org.json removes a key whose value is null, so a null ssid or password is left out
            // of the body rather than sent as a null value.
            paramsJson.put("ssid", ssid);
            paramsJson.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, did)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                // Transport failures reach the listener as -100 with the localized server-error
                // text, not the response's own code.
                listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> baseResponse = (ResponseBean<Object>) response.getBody();
                if (baseResponse.isSuccess()) {
                    // The listener receives the whole ResponseBean here, not its result field as
                    // most setters pass.
                    listener.onSuccess(baseResponse);
                } else {
                    listener.onFail(baseResponse.getResultCode(), baseResponse.message);
                }
            }
        });
    }

    public void restartDevice(String url, String did, int deviceType, ApiCallback listener) {
        // An empty url counts as nothing to do: the listener hears success with null and no
        // request is sent.
        if (TextUtils.isEmpty(url)) {
            listener.onSuccess(null);
            return;
        }
        url += "/v1/restart";
        JSONObject paramsJson = new JSONObject();
        // Unlike most calls here, the body goes through buildDeviceRequestBody, which also
        // receives the device type.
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
                    // Success passes only the result field of the ResponseBean; a server refusal
                    // passes its result code and message.
                    listener.onSuccess(responseBean.result);
                } else {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    public void setOnvifConfig(String did, int enable, String port, int verify, final ApiCallback listener) {
        // Both an empty did and a device missing from the cache end the call without calling the
        // listener.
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
            // enable and verify are sent as numbers and port as the given string; deviceId is also
            // put in the body besides being handed to buildRequestBody.
            paramsJson.put("enable", enable);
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
                    // The listener gets the whole ResponseBean on success.
                    listener.onSuccess(baseResponse);
                } else {
                    listener.onFail(baseResponse.getResultCode(), baseResponse.message);
                }
            }
        });

    }

    public void resetDevice(String url, String did, int deviceType, ApiCallback listener) {
        // Same empty-url rule as restartDevice: success with null and no request.
        if (TextUtils.isEmpty(url)) {
            listener.onSuccess(null);
            return;
        }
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
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                if (responseBean.isSuccess()) {
                    // The listener hears of the reset first; the feed-log cleanup below then runs
                    // with its outcome ignored, so a failure there changes nothing the caller saw.
                    listener.onSuccess(responseBean.result);
                    // The camera is looked up again by did after the answer, so the device must
                    // still be in the cache when the reset answer arrives.
                    Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
                    if (camera.isSupportFeeding()) {
                        // For feeding devices the stored feed logs are removed through
                        // AlertApiUnit once the reset has succeeded; both callbacks are left empty
                        // on purpose of ignoring the result.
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

    public void setPelcoConfig(String did, String protocol, String baudRate, final ApiCallback listener) {
        // An empty did returns without a callback; the gateway URL comes from the cached camera.
        if (TextUtils.isEmpty(did)) {
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        String url = camera.getGatewayUrl() + "/v1/pelco-config";
        JSONObject paramsJson = new JSONObject();
        try {
            // protocol and baudRate are sent as the strings given, with no range checks here.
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

    public void setScreenConfig(final String did, final ScreenConfig screenConfig, final ApiCallback listener) {
        // An uncached device ends the call silently; callers get no onFail for it.
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        if (camera == null) {
            return;
        }
        String url = camera.getGatewayUrl() + "/v1/screen-config";

        // paramsJson starts as an empty object, so if the Gson output cannot be parsed into a
        // JSONObject an empty body is sent rather than a null one.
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
                // Transport errors carry the response's own code and message here.
                listener.onFail(response.getCode(), response.getMessage());
            }

            @Override
            public void onSuccess(HttpResponse response) {
                // Any HTTP answer, including one whose ResponseBean reports failure, goes to
                // onSuccess as the raw body, so callers must check success themselves.
                listener.onSuccess(response.getBody());
            }
        });

    }

    public void setRtspConfig(String did, String port, String enable, String verify, final ApiCallback listener) {
        if (TextUtils.isEmpty(did)) {
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        String url = camera.getGatewayUrl() + "/v1/rtsp-config";
        JSONObject paramsJson = new JSONObject();
        try {
            // enable, port and verify are all strings here, whereas setOnvifConfig sends enable
            // and verify as numbers.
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
                // Transport failures give -1 with an empty message, with no localized text.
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

    public void setActionDetectConfig(String url, String deviceId, ActionDetectBean actionDetectBean, final ApiCallback listener) {
        // An empty url means success with null and no request.
        if (TextUtils.isEmpty(url)) {
            listener.onSuccess(null);
            return;
        }
        url += "/v1/action-detect-config";
        JSONObject paramsJson = null;
        try {
            Gson gson = new Gson();
            String s = gson.toJson(actionDetectBean);
            // The bean becomes a JSONObject through a Gson round trip, so the body's keys are the
            // bean's serialized field names; if parsing fails, paramsJson stays null.
            paramsJson = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, deviceId)).enqueue(new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                // The failure text is the transport exception's message, so it depends on what
                // failed in the connection.
                listener.onFail(-100, response.getException().getMessage());
            }

            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<Object> responseBean = (ResponseBean<Object>) response.getBody();
                if (responseBean.isSuccess()) {
                    // Success passes only the result field.
                    listener.onSuccess(responseBean.result);
                } else {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    public void requestSnapshot(String url, String did, final ApiCallback listener) {
        if (TextUtils.isEmpty(url)) {
            // Unlike the config setters, an empty url fails here instead of succeeding with null.
            listener.onFail(-1, "url cant be empty");
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        if (camera == null) {
            // The camera is needed below to mark hasSnapShot, so an uncached device fails with -1
            // before any request.
            listener.onFail(-1, "camera empty");
            return;
        }
        url += "/v1/snapshot";
        JSONObject paramsJson = new JSONObject();
        // agentName and agentToken identify this app install through localInfo's deviceName and
        // deviceId.
        try {
            paramsJson.put("deviceId", did);
            paramsJson.put("agentName", localInfo.deviceName);
            paramsJson.put("agentToken", localInfo.deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // hasSnapShot is set on the cached camera before the request goes out, whatever the
        // request's outcome.
        camera.hasSnapShot = true;
        // The device id travels only in the body; buildRequestBody receives null. The answer is
        // handled by DelayedSnapshotCallback, which is given this unit, the camera, did and the
        // listener.
        RepoHttp.newPostRequest(url).tag(this).body(AppEnvironment.buildRequestBody(paramsJson, null)).enqueue(new DelayedSnapshotCallback(this, camera, did, listener));
    }

    public void setAlarmRekConfig(String url, String deviceId, AlarmRekConfig alarmRekConfig, final ApiCallback listener) {
        // An empty url means success with null; otherwise the Gson form of the AlarmRekConfig is
        // posted to /v1/alarm-rek-config.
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

    public void confirmUpgrade(String deviceId, String version, final ApiCallback listener) {
        // Both an empty deviceId and an uncached device return without a listener callback.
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
            // Only the version is sent; the device id reaches the server through buildRequestBody.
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
                    // The listener receives the UpdateBean result of the confirmation.
                    listener.onSuccess(updateBean);
                } else {
                    listener.onFail(baseResponse.getResultCode(), baseResponse.message);
                }
            }
        });
    }

    public void setAudioConfig(String url, String deviceId, AudioInfoBean audioInfoBean, final ApiCallback listener) {
        // A null audioInfoBean is treated like an empty url: success with null and nothing sent.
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

    public void wakeUpDevice(String did, final ApiCallback listener) {
        // An empty did ends the call without a callback; the camera must be cached since its
        // fields fill the body.
        if (TextUtils.isEmpty(did)) {
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
        // The request goes to the camera's app keep-alive URL, not its gateway, with /v1/wakeup
        // appended when it is sent.
        String url = camera.getAppKeepAliveUrl();
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("deviceId", did);
            // The time zone name comes from the cached camera's time config, and deviceMode and
            // vendorCode from the camera itself.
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
                // Transport errors pass the response's own code and message; a server refusal
                // passes its result code and message.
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

    public void setAutoHibernateConfig(String url, String deviceId, AutoHibernateBean autoHibernateBean, final ApiCallback listener) {
        // An empty url means success with null; otherwise the Gson form of the AutoHibernateBean
        // is posted.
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
                // The failure text is the transport exception's message.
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

    /**
     * Set true by loadDeviceList just before it sends and false when its answer or error arrives;
     * no other method in this class writes it.
     */
    public static boolean enabled = false;

    public final void wipeData(List<String> dids, int deviceType, final ApiCallback listener) {
        // One body is built listing every did together with the device type, and that same body is
        // then sent once per did.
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
        // For dids ["A", "B"] that share a config URL the service receives two identical requests
        // and the listener can be called twice, once per answer; an empty list sends nothing and
        // never calls the listener.
        for (String did : dids) {
            Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
            String url;
            // Fall back to the portal API when the device has no config URL of its own
            if (camera != null && !TextUtils.isEmpty(camera.devConfigUrl)) {
                // The cached camera's devConfigUrl is used when present; an uncached device or an
                // empty devConfigUrl falls back to the portal base.
                url = camera.devConfigUrl;
            } else {
                url = ApiUrlRegistry.baseSdcPortal() + "/api";
            }
            url += "/v1/wipe-data";
            // The dids travel inside the body, so buildRequestBody is given null as the device id.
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
                        // The listener receives the whole ResponseBean on success.
                        listener.onSuccess(responseBean);
                    } else {
                        listener.onFail(responseBean.getResultCode(), responseBean.message);
                    }
                }
            });
        }
    }

    public void setTrackConfig(String url, String deviceId, TrackConfig trackConfig, final ApiCallback listener) {
        // An empty url means success with null; otherwise the Gson form of the TrackConfig is
        // posted to /v1/track-config.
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

    public void fastBind(String url, String deviceId, String uacToken, ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uacToken", uacToken);
            jsonObject.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No empty-url check is made here; url + "/v1/fast-bind" is sent as given, with the device
        // id only in the body.
        RepoHttp.post(url + "/v1/fast-bind")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Only transport errors reach onFail, with the response's code and
                        // message.
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // Any HTTP answer goes to onSuccess as the raw body, so a server refusal
                        // also arrives as success.
                        listener.onSuccess(response.body());
                    }
                });
    }

    public void setBabyFeedConfig(String gatewayUrl, String deviceId, List<Timings> timings, ApiCallback listener){
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray timingsArray = new JSONArray();
            for (int i = 0; i < timings.size(); i++) {
               // Each Timings entry is turned into JSON by Timings.Companion.toFeedJson; an empty
               // list sends an empty timings array.
               timingsArray.put(Timings.Companion.toFeedJson(timings.get(i)));
            }
            jsonObject.put("timings", timingsArray);
            // alarmSwitch is always sent as the string "1", so this call cannot turn the alarm
            // off.
            jsonObject.put("alarmSwitch", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/baby-feed-config")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {


                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Transport errors carry the response's code and message; every HTTP
                        // answer goes to onSuccess as the raw body.
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        listener.onSuccess(response.body());
                    }
                });
    }

    public void feedManual(String deviceId, int feedQuantity, ApiCallback listener) {
        // With null outlet lists, feedManualWithOutlets sends only feedQuantity and feedUnit.
        feedManualWithOutlets(deviceId, feedQuantity, null, null, listener);
    }

    public void setProactiveCallConfig(String gatewayUrl, String deviceId, int enable, ApiCallback listener) {
        // An empty gatewayUrl means success with null; otherwise enable is posted as a number to
        // /v1/proactive-call-config.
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
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Transport failures become -100 with the localized server-error text.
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

    public final void feedManualWithOutlets(String deviceId, int feedQuantity, List<Integer> outlets, List<Integer> feedQuantityList, ApiCallback listener) {
        // An empty deviceId returns without any listener callback.
        if (TextUtils.isEmpty(deviceId))
            return;
        // The gateway URL is read from the cached camera, so the device must be in the device
        // cache.
        String gatewayUrl = MainApplication.getApplication().getDeviceCache().get(deviceId).getGatewayUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feedQuantity", feedQuantity);
            // feedUnit is always "piece", so feedQuantity counts portions rather than a weight.
            jsonObject.put("feedUnit", "piece");

            // Both lists must be non-null and non-empty for either to be sent: outlets [1, 2] with
            // quantities [3, 1] add "outlets":[1,2] and "feedQuantities":[3,1], while outlets [1]
            // with an empty quantity list sends neither key. Their lengths are not compared.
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
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {


                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // The failure text is the transport exception's message.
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

    public final void updateDeviceUrls(DeviceUrlBean deviceUrlBean) {
        List<DeviceUrlBean.UrlInfo> urlInfoList = deviceUrlBean.devices;
        // The bean itself must not be null; a null or empty device list does nothing.
        if (urlInfoList == null || urlInfoList.isEmpty())
            return;
        for (DeviceUrlBean.UrlInfo it : deviceUrlBean.devices) {
            // Entries that are null, have an empty deviceId, or name a device not in the cache are
            // skipped, so URLs of unknown devices are dropped.
            if (it == null || TextUtils.isEmpty(it.deviceId))
                continue;
            Camera camera = MainApplication.getApplication().getDeviceCache().get(it.deviceId);
            if (camera != null) {
                // Every URL field of the entry is copied onto the cached camera, including values
                // that are null in the answer.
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
                // sdcName and region are set as plain fields, without setters, together with the
                // URLs.
                camera.sdcName = it.sdcName;
                camera.region = it.region;
                // setDeviceUrlTable is called for each updated camera after all its fields are
                // set, so it sees the complete new URL set.
                MainApplication.getApplication().getDeviceCache().setDeviceUrlTable(camera);
            }
        }
    }

    public void feedWithOutlets(String deviceId, List<Integer> outlets, List<Integer> feedQuantityList, ApiCallback listener) {
        // feedQuantity is sent as 0 here; the per-outlet amounts are only sent when both lists are
        // non-empty, as feedManualWithOutlets requires.
        feedManualWithOutlets(deviceId, 0, outlets, feedQuantityList, listener);
    }

    public void setCloudStorConfig(String gatewayUrl, String deviceId, CloudStorBean cloudStorBean, ApiCallback listener) {
        // An empty gatewayUrl means success with null; otherwise the Gson form of the
        // CloudStorBean is posted to /v1/cloud-stor-config.
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(cloudStorBean));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/cloud-stor-config")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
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


    public void setFeedTimings(String deviceId,List<FeedTiming> timings, ApiCallback listener) {
        // An empty deviceId returns without any listener callback; the gateway URL comes from the
        // cached camera.
        if (TextUtils.isEmpty(deviceId))
            return;
        String gatewayUrl = MainApplication.getApplication().getDeviceCache().get(deviceId).getGatewayUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray timingsArray = new JSONArray();
            for (int i = 0; i < timings.size(); i++) {
                // Each FeedTiming is serialized by Gson with its field names, unlike
                // setBabyFeedConfig.
                timingsArray.put(new JSONObject(new Gson().toJson(timings.get(i))));
            }
            // An empty timings list sends an empty array.
            jsonObject.put("timings", timingsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/feed-timing-config")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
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
                            // the fetched data, and gets that fetch's failure if it fails.
                            DeviceApiUnit.this.fetchFeedTimingConfig(gatewayUrl, deviceId, new ApiCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    // Reached only when fetchFeedTimingConfig found a
                                    // feedTimingConfig for this device with the camera still
                                    // cached; otherwise that fetch calls neither method and the
                                    // listener hears nothing.
                                    listener.onSuccess(it.result);
                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    listener.onFail(code, msg);
                                }
                            });
                        } else {
                            listener.onFail(it.getResultCode(), it.message);
                        }
                    }
                });
    }

    public final void saveDeviceList(DeviceListBean deviceListBean) {
        // The in-memory state is updated first: cameras with their general data, then groups,
        // pinned entries and invites.
        MainApplication.getApplication().getDeviceCache().upDate(deviceListBean.conDevices, deviceListBean.devGenerals);
        MainApplication.getApplication().setGroupInfoDataList(deviceListBean.devGroups);
        MainApplication.getApplication().getDeviceCache().setPinners(deviceListBean.devPinners);
        MainApplication.getApplication().getDeviceCache().setInvitesBeanList(deviceListBean.invites);

        //save
        Gson gson = new Gson();
        // The whole bean is then stored as JSON under the current account's key, so the saved copy
        // matches what was just applied to the cache.
        SharedPrefs.putDeviceListJson(context, AccountManager.INSTANCE.getCurrentAccount(), gson.toJson(deviceListBean));
    }

    public void setFeedToneConfig(String gatewayUrl, String deviceId, FeedToneConfig feedToneConfig, ApiCallback listener){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curToneGroup", feedToneConfig.getCurToneGroup());
            jsonObject.put("curToneName", feedToneConfig.getCurToneName());
            // A null customs list serializes to "null", which JSONArray rejects; the exception is
            // printed and the body goes out without customs, keeping the two tone fields already
            // put.
            jsonObject.put("customs", new JSONArray(new Gson().toJson(feedToneConfig.getCustoms())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/feed-tones-config")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Transport errors carry the response's code and message; every HTTP
                        // answer goes to onSuccess as the raw body.
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        listener.onSuccess(response.body());
                    }
                });
    }

    public void setHumidityConfig(String gatewayUrl, String deviceId, HumidityConfig humidityConfig, ApiCallback listener){
        JSONObject jsonObject = null;
        try {
            Gson gson = new Gson();
            // No empty-url check here; a null humidityConfig leaves jsonObject null after the
            // parse failure is printed.
            jsonObject = new JSONObject(gson.toJson(humidityConfig));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/humidity-config")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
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

    public void setFloodLightConfig(String deviceId, FloodLightConfig floodLightConfig, ApiCallback listener){
        // Both an empty deviceId and an uncached device return without a listener callback.
        if(TextUtils.isEmpty(deviceId)){
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            // The body is the Gson form of the FloodLightConfig, posted to the cached camera's
            // gateway.
            jsonObject = new JSONObject(new Gson().toJson(floodLightConfig));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(camera.getGatewayUrl() + "/v1/floodlight-config")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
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


    public void setLinkageMultiLens(String gatewayUrl, String deviceId, boolean linkageMultiLens, ApiCallback listener) {
        // An empty gatewayUrl means success with null and no request.
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // This shares /v1/app-setting with setLiveLayoutStyle; each call sends only its own
            // key, so true becomes "1" and false "0".
            jsonObject.put("linkageMultiLens", linkageMultiLens ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/app-setting")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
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

    public void setFloodLightControl(String deviceId, boolean toggle, int brightness, ApiCallback listener){
        // Both an empty deviceId and an uncached device return without a listener callback.
        if(TextUtils.isEmpty(deviceId)){
            return;
        }
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // toggle is sent as "on" or "off" and brightness as the number given.
            jsonObject.put("toggle", toggle ? "on" : "off");
            jsonObject.put("brightness", brightness);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(camera.getGatewayUrl() + "/v1/floodlight-control")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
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

    public void setLocalStorConfig(String gatewayUrl, String deviceId, LocalStorBean localStorBean, ApiCallback listener) {
        // An empty gatewayUrl means success with null and no request.
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonObject = null;
        try {
            // The body is the Gson form of the value returned by getLocalStorBean(), not of
            // localStorBean itself.
            jsonObject = new JSONObject(new Gson().toJson(localStorBean.getLocalStorBean()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(gatewayUrl + "/v1/local-stor-config")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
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
        // An uncached device returns without calling the callback.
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
        // Button settings live on the camera's EMC URL, not its gateway, and the device id is sent
        // under the key "did".
        RepoHttp.post(camera.getEmcUrl() + "/v1/act-btn-setting")
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<BindButtonResult>>() {

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<BindButtonResult> result = (ResponseBean<BindButtonResult>) response.body();
                        if (result.isSuccess()) {
                            BindButtonResult it = result.result;
                            // The returned buttons are stored on the camera before the callback
                            // runs, so later readers of actionButtonList see the same list.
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

    public void setMoveMonitorConfig(String gatewayUrl, String deviceId, MoveMonitorBean moveMonitorBean, ApiCallback listener){
        // An empty gatewayUrl means success with null; otherwise the Gson form of the
        // MoveMonitorBean is posted.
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
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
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

    public final void requestUploadToken(String deviceId, String resourceType, int sensorIdx, ApiCallback callback) {
        // The camera is used for its gateway URL below, so the device must be cached.
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resourceType", resourceType);
            // sensorIdx is sent only for "cam-viewangle": that type with sensorIdx 1 adds
            // "sensorIdx":1, while any other resource type leaves the key out.
            if (TextUtils.equals(resourceType, "cam-viewangle"))
                jsonObject.put("sensorIdx", sensorIdx);

            // Five storage modes are offered in this order; uploadFile must handle each name
            // offered here, since the returned bean's storageMode selects its branch.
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
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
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
                            // A successful answer with a null result counts as a failure.
                            if (uploadInfoBean != null) {
                                callback.onSuccess(uploadInfoBean);
                            } else {
                                callback.onFail(-1, "param empty");
                            }
                        } else {
                            // A server refusal and a null result both report onFail(-1, "param
                            // empty"), so the server's own code and message are not passed on.
                            callback.onFail(-1, "param empty");
                        }
                    }
                });
    }

    public void setAliasName(String gatewayUrl, String deviceId, String aliasName, ApiCallback listener) {
        // An empty gatewayUrl means success with null. This sets an alias at the device's gateway,
        // while renameDevice posts a name to the account service.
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
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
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

    public void getBindStatus(String bindToken, final ApiCallback listener) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("bindToken", bindToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bind token goes to the bind-status service with no device id; checkBindToken reduces
        // the returned BindStatusBean to its deviceId.
        RepoHttp.newPostRequest(ApiHosts.getBindUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, null))
                .execute(new JsonCallback<ResponseBean<BindStatusBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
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
        // The rename goes to the account service's rename URL, with the device id also handed to
        // buildRequestBody.
        RepoHttp.newPostRequest(ApiHosts.getRenameUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Transport failures give -1 here rather than the -100 most calls use.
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
        // An empty gatewayUrl means success with null; otherwise the listener receives the
        // BatteryDailyUsages result.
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


    public void setNightLightTimings(String gatewayUrl, String deviceId, String nightlight, List timings, final ApiCallback listener) {
        JSONObject jsonParams = new JSONObject();
        try {
            JSONArray timingsArray = new JSONArray();
            for (int i = 0; i < timings.size(); i++) {
                // Each raw list entry is cast to Timings and converted with toLightJson, the light
                // form of the timing, unlike toFeedJson in setBabyFeedConfig.
                timingsArray.put(Timings.Companion.toLightJson((Timings) timings.get(i)));
            }
            jsonParams.put("timings", timingsArray);
            // workMode "timing" and alarmSwitch "1" are fixed; the nightlight argument is sent as
            // state.
            jsonParams.put("workMode", "timing");
            jsonParams.put("alarmSwitch", "1");
            jsonParams.put("state", nightlight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/nightlight-config")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.getCode(), response.getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // Every HTTP answer goes to onSuccess as the raw body, and transport
                        // errors carry the response's code and message.
                        listener.onSuccess(response.getBody());
                    }
                });

    }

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


        // Asks the gateway lookup service for the device's URLs; unlike fetchDeviceUrl, the
        // returned URLs are not written into the device cache.
        RepoHttp.newPostRequest(GatewayHosts.getGatewayUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(jsonParams, null))
                .execute(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            DeviceUrlBean.UrlInfo deviceUrlBean = null;
                            // Entries that are null or have an empty id are skipped, and the first
                            // entry whose id matches is used.
                            for (DeviceUrlBean.UrlInfo urlInfo : ((DeviceUrlBean) body.result).devices) {
                                if (urlInfo == null || TextUtils.isEmpty(urlInfo.deviceId)) {
                                    continue;
                                }
                                if (TextUtils.equals(urlInfo.deviceId, targetDeviceId)) {
                                    deviceUrlBean = urlInfo;
                                    break;
                                }
                            }
                            // A missing entry or one with an empty gatewayUrl fails with -1 and an
                            // empty message.
                            if (deviceUrlBean == null || TextUtils.isEmpty(deviceUrlBean.gatewayUrl)) {
                                listener.onFail(-1, "");
                                return;
                            }
                            final String gatewayUrl = deviceUrlBean.gatewayUrl;
                            // The gateway is handed on only after isDeviceOnline confirms the
                            // device at that gateway, so a listed but unconfirmed gateway ends in
                            // onFail.
                            DeviceApiUnit.verifyGateway(DeviceApiUnit.this, gatewayUrl, targetDeviceId, new ApiCallback() {
                                // The Boolean is not inspected; isDeviceOnline calls onSuccess
                                // only with Boolean.TRUE, so any success means the check passed.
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
                            listener.onFail(body.getResultCode(), body.message);
                            // The toast shows the server message with its code after a 5, so code
                            // 12 shows "(512)".
                            ToastUtils.showError(body.message + "(5" + body.code + ")");
                        }
                    }

                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Transport errors pass the response's own code and message and show no
                        // toast here.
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

    public void fetchDeviceInfos(String gatewayUrl, List deviceIds, final ApiCallback listener) {
        JSONObject jsonParams = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // The raw list is cast to List<String>, so it must hold device id strings.
            for (String deviceId : (List<String>) deviceIds) {
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                JSONObject object = new JSONObject();
                object.put("did", deviceId);
                // deviceType is left out for devices that are not in the cache.
                if (camera != null) {
                    object.put("deviceType", camera.deviceType);
                }
                // Each device is requested with an empty scopes array, unlike the scoped fetches
                // that name one config.
                object.put("scopes", new JSONArray());
                // isShare comes from the cached camera and defaults to false for uncached devices.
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
                        // An SSL failure shows the proxy warning with "(6-999)"; an unknown host
                        // shows the server-error text and any other error its exception message,
                        // both with the code after a 6, so code 404 shows "(6404)".
                        if (response.getException() instanceof SSLException) {
                            ToastUtils.showWarning(MainApplication.getApplication().getString(R.string.login_network_error_proxy) + "(6-999)");
                        } else if (response.getException() instanceof UnknownHostException) {
                            ToastUtils.showError(MainApplication.getApplication().getString(R.string.http_server_error) + "(6" + response.getCode() + ")");
                        } else {
                            ToastUtils.showError(response.getException().getMessage() + "(6" + response.getCode() + ")");
                        }
                        // The listener gets the response code and the exception message after the
                        // toast.
                        listener.onFail(response.getCode(), response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            if (body.result != null) {
                                for (final DevicesInfosBean.DeviceInfoBean deviceInfoBean : ((DevicesInfosBean) body.result).infos) {
                                    if (deviceInfoBean != null) {
                                        // Each returned info is added to the device cache before
                                        // the listener runs, so the listener and anything chained
                                        // on it read the fresh data.
                                        MainApplication.getApplication().getDeviceCache().add(deviceInfoBean.info);
                                    }
                                }
                            }
                            // A successful answer with a null result still reaches onSuccess, with
                            // null.
                            listener.onSuccess((DevicesInfosBean) body.result);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                            // A server refusal fails the listener and shows its message with the
                            // code after a 6.
                            ToastUtils.showError(body.message + "(6" + body.code + ")");
                        }
                    }
                });
    }

    public void setNightVision2Config(String gatewayUrl, String did, String nightLightMode, String irLedMode, final ApiCallback listener) {
        // An empty gatewayUrl means success with null; the two modes are sent as nightMode and
        // ledMode, unlike setNightVisionConfig's nightMode and colorWhenOff.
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

    public final void isDeviceOnline(String gatewayUrl, String did, final ApiCallback listener) {
        JSONObject jsonParams = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("did", did);
            object.put("scopes", new JSONArray());
            // Only one device is asked for, with empty scopes and isShare false whatever the
            // cached value.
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
                                    // Only the first entry whose did matches decides the outcome.
                                    if (TextUtils.equals(deviceInfoBean.did, did)) {
                                        // The device passes only when onlineStatus is "2" and
                                        // accessKey begins with "nilAccessKey-" followed by the
                                        // did; for did "D1", a key starting "nilAccessKey-D1"
                                        // passes and any other fails with -1.
                                        if (TextUtils.equals(deviceInfoBean.info.base.onlineStatus, "2") && !TextUtils.isEmpty(deviceInfoBean.info.base.accessKey)
                                                && deviceInfoBean.info.base.accessKey.startsWith("nilAccessKey-" + did)) {
                                            listener.onSuccess(Boolean.TRUE);
                                        } else {
                                            listener.onFail(-1, "");
                                        }
                                        return;
                                    }
                                }
                                // A successful answer without an entry for the did fails with -1
                                // and an empty message.
                                listener.onFail(-1, "");
                            } else {
                                // A successful answer with a null result fails with -1 and the
                                // server message.
                                listener.onFail(-1, body.message);
                            }
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                            // A server refusal fails the listener and shows a toast with the code
                            // after a 6.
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
        // An empty gatewayUrl means success with null; otherwise the Gson form of the OSDConfig is
        // posted to /v1/osd-config.
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject jsonParams = null;
        try {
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

    public void fetchDeviceList(final ApiCallback listener) {
        RepoHttp.newPostRequest(ApiHosts.getDeviceListUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(new JSONObject(), null))
                .execute(new JsonCallback<ResponseBean<net.jalvinex.network2.model.bean.device.DeviceListBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        // The listener is failed before the toast is chosen; these toasts put a 4
                        // before the code, so code 500 shows "(4500)".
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
                            // The server bean is mapped to the app's own DeviceListBean before
                            // being applied.
                            final DeviceListBean devices = NetworkBeanMappers.toAppDeviceList((net.jalvinex.network2.model.bean.device.DeviceListBean) body.result);
                            DeviceApiUnit.applyDeviceList(DeviceApiUnit.this, devices);
                            // The listener gets a new ArrayList copy of every device now in the
                            // cache, not the server's list.
                            listener.onSuccess(new ArrayList<>(MainApplication.getApplication().getDeviceCache().getAllDevices()));
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                            ToastUtils.showError(body.message + "(4" + body.code + ")");
                        }
                    }
                });
    }

    public void setOrientationConfig(String gatewayUrl, String did, String state, final ApiCallback listener) {
        // An empty gatewayUrl means success with null; the state is sent as orientationValue.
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

    public void refreshDeviceList() {
        RepoHttp.newPostRequest(ApiHosts.getDeviceListUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(new JSONObject(), null))
                .execute(new JsonCallback<ResponseBean<net.jalvinex.network2.model.bean.device.DeviceListBean>>() {
                    // Errors are ignored: this refresh calls nobody back and shows no toast.
                    @Override
                    public void onError(HttpResponse response) {
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean body = (ResponseBean) response.getBody();
                        // Only a successful answer changes anything; a refusal leaves the cache
                        // and saved list as they were.
                        if (body.isSuccess()) {
                            final DeviceListBean devices = NetworkBeanMappers.toAppDeviceList((net.jalvinex.network2.model.bean.device.DeviceListBean) body.result);
                            DeviceApiUnit.applyDeviceList(DeviceApiUnit.this, devices);
                        }
                    }
                });
    }

    public void setPowerUsageMode(String gatewayUrl, String did, int mode, final ApiCallback listener) {
        // An empty gatewayUrl means success with null; every HTTP answer goes to onSuccess as the
        // raw body.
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
                        listener.onSuccess(response.getBody());
                    }
                });
    }

    public void loadDeviceList(final ApiCallback listener) {
        // enabled is raised before sending so other code can see a device-list load is under way;
        // both outcomes below lower it first thing.
        DeviceApiUnit.enabled = true;
        RepoHttp.newPostRequest(ApiHosts.getDeviceListUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(new JSONObject(), null))
                .execute(new JsonCallback<ResponseBean<net.jalvinex.network2.model.bean.device.DeviceListBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        // The flag is cleared before the listener and toast, so both see the load
                        // as finished.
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
                        DeviceApiUnit.enabled = false;
                        ResponseBean body = (ResponseBean) response.getBody();
                        if (body.isSuccess()) {
                            final DeviceListBean devices = NetworkBeanMappers.toAppDeviceList((net.jalvinex.network2.model.bean.device.DeviceListBean) body.result);
                            DeviceApiUnit.applyDeviceList(DeviceApiUnit.this, devices);
                            // The listener is called before refreshDevices starts, so URL and info
                            // refreshes land after the caller already has the list.
                            listener.onSuccess(new ArrayList<>(MainApplication.getApplication().getDeviceCache().getAllDevices()));
                            // A second copy is taken, so refreshDevices works on its own list,
                            // apart from the one handed to the listener.
                            ArrayList list = new ArrayList<>(MainApplication.getApplication().getDeviceCache().getAllDevices());
                            DeviceApiUnit.this.refreshDevices(list);
                        } else {
                            listener.onFail(body.getResultCode(), body.message);
                            ToastUtils.showError(body.message + "(4" + body.code + ")");
                        }
                    }
                });
    }

    public void updatePrivateRegion(String deviceId, String enable, List list, final ApiCallback listener) {
        // An empty deviceId returns without a callback; the gateway URL comes from the cached
        // camera.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        String url = MainApplication.getApplication().getDeviceCache().get(deviceId).getGatewayUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("enable", enable);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                // Each raw list entry is put into the areas array as it is, so entries must be
                // values JSONArray accepts.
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

    public void fetchViewAnglesConfig(String url, String deviceId, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject tmpObject = new JSONObject();
            tmpObject.put("did", deviceId);
            JSONArray scopes = new JSONArray();
            // Only the viewAnglesConfig scope is requested, so the answer holds just that part of
            // the device info.
            scopes.put("viewAnglesConfig");
            tmpObject.put("scopes", scopes);
            // isShare comes from the cached camera and defaults to false for uncached devices.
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
                                        // Every matching entry with a config is handled, so more
                                        // than one match calls the listener more than once.
                                        if (TextUtils.equals(deviceId, deviceInfoBean.did) && deviceInfoBean.info.viewAnglesConfig != null) {
                                            Camera mCamera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                                            if (mCamera != null) {
                                                // The camera's viewAnglesConfig is replaced before
                                                // the listener is called, so the listener's value
                                                // and the cached one match.
                                                mCamera.viewAnglesConfig = deviceInfoBean.info.viewAnglesConfig;
                                                // A successful answer with no matching entry, no
                                                // config, no result or no cached camera calls
                                                // neither onSuccess nor onFail.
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
        // An uncached device fails at once with -1 and "param empty".
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            JSONArray array = new JSONArray();
            // A null or empty index list becomes [0], so the first sensor moves by default; [1, 2]
            // is sent as given.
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
            // A null or empty deviceMode is sent as an empty string rather than left out.
            deviceObject.put("deviceMode", TextUtils.isEmpty(deviceMode) ? "" : deviceMode);
            jsonArray.put(deviceObject);
            jsonObject.put("devices", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // requestUrl is used as it stands, with no path appended.
        RepoHttp.newPostRequest(requestUrl)
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .enqueue(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
                    @Override
                    public void onSuccess(unnamed.HttpResponse response) {
                        ResponseBean bean = (ResponseBean) response.body();
                        if (bean.isSuccess()) {
                            DeviceUrlBean deviceUrlBean = (DeviceUrlBean) bean.result;
                            // The device cache is updated before the listener hears, so its later
                            // gateway reads see the new URLs.
                            DeviceApiUnit.handleDeviceUrl(DeviceApiUnit.this, deviceUrlBean);
                            listener.onSuccess(deviceUrlBean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                            // A server refusal fails the listener and shows its message with the
                            // code after a 5.
                            ToastUtils.showError(bean.message + "(5" + bean.code + ")");
                        }
                    }

                    // On a transport failure a toast is shown and the listener is told of the
                    // failure.
                    @Override
                    public void onError(unnamed.HttpResponse resp) {
                        if (resp.getException() instanceof SSLException) {
                            ToastUtils.showWarning(MainApplication.getApplication().getString(R.string.login_network_error_proxy) + "(5-999)");
                        } else if (resp.getException() instanceof UnknownHostException) {
                            ToastUtils.showError(MainApplication.getApplication().getString(R.string.http_server_error) + "(5" + resp.code() + ")");
                        } else {
                            ToastUtils.showError(resp.getException().getMessage() + "(5" + resp.code() + ")");
                        }
                        // The listener always gets -100 with the localized server-error text here,
                        // whatever the toast showed.
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });

    }

    /**
     * 设置卡1、卡2开启与关闭
     */
    public void controlSims(String requestUrl, String deviceId, String iccid1, String enable1, String iccid2, String enable2, final ApiCallback listener) {
        // An empty requestUrl means success with null; the two cards' iccid and enable values are
        // sent as given.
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
        if (devices == null || devices.isEmpty()) {
            // A null or empty list returns without calling the listener.
            return;
        }
        try {
            String url;
            // 配置地址 -> "设备ID_类型_模式_厂商" 集合
            Map<String, Set<String>> map = new HashMap<>();
            // Devices missing from the cache are skipped and add no group.
            for (String deviceId : devices) {
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (camera == null) {
                    continue;
                }
                // Devices without their own config URL share the portal API base as their group
                // key.
                if (TextUtils.isEmpty(camera.devConfigUrl)) {
                    if (map.containsKey(ApiUrlRegistry.baseSdcPortal() + "/api")) {
                        // A device "D1" of type 3, mode "M" and vendor "V" is stored as
                        // "D1_3_M_V"; the set drops exact duplicates, so a device listed twice is
                        // requested once.
                        map.get(ApiUrlRegistry.baseSdcPortal() + "/api").add(deviceId + "_" + camera.deviceType + "_" + camera.deviceMode + "_" + camera.vendorCode);
                    } else {
                        Set<String> subDevices = new HashSet<>();
                        subDevices.add(deviceId + "_" + camera.deviceType + "_" + camera.deviceMode + "_" + camera.vendorCode);
                        map.put(ApiUrlRegistry.baseSdcPortal() + "/api", subDevices);
                    }
                } else {
                    // Devices with a config URL are grouped by that URL, so each distinct URL gets
                    // one request.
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
            List<Observable> list = new ArrayList<>();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                JSONArray jsonArray = new JSONArray();
                Set<String> subDevices = map.get(key);
                if (subDevices == null) {
                    break;
                }
                for (String subDevice : subDevices) {
                    JSONObject jsonObject = new JSONObject();
                    // Splitting recovers the parts, and String.split drops trailing empty parts:
                    // "D1_3_M_" (empty vendor) gives three parts, and "D1_3__" gives two, sending
                    // neither mode nor vendor.
                    String[] did_mode_array = subDevice.split("_");
                    jsonObject.put("deviceId", did_mode_array[0]);
                    jsonObject.put("deviceType", did_mode_array[1]);
                    // A null mode or vendor was concatenated as the text "null" and is sent as
                    // such; deviceType is sent as a string here.
                    if (did_mode_array.length > 3) {
                        jsonObject.put("deviceMode", did_mode_array[2]);
                        jsonObject.put("vendorCode", did_mode_array[3]);
                    } else if (did_mode_array.length > 2) {
                        jsonObject.put("deviceMode", did_mode_array[2]);
                    }
                    jsonArray.put(jsonObject);
                }
                // One Observable per config URL, posted to key + "/v1/dev-config"; each emits that
                // group's UrlInfo list.
                list.add(fetchDeviceUrls(key + "/v1/dev-config", jsonArray));
            }


            final List<DeviceConfigBean> cameraList = new ArrayList<>();
            // The group requests run together on the io scheduler, and onComplete fires once every
            // group has completed. A failed group completes without emitting, so the others'
            // results still reach onSuccess.
            Observable.mergeArray((Observable[]) list.toArray(new Observable[0]))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object deviceConfigBeans) {
                            // The UrlInfo entries of every group are collected into one list in
                            // arrival order; refreshDevices reads the result as UrlInfo entries.
                            cameraList.addAll((Collection) deviceConfigBeans);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // onError passes -1 and the throwable's message; fetchDeviceUrls
                            // itself does not signal errors through the emitter.
                            listener.onFail(-1, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            listener.onSuccess(cameraList);
                        }
                    });
        } catch (JSONException e) {
            // A JSONException while building any group's body ends the call before anything is
            // sent, without calling the listener.
            e.printStackTrace();
        }
    }

    public void updateSoothingTone(String requestUrl, String deviceId, FeedToneConfig config, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curToneGroup", config.getCurToneGroup());
            jsonObject.put("curToneName", config.getCurToneName());
            // The body is the same as setFeedToneConfig plus autoplay, posted to
            // /v1/soothing-tone-config; every HTTP answer goes to onSuccess as the raw body.
            jsonObject.put("autoplay", config.getAutoplay());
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
                        listener.onSuccess(response.body());
                    }

                    @Override
                    public void onError(unnamed.HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }
                });
    }

    public void fetchFeedTimingConfig(String requestUrl, String deviceId, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject tmpObject = new JSONObject();
            tmpObject.put("did", deviceId);
            JSONArray scopes = new JSONArray();
            // Only the feedTimingConfig scope is requested.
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
                                        if (TextUtils.equals(deviceId, deviceInfoBean.did) && deviceInfoBean.info.feedTimingConfig != null) {
                                            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                                            if (camera != null) {
                                                // The fetched config is stored on the cached camera
                                                // before the listener runs.
                                                camera.feedTimingConfig = deviceInfoBean.info.feedTimingConfig;
                                                // Success carries null, so callers read
                                                // camera.feedTimingConfig instead of the callback
                                                // value. A successful answer without a matching
                                                // entry calls neither method.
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
        // An empty requestUrl means success with null; otherwise the Gson form of the
        // SoundMonitorBean is posted.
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
     * Blocks the calling thread until the answer body has been read, so it must run off the main
     * thread; I/O and JSON errors are thrown to the caller.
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

        // The anonymous TypeToken subclass keeps ResponseBean<DevicesInfosBean> at runtime, so
        // Gson builds a DevicesInfosBean result instead of a map.
        Type jsonType = new TypeToken<ResponseBean<DevicesInfosBean>>() {
        }.getType();
        ResponseBean bean = (ResponseBean) new Gson().fromJson(body, jsonType);
        // A refusal, a null infos list, no entry for the device or an entry without info all end
        // with null.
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

        return null;
    }

    public void updateSoundRekConfig(String requestUrl, String deviceId, SoundRekConfig config, final ApiCallback listener) {
        // An empty requestUrl means success with null; otherwise the Gson form of the
        // SoundRekConfig is posted.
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
        // An empty requestUrl means success with null; the listener receives the IccidDetailBean
        // result.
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

    public void setStaticIpConfig(String baseUrl, String deviceId, NetworkInfoBean networkInfo, ApiCallback listener) {
        // An empty baseUrl means success with null and no request.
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
            // dnsServers is put as the bean holds it, so its type decides how it appears in the
            // JSON.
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

    public NightlightConfig getNightlightConfig(String url, String deviceId) {
        try {
            JSONObject bodyObject = new JSONObject();
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("did", deviceId);
            JSONArray scopes = new JSONArray();
            scopes.put("nightlightConfig");
            object.put("scopes", scopes);
            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera != null) {
                object.put("isShare", camera.isShare());
            } else {
                object.put("isShare", false);
            }
            array.put(object);
            bodyObject.put("devices", array);
            // Blocks until the answer body has been read, so it must run off the main thread; the
            // floodlight and siren fetches work the same way.
            String responseStr = RepoHttp.newPostRequest(url + "/v1/fetch-infos")
                    .tag(this)
                    .setBody(AppEnvironment.buildRequestBody(bodyObject, null))
                    .execute()
                    .body()
                    .string();
            // The TypeToken keeps the generic type so the result parses as DevicesInfosBean.
            Type type = new TypeToken<ResponseBean<DevicesInfosBean>>() {
            }.getType();
            ResponseBean responseBean = new Gson().fromJson(responseStr, type);
            if (responseBean.isSuccess() && ((DevicesInfosBean) responseBean.result).infos != null) {
                for (DevicesInfosBean.DeviceInfoBean infosBean : ((DevicesInfosBean) responseBean.result).infos) {
                    if (infosBean.did.equals(deviceId)) {
                        if (infosBean.info != null) {
                            return infosBean.info.nightlightConfig;
                        }
                    }
                }
            }
            // null means a refusal, no infos, no entry for the device, or an entry without info.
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
        // An empty baseUrl means success with null; true sends "alternate" and false "normal" to
        // the shared /v1/app-setting endpoint.
        if (TextUtils.isEmpty(baseUrl)) {
            callback.onSuccess(null);
            return;
        }
        JSONObject object = null;
        try {
            object = new JSONObject();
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


    public final Observable fetchDeviceUrls(String url, JSONArray devices) {
        // Each subscription sends its own request, so subscribing twice posts twice.
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter emitter) {
                JSONObject bodyObject = new JSONObject();
                try {
                    // The JSONArray already built by fetchDeviceConfigs is placed under "devices".
                    bodyObject.put("devices", devices);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Inside this anonymous class, this is the ObservableOnSubscribe instance, so the
                // request is tagged with that object rather than with the unit.
                RepoHttp.newPostRequest(url)
                        .tag(this)
                        .setBody(AppEnvironment.buildRequestBody(bodyObject, null))
                        .enqueue(new JsonCallback<ResponseBean<DeviceUrlBean>>() {
                            @Override
                            public void onSuccess(HttpResponse response) {
                                ResponseBean responseBean = (ResponseBean) response.getBody();
                                if (responseBean.isSuccess()) {
                                    DeviceUrlBean deviceUrlBean = (DeviceUrlBean) responseBean.result;
                                    // URLs are written into the device cache before the list is
                                    // emitted, so a subscriber reading the cache in onNext sees
                                    // them.
                                    DeviceApiUnit.storeDeviceUrls(DeviceApiUnit.this, deviceUrlBean);
                                    emitter.onNext(deviceUrlBean.devices);
                                } else {
                                    // A server refusal only shows a toast with the code after a 5
                                    // and emits nothing.
                                    ToastUtils.showError(responseBean.message + "(5" + responseBean.code + ")");
                                }
                                // Completion follows both outcomes, so the merged stream in
                                // fetchDeviceConfigs can finish even when this group failed.
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(HttpResponse response) {
                                // Transport errors show a toast like fetchDeviceUrl's and then
                                // complete without emitting or signalling an error.
                                if (response.getException() instanceof SSLException) {
                                    ToastUtils.showNetworkError(MainApplication.getApplication().getString(R.string.login_network_error_proxy) + "(5-999)");
                                } else if (response.getException() instanceof UnknownHostException) {
                                    ToastUtils.showError(MainApplication.getApplication().getString(R.string.http_server_error) + "(5" + response.getCode() + ")");
                                } else {
                                    ToastUtils.showError(response.getException().getMessage() + "(5" + response.getCode() + ")");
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

    public final Observable observeDevices(String url, List devices) {
        // Each subscription runs requestDevicesInfo anew, so every subscriber sends its own
        // fetch-infos request.
        return Observable.create(emitter -> requestDevicesInfo(url, devices, emitter));
    }

    public void setTemperatureConfig(String baseUrl, String deviceId, TemperatureConfig config, ApiCallback callback) {
        // No empty-url check here; the Gson form of the TemperatureConfig is posted and every HTTP
        // answer goes to onSuccess as the raw body.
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
                        callback.onSuccess(response.getBody());
                    }
                });

    }

    public final void syncPushSettings(String deviceId) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // An uncached device or one without an EMC URL is skipped silently; push settings are read
        // from the EMC URL.
        if (camera == null || TextUtils.isEmpty(camera.getEmcUrl())) {
            return;
        }
        // The read goes through AlertApiUnit, and its failures are ignored in onFail below.
        AlertApiUnit alertApiUnit = new AlertApiUnit(context);
        alertApiUnit.getPushSettings(camera.getEmcUrl(), deviceId, camera.isShare(), new ApiCallback<PushSetList>() {
            @Override
            public void onSuccess(PushSetList response) {
                if (!response.getSettings().isEmpty()) {
                    // The local token key depends on whether FCM is enabled; the token is read
                    // from the "ACCOUNT" prefs and is empty when absent.
                    String keyStr = AppEnvironment.isFcmEnabled() ? "PUSH_TOKEN" : "PUSH_TOKEN_ALI";
                    String pushToken = (String) SharedPrefs.getPrefs(DeviceApiUnit.getContext(DeviceApiUnit.this), "ACCOUNT")
                            .get(keyStr, "");
                    // Every returned entry is walked, not only the one for this camera, and each
                    // entry that is not skipped below triggers updatePushSetting for this same
                    // camera.
                    for (PushSetBean pushSetBean : response.getSettings()) {
                        // The entry for this camera is stored on it and announced through a
                        // ValueHolder event.
                        if (TextUtils.equals(pushSetBean.getDeviceId(), camera.deviceId)) {
                            camera.pushSetBean = pushSetBean;
                            if (camera.pushSetBean.getSetting() == null) {
                                // 返回的setting==null，异常情况，重新初始化一下
                                camera.pushSetBean.setSetting(new PushSettingBean(deviceId, "", "", "1", "", "", "", "", "",
                                        "", "", "", "", "", "", ""));
                            }
                            // The event is posted after any missing setting has been filled in, so
                            // listeners never see a null setting on this entry.
                            EventBus.getDefault().post(new ValueHolder(camera.deviceId));
                        }
                        // For a shared camera whose share permission changed, the token comparison
                        // is skipped and the push setting is sent anyway.
                        if (!camera.isShare() || !camera.isChangeSharePermission) {
                            if (pushSetBean.getSetting() != null) {
                                String remoteToken = pushSetBean.getSetting().getToken();
                                // An entry is skipped only when its remote token is non-empty and
                                // equals the local one; with three entries of which one matches,
                                // updatePushSetting runs twice.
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
                    // An empty settings list also triggers updatePushSetting, so a device with no
                    // stored setting gets one.
                    DeviceApiUnit.applyCameraPush(DeviceApiUnit.this, camera);
                }
            }

            @Override
            public void onFail(int errCode, String errStr) {
            }
        });
    }

    public void setTimeConfig(String baseUrl, String deviceId, String timeZoneName, String timeZoneValue,
                              String timeZoneId, ApiCallback listener) {
        // An empty baseUrl means success with null and no request.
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
            // autoAdjust is always sent as 0, alongside the name, value and district of the chosen
            // zone.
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

    public void fetchAppStartUp(final ApiCallback listener) {
        // The body is empty and the device id given to buildRequestBody is "".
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
                            // A present multiSdc list is stored on the application before the
                            // listener runs, so the pre-bind calls that wait on this see it.
                            if (startUpBean.multiSdc != null) {
                                MainApplication.getApplication().setMultiSdcBeans(startUpBean.multiSdc);
                            }
                            listener.onSuccess(startUpBean);
                        } else {
                            // Both a transport error and a server refusal use code -1 here.
                            listener.onFail(-1, entity.message);
                        }
                    }
                });
    }

    public void setSirenConfig(String deviceId, SirenConfig config, ApiCallback listener) {
        // Both an empty deviceId and an uncached device return without a listener callback.
        if (TextUtils.isEmpty(deviceId)) return;

        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) return;

        JSONObject bodyObject = new JSONObject();
        try {
            bodyObject.put("toggle", config.getToggle());

            JSONObject autoPolicyObject = new JSONObject();
            // The policy's enable "1" becomes the number 1 and any other value 0.
            autoPolicyObject.put("enable", config.getAutoPolicy().getEnable().equals("1") ? 1 : 0);
            JSONArray triggersObject = new JSONArray();
            // The trigger list always holds just "action-detect", whatever triggers the config
            // had.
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

    public SirenConfig getSirenConfig(String url, String deviceId) throws IOException, JSONException {
        // Like fetchFloodLightConfig, this blocks for the answer and returns null when no
        // sirenConfig is found for the device.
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

    public void setSirenToggle(String deviceId, boolean isOpen, ApiCallback listener) {
        // Both an empty deviceId and an uncached device return without a listener callback; true
        // sends "on" and false "off".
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

    public void setActionButtons(String deviceId, List list, ApiCallback listener) {
        // An uncached device returns without a callback; masterUid comes from the cached camera.
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) return;
        JSONObject object = new JSONObject();
        try {
            object.put("did", deviceId);
            object.put("masterUid", camera.masterUid);
            JSONArray jsonArray = new JSONArray();
            // The raw list is cast to List<BindButton>, and each button is sent with only its
            // number and uid.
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

        // Button settings are written to the EMC URL, where getActionButtons reads them.
        RepoHttp.newPostRequest(camera.getEmcUrl() + "/v1/act-btn-setting-upsert")
                .tag(this)
                .setBody(AppEnvironment.buildRequestBody(object, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // The list is stored on the camera as soon as the HTTP call answers; the
                        // body's success flag is not consulted before storing it or calling
                        // onSuccess.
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
        // Both an empty deviceId and an uncached device return without a listener callback.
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
                            // The listener gets the whole ResponseBean on success.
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
            // customs is serialized by Gson into a JSONArray next to the current group and name.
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
                        listener.onSuccess(response.getBody());
                    }
                });
    }

    /**
     * 修改摄像机码流模式 (adaptiveFps)
     * @param gatewayUrl 设备gateway地址
     */
    public void setVideoConfig(String gatewayUrl, String deviceUid, String streamMode, ApiCallback callback) {
        // The stream mode is sent as adaptiveFps; every HTTP answer goes to onSuccess as the raw
        // body.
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

    /**
     * 移除视角
     *
     * @param deviceId
     * @param viewAngle
     */
    public void removeViewAngle(String deviceId, int viewAngle, int sensorIdx, final ApiCallback listener) {
        // An uncached device fails at once with -1 and "param empty".
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (null == camera) {
            listener.onFail(-1, "param empty");
            return;
        }

        JSONObject body = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // The API takes a list of view angles, but only the one given is removed per call.
            jsonArray.put(viewAngle);
            body.put("viewAngles", jsonArray);
            body.put("sensorIdx", sensorIdx);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(camera.getGatewayUrl() + "/v1/view-angle-removal")
                .tag(this).body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.body();
                        if (bean.isSuccess()) {
                            // On success, the cached angle matching both viewAngle and sensorIdx
                            // keeps its entry but loses its url, so the slot stays listed without
                            // a picture.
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
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });
    }

    /**
     * 请求设备信息
     */
    public final void requestDevicesInfo(String baseUrl, List<String> deviceIds, ObservableEmitter emitter) {
        // The emitter goes to DevicesInfoEmitterCallback together with this unit as the
        // fetchDeviceInfos callback.
        fetchDeviceInfos(baseUrl, deviceIds, new DevicesInfoEmitterCallback(this, emitter));
    }

    /**
     * 查询设备数据
     *
     * @param deviceId
     */
    public void requestCameraData(final String deviceId, String localPath, final String name, int channel, final ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // The device must be cached and have a gateway URL, since the upload token is requested
        // from that gateway.
        if (camera == null || TextUtils.isEmpty(camera.getGatewayUrl())) {
            listener.onFail(-1, "param empty");
            return;
        }

        // name is sent as the resource type and channel as the sensor index; UploadInfoCallback
        // receives the token answer with the local path and device id.
        fetchUploadInfo(deviceId, name, channel, new UploadInfoCallback(this, listener, name, channel, localPath, deviceId));
    }

    public void queryCameraDataDefault(final String deviceId, String localPath, final String name, final ApiCallback listener) {
        // Uses channel 0, the first sensor.
        requestCameraData(deviceId, localPath, name, 0, listener);

    }

    /**
     * 开关设备灯
     *
     * @param deviceId
     * @param lightEnable
     */
    public void setIndicatorLight(final String deviceId, int lightEnable, final ApiCallback listener) {
        // An empty deviceId returns without a callback; the gateway URL comes from the cached
        // camera.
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
                .tag(this).body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.body();
                        if (bean.isSuccess()) {

                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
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

        // Goes through the device repository's subSync call rather than RepoHttp, and passes its
        // result and failure on unchanged.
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
        // enable carries switchOn as a number; every HTTP answer goes to onSuccess as the raw
        // body.
        JSONObject body = new JSONObject();
        try {
            body.put("enable", switchOn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String api = gatewayUrl + "/v1/tamper-guard-config";
        RepoHttp.newPostRequest(api)
                .tag(this).body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        listener.onSuccess(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }
                });

    }

    /**
     * 摄像头灯光频率
     *
     * @param deviceId
     */
    public void setLightingFreq(final String deviceId, int freq, final ApiCallback listener) {
        // An empty deviceId returns without a callback; the frequency is sent as freqValue to the
        // cached camera's gateway.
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
                .tag(this).body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.body();
                        if (bean.isSuccess()) {

                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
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
        // An empty deviceId returns without a listener callback.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // An uncached device also returns without a callback.
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (null == camera) {
            // error params
            return;
        }
        // All seven settings are sent as the strings given, with no range checks here.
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
                .tag(this).body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.body();
                        if (bean.isSuccess()) {

                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        // Transport errors pass response.code() and response.message() through instead of
                        // the fixed -100 and server-error text.
                        listener.onFail(response.code(), response.message());
                    }
                });

    }
//endregion

    /**
     * 云录像计划
     */
    public void setCloudStoragePlan(String deviceId, CloudStorageOrderBean.CloudStorageOrder order, int type, final ApiCallback listener) {
        // An empty deviceId returns without a callback.
        if (TextUtils.isEmpty(deviceId)) return;
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (null == camera) {
            // An uncached device fails with -100 and the localized play-error text.
            listener.onFail(-100, context.getResources().getString(R.string.play_error_invalid));
            return;
        }
        String gatewayUrl = camera.getGatewayUrl();
        JSONObject body = new JSONObject();
        try {
            JSONObject plan = new JSONObject();
            // Type 1 writes the order's values into the plan; type 2 writes a cleared plan; any
            // other type sends an empty plan object.
            if (type == 1) {
                plan.put("orderId", order._id);
                plan.put("buyerId", order.buyer.uid);
                plan.put("sku", order.sku);
                plan.put("level", order.level);
                plan.put("validTsStart", order.validTsStart);
                // The end time is the order's validTsEnd unless a PayPal next billing time above 0
                // exists: validTsEnd 1000 with nextBillingTs 2000 sends 2000, and with
                // nextBillingTs 0 sends 1000.
                long endTime = order.validTsEnd;
                Paypal paypal = order.paypal;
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
                .tag(this).body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<UpdateBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<UpdateBean>> response) {
                        ResponseBean<UpdateBean> bean = response.body();
                        if (bean.isSuccess()) {
                            UpdateBean result = bean.result;
                            // Only a result value of "true" continues; an empty or other value
                            // calls neither onSuccess nor onFail.
                            if (!TextUtils.isEmpty(result.value)) {
                                if (TextUtils.equals(result.value, "true")) {
                                    // Device infos are fetched again before reporting, so the
                                    // cache reflects the new plan when the listener hears.
                                    fetchDeviceInfos(camera.getGatewayUrl(), Arrays.asList(deviceId), new ApiCallback<DevicesInfosBean>() {
                                        @Override
                                        public void onSuccess(DevicesInfosBean data) {
                                            listener.onSuccess(bean.result);
                                        }

                                        @Override
                                        public void onFail(int code, String msg) {
                                            // A failed refetch reports the plan write's code and
                                            // message, not the refetch's own.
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
                    public void onError(HttpResponse<ResponseBean<UpdateBean>> response) {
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

        // An uncached device fails with -1 and the server-error text, since its fields are needed
        // after the removal.
        if (null == camera) {
            listener.onFail(-1, context.getString(R.string.http_server_error));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", deviceId);
            body.put("deviceType", deviceType);
            JSONArray reservesArray;
            // A null or empty flags array sends an empty reserves array; ["a"] is sent as ["a"].
            if (flags == null || flags.length == 0) {
                reservesArray = new JSONArray();
            } else {
                reservesArray = new JSONArray(flags);
            }
            body.put("reserves", reservesArray);
            // The removal is sent to the account service with this install's agentName and
            // agentToken.
            body.put("agentName", localInfo.deviceName);
            body.put("agentToken", localInfo.deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(ApiHosts.deviceRemoveUrl())
                .tag(this).body(AppEnvironment.buildRequestBody(body, null))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.body();
                        if (bean.isSuccess()) {
                            // For a child camera, the master's gateway is asked to resync its
                            // sub-devices, with the outcome ignored.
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

                            // The device's push setting is removed, with the outcome ignored.
                            new UserApiUnit(context).updatePushSetting("remove", deviceId, new ApiCallback() {
                                @Override
                                public void onSuccess(Object data) {

                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }

                            });
                            // Outside regional brands, a protection plan order bound to the device
                            // is bound again through bindOrderToDevice, and a
                            // CloudPlanRefreshEvent follows its success.
                            if (!AppEnvironment.isRegionalBrand()) {
                                ProtectionPlanBean protectionPlan = camera.protectionPlan;
                                if (protectionPlan != null && !TextUtils.isEmpty(protectionPlan.orderId)) {
                                    new CloudStorageApiUnit(context).bindOrderToDevice(camera.protectionPlan.orderId, deviceId, new ApiCallback() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            EventBus.getDefault().post(new CloudPlanRefreshEvent());
                                        }

                                        @Override
                                        public void onFail(int code, String msg) {

                                        }

                                    });
                                }
                            }


                            // wipeData and the gateway removal read the device cache when called,
                            // so they must run before the cache removal below; afterwards wipeData
                            // would fall back to the portal URL and removeDevice would answer
                            // success without sending.
                            DeviceApiUnit.this.wipeData(Collections.singletonList(camera.deviceId), deviceType, new ApiCallback() {
                                @Override
                                public void onSuccess(Object data) {

                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }

                            });
                            // The gateway removal's outcome is ignored; only the account-service
                            // answer decides what the listener hears.
                            DeviceApiUnit.this.removeDevice(camera.getGatewayUrl(), deviceId, deviceType, new ApiCallback() {
                                @Override
                                public void onSuccess(Object data) {

                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }

                            });
                            // 清除缓存图片
                            try {
                                // The device's cached live picture is deleted; any failure is
                                // printed and does not stop the removal.
                                String realtimePicture = MainApplication.fileIO.getDeviceDir(deviceId) + "realtime_picture.jpg";
                                File file = new File(realtimePicture);
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // For account "a1" and device "D1" the keys removed are
                            // "DEVICE_MUTE_a1_D1" and "DEVICE_REPLAY_MUTE_a1_D1".
                            SharedPrefs.getInstance(context, "DEVICE")
                                    .remove(String.format("DEVICE_MUTE_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), camera.deviceId));
                            SharedPrefs.getInstance(context, "DEVICE")
                                    .remove(String.format("DEVICE_REPLAY_MUTE_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), camera.deviceId));

                            // The device leaves the cache last, after every step that still needed
                            // its cached data.
                            MainApplication.getApplication().getDeviceCache().remove(deviceId);
                            // The listener hears success after all follow-up calls have been
                            // started, not after they finish.
                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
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

        // An uncached device fails at once with -1 and "param empty".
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
                .tag(this).body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.body();
                        if (bean.isSuccess()) {
                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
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
        // An empty deviceId returns without a callback; the gateway URL comes from the cached
        // camera.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        String gatewayUrl = camera.getGatewayUrl();
        JSONObject body = new JSONObject();
        try {
            body.put("susceptiveness", susceptiveness);
            // deviceType and areaShowStyle are sent along with the areas, each area string as
            // given.
            body.put("deviceType", deviceType);
            body.put("areaShowStyle", areaShowStyle);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < areas.size(); i++) {
                jsonArray.put(areas.get(i));
            }
            body.put("areas", jsonArray);
            // The fullViewport flag is "1" only when the first four comma-separated fields of the
            // first area are 0, 0, 10000 and 10000; for example "0,0,10000,10000" and the screens'
            // default "0, 0, 10000, 10000" send "1", and "0,0,5000,10000" sends "0". The areas list
            // must therefore hold at least one entry, and that entry must have at least four
            // fields. Only the first area is checked, even when more are sent.
            if (TextUtils.equals(areas.get(0).split(",")[0].trim(), "0") &&
                    TextUtils.equals(areas.get(0).split(",")[1].trim(), "0") &&
                    TextUtils.equals(areas.get(0).split(",")[2].trim(), "10000") &&
                    TextUtils.equals(areas.get(0).split(",")[3].trim(), "10000")) {
                body.put("fullViewport", "1");
            } else {
                body.put("fullViewport", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(gatewayUrl + "/v1/detections-config")
                .tag(this).body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {

                        ResponseBean<Object> bean = response.body();
                        if (bean.isSuccess()) {

                            listener.onSuccess(bean);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-1, "");
                    }
                });
    }

    /**
     * No empty-url check; the Gson form of the SoundPlay is posted, and every HTTP answer goes to
     * onSuccess as the raw body.
     */
    public void setSoundPlay(String gatewayUrl, String deviceId, SoundPlay soundPlay, final ApiCallback listener) {
        JSONObject body = null;
        try {
            Gson gson = new Gson();
            body = new JSONObject(gson.toJson(soundPlay));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(gatewayUrl + "/v1/sound-play")
                .tag(this).body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {

                        listener.onSuccess(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }
                });

    }

    /**
     * 设置 ICCID 流量限制
     */
    public void updateIccidFlowLimit(String gatewayUrl, String deviceId, String number, String autoEnable, final ApiCallback listener) {
        // An empty gatewayUrl means success with null and no request.
        if (TextUtils.isEmpty(gatewayUrl)) {
            listener.onSuccess(null);
            return;
        }

        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put("deviceId", deviceId);
            // autoEnable is sent as action and number as iccid; the listener receives the
            // IccidFlowLimit result.
            body.put("action", autoEnable);
            body.put("iccid", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(gatewayUrl + "/v1/iccid-flow-limit")
                .tag(this).body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<IccidFlowLimit>>() {

                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<IccidFlowLimit>> response) {

                        ResponseBean<IccidFlowLimit> bean = response.body();
                        if (bean.isSuccess()) {

                            listener.onSuccess(bean.result);
                        } else {
                            listener.onFail(bean.getResultCode(), bean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<IccidFlowLimit>> response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }
                });

    }

    public void setNightLight(String url, final String deviceId, boolean enable, int lv, final ApiCallback listener) {
        // An empty deviceId returns without a callback; url is used as given.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        String cmd = url + "/v1/nightlight-control";
        JSONObject body = new JSONObject();
        try {
            // state is "on" or "off" and brightness the level given.
            body.put("state", enable ? "on" : "off");
            body.put("brightness", lv);
        } catch (JSONException e) {
            // Here a JSONException goes to Rethrower.rethrowUnchecked instead of being printed,
            // and the return stops the request from being built if that call comes back.
            Rethrower.rethrowUnchecked(e);
            return;
        }
        RepoHttp.newPostRequest(cmd)
                .tag(this)
                .body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        ResponseBean<Object> responseBean = response.body();
                        if (responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }
                });
    }

    public void removeSlaveDevice(String masterId,final String slaveId, String reserve, final ApiCallback listener) {
        // The master must be cached, since its device type, gateway and protection plan are used
        // after the removal.
        final Camera camera=MainApplication.getApplication().getDeviceCache().get(masterId);
        if(camera==null)
        {
            listener.onFail(-1,context.getString(R.string.http_server_error));
            return;
        }
        // The master's device type is used for both the wipe and the gateway removal of the slave.
        final int deviceType = camera.deviceType;
        JSONObject body =new JSONObject();
        try {
            body.put("masterId",masterId);
            body.put("slaveId",slaveId);
            body.put("reserve",reserve);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The removal goes to the account service's slave-removal URL with no device id given to
        // buildRequestBody.
        RepoHttp.newPostRequest(ApiHosts.removeSlaveUrl())
                .tag(this)
                .body(AppEnvironment.buildRequestBody(body, null))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        ResponseBean<Object> resp = response.body();
                        if (resp.isSuccess()) {
                            // The slave's push setting is removed, with the outcome ignored.
                            UserApiUnit userApi=new UserApiUnit(DeviceApiUnit.getContext(DeviceApiUnit.this));
                            userApi.updatePushSetting("remove", slaveId, new ApiCallback() {
                                @Override
                                public void onSuccess(Object result) {

                                }

                                @Override
                                public void onFail(int code, String message) {

                                }
                            });

                            // The master's protection plan order is bound to the slave id, and a
                            // CloudPlanRefreshEvent follows its success.
                            if(camera.protectionPlan!=null && !TextUtils.isEmpty(camera.protectionPlan.orderId))
                            {
                                CloudStorageApiUnit api=new CloudStorageApiUnit(DeviceApiUnit.getContext(DeviceApiUnit.this));
                                api.bindOrderToDevice(camera.protectionPlan.orderId, slaveId, new ApiCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        EventBus.getDefault().post(new CloudPlanRefreshEvent());
                                    }

                                    @Override
                                    public void onFail(int code, String message) {

                                    }
                                });
                            }
                            // wipeData and the gateway removal below read the cache for the slave,
                            // so they run before the slave leaves the cache.
                            DeviceApiUnit.clearSlaveDevices(DeviceApiUnit.this, Collections.singletonList(slaveId), deviceType,new ApiCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                }

                                @Override
                                public void onFail(int code, String message) {
                                }
                            });

                            // The slave is removed at the master's gateway; if the slave itself is
                            // not cached, removeDevice answers success without sending.
                            DeviceApiUnit.removeSlaveFromGateway(DeviceApiUnit.this, camera.getGatewayUrl(), slaveId, deviceType,new ApiCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                }

                                @Override
                                public void onFail(int code, String message) {
                                }
                            });
                            try {
                                // The slave's cached live picture is deleted; any failure is
                                // printed and ignored.
                                String path=MainApplication.fileIO.getDeviceDir(slaveId)+"/realtime_picture.jpg";
                                File file=new File(path);
                                if(file.exists()) {
                                    file.delete();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            SharedPrefs.getInstance(DeviceApiUnit.getContext(DeviceApiUnit.this),
                                    "DEVICE").remove(String.format("DEVICE_MUTE_%1$s_%2$s",AccountManager.INSTANCE.getCurrentAccount(),slaveId));
                            SharedPrefs.getInstance(DeviceApiUnit.getContext(DeviceApiUnit.this),
                                    "DEVICE").remove(String.format("DEVICE_REPLAY_MUTE_%1$s_%2$s",AccountManager.INSTANCE.getCurrentAccount(),slaveId));
                            // The slave leaves the cache last, then the listener hears success.
                            MainApplication.getApplication().getDeviceCache().remove(slaveId);
                            listener.onSuccess(resp.result);
                        } else {
                            listener.onFail(resp.getResultCode(), resp.message);
                        }
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    public void setDetectionsConfig(String deviceId, List detectionlist, final ApiCallback listener) {
        if (TextUtils.isEmpty(deviceId))
            return;
        // An empty deviceId returns without a callback; otherwise the gateway URL comes from the
        // cached camera.
        String url = MainApplication.getApplication().getDeviceCache().get(deviceId).getGatewayUrl()+"/v1/detections-config";
        JSONObject body = new JSONObject();
        try {
            // The whole list is serialized by Gson into the lens array, so the entries' field
            // names become the JSON keys.
            JSONArray flags = new JSONArray(new Gson().toJson(detectionlist));
            body.put("lens", flags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newPostRequest(url) .tag(this)
                .body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        ResponseBean responseBean = response.body();
                        if (responseBean.isSuccess())
                            listener.onSuccess(responseBean);
                        else
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-1, "");
                    }
                });
    }

    public void startSubPairingMode(String deviceId, final ApiCallback listener) {
        // An uncached device returns without a callback.
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            return;
        }
        String url = camera.getGatewayUrl()+"/v1/sub-pairing-mode";
        // The body is an empty object; this request is not tagged with the unit.
        RepoHttp.newPostRequest(url)
                .body(AppEnvironment.buildRequestBody(new JSONObject(), deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        ResponseBean<Object> resp = response.body();
                        // Success is reported with the text "success" rather than the result.
                        if (resp.isSuccess())
                            listener.onSuccess("success");
                        else
                            listener.onFail(resp.getResultCode(), resp.message);

                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        // Transport failures give -1 and the exception's message.
                        listener.onFail(-1, response.getException().getMessage());
                    }
                });

    }


    public final void uploadFile(final String api, final String filename, final String filePath,final B2UploadInfoBean uploadInfoBean, final ApiCallback listener) {
        final File file = new File(filePath);
        // A missing local file fails with -1 and a message naming the path, before any mode is
        // looked at.
        if(!file.exists())
        {
            DebugLog.error("DeviceApiUnit", "file null :"+filePath);
            listener.onFail(-1, "file null :"+filePath);
            return;
        }

        try {
            // The mode name picks the branch; a name matching none of the five leaves the method
            // without calling the listener.
            if (TextUtils.equals(api, "b2")) {
                // The b2 upload sends the file with its SHA-1 from CryptoUtil.sha1Hex, the upload
                // token as Authorization and filename as the stored name, through a client from
                // HttpClientFactory.
                RepoHttp.newUploadRequest(uploadInfoBean.uploadUrl)
                        .tag(this)
                        .client(HttpClientFactory.create())
                        .header("X-Bz-Content-Sha1", CryptoUtil.sha1Hex(new FileInputStream(file)))
                        .header("Authorization", uploadInfoBean.uploadToken)
                        .header("X-Bz-File-Name", filename)
                        .file(file)
                        .enqueue(new StringCallback() {
                            @Override
                            public void onSuccess(HttpResponse<String> response) {
                                try {
                                    // The answer counts as success only when its action field
                                    // equals "upload"; any other value or unparsable JSON fails
                                    // with "upload error".
                                    JSONObject object = new JSONObject(response.body());
                                    String action = object.optString("action");
                                    if (TextUtils.equals(action, "upload")) {
                                        listener.onSuccess(action);
                                    } else {
                                        listener.onFail(-1, "upload error");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listener.onFail(-1, "upload error");
                                }
                            }

                            @Override
                            public void onError(HttpResponse<String> response) {
                                super.onError(response);
                                // A b2 transport failure gives -100 with the localized
                                // server-error text, unlike the other modes' -1.
                                listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                            }
                        });
            } else if (TextUtils.equals(api, "oss")) {
                // For oss and cos, uploadToken holds a JSON credential object that Gson maps onto
                // OssTokenBean: bucket name, endpoint or region, access key pair and STS token.
                OssTokenBean ossTokenBean = new Gson().fromJson(uploadInfoBean.uploadToken, OssTokenBean.class);
                // 构造上传请求。
                PutObjectRequest put = new PutObjectRequest(ossTokenBean.name, filename, filePath);
                // The STS credentials come straight from the token object and are used for this
                // upload only.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenBean.accessKeyId, ossTokenBean.accessKeySecret, ossTokenBean.stsToken);
                // A new client is built for every upload with the token's endpoint.
                OSS oss = new OSSClient(MainApplication.getApplication(), ossTokenBean.endpoint, credentialProvider);
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        DebugLog.debug("PutObject", "UploadSuccess");
                        DebugLog.debug("ETag", result.getETag());
                        DebugLog.debug("RequestId", result.getRequestId());
                        // Success is reported as "upload"; the ETag and request id are only
                        // logged.
                        listener.onSuccess("upload");
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常。
                        if (clientExcepion != null) {
                            // 本地异常，如网络异常等。
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常。
                            DebugLog.error("ErrorCode", serviceException.getErrorCode());
                            DebugLog.error("RequestId", serviceException.getRequestId());
                            DebugLog.error("HostId", serviceException.getHostId());
                            DebugLog.error("RawMessage", serviceException.getRawMessage());
                        }
                        // Client and service failures are logged separately but both reach the
                        // listener as -1 "upload error".
                        listener.onFail(-1, "upload error");
                    }
                });
            } else if (TextUtils.equals(api, "qiniu")) {
                // The upload zone is built from the host of uploadUrl, so the upload goes to that
                // host.
                Uri uri = Uri.parse(uploadInfoBean.uploadUrl);
                Configuration config = new Configuration.Builder().zone(new FixedZone(new String[]{uri.getHost()})).build();
                UploadManager uploadManager = new UploadManager(config);
                // filename becomes the object key and uploadToken the upload token; no extra
                // upload options are passed.
                uploadManager.put(filePath, filename, uploadInfoBean.uploadToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Only an OK ResponseInfo counts as success; otherwise the error text is
                        // logged as a warning.
                        if (info.isOK()) {
                            listener.onSuccess("upload");
                        } else {
                            listener.onFail(-1, "upload error");
                            DebugLog.warn("qiniu", info.error);
                        }
                    }
                }, null);

            } else if (TextUtils.equals(api, "obs")) {
                // putObject is called directly in run(), so the whole obs upload happens on this
                // new thread instead of the caller's.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String cloudInfo = uploadInfoBean.uploadToken;
                        // An empty token fails with -1 "upload error" before parsing.
                        if(TextUtils.isEmpty(cloudInfo))
                        {
                            listener.onFail(-1, "upload error");
                            return;
                        }
                        // Backslashes are stripped before parsing, so an escaped token such as
                        // {\"name\":\"b\"} parses as {"name":"b"}.
                        cloudInfo=cloudInfo.replace("\\","");
                        JSONObject info = null;
                        try {
                            info = new JSONObject(cloudInfo);
                        } catch (JSONException e) {
                            Rethrower.rethrowUnchecked(e);
                            return;
                        }
                        String endpoint = "";
                        String ak = "";
                        String sk = "";
                        String securityToken = "";
                        String bucketName = "";
                        try {
                            // getString throws for a missing key, and that exception goes to
                            // Rethrower instead of the listener.
                            endpoint = info.getString("endpoint");
                            ak = info.getString("accessKeyId");
                            sk = info.getString("accessKeySecret");
                            securityToken = info.getString("stsToken");
                            bucketName = info.getString("name");
                        } catch (JSONException e) {
                            Rethrower.rethrowUnchecked(e);
                            return;
                        }
                        // Any empty credential field fails with -1 "upload error".
                        if (TextUtils.isEmpty(endpoint) || TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk) || TextUtils.isEmpty(securityToken)||TextUtils.isEmpty(bucketName)) {
                            listener.onFail(-1, "upload error");
                            return;
                        }
                        // drop the bucket name and the separator after it from the endpoint
                        if(endpoint.indexOf(bucketName)>0)
                        {
                            // For endpoint "ab.bk.cd" with bucket "bk", indexOf gives 3 and the
                            // substring starts at 3 + 2 + 1 = 6, leaving "cd"; an endpoint that
                            // starts with the bucket name gives 0 and is left unchanged.
                            endpoint=endpoint.substring(endpoint.indexOf(bucketName)+bucketName.length()+1);
                        }
                        IObsClient provider = new ObsClient(ak, sk, securityToken, endpoint);
                        com.obs.services.model.PutObjectRequest request = new com.obs.services.model.PutObjectRequest();
                        request.setBucketName(bucketName);
                        request.setObjectKey(filename);
                        request.setFile(new File(filePath));
                        // Success is reported from the progress listener once the transfer
                        // percentage reaches 100, not when putObject returns.
                        request.setProgressListener((networkState) -> {
                            DebugLog.infoTagged("PutObject", "AverageSpeed:" + networkState.getAverageSpeed());
                            DebugLog.infoTagged("PutObject", "TransferPercentage:" + networkState.getTransferPercentage());
                            if (networkState.getTransferPercentage() == 100) {
                                listener.onSuccess("upload");
                            }
                        });
                        // Progress is reported every 1048576 bytes, which is 1024 × 1024.
                        request.setProgressInterval(1048576L);
                        // A putObject exception is printed and reported as -1 "upload error".
                        try {
                            provider.putObject(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFail(-1, "upload error");
                        }
                    }
                }).start();
            } else if (TextUtils.equals(api, "cos")) {
                OssTokenBean ossTokenBean = new Gson().fromJson(uploadInfoBean.uploadToken, OssTokenBean.class);
                // The cos service is configured with the token's region and HTTPS.
                CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                        .setRegion(ossTokenBean.region)
                        .isHttps(true)
                        .builder();
                CosCredentialProvider credentials = new CosCredentialProvider(ossTokenBean.accessKeyId, ossTokenBean.accessKeySecret, ossTokenBean.stsToken);
                CosXmlSimpleService service = new CosXmlSimpleService(context, serviceConfig, credentials);
                TransferConfig transferConfig = new TransferConfig.Builder()
                        .setDivisionForUpload(2*1024 * 1024)// 设置大于等于 2M 的大小切换为分片上传
                        .setSliceSizeForUpload(1024* 1024) // 设置默认分片大小为 1M
                        .setForceSimpleUpload(true)
                        .build();
                TransferManager transferManager = new TransferManager(service, transferConfig);
                // The token's name is used as the bucket and filename as the object key.
                COSXMLUploadTask cosxmlUploadTask = transferManager.upload(ossTokenBean.name,filename, filePath, null);
                cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        listener.onSuccess("upload");
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                        listener.onFail(-1, "upload error");
                        // When the client exception is null, the service exception is printed
                        // instead.
                        if(clientException!=null){
                            clientException.printStackTrace();
                        }else {
                            serviceException.printStackTrace();
                        }
                    }
                });

            }
        }catch (Exception e){
            // Setup exceptions in any branch, such as a token Gson cannot parse, are printed and
            // reported as -1 "upload error".
            e.printStackTrace();
            listener.onFail(-1, "upload error");
            return;
        }

    }

    /**
     * TF卡格式化
     */
    public void formatTfCard(String deviceId,final ApiCallback listener) {
        // Both an empty deviceId and an uncached device return without a listener callback.
        if (TextUtils.isEmpty(deviceId))
            return;
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null)
            return;
        // The format request sends an empty body; success is reported with the text "success".
        String url = camera.getGatewayUrl() + "/v1/tfcard-format";
        JSONObject body = new JSONObject();
        RepoHttp.newPostRequest(url)
                .tag(this)
                .body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        ResponseBean<Object> resp = response.body();
                        if (resp.isSuccess())
                            listener.onSuccess("success");
                        else
                            listener.onFail(resp.getResultCode(), resp.message);

                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    public void controlPeripheralHwi(String url, String deviceId,String hwiId,String oriState,String curState,final ApiCallback listener) {
        // An empty url means success with null and no request.
        if (TextUtils.isEmpty(url)) {
            listener.onSuccess(null);
            return;
        }
        JSONObject body=null;
        try {
            body = new JSONObject();
            body.put("hwiId",hwiId);
            // A null curState or oriState is left out of the body, so the server only receives the
            // states that were given.
            if(curState!=null) {
                body.put("curState", curState);
            }
            if(oriState!=null)
                body.put("oriState",oriState);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(url + "/v1/peripheral-hwi-control")
                .tag(this)
                .body(AppEnvironment.buildRequestBody(body, deviceId))
                .enqueue(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<Object>> response) {
                        listener.onSuccess(response.body());
                    }

                    @Override
                    public void onError(HttpResponse<ResponseBean<Object>> response) {
                        super.onError(response);
                        listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
                    }
                });
    }

    public final void uploadNotify(final String deviceId, final B2UploadInfoBean bean, final String cloudKey, final int viewAngle, final ApiCallback listener) {
        // An uncached device fails at once with -1 and "param empty".
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }

        // The bean's context, resource id and storage mode come from the earlier upload-token
        // answer, and cloudKey names the uploaded object.
        final String resourceType = bean.resourceType;
        JSONObject json = new JSONObject();
        try {
            json.put("context", bean.context);
            json.put("resourceType", bean.resourceType);
            json.put("resourceId", bean.resourceId);
            json.put("storageMode", bean.storageMode);
            json.put("fileName", cloudKey);

            // viewAngle is sent only for "cam-viewangle" uploads, matching how requestUploadToken
            // sends sensorIdx.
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
                    // After a view-angle upload the angles are fetched again so the cached camera
                    // holds the new picture before the listener hears.
                    if(TextUtils.equals(resourceType, "cam-viewangle")) {
                        fetchViewAnglesConfig(camera.getGatewayUrl(), deviceId, new ApiCallback() {
                            public void handleViewAngles(ViewAnglesBean bean) {
                                // The listener gets null rather than the fetched ViewAnglesBean;
                                // if the fetch finds no matching config it calls neither method.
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
                        // Other resource types pass the UploadNotifyBean result straight on.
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

    public void refreshDevices(List<Camera> cameras) {
        List<String> deviceIds = new ArrayList<>();
        for (Camera camera : cameras) {
            // Cameras with conType 1 and conStatus 0 only get a ValueHolder event and are left out
            // of the refresh.
            if(camera.conType == 1 && camera.conStatus == 0) {
                EventBus.getDefault().post(new ValueHolder(camera.deviceId));
                continue;
            }
            // Members of a multi-camera kit are refreshed through the kit hub id, and
            // fetchDeviceConfigs' set merges their identical entries into one request.
            if (camera.isMultipleCamera()) {
                deviceIds.add(camera.kitHubId);
            } else {
                deviceIds.add(camera.deviceId);
            }
        }
        // With nothing to refresh, only PostHogManager.updateDeviceInfo runs.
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
                // Entries are grouped by gateway URL: A and B on g1 and C on g2 give {g1: {A, B},
                // g2: {C}} and so two info requests.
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
                List<Observable<DevicesInfosBean>> requests = new ArrayList<>();
                for(String gatewayUrl : urlInfos.keySet()) {
                    // A null or empty gateway URL forms a group but sends no request.
                    if(TextUtils.isEmpty(gatewayUrl)) {
                        continue;
                    }
                    requests.add(DeviceApiUnit.buildDeviceInfos(DeviceApiUnit.this, gatewayUrl, new ArrayList<String>(urlInfos.get(gatewayUrl))));
                }

                final List<DevicesInfosBean> batches = new ArrayList<>();
                // With no gateway to ask, nothing is merged and the push sync loop below is
                // skipped too.
                if(requests.isEmpty()) {
                    return;
                }
                // The info requests run together on the io scheduler; errors are ignored and only
                // onComplete acts.
                Observable.mergeArray(requests.toArray(new Observable[0]))
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Observer<DevicesInfosBean>() {

                            @Override
                            public void onSubscribe(Disposable e) {

                            }

                            @Override
                            public void onNext(DevicesInfosBean infos) {
                                batches.add(infos);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                // fetchDeviceInfos has already added every returned info to the
                                // device cache by the time these batches arrive, so the cache
                                // lookups below see fresh data.
                                List<DevicesInfosBean.DeviceInfoBean> result = new ArrayList<>();
                                for(DevicesInfosBean bean : batches) {
                                    result.addAll(bean.infos);
                                }
                                if(result.size() > 0) {
                                    for (int i = 0; i < result.size(); i++) {
                                        // A null entry ends the whole pass with return, skipping
                                        // the later entries, the final empty TextValue and the
                                        // device-info update; an empty did skips just that entry.
                                        if(result.get(i) == null) return;
                                        String did = result.get(i).did;
                                        if(TextUtils.isEmpty(did)) continue;
                                        // Each refreshed device is announced with both a
                                        // ValueHolder and a TextValue carrying its id.
                                        EventBus.getDefault().post(new ValueHolder(did));
                                        EventBus.getDefault().post(new TextValue(did));
                                        Camera camera = MainApplication.getApplication().getDeviceCache().get(did);
                                        // For shared devices, orders of the sharing master are
                                        // synced through CloudStorageApiUnit with the lists [1, 2]
                                        // and 1.
                                        if (camera != null && camera.isShare()) {
                                            CloudStorageApiUnit cloudStorageApiUnit = new CloudStorageApiUnit(DeviceApiUnit.getContext(DeviceApiUnit.this));
                                            cloudStorageApiUnit.syncOrders(camera.masterUid, Arrays.asList(1, 2), 1);
                                        }
                                        if(camera != null && camera.is4GCamera()) {
                                            if(camera.isUnauthorized()) {
                                                UserApiUnit userapiUnit = new UserApiUnit(DeviceApiUnit.getContext(DeviceApiUnit.this));
                                                // An unauthorized 4G camera has its push setting
                                                // removed, and isPushSetting is set once that
                                                // succeeds.
                                                userapiUnit.updatePushSetting("remove", camera.deviceId, new ApiCallback() {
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
                                        // Devices with action buttons reload them, which stores
                                        // them on the camera; the result is not used further here.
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
                                    // The empty TextValue is posted once after the per-device
                                    // events, followed by the device-info update.
                                    EventBus.getDefault().post(new TextValue(""));
                                    PostHogManager.INSTANCE.updateDeviceInfo();
                                }
                            }
                        });

                // This runs right after subscribing, without waiting for the info requests, so
                // push settings sync for every entry while the infos are still loading.
                for(DeviceUrlBean.UrlInfo urlInfo : infos) {
                    DeviceApiUnit.cacheDeviceUrl(DeviceApiUnit.this, urlInfo.deviceId);
                }
            }

            @Override
            public void onSuccess(Object object) {
                // fetchDeviceConfigs delivers the collected UrlInfo entries, which are read here
                // as that type.
                handleUrlInfos((List<DeviceUrlBean.UrlInfo>) object);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    public final void removeDevice(String url, final String deviceId, int deviceType, final ApiCallback listener) {
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // An empty url or an uncached device is treated as done: success with null and no request,
        // which is why removal flows call this before dropping the device from the cache.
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
                // Transport failures give -1 and the exception's message.
                listener.onFail(-1, response.getException().getMessage());
            }
        });
    }

    public void setPirConfig(String deviceId, String level, String lingerDuration, String detectionRange, final ApiCallback listener) {
        // Both an empty deviceId and an uncached device return without a listener callback; the
        // three PIR values are sent as the strings given.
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
                listener.onFail(response.code(), response.message());
            }
        });
    }

    public void renameViewAngle(String deviceId, final ViewAnglesBean.ViewAngle viewAngle, final String name, final ApiCallback listener) {
        // An uncached device fails at once with -1 and "param empty".
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }

        JSONObject json = new JSONObject();
        try {
            // The angle's current url is sent along with the new name, so the stored picture stays
            // in place.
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
                        // A camera without a view-angle config throws here and is caught below as
                        // the common error.
                        List<ViewAnglesBean.ViewAngle> viewAngles = camera.getViewAnglesConfig().viewAngles;
                        for (ViewAnglesBean.ViewAngle storedAngle : viewAngles) {
                            // Only the first cached angle matching both viewAngle and sensorIdx is
                            // renamed and handed to the listener; with no match the listener is
                            // not called.
                            if (storedAngle.viewAngle == viewAngle.viewAngle && storedAngle.sensorIdx == viewAngle.sensorIdx) {
                                storedAngle.name = name;
                                listener.onSuccess(storedAngle);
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

    public void requestLanProbe(Object owner, String url, final String deviceId, OkHttpClient callFactory, final ApiCallback listener) {
        // Both an empty deviceId and an uncached device return without a callback.
        if(TextUtils.isEmpty(deviceId)) return;
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(camera == null) return;

        JSONObject json = new JSONObject();

        // The body is the bare "{}" string, not passed through buildRequestBody; the caller's tag
        // and client are used, with retryCount(1).
        RepoHttp.newPostRequest(url).tag(owner).upJson(json.toString()).client(callFactory).retryCount(1)
                .execute(new JsonCallback<ResponseBean<LanProbeBean>>() {
                    @Override
                    public void onSuccess(HttpResponse<ResponseBean<LanProbeBean>> response) {
                        ResponseBean<LanProbeBean> json = response.body();
                        if (json.isSuccess()) {
                            LanProbeBean bean = json.result;
                            // The answer is accepted when its deviceId is the requested device or
                            // the camera's kit hub id; any other id fails with -1.
                            if(!TextUtils.equals(bean.deviceId, deviceId)
                                    && !TextUtils.equals(camera.kitHubId, bean.deviceId)) {
                                listener.onFail(-1, json.message);
                                return;
                            }
                            listener.onSuccess(bean);
                        } else {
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

    public void preBindProduct(String prodName, final ApiCallback listener) {
        // This install's agentName and agentToken go with the product name to the pre-bind
        // service.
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
                    // The startup data is reloaded before the token is reported, and a startup
                    // failure fails the whole call with the startup's code and message.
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

    public void setVocalExpel(String url, String deviceId, int vocalExpel, final ApiCallback listener) {
        // An empty url fails with -1 here, unlike the setters that report success with null.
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
                // Every HTTP answer goes to onSuccess as the whole ResponseBean, whatever its
                // success flag.
                listener.onSuccess(json);
            }

            @Override
            public void onError(HttpResponse<ResponseBean<Object>> response) {
                super.onError(response);
                listener.onFail(-100, DeviceApiUnit.getContext(DeviceApiUnit.this).getResources().getString(R.string.http_server_error));
            }
        });
    }

    public void requestLanProbeAt(String address, String deviceId, long timeoutMillis, final ApiCallback listener) {
        // A client built with the given timeout is used for this probe only, and the request is
        // tagged with this unit.
        OkHttpClient callFactory = HttpClientFactory.createClient(timeoutMillis);
        requestLanProbe(this, address, deviceId, callFactory, listener);
    }

    public void preBindSubDevice(String subBindSeq, final ApiCallback listener) {
        // Same flow as preBindProduct, keyed by the sub-device bind sequence and posted to the
        // sub-device pre-bind URL.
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

    public void setLocalAccount(String deviceId, String username, String password, final ApiCallback listener) {
        // Both an empty deviceId and an uncached device return without a listener callback.
        if(TextUtils.isEmpty(deviceId)) return;
        final Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(camera == null) return;
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", deviceId);
            // Both strings are Base64 encoded without line breaks, so "admin" is sent as
            // "YWRtaW4="; getBytes uses the platform's default charset.
            json.put("username", new String(Base64.encode(username.getBytes(), Base64.NO_WRAP)));
            json.put("password", new String(Base64.encode(password.getBytes(), Base64.NO_WRAP)));
            // "_encode": "base64" marks the two fields as encoded.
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

    public final void updatePushSetting(final Camera camera) {
        // A null camera does nothing.
        if(camera != null) {
            UserApiUnit userapiUnit = new UserApiUnit(context);
            // A valid camera gets "upsert" and any other "remove", so the same call both creates
            // and clears push settings.
            String cmd = camera.isVaild() ? "upsert" : "remove";
            userapiUnit.updatePushSetting(cmd, camera.deviceId, new ApiCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // isPushSetting is set only on success; failures are ignored.
                    camera.isPushSetting = true;
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
    }

    public void getWlanOnlineResult(String deviceId, String ssid, final ApiCallback listener) {
        // Unlike setWlanOnline, an empty id or an uncached device fails with -100 and an empty
        // message.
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
        // The ssid is sent to the gateway's wlan-online-result path, and the listener receives the
        // WifiResultBean result.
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
