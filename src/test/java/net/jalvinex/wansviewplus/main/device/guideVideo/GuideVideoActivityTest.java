/*
 * Robolectric test of GuideVideoActivity, checking that the player is loaded with the bundled raw
 * guide video and that the full-screen button switches the requested orientation to landscape and
 * back to unspecified.
 */
package net.jalvinex.wansviewplus.main.device.guideVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.google.android.exoplayer2.ui.PlayerView;

import net.jalvinex.wansviewplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;

/**
 * The guide video: the player holds the bundled video, and its full-screen button turns the screen
 * to landscape and back.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideVideoActivityTest {

    @Before
    public void startApp() {
        // The activity depends on the device core being started.
        AppSession.startDeviceCore();
    }

    @Test
    public void playerHoldsTheGuide_fullScreenButtonTurnsTheScreen() {
        GuideVideoActivity activity = Robolectric.buildActivity(GuideVideoActivity.class).setup().get();
        // Runs the work posted to the main looper during setup, so the player has its media item
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        PlayerView player = activity.findViewById(R.id.video_view);
        // A raw resource's URI ends with the resource id, so the suffix identifies the bundled
        // video.
        assertTrue(player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString().endsWith(String.valueOf(R.raw.guide_video)));

        player.findViewById(R.id.exo_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        player.findViewById(R.id.exo_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
