/*
 * Checks WheelView's index handling over a NumericWheelAdapter. It covers clamping of the current
 * item and indexAt with and without cyclic wrapping. It also checks that a drag past the last item
 * comes to rest on that item once the main looper has run the scroll out.
 */
package net.jalvinex.wansviewplus.support.customview.picker.wheelview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.NumericWheelAdapter;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /**
     * Builds the wheel inside a running activity's content and lays it out at 300 by 600, so it
     * has a size for touch and scrolling.
     */
    private WheelView newWheel(int min, int max) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(wheel);
        activity.setContentView(root);
        wheel.setAdapter(new NumericWheelAdapter(min, max));
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 600);
        return wheel;
    }

    @Test
    public void selectionStaysWithinTheItemsAndWrapsOnlyWhenCyclic() {
        WheelView wheel = newWheel(1, 10);
        wheel.setCurrentItem(42);
        // The adapter for 1 to 10 has ten items, indices 0 to 9, so 42 clamps to 9 and -3 clamps
        // to 0.
        assertEquals(9, wheel.getCurrentItem());
        wheel.setCurrentItem(-3);
        assertEquals(0, wheel.getCurrentItem());

        // Without cycling, indexAt clamps positions outside the items to the nearest end.
        assertEquals(0, wheel.indexAt(-1));
        assertEquals(9, wheel.indexAt(12));
        wheel.setCyclic(true);
        // With cycling, -1 wraps to 9 and 12 wraps to 12 minus 10, which is 2.
        assertEquals(9, wheel.indexAt(-1));
        assertEquals(2, wheel.indexAt(12));
    }

    @Test
    public void dragPastTheLastItemComesToRestOnIt() {
        // 0 to 23 is 24 items, so the last index is 23.
        WheelView wheel = newWheel(0, 23);
        wheel.setCurrentItem(20);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 500, 0));
        // Ten moves of 100 px each carry the finger from y 500 up to -500.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 150, 500 - i * 100, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 150, -500, 0));
        // Lets queued scroll and settle work run for five seconds of main-looper time before the
        // item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(23, wheel.getCurrentItem());
    }
}
