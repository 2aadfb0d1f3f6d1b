/*
 * Robolectric tests of the live screen's control panels for the pan-tilt pad, calibration, pet
 * teasing, saved positions, saving the current view and optical zoom. Each test starts a
 * LocalCloud, pairs CAM1, signs in and has ShadowAppAPI stream video for CAM1; tearDown signs out
 * and stops the cloud. A test opens the live screen through LiveScreen, taps one function tile by
 * its tag and drives the returned control view with clicks or raw touch events. It then waits for
 * an effect: the command list ShadowAppAPI.moves records for CAM1, a text shown in the root view,
 * or the device info the cloud keeps.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.Arrays;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ShadowAppAPI;
import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LiveScreen;
import standin.cloud.LocalCloud;
import unnamed.SharedPrefs;

/**
 * The live screen's controls that need the video playing: the pan-tilt pad and the zoom buttons
 * send their P2P moves to the camera, whose motors take each one; calibration and turning to a saved
 * position go through the gateway; the current view saved as a position is uploaded and kept by the
 * camera; pet teasing runs until the pad is used; a camera not playing is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PtzControlViewTest {

    /**
     * Started fresh in setUp and stopped in tearDown; tests use it to report device info before
     * opening a screen and to read back what the app uploaded.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // The cloud has to run before the account is built on it, and the camera is paired before
        // sign-in.
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "ptz@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "ptz@example.test");
        // CAM1 is set to stream before any screen opens, so the openPlaying helper can reach the
        // playing state; thePadRefusesToTurnACameraNotPlaying also streams but opens without
        // auto-play.
        ShadowAppAPI.streamVideo("CAM1");
    }

    @After
    public void tearDown() {
        // Signs out while the cloud is still running, then stops it.
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Opens the live screen of the camera with this capability playing, and taps the function's tile. */
    private AbstractControlView openPlaying(JsonObject capability, String tag) throws Exception {
        // Passes autoPlay true, so the video starts on its own.
        AbstractControlView control = open(capability, tag, true);
        // These controls act only while the video plays, so the test waits for
        // canOperateWhenPlaySilent; if it never turns true the assertion fails the test.
        assertTrue(AppSession.waitFor(control::canOperateWhenPlaySilent));
        return control;
    }

    private AbstractControlView open(JsonObject capability, String tag, boolean autoPlay) throws Exception {
        // Opens CAM1's live screen with the given capability and taps the tile named by tag; the
        // final false is the call flag that DeviceDetailNewActivityTest passes in the same
        // position.
        return LiveScreen.tapTile(LiveScreen.open(cloud, "CAM1", capability, autoPlay, false), tag);
    }

    private static void press(View view, float x, float y, int action) {
        // Builds an event with down time and event time both 0 and no meta state, and sends it
        // through the view's normal touch dispatch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void theCameraIsTurnedUpAndStoppedFromThePad() throws Exception {
        AbstractControlView ptz = openPlaying(CameraOnCloud.capability("ptz"), "PTZ");
        View pad = ptz.findViewById(R.id.ptz_direction_control);
        // The touch points are fractions of the pad's size, so the test waits until layout has
        // given the pad a width.
        assertTrue(AppSession.waitFor(() -> pad.getWidth() > 0));

        // Touches the horizontal centre, one eighth of the way down the pad, in its upper part; on
        // a 400 by 400 pad that is (200, 50).
        press(pad, pad.getWidth() / 2f, pad.getHeight() / 8f, MotionEvent.ACTION_DOWN);
        assertTrue(AppSession.waitFor(() -> ShadowAppAPI.moves("CAM1").size() == 1)); // held until the camera has the move
        press(pad, pad.getWidth() / 2f, pad.getHeight() / 8f, MotionEvent.ACTION_UP);

        // The release sends a second command, so the list is complete only once it holds two
        // entries: the move from the press, then the one from the release.
        assertTrue(AppSession.waitFor(() -> ShadowAppAPI.moves("CAM1").size() == 2));
        assertEquals(Arrays.asList(1, 0), ShadowAppAPI.moves("CAM1"));
    }

    @Test
    public void aCalibrationAskedThroughTheGatewayShowsTheCamerasSuccess() throws Exception {
        // The ptzCalibrate capability is what offers the reset button.
        AbstractControlView ptz = openPlaying(CameraOnCloud.capability("ptz", "ptzCalibrate"), "PTZ");

        ptz.findViewById(R.id.layout_reset).performClick();

        // Success counts when the text appears anywhere under the root view, not only inside the
        // panel.
        String success = ptz.getContext().getString(R.string.common_success);
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(ptz.getRootView(), success)));
    }

    @Test
    public void aPetTeasedFromThePanelIsTeasingUntilThePadTurnsTheCamera() throws Exception {
        AbstractControlView ptz = openPlaying(CameraOnCloud.capability("ptz", "petPlay"), "PTZ");
        TextView tease = ptz.findViewById(R.id.btn_tease_pet);
        View pad = ptz.findViewById(R.id.ptz_direction_control);

        tease.performClick();
        // Checked at once, without waiting: the tap switches the label and disables the button
        // synchronously.
        assertEquals(ptz.getContext().getString(R.string.teasing_pet), tease.getText().toString());
        assertFalse(tease.isEnabled());
        press(pad, pad.getWidth() / 2f, pad.getHeight() / 8f, MotionEvent.ACTION_DOWN);
        press(pad, pad.getWidth() / 2f, pad.getHeight() / 8f, MotionEvent.ACTION_UP);

        // The button comes back only after the pad is used, so this waits.
        assertTrue(AppSession.waitFor(tease::isEnabled));
        assertEquals(ptz.getContext().getString(R.string.start_teasing_pet), tease.getText().toString());
    }

    @Test
    public void aSavedPositionTappedTurnsTheCameraThroughTheGateway() throws Exception {
        // The saved position is on the cloud before the screen opens, so the list shows it at
        // once; its picture URL points at the cloud's own base URL.
        cloud.reportInfo("CAM1", "viewAnglesConfig", CameraOnCloud.json(
                "{viewAngles:[{viewAngle:1,sensorIdx:0,name:'Door',url:'" + cloud.baseUrl() + "/door.png'}]}"));
        JsonObject capability = CameraOnCloud.capability("ptz");
        // The viewAngles capability makes the POSITION tile available.
        capability.addProperty("viewAngles", "4");
        AbstractControlView positions = openPlaying(capability, "POSITION");
        RecyclerView list = positions.findViewById(R.id.rv_angle);
        // The list is measured and laid out by hand at 1080 by 1920 so that it creates a row view
        // that getChildAt(0) can click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // The only row is the saved position named Door.
        list.getChildAt(0).performClick();

        String success = positions.getContext().getString(R.string.common_success);
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(positions.getRootView(), success)));
    }

    @Test
    public void theCurrentViewSavedFromThePanelBecomesTheCamerasPosition() throws Exception {
        SharedPrefs.with(MainApplication.getApplication(), "APP").putValue("HW_ENABLE", true); // the decoder that writes a snapshot
        JsonObject capability = CameraOnCloud.capability("ptz");
        capability.addProperty("viewAngles", "4");
        capability.addProperty("resolutions", "0:640x360,1:640x360,2:640x360"); // the snapshot's size
        AbstractControlView ptz = openPlaying(capability, "PTZ");
        ((TextureView) ptz.getRootView().findViewById(R.id.player_texture)).setSurfaceTexture(new SurfaceTexture(false)); // the frame Robolectric's TextureView lacks

        // Saves the current view as a new position: the app takes a snapshot, uploads it, and
        // writes the entry into the camera's viewAnglesConfig.
        ptz.findViewById(R.id.layout_collect).performClick();

        String saved = ptz.getContext().getString(R.string.play_position_save_success);
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(ptz.getRootView(), saved)));
        // Reads what the cloud now holds for the camera: the first saved position's number and the
        // name of its uploaded picture.
        JsonObject angle = cloud.deviceInfo("CAM1", "viewAnglesConfig").getAsJsonArray("viewAngles").get(0).getAsJsonObject();
        assertEquals(1, angle.get("viewAngle").getAsInt());
        assertTrue(angle.get("url").getAsString().endsWith("/0-1.png"));
    }

    @Test
    public void thePadRefusesToTurnACameraNotPlaying() throws Exception {
        // Opens without auto-play and without waiting for playback, so the pad is used on a camera
        // that is not playing.
        AbstractControlView ptz = open(CameraOnCloud.capability("ptz"), "PTZ", false);
        View pad = ptz.findViewById(R.id.ptz_direction_control);
        assertTrue(AppSession.waitFor(() -> pad.getWidth() > 0));

        press(pad, pad.getWidth() / 2f, pad.getHeight() / 8f, MotionEvent.ACTION_DOWN);
        press(pad, pad.getWidth() / 2f, pad.getHeight() / 8f, MotionEvent.ACTION_UP);

        String notPlaying = ptz.getContext().getString(R.string.play_msg_not_play);
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(ptz.getRootView(), notPlaying)));
        // The refusal happens in the app: no command reached the camera.
        assertTrue(ShadowAppAPI.moves("CAM1").isEmpty());
    }

    @Test
    public void theLensIsZoomedInAndStopped() throws Exception {
        AbstractControlView zoom = openPlaying(CameraOnCloud.capability("opticalZoom"), "ZOOM");
        View in = zoom.findViewById(R.id.iv_zoom_add);
        assertTrue(in.isShown());
        // The capability has optical zoom only.
        assertFalse(zoom.findViewById(R.id.iv_focus_add).isShown()); // a lens with no focus shows no focus buttons

        // A press at (0, 0) is enough because the whole view is a single button.
        press(in, 0, 0, MotionEvent.ACTION_DOWN);
        press(in, 0, 0, MotionEvent.ACTION_UP);

        assertTrue(AppSession.waitFor(() -> ShadowAppAPI.moves("CAM1").size() == 2));
        // The press sends 96 and the release sends 100, in that order.
        assertEquals(Arrays.asList(96, 100), ShadowAppAPI.moves("CAM1"));
    }
}
