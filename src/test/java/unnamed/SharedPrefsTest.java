/*
 * Checks, through one Robolectric application context, that SharedPrefs values read back as
 * written, that some are kept per account, and which ones survive clearAll.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void namedSettingsAreReadWhereTheyAreWrittenAndClearAllKeepsAppSettings() {
        SharedPrefs.setFloatingAssistantEnabled(context, "a@b.c", false);
        assertEquals(false, SharedPrefs.isShowAiFloat(context, "a@b.c"));
        assertEquals(true, SharedPrefs.isShowAiFloat(context, "other"));

        SharedPrefs.saveCouponDeadline(context, "2030-01-01");
        assertEquals("2030-01-01", SharedPrefs.getSavedCouponDeadline(context));

        SharedPrefs.saveAccountName(context, "uid1", "Ann", "Lee");
        assertArrayEquals(new String[]{"Ann", "Lee"}, SharedPrefs.getCachedProfile(context, "uid1"));
        // A uid whose name was never saved gives null, not an empty pair.
        assertNull(SharedPrefs.getCachedProfile(context, "uid2"));

        SharedPrefs.setReviewRequestCount(context, 1);
        // clearAll empties the coupon deadline, which then reads back as an empty string, but the
        // review request count of 1 stays.
        SharedPrefs.clearAll(context);
        assertEquals("", SharedPrefs.readCouponDeadline(context));
        assertEquals(1, SharedPrefs.getReviewRequestCount(context));
    }
}
