package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** The camera settings hub: rows show what the camera reported and open their screens, a faulty card is formatted from it; an offline camera's rows are shut. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    /**
     * A new cloud is started in every setUp, and the info reported to it is what the hub displays.
     */
    private CloudStandIn cloud;
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "owner@example.test", "secret1");
        AppSession.signIn(account, "owner@example.test");
        account.pair("CAM1", "K9");
        cloud.reportInfo("CAM1", "capability", CameraOnCloud.capability("onvif"));
        cloud.reportInfo("CAM1", "networkConfig", JsonParser.parseString("{netLinkType:'WIFI',ssid:'HomeNet'}").getAsJsonObject());
        cloud.reportInfo("CAM1", "timeConfig", JsonParser.parseString("{tzName:'Europe/Paris'}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        // Undoes setUp so no session or running cloud carries into the next test.
        AppSession.signOut();
        LocalCloud.stop();
    }

    /**
     * Needs CameraOnCloud.load to have run first so the hub has the reported data; each test loads
     * before calling it.
     */
    private DeviceSettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(DeviceSettingActivity.class, intent).setup().get();
    }

    @Test
    public void theHubShowsTheCamerasNetworkAndZoneAndOpensItsLocalServices() throws Exception {
        // Loads after setUp's reports so the hub sees HomeNet and Europe/Paris.
        CameraOnCloud.load("CAM1");
        DeviceSettingActivity activity = open();

        assertEquals("HomeNet", ((TextView) activity.findViewById(R.id.tv_network)).getText().toString());
        assertEquals("Europe/Paris", ((TextView) activity.findViewById(R.id.tv_timezone)).getText().toString());
        activity.findViewById(R.id.item_local_services).performClick();
        // getNextStartedActivity takes the intent that Robolectric recorded when the row was
        // clicked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalServiceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM1", started.getStringExtra("deviceId"));
    }

    @Test
    public void aFaultyCardFormattedFromTheHubIsReadBackAsOn() throws Exception {
        // Storage info is reported before load, since load reads whatever the cloud holds at that
        // moment.
        cloud.reportInfo("CAM1", "capability", CameraOnCloud.capability("localStorageTypes"));
        // Status 3 is the card state the hub is expected to show as a service error. Status 2
        // after formatting is expected to read as on.
        cloud.reportInfo("CAM1", "tfcardConfig", JsonParser.parseString("{status:3,capacityBytes:1000,freespaceBytes:10}").getAsJsonObject());
        cloud.reportInfo("CAM1", "localStorConfig", JsonParser.parseString("{enable:'1'}").getAsJsonObject());
        CameraOnCloud.load("CAM1");
        DeviceSettingActivity activity = open();
        TextView state = activity.findViewById(R.id.tv_storage_state);
        assertEquals(activity.getString(R.string.service_error), state.getText().toString());

        activity.findViewById(R.id.item_tf_storage).performClick();
        // Confirms the format dialog that the storage row opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.check_btn).performClick();

        assertTrue(AppSession.waitFor(() -> cloud.deviceInfo("CAM1", "tfcardConfig").get("status").getAsInt() == 2));
        String on = activity.getString(R.string.modifyalarm_turned_on);
        // Each poll advances the main looper by a second so delayed refreshes on the hub can run
        // before the text is compared.
        assertTrue(AppSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return on.contentEquals(state.getText());
        }));
    }

    @Test
    public void anOfflineCamerasSettingRowsAreShutButMaintenanceStaysOpen() throws Exception {
        // onlineStatus '1' is the state this test expects the hub to treat as offline.
        cloud.reportInfo("CAM1", "base", JsonParser.parseString("{onlineStatus:'1'}").getAsJsonObject());
        CameraOnCloud.load("CAM1");
        DeviceSettingActivity activity = open();

        assertFalse(activity.findViewById(R.id.item_local_services).isEnabled());
        assertFalse(activity.findViewById(R.id.item_image_audio).isEnabled());
        assertTrue(activity.findViewById(R.id.item_insetting_maintenance).isEnabled());
        // The network row stays empty instead of showing setUp's HomeNet.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_network)).getText().toString());
    }
}
