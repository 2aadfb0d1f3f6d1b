/*
 * Sends the TF-card playback requests for one camera (recording calendar, recording groups for a
 * day window, group days, play segments and group deletion) as JSON bodies built by
 * AppEnvironment.buildRequestBody and executed through RepoHttp with the shared HTTP client and
 * this unit's tag. The fetch and getter methods look the camera up in the application's device
 * cache and pick a url, either its LAN address or, for a remote-capable camera when local access
 * is not asked for, the proxy host. They then call the request methods. Times are milliseconds
 * inside the app and seconds on the wire, so values are divided by 1000 going out and multiplied
 * by 1000 coming in. Every result reaches the caller only through the given ApiCallback.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.AlarmCalendarBean;
import net.jalvinex.network2.model.bean.GroupListBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.LocalInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.core.bean.mapper.NetworkBeanMappers;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.AppEnvironment;
import unnamed.DateUtils;
import unnamed.HttpClientFactory;
import unnamed.HttpResponse;
import unnamed.StorageApiUnit;

public class LocalStorageApiUnit extends StorageApiUnit {

    /**
     * Read in every onError handler to load the localized server-error string, and used by the
     * constructors to reach the application.
     */
    public Context context;
    /**
     * Attached to each request through RepoHttp's tag(); it is this unit itself unless the
     * two-argument constructor supplies another object.
     */
    public Object tag;
    public LocalInfo localInfo;

    /**
     * The application context must be a MainApplication, because its LocalInfo is read through a
     * cast; any other type throws ClassCastException here.
     */
    public LocalStorageApiUnit(Context context) {
        this.context = context;
        this.tag = this;
        localInfo = ((MainApplication) context.getApplicationContext()).getLocalInfo();
    }

    /**
     * Posts to a url that is already complete, as built by fetchGroupCalendar, and reports a list
     * of day strings. The accessToken argument is what goes into the deviceId field, and
     * fetchGroupCalendar passes the device uuid in that slot.
     */
    public void requestGroupCalendar(String proxyHost, String accessToken, String accessKey, String timezone, final ApiCallback listener) {
        JSONObject object = new JSONObject();
        try {
            object.put("deviceId", accessToken);
            object.put("accessKey", accessKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newRequest(proxyHost).client(HttpClientFactory.getClient()).tag(tag).body(AppEnvironment.buildRequestBody(object, null))
                .execute(new JsonCallback<ResponseBean<AlarmCalendarBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        // Transport failures are reported with code -100 and a localized message,
                        // never the server's own text.
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean requestBean = (ResponseBean) response.body();

                        if (requestBean.isSuccess()) {
                            // Starts empty, so a successful reply with no result or no cdates
                            // still yields an empty list rather than null.
                            List<String> list = new ArrayList();
                            if (requestBean.result != null && ((AlarmCalendarBean) requestBean.result).cdates != null) {
                                for (int i = 0; i < ((AlarmCalendarBean) requestBean.result).cdates.size(); i++) {
                                    try {
                                        String dataInt = ((AlarmCalendarBean) requestBean.result).cdates.get(i);
                                        // Keeps only 8-character entries whose first four
                                        // characters parse as an integer. A 7-character entry is
                                        // skipped; an entry starting with letters makes parseInt
                                        // throw, is caught below and left out, and the loop goes
                                        // on with the next entry.
                                        if (dataInt.length() == 8) {
                                            Integer.parseInt(dataInt.substring(0, 4));
                                            list.add(dataInt);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            listener.onSuccess(list);
                        } else {
                            // A reply the server marks as failed is forwarded with the server's
                            // result code and message.
                            listener.onFail(requestBean.getResultCode(), requestBean.message);
                        }
                    }
                });
    }

    /**
     * Requests the groups inside a window. startTimeM and endTimeM are milliseconds and are sent
     * as whole seconds, so 1,500 ms becomes 1 because long division truncates.
     */
    public void requestGroupList(String proxyHost, String deviceId, String accessKey, String timezone, final long startTimeM, final long endTimeM, final ApiCallback listener) {
        JSONObject object = new JSONObject();
        try {
            object.put("deviceId", deviceId);
            object.put("accessKey", accessKey);
            object.put("dayStartTs", startTimeM / 1000);
            object.put("dayEndTs", endTimeM / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the calendar request, this one passes the device id to buildRequestBody.
        RepoHttp.newRequest(proxyHost).client(HttpClientFactory.getClient()).tag(tag).body(AppEnvironment.buildRequestBody(object, deviceId))
                .execute(new JsonCallback<ResponseBean<GroupListBean>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean requestBean = (ResponseBean) response.body();

                        if (requestBean.isSuccess()) {
                            // Maps the network bean into the app's own GroupListBean before any
                            // time fields are changed.
                            net.jalvinex.wansviewplus.support.core.bean.GroupListBean groupListBean = NetworkBeanMappers.toAppGroupList((GroupListBean) requestBean.result);
                            List<net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo> groups = groupListBean.groups;
                            if (groups != null) {
                                // convert seconds to milliseconds
                                for (net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo groupInfo : groups) {
                                    // After this the groups hold millisecond times, which
                                    // postPlaySegment and removeGroups divide by 1000 again when
                                    // they send them.
                                    groupInfo.tsStart = groupInfo.tsStart * 1000;
                                    groupInfo.tsEnd = groupInfo.tsEnd * 1000;
                                }
                            }
                            listener.onSuccess(groupListBean);
                        } else {
                            listener.onFail(requestBean.getResultCode(), requestBean.message);
                        }
                    }
                });
    }

    /**
     * Posts the given group ids with one relDays window for playDay, whose bounds come from
     * DateUtils.getDayStartTs and getDayEndTs in the given timezone. groupId must not be null
     * because it is iterated directly; an empty list sends an empty groupIds array. The raw result
     * is passed to onSuccess.
     */
    public void postGroupDays(String proxyHost, String deviceId, String accessKey, String timezone, final long playDay, List<String> groupId, final ApiCallback listener) {
        JSONObject object = new JSONObject();
        try {
            object.put("deviceId", deviceId);
            object.put("accessKey", accessKey);
            JSONArray array = new JSONArray();
            for (String id : groupId) {
                array.put(id);
            }
            object.put("groupIds", array);
            JSONArray daysArray = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("dayStartTs", DateUtils.getDayStartTs(playDay, timezone));
            obj.put("dayEndTs", DateUtils.getDayEndTs(playDay, timezone));
            daysArray.put(obj);
            object.put("relDays", daysArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RepoHttp.newRequest(proxyHost).client(HttpClientFactory.getClient()).tag(tag).body(AppEnvironment.buildRequestBody(object, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean requestBean = (ResponseBean) response.body();

                        if (requestBean.isSuccess()) {
                            listener.onSuccess(requestBean.result);
                        } else {
                            listener.onFail(requestBean.getResultCode(), requestBean.message);
                        }
                    }
                });
    }

    /**
     * Posts the start and end groups of a playback segment together with the day windows they
     * touch. Group times are held in milliseconds, as set by requestGroupList, and are sent in
     * seconds.
     */
    public void postPlaySegment(String proxyHost, String deviceId, String accessKey, String timezone, String playDay,
            net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo startGroup,
            net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo endGroup, final ApiCallback listener) {
        JSONObject object = new JSONObject();

        try {
            object.put("accessKey", accessKey);
            object.put("deviceId", deviceId);

            JSONObject currentPlay = new JSONObject();
            currentPlay.put("groupId", startGroup.groupId);
            currentPlay.put("tsStart", startGroup.tsStart / 1000);
            currentPlay.put("tsEnd", startGroup.tsEnd / 1000);
            object.put("start", currentPlay);

            JSONObject nextPlay = new JSONObject();
            nextPlay.put("groupId", endGroup.groupId);
            nextPlay.put("tsStart", endGroup.tsStart / 1000);
            nextPlay.put("tsEnd", endGroup.tsEnd / 1000);
            object.put("end", nextPlay);

            JSONArray daysArray = new JSONArray();
            // Compares the very start of startGroup with the very end of endGroup to choose
            // between one day window and two.
            if (DateUtils.isSameDay(startGroup.tsStart, endGroup.tsEnd)) {
                JSONObject obj = new JSONObject();
                // Both bounds of the single window are derived from startGroup.tsStart.
                obj.put("dayStartTs", DateUtils.getDayStartTs(startGroup.tsStart / 1000, timezone));
                obj.put("dayEndTs", DateUtils.getDayEndTs(startGroup.tsStart / 1000, timezone));
                daysArray.put(obj);
            } else {
                // Otherwise the first window runs from startGroup's start day to its end day and
                // the second covers endGroup's, so relDays holds exactly two entries.
                JSONObject obj = new JSONObject();
                obj.put("dayStartTs", DateUtils.getDayStartTs(startGroup.tsStart / 1000, timezone));
                obj.put("dayEndTs", DateUtils.getDayEndTs(startGroup.tsEnd / 1000, timezone));
                daysArray.put(obj);

                JSONObject obj2 = new JSONObject();
                obj2.put("dayStartTs", DateUtils.getDayStartTs(endGroup.tsStart / 1000, timezone));
                obj2.put("dayEndTs", DateUtils.getDayEndTs(endGroup.tsEnd / 1000, timezone));
                daysArray.put(obj2);
            }

            object.put("relDays", daysArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newRequest(proxyHost).client(HttpClientFactory.getClient()).tag(tag).body(AppEnvironment.buildRequestBody(object, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean requestBean = (ResponseBean) response.body();

                        if (requestBean.isSuccess()) {
                            listener.onSuccess(requestBean.result);
                        } else {
                            listener.onFail(requestBean.getResultCode(), requestBean.message);
                        }
                    }
                });
    }

    /**
     * Deletes recordings by posting the listed groups' start times to the remove-list endpoint on
     * the camera's LAN address, port 80.
     */
    public void removeGroups(String deviceId, String accessKey, String proxyHost, String timezone,
            final List<net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo> groupIdsBean, final ApiCallback listener) {
        // A camera missing from the device cache gets -1 with the fixed text, and no request is
        // sent.
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        if (camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("accessKey", accessKey);
            object.put("deviceId", deviceId);
            // A null or empty list fails the same way; the return inside the try stops before any
            // request is built.
            if (groupIdsBean != null && groupIdsBean.size() > 0) {
                JSONArray array = new JSONArray();
                for (net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo groupInfo : groupIdsBean) {
                    JSONObject object1 = new JSONObject();
                    // Each start time goes out as a string of whole seconds.
                    object1.put("tsStart", String.valueOf(groupInfo.tsStart / 1000));
                    array.put(object1);
                }
                // Only the first group's id is sent as groupId, alongside every listed start time.
                object.put("groupId", groupIdsBean.get(0).groupId);
                object.put("deleteList", array);
            } else {
                listener.onFail(-1, "param empty");
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RepoHttp.newRequest("http://" + camera.networkConfig.localIp + ":80/api/v1/remove-list").client(HttpClientFactory.getClient())
                .tag(tag).body(AppEnvironment.buildRequestBody(object, deviceId))
                .execute(new JsonCallback<ResponseBean<Object>>() {
                    @Override
                    public void onError(HttpResponse response) {
                        super.onError(response);
                        listener.onFail(-100, context.getResources().getString(R.string.http_server_error));
                    }

                    @Override
                    public void onSuccess(HttpResponse response) {
                        ResponseBean requestBean = (ResponseBean) response.body();

                        if (requestBean.isSuccess()) {
                            listener.onSuccess(requestBean.result);
                        } else {
                            listener.onFail(requestBean.getResultCode(), requestBean.message);
                        }
                    }
                });
    }

    /** The TF card is read on the camera's LAN address; the cloud url is not used. */
    @Override
    public void getCalendar(String url, String deviceId, String accessKey, String timezone, ApiCallback listener) {
        // Always passes isLocal as true, so fetchGroupCalendar keeps the LAN url even for cameras
        // that support remote TF.
        fetchGroupCalendar(url, deviceId, accessKey, timezone, true, listener);
    }

    @Override
    public void getGroupList(String url, String deviceId, String accessKey, String timezone, long startTime, long endTime, ApiCallback listener) {
        // Likewise forces the LAN url; startTime and endTime must be milliseconds, since
        // requestGroupList divides them by 1000.
        fetchGroupList(url, deviceId, accessKey, timezone, startTime, endTime, true, listener);
    }

    /**
     * Resolves the camera by uuid and builds the full calendar url before handing off to
     * requestGroupCalendar; an unknown uuid fails with -1 and sends no request.
     */
    public void fetchGroupCalendar(String proxyHost, String uuid, String accessKey, String timeZone, boolean isLocal, final ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(uuid);
        if (camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }
        String url = "http://" + camera.networkConfig.localIp + ":80/api/v1/group-calendar";
        // The proxy url replaces the LAN default only when the camera supports remote TF and the
        // caller did not ask for local access.
        if (camera.isSupportRemoteTf() && !isLocal) {
            url = "http://" + proxyHost + "/api/v1/group-calendar?proxy=" + proxyHost;
        }
        requestGroupCalendar(url, uuid, accessKey, timeZone, listener);
    }

    /**
     * Makes the same url choice as fetchGroupCalendar for the group-list endpoint; todayMs and day
     * are forwarded as the window's start and end in milliseconds.
     */
    public void fetchGroupList(String proxyHost, String uuid, String accessKey, String timeZone, long todayMs, long day, boolean isLocal, final ApiCallback listener) {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(uuid);
        if (camera == null) {
            listener.onFail(-1, "param empty");
            return;
        }
        String url = "http://" + camera.networkConfig.localIp + ":80/api/v1/group-list";
        if (camera.isSupportRemoteTf() && !isLocal) {
            url = "http://" + proxyHost + "/api/v1/group-list?proxy=" + proxyHost;
        }
        requestGroupList(url, uuid, accessKey, timeZone, todayMs, day, listener);
    }

    /**
     * Lets the caller choose the request tag instead of this instance; the MainApplication
     * requirement on the context still applies.
     */
    public LocalStorageApiUnit(Context context, Object tag) {
        this.context = context;
        this.tag = tag;
        localInfo = ((MainApplication) context.getApplicationContext()).getLocalInfo();
    }

}
