/*
 * Shows a scrollable month-by-month calendar of recent days and returns the day the user picks to
 * the calling activity. A caller launches it through start, which puts the time zone, window
 * length, recorded dates and selected date into the intent and asks for a result with request code
 * 10. initView sets up a seven-column grid and the weekday header. initData then reads the extras,
 * builds a CalendarAdapter over them and scrolls to the newest month. Tapping an allowed day
 * finishes the activity with RESULT_OK and the chosen year, month and day; onDestroy detaches the
 * adapter and drops held references.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.CalendarAdapter;

import unnamed.DateUtils;

public class CalendarActivity extends BaseTittleActivity {

    public static final int TYPE_CLOUD = 0;
    public static final int TYPE_TF = 1;
    private RecyclerView rv_calendar;
    private LinearLayout week_layout;
    private CalendarAdapter calendarAdapter;
    private int type;
    private String tzName;
    private int keepDays;
    private List<String> recordDates;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getResources().getString(R.string.play_calendar_tittle));
        getToolbar().setLeftImg(R.drawable.ic_back);
        week_layout = findViewById(R.id.week_layout);
        rv_calendar = findViewById(R.id.rv_calendar);
        // Seven columns match the seven cells per week that CalendarAdapter.setData lays out for
        // each month.
        rv_calendar.setLayoutManager(new GridLayoutManager(this, 7));

        if(week_layout.getChildCount() > 0) {
            // Each header label is picked by its child index, so the first label is Sunday,
            // matching the adapter's Sunday-first column order.
            for(int i=0; i<week_layout.getChildCount(); i++) {
                TextView tv = (TextView)week_layout.getChildAt(i);
                tv.setText(DateUtils.weekNamesSundayStart[i]);
            }
        }
    }

    /**
     * currentDate travels as a Serializable extra and is read back in initData; the picked day
     * reaches the caller's onActivityResult under request code 10.
     */
    public static void start(Activity activity, String tzName, int keepDays, ArrayList<String> recordDates, Calendar currentDate, int type) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tzName", tzName);
        intent.putExtra("keepDays", keepDays);
        intent.putStringArrayListExtra("recordDates", recordDates);
        intent.putExtra("currentSelectDate", currentDate);
        activity.startActivityForResult(intent, 10);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if(intent != null) {
            // Missing extras fall back to TYPE_TF and a 30-day window; a missing recordDates list
            // stays null, and the adapter then marks no day as recorded.
            type = intent.getIntExtra("type", TYPE_TF);
            tzName = intent.getStringExtra("tzName");
            keepDays = intent.getIntExtra("keepDays", 30);
            recordDates = intent.getStringArrayListExtra("recordDates");
            Calendar calendar = (Calendar)intent.getSerializableExtra("currentSelectDate");
            // rv_calendar must already have been found in initView, since it is used right below.
            calendarAdapter = new CalendarAdapter(this, tzName, type, keepDays, calendar);
            rv_calendar.setAdapter(calendarAdapter);
            calendarAdapter.setData(recordDates);
            // setData adds months oldest first, so the last position is in the current month and
            // the calendar opens there.
            rv_calendar.scrollToPosition(calendarAdapter.getItemCount()-1);
            calendarAdapter.setOnDateClickListener(new CalendarAdapter.OnDateClickListener() {
                @Override
                public void onDateClick(int year, int month, int day) {
                    Intent intent = new Intent();
                    // month is the zero-based Calendar month (0 is January), as stored in the
                    // adapter's day beans.
                    intent.putExtra("year", year);
                    intent.putExtra("month", month);
                    intent.putExtra("day", day);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (calendarAdapter != null) {
            calendarAdapter.setOnDateClickListener(null);
            if (rv_calendar != null) {
                rv_calendar.setAdapter(null);
                rv_calendar.setLayoutManager(null);
                rv_calendar = null;
            }
            calendarAdapter.clearReferences();
            calendarAdapter = null;
        }

        week_layout = null;
        recordDates = null;
        tzName = null;

        // Swapping in an empty layout detaches the old view tree; any failure here is ignored so
        // that super.onDestroy still runs.
        try {
            setContentView(new FrameLayout(this));
        } catch (Throwable ignored) {
        }
        super.onDestroy();
    }
}
