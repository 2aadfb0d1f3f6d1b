/*
 * Bottom-anchored, full-width dialog with a single non-cyclic wheel built from minValue and
 * maxValue. The range must be set before the dialog is created, because onCreate builds the
 * adapter from it; onStart then scrolls the wheel to selectedIndex. Either button dismisses the
 * dialog, but only the confirm button passes the wheel's current item to the listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.picker.wheelview.WheelView;

/**
 * 数值选择控件（普通dialog）
 */
public class WheelPickerDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    public WheelView wheelView;
    public OnConfirmListener listener;
    public int minValue;
    public int maxValue;
    /**
     * Passed to setCurrentItem in onStart, so a change made after the dialog starts takes effect
     * only on its next start.
     */
    public int selectedIndex;

    public WheelPickerDialog(Context context) {
        this(context, R.style.FullscreenDialog);
    }

    public WheelPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * The range is read only in onCreate. Without this constructor, both bounds stay 0.
     */
    public WheelPickerDialog(Context context, int minValue, int maxValue) {
        this(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before notifying the listener. wheelView is already set, because onCreate runs
        // before any button can be clicked.
        dismiss();
        if (listener != null && v.getId() == R.id.tv_confirm) {
            listener.onConfirm(wheelView.getCurrentItem());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_picker);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.picker_view_slide_anim);
        // Casts context to Activity to read the display width, so this dialog needs an Activity
        // context.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = screenWidth;
        //设置窗口展示在底部
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
        // Tapping outside cancels the dialog without calling the listener.
        this.setCanceledOnTouchOutside(true);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        wheelView = (WheelView) findViewById(R.id.wheel_value);
        final NumericWheelAdapter hoursAdapter = new NumericWheelAdapter(minValue, maxValue);
        wheelView.setAdapter(hoursAdapter);
        wheelView.setLineSpacingMultiplier(4.0f);
        wheelView.setCyclic(false);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after onCreate has created wheelView.
        wheelView.setCurrentItem(selectedIndex);
    }

    public interface OnConfirmListener {
        void onConfirm(Integer value);
    }
}
