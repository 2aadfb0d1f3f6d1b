/*
 * Checks that the home screen's discovery tab loads the page configured for the vendor of a paired
 * camera. The discovery URLs are set for vendor "YUB" before sign-in, and the camera is paired
 * with that vendor. Once home is built, the test retries opening the tab until it exists, then
 * reads the last URL its web view loaded.
 */
package net.jalvinex.wansviewplus.main.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.network2.api.web.DiscoveryUrls;
import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.HomeTabs;
import standin.cloud.LocalCloud;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    @After
    public void tearDown() {
        // Resets the discovery URLs to an empty map so that no page configured here carries into
        // the next test.
        DiscoveryUrls.updateFrom(Collections.<String, String>emptyMap());
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Home gets the discovery tab once the device list holds a camera of the vendor that the start-up config has a page for. */
    @Test
    public void theDiscoveryTabOpensTheConfiguredDiscoveryPage() throws Exception {
        DiscoveryUrls.updateFrom(Collections.singletonMap("YUB", "https://discover.example/yub"));
        CloudAccount account = new CloudAccount(LocalCloud.start(), "finder@example.test", "secret1");
        account.pair("CAM1", "K9", "YUB");
        AppSession.signIn(account, "finder@example.test");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // A one-element array lets the lambda below store the opened fragment for use after the
        // wait.
        Fragment[] tab = new Fragment[1];
        // The tab is not there until the device list has loaded, so opening is retried until it
        // returns a fragment.
        assertTrue(AppSession.waitFor(() -> (tab[0] = HomeTabs.open(home, "discoveryFragment")) != null));

        BaseWebView page = tab[0].requireView().findViewById(R.id.base_web_view);
        assertEquals("https://discover.example/yub", shadowOf(page).getLastLoadedUrl());
    }
}
