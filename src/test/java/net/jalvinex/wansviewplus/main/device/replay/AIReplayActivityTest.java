/*
 * Opens cloud replay for CAM1 on an account that was only paired, with no plan set up, and checks
 * the screen's state and layout. setUp reports a UTC time config, signs in, loads the device lists
 * and waits until the cached device holds that config, so the activity starts with it.
 */
package net.jalvinex.wansviewplus.main.device.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE;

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
import unnamed.ModeRoutingDownloader;

/** Cloud replay of a camera whose account has no cloud plan: the screen shows the no-plan state. */
@RunWith(RobolectricTestRunner.class)
public class AIReplayActivityTest {

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "replay@example.test", "secret1");
        account.pair("CAM1", "K9");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        cloud.reportInfo("CAM1", "timeConfig", time);
        AppSession.signIn(account, "replay@example.test");
        DeviceLists.load();
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").timeConfig != null));
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void withoutAPlanTheCloudReplayShowsTheNoPlanState() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIReplayActivity.class)
                .putExtra(AIReplayActivity.PARAM_DEVICE_ID, "CAM1")
                .putExtra(AIReplayActivity.PARAM_RECORD_TYPE, ModeRoutingDownloader.MODE_PRIMARY);
        AIReplayActivity activity = Robolectric.buildActivity(AIReplayActivity.class, intent).setup().get();
        // The waitFor result is dropped; the assertEquals below then fails showing the state
        // actually reached.
        AppSession.waitFor(() -> activity.getState() == RECORD_UI_MODE.NO_CLOUD);
        assertEquals(RECORD_UI_MODE.NO_CLOUD, activity.getState());
        // Only the no-cloud layout shows: the normal layout and the download button must both be
        // GONE, so being merely invisible would fail.
        assertEquals(View.VISIBLE, activity.getBinding().layoutNoCloud.getVisibility());
        assertEquals(View.GONE, activity.getBinding().layoutNormal.getVisibility());
        assertEquals(View.GONE, activity.getBinding().imageDownload.getVisibility());
    }
}
