/*
 * Wraps the cloud-storage HTTP endpoints for cameras and for cloud-storage orders. Most methods
 * follow the same pattern. They build a JSON body from their arguments, and the device calls also
 * read the Camera held in the application's device cache. They post the body through RepoHttp with
 * a tag, and they turn the parsed ResponseBean into an onSuccess or onFail call on the given
 * ApiCallback. Device calls join a caller-supplied base URL with either a type-specific path or a
 * generic path, while account and order calls use ApiEndpoints2 URLs. The order queries also write
 * has-cloud flags to the ACCOUNT SharedPrefs store and post EventBus events, so other screens can
 * read the outcome without holding the callback.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jalvinex.network2.model.bean.AlarmCalendarBean;
import net.jalvinex.network2.model.bean.FreeClaims;
import net.jalvinex.network2.model.bean.GroupListBean;
import net.jalvinex.network2.model.bean.RequestBuyBean;
import net.jalvinex.network2.model.bean.RequestBuyCnBean;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.network2.model.bean.cloudPaymentHistory.TransactionBean;
import net.jalvinex.network2.model.bean.cloudPaymentHistory.TransactionListBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.RefBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network2.model.bean.DeviceTimeBean;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.bean.mapper.NetworkBeanMappers;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiEndpoints2;
import unnamed.AppEnvironment;
import org.greenrobot.eventbus.EventBus;
import unnamed.CloudStorageStateEvent;
import unnamed.DateUtils;
import unnamed.DeviceCloudStateEvent;
import unnamed.HttpResponse;
import unnamed.SharedPrefs;
import unnamed.StorageApiUnit;

/**
 * Subclass of StorageApiUnit. The two overrides below delegate to the generic-URL group queries,
 * and every other method is added here.
 */
public class CloudStorageApiUnit extends StorageApiUnit {
    /**
     * Tag given to most requests this unit sends. The free-claim calls and submitOrderNote tag
     * with the unit itself instead. The one-argument constructor sets it to this unit, so with
     * that constructor both cases give the same tag.
     */
    public Object requestTag;

    /**
     * Besides the constructor lookup, it is used inside callbacks to resolve the server-error
     * string resource and to open the ACCOUNT SharedPrefs store.
     */
    public Context context;
    /**
     * LocalInfo read from the MainApplication when the unit is built.
     */
    public LocalInfo localInfo;

    /**
     * Uses the unit itself as the request tag, so everything it sends shares one tag tied to this
     * instance.
     */
    public CloudStorageApiUnit(Context mContext) {
        this.requestTag = this;
        this.context = mContext;
        // getApplicationContext must return a MainApplication; any other Application type throws
        // ClassCastException here.
        this.localInfo = ((MainApplication) context.getApplicationContext()).getLocalInfo();
    }

    /**
     * Lets a caller supply its own request tag, so requests from several units can be grouped
     * under one tag.
     */
    public CloudStorageApiUnit(Context context, Object requestTag) {
        this.context = context;
        this.requestTag = requestTag;
        localInfo = ((MainApplication) context.getApplicationContext()).getLocalInfo();
    }

    /**
     * Static accessor that the anonymous callbacks use to reach the outer unit's context through
     * CloudStorageApiUnit.this. Inside submitOrderFeedback and submitOrderNote, a parameter named
     * context hides the field.
     */
    public static Context getContext(CloudStorageApiUnit unit) {
        return unit.context;
    }

    /**
     * StorageApiUnit entry point. url is the cloud-storage base URL, which queryAlarmCalendar
     * extends with the calendar path.
     */
    @Override
    public void getCalendar(String url, String deviceId, String accessKey, String timezone, ApiCallback listener) {
        queryAlarmCalendar(url, deviceId, accessKey, timezone, listener);
    }

    /**
     * StorageApiUnit entry point. startTime and endTime become the dayStartTs and dayEndTs window
     * of queryGroupList.
     */
    @Override
    public void getGroupList(String url, String deviceId, String accessKey, String timezone, long startTime, long endTime, ApiCallback listener) {
        queryGroupList(url, deviceId, accessKey, timezone, startTime, endTime, listener);
    }

