/*
 * Robolectric tests for the lullaby control on a camera's live screen, run against a local cloud
 * with a signed-in account that owns CAM1. setUp reports lullaby and audio config for CAM1, so
 * five built-in tracks are numbered from 1. Each test waits for the camera channel to connect
 * before tapping, since the lullaby commands go to the camera over that link, and then waits for
 * the tile's title or the cloud's soundPlay info to change.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LiveScreen;
import standin.cloud.LocalCloud;

/** A control of the live screen: "next lullaby" reaches the camera, which then reports track 2, shown as the title. */
@RunWith(RobolectricTestRunner.class)
public class LullabyMusicViewTest {

    /**
     * Started in setUp and stopped in tearDown, and read back by the loop-mode test.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "lullaby@example.test", "secret1");
        account.pair("CAM1", "K9");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        cloud.reportInfo("CAM1", "timeConfig", time);
        // Five built-in tracks starting at index 1; one "next" from the start is expected to show
        // track 2.
        JsonObject lullabies = new JsonObject();
        lullabies.addProperty("builtinCount", "5");
        lullabies.addProperty("builtinIndexStart", "1");
        cloud.reportInfo("CAM1", "lullabyConfig", lullabies);
        // An empty audio config is reported as well as the lullaby config.
        cloud.reportInfo("CAM1", "audioConfig", new JsonObject());
        AppSession.signIn(account, "lullaby@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void nextTrackIsPlayedByTheCamera() throws Exception {
        DeviceDetailNewActivity activity = LiveScreen.open(cloud, "CAM1", CameraOnCloud.capability("lullaby"), true, false);
        // Taps made before the channel is up would not reach the camera, so the test waits for it
        // first.
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getCameraChannelHelper().isConnected("CAM1")));
        AbstractControlView view = activity.getController().findControlView("VOICE_LULLABY");

        view.findViewById(R.id.iv_next).performClick();

        TextView title = view.findViewById(R.id.tv_music_title);
        String second = activity.getString(R.string.set_lullaby_audio_name) + " 2";
        // The wait's result is not asserted; the assertEquals below fails with both titles shown
        // if the track never changes.
        AppSession.waitFor(() -> second.contentEquals(title.getText()));
        assertEquals(second, title.getText().toString());
    }

    /** A live screen opened while the camera plays a track: a loop-mode change is sent with the track still playing. */
    @Test
    public void aLoopModeChangeKeepsTheCameraPlaying() throws Exception {
        DeviceDetailNewActivity first = LiveScreen.open(cloud, "CAM1", CameraOnCloud.capability("lullaby"), true, false);
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getCameraChannelHelper().isConnected("CAM1")));
        // Sets up the camera already playing track 2 before the screen under test is opened.
        first.getController().findControlView("VOICE_LULLABY").findViewById(R.id.iv_next).performClick(); // the camera plays track 2
        String second = first.getString(R.string.set_lullaby_audio_name) + " 2";
        // A second live screen for the same camera must pick up the playing track from the camera
        // and show its title.
        DeviceDetailNewActivity activity = LiveScreen.open(cloud, "CAM1", CameraOnCloud.capability("lullaby"), true, false);
        AbstractControlView view = activity.getController().findControlView("VOICE_LULLABY");
        TextView title = view.findViewById(R.id.tv_music_title);
        assertTrue(AppSession.waitFor(() -> second.contentEquals(title.getText())));

        view.findViewById(R.id.iv_loop).performClick();

        // soundPlay is absent until the loop change is sent, so the test waits for it before
        // reading state.
        assertTrue(AppSession.waitFor(() -> cloud.deviceInfo("CAM1", "soundPlay") != null));
        assertEquals("play", cloud.deviceInfo("CAM1", "soundPlay").get("state").getAsString());
    }
}
