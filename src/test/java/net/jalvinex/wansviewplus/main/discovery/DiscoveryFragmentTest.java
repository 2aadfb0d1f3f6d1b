package net.jalvinex.wansviewplus.main.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.network2.api.web.DiscoveryUrls;
import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.wansviewplus.R;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    @After
    public void tearDown() {
        DiscoveryUrls.updateFrom(Collections.<String, String>emptyMap());
    }

    @Test
    public void theDiscoveryTabOpensTheConfiguredDiscoveryPage() {
        DiscoveryUrls.updateFrom(Collections.singletonMap("YUB", "https://discover.example/yub"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryFragment fragment = new DiscoveryFragment();

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        BaseWebView webView = fragment.requireView().findViewById(R.id.base_web_view);
        assertEquals("https://discover.example/yub", shadowOf(webView).getLastLoadedUrl());
    }
}
