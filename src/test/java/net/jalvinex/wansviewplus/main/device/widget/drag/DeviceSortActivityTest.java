/*
 * Checks that reordering the cameras on the sort screen is sent to the cloud and handed back to
 * the caller. Two cameras are paired and the device lists are loaded before the screen opens with
 * the current order "CAM1,CAM2" as its "sort" extra. The test swaps the adapter's first two rows
 * directly, clicks the confirm icon and waits for the screen to finish. It then expects RESULT_OK
 * with "CAM2,CAM1" in the result and the same order in the account's "conDevices" list on the
 * cloud.
 */
package net.jalvinex.wansviewplus.main.device.widget.drag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.util.Collections;

import net.jalvinex.wansviewplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;

/** Putting the cameras of the list in a new order. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSortActivityTest {

    /**
     * Kept so the test can read the account's device list from the cloud after the confirm.
     */
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        account = new CloudAccount(LocalCloud.start(), "sort@example.test", "secret1");
        account.pair("CAM1", "K9");
        account.pair("CAM2", "K9");
        AppSession.startDeviceCore();
        AppSession.signIn(account, "sort@example.test");
        DeviceLists.load();
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void aRowMovedUpAndConfirmedIsTheCloudsNewOrder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSortActivity.class).putExtra("sort", "CAM1,CAM2");
        DeviceSortActivity activity = Robolectric.buildActivity(DeviceSortActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_device_sort);
        DeviceWidgetSortAdapter adapter = (DeviceWidgetSortAdapter) list.getAdapter();
        // Swaps the backing list in place with no adapter notification; only the order of the data
        // is asserted later, not what the rows show.
        Collections.swap(adapter.getData(), 0, 1);

        activity.findViewById(R.id.iv_sort_right).performClick();

        // Finishing comes only after the confirm has been handled, so the result code and extra
        // are read after this wait.
        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("CAM2,CAM1", shadowOf(activity).getResultIntent().getStringExtra("sort"));
        // Checks the order on the cloud itself, not only the result handed back to the caller.
        JsonArray listed = account.deviceList().getAsJsonArray("conDevices");
        assertEquals("CAM2", listed.get(0).getAsJsonObject().get("deviceId").getAsString());
        assertEquals("CAM1", listed.get(1).getAsJsonObject().get("deviceId").getAsString());
    }
}
