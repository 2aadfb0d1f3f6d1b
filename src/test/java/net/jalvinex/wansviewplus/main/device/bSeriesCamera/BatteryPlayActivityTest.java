/*
 * Opens the battery camera play screen on its replay for cameras paired on a local cloud and
 * checks what the screen shows. Setup pairs CAM1, reports UTC time, a card status of 1 and an
 * empty network config, and waits for the network settings to reach the device cache. The cases
 * cover the buy panel, a camera with a master id opening on its timeline, and that timeline's
 * download selection opening and closing. They also check that the battery-time continue and
 * replay buttons leave the screen open.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.ChildReplayFragment;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment.DoorbellReplayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import standin.device.LocalDevice;
import unnamed.AppEnvironment;

/** Cloud replay of a camera whose account never had a cloud plan: the screen shows the buy-a-plan content. */
@RunWith(RobolectricTestRunner.class)
public class BatteryPlayActivityTest {

    private CloudStandIn cloud;
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "replay@example.test", "secret1");
        account.pair("CAM1", "K9");
        reportReplaySettings("CAM1");
        AppSession.signIn(account, "replay@example.test");
        DeviceLists.load();
        // Each test opens the screen only after networkConfig has reached the cached camera.
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").networkConfig != null));
    }

    /** The time, card and network settings that the replay screen reads: UTC, no card inserted. */
    private void reportReplaySettings(String deviceId) {
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        cloud.reportInfo(deviceId, "timeConfig", time);
        JsonObject card = new JsonObject();
        card.addProperty("status", "1"); // no card inserted
        cloud.reportInfo(deviceId, "tfcardConfig", card);
        // An empty object is enough, because the setup wait only needs networkConfig to be
        // non-null.
        cloud.reportInfo(deviceId, "networkConfig", new JsonObject());
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void replayWithoutAPlanShowsTheBuyContent() throws Exception {
        BatteryPlayActivity activity = openReplayOf("CAM1");
        // The panels all show until the record status picks one.
        View notJoined = activity.findViewById(R.id.ll_cloud_not_join);
        // The expected buy panel depends on whether AppEnvironment reports a portal URL:
        // battery_cloud_empty_content with one, ll_cloud_empty without.
        View buy = activity.findViewById(AppEnvironment.hasPortalUrl() ? R.id.battery_cloud_empty_content : R.id.ll_cloud_empty);
        // Polls until the not-joined panel is gone and the chosen buy panel is visible.
        assertTrue(AppSession.waitFor(() -> notJoined.getVisibility() == View.GONE && buy.getVisibility() == View.VISIBLE));
        // The card-empty panel must be hidden as well.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_tf_empty).getVisibility());
    }

    @Test
    public void replayOfAKitCameraOpensOnItsTimeline() throws Exception {
        // The cache entry is changed before the screen is built, so the screen sees the master id
        // from the start.
        MainApplication.getApplication().getDeviceCache().get("CAM1").masterId = "HUB1"; // a camera of a gateway's kit
        BatteryPlayActivity activity = openReplayOf("CAM1");

        // The timeline views can appear only after loading, so both ids are polled instead of
        // checked once.
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.replay_time) != null
                && activity.findViewById(R.id.tv_middle_date) != null));
    }

    @Test
    public void theDownloadSelectionOfAKitCameraOpensAndClosesUnderItsTimeline() throws Exception {
        MainApplication.getApplication().getDeviceCache().get("CAM1").masterId = "HUB1"; // a camera of a gateway's kit
        BatteryPlayActivity activity = openReplayOf("CAM1");
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.replay_time) != null));
        // Picks the ChildReplayFragment out of the activity's fragments; get() throws if none is
        // present, which fails the test.
        ChildReplayFragment replay = (ChildReplayFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChildReplayFragment).findFirst().get();
        // The page inside that fragment's fl_content container handles the download and back
        // actions.
        DoorbellReplayFragment page = (DoorbellReplayFragment) replay.getChildFragmentManager().findFragmentById(R.id.fl_content);

        // onClick is called directly with the download view, and onBack follows. ll_download is
        // looked up on the activity, not on the page.
        page.onClick(page.requireView().findViewById(R.id.fl_download));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_download).getVisibility());
        page.onBack();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_download).getVisibility());
    }

    @Test
    public void tappingContinueUnderTheBatteryTimeTipOfABatteryCameraKeepsTheReplayOpen() throws Exception {
        // a battery camera (device type 3) beside CAM1, with the same settings
        assertTrue(new LocalDevice(cloud.apiUrl(), "BCAM1", 3, "K9", "WVC").bindWith(account.bindToken("K9")));
        reportReplaySettings("BCAM1");
        // The list is loaded again so the cache picks up BCAM1. The wait checks both that the
        // camera exists and that its network settings arrived.
        DeviceLists.load();
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("BCAM1") != null
                && MainApplication.getApplication().getDeviceCache().get("BCAM1").networkConfig != null));
        BatteryPlayActivity activity = openReplayOf("BCAM1");

        // performClick returns true only when the view has a click listener, so this also checks
        // that the continue button is wired.
        assertTrue(activity.findViewById(R.id.tv_battery_time_continue).performClick());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappingReplayOfAnOnlineCameraKeepsTheReplayOpen() throws Exception {
        // Premise of the case: after setup, the cached onlineStatus of CAM1 is 2.
        assertEquals(2, MainApplication.getApplication().getDeviceCache().get("CAM1").onlineStatus);
        BatteryPlayActivity activity = openReplayOf("CAM1");

        assertTrue(activity.findViewById(R.id.ll_replay).performClick());
        assertFalse(activity.isFinishing());
    }

    /** The play screen of the camera, opened on its replay (type 1). */
    private static BatteryPlayActivity openReplayOf(String deviceId) {
        // deviceId selects the cached camera, and type 1 selects the replay.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatteryPlayActivity.class)
                .putExtra("deviceId", deviceId).putExtra("type", 1);
        return Robolectric.buildActivity(BatteryPlayActivity.class, intent).setup().get();
    }
}