    /**
     * Fetches the dates on which the device has recorded alarm groups. tag is the base URL, not a
     * request tag. permitUid is sent as accessKey and zoneId as tzValue. If the device is missing
     * from the cache, the method returns without sending anything and the listener is never
     * called. On success the listener gets a List<String> of eight-character entries, possibly
     * empty.
     */
    public void queryAlarmCalendar(String tag, String deviceId, String permitUid, String zoneId, final ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            // masterUid is filled only for shared cameras. For owned ones, JSONObject.put with a
            // null value removes the key, so the body has no masterUid at all.
            jsonObject.put("masterUid", camera.isShare() ? camera.masterUid : null);
            jsonObject.put("accessKey", permitUid);
            jsonObject.put("tzValue", zoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A device that needs a changed URL gets its type in the path. For example, base B with
        // deviceType T gives B + "/v1/T/group-calendar-ex", while other devices get B +
        // "/v1/group-calendar-ex".
        String url = camera.isNeedChangeUrl() ? tag + String.format("/v1/%1$s/group-calendar-ex", camera.deviceType) : tag + "/v1/group-calendar-ex";
        RepoHttp.post(url)
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        // super.onError runs first for the callback's own handling. The listener
                        // then gets code -100 with the localized server-error text, whatever the
                        // HTTP status was.
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        // Unchecked cast. body() is expected to hold the ResponseBean that the
                        // JsonCallback parsed for its type argument.
                        ResponseBean<AlarmCalendarBean> responseBean = (ResponseBean<AlarmCalendarBean>) response.body();
                        if (responseBean.isSuccess()) {
                            List<String> cdates = new ArrayList<>();
                            // A null result or a null cdates list gives onSuccess an empty list,
                            // not a failure.
                            if (responseBean.result != null && responseBean.result.cdates != null) {
                                for (int i = 0; i < responseBean.result.cdates.size(); i++) {
                                    try {
                                        String date = responseBean.result.cdates.get(i);
                                        // Only entries exactly eight characters long are
                                        // considered. For example "12345678" is kept, a
                                        // ten-character entry is dropped, and "abcd5678" reaches
                                        // the parse below and is dropped there.
                                        if (date.length() == 8) {
                                            // dates whose year part is not a number are skipped
                                            Integer.parseInt(date.substring(0, 4));
                                            // Reached only when the first four characters parse as
                                            // an int. A NumberFormatException, or a null entry
                                            // failing on length(), lands in the catch, and only
                                            // that one entry is skipped.
                                            cdates.add(date);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Called once with the filtered list, which keeps the server's order.
                            listener.onSuccess(cdates);
                        } else {
                            // A server refusal passes the ResponseBean's own result code and
                            // message through unchanged.
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Fetches the alarm groups of one device for the window startTime to endTime, sent as
     * dayStartTs and dayEndTs together with the time zone value. tag is the base URL. If the
     * camera is not cached, the method returns with no callback.
     */
    public void queryGroupList(String tag, String deviceId, String permitUid, String zoneId, long startTime, long endTime, final ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("masterUid", camera.isShare() ? camera.masterUid : null);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", permitUid);
            jsonObject.put("tzValue", zoneId);
            jsonObject.put("dayStartTs", startTime);
            jsonObject.put("dayEndTs", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same URL choice as the calendar call, with the group-list-ex path.
        String url = camera.isNeedChangeUrl() ? tag + String.format("/v1/%1$s/group-list-ex", camera.deviceType) : tag + "/v1/group-list-ex";
        RepoHttp.post(url)
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<GroupListBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<GroupListBean> responseBean = (ResponseBean<GroupListBean>) response.body();
                        if (responseBean.isSuccess()) {
                            // Converts the network-layer GroupListBean into the app-side bean of
                            // the same simple name. That converted bean is what listeners receive.
                            net.jalvinex.wansviewplus.support.core.bean.GroupListBean groupListBean = NetworkBeanMappers.toAppGroupList(responseBean.result);
                            listener.onSuccess(groupListBean);
                        } else {
                            // A refusal reports the server's result code and message, not -100.
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Deletes the listed groups of one day. dayStartTs can be any instant within that day, because
     * DateUtils turns it into the start and end of that day in zoneId. groupIds must be non-null
     * for the loop. An empty list sends an empty groupIds array.
     */
    public void removeGroupsByDay(String tag, String deviceId, String permitUid, String zoneId, long dayStartTs, List<String> groupIds, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", permitUid);
            JSONArray ids = new JSONArray();
            for (String groupId : groupIds) {
                ids.put(groupId);
            }
            jsonObject.put("groupIds", ids);

            // relDays tells the server which day windows are affected. This method always sends
            // exactly one window.
            JSONArray relDays = new JSONArray();
            JSONObject dayJson = new JSONObject();
            // Both bounds come from the same input instant, so the window is one whole calendar
            // day in zoneId.
            dayJson.put("dayStartTs", DateUtils.startOfDay(dayStartTs, zoneId));
            dayJson.put("dayEndTs", DateUtils.endOfDay(dayStartTs, zoneId));
            relDays.put(dayJson);
            jsonObject.put("relDays", relDays);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Looked up only after the body is built, to choose the URL form. The device must be in
        // the cache, because its URL flag and type are read directly.
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        // Both delete methods share the remove-groups path and differ only in their bodies.
        String url = camera.isNeedChangeUrl() ? tag + String.format("/v1/%1$s/remove-groups", camera.deviceType) : tag + "/v1/remove-groups";
        RepoHttp.post(url)
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.body();
                        if (responseBean.isSuccess()) {
                            // result is passed on as an untyped Object, possibly null.
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Deletes the groups from mStartGroup through mEndGroup. Each boundary's id and timestamps are
     * sent as start and end, and relDays lists the days touched, derived from the group timestamps
     * in zoneId. Both group objects must be non-null because their fields are read directly.
     */
    public void removeGroupsInRange(String tag, String deviceId, String permitUid, String zoneId, String type, net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo mStartGroup, net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo mEndGroup, final ApiCallback listener) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", permitUid);
            JSONObject start = new JSONObject();
            start.put("groupId", mStartGroup.groupId);
            start.put("tsStart", mStartGroup.tsStart);
            start.put("tsEnd", mStartGroup.tsEnd);
            jsonObject.put("start", start);
            JSONObject end = new JSONObject();
            end.put("groupId", mEndGroup.groupId);
            end.put("tsStart", mEndGroup.tsStart);
            end.put("tsEnd", mEndGroup.tsEnd);
            jsonObject.put("end", end);

            JSONArray relDays = new JSONArray();
            // one day range on the same day, otherwise one range for the start group and one for the end group
            if (DateUtils.isSameDay(mStartGroup.tsStart, mEndGroup.tsEnd)) {
                JSONObject dayJson = new JSONObject();
                // Same-day case: a single window built from the start group's first timestamp.
                dayJson.put("dayStartTs", DateUtils.startOfDay(mStartGroup.tsStart, zoneId));
                dayJson.put("dayEndTs", DateUtils.endOfDay(mStartGroup.tsStart, zoneId));
                relDays.put(dayJson);
            } else {
                JSONObject dayJson = new JSONObject();
                // First window of the multi-day case. It runs from the start of the start group's
                // first day to the end of the day its tsEnd falls in, so a start group that
                // crosses midnight covers both of its days.
                dayJson.put("dayStartTs", DateUtils.startOfDay(mStartGroup.tsStart, zoneId));
                dayJson.put("dayEndTs", DateUtils.endOfDay(mStartGroup.tsEnd, zoneId));
                relDays.put(dayJson);

                JSONObject dayJson2 = new JSONObject();
                // Second window, covering the end group's own days. For example, a start group on
                // day one and an end group on day four give two windows, one for day one and one
                // for day four.
                dayJson2.put("dayStartTs", DateUtils.startOfDay(mEndGroup.tsStart, zoneId));
                dayJson2.put("dayEndTs", DateUtils.endOfDay(mEndGroup.tsEnd, zoneId));
                relDays.put(dayJson2);
            }
            // relDays therefore holds one or two entries, never more.
            jsonObject.put("relDays", relDays);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        String url = camera.isNeedChangeUrl() ? tag + String.format("/v1/%1$s/remove-groups", camera.deviceType) : tag + "/v1/remove-groups";
        RepoHttp.post(url)
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.body();
                        if (responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Sends a free-claim action for the account named by username. tag is the action itself, sent
     * as action. For "upsert", the devices come from the caller's maps, using the keys deviceId
     * and devVendorCode. For any other action, the devices argument is ignored and every cached
     * camera from getDevices is listed instead.
     */
    public void manageFreeClaims(String tag, String username, final ArrayList<Map<String, String>> devices, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray deviceArray = new JSONArray();
            // TextUtils.equals is null-safe, so a null tag takes the cached-camera branch.
            if (TextUtils.equals(tag, "upsert")) {
                for (Map<String, String> device : devices) {
                    JSONObject dObject = new JSONObject();
                    // A missing map key gives a null value, which JSONObject drops, so that device
                    // entry is sent without the field.
                    dObject.put("deviceId", device.get("deviceId"));
                    dObject.put("devVendorCode", device.get("devVendorCode"));
                    deviceArray.put(dObject);
                }
            } else {
                List<Camera> cameraList = MainApplication.getApplication().getDeviceCache().getDevices();
                // With no cached cameras, a non-upsert call returns before any request is sent,
                // and the listener is never called.
                if (cameraList.isEmpty()) return;
                for (Camera camera : cameraList) {
                    JSONObject dObject = new JSONObject();
                    dObject.put("deviceId", camera.deviceId);
                    dObject.put("devVendorCode", camera.vendorCode);
                    deviceArray.put(dObject);
                }
            }

            jsonObject.put("devices", deviceArray);
            jsonObject.put("username", username);
            // The action string is sent exactly as the caller passed it.
            jsonObject.put("action", tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tagged with the unit itself rather than requestTag.
        RepoHttp.post(ApiEndpoints2.freeClaimUrl())
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<FreeClaims>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Failures here pass the HTTP status code and message, instead of -100 and
                        // the resource string.
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<FreeClaims> responseBean = (ResponseBean<FreeClaims>) response.body();
                        if (responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            // A refusal also reports the HTTP-level code and message of a reply
                            // that did arrive, not the ResponseBean's result code.
                            listener.onFail(response.code(), response.message());
                        }
                    }
                });
    }

    /**
     * Confirms a claim for one cached device. It sends claimId and a device block with the gateway
     * and storage URLs, vendor code, time zone, type, region and names. The device must be in the
     * cache, because its fields are read directly.
     */
    public void reportDeviceClaim(String claimId, String deviceId, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("claimId", claimId);
            JSONObject device = new JSONObject();
            Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            device.put("did", deviceId);
            device.put("devGatewayUrl", camera.getDevGatewayUrl());
            device.put("devCloudStorUrl", camera.getDevCloudStorUrl());
            device.put("devVendorCode", camera.vendorCode);
            DeviceTimeBean deviceTimeBean = camera.timeConfig;
            // Time zone fields are sent only when the camera has a time config; otherwise both
            // keys are absent from the device block.
            if (deviceTimeBean != null) {
                device.put("devTzName", deviceTimeBean.tzName);
                device.put("devTzValue", camera.timeConfig.tzValue);
            }
            device.put("devType", camera.deviceType);
            device.put("devContinent", camera.continent);
            device.put("devCountry", camera.country);
            device.put("devProdName", camera.prodName);
            device.put("devAliasName", camera.aliasName);
            jsonObject.put("device", device);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like manageFreeClaims, it is tagged with the unit and reports HTTP-level codes on both
        // failure paths.
        RepoHttp.post(ApiEndpoints2.freeClaimConfirmUrl())
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.body();
                        if (responseBean.isSuccess()) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(response.code(), response.message());
                        }
                    }
                });
    }

    /**
     * Same request and date filtering as queryAlarmCalendar. The base URL is the camera's own
     * cloud storage URL, and the type-specific path is used regardless of isNeedChangeUrl. The
     * method returns with no callback when the camera is not cached.
     */
    public void queryAlarmCalendarByCamera(String deviceId, String permitUid, String zoneId,  final ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("masterUid", camera.isShare() ? camera.masterUid : null);
            jsonObject.put("accessKey", permitUid);
            jsonObject.put("tzValue", zoneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Always the typed form. For example, deviceType T gives the camera storage URL +
        // "/v1/T/group-calendar-ex".
        RepoHttp.post(camera.getCloudStorUrl() + String.format("/v1/%1$s/group-calendar-ex", camera.deviceType))
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Network failure reports -100 with the localized server-error text, as in
                        // the generic-URL variant.
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<AlarmCalendarBean> responseBean = (ResponseBean<AlarmCalendarBean>) response.body();
                        if (responseBean.isSuccess()) {
                            List<String> cdates = new ArrayList<>();
                            if (responseBean.result != null && responseBean.result.cdates != null) {
                                for (int i = 0; i < responseBean.result.cdates.size(); i++) {
                                    try {
                                        String date = responseBean.result.cdates.get(i);
                                        // Same eight-character and numeric-year rule as
                                        // queryAlarmCalendar. Rejected entries are skipped one by
                                        // one without failing the call.
                                        if (date.length() == 8) {
                                            // dates whose year part is not a number are skipped
                                            Integer.parseInt(date.substring(0, 4));
                                            cdates.add(date);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            listener.onSuccess(cdates);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Group list for one day window, addressed at the camera's own cloud storage URL with the
     * typed path. The results are mapped to the app-side GroupListBean as in queryGroupList.
     */
    public void queryGroupListByCamera(String deviceId, String permitUid, String zoneId, long startTime, long endTime, final ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("masterUid", camera.isShare() ? camera.masterUid : null);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("accessKey", permitUid);
            jsonObject.put("tzValue", zoneId);
            jsonObject.put("dayStartTs", startTime);
            jsonObject.put("dayEndTs", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.post(camera.getCloudStorUrl() + String.format("/v1/%1$s/group-list-ex", camera.deviceType))
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, deviceId))
                .execute(new JsonCallback<ResponseBean<GroupListBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<GroupListBean> responseBean = (ResponseBean<GroupListBean>) response.body();
                        if (responseBean.isSuccess()) {
                            net.jalvinex.wansviewplus.support.core.bean.GroupListBean groupListBean = NetworkBeanMappers.toAppGroupList(responseBean.result);
                            listener.onSuccess(groupListBean);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Lists orders with the given statuses for the signed-in account, or for that master account
     * when masterUid is set. supportDevType 1 selects IPC and any other value selects BAT. When
     * status holds both 1 and 2, the reply also refreshes the cached has-cloud flags. Errors and
     * refusals with that status set write false to the account or master flag.
     */
    public void queryOrders(final String masterUid, List<Integer> status, final int supportDevType, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // status must be non-null. Its values are sent as a JSON array in the given order.
            for (Integer st : status) {
                jsonArray.put(st);
            }
            jsonObject.put("masterUid", masterUid);
            jsonObject.put("status", jsonArray);

            // The buyer is identified by getAccountUserName, while the cache keys below use
            // getCurrentAccount.
            String username = AccountManager.INSTANCE.getAccountUserName();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("username", username);
            jsonObject.put("buyer", jsonObject1);
            // For example, supportDevType 1 sends "IPC", while 0, 2 or any other value sends
            // "BAT".
            jsonObject.put("supportDevTypeName", supportDevType == 1 ? "IPC" : "BAT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.orderListExUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<CloudStorageOrderBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Flags are written only for a query that includes both statuses 1 and 2,
                        // because the has-cloud test below counts only orders with those statuses.
                        if (status.contains(1) && status.contains(2)) {
                            if (TextUtils.isEmpty(masterUid)) {
                                // An empty or null masterUid means the signed-in account, with the
                                // key ACCOUNT_HAS_CLOUD_ followed by the current account.
                                // Otherwise the key is MASTER_ACCOUNT_HAS_CLOUD followed directly
                                // by the master uid, with no separator.
                                SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("ACCOUNT_HAS_CLOUD_" + (AccountManager.INSTANCE.getCurrentAccount()), false);
                            } else {
                                SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("MASTER_ACCOUNT_HAS_CLOUD" + masterUid, false);
                            }
                        }
                        // The listener is told after the flag has been cleared, so it sees the
                        // updated storage.
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<CloudStorageOrderBean> responseBean = (ResponseBean<CloudStorageOrderBean>) response.body();
                        if (responseBean.isSuccess()) {
                            CloudStorageOrderBean cloudStorageOrderBean = responseBean.result;
                            if (status.contains(1) && status.contains(2)) {
                                boolean hasCloud = false;
                                //有套餐
                                if (cloudStorageOrderBean != null && cloudStorageOrderBean.orders != null) {
                                    for (CloudStorageOrderBean.CloudStorageOrder item : cloudStorageOrderBean.orders) {
                                        // An order counts when its status string is "1" or "2" and
                                        // its validTsEnd is later than the current time in
                                        // milliseconds. For example, status "2" ending an hour
                                        // from now sets hasCloud, but status "1" that has already
                                        // ended does not. The loop stops at the first match.
                                        if ((TextUtils.equals(item.status, "1") || TextUtils.equals(item.status, "2")) && item.validTsEnd > System.currentTimeMillis()) {
                                            hasCloud = true;
                                            break;
                                        }
                                    }
                                }

                                // setHasCloud records the global flag. The event is posted only
                                // when the flag is true, so a false result changes storage without
                                // notifying anyone.
                                SharedPrefs.setHasCloud(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), hasCloud);
                                if (hasCloud) {
                                    EventBus.getDefault().post(new CloudStorageStateEvent(true));
                                }

                                // Same key choice as on the error path, now storing the computed
                                // value.
                                if (TextUtils.isEmpty(masterUid)) {
                                    SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("ACCOUNT_HAS_CLOUD_" + (AccountManager.INSTANCE.getCurrentAccount()), hasCloud);
                                } else {
                                    SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("MASTER_ACCOUNT_HAS_CLOUD" + masterUid, hasCloud);
                                }

                                // Per-camera flags are written only when relDids is present. Every
                                // cached shared camera of this master gets a flag and its own
                                // DeviceCloudStateEvent.
                                if (cloudStorageOrderBean != null && cloudStorageOrderBean.relDids != null) {
                                    List<Camera> shareCameras = MainApplication.getApplication().getDeviceCache().getAllDevices();
                                    for (Camera camera : shareCameras) {
                                        // TextUtils.equals treats two nulls as equal. So a null
                                        // masterUid matches shared cameras whose masterUid is also
                                        // null, but an empty string does not match a null.
                                        if (camera.isShare() && TextUtils.equals(camera.masterUid, masterUid)) {
                                            boolean isContains = false;
                                            for (String did : cloudStorageOrderBean.relDids) {
                                                if (TextUtils.equals(did, camera.deviceId)) {
                                                    isContains = true;
                                                    break;
                                                }
                                            }
                                            // For example, relDids containing A and B give camera
                                            // A true and an unlisted shared camera C false. Both
                                            // cameras still get an event.
                                            if (isContains) {
                                                SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, true);
                                            } else {
                                                SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, false);
                                            }
                                            EventBus.getDefault().post(new DeviceCloudStateEvent(camera.deviceId));
                                        }
                                    }
                                }
                            }
                            // The listener gets the raw order bean, possibly null, after all flags
                            // and events are written.
                            listener.onSuccess(cloudStorageOrderBean);
                        } else {
                            // A refusal clears the flag in the same way as a network error does.
                            if (status.contains(1) && status.contains(2)) {
                                if (TextUtils.isEmpty(masterUid)) {
                                    SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("ACCOUNT_HAS_CLOUD_" + (AccountManager.INSTANCE.getCurrentAccount()), false);
                                } else {
                                    SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("MASTER_ACCOUNT_HAS_CLOUD" + masterUid, false);
                                }
                            }
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    //获取用户所有订单
    public void queryOrdersBySupportType(List<Integer> status, List<Integer> dataSource, final ApiCallback listener) {
        // Queries the account's orders across several device types. The dataSource values go into
        // supportDevTypes as integers without the IPC/BAT mapping, and no masterUid or buyer is
        // sent. With statuses 1 and 2, only the ACCOUNT_HAS_CLOUD_ flag of the current account is
        // written. There is no setHasCloud call and no event.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (Integer st : status) {
                jsonArray.put(st);
            }
            JSONArray sourceArray = new JSONArray();
            // dataSource must be non-null. An empty list sends an empty supportDevTypes array.
            for (Integer type : dataSource) {
                sourceArray.put(type);
            }
            jsonObject.put("status", jsonArray);
            jsonObject.put("supportDevTypes", sourceArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.orderListExUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<CloudStorageOrderBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // A network error clears the current account's flag when the query covered
                        // statuses 1 and 2.
                        if (status.contains(1) && status.contains(2)) {
                            SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("ACCOUNT_HAS_CLOUD_" + (AccountManager.INSTANCE.getCurrentAccount()), false);
                        }
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<CloudStorageOrderBean> responseBean = (ResponseBean<CloudStorageOrderBean>) response.body();
                        // This success check also tests for a null body, which the other order
                        // queries do not.
                        if (responseBean != null && responseBean.isSuccess()) {
                            CloudStorageOrderBean cloudStorageOrderBean = responseBean.result;
                            if (status.contains(1) && status.contains(2)) {
                                boolean hasCloud = false;
                                //有套餐
                                if (cloudStorageOrderBean != null && cloudStorageOrderBean.orders != null) {
                                    for (CloudStorageOrderBean.CloudStorageOrder item : cloudStorageOrderBean.orders) {
                                        // Same active-order rule as queryOrders: status "1" or "2"
                                        // with an end time still in the future.
                                        if ((TextUtils.equals(item.status, "1") || TextUtils.equals(item.status, "2")) && item.validTsEnd > System.currentTimeMillis()) {
                                            hasCloud = true;
                                            break;
                                        }
                                    }
                                }

                                // Stored under the current account regardless of which devices the
                                // orders relate to.
                                SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("ACCOUNT_HAS_CLOUD_" + (AccountManager.INSTANCE.getCurrentAccount()), hasCloud);
                            }
                            listener.onSuccess(cloudStorageOrderBean);
                        } else {
                            if (status.contains(1) && status.contains(2)) {
                                SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("ACCOUNT_HAS_CLOUD_" + (AccountManager.INSTANCE.getCurrentAccount()), false);
                            }
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    //查询套餐价格列表
    public void getCloudStoragePlans(int devType, final ApiCallback listener) {
        // Fetches the plan list for one device class: devType 1 is sent as IPC and any other value
        // as BAT. saleRegion is always sent as 1.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supportDevTypeName", devType == 1 ? "IPC" : "BAT");
            jsonObject.put("saleRegion", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.planListExUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<CloudStoragePlanBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<CloudStoragePlanBean> responseBean = (ResponseBean<CloudStoragePlanBean>) response.body();
                        // On success the listener gets the CloudStoragePlanBean as returned,
                        // possibly null.
                        if (responseBean.isSuccess()) {
                            CloudStoragePlanBean datum = responseBean.result;
                            listener.onSuccess(datum);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Lists the payment transactions of one order. refresh is passed to the server as a JSON
     * boolean.
     */
    public void getTransactions(String orderId, boolean refresh, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("refresh", refresh);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.transactionListUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<TransactionListBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<TransactionListBean> responseBean = (ResponseBean<TransactionListBean>) response.body();
                        if (responseBean.isSuccess()) {
                            TransactionListBean transactionListBean = responseBean.result;
                            if (transactionListBean != null && transactionListBean.transactions != null) {
                                List<TransactionBean> transactionBeans = transactionListBean.transactions;
                                // The listener gets the transactions list itself, not the wrapping
                                // bean.
                                listener.onSuccess(transactionBeans);
                            } else {
                                // null, not an empty list, when the result or its list is missing,
                                // so listeners must handle null.
                                listener.onSuccess(null);
                            }
                        }
                    }
                });
    }

    /**
     * Cancels an order. Success is judged only by the result's value field, not by isSuccess. Only
     * a value equal to "true" calls onSuccess with the UpdateBean. A missing result, or any other
     * value, reports the bean's result code and message.
     */
    public void cancelOrder(String orderId, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.orderCancelUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<UpdateBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<UpdateBean> responseBean = (ResponseBean<UpdateBean>) response.body();
                        UpdateBean updateBean = responseBean.result;
                        // The comparison is exact. For example, "true" succeeds, while "false",
                        // "TRUE" or an empty value goes to onFail.
                        if (updateBean != null && !TextUtils.isEmpty(updateBean.value) && TextUtils.equals(updateBean.value, "true")) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Relates the given cached devices to an order. It sends one dids entry per id, carrying the
     * device's URLs, time zone, vendor code, region, product name and type. A null list sends an
     * empty dids array. Each id must be in the cache and have a time config, because both are read
     * directly.
     */
    public void bindDevicesToOrder(String orderId, List<String> deviceIds, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            JSONArray jsonArray = new JSONArray();
            if (deviceIds != null) {
                for (String deviceId : deviceIds) {
                    // Looked up per id inside the JSON try. An id missing from the cache throws an
                    // unchecked exception that the JSONException catch does not absorb.
                    Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("did", deviceId);
                    jsonObject1.put("devGatewayUrl", camera.getDevGatewayUrl());
                    // This block uses getCloudStorUrl under the devCloudStorUrl key.
                    jsonObject1.put("devCloudStorUrl", camera.getCloudStorUrl());
                    jsonObject1.put("devTzName", camera.getTimeConfig().getTzName());
                    jsonObject1.put("devTzValue", camera.getTimeConfig().getTzValue());
                    jsonObject1.put("devVendorCode", camera.vendorCode);
                    jsonObject1.put("devContinent", camera.continent);
                    jsonObject1.put("devCountry", camera.country);
                    jsonObject1.put("devProdName", camera.prodName);
                    jsonObject1.put("devType", camera.deviceType);
                    jsonArray.put(jsonObject1);
                }
            }
            // The array is put even when empty, so the key is always present.
            jsonObject.put("dids", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.orderRelDeviceUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<UpdateBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<UpdateBean> responseBean = (ResponseBean<UpdateBean>) response.body();
                        UpdateBean updateBean = responseBean.result;
                        // Same exact "true" test on result.value as cancelOrder.
                        if (updateBean != null && !TextUtils.isEmpty(updateBean.value) && TextUtils.equals(updateBean.value, "true")) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Posts the order id to the orderRemoveUrl endpoint. The result rule is the same as
     * cancelOrder: only value "true" succeeds.
     */
    public void unsubscribeOrder(String orderId, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.orderRemoveUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<UpdateBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<UpdateBean> responseBean = (ResponseBean<UpdateBean>) response.body();
                        UpdateBean updateBean = responseBean.result;
                        if (updateBean != null && !TextUtils.isEmpty(updateBean.value) && TextUtils.equals(updateBean.value, "true")) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Sends one order id and one device id, as did, to the endpoint from orderUnrelDeviceUrl.
     * Success again requires result.value to equal "true".
     */
    public void bindOrderToDevice(String orderId, String deviceId, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("did", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.orderUnrelDeviceUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<UpdateBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<UpdateBean> responseBean = (ResponseBean<UpdateBean>) response.body();
                        UpdateBean updateBean = responseBean.result;
                        if (updateBean != null && !TextUtils.isEmpty(updateBean.value) && TextUtils.equals(updateBean.value, "true")) {
                            listener.onSuccess(responseBean.result);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Posts free text and an order id to the endpoint from paypalCancelUrl. Inside this method,
     * context is the text parameter, not the Android context field.
     */
    public void submitOrderFeedback(String context, final String orderId, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or empty text is sent as "" so the key stays in the body, because put with
            // null would remove it.
            jsonObject.put("context", TextUtils.isEmpty(context) ? "" : context);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.paypalCancelUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.body();
                        if (responseBean.isSuccess()) {
                            // On success the listener receives the server's message string, not a
                            // result object.
                            listener.onSuccess(responseBean.message);
                        } else {
                            // Refusals report the HTTP-level code and message, like the claim
                            // calls.
                            listener.onFail(response.code(), response.message());
                        }
                    }
                });
    }

    /**
     * Same body as submitOrderFeedback, posted to the paypalReturnUrl endpoint and tagged with the
     * unit rather than requestTag.
     */
    public void submitOrderNote(String context, final String orderId, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("context", TextUtils.isEmpty(context) ? "" : context);
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.paypalReturnUrl())
                .tag(this)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(response.code(), response.message());
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<Object> responseBean = (ResponseBean<Object>) response.body();
                        if (responseBean.isSuccess()) {
                            // The listener again receives the response message on success.
                            listener.onSuccess(responseBean.message);
                        } else {
                            listener.onFail(response.code(), response.message());
                        }
                    }
                });
    }

    /**
     * Version of queryOrders with no listener, used to refresh the cached flags. It always sends
     * supportDevTypeName IPC and no buyer. With statuses 1 and 2, it writes the same account or
     * master flags and per-camera flags as queryOrders. It neither calls setHasCloud nor posts
     * CloudStorageStateEvent.
     */
    public void syncOrders(final String masterUid, List<Integer> status, final int supportDevType) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (Integer st : status) {
                jsonArray.put(st);
            }
            jsonObject.put("masterUid", masterUid);
            jsonObject.put("status", jsonArray);
            jsonObject.put("supportDevTypeName", "IPC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.orderListExUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<CloudStorageOrderBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // On a network error, the flag for this account or master is set to false.
                        // Nothing else is reported, because there is no callback.
                        if (status.contains(1) && status.contains(2)) {
                            if (TextUtils.isEmpty(masterUid)) {
                                SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("ACCOUNT_HAS_CLOUD_" + (AccountManager.INSTANCE.getCurrentAccount()), false);
                            } else {
                                SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("MASTER_ACCOUNT_HAS_CLOUD" + masterUid, false);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<CloudStorageOrderBean> responseBean = (ResponseBean<CloudStorageOrderBean>) response.body();
                        if (responseBean.isSuccess()) {
                            CloudStorageOrderBean cloudStorageOrderBean = responseBean.result;
                            if (status.contains(1) && status.contains(2)) {
                                boolean hasCloud = false;
                                //有套餐
                                if (cloudStorageOrderBean != null && cloudStorageOrderBean.orders != null) {
                                    for (CloudStorageOrderBean.CloudStorageOrder item : cloudStorageOrderBean.orders) {
                                        if ((TextUtils.equals(item.status, "1") || TextUtils.equals(item.status, "2")) && item.validTsEnd > System.currentTimeMillis()) {
                                            hasCloud = true;
                                            break;
                                        }
                                    }
                                }

                                // Same key choice as queryOrders: the account key for an empty
                                // masterUid, otherwise the master key.
                                if (TextUtils.isEmpty(masterUid)) {
                                    SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("ACCOUNT_HAS_CLOUD_" + (AccountManager.INSTANCE.getCurrentAccount()), hasCloud);
                                } else {
                                    SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("MASTER_ACCOUNT_HAS_CLOUD" + masterUid, hasCloud);
                                }

                                // Per-camera flags follow relDids exactly as in queryOrders, with
                                // one DeviceCloudStateEvent per matching shared camera.
                                if (cloudStorageOrderBean != null && cloudStorageOrderBean.relDids != null) {
                                    List<Camera> shareCameras = MainApplication.getApplication().getDeviceCache().getAllDevices();
                                    for (Camera camera : shareCameras) {
                                        if (camera.isShare() && TextUtils.equals(camera.masterUid, masterUid)) {
                                            boolean isContains = false;
                                            for (String did : cloudStorageOrderBean.relDids) {
                                                if (TextUtils.equals(did, camera.deviceId)) {
                                                    isContains = true;
                                                    break;
                                                }
                                            }
                                            if (isContains) {
                                                SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, true);
                                            } else {
                                                SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("MASTER_CAMERA_HAS_CLOUD" + camera.deviceId, false);
                                            }
                                            EventBus.getDefault().post(new DeviceCloudStateEvent(camera.deviceId));
                                        }
                                    }
                                }
                            }
                        } else {
                            // A refusal clears the flag just as a network error does.
                            if (status.contains(1) && status.contains(2)) {
                                if (TextUtils.isEmpty(masterUid)) {
                                    SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("ACCOUNT_HAS_CLOUD_" + (AccountManager.INSTANCE.getCurrentAccount()), false);
                                } else {
                                    SharedPrefs.get(CloudStorageApiUnit.getContext(CloudStorageApiUnit.this), "ACCOUNT").put("MASTER_ACCOUNT_HAS_CLOUD" + masterUid, false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Creates a PayPal order for one package of a plan. The body carries the plan's sku and
     * trialDays, and the package's months, unit, first buy mode, plan name and description, chosen
     * ref and price. It also carries an optional activity policy and the current account as buyer.
     * On success the listener gets the RequestBuyBean.
     */
    public void requestPaypalPurchase(CloudStoragePlanBean.CloudStoragePlan plan, net.jalvinex.network2.model.bean.cloudStoragePlan.Package planPackage, CloudStoragePlanBean.ActivityPolicy activityPolicy, boolean isTrial, final ApiCallback listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sku", plan.sku);
            jsonObject.put("payMode", "paypal");
            jsonObject.put("trialDays", plan.trialDays);

            JSONObject productJsonObject = new JSONObject();
            productJsonObject.put("serviceMonths", planPackage.serviceMonths);
            productJsonObject.put("unit", planPackage.unit);
            // Only the first buy mode is sent. buyModes must hold at least one entry, or get(0)
            // throws IndexOutOfBoundsException, which the JSONException catch does not absorb.
            productJsonObject.put("buyMode", planPackage.buyModes.get(0));

            JSONObject planJsonObject = new JSONObject();
            planJsonObject.put("description", planPackage.plan.description);
            planJsonObject.put("name", planPackage.plan.name);
            // Chooses the trial or paid ref by whether its type contains "trial". Each match
            // overwrites id, type and group, so the last match wins. For example, refs typed
            // "trial-a", "std" and "trial-b" with isTrial true give trial-b's fields. With no
            // match, the plan object has no id.
            if (isTrial) {
                for (RefBean ref : planPackage.plan.refs) {
                    if (ref.type.contains("trial")) {
                        planJsonObject.put("id", ref.id);
                        planJsonObject.put("type", ref.type);
                        planJsonObject.put("group", ref.group);
                    }
                }
            } else {
                for (RefBean ref : planPackage.plan.refs) {
                    if (!ref.type.contains("trial")) {
                        planJsonObject.put("id", ref.id);
                        planJsonObject.put("type", ref.type);
                        planJsonObject.put("group", ref.group);
                    }
                }
            }
            productJsonObject.put("plan", planJsonObject);

            // Price fields are copied as they are. curAmount and oriAmount are sent side by side,
            // and no amount is computed here.
            JSONObject priceJsonObject = new JSONObject();
            priceJsonObject.put("curAmount", planPackage.price.curAmount);
            priceJsonObject.put("currency", planPackage.price.currency);
            priceJsonObject.put("oriAmount", planPackage.price.oriAmount);
            productJsonObject.put("price", priceJsonObject);

            jsonObject.put("product", productJsonObject);

            if (activityPolicy != null) {
                Gson gson = new Gson();
                // Round-trips the policy through Gson to a JSON string and back into a JSONObject,
                // so it nests as an object rather than a string. A parse failure jumps to the
                // catch and leaves buyer unset.
                jsonObject.put("activityPolicy", new JSONObject(gson.toJson(activityPolicy)));
            }

            JSONObject buyerObject = new JSONObject();
            // The key is username here, while requestCnPurchase sends the buyer under userName.
            buyerObject.put("username", AccountManager.INSTANCE.getCurrentAccount());

            jsonObject.put("buyer", buyerObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.post(ApiEndpoints2.orderRequestAltUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<RequestBuyBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<RequestBuyBean> responseBean = (ResponseBean<RequestBuyBean>) response.body();
                        if (responseBean.isSuccess()) {
                            RequestBuyBean requestBuyBean = responseBean.result;
                            listener.onSuccess(requestBuyBean);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    //订阅套餐
    public void requestCnPurchase(CloudStoragePlanBean.CloudStoragePlan plan, String payMode, net.jalvinex.network2.model.bean.cloudStoragePlan.Package planPackage, boolean isTrial, final ApiCallback listener) {
        // Builds the same product body as requestPaypalPurchase, plus appVendorCode and the
        // caller's payMode, with no activity policy. payMode must be non-null, because equals is
        // called on it when the URL is chosen.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appVendorCode", AppEnvironment.vendorCode);
            jsonObject.put("sku", plan.sku);
            jsonObject.put("payMode", payMode);
            jsonObject.put("trialDays", plan.trialDays);

            JSONObject productJsonObject = new JSONObject();
            productJsonObject.put("serviceMonths", planPackage.serviceMonths);
            productJsonObject.put("unit", planPackage.unit);
            productJsonObject.put("buyMode", planPackage.buyModes.get(0));

            JSONObject planJsonObject = new JSONObject();
            planJsonObject.put("description", planPackage.plan.description);
            planJsonObject.put("name", planPackage.plan.name);
            // Same ref selection as the PayPal call: the last ref whose type does or does not
            // contain "trial", according to isTrial.
            if (isTrial) {
                for (RefBean ref : planPackage.plan.refs) {
                    if (ref.type.contains("trial")) {
                        planJsonObject.put("id", ref.id);
                        planJsonObject.put("type", ref.type);
                        planJsonObject.put("group", ref.group);
                    }
                }
            } else {
                for (RefBean ref : planPackage.plan.refs) {
                    if (!ref.type.contains("trial")) {
                        planJsonObject.put("id", ref.id);
                        planJsonObject.put("type", ref.type);
                        planJsonObject.put("group", ref.group);
                    }
                }
            }
            productJsonObject.put("plan", planJsonObject);

            JSONObject priceJsonObject = new JSONObject();
            priceJsonObject.put("curAmount", planPackage.price.curAmount);
            priceJsonObject.put("currency", planPackage.price.currency);
            priceJsonObject.put("oriAmount", planPackage.price.oriAmount);
            productJsonObject.put("price", priceJsonObject);

            jsonObject.put("product", productJsonObject);

            JSONObject buyerObject = new JSONObject();
            // Buyer key spelled userName in this body.
            buyerObject.put("userName", AccountManager.INSTANCE.getCurrentAccount());

            jsonObject.put("buyer", buyerObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // payMode "alipay" posts to orderRequestChnUrl, and any other value, such as "wechat",
        // posts to orderRequestUrl. The comparison is case-sensitive.
        RepoHttp.post(payMode.equals("alipay") ? ApiEndpoints2.orderRequestChnUrl() : ApiEndpoints2.orderRequestUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<RequestBuyCnBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<RequestBuyCnBean> responseBean = (ResponseBean<RequestBuyCnBean>) response.body();
                        if (responseBean.isSuccess()) {
                            RequestBuyCnBean requestBuyCnBean = responseBean.result;
                            // On success the listener gets a RequestBuyCnBean, the same type that
                            // requestPayment returns.
                            listener.onSuccess(requestBuyCnBean);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }

    /**
     * Requests a trial order from trialOrderRequestChnUrl, sending only the buyer, the app vendor
     * code and the pay mode, with no plan or package. The listener gets the RequestBuyCnBean on
     * success, or the server's result code and message on refusal.
     */
    public void requestPayment(String payMode, final ApiCallback listener) {
        JSONObject buyerObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            buyerObject.put("username", AccountManager.INSTANCE.getCurrentAccount());
            jsonObject.put("buyer", buyerObject);
            jsonObject.put("appVendorCode", AppEnvironment.vendorCode);
            jsonObject.put("payMode", payMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike requestCnPurchase, this call uses one fixed endpoint whatever payMode holds.
        RepoHttp.post(ApiEndpoints2.trialOrderRequestChnUrl())
                .tag(requestTag)
                .requestBody(AppEnvironment.buildRequestBody(jsonObject, null))
                .execute(new JsonCallback<ResponseBean<RequestBuyCnBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, CloudStorageApiUnit.getContext(CloudStorageApiUnit.this).getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean<RequestBuyCnBean> responseBean = (ResponseBean<RequestBuyCnBean>) response.body();
                        if (responseBean.isSuccess()) {
                            RequestBuyCnBean requestBuyBean = responseBean.result;
                            listener.onSuccess(requestBuyBean);
                        } else {
                            listener.onFail(responseBean.getResultCode(), responseBean.message);
                        }
                    }
                });
    }
}
