/*
 * Robolectric test that opens the dark-mode screen, taps the row labelled with the set_dark_mode
 * string, and checks that the choice lands in three places: the helper's stored value, AppCompat's
 * default night mode and the activity's own configuration.
 */
package net.jalvinex.wansviewplus.main.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import unnamed.DarkModeHelper;

@RunWith(RobolectricTestRunner.class)
public class DarkModeActivityTest {

    @Before
    public void startApp() {
        AppSession.startDeviceCore();
    }

    @Test
    public void theChosenModeIsStoredAndApplied() {
        DarkModeActivity activity = Robolectric.buildActivity(DarkModeActivity.class).setup().get();
        // Idling the main looper runs the work the screen posted during setup before the tap looks
        // for its row; it is idled again after the tap for the same reason.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.set_dark_mode)));
        shadowOf(Looper.getMainLooper()).idle();

        MainApplication app = MainApplication.getApplication();
        assertEquals(2, DarkModeHelper.getDarkMode(app));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits of uiMode, so other mode bits
        // can't affect the comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
