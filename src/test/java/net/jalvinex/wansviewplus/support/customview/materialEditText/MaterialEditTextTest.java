/*
 * Checks that MaterialEditText cuts its text to the maximum character count, and that tapping its
 * eye area switches the input from a masked to a visible password.
 */
package net.jalvinex.wansviewplus.support.customview.materialEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.wansviewplus.R;

@RunWith(RobolectricTestRunner.class)
public class MaterialEditTextTest {

    @Test
    public void eyeMasksThePasswordUntilTappedAndLengthIsCapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set on the activity before the view is built from it.
        activity.setTheme(R.style.AppTheme);
        MaterialEditText edit = new MaterialEditText(activity);
        edit.setEyeState(true);
        edit.setMaxCharacters(4);
        edit.setText("secret");
        // Six characters with a cap of four keep only the first four.
        assertEquals("secr", edit.getText().toString());
        assertTrue(edit.getEyeState());
        // With the eye state on, the variation bits are those of the masked password.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, edit.getInputType() & InputType.TYPE_MASK_VARIATION);

        edit.setLayoutParams(new ViewGroup.LayoutParams(600, 150));
        edit.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        edit.layout(0, 0, 600, 150);
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, straight to onTouchEvent, at x 590 of a 600-wide view, near
        // its right edge where the eye is hit.
        edit.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 590, 100, 0));
        assertFalse(edit.getEyeState());
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, edit.getInputType() & InputType.TYPE_MASK_VARIATION);
    }
}
