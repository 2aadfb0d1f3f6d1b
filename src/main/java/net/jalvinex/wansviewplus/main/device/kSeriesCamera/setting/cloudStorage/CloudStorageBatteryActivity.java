/*
 * Lets the user edit a camera's motion-detection recording settings for a cloud storage order,
 * then saves them to the device when leaving the screen. initData copies the cached config into
 * actionDetectBean, refreshUI draws it, and the listeners write each change back into that copy.
 * Schedule editing goes out through monitorBean to DetectionTimeActivity and comes back in
 * onActivityResult. onBackPressed checks that a detection period is chosen and then calls doSet.
 * doSet, doRemove and doRemoveForce each finish with a result code plus "deviceId" and "orderId"
 * extras for the calling screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.ActionDetectBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.network2.model.bean.MoveMonitorBean;
import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.network2.model.bean.UpdateBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity;
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.ApiCallback;
import unnamed.CloudPlanRefreshEvent;
import unnamed.ValueHolder;
import unnamed.LinkManager;
import unnamed.DebugLog;
import org.greenrobot.eventbus.EventBus;
import unnamed.CommonBottomDialog;
import unnamed.ToastUtils;

/**
 * 云存储Setting
 */
public class CloudStorageBatteryActivity extends BaseTittleActivity {
    /**
     * Result codes for the caller: RESULT_REMOVE after an order is unbound, RESULT_UPDATE after a
     * successful save; a failed save returns RESULT_CANCELED.
     */
    public static final int RESULT_REMOVE = 10;
    public static final int RESULT_UPDATE = 11;
    /**
     * One key for the loading dialog, so each dismissLoading or dismissDialog call closes the
     * dialog that the matching show call opened.
     */
    private static final String LOADING = "LOADING";
    private AppCompatSeekBar detectionSeekbar;
    private AppCompatSeekBar intervalSeekBar;
    private AppCompatSeekBar recordingSeekBar;
    private RelativeLayout item_sensitivity;
    private RelativeLayout item_recording;
    private RelativeLayout item_interval;
    private RelativeLayout item_early_stop;
    private RelativeLayout item_remove, timeLayout;
    private SwitchCompat storageSwitch;
    private SwitchCompat item_early_stop_switch;
    private RelativeLayout item_card_backup;
    private SwitchCompat cardBackupSwitch;
    private TextView tfCardStatus;
    private TextView timeTextView;
    private TextView item_storage_tips;
    private TextView item_time_tips;
    private TextView tv_tips;
    private ImageView item_time_arrow;
    private TextView sensitivityLevel;
    private TextView recordingTime;
    private TextView intervalTime;
    /**
     * Working copy of the camera's config that all edits go into. It stays null when the camera is
     * not cached or has no config, and refreshUI and onBackPressed then do nothing with it.
     */
    private ActionDetectBean actionDetectBean;
    private String deviceId;
    private Camera camera;
    /**
     * Order passed in by the caller. doSet allows null and then skips expireAt, but both remove
     * paths read order._id directly.
     */
    private CloudStorageOrderBean.CloudStorageOrder order;
    private DeviceApiUnit deviceApiUnit;
    /**
     * Bridge object for the schedule editor, created on first use in cloneToMonitorBean and reused
     * afterwards.
     */
    private MoveMonitorBean monitorBean;
    /**
     * Built once on the first showButtonDialog call; later calls only show it again.
     */
    private CommonBottomDialog commonBottomDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_storage_battery;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public void initData() {
        // The view fields used below are assigned in initView, so initView has to have run before
        // this method.
        deviceApiUnit = new DeviceApiUnit(this);
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            order = (CloudStorageOrderBean.CloudStorageOrder) getIntent().getSerializableExtra("CloudStorageOrder");
            // The device cache is keyed by deviceId. A miss leaves camera null, and the screen
            // then shows greyed-out, disabled controls.
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            // actionDetectBean is never set on this path, so back press simply finishes without
            // saving.
            if (camera == null) {
                item_storage_tips.setTextColor(ContextCompat.getColor(this, R.color.gray_second));
                item_time_tips.setTextColor(ContextCompat.getColor(this, R.color.gray_second));
                timeTextView.setTextColor(ContextCompat.getColor(this, R.color.gray_third));
                item_time_arrow.setVisibility(View.INVISIBLE);
                storageSwitch.setChecked(false);
                storageSwitch.setEnabled(false);
                item_time_tips.setEnabled(false);
                timeLayout.setVisibility(View.GONE);
            } else {
                item_storage_tips.setTextColor(ContextCompat.getColor(this, R.color.gray_first));
                item_time_tips.setTextColor(ContextCompat.getColor(this, R.color.gray_first));
                timeTextView.setTextColor(ContextCompat.getColor(this, R.color.gray_second));
                item_time_arrow.setVisibility(View.VISIBLE);
                storageSwitch.setEnabled(true);
                item_time_tips.setEnabled(true);
                timeLayout.setVisibility(View.VISIBLE);
                if (camera.actionDetectConfig != null) {
                    // Listeners edit this clone, not the cached config. camera.actionDetectConfig
                    // is replaced with it only in doSet's success callbacks, so a failed or
                    // abandoned save leaves the cache unchanged.
                    actionDetectBean = (ActionDetectBean) camera.actionDetectConfig.deepClone();
                    actionDetectBean.initPolicies();
                }
                refreshUI();
            }
        }
    }

    @Override
    public void initListener() {
        item_remove.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        // enable is stored as the string "1" or "0". refreshUI then shows or hides the dependent
        // rows. Its own setChecked call passes the state the switch already has, so the listener
        // is not fired again.
        storageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (actionDetectBean == null) {
                    return;
                }
                if (isChecked) {
                    actionDetectBean.enable = "1";
                } else {
                    actionDetectBean.enable = "0";
                }
                refreshUI();
            }
        });

        // clipEndMode is 1 when early stop is on and 2 when it is off; refreshUI checks only for
        // 1.
        item_early_stop_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    actionDetectBean.clipEndMode = 1;
                } else {
                    actionDetectBean.clipEndMode = 2;
                }
            }
        });
        detectionSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress runs from 0 to 4 and picks one of five labels. Programmatic setProgress
            // calls from refreshUI also pass through here, but only the label changes.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    sensitivityLevel.setText(R.string.set_low);
                } else if (progress == 1) {
                    sensitivityLevel.setText(R.string.set_middle_low);
                } else if (progress == 2) {
                    sensitivityLevel.setText(R.string.set_normal);
                } else if (progress == 3) {
                    sensitivityLevel.setText(R.string.set_middle_high);
                } else if (progress == 4) {
                    sensitivityLevel.setText(R.string.set_high);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stored sensitivity is one above the bar position, giving 1 to 5. For example,
                // progress 2 shows the normal label and saves susceptiveness 3. It is written only
                // when the drag ends.
                int textProgress = seekBar.getProgress();
                actionDetectBean.susceptiveness = textProgress + 1;
            }
        });

        recordingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The bar counts in 10 s steps. Position 0 is pushed back to 1, so the shortest clip
            // is 10 s. The nested setProgress call re-enters this method with progress 1, which
            // then sets the text.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    recordingSeekBar.setProgress(1);
                } else {
                    recordingTime.setText(progress * 10 + getResources().getString(R.string.set_s));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int textProgress = seekBar.getProgress();
                // For example, progress 3 shows "30" plus the seconds suffix and saves clipLength
                // 30.
                actionDetectBean.clipLength = textProgress * 10;
                DebugLog.error(TAG, "progress" + textProgress);
            }
        });

        intervalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The bar counts in 30 s steps, and position 0 is bumped to 1 just as on the recording
            // bar. So the shortest retrigger interval is 30 s.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    intervalSeekBar.setProgress(1);
                } else {
                    getTimeString(progress * 30);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int textProgress = seekBar.getProgress();
                // For example, progress 3 gives retriggerTime 90, and getTimeString labels it as 1
                // minute 30 seconds.
                actionDetectBean.retriggerTime = textProgress * 30;
                DebugLog.error(TAG, "progress" + textProgress);
            }
        });

        // Local backup is stored as the string "1" or "0"; refreshUI reads it back with
        // equals("1").
        cardBackupSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                actionDetectBean.backupToLocalStor = "1";
            } else {
                actionDetectBean.backupToLocalStor = "0";
            }
        });
    }

    @Override
    public void initView() {
        // Only finds views and sets the title. Values are filled in later by initData through
        // refreshUI.
        getToolbar().setTittle(getResources().getString(R.string.home_cloud_storage));
        getToolbar().setLeftImg(R.drawable.ic_back);
        item_remove = findViewById(R.id.item_remove);
        item_card_backup = (RelativeLayout) findViewById(R.id.item_card_backup);
        item_interval = (RelativeLayout) findViewById(R.id.item_interval);
        item_recording = (RelativeLayout) findViewById(R.id.item_recording);
        item_sensitivity = (RelativeLayout) findViewById(R.id.item_sensitivity);
        item_early_stop = (RelativeLayout) findViewById(R.id.item_early_stop);
        storageSwitch = (SwitchCompat) findViewById(R.id.item_storage_switch);
        item_early_stop_switch = (SwitchCompat) findViewById(R.id.item_early_stop_switch);
        timeLayout = findViewById(R.id.item_time);
        timeTextView = findViewById(R.id.item_time_time);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        item_storage_tips = findViewById(R.id.item_storage_tips);
        item_time_tips = findViewById(R.id.item_time_tips);
        item_time_arrow = findViewById(R.id.item_time_arrow);
        detectionSeekbar = findViewById(R.id.item_sensitivity_seekbar);
        intervalSeekBar = findViewById(R.id.item_interval_seekbar);
        recordingSeekBar = findViewById(R.id.item_recording_seekbar);
        sensitivityLevel = (TextView) findViewById(R.id.item_sensitivity_level);
        recordingTime = (TextView) findViewById(R.id.item_recording_time);
        intervalTime = (TextView) findViewById(R.id.item_interval_time);
        cardBackupSwitch = (SwitchCompat) findViewById(R.id.item_card_backup_switch);
        tfCardStatus = (TextView) findViewById(R.id.item_card_tf_status);
        // The remove row starts hidden, so its click case in onClickView applies only if the row
        // is made visible.
        item_remove.setVisibility(View.GONE);
    }

    /**
     * Writes the label straight into intervalTime and returns nothing. For example, 30 gives
     * minute 0 and "30"+s; 120 gives minute 2 and second 0, so "2"+min; 90 gives "1"+min+" 30"+s.
     */
    private void getTimeString(int time) {
        String min = this.getResources().getString(R.string.set_min);
        String s = this.getResources().getString(R.string.set_s);
        int minute = (time / 60);
        int second = (time % 60);
        String timeString;
        if (minute == 0) {
            timeString = time + s;
        } else if (minute > 0 && second == 0) {
            timeString = minute + min;
        } else {
            timeString = minute + min + " " + second + s;
        }

        intervalTime.setText(timeString);
    }

    /**
     * When enable is "1", shows the dependent rows and loads every control from actionDetectBean.
     * Any other value hides the rows and unchecks the storage switch.
     */
    private void refreshUI() {
        if (actionDetectBean != null) {
            if (TextUtils.equals(actionDetectBean.enable, "1")) {
                storageSwitch.setChecked(true);
                timeLayout.setVisibility(View.VISIBLE);
                // Ring cameras never show the sensitivity row.
                item_sensitivity.setVisibility(camera.isRing() ? View.GONE : View.VISIBLE);
                item_early_stop.setVisibility(View.VISIBLE);
                item_recording.setVisibility(View.VISIBLE);
                item_interval.setVisibility(View.VISIBLE);
                tv_tips.setVisibility(View.VISIBLE);
                if(camera!=null && camera.isShowTfCardTab()){
                    item_card_backup.setVisibility(View.VISIBLE);
                }else{
                    item_card_backup.setVisibility(View.GONE);
                }
                int susceptiveness = actionDetectBean.susceptiveness;
                // Converts the stored 1–5 value back to bar positions 0–4. The label is set here
                // as well, so it is correct even when setProgress does not change the position.
                detectionSeekbar.setProgress(susceptiveness - 1);
                if (susceptiveness - 1 == 0) {
                    sensitivityLevel.setText(R.string.set_low);
                } else if (susceptiveness - 1 == 1) {
                    sensitivityLevel.setText(R.string.set_middle_low);
                } else if (susceptiveness - 1 == 2) {
                    sensitivityLevel.setText(R.string.set_normal);
                } else if (susceptiveness - 1 == 3) {
                    sensitivityLevel.setText(R.string.set_middle_high);
                } else if (susceptiveness - 1 == 4) {
                    sensitivityLevel.setText(R.string.set_high);
                }

                int length = actionDetectBean.clipLength;
                recordingTime.setText(length + getResources().getString(R.string.set_s));
                // Integer division maps clipLength back to a bar position; for example, 30 gives
                // position 3.
                recordingSeekBar.setProgress(length / 10);

                int intervalTimes = actionDetectBean.retriggerTime;
                getTimeString(intervalTimes);
                // For example, retriggerTime 120 gives position 4, and getTimeString shows 2
                // minutes.
                intervalSeekBar.setProgress(intervalTimes / 30);

                List<ActionDetectBean.Policy> policies = actionDetectBean.policies;
                // Policy "1" acts as the all-day switch. When it is off, the text lists whichever
                // of periods "2" and "3" are on, each with a leading space. With neither on, the
                // text is empty.
                for (ActionDetectBean.Policy policy : policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        if (TextUtils.equals(policy.enable, "1")) {
                            timeTextView.setText(this.getResources().getString(R.string.set_all_day));
                        } else {
                            StringBuilder sb = new StringBuilder();
                            for (ActionDetectBean.Policy policy1 : policies) {
                                if (TextUtils.equals(policy1.no, "2")) {
                                    if (TextUtils.equals(policy1.enable, "1")) {
                                        sb.append(" " + this.getResources().getString(R.string.set_time_period_1));
                                    }
                                } else if (TextUtils.equals(policy1.no, "3")) {
                                    if (TextUtils.equals(policy1.enable, "1")) {
                                        sb.append(" " + this.getResources().getString(R.string.set_time_period_2));
                                    }
                                }
                            }
                            timeTextView.setText(sb.toString());
                        }
                    }
                }
                // Only clipEndMode 1 turns the early-stop switch on; any other value leaves it
                // off.
                item_early_stop_switch.setChecked(actionDetectBean.clipEndMode == 1 ? true : false);

                // Whether the backup row is visible depends on isShowTfCardTab above. Inside the
                // row, the switch is shown only when a card is present; otherwise a "no card" text
                // replaces it.
                boolean hasTfCard = camera.hasTfCard();
                if (hasTfCard) {
                    cardBackupSwitch.setVisibility(View.VISIBLE);
                    tfCardStatus.setVisibility(View.GONE);
                    cardBackupSwitch.setEnabled(true);
                    // backupToLocalStor is read with equals, so it has to be non-null whenever the
                    // camera reports a card.
                    boolean isOpen = actionDetectBean.backupToLocalStor.equals("1") ? true : false;
                    if (isOpen) {
                        cardBackupSwitch.setChecked(true);
                    } else {
                        cardBackupSwitch.setChecked(false);
                    }
                } else {
                    cardBackupSwitch.setVisibility(View.GONE);
                    tfCardStatus.setVisibility(View.VISIBLE);
                    tfCardStatus.setText(R.string.set_tfcard_no);
                }

            } else {
                // The disabled state hides every setting row, including backup and early stop, and
                // leaves their stored values untouched.
                storageSwitch.setChecked(false);
                timeLayout.setVisibility(View.GONE);
                item_sensitivity.setVisibility(View.GONE);
                item_recording.setVisibility(View.GONE);
                item_interval.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                item_card_backup.setVisibility(View.GONE);
                item_early_stop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClickView(View v) {
        // The schedule row opens the editor only when there is a config to copy from.
        switch (v.getId()) {
            case R.id.item_time:
                if (actionDetectBean != null) {
                    cloneToMonitorBean();
                }
                break;
            case R.id.item_remove:
                // Re-reads the cache into a local that shadows the field. A force remove, which
                // skips the device call, is chosen only when the cache is marked valid and the
                // device is gone from it.
                Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                if (MainApplication.getApplication().getDeviceCache().isValid && camera == null) {
                    doRemoveForce();
                } else {
                    doRemove();
                }
                break;
        }
    }

    /**
     * Copies the edited schedule back by index, so both policy lists must be in the same order.
     * actionDetectBean.policies also needs at least as many entries as monitorBean.policies, or
     * get(i) throws.
     */
    private void cloneToActionDetect() {
        actionDetectBean.enable = String.valueOf(monitorBean.enable);
        // susceptiveness was written by String.valueOf in cloneToMonitorBean, so parsing it
        // restores the same integer.
        actionDetectBean.susceptiveness = Integer.parseInt(monitorBean.susceptiveness);
        int size = monitorBean.policies.size();
        for (int i = 0; i < size; i++) {
            actionDetectBean.policies.get(i).enable = String.valueOf(monitorBean.policies.get(i).enable);
            actionDetectBean.policies.get(i).endTime = monitorBean.policies.get(i).endTime;
            actionDetectBean.policies.get(i).no = monitorBean.policies.get(i).no;
            actionDetectBean.policies.get(i).startTime = monitorBean.policies.get(i).startTime;
            actionDetectBean.policies.get(i).weekDays = monitorBean.policies.get(i).weekDays;
        }
        refreshUI();
    }

    /**
     * Converts the string-typed config into the int-typed MoveMonitorBean the schedule editor
     * takes. parseInt throws if enable or any policy's enable is not numeric. The policy list is
     * rebuilt on every call, so no earlier edit carries over.
     */
    private void cloneToMonitorBean() {
        MoveMonitorBean moveMonitorBean;
        if (monitorBean == null) {
            moveMonitorBean = new MoveMonitorBean();
            monitorBean = moveMonitorBean;
        } else {
            moveMonitorBean = monitorBean;
        }

        moveMonitorBean.enable = Integer.parseInt(actionDetectBean.enable);
        monitorBean.susceptiveness = String.valueOf(actionDetectBean.susceptiveness);
        monitorBean.policies = new ArrayList<>();
        int size = actionDetectBean.policies.size();
        for (int i = 0; i < size; i++) {
            Policy p = new Policy();
            p.enable = Integer.parseInt(actionDetectBean.policies.get(i).enable);
            p.endTime = actionDetectBean.policies.get(i).endTime;
            p.no = actionDetectBean.policies.get(i).no;
            p.startTime = actionDetectBean.policies.get(i).startTime;
            p.weekDays = actionDetectBean.policies.get(i).weekDays;
            monitorBean.policies.add(i, p);
        }
        // Opens the schedule editor. The edited list comes back through onActivityResult.
        DetectionTimeActivity.start(this, monitorBean.policies);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. monitorBean is already set here, because
        // cloneToMonitorBean creates it before opening the editor.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            monitorBean.policies = (List<Policy>) data.getSerializableExtra("policies");
            cloneToActionDetect();
        }
    }

    /**
     * Decides whether to save on leaving. Disabled detection is saved at once. Otherwise the first
     * policy found that is either the enabled all-day policy "1" or an enabled period "2" or "3"
     * triggers a save. If none qualifies, the confirm dialog is shown. When policies is null, the
     * method returns without finishing.
     */
    @Override
    public void onBackPressed() {

        if (camera == null || actionDetectBean == null) {
            finish();
            return;
        }

        if (TextUtils.equals(actionDetectBean.enable, "0")) {
            doSet();
            return;
        }
        List<ActionDetectBean.Policy> policies = actionDetectBean.policies;
        if (policies != null) {
            for (ActionDetectBean.Policy policy : policies) {
                if (TextUtils.equals(policy.no, "1") && TextUtils.equals(policy.enable, "1")) {
                    // An all-day policy whose weekDays is missing or does not hold exactly 7
                    // entries is replaced with days 1 to 7.
                    if (policy.weekDays == null || policy.weekDays.size() != 7) {
                        List<Integer> weekDays = new ArrayList<>();
                        weekDays.add(Integer.valueOf(1));
                        weekDays.add(Integer.valueOf(2));
                        weekDays.add(Integer.valueOf(3));
                        weekDays.add(Integer.valueOf(4));
                        weekDays.add(Integer.valueOf(5));
                        weekDays.add(Integer.valueOf(6));
                        weekDays.add(Integer.valueOf(7));
                        policy.weekDays = weekDays;
                    }

                    // All-day mode turns periods "2" and "3" off so they are not sent together
                    // with it.
                    for (ActionDetectBean.Policy policy1 : actionDetectBean.policies) {
                        if (TextUtils.equals(policy1.no, "2")) {
                            policy1.enable = "0";
                        }

                        if (TextUtils.equals(policy1.no, "3")) {
                            policy1.enable = "0";
                        }
                    }
                    doSet();
                    return;
                } else if ((TextUtils.equals(policy.no, "2") && TextUtils.equals(policy.enable, "1")) || (TextUtils.equals(policy.no, "3") && TextUtils.equals(policy.enable, "1"))) {
                    doSet();
                    return;
                }

            }
            showButtonDialog();
        }
    }

    /**
     * Both branches set the same respondMode and expireAt before sending the config. Each callback
     * sets a result with "deviceId" and "orderId" and finishes.
     */
    private void doSet() {
        // Single cameras need a live link before the config is sent, so the update is issued from
        // onConnectSuccess. A failed connect ends the save at once, as the 15000 ms loading
        // timeout would.
        if (camera.isSingleCamera()) {
            // 先连接设备，连接成功后再下发配置
            progressDialogManager.showLoadingWithTimeout(LOADING, this, null, (dialog, callbackFlag) -> {
                // Flag -1 also arrives from onConnectFail's dismissDialog. No result is set on
                // this path, so the caller gets the default RESULT_CANCELED after the link is
                // closed.
                if (callbackFlag == -1) {
                    ToastUtils.show(R.string.me_security_set_gesture_fail);
                    MainApplication.getApplication().getCameraChannelHelper().closeLinkOnly(deviceId, true);
                    finish();
                }
            }, 15000);
            LinkManager.INSTANCE.connect(deviceId, new LinkInfo.MessageCallback() {
                @Override
                public void onConnectFail(String did, int resultCode) {
                    progressDialogManager.dismissDialog(LOADING, -1);
                }

                @Override
                public void onConnectSuccess(LinkInfo info) {

                    // expireAt is the order's end time divided by 1000, so a validTsEnd of 90000
                    // becomes 90.
                    actionDetectBean.respondMode = 2;
                    if (null != order) {
                        actionDetectBean.expireAt = order.validTsEnd / 1000;
                    }

                    deviceApiUnit.setActionDetectConfig(camera.getGatewayUrl(), deviceId,
                            actionDetectBean, new ApiCallback() {
                                @Override
                                public void onFail(int code, String msg) {
                                    // A failed save still finishes the screen. Every code except
                                    // -100 also shows the server message.
                                    progressDialogManager.dismissLoading(LOADING, 0);
                                    if (code != -100) {
                                        ToastUtils.showMessage(msg);
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("deviceId", deviceId);
                                    intent.putExtra("orderId", order == null ? null : order._id);
                                    setResult(RESULT_CANCELED, intent);
                                    finish();
                                }

                                @Override
                                public void onSuccess(Object obj) {
                                    progressDialogManager.dismissLoading(LOADING, 0);
                                    // After a successful save, the saved copy becomes the cached
                                    // config, and later screens read it from
                                    // camera.actionDetectConfig.
                                    camera.actionDetectConfig = actionDetectBean;
                                    Intent intent = new Intent();
                                    intent.putExtra("deviceId", deviceId);
                                    intent.putExtra("orderId", order == null ? null : order._id);
                                    setResult(RESULT_UPDATE, intent);
                                    finish();
                                }
                            });
                }
            });
        } else {
            // Other cameras skip the connect step and send the config straight through the gateway
            // URL.
            progressDialogManager.showLoading(LOADING, this);
            actionDetectBean.respondMode = 2;
            if (null != order) {
                actionDetectBean.expireAt = order.validTsEnd / 1000;
            }

            deviceApiUnit.setActionDetectConfig(camera.getGatewayUrl(),
                            deviceId,
                            actionDetectBean,
                            new ApiCallback() {
                                @Override
                                public void onFail(int code, String msg) {
                                    progressDialogManager.dismissLoading(LOADING, 0);
                                    if (code != -100) {
                                        ToastUtils.showMessage(msg);
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("deviceId", deviceId);
                                    intent.putExtra("orderId", order == null ? null : order._id);
                                    setResult(RESULT_CANCELED, intent);
                                    finish();
                                }

                                @Override
                                public void onSuccess(Object obj) {
                                    progressDialogManager.dismissLoading(LOADING, 0);
                                    camera.actionDetectConfig = actionDetectBean;
                                    Intent intent = new Intent();
                                    intent.putExtra("deviceId", deviceId);
                                    intent.putExtra("orderId", order == null ? null : order._id);
                                    setResult(RESULT_UPDATE, intent);
                                    finish();
                                }
                            });
        }
    }

    /**
     * Two calls run in sequence. The plan update, called with 2, must succeed before the order is
     * unbound. A failure at either step shows the message and keeps the screen open. Only full
     * success posts the refresh events and returns RESULT_REMOVE.
     */
    private void doRemove() {
        progressDialogManager.showLoading(LOADING, this);
        // This local DeviceApiUnit shadows the field created in initData.
        DeviceApiUnit deviceApiUnit = new DeviceApiUnit(this);
        deviceApiUnit.setCloudStoragePlan(deviceId, order, 2, new ApiCallback<UpdateBean>() {
            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismissLoading(LOADING, 0);
                ToastUtils.showInView(getRootView(), msg);
            }

            @Override
            public void onSuccess(UpdateBean obj) {
                CloudStorageApiUnit cloudStorageApiUnit = new CloudStorageApiUnit(CloudStorageBatteryActivity.this);
                cloudStorageApiUnit.bindOrderToDevice(order._id, deviceId, new ApiCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        progressDialogManager.dismissLoading(LOADING, 0);
                        ToastUtils.showInView(getRootView(), msg);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        progressDialogManager.dismissLoading(LOADING, 0);
                        // Two events go out: one carrying the deviceId, then a cloud plan refresh,
                        // so other screens can update.
                        EventBus.getDefault().post(new ValueHolder(deviceId));
                        EventBus.getDefault().post(new CloudPlanRefreshEvent());
                        Intent intent = new Intent();
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("orderId", order._id);
                        setResult(RESULT_REMOVE, intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 设备已不在有效的设备缓存中时调用。
     */
    private void doRemoveForce() {
        // Used when the device has left a valid cache. It skips the device plan call and posts no
        // events, unbinding the order only.
        progressDialogManager.showLoading(LOADING, this);
        CloudStorageApiUnit cloudStorageApiUnit = new CloudStorageApiUnit(CloudStorageBatteryActivity.this);
        cloudStorageApiUnit.bindOrderToDevice(order._id, deviceId, new ApiCallback() {
            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismissLoading(LOADING, 0);
                ToastUtils.showInView(getRootView(), msg);
            }

            @Override
            public void onSuccess(Object obj) {
                progressDialogManager.dismissLoading(LOADING, 0);
                Intent intent = new Intent();
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("orderId", order._id);
                setResult(RESULT_REMOVE, intent);
                finish();
            }
        });

    }

    /**
     * Confirming turns on all-day detection and saves. The listener reads actionDetectBean at the
     * moment of confirming, so reusing the dialog still acts on the current config.
     */
    private void showButtonDialog() {
        if (commonBottomDialog == null) {
            commonBottomDialog = new CommonBottomDialog(this);
            commonBottomDialog.setMessage(getResources().getString(R.string.set_no_detection_time));
            commonBottomDialog.setConfirmBackground(R.drawable.shape_blue_fill);
            commonBottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
            commonBottomDialog.setOnConfirmListener(() -> {
                // Only the first policy numbered "1" is changed. It gets all seven week days,
                // matching the all-day rule in onBackPressed.
                for (ActionDetectBean.Policy policy : actionDetectBean.policies) {
                    if (TextUtils.equals(policy.no, "1")) {
                        policy.enable = "1";
                        List<Integer> weekDays = new ArrayList<>();
                        weekDays.add(Integer.valueOf(1));
                        weekDays.add(Integer.valueOf(2));
                        weekDays.add(Integer.valueOf(3));
                        weekDays.add(Integer.valueOf(4));
                        weekDays.add(Integer.valueOf(5));
                        weekDays.add(Integer.valueOf(6));
                        weekDays.add(Integer.valueOf(7));
                        policy.weekDays = weekDays;
                        break;
                    }
                }
                // Saving here does not recheck the schedule. If no policy "1" exists, the config
                // is sent unchanged.
                doSet();
            });
        }
        commonBottomDialog.show();
    }
}
