/*
 * Checks that the online-contact entry of the help contact screen starts CustomerServiceActivity,
 * with only the device core started and no one signed in.
 */
package net.jalvinex.wansviewplus.main.mine.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.mine.CustomerServiceActivity;

import standin.cloud.AppSession;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void contactOnlineOpensTheCustomerServiceChat() {
        AppSession.startDeviceCore();
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();

        // The click starts the chat at once, so the started intent is read without waiting.
        activity.findViewById(R.id.ll_contact_online).performClick();

        assertEquals(CustomerServiceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
