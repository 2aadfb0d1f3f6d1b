/*
 * Robolectric tests of quad-screen groups on DeviceGroupSelectActivity. Each test signs in with a
 * paired camera and loads the device lists, then creates a group named Garden through
 * GroupNameDialog. The first test checks both the group adapter and the devGroups array the cloud
 * keeps; the second checks which insert notification the adapter sends.
 */
package net.jalvinex.wansviewplus.main.device.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import unnamed.GroupNameDialog;

/** Quad-screen groups: a group made on the groups screen is kept by the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DeviceGroupSelectActivityTest {

    /**
     * Kept so a test can read the device list the cloud holds for this account after the group is
     * created.
     */
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        // The device core starts before sign-in, and DeviceLists.load runs last so the activity
        // opens with the device lists already loaded.
        account = new CloudAccount(LocalCloud.start(), "groups@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.startDeviceCore();
        AppSession.signIn(account, "groups@example.test");
        DeviceLists.load();
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void aNamedGroupIsCreatedInTheCloudAndShownAsAPage() throws Exception {
        DeviceGroupSelectActivity activity = Robolectric.buildActivity(DeviceGroupSelectActivity.class).setup().get();

        // Calls the activity's click handler directly with the top bar's right button, which opens
        // the naming dialog.
        activity.onClickView(activity.findViewById(R.id.fl_right));
        // The naming dialog is the newest dialog shown; its input and OK button are public fields.
        GroupNameDialog dialog = (GroupNameDialog) ShadowDialog.getLatestDialog();
        dialog.nameInput.setText("Garden");
        dialog.okButton.performClick();

        // The group is created through the cloud and added later, so the test waits for the
        // adapter to hold one page.
        assertTrue(AppSession.waitFor(() -> activity.groupAdapter.getItemCount() == 1));
        JsonArray groups = account.deviceList().getAsJsonArray("devGroups");
        assertEquals(1, groups.size());
        assertEquals("Garden", groups.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aNamedGroupIsHeardAsAPageAddedAfterThoseShown() throws Exception {
        DeviceGroupSelectActivity activity = Robolectric.buildActivity(DeviceGroupSelectActivity.class).setup().get();
        List<Integer> added = new ArrayList<>();
        // Records the start position of each insertion the adapter reports, to check how the new
        // page is announced.
        activity.groupAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                added.add(positionStart);
            }
        });

        activity.onClickView(activity.findViewById(R.id.fl_right));
        GroupNameDialog dialog = (GroupNameDialog) ShadowDialog.getLatestDialog();
        dialog.nameInput.setText("Garden");
        dialog.okButton.performClick();

        assertTrue(AppSession.waitFor(() -> activity.groupAdapter.getItemCount() == 1));
        // Only one insertion arrives, at position 0: with no groups shown before, the new page is
        // added after an empty list.
        assertEquals(Collections.singletonList(0), added);
    }
}
