/*
 * Sends record-browsing requests to a camera's local HTTP API. When proxy is empty, requests go
 * straight to the master camera's local IP on port 80. Otherwise they go to the proxy host, which
 * is also repeated as the proxy query value. A child camera always resolves to its master for both
 * the address and the accessKey sent. Calls go through a LocalStorageApiUnit tagged
 * RECORD_REQUEST_TAG, which is the tag cancel uses to abort them. requestSnapshot picks a record
 * UI mode from device state alone, without any request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import net.jalvinex.network2.model.bean.TfcardConfigBean;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.LocalStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import okhttp3.OkHttpClient;

public class RecordGroupRequest implements CloudRecordSource {
    public final DeviceApiUnit deviceApi;
    public final LocalStorageApiUnit localStorage;
    public final OkHttpClient httpClient;
    /**
     * getState returns this value as-is; it is 2000 unless set.
     */
    public int timeoutMs = 2000;
    /**
     * cancel sets this flag, and no method here clears it.
     */
    public boolean cancelled = false;
    /**
     * Stays 0 until requestFile runs.
     */
    public long startTimeMillis;

    public RecordGroupRequest(Context context) {
        localStorage = new LocalStorageApiUnit(context, "RECORD_REQUEST_TAG");
        deviceApi = new DeviceApiUnit(context);
        // A separate client, built with the value 3000. cancel aborts tagged requests on it as
        // well as on the default client.
        this.httpClient = HttpClientFactory.create(3000L);
    }

    @Override
    public void requestFile(String proxy, Camera device, final ApiCallback callback) {
        // Also read by downloadRange's end log, which pairs each group list with the most recent
        // calendar start.
        startTimeMillis = System.currentTimeMillis();
        String url;
        // TextUtils.isEmpty treats null and "" alike, so either one selects direct local access.
        if (TextUtils.isEmpty(proxy)) {
            Analytics.log("localstory_l_render_start " + device.deviceId + " " + startTimeMillis);
            Camera mdevice = device.isChildCamera() ? device.getMaster() : device;
            url = "http://" + mdevice.networkConfig.localIp + ":80/api/v1/group-calendar";
        } else {
            Analytics.log("localstory_r_render_start " + device.deviceId + " " + startTimeMillis);
            url = "http://" + proxy + "/api/v1/group-calendar?proxy=" + proxy;
        }
        String tag = device.isChildCamera() ? device.getMaster().accessKey : device.accessKey;
        // The adapter casts the generic onSuccess payload to a List and forwards it. Failures pass
        // through with their code and message unchanged.
        localStorage.requestGroupCalendar(url, device.deviceId, tag, device.getTimeConfig().getTzValue(), new ApiCallback() {
            public void onCalendarLoaded(List data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                callback.onFail(code, errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                onCalendarLoaded((List) data);
            }
        });
    }

    @Override
    public void downloadRange(String proxy, Camera device, long date, long startTime, long endTime, final ApiCallback cb) {
        String url;
        if (TextUtils.isEmpty(proxy)) {
            Camera mdevice = device.isChildCamera() ? device.getMaster() : device;
            url = "http://" + mdevice.networkConfig.localIp + ":80/api/v1/group-list";
        } else {
            url = "http://" + proxy + "/api/v1/group-list?proxy=" + proxy;
        }
        String tag = device.isChildCamera() ? device.getMaster().accessKey : device.accessKey;
        // The range sent is the whole calendar day containing date, from startOfDay to endOfDay in
        // the device's time zone name.
        localStorage.requestGroupList(url, device.deviceId, tag, device.getTimeConfig().getTzValue(), DateUtils.startOfDay(date, device.getTimeConfig().getTzName()), DateUtils.endOfDay(date, device.getTimeConfig().getTzName()), new ApiCallback() {
            public void onGroupListLoaded(GroupListBean data) {
                // Uses the start time recorded by the last requestFile call, or 0 if none ran.
                Analytics.log("localstory_r_render_end " + device.deviceId + " " + startTimeMillis);
                cb.onSuccess(data);
            }
            @Override
            public void onFail(int code, String errorMsg) {
                cb.onFail(code, errorMsg);
            }
            @Override
            public void onSuccess(Object data) {
                // The payload is cast to GroupListBean before it is logged and forwarded.
                onGroupListLoaded((GroupListBean) data);
            }
        });
    }

    @Override
    public int getState() {
        return timeoutMs;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cancel() {
        // Cancels on both clients by tag, then sets the flag.
        RepoHttp.cancelRequestsByTag("RECORD_REQUEST_TAG");
        RepoHttp.cancelRequestsByTagOn(httpClient, "RECORD_REQUEST_TAG");
        cancelled = true;
    }

    @Override
    public void requestSnapshot(Camera device, ApiCallback cb) {
        // Checks run in priority order, and the first match wins: offline or off, then low SIM
        // data, then low battery, then TF card state. A device that is both offline and low on
        // data gets OFFLINE. Each path answers synchronously, exactly once.
        if (device != null && (device.isOffline() || device.isOff())) {
            cb.onSuccess(RECORD_UI_MODE.OFFLINE);
            return;
        }
        if (device != null && device.isSimsLowData()) {
            cb.onSuccess(RECORD_UI_MODE.LOW_DATA);
            return;
        }
        if (device != null && device.isBatteryLowPowerUnavailable()) {
            cb.onSuccess(RECORD_UI_MODE.LOW_POWER);
            return;
        }
        // With the TF card tab shown, only tfcardConfig.status 2 gives NORMAL. A null config or
        // any other status gives NO_TF.
        if (device != null && device.isShowTfCardTab()) {
            TfcardConfigBean info = device.tfcardConfig;
            if (info != null && info.status == 2)
                cb.onSuccess(RECORD_UI_MODE.NORMAL);
            else
                cb.onSuccess(RECORD_UI_MODE.NO_TF);
            return;
        }
        // A null device also ends here, since every check above needs a non-null device.
        cb.onSuccess(RECORD_UI_MODE.NO_TF);
    }

    @Override
    public void syncGroups(String proxy, Camera device, GroupListBean.GroupInfo group1, GroupListBean.GroupInfo group2, final ApiCallback cb) {
        String url;
        if (TextUtils.isEmpty(proxy)) {
            Camera mdevice = device.isChildCamera() ? device.getMaster() : device;
            url = "http://" + mdevice.networkConfig.localIp + ":80/api/v1/remove-groups";
        } else {
            url = "http://" + proxy + "/api/v1/remove-groups?proxy=" + proxy;
        }
        String tag = device.isChildCamera() ? device.getMaster().accessKey : device.accessKey;
        // Targets the remove-groups endpoint, like fetchRecords. The two groups and time zone go
        // to postPlaySegment.
        localStorage.postPlaySegment(url, device.deviceId,
                tag, device.getTimeConfig().getTzName(), device.getTimeConfig().getTzValue(), group1, group2, new ApiCallback() {
                    @Override
                    public void onFail(int code, String errorMsg) {
                        cb.onFail(code, errorMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        cb.onSuccess(data);
                    }
                });
    }

    @Override
    public void fetchRecords(String proxy, Camera device, long date, List groups, ApiCallback cb) {
        String url;
        if (TextUtils.isEmpty(proxy)) {
            Camera mdevice = device.isChildCamera() ? device.getMaster() : device;
            url = "http://" + mdevice.networkConfig.localIp + ":80/api/v1/remove-groups";
        } else {
            url = "http://" + proxy + "/api/v1/remove-groups?proxy=" + proxy;
        }
        String tag = device.isChildCamera() ? device.getMaster().accessKey : device.accessKey;
        // cb is passed straight through with no adapter, and only the time zone name is sent, not
        // its value.
        localStorage.postGroupDays(url, device.deviceId, tag, device.getTimeConfig().getTzName(),
                date, groups, cb);
    }

}
