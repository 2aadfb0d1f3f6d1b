package net.jalvinex.wansviewplus.main.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.home.model.HomeViewModel;
import net.jalvinex.wansviewplus.support.objectbox.AccountCache;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;
import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {

    @After
    public void tearDown() {
        WebUrls.mallUrlSpt = "";
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Home keeps the mall of the account's region under the account; the mall tab opens it. */
    @Test
    public void theMallTabOpensTheMallOfTheAccountsRegion() throws Exception {
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "buyer@example.test", "secret1"), "buyer@example.test");
        AccountCache.INSTANCE.prime().setRegion("US");
        WebUrls.mallUrlSpt = "US=https://mall.example/us;O1=https://mall.example/all";
        String url = new HomeViewModel().getMallUrl();
        assertEquals("https://mall.example/us", url);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SharedPrefs.getInstance(host, "ACCOUNT").put("SAVE_MALL_URL_buyer@example.test", url);

        StoreFragment fragment = new StoreFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        BaseWebView webView = fragment.requireView().findViewById(R.id.base_web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    /** A region the list leaves out gets the "O1" mall; one it lists without a mall gets none. */
    @Test
    public void aRegionOutsideTheListGetsTheCommonMall() throws Exception {
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "buyer@example.test", "secret1"), "buyer@example.test");
        WebUrls.mallUrlSpt = "US=https://mall.example/us;EU;O1=https://mall.example/all";
        AccountCache.INSTANCE.prime().setRegion("CN");
        assertEquals("https://mall.example/all", new HomeViewModel().getMallUrl());
        AccountCache.INSTANCE.prime().setRegion("EU");
        assertEquals("", new HomeViewModel().getMallUrl());
    }
}
