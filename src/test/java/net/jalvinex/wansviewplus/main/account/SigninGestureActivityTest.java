/*
 * Sets a gesture lock by drawing the same path twice on the gesture-modify screen, then signs in
 * on the gesture sign-in screen. There, another path shows the wrong-gesture hint and keeps the
 * screen, and the stored path finishes it and starts Home. The test must sign in and set the
 * ISLOGIN flag before either screen is built, and the @After signs out and stops the local cloud.
 * The draw helper turns node numbers into one touch stroke: down on the first node, moves through
 * the rest, up on the last.
 */
package net.jalvinex.wansviewplus.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.mine.security.ModifyGestureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;
import unnamed.SharedPrefs;

/** The gesture lock: set on the security screen's gesture page, then drawn to sign in. */
@RunWith(RobolectricTestRunner.class)
public class SigninGestureActivityTest {

    @After
    public void stopCloud() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theGestureSetTwiceSignsIn_andAnotherIsRefused() throws Exception {
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "owner@example.test", "Secret123"), "owner@example.test");
        SharedPrefs.of(RuntimeEnvironment.getApplication(), "ACCOUNT").put("ISLOGIN", true); // as home leaves it

        ModifyGestureActivity modify = Robolectric.buildActivity(ModifyGestureActivity.class).setup().get();
        View setLock = modify.findViewById(R.id.lockGestureLayout);
        // The first stroke only asks for the pattern again, and the screen finishes only after the
        // second identical stroke.
        draw(setLock, 0, 1, 2, 4);
        assertEquals(modify.getString(R.string.me_gesture_draw_again), ((TextView) modify.findViewById(R.id.tv_gesture_hint)).getText().toString());
        draw(setLock, 0, 1, 2, 4);
        assertTrue(modify.isFinishing());

        Intent start = new Intent(RuntimeEnvironment.getApplication(), SigninGestureActivity.class).putExtra("userName", "owner@example.test");
        SigninGestureActivity signin = Robolectric.buildActivity(SigninGestureActivity.class, start).setup().get();
        View lock = signin.findViewById(R.id.lockGestureLayout);
        // Nodes 6, 7 and 8 are the bottom row, a path that differs from the stored 0, 1, 2, 4.
        draw(lock, 6, 7, 8);
        assertEquals(signin.getString(R.string.me_gesture_wrong), ((TextView) signin.findViewById(R.id.tv_hint)).getText().toString());
        assertFalse(signin.isFinishing());

        draw(lock, 0, 1, 2, 4);
        assertTrue(signin.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(signin).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finger drawn through the nodes (0 to 8 from the top left) of the 3 x 3 lock. */
    private static void draw(View lock, int... nodes) {
        // A cell is a third of the shorter side, so the grid is taken as square from the top left.
        // For example, a 900 x 1200 lock gives 300 px cells.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long down = SystemClock.uptimeMillis();
        // The loop runs nodes.length + 1 times: one event per node, plus a final ACTION_UP.
        for (int i = 0; i <= nodes.length; i++) {
            // Clamping the index puts the final ACTION_UP on the last node. For 0, 1, 2, 4, the
            // fifth event (i = 4) reuses node 4.
            int node = nodes[Math.min(i, nodes.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Node n is in column n % 3 and row n / 3, and each event lands on its cell's centre;
            // node 4 with 300 px cells is at (450, 450). All events share one down time and step
            // one millisecond apart, as one gesture's events do.
            lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i, action, (node % 3 + 0.5f) * cell, (node / 3 + 0.5f) * cell, 0));
        }
    }
}
