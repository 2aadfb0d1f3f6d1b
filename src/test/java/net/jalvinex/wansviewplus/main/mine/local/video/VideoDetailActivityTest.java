/*
 * Writes a small clip into the starter activity's files folder and opens it with
 * VideoDetailActivity.Companion.launch, passing a time string and the path. The activity is then
 * built from the intent that launch started. The test checks that the screen shows
 * DateUtils.formatCompactDateTime of that time string. It also checks that tapping play makes the
 * loading view visible again and leaves the time display at 00:00.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import net.jalvinex.wansviewplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import unnamed.DateUtils;

/**
 * A saved video opens in the detail player under its date; play starts loading it (libVLC's native
 * player has no surface under Robolectric, so no frame follows).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Test
    public void opensUnderItsDateAndPlayStartsLoading() throws Exception {
        AppSession.startDeviceCore();
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(starter.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        // The first argument is the time string the screen formats for its title, and the second
        // is the file to play.
        VideoDetailActivity.Companion.launch(starter, "20250102100000", video.getPath());
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(starter).getNextStartedActivity()).setup().get();

        assertTrue(AppSession.showsText(activity.getWindow().getDecorView(), DateUtils.formatCompactDateTime("20250102100000")));
        View loading = activity.findViewById(R.id.ll_loading);
        // The loading view is hidden by hand first, so the check after the click proves that play
        // itself made it visible.
        loading.setVisibility(View.GONE);

        activity.findViewById(R.id.iv_play_pause).performClick();

        assertEquals(View.VISIBLE, loading.getVisibility());
        // No frame is decoded under Robolectric, so the playback time stays at its start.
        assertEquals("00:00", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
    }
}
