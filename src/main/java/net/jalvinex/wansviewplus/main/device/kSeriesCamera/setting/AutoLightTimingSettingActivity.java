/*
 * Edits up to two floodlight timing periods, numbered 1 and 2, which a caller passes in and gets
 * back as an activity result under the "timePolicies" extra. initData reads the list, turns off
 * periods that have no weekdays, renumbers the list when numbers 1 and 2 are not both present,
 * fills empty times with "000000" and builds a weekday dialog for each period. The switches, time
 * pickers and weekday dialogs each change the policy whose number matches and then call
 * updateView, which redraws both rows from the list, so the list is the state the screen shows.
 * Pressing back goes through doSet, which checks the list and returns it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvinex.network2.model.bean.FloodLightTimePolicies;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

import unnamed.DateUtils;
import unnamed.HourMinutePickerDialog;
import unnamed.ToastUtils;
import unnamed.WeekDayDialog;

public class AutoLightTimingSettingActivity extends BaseTittleActivity {

    /**
     * Request code the caller's onActivityResult must match to pick up the edited list.
     */
    public static final int REQUEST_CODE_TIMING = 10;

    private SwitchCompat switchEnableOne, switchEnableTwo;
    private LinearLayout layoutTimePeriodOne, layoutTimePeriodTwo;
    private RelativeLayout itemStartOne, itemEndOne, itemRepeatOne, itemStartTwo, itemEndTwo, itemRepeatTwo;
    private TextView textStartOne, textEndOne, textRepeatOne, textStartTwo, textEndTwo, textRepeatTwo;
    private static final String LOADING = "LOADING";
    private HourMinutePickerDialog startTimeDialogOne, startTimeDialogTwo, endTimeDialogOne, endTimeDialogTwo;
    private WeekDayDialog weekDayDialogOne, weekDayDialogTwo;

    private List<FloodLightTimePolicies> timePolicies;

    /**
     * The list is cast to Serializable, so its implementation must be serializable (an ArrayList
     * is). The "timePolicies" key is shared with initData and doSet.
     */
    public static void start(Activity context, List<FloodLightTimePolicies> timePolicyList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("timePolicies", (Serializable) timePolicyList);
        Intent intent = new Intent(context, AutoLightTimingSettingActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_CODE_TIMING);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_light_timing_setting;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int setBackgroundColor() {
        // Returns the resolved colour value, not the resource id.
        return new ContextWrapper(this).getColor(R.color.blue_light);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // The activity edits the deserialized list in place, and doSet returns that same
            // object.
            timePolicies = (List<FloodLightTimePolicies>) getIntent().getSerializableExtra("timePolicies");
            if (timePolicies != null) {
                List<Integer> setPolicyNo = new ArrayList<>();
                for (FloodLightTimePolicies policies : timePolicies) {
                    setPolicyNo.add(policies.getNo());
                    // A period with no weekdays is forced off so that its switch starts unchecked.
                    // doSet would also refuse an enabled period without days.
                    if (policies.getWeekDays() == null || policies.getWeekDays().isEmpty()) {
                        policies.setEnable(0);
                    }
                }

                // Renumber the policies when the two expected periods are not both present
                if (!setPolicyNo.contains(1) || !setPolicyNo.contains(2)) {
                    // The list index becomes the number. For example, incoming numbers [2, 3] or
                    // [1, 1] both become [1, 2]. Any entry past the second gets 3 or more and is
                    // never shown or edited.
                    for (int i = 0; i < timePolicies.size(); i++) {
                        FloodLightTimePolicies policies = timePolicies.get(i);
                        policies.setNo(i + 1);
                    }
                }

                for (FloodLightTimePolicies policies : timePolicies) {
                    if (policies.getNo() == 1) {
                        // Only periods numbered 1 or 2 get a dialog. When one is missing, its
                        // repeat row does nothing and initListener attaches no listener for it.
                        weekDayDialogOne = new WeekDayDialog(this, policies.getWeekDays());
                    }
                    if (policies.getNo() == 2) {
                        weekDayDialogTwo = new WeekDayDialog(this, policies.getWeekDays());
                    }
                    // The pickers and updateView parse these strings by position, so an empty time
                    // is replaced with six zeros.
                    if (TextUtils.isEmpty(policies.getStartTime())) {
                        policies.setStartTime("000000");
                    }

                    if (TextUtils.isEmpty(policies.getEndTime())) {
                        policies.setEndTime("000000");
                    }
                }
            }
            // This runs even when the extra was missing; updateView then changes nothing. It uses
            // the views bound in initView, so initView must run first.
            updateView();
        }
    }

    @Override
    public void initListener() {
        itemStartOne.setOnClickListener(this);
        itemEndOne.setOnClickListener(this);
        itemRepeatOne.setOnClickListener(this);
        itemStartTwo.setOnClickListener(this);
        itemEndTwo.setOnClickListener(this);
        itemRepeatTwo.setOnClickListener(this);
        // updateView calls setChecked again with the value just chosen. That does not fire this
        // listener a second time, so the redraw causes no loop.
        switchEnableOne.setOnCheckedChangeListener((v, isChecked) -> {
            for (FloodLightTimePolicies policies : timePolicies) {
                if (policies.getNo() == 1) {
                    policies.setEnable(isChecked ? 1 : 0);
                    break;
                }
            }
            updateView();
        });
        switchEnableTwo.setOnCheckedChangeListener((v, isChecked) -> {
            for (FloodLightTimePolicies policies : timePolicies) {
                if (policies.getNo() == 2) {
                    policies.setEnable(isChecked ? 1 : 0);
                    break;
                }
            }
            updateView();
        });
        // The weekday listeners are attached only if initData has already built the dialogs.
        if (weekDayDialogOne != null) {
            weekDayDialogOne.setOnWeekDaysSelectedListener(weekDays -> {
                for (FloodLightTimePolicies policies : timePolicies) {
                    if (policies.getNo() == 1) {
                        policies.setWeekDays(weekDays);
                        break;
                    }
                }
                updateView();
            });
        }
        if (weekDayDialogTwo != null) {
            weekDayDialogTwo.setOnWeekDaysSelectedListener(weekDays -> {
                for (FloodLightTimePolicies policies : timePolicies) {
                    if (policies.getNo() == 2) {
                        policies.setWeekDays(weekDays);
                        break;
                    }
                }
                updateView();
            });
        }
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_timing_light));
        getToolbar().setLeftImg(R.drawable.ic_back);

        switchEnableOne = findViewById(R.id.sc_time_period_one);
        switchEnableTwo = findViewById(R.id.sc_time_period_two);
        layoutTimePeriodOne = findViewById(R.id.layout_time_period_one);
        layoutTimePeriodTwo = findViewById(R.id.layout_time_period_two);
        itemStartOne = findViewById(R.id.item_start_one);
        itemEndOne = findViewById(R.id.item_end_one);
        itemRepeatOne = findViewById(R.id.item_repeat_one);
        itemStartTwo = findViewById(R.id.item_start_two);
        itemEndTwo = findViewById(R.id.item_end_two);
        itemRepeatTwo = findViewById(R.id.item_repeat_two);
        textStartOne = findViewById(R.id.tv_start_time_one);
        textEndOne = findViewById(R.id.tv_end_time_one);
        textRepeatOne = findViewById(R.id.tv_repeat_time_one);
        textStartTwo = findViewById(R.id.tv_start_time_two);
        textEndTwo = findViewById(R.id.tv_end_time_two);
        textRepeatTwo = findViewById(R.id.tv_repeat_time_two);
    }

    @Override
    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.item_start_one) {
            showStartTimeDialog(startTimeDialogOne, 1);
        } else if (id == R.id.item_end_one) {
            showEndTimeDialog(endTimeDialogOne, 1);
        } else if (id == R.id.item_repeat_one) {
            if (weekDayDialogOne != null && !weekDayDialogOne.isShowing()) {
                weekDayDialogOne.show();
            }
        } else if (id == R.id.item_start_two) {
            showStartTimeDialog(startTimeDialogTwo, 2);
        } else if (id == R.id.item_end_two) {
            showEndTimeDialog(endTimeDialogTwo, 2);
        } else if (id == R.id.item_repeat_two) {
            if (weekDayDialogTwo != null && !weekDayDialogTwo.isShowing()) {
                weekDayDialogTwo.show();
            }
        }
    }

    /**
     * The listener writes the picked time into the policy whose number equals no. The preselected
     * value comes from that policy's stored start time.
     */
    private void showStartTimeDialog(HourMinutePickerDialog startTimeDialog, final int no) {
        if (startTimeDialog == null) {
            startTimeDialog = new HourMinutePickerDialog(this);
            startTimeDialog.setOnTimeSelectedListener(time -> {
                for (FloodLightTimePolicies policies : timePolicies) {
                    if (policies.getNo() == no) {
                        policies.setStartTime(time);
                        break;
                    }
                }
                updateView();
            });
        }
        if (timePolicies != null) {
            String time = "000000";
            for (FloodLightTimePolicies policies : timePolicies) {
                if (policies.getNo() == no) {
                    // A stored time that contains ':' is not in the six-digit form, so the picker
                    // opens at 00:00 instead.
                    if (!TextUtils.isEmpty(policies.getStartTime()) && !policies.getStartTime().contains(":")) {
                        time = policies.getStartTime();
                    }
                    break;
                }
            }
            // Reads hour and minute from the first four digits. For example, "143000" gives hour
            // 14 and minute 30.
            startTimeDialog.setSelectedTime(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(2, 4)));
            if (!startTimeDialog.isShowing()) {
                startTimeDialog.show();
            }
        }
    }

    /**
     * Mirrors showStartTimeDialog for the end time, but it builds the dialog only when the list is
     * present.
     */
    private void showEndTimeDialog(HourMinutePickerDialog endTimeDialog, final int no) {
        if (timePolicies != null) {
            if (endTimeDialog == null) {
                endTimeDialog = new HourMinutePickerDialog(this);
                endTimeDialog.setOnTimeSelectedListener(time -> {
                    for (FloodLightTimePolicies policies : timePolicies) {
                        if (policies.getNo() == no) {
                            policies.setEndTime(time);
                            break;
                        }
                    }
                    updateView();
                });
            }
            if (timePolicies != null) {
                String time = "000000";
                for (FloodLightTimePolicies policies : timePolicies) {
                    if (policies.getNo() == no) {
                        if (!TextUtils.isEmpty(policies.getEndTime()) && !policies.getEndTime().contains(":")) {
                            time = policies.getEndTime();
                        }
                        break;
                    }
                }
                // For example, "073000" preselects 07:30.
                endTimeDialog.setSelectedTime(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(2, 4)));
                if (!endTimeDialog.isShowing()) {
                    endTimeDialog.show();
                }
            }
        }
    }

    // Times are stored as six digits (hhmmss) and shown as hh:mm
    private void updateView() {
        if (timePolicies != null && timePolicies.size() > 0) {
            for (int i = 0; i < timePolicies.size(); i++) {
                FloodLightTimePolicies policies = timePolicies.get(i);
                if (policies.getNo() == 1) {
                    switchEnableOne.setChecked(policies.getEnable() == 1);
                    layoutTimePeriodOne.setVisibility(policies.getEnable() == 1 ? View.VISIBLE : View.GONE);
                    // Any value that is not exactly six characters, or that contains ':', is shown
                    // as "00:00".
                    if (TextUtils.isEmpty(policies.getStartTime()) || policies.getStartTime().length() != 6 || policies.getStartTime().contains(":")) {
                        textStartOne.setText("00:00");
                    } else {
                        // Drops the seconds and then inserts the colon. For example, "083000"
                        // becomes "0830" and then "08:30".
                        StringBuilder stringBuilder = new StringBuilder(policies.getStartTime().substring(0, policies.getStartTime().length() - 2));
                        textStartOne.setText(stringBuilder.insert(2, ":"));
                    }
                    if (TextUtils.isEmpty(policies.getEndTime()) || policies.getEndTime().length() != 6 || policies.getEndTime().contains(":")) {
                        textEndOne.setText("00:00");
                    } else {
                        StringBuilder stringBuilder = new StringBuilder(policies.getEndTime().substring(0, policies.getEndTime().length() - 2));
                        textEndOne.setText(stringBuilder.insert(2, ":"));
                    }
                    if (policies.getWeekDays() != null) {
                        // All seven days show the "every day" text. Any other count lists the day
                        // names.
                        if (policies.getWeekDays().size() == 7) {
                            textRepeatOne.setText(R.string.set_everyday);
                        } else {
                            // Sorts the policy's own list in place, so the returned list also
                            // comes back in ascending order.
                            Collections.sort(policies.getWeekDays());
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Integer v : policies.getWeekDays()) {
                                // Each value v is used as index v - 1 into the Monday-first name
                                // array.
                                stringBuilder.append(DateUtils.weekNamesMondayStart[v - 1]).append(" ");
                            }
                            textRepeatOne.setText(stringBuilder.toString());
                        }
                    }
                }
                // Same rendering as period 1, applied to the second row's views.
                if (policies.getNo() == 2) {
                    switchEnableTwo.setChecked(policies.getEnable() == 1);
                    layoutTimePeriodTwo.setVisibility(policies.getEnable() == 1 ? View.VISIBLE : View.GONE);
                    if (TextUtils.isEmpty(policies.getStartTime()) || policies.getStartTime().length() != 6 || policies.getStartTime().contains(":")) {
                        textStartTwo.setText("00:00");
                    } else {
                        StringBuilder stringBuilder = new StringBuilder(policies.getStartTime().substring(0, policies.getStartTime().length() - 2));
                        textStartTwo.setText(stringBuilder.insert(2, ":"));
                    }
                    if (TextUtils.isEmpty(policies.getEndTime()) || policies.getEndTime().length() != 6 || policies.getEndTime().contains(":")) {
                        textEndTwo.setText("00:00");
                    } else {
                        StringBuilder stringBuilder = new StringBuilder(policies.getEndTime().substring(0, policies.getEndTime().length() - 2));
                        textEndTwo.setText(stringBuilder.insert(2, ":"));
                    }
                    if (policies.getWeekDays() != null) {
                        if (policies.getWeekDays().size() == 7) {
                            textRepeatTwo.setText(R.string.set_everyday);
                        } else {
                            Collections.sort(policies.getWeekDays());
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Integer v : policies.getWeekDays()) {
                                stringBuilder.append(DateUtils.weekNamesMondayStart[v - 1]).append(" ");
                            }
                            textRepeatTwo.setText(stringBuilder.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Finishes without setting a result when there is no list. Android then reports
     * RESULT_CANCELED to the caller.
     */
    private void doSet() {
        if (timePolicies == null) {
            finish();
            return;
        }
        for (FloodLightTimePolicies policies : timePolicies) {
            // An enabled period with no weekdays shows a toast and keeps the screen open. Nothing
            // is returned until the user picks days or turns that period off.
            if (policies.getEnable() == 1) {
                if (policies.getWeekDays() == null || policies.getWeekDays().size() < 1) {
                    ToastUtils.showToast(R.string.set_open_fail_not_set_week);
                    return;
                }
            }
        }
        Bundle bundle = new Bundle();
        // Returns the same list object that was edited, under the key the caller used to send it.
        bundle.putSerializable("timePolicies", (Serializable) timePolicies);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is the save action here. The superclass is not called, because doSet itself either
        // finishes or stays on the screen.
        doSet();
    }
}
