/*
 * Checks how ScaleFrameLayout pans an oversized child with a one-finger drag. The pan offset is
 * kept in the child's left margin and is limited so that the frame never shows past the content's
 * edges.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScaleFrameLayoutTest {

    /**
     * Sends one down, a move to the midpoint, a move to the target and an up, all at a fixed y of
     * 250.
     */
    private static void drag(ScaleFrameLayout frame, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 250, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 250, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, toX, 250, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 250, 0));
    }

    private static void layout(ScaleFrameLayout frame) {
        frame.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 1000, 500);
    }

    @Test
    public void dragPansZoomedContentOnlyWithinTheFrame() {
        ScaleFrameLayout frame = new ScaleFrameLayout(RuntimeEnvironment.getApplication());
        View content = new View(RuntimeEnvironment.getApplication());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(2000, 1000);
        frame.addView(content, lp);
        layout(frame);

        // At the starting scale the drag leaves the margin at 0.
        drag(frame, 500, 200);
        assertEquals("nothing to reveal at the minimum scale", 0, lp.leftMargin);

        frame.setScale(2.0f);
        drag(frame, 500, 200);
        layout(frame);
        // At scale 2, dragging from 500 to 200 moves the content left by 300, giving -300; layout
        // is run again before the margin is read.
        assertEquals(-300, lp.leftMargin);

        drag(frame, 900, 0);
        layout(frame);
        // A further 900 to the left would give -1200, but the margin is held at -1000.
        assertEquals(-1000, lp.leftMargin);

        drag(frame, 0, 1500);
        // Dragging right by 1500 from -1000 would reach +500, but the margin stops at 0; here it
        // is read without another layout.
        assertEquals(0, lp.leftMargin);
    }
}
