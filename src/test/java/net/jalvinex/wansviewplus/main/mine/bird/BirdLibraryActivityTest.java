/*
 * Checks that a signed-in account without a bird plan cannot stay in the bird library. The screen
 * finishes itself and opens StoreActivity on the Bird AI subscription URL from WebUrls, with
 * "?from=app" appended.
 */
package net.jalvinex.wansviewplus.main.mine.bird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.store.StoreActivity;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;

@RunWith(RobolectricTestRunner.class)
public class BirdLibraryActivityTest {

    /**
     * Runs after the test, so no session or server is left for the next one.
     */
    @After
    public void stopCloud() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void withoutABirdPlanTheLibraryLeadsToTheBirdAiSubscription() throws Exception {
        AppSession.startDeviceCore();
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "birder@example.test", "secret1"), "birder@example.test");

        BirdLibraryActivity activity = Robolectric.buildActivity(BirdLibraryActivity.class).setup().get();

        // The screen finishes only after an asynchronous check, so the test polls for that before
        // reading the started intent.
        assertTrue(AppSession.waitFor(activity::isFinishing));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebUrls.getUrlSubscribeBirdAi() + "?from=app", page.getStringExtra("url"));
    }
}
