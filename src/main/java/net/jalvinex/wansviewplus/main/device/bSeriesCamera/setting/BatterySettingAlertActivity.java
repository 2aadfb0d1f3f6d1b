/*
 * Edits a battery camera's motion-detection alert settings on a deep copy (cloneBean) of the
 * config cached on the Camera, so the cached object stays untouched until the device accepts the
 * change. refreshUI pushes cloneBean into the switches, seek bars and labels, and the listeners
 * write each user change back into cloneBean. getOrderList asynchronously looks for a cloud order
 * covering this device. If it finds one, setEnable locks the controls and offers a dialog that
 * leads to the cloud storage screen. Detection hours are edited in DetectionTimeActivity through a
 * MoveMonitorBean copy, read back in onActivityResult, and a back press sends the result to the
 * device through doSet.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.base.autoservice.AjcServiceLoader;
import net.jalvinex.common.IStoreService;
import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.network2.model.bean.ActionDetectBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.network2.model.bean.MoveMonitorBean;
import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageDeviceBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.CloudStorageBatteryActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.SpanUtils;
import unnamed.ApiCallback;
import unnamed.ConfigurableDialog;
import unnamed.LinkManager;
import unnamed.DebugLog;
import unnamed.CloudStorageOrderHelper;
import unnamed.CommonBottomDialog;
import unnamed.ToastUtils;

public class BatterySettingAlertActivity extends BaseTittleActivity {

    /**
     * Key shared by the create, show and dismiss calls for the save progress dialog, so doSet's
     * callbacks close the same dialog they opened.
     */
    private final static String LOADING = "LOADING";
    private String deviceId;
    private Camera camera;
    private SwitchCompat detectionSwitch, cardBackupSwitch, item_rich_switch;
    private TextView timeTextView, levelTextView, noCard;
    private TextView item_rich_title;
    private RelativeLayout sensitivityLayout, timeLayout, item_interval, item_card_backup;
    private LinearLayout ll_rich;
    private CommonBottomDialog commonBottomDialog;
    private AppCompatSeekBar detectionSeekBar, intervalSeekBar;
    private TextView intervalTime, tv_tips, tv_rich_tips;
    /**
     * Working copy of camera.actionDetectConfig; null when the camera has no config, in which case
     * refreshUI and every listener return without doing anything.
     */
    private ActionDetectBean cloneBean;
    /**
     * Created on first use in cloneToMonitorBean, before DetectionTimeActivity is launched;
     * onActivityResult writes into it without a null check, so it must exist by then.
     */
    private MoveMonitorBean monitorBean;
    private CloudStorageOrderBean orderBean;
    /**
     * Last order found by getOrderList whose device list contains deviceId; it is handed to the
     * cloud storage screen in initGoSetting.
     */
    private CloudStorageOrderBean.CloudStorageOrder order;
    private String orderId;
    private long expireAt;
    private DeviceApiUnit deviceApiUnit;

    /**
     * The "deviceId" extra is read back in initData and used as the key into the application's
     * device cache.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, BatterySettingAlertActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting_alert_battery;
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        deviceApiUnit = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            // The id must be present in the device cache, because camera is dereferenced right
            // after this lookup and throughout the screen without a null check.
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera.actionDetectConfig != null) {
                // A deep clone keeps slider and switch edits off the shared cached object; the
                // cache only receives the clone after a successful save in doSet.
                cloneBean = (ActionDetectBean) camera.actionDetectConfig.deepClone();
            }
        }
        // getOrderList answers asynchronously, so it may lock the controls through setEnable after
        // refreshUI has already filled them.
        initRich();
        refreshUI();
        getOrderList();
    }

    private void initRich() {
        // The rich-alert row is shown only when the capability value genAlarmThumb is "1";
        // otherwise the whole row is hidden.
        if (TextUtils.equals(camera.capability.genAlarmThumb, "1")) {
            // Reads orders already cached by the cloud data manager, not the fresh query made in
            // getOrderList.
            CloudStorageOrderBean bean = MainApplication.getApplication().getCloudDataManage().getOrders();
            CloudStorageOrderBean.CloudStorageOrder order = null;
            if (bean != null) {
                for (CloudStorageOrderBean.CloudStorageOrder orderTmp : bean.orders) {
                    for (CloudStorageDeviceBean device : orderTmp.devices) {
                        if (TextUtils.equals(device.did, deviceId)) {
                            order = orderTmp;
                            // This break leaves only the inner device loop, so later orders are
                            // still scanned. If orders A and B both list this device, order ends
                            // as B.
                            break;
                        }
                    }

                }
            }
            // Three cases: a matching order with status "3" gets a red tip with a link, any other
            // status gets the grey tip, and no matching order greys the title and disables the
            // switch.
            if (order != null) {
                if (TextUtils.equals(order.status, "3")) {//order status ：3 indicates no order
                    tv_rich_tips.setText(R.string.set_rich_no_plan_tips);
                    tv_rich_tips.setTextColor(ContextCompat.getColor(BatterySettingAlertActivity.this, R.color.gesture_error_inner_red));
                    // startCloudIntroduction reads the tip text just set above, so it has to run
                    // after setText.
                    startCloudIntroduction();
                } else {
                    tv_rich_tips.setText(R.string.set_rich_tips);
                    tv_rich_tips.setTextColor(ContextCompat.getColor(BatterySettingAlertActivity.this, R.color.gray_third));
                }
            } else {
                item_rich_title.setTextColor(ContextCompat.getColor(BatterySettingAlertActivity.this, R.color.gray_third));
                item_rich_switch.setEnabled(false);
                tv_rich_tips.setText(R.string.set_rich_tips);
                tv_rich_tips.setTextColor(ContextCompat.getColor(BatterySettingAlertActivity.this, R.color.gray_third));
            }
        } else {
            ll_rich.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_home_alert));
        getToolbar().setLeftImg(R.drawable.ic_back);
        detectionSwitch = (SwitchCompat) findViewById(R.id.item_detection_switch);
        levelTextView = (TextView) findViewById(R.id.item_sensitivity_level);
        detectionSeekBar = (AppCompatSeekBar) findViewById(R.id.item_sensitivity_seekbar);
        intervalSeekBar = (AppCompatSeekBar) findViewById(R.id.item_interval_seekbar);
        sensitivityLayout = (RelativeLayout) findViewById(R.id.item_sensitivity);
        item_card_backup = (RelativeLayout) findViewById(R.id.item_card_backup);
        item_interval = (RelativeLayout) findViewById(R.id.item_interval);
        timeLayout = (RelativeLayout) findViewById(R.id.item_time);
        timeTextView = (TextView) findViewById(R.id.item_time_time);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        intervalTime = (TextView) findViewById(R.id.item_interval_time);
        cardBackupSwitch = (SwitchCompat) findViewById(R.id.item_card_backup_switch);
        noCard = (TextView) findViewById(R.id.item_card_no_tf);
        item_rich_switch = (SwitchCompat) findViewById(R.id.item_rich_switch);
        item_rich_title = (TextView) findViewById(R.id.item_rich_title);
        tv_rich_tips = (TextView) findViewById(R.id.tv_rich_tips);
        ll_rich = findViewById(R.id.ll_rich);

    }

    @Override
    public void initListener() {
        // Clicks on the time row are handled by the activity; onClickView checks for the item_time
        // id.
        timeLayout.setOnClickListener(this);
        // Writes "1" or "0" and then redraws so the dependent rows appear or disappear. refreshUI
        // calls setChecked on this switch again, but CompoundButton only notifies on a real state
        // change, so there is no loop.
        detectionSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (cloneBean == null) {
                return;
            }
            if (b) {
                cloneBean.enable = "1";
            } else {
                cloneBean.enable = "0";
            }
            refreshUI();
        });
        // Only the flag changes here; no other row depends on it, so no redraw follows.
        cardBackupSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (cloneBean == null) {
                return;
            }
            if (b) {
                cloneBean.backupToLocalStor = "1";
            } else {
                cloneBean.backupToLocalStor = "0";
            }
        });
        detectionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek bar positions 0 to 4 map to five labels. The label follows every change,
                // including calls to setProgress from code, while the stored value changes only
                // when a touch ends.
                if (progress == 0) {
                    levelTextView.setText(R.string.set_low);
                } else if (progress == 1) {
                    levelTextView.setText(R.string.set_middle_low);
                } else if (progress == 2) {
                    levelTextView.setText(R.string.set_normal);
                } else if (progress == 3) {
                    levelTextView.setText(R.string.set_middle_high);
                } else if (progress == 4) {
                    levelTextView.setText(R.string.set_high);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (cloneBean != null) {
                    // Stored sensitivity is one-based: position 2 shows the "normal" label and
                    // saves susceptiveness 3, so the saved range is 1 to 5.
                    cloneBean.susceptiveness = progress + 1;
                }
            }
        });
        intervalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step is 30 seconds. Position 0 is pushed back to 1, which makes 30 s the
                // shortest interval; the nested setProgress call re-enters this listener with 1
                // and shows 30 s.
                if (progress == 0) {
                    intervalSeekBar.setProgress(1);
                } else {
                    // For example, position 3 gives 90 seconds, which shows as 1 min 30 s.
                    getTimeString(progress * 30);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (cloneBean != null) {
                    // The saved interval is the position times 30, so position 4 saves
                    // retriggerTime 120.
                    cloneBean.retriggerTime = progress * 30;
                }
                DebugLog.error(TAG, "progress" + progress);
            }
        });
    }

    private void getOrderList() {
        // The "WAIT" dialog is dismissed in both onOrderList and onFail, so it closes whether the
        // query succeeds or not.
        progressDialogManager.showDialog("WAIT", this);
        // Only orders with status 1 or 2 are requested.
        List<Integer> status = new ArrayList<>();
        status.add(1);
        status.add(2);
        MainApplication.getApplication().getCloudDataManage().queryOrders(status, false, new CloudStorageOrderHelper.OrderListCallback() {
            @Override
            public void onOrderList(CloudStorageOrderBean orderBean) {
                progressDialogManager.dismissDialog("WAIT", 0);
                // Stored even when null; the match search below only runs for a non-empty list.
                BatterySettingAlertActivity.this.orderBean = orderBean;
                if (orderBean != null) {
                    boolean flag = false;
                    if (orderBean.orders != null && orderBean.orders.size() > 0) {
                        // Unlike initRich, neither loop breaks, so the last order and device entry
                        // that match win, and flag records whether any matched.
                        for (CloudStorageOrderBean.CloudStorageOrder orderItem : orderBean.orders) {
                            for (CloudStorageDeviceBean device : orderItem.devices) {
                                if (device.did.equals(deviceId)) {
                                    order = orderItem;
                                    orderId = orderItem._id;
                                    expireAt = orderItem.validTsEnd;
                                    flag = true;
                                }
                            }
                        }

                        // Any matching order locks the editing controls and opens the purchase
                        // dialog through setEnable.
                        if (flag) {
                            setEnable();
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                progressDialogManager.dismissDialog("WAIT", 0);
            }
        });
    }

    /**
     * Splits a second count into minutes and seconds with the localized unit strings: 30 gives
     * "30" plus the seconds unit, 120 gives "2" plus the minutes unit, and 90 gives "1" minute, a
     * space, then "30" seconds.
     */
    private void getTimeString(int time) {
        String textMin = getResources().getString(R.string.set_min);
        String textSec = getResources().getString(R.string.set_s);
        int min = time / 60;
        int sec = time % 60;
        String timeString = "";
        if (min == 0) {
            timeString = time + textSec;
        } else if (min > 0 && sec == 0) {
            timeString = min + textMin;
        } else {
            timeString = min + textMin + " " + sec + textSec;
        }
        intervalTime.setText(timeString);
    }

    /**
     * Does nothing while cloneBean is null. With detection enabled it shows the dependent rows and
     * loads their values; with detection off it hides them.
     */
    private void refreshUI() {
        if (cloneBean != null) {
            if (cloneBean.enable.equals("1")) {
                detectionSwitch.setChecked(true);
                // The sensitivity row is hidden when isRing() is true, even with detection on.
                if (!camera.isRing()) {
                    sensitivityLayout.setVisibility(View.VISIBLE);
                } else {
                    sensitivityLayout.setVisibility(View.GONE);
                }
                timeLayout.setVisibility(View.VISIBLE);
                item_interval.setVisibility(View.VISIBLE);
                tv_tips.setVisibility(View.VISIBLE);
                item_card_backup.setVisibility(camera.isShowTfCardTab() ? View.VISIBLE : View.GONE);
                int progress = cloneBean.susceptiveness;
                // Converts the stored 1–5 value to the 0–4 seek position. The label is set here
                // too, because setProgress does not call the listener when the position is
                // unchanged.
                detectionSeekBar.setProgress(progress - 1);
                if (progress == 1) {
                    levelTextView.setText(R.string.set_low);
                } else if (progress == 2) {
                    levelTextView.setText(R.string.set_middle_low);
                } else if (progress == 3) {
                    levelTextView.setText(R.string.set_normal);
                } else if (progress == 4) {
                    levelTextView.setText(R.string.set_middle_high);
                } else if (progress == 5) {
                    levelTextView.setText(R.string.set_high);
                }
                // Policy "1" enabled means all day. Otherwise, policies "2" and "3" add their
                // labels, each after a space; with "2" and "3" both enabled the text is a space,
                // period 1, a space, period 2. With neither enabled the text is empty.
                for (ActionDetectBean.Policy policy : cloneBean.policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        if (policy.enable.equals("1")) {
                            timeTextView.setText(getResources().getString(R.string.set_all_day));
                        } else {
                            StringBuilder sb = new StringBuilder();
                            for (ActionDetectBean.Policy periodPolicy : cloneBean.policies) {
                                if (TextUtils.equals(periodPolicy.no, "2")) {
                                    if (periodPolicy.enable.equals("1")) {
                                        sb.append(" ");
                                        sb.append(getResources().getString(R.string.set_time_period_1));
                                    }
                                } else if (TextUtils.equals(periodPolicy.no, "3")) {
                                    if (periodPolicy.enable.equals("1")) {
                                        sb.append(" ");
                                        sb.append(getResources().getString(R.string.set_time_period_2));
                                    }
                                }
                            }
                            timeTextView.setText(sb.toString());
                        }
                    }
                }
                // Without a card the switch is disabled and hidden and the no-card message is
                // shown; with a card the message is hidden and the switch reflects
                // backupToLocalStor.
                if (!camera.hasTfCard()) {
                    cardBackupSwitch.setEnabled(false);
                    cardBackupSwitch.setVisibility(View.GONE);
                    noCard.setText(getString(R.string.set_tfcard_no));
                } else {
                    cardBackupSwitch.setEnabled(true);
                    noCard.setVisibility(View.GONE);
                    if (cloneBean.backupToLocalStor.equals("1")) {
                        cardBackupSwitch.setChecked(true);
                    } else {
                        cardBackupSwitch.setChecked(false);
                    }
                }
                // The label comes from the exact stored seconds. The seek position is the value
                // divided by 30, rounded down. If setProgress moves the bar, the listener rewrites
                // the label from the position times 30, so a value such as 75 may appear as 60.
                int retransmission_time = cloneBean.retriggerTime;
                getTimeString(retransmission_time);
                int intervalProgress = retransmission_time / 30;
                intervalSeekBar.setProgress(intervalProgress);
            } else {
                detectionSwitch.setChecked(false);
                sensitivityLayout.setVisibility(View.GONE);
                timeLayout.setVisibility(View.GONE);
                item_interval.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                item_card_backup.setVisibility(View.GONE);
            }
            // The listener is attached after setChecked, so loading the stored value does not
            // write back. Each redraw replaces the earlier listener, because a switch holds only
            // one.
            item_rich_switch.setChecked(cloneBean.genAlarmThumb == 1 ? true : false);
            item_rich_switch.setOnCheckedChangeListener((compoundButton, isCheck) -> {
                item_rich_switch.setChecked(isCheck);
                cloneBean.genAlarmThumb = isCheck ? 1 : 0;
            });
        }
    }

    @Override
    public void onClickView(View v) {
        // The time editor opens only while a config is loaded, because cloneToMonitorBean reads
        // cloneBean.
        if (v.getId() == R.id.item_time && cloneBean != null) {
            cloneToMonitorBean();
        }
    }

    /**
     * Copies the edited schedule back, converting the int enable to a string and the string
     * sensitivity to an int. Policies are paired by list position, not by their no field, so the
     * returned list must not be longer than cloneBean.policies.
     */
    private void cloneToActionDetect() {
        cloneBean.enable = String.valueOf(monitorBean.enable);
        cloneBean.susceptiveness = Integer.parseInt(monitorBean.susceptiveness);
        int size = monitorBean.policies.size();
        for (int i = 0; i < size; i++) {
            cloneBean.policies.get(i).enable = String.valueOf(monitorBean.policies.get(i).enable);
            cloneBean.policies.get(i).endTime = monitorBean.policies.get(i).endTime;
            cloneBean.policies.get(i).no = monitorBean.policies.get(i).no;
            cloneBean.policies.get(i).startTime = monitorBean.policies.get(i).startTime;
            cloneBean.policies.get(i).weekDays = monitorBean.policies.get(i).weekDays;
        }
        refreshUI();
    }

    /**
     * Converts the string flags with Integer.parseInt, so each enable value must be numeric. A new
     * policy list is built on every call, index-aligned with cloneBean.policies, and passed to
     * DetectionTimeActivity.
     */
    private void cloneToMonitorBean() {
        if (monitorBean == null) {
            monitorBean = new MoveMonitorBean();
        }
        monitorBean.enable = Integer.parseInt(cloneBean.enable);
        monitorBean.susceptiveness = String.valueOf(cloneBean.susceptiveness);
        monitorBean.policies = new ArrayList<>();
        int size = cloneBean.policies.size();
        for (int i = 0; i < size; i++) {
            Policy policy = new Policy();
            policy.enable = Integer.parseInt(cloneBean.policies.get(i).enable);
            policy.endTime = cloneBean.policies.get(i).endTime;
            policy.no = cloneBean.policies.get(i).no;
            policy.startTime = cloneBean.policies.get(i).startTime;
            policy.weekDays = cloneBean.policies.get(i).weekDays;
            monitorBean.policies.add(i, policy);
        }
        DetectionTimeActivity.start(BatterySettingAlertActivity.this, monitorBean.policies);
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * This locks every editable control, greys both seek bars and then offers the purchase dialog.
     * Each bar gets its own thumb drawable instance.
     */
    private void setEnable() {
        detectionSeekBar.setEnabled(false);
        intervalSeekBar.setEnabled(false);
        // Tints the tracks of both bars grey over their existing colors.
        detectionSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.gray_second), PorterDuff.Mode.SRC_ATOP); // 滑动进度条的背景
        intervalSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.gray_second), PorterDuff.Mode.SRC_ATOP);
        Drawable disable = getResources().getDrawable(R.drawable.shape_circle_progress_gray);  // 圆点
        disable.setColorFilter(getResources().getColor(R.color.gray_third), PorterDuff.Mode.SRC_OVER);
        detectionSeekBar.setThumb(disable);
        Drawable disableInterval = getResources().getDrawable(R.drawable.shape_circle_progress_gray);
        disableInterval.setColorFilter(getResources().getColor(R.color.gray_third), PorterDuff.Mode.SRC_OVER);
        intervalSeekBar.setThumb(disableInterval);
        // With the detection switch disabled, onBackPressed takes its finish-only branch, so a
        // locked screen never sends a config.
        detectionSwitch.setEnabled(false);
        cardBackupSwitch.setEnabled(false);
        // Disabling the time row stops clicks from reaching onClickView.
        timeLayout.setEnabled(false);
        showGoSettingDialog();   // 跳转家庭警报需要购买的弹窗
    }

    private void doSet() {
        // Both fields are overwritten on the clone just before it is sent, whatever values the
        // device reported.
        cloneBean.respondMode = 1;
        cloneBean.expireAt = -1;
        // A single camera first needs a link through LinkManager before the config is sent. The
        // loading dialog is created with a 15 * 1000 = 15000 ms limit, and a callback with result
        // == -1 shows a failure toast and closes the screen.
        if (camera.isSingleCamera()) {
            this.progressDialogManager.createDialog(LOADING, this, null, (dialog, result) -> {
                if (result == -1) {
                    ToastUtils.showResToast(R.string.me_security_set_gesture_fail);
                    finish();
                }
            }, 15 * 1000);

            LinkManager.INSTANCE.connectDevice(deviceId, new LinkInfo.MessageCallback() {
                @Override
                public void onConnectSuccess(LinkInfo linkInfo) {
                    // The static accessors reach this same instance's fields from inside the
                    // nested callback. On success the cached camera receives the clone object
                    // itself, and the screen then closes.
                    getDeviceApiUnit(BatterySettingAlertActivity.this).setActionDetectConfig(getCamera(BatterySettingAlertActivity.this).getGatewayUrl(), getDeviceId(BatterySettingAlertActivity.this), getCloneBean(BatterySettingAlertActivity.this), new ApiCallback() {
                        @Override
                        public void onFail(int errorCode, String msg) {
                            progressDialogManager.dismissDialog(LOADING, 0);
                            // Error code -100 closes the screen without a toast; every other
                            // failure shows the server message first.
                            if (errorCode != -100) {
                                ToastUtils.showTextToast(msg);
                            }
                            finish();
                        }

                        @Override
                        public void onSuccess(Object data) {
                            progressDialogManager.dismissDialog(LOADING, 0);
                            getCamera(BatterySettingAlertActivity.this).actionDetectConfig = getCloneBean(BatterySettingAlertActivity.this);
                            finish();
                        }
                    });
                }

                @Override
                public void onConnectFail(String did, int resultCode) {
                    // A failed link ends the save at once, as the dialog's timeout would.
                    progressDialogManager.dismissDialog(LOADING, -1);
                }
            });
        } else {
            // A camera that is not single is sent the config directly, with a plain loading dialog
            // that has no time limit.
            this.progressDialogManager.showDialog(LOADING, this);
            deviceApiUnit.setActionDetectConfig(camera.getGatewayUrl(), deviceId, cloneBean, new ApiCallback() {
                @Override
                public void onFail(int errorCode, String msg) {
                    progressDialogManager.dismissDialog(LOADING, 0);
                    if (errorCode != -100) {
                        ToastUtils.showTextToast(msg);
                    }
                    finish();
                }

                @Override
                public void onSuccess(Object data) {
                    progressDialogManager.dismissDialog(LOADING, 0);
                    // Swapping the cached config only after the device accepts it keeps the cache
                    // and the device in step when a save fails.
                    camera.actionDetectConfig = getCloneBean(BatterySettingAlertActivity.this);
                    finish();
                }
            });
        }
    }

    /**
     * The dialog is built once and reused. Confirming turns on policy "1" with all seven weekdays
     * (1 to 7) and then saves; the loop stops at the first policy "1".
     */
    private void showBottomDialog() {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setMessage(getResources().getString(R.string.set_no_detection_time));
            commonBottomDialog.setConfirmBackground(R.drawable.shape_blue_fill);
            commonBottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            commonBottomDialog.setOnConfirmListener(() -> {

                for (ActionDetectBean.Policy policy : cloneBean.policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        policy.enable = "1";
                        List<Integer> weekDays = new ArrayList<>();
                        weekDays.add(1);
                        weekDays.add(2);
                        weekDays.add(3);
                        weekDays.add(4);
                        weekDays.add(5);
                        weekDays.add(6);
                        weekDays.add(7);
                        policy.weekDays = weekDays;
                        break;
                    }
                }
                doSet();
            });
        }
        commonBottomDialog.show();
    }

    @Override
    public void onBackPressed() {
        // When the switch is locked or no config is loaded, back only closes the screen. Detection
        // off saves at once. Detection on saves only if policy 1, 2 or 3 is enabled, and otherwise
        // asks first through the bottom dialog. If policies is null in this branch, back does
        // nothing.
        if (detectionSwitch.isEnabled() && cloneBean != null) {
            if (cloneBean.enable.equals("0")) {
                doSet();
            } else {
                if (cloneBean.policies != null) {
                    for (ActionDetectBean.Policy policy : cloneBean.policies) {
                        if (TextUtils.equals(policy.no, "1") && policy.enable.equals("1")) {
                            doSet();
                            return;
                        } else if (TextUtils.equals(policy.no, "2") && policy.enable.equals("1")) {
                            doSet();
                            return;
                        } else if (TextUtils.equals(policy.no, "3") && policy.enable.equals("1")) {
                            doSet();
                            return;
                        }
                    }
                    showBottomDialog();
                }
            }
        } else {
            finish();
        }
    }

    private void initGoSetting() {
        // Passes the device id and the order found by getOrderList, which is null if none matched,
        // then closes this screen.
        Intent intent = new Intent(this, CloudStorageBatteryActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("CloudStorageOrder", order);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code of 0 with RESULT_OK carries the edited schedule in the "policies" extra.
        // It is written into monitorBean, which cloneToMonitorBean created before launching the
        // editor, then merged into cloneBean.
        if (requestCode == 0 && resultCode == RESULT_OK) {//从检测时间返回的数据
            monitorBean.policies = (List<Policy>) data.getSerializableExtra("policies");
            cloneToActionDetect(); //把时间设置结果复制给bean
        }
    }

    /**
     * Static accessors and setters that take the instance explicitly; they let the nested
     * callbacks above and other code read or set this screen's private state.
     */
    public static Camera getCamera(BatterySettingAlertActivity instance) {
        return instance.camera;
    }

    public static ActionDetectBean getCloneBean(BatterySettingAlertActivity instance) {
        return instance.cloneBean;
    }

    public static DeviceApiUnit getDeviceApiUnit(BatterySettingAlertActivity instance) {
        return instance.deviceApiUnit;
    }

    public static String getDeviceId(BatterySettingAlertActivity instance) {
        return instance.deviceId;
    }

    /** 跳转购买套餐弹窗 */
    private void showGoSettingDialog() {
        // The dialog's only wired button, btn_go_setting, opens the cloud storage screen through
        // initGoSetting.
        ConfigurableDialog.Builder dialog = new ConfigurableDialog.Builder(this);
        dialog.setContentView3(R.layout.dialog_go_setting);
        dialog.setWidth(327)
                .setClickListener(R.id.btn_go_setting, v -> {
                    initGoSetting();
                })
                .create().show();
    }

    public static TextView getLevelTextView(BatterySettingAlertActivity instance) {
        return instance.levelTextView;
    }

    public static void updateTimeString(BatterySettingAlertActivity instance, int time) {
        instance.getTimeString(time);
    }

    public static AppCompatSeekBar getIntervalSeekBar(BatterySettingAlertActivity instance) {
        return instance.intervalSeekBar;
    }

    public static void setOrderId(BatterySettingAlertActivity instance, String orderId) {
        instance.orderId = orderId;
    }

    public static void setExpireAt(BatterySettingAlertActivity instance, long expireAt) {
        instance.expireAt = expireAt;
    }

    public static void setOrder(BatterySettingAlertActivity instance, CloudStorageOrderBean.CloudStorageOrder order) {
        instance.order = order;
    }

    public static void setOrderBean(BatterySettingAlertActivity instance, CloudStorageOrderBean orderBean) {
        instance.orderBean = orderBean;
    }

    public static void invokeSetEnable(BatterySettingAlertActivity instance) {
        instance.setEnable();
    }

    /**
     * Turns the part of the current tip that matches the protection-plan string into a link in
     * colorPrimary. LinkMovementMethod is required, or taps never reach the ClickableSpan.
     */
    private void startCloudIntroduction() {
        String tips = tv_rich_tips.getText().toString();
        String subStr = getResources().getString(R.string.set_rich_protection_plan);
        int linkColor = getResources().getColor(R.color.colorPrimary);
        tv_rich_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_rich_tips.setText(SpanUtils.buildClickableText(tips, subStr, linkColor, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Clears the highlight so a tapped link does not leave a colored background.
                if (widget instanceof TextView){
                    ((TextView)widget).setHighlightColor(Color.TRANSPARENT);
                }
                // The store service is loaded at run time; if none is available, the tap does
                // nothing.
                IStoreService service =
                        AjcServiceLoader.load(IStoreService.class);
                if (service == null) {
                    return;
                }
                service.startStoreActivity(BatterySettingAlertActivity.this
                        , WebUrls.getUrlSubscribeIntroduction()
                        , null
                        , false, false, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the paint's link color with no underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }));
    }
}
