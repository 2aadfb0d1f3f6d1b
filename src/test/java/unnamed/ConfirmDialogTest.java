/*
 * Checks both ways a ConfirmDialog reports its result, on a plain Robolectric activity using the
 * app theme. The first dialog gets only a confirm callback; tapping continue must close it and run
 * that callback once. A second dialog gets a full Listener; tapping cancel must close it and call
 * onCancel only. The shared calls list is cleared between the two, so each check sees only its own
 * dialog's calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.wansviewplus.R;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void confirmCallsTheListenerOnceAndCancelOnlyReportsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is set before the dialog inflates, so its layout can resolve the app's
        // styled attributes.
        activity.setTheme(R.style.AppTheme);
        List<String> calls = new ArrayList<>();

        ConfirmDialog dialog = new ConfirmDialog(activity, "Delete", "Delete this device?");
        dialog.setOnConfirmListener(() -> calls.add("confirm"));
        dialog.show();
        dialog.findViewById(R.id.btn_continue).performClick();
        // Idling the main looper runs anything the click posted, so dismissal and callbacks have
        // happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm"), calls);

        calls.clear();
        ConfirmDialog second = new ConfirmDialog(activity, "Delete", "Delete this device?");
        second.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onConfirm() {
                calls.add("confirm");
            }
        });
        second.show();
        second.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        // A list of just "cancel" proves onConfirm was not called too.
        assertEquals(List.of("cancel"), calls);
    }
}
