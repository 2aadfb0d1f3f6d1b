/*
 * Lets the user edit two floodlight time periods for one cached camera and saves them to the
 * device when leaving the screen. initData deep-copies the camera's floodlight config, makes sure
 * its policies are numbered 1 and 2, and builds a week-day picker for each. Every switch and
 * picker handler changes the policy with the matching number in that copy and then calls
 * updateView, which redraws both periods from the copy. Pressing back calls doSet, which sends the
 * copy through DeviceApiUnit and stores it on the camera only when the request succeeds.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.jalvinex.network2.model.bean.FloodLightConfig;
import net.jalvinex.network2.model.bean.FloodLightTimePolicies;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.ApiCallback;
import unnamed.DateUtils;
import unnamed.DebugLog;
import unnamed.HourMinutePickerDialog;
import unnamed.ObjectCopier;
import unnamed.ToastUtils;
import unnamed.WeekDayPickerDialog;

public class TimingLightSettingActivity extends BaseTittleActivity {

    private LinearLayout layoutTimePeriodOne;
    private LinearLayout layoutTimePeriodTwo;
    private RelativeLayout itemStartOne;
    private RelativeLayout itemEndOne;
    private RelativeLayout itemRepeatOne;
    private RelativeLayout itemStartTwo;
    private RelativeLayout itemEndTwo;
    private RelativeLayout itemRepeatTwo;
    private SwitchCompat switchEnableOne;
    private SwitchCompat switchEnableTwo;
    private TextView textStartOne;
    private TextView textEndOne;
    private TextView textRepeatOne;
    private TextView textStartTwo;
    private TextView textEndTwo;
    private TextView textRepeatTwo;
    /**
     * Shared key that ties showProgress in doSet to each matching dismissProgress call.
     */
    private static final String LOADING = "LOADING";
    private DeviceApiUnit deviceApiUnit;
    private Camera camera;
    private String deviceId;
    /**
     * Working copy of the camera's floodlight config. It is null when the camera has no config,
     * and then nothing on the screen is filled in.
     */
    private FloodLightConfig config;
    private HourMinutePickerDialog startTimeDialogOne;
    private HourMinutePickerDialog endTimeDialogOne;
    /**
     * Created in initData only for a policy numbered 1. Otherwise it stays null, which is why
     * initListener and onClickView check it first.
     */
    private WeekDayPickerDialog weekDayDialogOne;
    private HourMinutePickerDialog startTimeDialogTwo;
    private HourMinutePickerDialog endTimeDialogTwo;
    private WeekDayPickerDialog weekDayDialogTwo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_timing_light_setting;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initData() {
        // The Activity is passed as the context for the API helper that doSet later uses to send
        // the config.
        deviceApiUnit = new DeviceApiUnit(this);
        if(getIntent() != null) {
            // The id comes from the extra that start puts on the intent. It is also the key for
            // the device cache lookup below.
            deviceId = getIntent().getStringExtra("deviceId");
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            FloodLightConfig floodlightConfig = camera.floodlightConfig;
            if(floodlightConfig != null) {
                // Edits are made on a deep copy so the cached camera keeps its old config until
                // the device accepts the new one. If the user leaves or the request fails, the
                // cached camera is unchanged.
                config = (FloodLightConfig) ObjectCopier.deepCopy(floodlightConfig);
            }
        }
        if(config != null) {
            // With no policies at all, two default periods numbered 1 and 2 are added. Each runs
            // from 000000 to 235959 on all seven days, given as 1 to 7.
            if(config.getTimePolicies() == null || config.getTimePolicies().size() == 0) {
                FloodLightTimePolicies timePolicies1 = new FloodLightTimePolicies(1, 0, "on", "000000", "235959", Arrays.asList(1, 2, 3, 4, 5, 6, 7));
                FloodLightTimePolicies timePolicies2 = new FloodLightTimePolicies(2, 1, "on", "000000", "235959", Arrays.asList(1, 2, 3, 4, 5, 6, 7));
                List<FloodLightTimePolicies> timePolicies = new ArrayList<>();
                timePolicies.add(timePolicies1);
                timePolicies.add(timePolicies2);
                config.setTimePolicies(timePolicies);
            }
            List<Integer> indexList = new ArrayList<>();
            for(FloodLightTimePolicies policy: config.getTimePolicies()) {
                indexList.add(policy.getNo());
            }
            // If either number 1 or 2 is missing, policies are renumbered by list position. For
            // example, numbers [3, 5] become [1, 2]. A single policy numbered 2 becomes 1, and
            // period two then has no policy. Entries beyond the second get 3, 4 and so on, which
            // no view or handler uses.
            if(!indexList.contains(1) || !indexList.contains(2)) {
                for(int i=0;i<config.getTimePolicies().size();i++) {
                    config.getTimePolicies().get(i).setNo(i+1);
                }
            }
            // Each picker is seeded with its policy's current week days. If two policies share a
            // number, the later one wins.
            for(FloodLightTimePolicies policy: config.getTimePolicies()) {
                if(policy.getNo() == 1) {
                    weekDayDialogOne = new WeekDayPickerDialog(this, policy.getWeekDays());
                }
                if(policy.getNo() == 2) {
                    weekDayDialogTwo = new WeekDayPickerDialog(this, policy.getWeekDays());
                }
            }
            // updateView writes to the views that initView binds, so initView must have run before
            // this call.
            updateView(config);
        }
    }

    @Override
    public int setBackgroundColor() {
        return new ContextWrapper(this).getColor(R.color.blue_light);
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_timing_light));
        getToolbar().setLeftImg(R.drawable.ic_back);

        switchEnableOne = (SwitchCompat) findViewById(R.id.sc_time_period_one);
        switchEnableTwo = (SwitchCompat) findViewById(R.id.sc_time_period_two);
        layoutTimePeriodOne = (LinearLayout) findViewById(R.id.layout_time_period_one);
        layoutTimePeriodTwo = (LinearLayout) findViewById(R.id.layout_time_period_two);
        itemStartOne = (RelativeLayout) findViewById(R.id.item_start_one);
        itemEndOne = (RelativeLayout) findViewById(R.id.item_end_one);
        itemRepeatOne = (RelativeLayout) findViewById(R.id.item_repeat_one);
        itemStartTwo = (RelativeLayout) findViewById(R.id.item_start_two);
        itemEndTwo = (RelativeLayout) findViewById(R.id.item_end_two);
        itemRepeatTwo = (RelativeLayout) findViewById(R.id.item_repeat_two);
        textStartOne = (TextView) findViewById(R.id.tv_start_time_one);
        textEndOne = (TextView) findViewById(R.id.tv_end_time_one);
        textRepeatOne = (TextView) findViewById(R.id.tv_repeat_time_one);
        textStartTwo = (TextView) findViewById(R.id.tv_start_time_two);
        textEndTwo = (TextView) findViewById(R.id.tv_end_time_two);
        textRepeatTwo = (TextView) findViewById(R.id.tv_repeat_time_two);
    }

    @Override
    public void initListener() {
        // The Activity itself is the click listener for all six rows. The click is routed through
        // onClickView.
        itemStartOne.setOnClickListener(this);
        itemEndOne.setOnClickListener(this);
        itemRepeatOne.setOnClickListener(this);
        itemStartTwo.setOnClickListener(this);
        itemEndTwo.setOnClickListener(this);
        itemRepeatTwo.setOnClickListener(this);
        // CompoundButton only fires this listener when the checked state really changes. So the
        // setChecked call inside updateView, which sets the value just stored, does not fire it
        // again. Turning a period off hides its detail rows but keeps their times and days.
        switchEnableOne.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(config.getTimePolicies() != null) {
                for (FloodLightTimePolicies policy : config.getTimePolicies()) {
                    if(policy.getNo() == 1) {
                        policy.setEnable(isChecked ? 1 : 0);
                        break;
                    }
                }
            }
            updateView(config);
        });
        switchEnableTwo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(config.getTimePolicies() != null) {
                for (FloodLightTimePolicies policy : config.getTimePolicies()) {
                    if(policy.getNo() == 2) {
                        policy.setEnable(isChecked ? 1 : 0);
                        break;
                    }
                }
            }
            updateView(config);
        });
        // These listeners are only attached when initData created the pickers, which happens only
        // when config was not null.
        if(weekDayDialogOne != null) {
            weekDayDialogOne.setOnWeekDaysSelectedListener(weeks -> {
                if(config.getTimePolicies() != null) {
                    for (FloodLightTimePolicies policy : config.getTimePolicies()) {
                        if (policy.getNo() == 1) {
                            policy.setWeekDays(weeks);
                            break;
                        }
                    }
                }
                updateView(config);
            });
        }
        if(weekDayDialogTwo != null) {
            weekDayDialogTwo.setOnWeekDaysSelectedListener(weeks -> {
                if(config.getTimePolicies() != null) {
                    for (FloodLightTimePolicies policy : config.getTimePolicies()) {
                        if (policy.getNo() == 2) {
                            policy.setWeekDays(weeks);
                            break;
                        }
                    }
                }
                updateView(config);
            });
        }
    }

    /**
     * The default back handling is not called. The screen closes only through the finish calls in
     * doSet, so pressing back always attempts a save first.
     */
    @Override
    public void onBackPressed() {
        doSet();
    }

    @Override
    public void onClickView(View v) {
        if(v.getId() == R.id.item_start_one) {
            // The number passed here picks which policy the time picker reads from and writes to.
            showStartTimeDialog(startTimeDialogOne, 1);
        } else if(v.getId() == R.id.item_end_one) {
            showEndTimeDialog(endTimeDialogOne, 1);
        } else if(v.getId() == R.id.item_repeat_one) {
            if (weekDayDialogOne != null && !weekDayDialogOne.isShowing()) {
                weekDayDialogOne.show();
            }
        } else if(v.getId() == R.id.item_start_two) {
            showStartTimeDialog(startTimeDialogTwo, 2);
        } else if(v.getId() == R.id.item_end_two) {
            showEndTimeDialog(endTimeDialogTwo, 2);
        } else if(v.getId() == R.id.item_repeat_two) {
            if (weekDayDialogTwo != null && !weekDayDialogTwo.isShowing()) {
                weekDayDialogTwo.show();
            }
        }
    }

    private void doSet() {
        // This finish call does not return. Execution goes on to the checks below, and a null
        // config is caught again before any request is made.
        if(camera == null || config == null) {
            finish();
        }
        // An enabled period with a null or empty week-day list blocks the save. A toast is shown
        // and the screen stays open so the user can pick days. Disabled periods are not checked.
        if(config != null && config.getTimePolicies() != null) {
            for(FloodLightTimePolicies policy : config.getTimePolicies()) {
                if(policy.getEnable() == 1 && (policy.getWeekDays() == null || policy.getWeekDays().size() < 1)) {
                    ToastUtils.show(R.string.set_open_fail_not_set_week);
                    return;
                }
            }
        }
        progressDialogManager.showProgress(LOADING, this);
        if(config == null) {
            progressDialogManager.dismissProgress(LOADING, 0);
            finish();
            return;
        }
        DebugLog.debug(TAG, config.toString());
        // The whole config is sent, including both periods and any extra policies. The screen
        // closes on both success and failure; only success copies the edited config back to the
        // camera.
        deviceApiUnit.setFloodLightConfig(deviceId, config, new ApiCallback() {
            @Override
            public void onFail(int code, String msg) {
                progressDialogManager.dismissProgress(LOADING, 0);
                finish();
            }

            @Override
            public void onSuccess(Object data) {
                progressDialogManager.dismissProgress(LOADING, 0);
                // The edited copy replaces the camera's cached config, so other screens that read
                // camera.floodlightConfig see the new periods.
                camera.floodlightConfig = config;
                finish();
            }
        });
    }

    /**
     * Opens an hour and minute picker for the end time of the policy numbered id. The new value is
     * written to that policy and the view is redrawn.
     */
    private void showEndTimeDialog(HourMinutePickerDialog dialog, int id) {
        if(config == null || config.getTimePolicies() == null) {
            return;
        }
        // When the passed dialog is null, a new one is built and its listener captures id, so the
        // chosen time goes to the right period. Only the local parameter is assigned here.
        if (dialog == null) {
            dialog = new HourMinutePickerDialog(TimingLightSettingActivity.this);
            dialog.setOnTimeSelectedListener(time -> {
                for(FloodLightTimePolicies policy : config.getTimePolicies()) {
                    if(policy.getNo() == id) {
                        policy.setEndTime(time);
                        break;
                    }
                }
                updateView(config);
            });
        }
        // Used when the policy is missing, has an empty end time, or has a time with a colon. In
        // those cases the picker opens at 00:00.
        String endTime = "000000";
        if (config != null && config.getTimePolicies() != null) {
            for (FloodLightTimePolicies policy : config.getTimePolicies()) {
                if (policy.getNo() == id) {
                    if(!TextUtils.isEmpty(policy.getEndTime()) && !policy.getEndTime().contains(":")) {
                        endTime = policy.getEndTime();
                    }
                    break;
                }
            }
            // Digits 0 to 1 give the hour and digits 2 to 3 give the minute. For example, "183000"
            // opens the picker at 18 and 30. A stored value that is shorter than four characters,
            // or has non-digits there, would throw here.
            dialog.setSelectedTime(Integer.parseInt(endTime.substring(0, 2)), Integer.parseInt(endTime.substring(2, 4)));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Same steps as showEndTimeDialog, but it reads and writes the start time of the policy
     * numbered id.
     */
    private void showStartTimeDialog(HourMinutePickerDialog dialog, int id) {
        if(config == null || config.getTimePolicies() == null) {
            return;
        }
        if (dialog == null) {
            dialog = new HourMinutePickerDialog(TimingLightSettingActivity.this);
            dialog.setOnTimeSelectedListener(time -> {
                for(FloodLightTimePolicies policy : config.getTimePolicies()) {
                    if(policy.getNo() == id) {
                        policy.setStartTime(time);
                        break;
                    }
                }
                updateView(config);
            });
        }
        // Default start for the picker when no usable HHmmss value is stored.
        String startTime = "000000";
        if (config != null && config.getTimePolicies() != null) {
            for (FloodLightTimePolicies policy : config.getTimePolicies()) {
                if (policy.getNo() == id) {
                    if(!TextUtils.isEmpty(policy.getStartTime()) && !policy.getStartTime().contains(":")) {
                        startTime = policy.getStartTime();
                    }
                    break;
                }
            }
            // For example, a stored "063000" is parsed as hour 6 and minute 30.
            dialog.setSelectedTime(Integer.parseInt(startTime.substring(0, 2)), Integer.parseInt(startTime.substring(2, 4)));
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Redraws both periods from the given config. Each period's controls are filled only from a
     * policy with the matching number, so a period without one keeps whatever it showed before.
     */
    private void updateView(FloodLightConfig config) {
        List<FloodLightTimePolicies> timePolicies = config.getTimePolicies();
        if(timePolicies != null && timePolicies.size() > 0) {
            for(int i=0;i<timePolicies.size();i++) {
                FloodLightTimePolicies timePolicy = timePolicies.get(i);
                if(timePolicy.getNo() == 1) {
                    // The switch and the visibility of the detail rows both follow the enable
                    // flag, which is 1 for on and anything else for off.
                    switchEnableOne.setChecked(timePolicy.getEnable() == 1);
                    layoutTimePeriodOne.setVisibility(timePolicy.getEnable() == 1 ? View.VISIBLE : View.GONE);
                    // times are stored as HHmmss and shown as HH:mm
                    if(!TextUtils.isEmpty(timePolicy.getStartTime()) && timePolicy.getStartTime().length() == 6 && !timePolicy.getStartTime().contains(":")) {
                        // Dropping the last two characters removes the seconds, and a colon is
                        // inserted after the hour. For example, "183000" becomes "1830" and then
                        // "18:30". A value that is not exactly six characters without a colon is
                        // shown as 00:00.
                        StringBuilder time = new StringBuilder(timePolicy.getStartTime().substring(0, timePolicy.getStartTime().length() - 2));
                        textStartOne.setText(time.insert(2, ":"));
                    }else {
                        textStartOne.setText("00:00");
                    }
                    if(!TextUtils.isEmpty(timePolicy.getEndTime()) && timePolicy.getEndTime().length() == 6 && !timePolicy.getEndTime().contains(":")) {
                        StringBuilder time = new StringBuilder(timePolicy.getEndTime().substring(0, timePolicy.getEndTime().length() - 2));
                        textEndOne.setText(time.insert(2, ":"));
                    }else {
                        textEndOne.setText("00:00");
                    }
                    // A null week-day list leaves the repeat text as it was.
                    if(timePolicy.getWeekDays() != null) {
                        // Only the count is checked, so seven entries always show the everyday
                        // text.
                        if(timePolicy.getWeekDays().size() == 7) {
                            textRepeatOne.setText(R.string.set_everyday);
                        } else {
                            // The policy's own list is sorted in place, so the stored order
                            // changes as well. Days are 1-based with Monday first. For example,
                            // [3, 1] is sorted to [1, 3] and shows the names at indexes 0 and 2,
                            // each followed by a space. A value outside 1 to 7 would index out of
                            // range.
                            Collections.sort(timePolicy.getWeekDays());
                            StringBuilder week = new StringBuilder();
                            for (Integer day : timePolicy.getWeekDays()) {
                                week.append(DateUtils.weekNamesMondayStart[day - 1]).append(" ");
                            }
                            textRepeatOne.setText(week.toString());
                        }
                    }
                }
                // Mirrors the period one block above, but writes to the period two controls.
                if(timePolicy.getNo() == 2) {
                    switchEnableTwo.setChecked(timePolicy.getEnable() == 1);
                    layoutTimePeriodTwo.setVisibility(timePolicy.getEnable() == 1 ? View.VISIBLE : View.GONE);
                    if(!TextUtils.isEmpty(timePolicy.getStartTime()) && timePolicy.getStartTime().length() == 6 && !timePolicy.getStartTime().contains(":")) {
                        StringBuilder time = new StringBuilder(timePolicy.getStartTime().substring(0, timePolicy.getStartTime().length() - 2));
                        textStartTwo.setText(time.insert(2, ":"));
                    }else {
                        textStartTwo.setText("00:00");
                    }
                    if(!TextUtils.isEmpty(timePolicy.getEndTime()) && timePolicy.getEndTime().length() == 6 && !timePolicy.getEndTime().contains(":")) {
                        StringBuilder time = new StringBuilder(timePolicy.getEndTime().substring(0, timePolicy.getEndTime().length() - 2));
                        textEndTwo.setText(time.insert(2, ":"));
                    }else {
                        textEndTwo.setText("00:00");
                    }
                    if(timePolicy.getWeekDays() != null) {
                        if(timePolicy.getWeekDays().size() == 7) {
                            textRepeatTwo.setText(R.string.set_everyday);
                        } else {
                            Collections.sort(timePolicy.getWeekDays());
                            StringBuilder week = new StringBuilder();
                            for (Integer day : timePolicy.getWeekDays()) {
                                week.append(DateUtils.weekNamesMondayStart[day - 1]).append(" ");
                            }
                            textRepeatTwo.setText(week.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * The entry point for other screens. It puts the device id under the same "deviceId" key that
     * initData reads back.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, TimingLightSettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }
}
