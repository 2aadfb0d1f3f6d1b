/*
 * Robolectric test of the diagnosis screen opened with the DEVICE_SET source, run with the session
 * signed out against a local cloud. Unchecking the same-Wi-Fi box before starting hides the tunnel
 * row. The test then polls the status text until it reads complete, and checks that each of the
 * three remaining rows shows the selected icon.
 */
package net.jalvinex.wansviewplus.main.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.LocalCloud;

@RunWith(RobolectricTestRunner.class)
public class DiagnosedActivityTest {

    @Before
    public void startCloud() throws Exception {
        AppSession.signOut();
        LocalCloud.start();
        AppSession.startDeviceCore();
    }

    @After
    public void stopCloud() {
        LocalCloud.stop();
    }

    /**
     * Returns the drawable resource id behind a row's status image, read through the shadow of its
     * drawable.
     */
    private static int statusImage(DiagnosedActivity activity, int row) {
        TestItemView item = activity.findViewById(row);
        return shadowOf(item.statusImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theDiagnosisFindsTheCloudOnThisMachineReachable() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnosedActivity.class).putExtra("from", DiagnosedActivity.DEVICE_SET);
        DiagnosedActivity activity = Robolectric.buildActivity(DiagnosedActivity.class, intent).setup().get();

        // Not on the camera's Wi-Fi: the tunnel row is left out.
        ((CheckBox) activity.findViewById(R.id.cb_is_same_wifi)).setChecked(false);
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tiv_wss).getVisibility());

        TextView status = activity.findViewById(R.id.tv_diagnose_status);
        String complete = activity.getString(R.string.common_complete);
        // Polls every 500 ms for up to 150 s; the wait's result is not asserted, so the next
        // line's comparison is the one that fails on a timeout.
        AppSession.waitFor(() -> complete.contentEquals(status.getText()), Duration.ofMillis(500), Duration.ofSeconds(150));
        assertEquals(complete, status.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_complete).getVisibility());
        // tiv_wss is not among the checked rows because it was hidden above.
        for (int row : new int[]{R.id.tiv_sdc, R.id.tiv_uac, R.id.tiv_cam}) {
            assertEquals(R.drawable.ic_selected, statusImage(activity, row));
        }
    }
}
