/*
 * Lets the user edit a camera's PIR motion-detection settings (sensitivity level, detection range
 * and linger duration) on a working copy, and sends that copy to the device when the screen is
 * left. initData looks up the cached Camera by the intent's device id, builds cloneBean from its
 * pirConfig and mirrors it onto the seek bars, distance image and labels. The radio group and both
 * seek bars then rewrite cloneBean as the user changes them. Back calls deSet, which posts the
 * values through DeviceApiUnit and, only on success, stores cloneBean into the cached camera.
 * Every handler returns early while cloneBean is null, so a missing camera or config leaves the
 * page inert and back just closes it.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.network2.model.bean.PirConfig;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.ApiCallback;
import unnamed.ToastUtils;

public class MotionDetectiveActivity extends BaseTittleActivity {

    private String deviceId;
    private Camera camera;
    /**
     * Working copy built in initData from camera.pirConfig.copy; all edits go here, and the cached
     * camera's pirConfig is only reassigned to this object after a successful save.
     */
    private PirConfig cloneBean;
    private TextView tv_stay_time, tv_meters;
    private SeekBar sb_stay_time, sb_distance;
    private ImageView iv_image_distance;
    private ConstraintLayout cl_stay_time;
    private RadioGroup rg_motion_sensitivity;
    private RadioButton rb_low, rb_medium, rb_high, rb_custom;
    private static final String LOADING = "LOADING";
    /**
     * Label values for distance positions 0, 1 and 2, which map to detection range "1", "2" and
     * "3". These defaults stay unless the camera capability string parses into exactly three
     * entries.
     */
    private String[] pirDetectionRanges = new String[]{"2.0", "3.5", "5.0"};

    /**
     * The id travels as the "deviceId" extra, which initData reads back; it must be a key of the
     * device cache or nothing is loaded.
     */
    public static void start(Context context, String deviceId) {
        Intent extra = new Intent(context, MotionDetectiveActivity.class);
        extra.putExtra("deviceId", deviceId);
        context.startActivity(extra);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_motion_detective;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.set_movement_detection));
        getToolbar().setLeftImg(R.drawable.ic_back);
        tv_stay_time = findViewById(net.jalvinex.wansviewplus.R.id.tv_stay_time);
        tv_meters = findViewById(net.jalvinex.wansviewplus.R.id.tv_meters);
        sb_stay_time = findViewById(net.jalvinex.wansviewplus.R.id.sb_stay_time);
        sb_distance = findViewById(net.jalvinex.wansviewplus.R.id.sb_distance);
        cl_stay_time = findViewById(net.jalvinex.wansviewplus.R.id.cl_stay_time);
        iv_image_distance = findViewById(net.jalvinex.wansviewplus.R.id.iv_image_distance);
        rg_motion_sensitivity = findViewById(net.jalvinex.wansviewplus.R.id.rg_motion_sensitivity);
        rb_low = findViewById(net.jalvinex.wansviewplus.R.id.rb_low);
        rb_medium = findViewById(net.jalvinex.wansviewplus.R.id.rb_medium);
        rb_high = findViewById(net.jalvinex.wansviewplus.R.id.rb_high);
        rb_custom = findViewById(net.jalvinex.wansviewplus.R.id.rb_custom);

        // Each preset writes fixed values: Low gives range "1" and linger "10", Normal gives "2"
        // and "5", High gives "3" and "3". The stay bar always holds linger minus one, so linger
        // 10 is progress 9.
        rg_motion_sensitivity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // initData assigns cloneBean before it checks a button, so this listener also runs
                // during loading. A stored Low, Normal or High level therefore also resets the
                // stored range and linger to that level's preset.
                if (cloneBean == null) {
                    return;
                }
                // The isChecked tests keep the branches from acting on an uncheck. A cleared group
                // reports -1, which reaches the last branch, and there rb_custom is not checked,
                // so nothing is marked Custom.
                if (checkedId == R.id.rb_low) {
                    if (rb_low.isChecked()) {
                        rb_low.setTextColor(getResources().getColor(R.color.colorPrimary));
                        rb_medium.setTextColor(getResources().getColor(R.color.gray_second));
                        rb_high.setTextColor(getResources().getColor(R.color.gray_second));
                        rb_custom.setTextColor(getResources().getColor(R.color.gray_second));

                        iv_image_distance.setImageResource(R.drawable.ic_distance_pic_1);
                        tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[0]));
                        // These setProgress calls are programmatic, so the seek bar listeners get
                        // fromUser false and do not flip the level back to Custom.
                        sb_distance.setProgress(0);

                        tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 10));
                        sb_stay_time.setProgress(9);

                        cloneBean.setLevel("Low");
                        cloneBean.setDetectionRange("1");
                        cloneBean.setLingerDuration("10");
                    }
                } else if (checkedId == R.id.rb_medium) {
                    if (rb_medium.isChecked()) {
                        rb_low.setTextColor(getResources().getColor(R.color.gray_second));
                        rb_medium.setTextColor(getResources().getColor(R.color.colorPrimary));
                        rb_high.setTextColor(getResources().getColor(R.color.gray_second));
                        rb_custom.setTextColor(getResources().getColor(R.color.gray_second));

                        iv_image_distance.setImageResource(R.drawable.ic_distance_pic_2);
                        tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[1]));
                        sb_distance.setProgress(1);

                        tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 5));
                        sb_stay_time.setProgress(4);

                        cloneBean.setLevel("Normal");
                        cloneBean.setDetectionRange("2");
                        cloneBean.setLingerDuration("5");
                    }
                } else if (checkedId == R.id.rb_high) {
                    if (rb_high.isChecked()) {
                        rb_low.setTextColor(getResources().getColor(R.color.gray_second));
                        rb_medium.setTextColor(getResources().getColor(R.color.gray_second));
                        rb_high.setTextColor(getResources().getColor(R.color.colorPrimary));
                        rb_custom.setTextColor(getResources().getColor(R.color.gray_second));

                        iv_image_distance.setImageResource(R.drawable.ic_distance_pic_3);
                        tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[2]));
                        sb_distance.setProgress(2);

                        tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 3));
                        sb_stay_time.setProgress(2);

                        cloneBean.setLevel("High");
                        cloneBean.setDetectionRange("3");
                        cloneBean.setLingerDuration("3");
                    }
                } else {
                    // Custom only changes the level and the colours; the range and linger already
                    // in cloneBean and on the bars are kept.
                    if (rb_custom.isChecked()) {
                        cloneBean.setLevel("Custom");
                        rb_low.setTextColor(getResources().getColor(R.color.gray_second));
                        rb_medium.setTextColor(getResources().getColor(R.color.gray_second));
                        rb_high.setTextColor(getResources().getColor(R.color.gray_second));
                        rb_custom.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            // If the id is null or not cached, camera stays null and none of the views are filled
            // from data.
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera != null && camera.pirConfig != null) {
                // The stay time setting is only shown for device types 5 and 6
                if (camera.deviceType == 5 ||
                        camera.deviceType == 6){
                    cl_stay_time.setVisibility(View.VISIBLE);
                }else {
                    cl_stay_time.setVisibility(View.GONE);
                }
                // The copy receives the current linger, range and level.
                cloneBean = camera.pirConfig.copy(camera.pirConfig.getLingerDuration(), camera.pirConfig.getDetectionRange(), camera.pirConfig.getLevel());
                // Runs before any label is written, so every later tv_meters text uses the
                // device-supplied values when they parse.
                getPirDetectionRanges(camera.capability.pirDetectionRanges);
                // Progress is linger minus one; for example "7" gives progress 6 and label 7. If
                // parsing fails, for instance on null or non-numeric text, it stays 0, so the
                // label shows 1.
                int sbStayTime = 0;
                try {
                    sbStayTime = Integer.parseInt(cloneBean.getLingerDuration()) - 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), sbStayTime + 1));
                sb_stay_time.setProgress(sbStayTime);
                // A range other than "1", "2" or "3" leaves the distance bar, image and label at
                // their layout state.
                if (cloneBean.getDetectionRange().equals("1")) {
                    sb_distance.setProgress(0);
                    iv_image_distance.setImageResource(R.drawable.ic_distance_pic_1);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[0]));
                } else if (cloneBean.getDetectionRange().equals("2")) {
                    sb_distance.setProgress(1);
                    iv_image_distance.setImageResource(R.drawable.ic_distance_pic_2);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[1]));
                } else if (cloneBean.getDetectionRange().equals("3")) {
                    sb_distance.setProgress(2);
                    iv_image_distance.setImageResource(R.drawable.ic_distance_pic_3);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[2]));
                }
                //Custom,Low,Normal,High
                if (cloneBean.getLevel().equals("Custom")) {
                    // Custom keeps the stored range and linger already shown above. The other
                    // levels overwrite the widgets with their preset values.
                    rb_custom.setChecked(true);
                } else if (cloneBean.getLevel().equals("Low")) {
                    // setChecked fires the radio listener, which also writes the Low preset into
                    // cloneBean. These lines then set the same widgets directly.
                    rb_low.setChecked(true);

                    iv_image_distance.setImageResource(R.drawable.ic_distance_pic_1);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[0]));
                    sb_distance.setProgress(0);

                    tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 10));
                    sb_stay_time.setProgress(9);
                } else if (cloneBean.getLevel().equals("Normal")) {
                    rb_medium.setChecked(true);

                    iv_image_distance.setImageResource(R.drawable.ic_distance_pic_2);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[1]));
                    sb_distance.setProgress(1);

                    tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 5));
                    sb_stay_time.setProgress(4);
                } else if (cloneBean.getLevel().equals("High")) {
                    rb_high.setChecked(true);

                    iv_image_distance.setImageResource(R.drawable.ic_distance_pic_3);
                    tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[2]));
                    sb_distance.setProgress(2);

                    tv_stay_time.setText(String.format(getResources().getString(R.string.setting_stay_time), 3));
                    sb_stay_time.setProgress(2);
                }

            }
        }
    }

    @Override
    public void initListener() {
        // The listener reacts only to user drags. Moving either bar marks the level Custom, and
        // the check call also fires the radio listener's Custom branch to recolour the buttons.
        sb_stay_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (cloneBean == null) {
                        return;
                    }
                    cloneBean.setLevel("Custom");
                    rg_motion_sensitivity.check(net.jalvinex.wansviewplus.R.id.rb_custom);
                    // The stored linger is progress plus one: progress 0 saves "1" and progress 9
                    // saves "10".
                    cloneBean.setLingerDuration(String.valueOf(progress + 1));
                    tv_stay_time.setText(String.format(getResources().getString(net.jalvinex.wansviewplus.R.string.setting_stay_time), progress + 1));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The distance bar works like the stay bar. Positions 0, 1 and 2 save range "1", "2" and
        // "3" and show the matching image and label.
        sb_distance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (cloneBean == null) {
                        return;
                    }
                    cloneBean.setLevel("Custom");
                    rg_motion_sensitivity.check(net.jalvinex.wansviewplus.R.id.rb_custom);
                    // Any progress outside 0 to 2 only switches the level to Custom and leaves the
                    // range unchanged.
                    if (progress == 0) {
                        iv_image_distance.setImageResource(R.drawable.ic_distance_pic_1);
                        tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[0]));
                        cloneBean.setDetectionRange("1");
                    } else if (progress == 1) {
                        iv_image_distance.setImageResource(R.drawable.ic_distance_pic_2);
                        tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[1]));
                        cloneBean.setDetectionRange("2");
                    } else if (progress == 2) {
                        iv_image_distance.setImageResource(R.drawable.ic_distance_pic_3);
                        tv_meters.setText(String.format(getString(R.string.set_meters), pirDetectionRanges[2]));
                        cloneBean.setDetectionRange("3");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back closes the screen only through the finish
        // calls in deSet.
        deSet();
    }

    private void deSet() {
        if (cloneBean == null) {
            finish();
            return;
        }
        // The dialog is keyed by LOADING, and both callbacks dismiss it by that key before
        // finishing.
        progressDialogManager.show(LOADING, this);
        // All three current values are sent on every exit where config was loaded, whether or not
        // the user changed anything.
        new DeviceApiUnit(this).setPirConfig(deviceId, cloneBean.getLevel(), cloneBean.getLingerDuration(), cloneBean.getDetectionRange(), new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                progressDialogManager.dismiss(LOADING, 0);
                // The cache is updated only here. On failure the cached camera keeps its previous
                // config while the activity still closes.
                camera.pirConfig = cloneBean;
                finish();
            }

            @Override
            public void onFail(int errorNo, String message) {
                progressDialogManager.dismiss(LOADING, 0);
                // The failure message from the API is shown as a toast before the screen closes.
                ToastUtils.show(message);
                finish();
            }
        });
    }

    // Parses three comma-separated "key:value" entries and keeps each value
    private void getPirDetectionRanges(String detectionRanges) {
        // A null or empty string, or any count other than three entries, leaves the default
        // labels. For example, "a:1.5,b:3,c:4.5" yields 1.5, 3 and 4.5.
        if (!TextUtils.isEmpty(detectionRanges)) {
            String[] ranges = detectionRanges.split(",");
            if (ranges.length == 3) {
                String range1 = ranges[0];
                String range2 = ranges[1];
                String range3 = ranges[2];
                // The text between the first and second colon is used, so each entry must contain
                // a colon.
                pirDetectionRanges[0] = range1.split(":")[1];
                pirDetectionRanges[1] = range2.split(":")[1];
                pirDetectionRanges[2] = range3.split(":")[1];
            }
        }
    }

}
