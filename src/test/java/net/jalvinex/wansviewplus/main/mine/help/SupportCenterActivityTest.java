/*
 * Checks the three entries of the support center. The FAQ button opens StoreActivity with
 * helpFaqUrl as the "url" extra and the me_faq string as the "title" extra. The contact and
 * assistant rows stay hidden and do nothing unless WebUrls.contactUsUrl and WebUrls.aiAssistantUrl
 * were set before the activity was built. When they are set, contact opens its address through the
 * "url" extra and the assistant opens IntelligentAssistantActivity. The @After method nulls both
 * static addresses so that later tests see them unset.
 */
package net.jalvinex.wansviewplus.main.mine.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.store.StoreActivity;
import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;

@RunWith(RobolectricTestRunner.class)
public class SupportCenterActivityTest {

    @After
    public void clearPages() {
        WebUrls.contactUsUrl = null;
        WebUrls.aiAssistantUrl = null;
    }

    @Test
    public void theFaqOpensTheHelpPageInTheWebStore() {
        AppSession.startDeviceCore();
        SupportCenterActivity activity = Robolectric.buildActivity(SupportCenterActivity.class).setup().get();

        activity.findViewById(R.id.btn_go_faq).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebUrls.helpFaqUrl, page.getStringExtra("url"));
        assertEquals(activity.getString(R.string.me_faq), page.getStringExtra("title"));
    }

    /** Contact us and the assistant are offered only when start-up gave their pages. */
    @Test
    public void contactAndTheAssistantAreOfferedOnlyWithTheirPages() {
        AppSession.startDeviceCore();
        // This instance is built while both addresses are null, so it sets up its rows from that
        // state.
        SupportCenterActivity bare = Robolectric.buildActivity(SupportCenterActivity.class).setup().get();
        assertEquals(View.GONE, bare.findViewById(R.id.layout__contact_us).getVisibility());
        assertEquals(View.GONE, bare.findViewById(R.id.layout_ai).getVisibility());
        // The click handler itself starts nothing when no contact address is set; the row is not
        // just hidden.
        bare.findViewById(R.id.btn_go_contact_us).performClick();
        assertNull(shadowOf(bare).getNextStartedActivity());

        // The addresses are set before a second activity is built, so its setup sees them; the
        // test does not expect the first instance to pick up the change.
        WebUrls.contactUsUrl = "https://contact.example/us";
        WebUrls.aiAssistantUrl = "https://assistant.example/chat";
        SupportCenterActivity activity = Robolectric.buildActivity(SupportCenterActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout__contact_us).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_ai).getVisibility());
        activity.findViewById(R.id.btn_go_contact_us).performClick();
        // The contact page reaches the web store as the "url" string extra of the started intent.
        assertEquals("https://contact.example/us", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        activity.findViewById(R.id.btn_go_ai).performClick();
        assertEquals(IntelligentAssistantActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
