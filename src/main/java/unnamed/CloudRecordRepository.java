/*
 * Loads a camera's cloud-recording data through a CloudStorageApiUnit and turns the replies into
 * values for the record screen. requestFile fetches the alarm calendar and, on the first non-empty
 * reply, sets cycleDays from its earliest entry. requestSnapshot repeats that fetch after loading
 * the device's cloud storage, raises cycleDays from the matching order, and picks a
 * RECORD_UI_MODE. cycleDays and startTime are state shared across calls: getState reads cycleDays,
 * and downloadRange logs the startTime that requestFile last stamped. The group calls and cancel
 * wrap apiUnit and RepoHttp and relay results to the caller's ApiCallback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

public class CloudRecordRepository implements CloudRecordSource {
    /**
     * This constant tag is shared by every instance of the class. It is given to apiUnit at
     * construction and used by cancel.
     */
    private static final String REQUEST_TAG = "RECORD_REQUEST_TAG";
    private final CloudStorageApiUnit apiUnit;
    private final Context context;
    /**
     * Retention length in days, where 0 means not yet known. requestFile sets it from the calendar
     * and requestSnapshot can raise it from orders; getState reads it.
     */
    private int cycleDays = 0;

    /**
     * Wall-clock millis stamped when requestFile starts, and 0 until then. It only pairs the
     * render start and end log lines.
     */
    private long startTime;

    public CloudRecordRepository(Context context) {
        this.context = context;
        apiUnit = new CloudStorageApiUnit(context, REQUEST_TAG);
    }

    @Override
    public void syncGroups(String cloudStorUrl, Camera camera, GroupListBean.GroupInfo start,
                                    GroupListBean.GroupInfo end, ApiCallback callback) {
        // Uses the camera's own storage URL with both the time-zone name and value. Success and
        // failure are relayed unchanged.
        apiUnit.removeGroupsInRange(camera.getCloudStorUrl(), camera.deviceId, camera.accessKey,
                camera.getTimeConfig().getTzName(), camera.getTimeConfig().getTzValue(), start, end, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callback.onFail(code, msg);
                    }
                });
    }

    @Override
    public void fetchRecords(String cloudStorUrl, Camera camera, long selectTimestamp,
                                  List<String> groupInfos, ApiCallback callback) {
        // The caller's callback is passed straight through with only the time-zone name. The
        // selected timestamp and group list go to apiUnit as given.
        apiUnit.removeGroupsByDay(cloudStorUrl, camera.deviceId, camera.accessKey,
                camera.getTimeConfig().getTzName(), selectTimestamp, groupInfos, callback);
    }

    @Override
    public void downloadRange(String cloudStorUrl, Camera camera, long dayStartMillis, long startTime, long endTime,
                               ApiCallback callback) {
        // Queries the whole day containing dayStartMillis, bounded by that day's start and end in
        // the camera's named time zone.
        apiUnit.queryGroupList(camera.getCloudStorUrl(), camera.deviceId, camera.accessKey, camera.getTimeConfig().getTzValue(),
                DateUtils.startOfDay(dayStartMillis, camera.getTimeConfig().getTzName()),
                DateUtils.endOfDay(dayStartMillis, camera.getTimeConfig().getTzName()),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onGroupList((GroupListBean) data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callback.onFail(code, msg);
                    }

                    public void onGroupList(GroupListBean groupListBean) {
                        // Logs the startTime from the last requestFile call so the start and end
                        // lines can be matched. If requestFile has not run, the logged value is 0.
                        Analytics.log("cloudstory_render_end " + camera.deviceId + " " + CloudRecordRepository.this.startTime);
                        callback.onSuccess(groupListBean);
                    }
                });
    }

    @Override
    public void cancel() {
        // Drops pending HTTP requests under the shared tag, which is the same constant for every
        // instance.
        RepoHttp.cancelRequestsByTag(REQUEST_TAG);
    }

    @Override
    public int getState() {
        // Returns 0 until calendar or order data has arrived; after that it returns the latest
        // cycleDays.
        return cycleDays;
    }

    @Override
    public void requestFile(String cloudStorUrl, Camera camera, ApiCallback callback) {
        // Stamped before the request goes out so the end log in downloadRange measures from this
        // point.
        startTime = System.currentTimeMillis();
        Analytics.log("cloudstory_render_start " + camera.deviceId + " " + startTime);
        apiUnit.queryAlarmCalendar(camera.getCloudStorUrl(), camera.deviceId,
                camera.accessKey, camera.getTimeConfig().getTzValue(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onAlarmList((List<String>) data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callback.onFail(code, msg);
                    }

                    public void onAlarmList(List<String> calendar) {
                        // A null or empty calendar leaves cycleDays untouched and is passed on as
                        // is.
                        if (calendar != null && !calendar.isEmpty()) {
                            // Only the first non-empty calendar sets cycleDays; later calls keep
                            // that value, though requestSnapshot may raise it.
                            if (cycleDays == 0) {
                                // Sorts the caller's list in place, so the callback receives it in
                                // lexical order and the first entry is the lexically smallest
                                // string.
                                calendar.sort(String::compareTo);
                                cycleDays = (int) DateUtils.daysSince(calendar.get(0));
                            }
                            // A daysSince result of 0, for example when the oldest entry falls
                            // today, would read as unknown, so it is bumped to 1.
                            if (cycleDays == 0) {
                                // 默认最少值
                                cycleDays = 1;
                            }
                        }
                        callback.onSuccess(calendar);
                    }
                });
    }

    /**
     * 是被分享的设备 masterUid才不为空
     * 其他情况(未加入 包括 NoCloud|NotJoin)
     */
    @Override
    public void requestSnapshot(Camera camera, ApiCallback callback) {
        // Cloud storage for the device is loaded first, and the calendar query runs only inside
        // the completion lambda.
        SharedMethod.instance.loadCloudStorageForDevices(camera.deviceId, () -> {
            apiUnit.queryAlarmCalendar(camera.getCloudStorUrl(), camera.deviceId, camera.accessKey,
                    camera.getTimeConfig().getTzValue(), new ApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            queryOrders((List<String>) data);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            callback.onFail(code, msg);
                        }

                        // The calendar is held while orders are fetched. It decides the UI mode
                        // only after cycleDays has been updated.
                        private void queryOrders(List<String> calendar) {
                            List<Integer> orderTypeList = new ArrayList<>();
                            orderTypeList.add(1);
                            orderTypeList.add(2);
                            // Shared devices query the owner's orders through masterUid, while
                            // devices the user owns pass null.
                            MainApplication.getApplication().getCloudDataManage().queryOrders(camera.isShare() ? camera.masterUid : null,
                                    orderTypeList, camera.isShare(), new CloudStorageOrderHelper.OrderListCallback() {
                                        @Override
                                        public void onOrderList(CloudStorageOrderBean orderBean) {
                                            if (orderBean.orders != null) {
                                                try {
                                                    // The first order that contains this device decides the cycle days
                                                    orderLoop:
                                                    for (CloudStorageOrderBean.CloudStorageOrder order : orderBean.orders) {
                                                        if (order.devices != null && !order.devices.isEmpty()) {
                                                            for (CloudStorageDeviceBean cloudStorageDeviceBean : order.devices) {
                                                                if (TextUtils.equals(cloudStorageDeviceBean.did, camera.deviceId)) {
                                                                    // Never lowers cycleDays: with 7 already set, an
                                                                    // order cycle of "30" gives 30 and "3" keeps 7. The
                                                                    // labelled break stops both loops at the first
                                                                    // matching device.
                                                                    cycleDays = Math.max(cycleDays, Integer.parseInt(order.cycleDays));
                                                                    break orderLoop;
                                                                }
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // A non-numeric order cycle ends up here. cycleDays
                                                    // keeps its earlier value and mode selection still
                                                    // runs below.
                                                    e.printStackTrace();
                                                }
                                            }

                                            // An empty calendar means there is no access to cloud
                                            // records. The branches below choose between showing
                                            // the view and prompting the user to subscribe.
                                            if (calendar == null || calendar.size() == 0) {
                                                // 无权获取云存储
                                                if (camera.isShare()) {
                                                    // 1、没有开通云存储的共享设备——不可见
                                                    callback.onSuccess(RECORD_UI_MODE.NORMAL);
                                                    return;
                                                }
                                                // 是否新云存储用户
                                                boolean isNewUser = SharedMethod.instance.isNewCloudUser();
                                                if (isNewUser) {
                                                    // 2、新用户——展开云存储
                                                    callback.onSuccess(RECORD_UI_MODE.NORMAL);
                                                    return;
                                                }
                                                // 是否有存储过云存储
                                                boolean hasCloud = (boolean) SharedPrefs.getPrefs(context, "ACCOUNT")
                                                        .get("ACCOUNT_HAS_CLOUD_" + AccountManager.INSTANCE.getCurrentAccount(), false);
                                                if (hasCloud) {
                                                    if (camera.isCloudInService()) {
                                                        // 2、单设备——展开
                                                        callback.onSuccess(RECORD_UI_MODE.NORMAL);
                                                    } else {
                                                        // 0、区域性账号——去开通
                                                        boolean isRegionalBrand = AppEnvironment.isRegionalBrand();
                                                        if (isRegionalBrand) {
                                                            callback.onSuccess(RECORD_UI_MODE.NO_CLOUD);
                                                        } else {
                                                            // 2、多设备——去开通
                                                            callback.onSuccess(RECORD_UI_MODE.NOT_JOIN);
                                                        }
                                                    }
                                                } else {
                                                    // 2、未使用过云存储——去开通
                                                    callback.onSuccess(RECORD_UI_MODE.NO_CLOUD);
                                                }
                                            } else {
                                                // 3、有权限获取云存储
                                                callback.onSuccess(RECORD_UI_MODE.NORMAL);
                                            }
                                        }

                                        @Override
                                        public void onFail(int code, String msg) {
                                            // A failed order query still reports success with
                                            // NORMAL, so the view opens; only a calendar failure
                                            // reaches callback.onFail.
                                            callback.onSuccess(RECORD_UI_MODE.NORMAL);
                                        }
                                    });
                        }
                    });
            // The loader's lambda must return a value. null is returned because the result is
            // delivered through the callback.
            return null;
        });
    }
}
