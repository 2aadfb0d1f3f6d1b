/*
 * Edits a list of motion-detection schedule policies received from the caller and hands the same
 * list back as the activity result. Policy "1" is bound to an all-time switch, while policies "2"
 * and "3" are each shown as a TimePeriodItem view. Turning on the all-time switch turns off both
 * period switches, and a period item reporting itself active turns off the all-time switch, so the
 * two kinds of schedule exclude each other. initView must run before initData and initListener,
 * because both use the views it looks up.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import java.io.Serializable;
import java.util.List;

import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;

import unnamed.ToastUtils;

public class DetectionTimeActivity extends BaseTittleActivity implements TimePeriodItem.OnItemActivityListener {

    private LinearLayout ll_body;
    private SwitchCompat allTimeSwitch;
    /**
     * The list from the intent; switches and period items edit its Policy objects in place, and
     * the same list is returned on back.
     */
    private List<Policy> cloneBean;
    private TimePeriodItem periodOne;
    private TimePeriodItem periodTow;
    /**
     * Static, so a title read by one instance is still there for the next until the next initData
     * overwrites it.
     */
    public static String title = "";

    @Override
    public int setBackgroundColor() {
        return getResources().getColor(R.color.blue_light);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detection_time;
    }

    public static void start(Activity activity, List<Policy> cloneBean) {
        Intent intent = new Intent(activity, DetectionTimeActivity.class);
        intent.putExtra("policies", (Serializable) cloneBean);
        // Request code 0 is used, so the caller reads the edited list from the "policies" extra in
        // its result handler.
        activity.startActivityForResult(intent, 0);
    }

    public static void start(String isFrom, Activity activity, List<Policy> cloneBean) {
        Intent intent = new Intent(activity, DetectionTimeActivity.class);
        intent.putExtra("policies", (Serializable) cloneBean);
        // The title extra replaces the default toolbar title set in initView.
        intent.putExtra("title", isFrom);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            cloneBean = (List<Policy>) getIntent().getSerializableExtra("policies");
            title = getIntent().getStringExtra("title");
            // Runs before the period items exist, so at this point it only sets the all-time
            // switch.
            refreshUI();
        }
        if (!TextUtils.isEmpty(title)) {
            getToolbar().setTittle(title);
        }
        // Policies "2" and "3" are the two editable time periods
        for (Policy policy : cloneBean) {
            if (TextUtils.equals(policy.no, "2")) {
                periodOne = new TimePeriodItem(this, policy);
                periodOne.setListener(this);
                // Index 1 puts period one directly after the first existing child of ll_body;
                // period two goes at index 2, after it.
                ll_body.addView(periodOne.getView(), 1);
            } else if (TextUtils.equals(policy.no, "3")) {
                periodTow = new TimePeriodItem(this, policy);
                periodTow.setListener(this);
                ll_body.addView(periodTow.getView(), 2);
            }
        }
    }

    private void refreshUI() {
        // Policy "1" is the all-time policy bound to the switch
        for (Policy policy : cloneBean) {
            if (TextUtils.equals(policy.no, "1")) {
                // An enabled all-time policy forces both period switches off, which keeps only one
                // kind of schedule active.
                if (policy.enable == 1) {
                    allTimeSwitch.setChecked(true);
                    if (periodOne != null) {
                        periodOne.setSwitchChecked(false);
                    }
                    if (periodTow != null) {
                        periodTow.setSwitchChecked(false);
                    }
                } else {
                    allTimeSwitch.setChecked(false);
                }
            }
        }
    }

    @Override
    public void initListener() {
        allTimeSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            for (Policy policy : cloneBean) {
                if (TextUtils.equals(policy.no, "1")) {
                    if (isChecked) {
                        policy.enable = 1;
                    } else {
                        policy.enable = 0;
                    }
                    // Both turning on and turning off rewrite weekDays to the full week 1 through
                    // 7; for example, unchecking leaves enable 0 with weekDays [1,2,3,4,5,6,7].
                    policy.weekDays.clear();
                    for (int i = 1; i < 8; i++) {
                        policy.weekDays.add(i);
                    }
                    break;
                }
            }
            // Re-syncs the views from the updated policy, so checking the switch also unchecks
            // both period items.
            refreshUI();
        });
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_detection_time));
        getToolbar().setLeftImg(R.drawable.ic_back);
        allTimeSwitch = findViewById(R.id.item_all_time_switch);
        ll_body = findViewById(R.id.ll_body);
    }

    @Override
    public void onBackPressed() {
        // A non-empty validation message blocks leaving the screen, and the first failing item's
        // message is the one shown.
        if (periodOne != null && !TextUtils.isEmpty(periodOne.getValidationError())) {
            ToastUtils.show(periodOne.getValidationError());
            return;
        }
        if (periodTow != null && !TextUtils.isEmpty(periodTow.getValidationError())) {
            ToastUtils.show(periodTow.getValidationError());
            return;
        }
        Intent intent = new Intent();
        // Only reached when both periods pass validation; the edited list goes back with
        // RESULT_OK.
        intent.putExtra("policies", (Serializable) cloneBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemActivity(boolean activity) {
        if (activity) {
            // Unchecking fires the switch listener, which sets policy "1" enable to 0 and calls
            // refreshUI.
            allTimeSwitch.setChecked(false);
        }
    }
}
