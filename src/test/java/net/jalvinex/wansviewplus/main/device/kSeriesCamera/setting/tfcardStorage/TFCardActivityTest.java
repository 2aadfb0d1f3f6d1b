/*
 * Checks the TF card settings screen against card and storage state reported for CAM1 on the
 * cloud. The screen opens with a space bar and full-card action drawn from that state, and a
 * changed action reaches the cloud only once the user leaves. The CameraOwner rule supplies the
 * owner's cloud, and every report is made before CameraOnCloud.load so the activity reads them
 * when it is created.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/** The TF card screen: space from the card's state, and a new full-card action sent on leaving. */
@RunWith(RobolectricTestRunner.class)
public class TFCardActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void stoppingWhenFullIsSentOnLeaving() throws Exception {
        JsonObject card = new JsonObject();
        card.addProperty("status", 2);
        // 32L << 30 is 32 GiB and 16L << 30 is 16 GiB, so half the card is free and half used;
        // either share gives the bar's expected 50.
        card.addProperty("capacityBytes", 32L << 30);
        card.addProperty("freespaceBytes", 16L << 30);
        owner.cloud().reportInfo("CAM1", "tfcardConfig", card);
        JsonObject storage = new JsonObject();
        storage.addProperty("enable", "1");
        storage.addProperty("writeMode", "1");
        storage.addProperty("triggerMode", "0");
        owner.cloud().reportInfo("CAM1", "localStorConfig", storage);
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        // Loading after all three reports puts them into the app's copy of the device before the
        // activity is built.
        CameraOnCloud.load("CAM1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TFCardActivity.class).putExtra("deviceId", "CAM1");
        ActivityController<TFCardActivity> controller = Robolectric.buildActivity(TFCardActivity.class, intent).setup();
        TFCardActivity activity = controller.get();
        assertEquals(50, ((android.widget.ProgressBar) activity.findViewById(R.id.pb_space_bar)).getProgress());
        // With writeMode "1" reported, the action label has to read as the cover action.
        assertEquals(activity.getString(R.string.set_tfcard_full_action_cover), ((TextView) activity.findViewById(R.id.tv_switch_type)).getText().toString());

        activity.findViewById(R.id.item_switch_type).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), activity.getString(R.string.set_tfcard_full_action_stop)).performClick();
        // Back goes through the dispatcher, the path the screen sends the new action on; the cloud
        // then has to hold writeMode "2" and the activity has to finish.
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(AppSession.waitFor(() -> "2".equals(owner.cloud().deviceInfo("CAM1", "localStorConfig").get("writeMode").getAsString())));
        assertTrue(AppSession.waitFor(activity::isFinishing));
    }

    /**
     * Same exact-text, depth-first search as in the share tests; here a missing text surfaces as a
     * null pointer on the click instead of a named failure.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
