/*
 * Robolectric test that the personalised-ads switch, checked when first shown, is stored as off by
 * SharedPrefs once clicked, and is shown unchecked by a second instance of the screen built
 * afterwards.
 */
package net.jalvinex.wansviewplus.main.mine.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

import standin.cloud.AppSession;
import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class PersonalizedSettingsActivityTest {

    @Test
    public void turningPersonalisedAdsOffIsKeptAndShownNextTime() {
        AppSession.startDeviceCore();
        PersonalizedSettingsActivity activity = Robolectric.buildActivity(PersonalizedSettingsActivity.class).setup().get();
        SwitchCompat personalized = ((SwitchViewItem) activity.findViewById(R.id.svi_personalized)).switchCompat;
        assertTrue(personalized.isChecked());

        // The switch is marked pressed before the click, as a finger press would leave it, and the
        // click then toggles it off.
        personalized.setPressed(true);
        personalized.performClick();

        assertFalse(SharedPrefs.isPersonalized(activity));
        // A new activity reads the stored choice during setup, so its switch is expected to show
        // off.
        PersonalizedSettingsActivity again = Robolectric.buildActivity(PersonalizedSettingsActivity.class).setup().get();
        assertFalse(((SwitchViewItem) again.findViewById(R.id.svi_personalized)).switchCompat.isChecked());
    }
}
