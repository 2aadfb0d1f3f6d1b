/*
 * Robolectric test of CalendarActivity in cloud mode. It opens the calendar with today recorded,
 * in UTC with 7 days kept, and taps the last day cell that accepts taps. It expects RESULT_OK with
 * today's day of the month, and the activity finishing.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import net.jalvinex.wansviewplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import standin.cloud.AppSession;

/** Picking a replay day: the calendar marks the days with records and hands back the tapped day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void aTappedDayIsHandedBack() {
        // Uses UTC to match the tzName extra, so "today" is the same day for the test and the
        // calendar.
        AppSession.startDeviceCore();
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Builds yyyyMMdd: the year padded to four digits, the month plus one because
        // Calendar.MONTH counts from zero, and the day padded to two.
        String day = String.format("%04d%02d%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        ArrayList<String> dates = new ArrayList<>();
        dates.add(day);
        // Extras: cloud type, UTC zone, 7 kept days, the single recorded date, and today as the
        // current selection.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                .putExtra("type", CalendarActivity.TYPE_CLOUD).putExtra("tzName", "UTC").putExtra("keepDays", 7)
                .putStringArrayListExtra("recordDates", dates).putExtra("currentSelectDate", today);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_calendar);
        assertTrue(grid.getAdapter().getItemCount() > 0);

        // Past days and today take taps, future days don't; the grid opens on the current month.
        View lastTappable = null;
        // Rows without a calendar cell are skipped; the last cell with a click listener is today,
        // because future days take no taps.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i).findViewById(R.id.calendar);
            if (cell != null && cell.hasOnClickListeners()) lastTappable = cell;
        }
        assertTrue(lastTappable != null);
        lastTappable.performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // The result is read from the activity's shadow: an OK code and the tapped day in the
        // "day" extra.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), shadow.getResultIntent().getIntExtra("day", 0));
        assertTrue(activity.isFinishing());
    }
}
