/*
 * Wraps the cloud HTTP POST calls for alarms, feed logs, bird records, system messages and push
 * registration. Each call builds a JSON body with AppEnvironment.buildRequestBody, sends it
 * through RepoHttp, and answers through the ApiCallback it is given. On a success bean the
 * callback gets onSuccess with the result. On a server failure it gets onFail with the server's
 * code and message, and on a transport error it gets -100 with a localized server-error string.
 * Device-scoped calls first look the device up in the application's device cache to get its access
 * key, time zone and EMC base URL. fetchAlarmsByServer merges one createAlarmsRequest Observable
 * per server, and syncPushSetting reads the server's push settings before it decides whether to
 * call updatePushAgent.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jalvinex.network2.model.bean.AlarmCalendarBean;
import net.jalvinex.network2.model.bean.AlarmListBean;
import net.jalvinex.network2.model.bean.AlermsBean;
import net.jalvinex.network2.model.bean.BirdRecordsBean;
import net.jalvinex.network2.model.bean.BirdSummaryBean;
import net.jalvinex.network2.model.bean.FeedLogListBean;
import net.jalvinex.network2.model.bean.PushSetBean;
import net.jalvinex.network2.model.bean.PushSetList;
import net.jalvinex.network2.model.bean.SystemMsgBean;
import net.jalvinex.network2.model.bean.SystemMsgJsonBean;
import net.jalvinex.network2.model.bean.SystemMsgSingleBean;
import net.jalvinex.network2.model.bean.SystemMsgStatusBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.mapper.NetworkBeanMappers;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AppEnvironment;
import unnamed.DebugLog;
import io.reactivex.disposables.Disposable;
import unnamed.HttpResponse;
import unnamed.MarketLauncher;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import unnamed.Rethrower;
import io.reactivex.schedulers.Schedulers;
import unnamed.SharedPrefs;

public class AlertApiUnit {

    /**
     * Used for SharedPrefs lookups in updatePushAgent and syncPushSetting, and for the localized
     * server-error string in every error callback.
     */
    public Context context;
    /**
     * Supplies the name and token fields of the push agent in updatePushAgent.
     */
    public LocalInfo localInfo;

    public AlertApiUnit(Context context) {
        this.context = context;
        // The cast requires the application context to be a MainApplication; any other Application
        // class makes this constructor throw ClassCastException.
        this.localInfo = ((MainApplication)context.getApplicationContext()).getLocalInfo();
    }

    /**
     * The anonymous JsonCallback classes reach the context through this accessor when they build
     * the server-error text.
     */
    private Context getContext() {
        return context;
    }

    /**
     * Deletes the alarms listed in ctss for one device on one day (cdate). If the device is not
     * cached, has no time config, or its tz value is empty, this fails at once with -1 and "param
     * empty" and sends no request.
     */
    public void removeAlarms(String deviceId, String cdate, List<String> ctss, final ApiCallback listener) {
        Camera device = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // Short-circuit order matters: the device and its time config are null-checked before
        // getTzValue is read.
        if(device == null || device.getTimeConfig() == null || TextUtils.isEmpty(device.getTimeConfig().getTzValue())) {
            listener.onFail(-1, "param empty");
            return;
        }
        //构造Json
        JSONObject jsonObject = new JSONObject();

        try {
            // A JSONException in any put is only printed; the fields set before it stay, and the
            // request is still sent.
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", device.accessKey);
            jsonObject.put("cdate", cdate);
            jsonObject.put("devTzName", device.getTimeConfig().getTzName());

            // ctss must be non-null; an empty list sends an empty ctss array.
            JSONArray array = new JSONArray();
            for (String item : ctss) {
                array.put(item);
            }
            jsonObject.put("ctss", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发送请求
        String requestUrl;
        // Devices flagged by isNeedChangeUrl get their device type as an extra path segment. For
        // type T the URL is emcUrl + "/v1/T/alarms-remove"; otherwise it is emcUrl +
        // "/v1/alarms-remove". The calendar, list and survey paths use the same rule.
        if(device.isNeedChangeUrl()) {
            requestUrl = device.getEmcUrl() + String.format("/v1/%1$s/alarms-remove", device.deviceType);
        } else {
            requestUrl = device.getEmcUrl() + "/v1/alarms-remove";
        }
        RepoHttp.newPostRequest(requestUrl)
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Transport errors report code -100 with the localized server-error text,
                        // which keeps them apart from the -1 used for local validation failures.
                        listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                    }
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.body();
                        // A response the server marks unsuccessful is passed on with its own
                        // result code and message; on success the whole bean, not just result,
                        // goes to onSuccess.
                        if(responseBean.isSuccess()) {
                            listener.onSuccess(responseBean);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Clears a device's feed logs by sending an empty _ids array with cdate "-1". Only the
     * device's presence in the cache is checked, so no time config is needed.
     */
    public void removeFeedLogs(String deviceId, final ApiCallback listener) {
        Camera device = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(device == null) {
            // The failure message here is empty, unlike the "param empty" text of the other device
            // checks.
            listener.onFail(-1, "");
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", device.accessKey);
            jsonObject.put("_ids", new JSONArray());
            jsonObject.put("cdate", "-1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发送请求
        String requestUrl = device.getEmcUrl() + "/v1/feedlogs-remove";

        RepoHttp.newPostRequest(requestUrl)
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // Every parsed response reaches onSuccess, including ones the server marks
                        // unsuccessful, so the caller has to check the bean's success flag itself.
                        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.body();
                        listener.onSuccess(responseBean);
                    }
                });
    }

    /**
     * Sends a recognition feedback report and ignores the outcome: there is no listener, and both
     * callbacks are empty. urls and tags must be non-null, and each element becomes one entry of
     * videoUrls or rekTags.
     */
    public void submitRekFeedback(String emcUrl, String deviceId, int opinionType, List<String> urls, List<String> tags, String sence) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("did", deviceId);
            jsonObject.put("opinionType", opinionType);
            JSONArray array = new JSONArray();
            for (String url : urls) {
                array.put(url);
            }
            jsonObject.put("videoUrls", array);

            JSONArray tagsArray = new JSONArray();
            for (String tag : tags) {
                tagsArray.put(tag);
            }
            jsonObject.put("rekTags", tagsArray);
            // selTags is always sent as an empty array, and the sence argument is written under
            // the key "scene".
            jsonObject.put("selTags", new JSONArray());
            jsonObject.put("scene", sence);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发送请求
        RepoHttp.newPostRequest(emcUrl + "/v1/submit-rek-feedback")
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    // Errors are dropped without calling super.onError, so nothing reaches the
                    // caller on either path.
                    @Override
                    public void onError(HttpResponse response) {

                    }

                    @Override
                    public void onSuccess(HttpResponse response) {

                    }
                });
    }

    /**
     * Fetches the days on which the device has alarms. It uses the same validation, the same -1
     * "param empty" early failure and the same isNeedChangeUrl path rule as removeAlarms.
     */
    public void getAlarmCalendar(String deviceId, final ApiCallback listener) {
        Camera device = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(device == null || device.getTimeConfig() == null || TextUtils.isEmpty(device.getTimeConfig().getTzValue())) {
            listener.onFail(-1, "param empty");
            return;
        }
        //构造Json
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceId", deviceId);
            // The tz value checked by the guard is sent unchanged, so the server computes the
            // calendar in the device's time zone.
            jsonObject.put("tzValue", device.getTimeConfig().getTzValue());
            jsonObject.put("accessKey", device.accessKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发送请求
        String requestUrl;
        if(device.isNeedChangeUrl()) {
            requestUrl = device.getEmcUrl() + String.format("/v1/%1$s/alarms-calendar", device.deviceType);
        } else {
            requestUrl = device.getEmcUrl() + "/v1/alarms-calendar";
        }
        RepoHttp.newPostRequest(requestUrl)
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                    }
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<AlarmCalendarBean> responseBean = (ResponseBean<AlarmCalendarBean>) response.body();
                        if(responseBean.isSuccess()) {
                            // Only the cdates list from the result goes to the listener, with no
                            // sorting or filtering here.
                            List<String> cdates = responseBean.result.cdates;
                            listener.onSuccess(cdates);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Loads one page of alarms for a device and day. cdate, ctime, today, todayFirst and limit are
     * forwarded unchanged; no range check is done here, so the server alone interprets them.
     */
    public void getAlarmList(String deviceId, String cdate, String ctime, int today, int todayFirst, final int limit, final ApiCallback listener) {
        Camera device = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(device == null || device.getTimeConfig() == null || TextUtils.isEmpty(device.getTimeConfig().getTzValue())) {
            listener.onFail(-1, "param empty");
            return;
        }
        //构造Json
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", device.accessKey);
            jsonObject.put("tzValue", device.getTimeConfig().getTzValue());
            jsonObject.put("cdate", cdate);
            jsonObject.put("ctime", ctime);
            jsonObject.put("today", today);
            jsonObject.put("todayFirst", todayFirst);
            jsonObject.put("limit", limit);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发送请求
        String requestUrl;
        if(device.isNeedChangeUrl()) {
            requestUrl = device.getEmcUrl() + String.format("/v1/%1$s/alarms-list", device.deviceType);
        } else {
            requestUrl = device.getEmcUrl() + "/v1/alarms-list";
        }
        RepoHttp.newPostRequest(requestUrl)
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<AlarmListBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                    }
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<AlarmListBean> responseBean = (ResponseBean<AlarmListBean>) response.body();
                        if(responseBean.isSuccess()) {
                            // NetworkBeanMappers converts the network AlarmListBean into the
                            // app-level class of the same simple name, which is why the fully
                            // qualified type is spelled out; the listener receives the app-level
                            // object.
                            net.jalvinex.wansviewplus.support.core.bean.AlarmListBean appAlarmList = NetworkBeanMappers.toAppAlarmList(responseBean.result);
                            listener.onSuccess(appAlarmList);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Each key of data becomes the URL prefix of one survey request, and its value lists device
     * ids. The results of all requests are merged, sorted by cts and delivered to the listener
     * once.
     */
    public void fetchAlarmsByServer(Map<String, List<String>> data, final ApiCallback listener) {
        List<Observable> taskArray = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : data.entrySet()) {
            // The builder starts with the key. The path is appended once, taken from the first
            // device in the list that is cached and has an EMC URL.
            StringBuilder builder = new StringBuilder();
            builder.append(entry.getKey());
            Map<String, String> aclPairs = new HashMap<>();
            List<String> value = entry.getValue();
            if(value != null) {
                for (String item : value) {
                    //拼接Url
                    Camera device = MainApplication.getApplication().getDeviceCache().get(item);
                    if(device == null || TextUtils.isEmpty(device.getEmcUrl())) {
                        continue;
                    }
                    // The contains check keeps the path from being appended once per device. For
                    // key K whose first usable device has type T and is flagged by
                    // isNeedChangeUrl, the URL becomes K + "/v1/T/alarms-survey", and later
                    // devices only add their aclid. So the first usable device's flag and type
                    // decide the path for the whole group.
                    if(!builder.toString().contains("/alarms-survey")) {
                        if(device.isNeedChangeUrl()) {
                            builder.append("/v1/");
                            builder.append(device.deviceType);
                            builder.append("/alarms-survey");
                        } else {
                            builder.append("/v1/alarms-survey");
                        }
                    }
                    //构建Json
                    if(device.base != null && !TextUtils.isEmpty(device.base.aclid)) {
                        // Every usable device gets an entry, so the server still receives the
                        // device id even when base or its aclid is missing.
                        aclPairs.put(item, device.base.aclid);
                    } else {
                        //补充一个空值
                        aclPairs.put(item, "");
                    }
                }
            }
            // When the list is null or every device is skipped, the URL is the bare key and a
            // request is still built with an empty map. An entry is dropped only when its key is
            // empty and no device was usable.
            String requestUrl = builder.toString();
            if(TextUtils.isEmpty(requestUrl)) {
                continue;
            }
            // The Observable is cold; nothing is sent until the merged stream below is subscribed.
            taskArray.add(createAlarmsRequest(requestUrl, aclPairs));
        }

        // 检查数组是否为空
        if (taskArray.isEmpty()) {
            // With no tasks the listener gets an empty list synchronously, on the calling thread.
            listener.onSuccess(new ArrayList<AlarmEntity>());
            return;
        }

        // 使用RxJava的merge操作符处理所有请求
        List<AlarmEntity> resultArray = new ArrayList<>();

        // A failed request does not cancel the others; its error is held until every request has
        // finished. The fallback then emits one empty list and completes. So the listener still
        // gets onSuccess, carrying the alarms from every server that answered, and the observer's
        // onError is not reached by request failures.
        Observable.mergeArrayDelayError(taskArray.toArray(new Observable[0])) // 合并所有请求
                .onErrorResumeNext(throwable -> {
                    // 错误处理，继续合并其他请求
                    DebugLog.errorFormat("AlertApiUnit", "请求失败: ", throwable);
                    // The empty fallback list keeps the cast in onNext valid and adds nothing to
                    // the result.
                    return Observable.just(new ArrayList<>());
                })
                .subscribeOn(Schedulers.io()) // 在IO线程处理请求
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // 处理每个请求的结果
                        List<AlarmEntity> list = (List<AlarmEntity>) o;
                        // Each list comes from one server's response and is already filtered to
                        // alarms that have a device id.
                        resultArray.addAll(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 处理错误情况
                        listener.onFail(-1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // 所有请求完成后的处理
                        resultArray.sort(Comparator.comparing(AlarmEntity::getCts));
                        listener.onSuccess(resultArray);
                    }
                });

    }

    /**
     * Builds a cold Observable for one survey request. On subscribe it posts the aclids body, then
     * emits a single list of alarms and completes. It emits an error instead on a transport
     * failure, a server failure, or a JSON error while building the body.
     */
    public final Observable createAlarmsRequest(final String requestUrl, final Map<String, String> aclPairs){
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter emitter) {
                JSONObject jsonObject = new JSONObject();
                // A null map sends an empty JSON object. An empty map also sends no aclids key,
                // because the key is only put inside the loop.
                if(aclPairs != null) {
                    JSONArray aclids = new JSONArray();
                    for (String key : aclPairs.keySet()) {
                        JSONObject setting = new JSONObject();
                        try {
                            setting.put("deviceId", key);
                            setting.put("aclid", aclPairs.get(key));
                            // The array is attached before its first element is added. The
                            // JSONObject holds the same JSONArray reference, so settings appended
                            // later still appear in the body, and each repeated put only replaces
                            // the key with that same array.
                            jsonObject.put("aclids", aclids);
                        } catch (JSONException e) {
                            // On a JSONException the error is emitted and no request is sent.
                            emitter.onError(e);
                            return;
                        }
                        aclids.put(setting);
                    }
                }
                RepoHttp.newPostRequest(requestUrl)
                        .tag(this)
                        .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                        .execute(new JsonCallback<ResponseBean<AlermsBean>>() {
                            @Override
                            public void onError(HttpResponse response) {
                                super.onError(response);
                                // The Throwable carries only the localized server-error text.
                                // Within fetchAlarmsByServer, mergeArrayDelayError holds it and
                                // the stream ends in the empty-list fallback.
                                emitter.onError(new Throwable(getContext().getResources().getString(R.string.http_server_error)));
                            }
                            @Override
                            public void onSuccess(HttpResponse response) {
                                ResponseBean<AlermsBean> responseBean = (ResponseBean<AlermsBean>) response.body();
                                if(responseBean.isSuccess()) {
                                    List<AlarmEntity> arrayList = new ArrayList<>();
                                    net.jalvinex.wansviewplus.support.core.bean.AlermsBean alermsBean = NetworkBeanMappers.toAppAlerms(responseBean.result);
                                    // A null mapped bean or a null alarm list yields an empty list
                                    // rather than an error.
                                    if(alermsBean!=null && alermsBean.alarms!=null){
                                        for (AlarmEntity item : alermsBean.alarms) {
                                            // Alarms without a device id are dropped.
                                            if(!TextUtils.isEmpty(item.getDid())) {
                                                arrayList.add(item);
                                            }
                                        }
                                    }
                                    // The alarm-count cache is updated with this server's filtered
                                    // list before the list is emitted. It therefore sees each
                                    // server's list separately, never the merged and sorted
                                    // result.
                                    MainApplication.getApplication().getAlarmCountCache().setAlarmTime(arrayList);
                                    emitter.onNext(arrayList);
                                    emitter.onComplete();
                                } else {
                                    // A server-side failure becomes an error carrying the server's
                                    // message but not its result code.
                                    emitter.onError(new Throwable(responseBean.message));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Fetches records for one species at a cts value. The body holds just scientificName and cts,
     * and the URL comes from ApiUrls rather than from a device.
     */
    public void getBirdRecords(String scientificName, int cts, ApiCallback listener){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scientificName", scientificName);
            jsonObject.put("cts", cts);
        }catch (JSONException e) {
            // JSON errors go to Rethrower.rethrowUnchecked instead of being printed; the return
            // stops the request from being sent if that call comes back normally.
            Rethrower.rethrowUnchecked(e);
            return;
        }
        String requestUrl = ApiUrls.birdRecordsUrl();
        RepoHttp.newPostRequest(requestUrl)
        .tag(this)
        .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
        .execute(new JsonCallback<ResponseBean<BirdRecordsBean>>() {
            @Override
            public void onError(HttpResponse response) {
                super.onError(response);
                listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
            }
            @Override
            public void onSuccess(HttpResponse response) {
                ResponseBean<BirdRecordsBean> responseBean = (ResponseBean<BirdRecordsBean>) response.body();
                if(responseBean.isSuccess()) {
                    // Only result is passed on, while removeAlarms passes the whole bean.
                    listener.onSuccess(responseBean.result);
                } else {
                    listener.onFail(responseBean.getResultCode(), responseBean.message);
                }
            }
        });
    }

    /**
     * Posts an empty JSON object, so the summary depends only on what buildRequestBody and the
     * server supply.
     */
    public void getBirdSummary(ApiCallback listener){
        JSONObject jsonObject = new JSONObject();
        String requestUrl = ApiUrls.birdSummaryUrl();
        RepoHttp.newPostRequest(requestUrl)
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<BirdSummaryBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                    }
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<BirdSummaryBean> responseBean = (ResponseBean<BirdSummaryBean>) response.body();
                        if(responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Pages through a device's feed logs using ctime and limit. Only the device's presence in the
     * cache is checked.
     */
    public void getFeedLogs(String deviceId, String ctime, final int limit, final ApiCallback listener) {
        Camera device = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if(device == null) {
            listener.onFail(-1, "param empty");
            return;
        }
        //构造Json
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("ctime", ctime);
            jsonObject.put("limit", limit);
            jsonObject.put("accessKey", device.accessKey);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发送请求
        String requestUrl = device.getEmcUrl() + "/v1/feedlogs-list";
        RepoHttp.newPostRequest(requestUrl)
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<FeedLogListBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                    }
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<FeedLogListBean> responseBean = (ResponseBean<FeedLogListBean>) response.body();
                        if(responseBean.isSuccess()) {
                            FeedLogListBean feedLogListBean = responseBean.result;
                            listener.onSuccess(feedLogListBean);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * requestUrl is a base URL supplied by the caller, and "/v1/get-push-setting" is appended to
     * it. The body holds a one-element settings array for deviceId.
     */
    public void getPushSettings(String requestUrl, String deviceId, boolean aiAlert, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        JSONObject setting = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            setting.put("deviceId", deviceId);
            // relType is sent as the string "2" when aiAlert is true and "1" otherwise.
            setting.put("relType", aiAlert? "2" : "1");
            array.put(setting);
            jsonObject.put("settings", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(requestUrl + "/v1/get-push-setting")
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<PushSetList>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                    }
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<PushSetList> responseBean = (ResponseBean<PushSetList>) response.body();
                        if(responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Both system-message calls post an empty JSON object to a fixed ApiUrls endpoint.
     */
    public void getSystemMsgStatus(final ApiCallback listener){
        JSONObject jsonObject = new JSONObject();
        RepoHttp.newPostRequest(ApiUrls.systemMsgStatusUrl())
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<SystemMsgStatusBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                    }
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<SystemMsgStatusBean> responseBean = (ResponseBean<SystemMsgStatusBean>) response.body();
                        if(responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    public void getSystemMessages(final ApiCallback listener){
        JSONObject jsonObject = new JSONObject();
        RepoHttp.newPostRequest(ApiUrls.systemMessagesUrl())
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<SystemMsgJsonBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                    }
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<SystemMsgJsonBean> responseBean = (ResponseBean<SystemMsgJsonBean>) response.body();
                        if(responseBean.isSuccess()) {
                            // Only the messages list of the result reaches the listener.
                            List<SystemMsgBean> messageList = responseBean.result.messages;
                            listener.onSuccess(messageList);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * recordIds must be non-null, and each id becomes one element of recordIds. A JSONException
     * goes through Rethrower, as in getBirdRecords.
     */
    public void deleteBirdRecords(String scientificName, List<String> recordIds, final ApiCallback listener){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scientificName", scientificName);
            JSONArray array = new JSONArray();
            for (String recordId : recordIds) {
                array.put(recordId);
            }
            jsonObject.put("recordIds", array);
        }catch (JSONException e) {
            Rethrower.rethrowUnchecked(e);
            return;
        }
        RepoHttp.newPostRequest(ApiUrls.deleteBirdRecordsUrl())
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                    }
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.body();
                        if(responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Registers or unregisters this installation as a push receiver. Type "upsert" sends the full
     * agent, "remove" sends only name and token with an empty device object, and any other type
     * posts an empty JSON object. listener may be null, and every callback checks it.
     */
    public final void updatePushAgent(String type, final ApiCallback listener){
        JSONObject jsonObject = new JSONObject();
        try {
            if(TextUtils.equals(type, "upsert")) {
                JSONObject agent = new JSONObject();
                SharedPrefs preference = SharedPrefs.of(context, "APP");
                // pushChannel is "notice" when the system-sound preference is true and "alarm"
                // otherwise; the default of false gives "alarm". One tunnel branch below overrides
                // it.
                String push = (boolean)preference.get("APP_NOTIFICATION_SOUND_SYSTEM", false)? "notice" : "alarm";
                agent.put("pushChannel", push);
                agent.put("name", localInfo.deviceName);
                agent.put("token", localInfo.deviceId);
                // The FCM flag decides both the pushType value and the preference key that
                // supplies the token, so the two always agree.
                String pushType = AppEnvironment.isFcmEnabled() ? "FCM" : "AMS";
                agent.put("pushType", pushType);

                String pushToken = AppEnvironment.isFcmEnabled() ? "PUSH_TOKEN" : "PUSH_TOKEN_ALI";
                // With no stored token the value is null, and org.json's put with a null value
                // leaves pushToken out of the agent.
                String cloudToken = SharedPrefs.of(context, "ACCOUNT").get(pushToken, null);
                agent.put("pushToken", cloudToken);

                // The tunnel is chosen only when FCM is disabled. The market key is tested for
                // substrings in a fixed order, the first match wins, and an unmatched key falls
                // back to the default tunnel in the final else.
                if(!AppEnvironment.isFcmEnabled()){
                    String marketKey = MarketLauncher.INSTANCE.getMarketKey();
                    if(marketKey.contains("xiaomi")) {
                        agent.put("sendTunnel", "xiaomi");
                    } else if(marketKey.contains("huawei")) {
                        agent.put("sendTunnel", "huawei");
                    } else if(marketKey.contains("oppo")) {
                        agent.put("sendTunnel", "oppo");
                        // This branch also replaces the pushChannel set above.
                        agent.put("pushChannel", "push_oplus_category_service");
                    } else if(marketKey.contains("honor")) {
                        agent.put("sendTunnel", "honor");
                    } else if(marketKey.contains("vivo")) {
                        agent.put("sendTunnel", "vivo");
                    } else if(marketKey.contains("meizu")) {
                        agent.put("sendTunnel", "meizu");
                    } else {
                        agent.put("sendTunnel", "accs");
                    }
                }
                // Both topic preferences are keyed by the current account and default to true, so
                // an account with no saved choice subscribes to both topics.
                boolean systemEnable = SharedPrefs.of(context, "ACCOUNT").get(String.format("SYSTEM_MESSAGE_%1$s", AccountManager.INSTANCE.getCurrentAccount()), true);
                boolean marketingEnable = SharedPrefs.of(context, "ACCOUNT").get(String.format("MARKETING_MESSAGE_%1$s", AccountManager.INSTANCE.getCurrentAccount()), true);
                StringBuilder topics = new StringBuilder();
                // The topics string is comma-joined with no stray comma. Both enabled gives
                // notices + "," + marketing, one enabled gives that topic alone, and neither gives
                // an empty string.
                if(systemEnable) {
                    topics.append(AppEnvironment.topicNotices);
                }
                if(marketingEnable) {
                    if(systemEnable) {
                        topics.append(",");
                    }
                    topics.append(AppEnvironment.topicMarketing);
                }
                agent.put("pushTopics", topics.toString());
                jsonObject.put("op", "upsert");
                jsonObject.put("agent", agent);
            } else if(TextUtils.equals(type, "remove")) {
                // On removal the device object stays empty, and the agent's name and token
                // identify what to remove.
                JSONObject device = new JSONObject();
                JSONObject agent = new JSONObject();
                agent.put("name", localInfo.deviceName);
                agent.put("token", localInfo.deviceId);
                jsonObject.put("op", "remove");
                jsonObject.put("device", device);
                jsonObject.put("agent", agent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(ApiUrls.pushAgentUrl())
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        if (listener != null) {
                            listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                        }
                    }
                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.body();
                        if(responseBean.isSuccess()) {
                            if (listener != null) {
                                listener.onSuccess(responseBean.result);
                            }
                        } else {
                            if (listener != null) {
                                listener.onFail(responseBean.getResultCode(), responseBean.message);
                            }
                        }
                    }
                });
    }

    /**
     * Syncs push registration. "remove" goes straight to updatePushAgent. Any other action first
     * reads the server's push settings and re-registers, unless the first stored setting already
     * holds the same non-empty token as this device.
     */
    public void syncPushSetting(final String action, final ApiCallback listener){
        if(TextUtils.equals(action, "remove")) {
            updatePushAgent(action, listener);
        } else {
            //获取设置
            JSONObject jsonObject = new JSONObject();
            RepoHttp.newPostRequest(ApiUrls.pushSettingsUrl())
                    .tag(this)
                    .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                    .execute(new JsonCallback<ResponseBean<PushSetList>>() {
                        @Override
                        public void onError(HttpResponse response) {
                            super.onError(response);
                            // A transport error reports -100 without attempting registration, and
                            // this path calls the listener without a null check.
                            listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                        }
                        @Override
                        public void onSuccess(HttpResponse response) {
                            ResponseBean<PushSetList> responseBean = (ResponseBean<PushSetList>) response.body();
                            if(responseBean.isSuccess()) {
                                // Only the first setting is examined, because the loop breaks
                                // after one iteration whichever branch runs.
                                if(!responseBean.result.getSettings().isEmpty()) {
                                    String token = AppEnvironment.isFcmEnabled() ? "PUSH_TOKEN" : "PUSH_TOKEN_ALI";
                                    // The local token defaults to "", and an empty cloud token
                                    // never counts as a match, so a missing token on either side
                                    // leads to re-registration.
                                    String localToken = SharedPrefs.of(getContext(), "ACCOUNT").get(token, "");
                                    for (PushSetBean item : responseBean.result.getSettings()) {
                                        if(item.getSetting() != null) {
                                            String cloudToken = item.getSetting().getToken();
                                            // With local token "A" and cloud token "A", the code
                                            // only logs: it sends nothing and never calls the
                                            // listener. With cloud token "B", or a null setting,
                                            // it calls updatePushAgent with the original action.
                                            if(!TextUtils.isEmpty(cloudToken) && TextUtils.equals(localToken, cloudToken)) {
                                                DebugLog.error("AlertApiUnit", "token 没有变化，不需要push set");
                                            } else {
                                                updatePushAgent(action, listener);
                                            }
                                        } else {
                                            updatePushAgent(action, listener);
                                        }
                                        break;
                                    }
                                } else {
                                    updatePushAgent(action, listener);
                                }
                            } else {
                                // A failed settings query still falls through to registration,
                                // unlike a transport error.
                                updatePushAgent(action, listener);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches one system message by msgid and hands only its message field to the listener.
     */
    public void getSystemMessageDetail(String msgid, final ApiCallback listener){
        JSONObject jsonObject = new JSONObject();
        try {
            // JSON errors are only printed, and the request still goes out.
            jsonObject.put("msgid", msgid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newPostRequest(ApiUrls.systemMessageDetailUrl())
                .tag(this)
                .upRequestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<SystemMsgSingleBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, getContext().getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<SystemMsgSingleBean> responseBean = (ResponseBean<SystemMsgSingleBean>) response.body();
                        if (responseBean.isSuccess()) {
                            SystemMsgSingleBean systemMsgSingleBean = responseBean.result;
                            listener.onSuccess(systemMsgSingleBean.message);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }
}
