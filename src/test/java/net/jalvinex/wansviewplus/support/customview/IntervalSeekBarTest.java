/*
 * Checks how IntervalSeekBar clamps its left and right progress against zero, the maximum and each
 * other. It also checks that dragging the left thumb is stopped by the right thumb, and that the
 * change listener reports the final pair of values.
 */
package net.jalvinex.wansviewplus.support.customview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntervalSeekBarTest {

    @Test
    public void thumbsStayInOrderWithinTheMaximum() {
        IntervalSeekBar bar = new IntervalSeekBar(RuntimeEnvironment.getApplication());
        bar.setMaxProgress(50);
        // 80 exceeds the maximum of 50 and is clamped to it; the left value asked for next, 60, is
        // then clamped to 50 as well.
        bar.setRightProgress(80);
        assertEquals(50, bar.getRightProgress());
        bar.setLeftProgress(60);
        assertEquals(50, bar.getLeftProgress());
        bar.setLeftProgress(-5);
        assertEquals(0, bar.getLeftProgress());
        bar.setLeftProgress(20);
        // The right value may not drop below the left one, so asking for 10 while left is 20
        // leaves it at 20.
        bar.setRightProgress(10);
        assertEquals(20, bar.getRightProgress());
        // Lowering the maximum to 10 pulls both values, 20 and 20, down to the new maximum.
        bar.setMaxProgress(10);
        assertEquals(10, bar.getRightProgress());
        assertEquals(10, bar.getLeftProgress());
    }

    @Test
    public void draggingTheLeftThumbStopsAtTheRightOneAndReportsTheRange() {
        IntervalSeekBar bar = new IntervalSeekBar(RuntimeEnvironment.getApplication());
        // The parent and the exact 1000 by 100 measure give the bar a real width, so touch x
        // positions map onto progress.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(bar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        bar.setMaxProgress(100);
        bar.setLeftProgress(0);
        bar.setRightProgress(60);
        List<int[]> reported = new ArrayList<>();
        bar.setOnSeekBarChangeListener((seekBar, left, right) -> reported.add(new int[]{left, right}));
        long t = SystemClock.uptimeMillis();
        // Down at x 0 lands on the left thumb at progress 0; the move to x 990 would reach about
        // 99 of 100, but the left thumb stops at the right one's 60.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 990, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 990, 50, 0));
        assertEquals(60, bar.getLeftProgress());
        // The last report carries the settled pair, with both ends at 60.
        int[] last = reported.get(reported.size() - 1);
        assertEquals(60, last[0]);
        assertEquals(60, last[1]);
    }
}
