/*
 * Builds a popup of the seven days ending on a given yyyyMMdd day, each shown as a day number over
 * a weekday name. Day strings come from a UTC calendar walked one day at a time, so no zone shifts
 * the arithmetic. A tap on a day selects it, tells the listener and closes the popup. The selected
 * day and the set from setDates share one refresh pass, which recolours the numbers and shows or
 * hides a dot under each day.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.DialogDatePickBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * The seven days up to a camera's current day (yyyyMMdd, already taken in the camera's time
 * zone) in a popup under the date bar of the alarm list. Days that have alarms carry a dot; a tap
 * on a day picks it and closes the popup.
 */
public class DatePickPopupWindow extends PopupWindow {

    /**
     * Receives the picked day as a yyyyMMdd string, the same form as the entries of days.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    private final Context context;
    private final List<String> days = new ArrayList<>();
    private final Set<String> alarmDays = new HashSet<>();
    private final TextView[] dateViews;
    private final TextView[] dayViews;
    private final ImageView[] lights;
    private final DialogDatePickBinding binding;
    /**
     * May name a day outside the seven shown, in which case refresh highlights none.
     */
    private String selected;
    private OnDateSelectedListener listener;

    public DatePickPopupWindow(Context context, String today, String timezone) {
        super(context);
        this.context = context;
        binding = DialogDatePickBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        dateViews = new TextView[]{binding.tvDate1, binding.tvDate2, binding.tvDate3, binding.tvDate4,
                binding.tvDate5, binding.tvDate6, binding.tvDate7};
        dayViews = new TextView[]{binding.tvDay1, binding.tvDay2, binding.tvDay3, binding.tvDay4,
                binding.tvDay5, binding.tvDay6, binding.tvDay7};
        lights = new ImageView[]{binding.ivLight1, binding.ivLight2, binding.ivLight3, binding.ivLight4,
                binding.ivLight5, binding.ivLight6, binding.ivLight7};

        // Day arithmetic on the date string alone: UTC has no daylight-saving gaps.
        SimpleDateFormat compact = new SimpleDateFormat("yyyyMMdd", Locale.US);
        compact.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The weekday and month formats share the UTC zone, so their labels describe the same day
        // as the compact string, in the device language.
        SimpleDateFormat weekday = new SimpleDateFormat("EEE", Locale.getDefault());
        weekday.setTimeZone(compact.getTimeZone());
        SimpleDateFormat month = new SimpleDateFormat("MMM", Locale.getDefault());
        month.setTimeZone(compact.getTimeZone());
        Calendar calendar = Calendar.getInstance(compact.getTimeZone());
        try {
            // The parsed day is midnight UTC, so adding whole days never crosses a daylight-saving
            // change.
            calendar.setTime(compact.parse(today));
        } catch (ParseException ignored) {
            // An unreadable day leaves the calendar at now.
        }
        // Stepping back six days first makes the loop end on today, which lands at index 6. For
        // example, the 2nd of a 30-day month gives cells 27, 28, 29, 30, 1 and 2 after starting on
        // the 27th.
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            String day = compact.format(calendar.getTime());
            days.add(day);
            dateViews[i].setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            dayViews[i].setText(weekday.format(calendar.getTime()));
            // Only the first and last cells set the month labels, so a range that crosses a month
            // shows both months.
            if (i == 0) {
                binding.tvMonthLeft.setText(month.format(calendar.getTime()));
            } else if (i == 6) {
                binding.tvMonthRight.setText(month.format(calendar.getTime()));
            }
            // Each iteration captures its own day string. Selecting first makes the highlight
            // current before the listener runs and the popup closes.
            View.OnClickListener pick = v -> {
                selectDate(day);
                if (listener != null) {
                    listener.onDateSelected(day);
                }
                dismiss();
            };
            dateViews[i].setOnClickListener(pick);
            dayViews[i].setOnClickListener(pick);
            // Advances only after this cell's string is fixed, so each cell keeps its own day.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Must run after the loop, because refresh reads all seven entries of days.
        selectDate(today);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /** The days (yyyyMMdd) that have alarms. */
    public void setDates(List<String> dates) {
        // Replaces the previous set rather than adding to it.
        alarmDays.clear();
        alarmDays.addAll(dates);
        refresh();
    }

    public void selectDate(String date) {
        selected = date;
        binding.tvMonthMid.setText(DateUtils.formatDateLocalized(date));
        refresh();
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    private void refresh() {
        // The primary colour marks both the selected number and the alarm dots.
        int picked = ContextCompat.getColor(context, R.color.colorPrimary);
        int normal = ContextCompat.getColor(context, R.color.black);
        for (int i = 0; i < 7; i++) {
            String day = days.get(i);
            dateViews[i].setTextColor(day.equals(selected) ? picked : normal);
            if (alarmDays.contains(day)) {
                // Builds a fresh 6 dp oval on every refresh for each day that has alarms.
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(picked);
                int size = DensityUtil.dp2px(context, 6);
                dot.setSize(size, size);
                lights[i].setImageDrawable(dot);
                lights[i].setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the dot's space, so the seven columns stay
                // aligned.
                lights[i].setVisibility(View.INVISIBLE);
            }
        }
    }
}
