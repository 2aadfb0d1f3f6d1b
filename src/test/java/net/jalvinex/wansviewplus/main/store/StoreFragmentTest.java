package net.jalvinex.wansviewplus.main.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.objectbox.AccountCache;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.HomeTabs;
import standin.cloud.LocalCloud;

/** Home's mall tab opens the mall of the account's region, from the list of malls that the start-up config gave. */
@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "buyer@example.test", "secret1"), "buyer@example.test");
        WebUrls.mallUrlSpt = "US=https://mall.example/us;EU;O1=https://mall.example/all";
    }

    @After
    public void tearDown() {
        WebUrls.mallUrlSpt = "";
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** The mall that home's mall tab loads for an account of this region. */
    private static String mallOf(String region) throws InterruptedException {
        AccountCache.INSTANCE.prime().setRegion(region); // as the sign-in's answer gives it
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the home's device load answered first (an answer still in flight would land in the next test)
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().isValid));
        BaseWebView page = HomeTabs.open(home, "storeFragment").requireView().findViewById(R.id.base_web_view);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void theMallTabOpensTheMallOfTheAccountsRegion() throws Exception {
        assertEquals("https://mall.example/us", mallOf("US"));
    }

    /** A region the list leaves out gets the "O1" mall; one it lists without a mall gets none. */
    @Test
    public void aRegionOutsideTheListGetsTheCommonMall() throws Exception {
        assertEquals("https://mall.example/all", mallOf("CN"));
        assertEquals("", mallOf("EU"));
    }
}
