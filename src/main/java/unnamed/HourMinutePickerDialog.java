/*
 * Bottom-anchored, full-width dialog with two cyclic wheels, for hours 0-23 and minutes 0-59, that
 * reports the chosen time as a six-digit string. The caller sets the initial time and a listener
 * before showing it. onCreate builds the views, onStart moves the wheels to the stored time, and
 * onClick closes the dialog and, for the confirm button only, formats the wheel positions for the
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.picker.wheelview.WheelView;

public class HourMinutePickerDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be an Activity, because onCreate casts it to read the screen width.
     */
    public Context context;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public TextView cancelView;
    public TextView confirmView;
    /**
     * Initial wheel positions applied in onStart; both default to 0 and are not updated from the
     * wheels.
     */
    public int selectedHour;
    public int selectedMinute;
    public OnTimeSelectedListener timeListener;

    public HourMinutePickerDialog(Context context) {
        this(context, R.style.FullscreenDialog);
    }

    public HourMinutePickerDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Call before the dialog starts, since these values are read only in onStart and used as wheel
     * indexes.
     */
    public void setSelectedTime(int selectedHour, int selectedMinute) {
        this.selectedHour = selectedHour;
        this.selectedMinute = selectedMinute;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.timeListener = onTimeSelectedListener;
    }

    @Override
    public void onClick(View view) {
        // Every click, cancel included, closes the dialog before any result is sent.
        dismiss();
        if (this.timeListener != null && view.getId() == R.id.tv_confirm) {
            // Time is reported as "HHmm00"
            StringBuilder builder = new StringBuilder();
            // Each part is zero-padded to two digits: hour 7 and minute 5 give "0705" and then
            // "070500", while hour 13 and minute 45 give "134500".
            if (this.hourWheel.getCurrentItem() > 9) {
                builder.append(this.hourWheel.getCurrentItem());
            } else {
                builder.append("0").append(this.hourWheel.getCurrentItem());
            }

            if (this.minuteWheel.getCurrentItem() > 9) {
                builder.append(this.minuteWheel.getCurrentItem());
            } else {
                builder.append("0").append(this.minuteWheel.getCurrentItem());
            }

            builder.append("00");
            this.timeListener.onTimeSelected(builder.toString());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_pickerview);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.picker_view_slide_anim);
        Activity activity = (Activity) this.context;
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = widthPixels;
        // The full-width window sits at the bottom of the screen.
        attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(attributes);
        // Tapping outside cancels the dialog without a result.
        this.setCanceledOnTouchOutside(true);
        this.cancelView = (TextView) this.findViewById(R.id.tv_cancel);
        this.confirmView = (TextView) this.findViewById(R.id.tv_confirm);
        this.hourWheel = (WheelView) this.findViewById(R.id.hour);
        this.minuteWheel = (WheelView) this.findViewById(R.id.min);
        this.hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        this.hourWheel.setLineSpacingMultiplier(4.0F);
        this.hourWheel.setCyclic(true);
        this.minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        this.minuteWheel.setLineSpacingMultiplier(4.0F);
        this.minuteWheel.setCyclic(true);
        this.cancelView.setOnClickListener(this);
        this.confirmView.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreate has built the wheels, so the stored time is applied each time the
        // dialog starts.
        this.hourWheel.setCurrentItem(this.selectedHour);
        this.minuteWheel.setCurrentItem(this.selectedMinute);
    }

    /**
     * Receives the time string only when confirm is pressed.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }
}
