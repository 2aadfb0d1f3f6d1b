/*
 * Robolectric tests of the language list screen, run against a local cloud that is started before
 * and stopped after each test. Leaving the screen with back is expected to finish it only once the
 * start-up request answers, so each test waits for isFinishing before reading the stored choice or
 * the application's locale. One test picks French by finding and clicking its row; the other
 * leaves a phone with Hong Kong qualifiers on the automatic row.
 */
package net.jalvinex.wansviewplus.main.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import standin.cloud.AppSession;
import standin.cloud.LocalCloud;
import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SystemLanguageActivityTest {

    @Before
    public void startCloud() throws Exception {
        LocalCloud.start();
        AppSession.startDeviceCore();
    }

    @After
    public void stopCloud() {
        LocalCloud.stop();
    }

    @Test
    public void aChosenLanguageIsStoredAndAppliedWhenTheStartUpAnswers() throws Exception {
        SystemLanguageActivity activity = Robolectric.buildActivity(SystemLanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_languages);
        String french = activity.getString(R.string.me_language_fr);
        View row = null;
        // The list lays out the rows on screen; the user scrolls down to a row below them.
        for (int step = 0; row == null && step < list.getAdapter().getItemCount(); step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppSession.showsText(list.getChildAt(i), french)) {
                    row = list.getChildAt(i);
                }
            }
            // Each pass scrolls by half the list's height so that rows below the visible ones get
            // laid out; the item count bounds the number of passes, and row stays null if French
            // never shows.
            list.scrollBy(0, list.getHeight() / 2);
        }
        row.performClick();

        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        MainApplication app = MainApplication.getApplication();
        assertEquals("fr", SharedPrefs.with(app, "APP").getValue("LANGUAGE", ""));
        // Picking a row also turns automatic language off, stored as LANGUAGE_AUTO false.
        assertEquals(false, SharedPrefs.with(app, "APP").getValue("LANGUAGE_AUTO", true));
        assertEquals("fr", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** On a Hong Kong phone, leaving the list on its automatic row applies Traditional Chinese. */
    @Test
    @Config(qualifiers = "zh-rHK")
    public void theAutomaticLanguageOfAHongKongPhoneIsTraditionalChinese() throws Exception {
        SystemLanguageActivity activity = Robolectric.buildActivity(SystemLanguageActivity.class).setup().get();
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // The Config qualifier gives the phone Chinese with region HK, and the applied locale is
        // expected to keep that region.
        assertEquals(new Locale("zh", "HK"), MainApplication.getApplication().getResources().getConfiguration().getLocales().get(0));
    }
}
