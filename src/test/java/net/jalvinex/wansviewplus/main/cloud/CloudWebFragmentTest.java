package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import com.ashokvarma.bottomnavigation.ShapeBadgeItem;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.store.StoreActivity;
import net.jalvinex.store.StoreDetailFragment;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.HomeTabs;
import standin.cloud.LocalCloud;
import standin.cloud.StorePage;

/**
 * The cloud tab once the start-up answer names the cloud's store portal: the web store. An account
 * with no plan in service gets the store's page for new users, or after its trial the page for an
 * expired plan; the about icon opens the store's introduction. A purchase that its page reports
 * has the tab ask for the plans again; with a plan in service it lists the plans and offers the
 * store's plan list for another. A store address that home has not seen before marks the tab until
 * it is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudWebFragmentTest {

    private CloudStandIn cloud;
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "webtab@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "webtab@example.test");
        AppSession.startUp();
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Home on the cloud tab, with the store page the orders' answer chose. */
    private static StoreDetailFragment storePage(HomeActivity home) throws InterruptedException {
        assertTrue(HomeTabs.loaded("CAM1"));
        Fragment tab = HomeTabs.open(home, "cloudFragment");
        assertTrue(tab instanceof CloudWebFragment);
        assertTrue(AppSession.waitFor(() -> pageIn(tab) != null));
        return pageIn(tab);
    }

    private static StoreDetailFragment pageIn(Fragment tab) {
        return (StoreDetailFragment) tab.getChildFragmentManager().findFragmentById(R.id.web_content);
    }

    private static void pageReportsAPurchase(StoreDetailFragment page) {
        StorePage.call(page.webView, "{\"name\":\"subscribe\",\"param\":{\"status\":\"ok\"}}");
    }

    @Test
    public void withoutAPlanTheTabShowsTheStoresNewUserPage_andTheAboutIconItsIntroduction() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StoreDetailFragment page = storePage(home);
        assertTrue(WebUrls.getUrlSubscribeNew().startsWith(cloud.baseUrl() + "/store/"));
        assertEquals(WebUrls.getUrlSubscribeNew(), shadowOf(page.webView).getLastLoadedUrl());

        page.requireParentFragment().requireView().findViewById(R.id.iv_cloud_about).performClick();
        Intent intro = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(WebUrls.getUrlSubscribeIntroduction(), intro.getStringExtra("url"));
    }

    @Test
    public void afterTheTrialWithNoPlanInServiceTheTabShowsTheExpiredPage() throws Exception {
        account.order("basic-30", "7"); // the trial taken, never in service
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(WebUrls.getUrlSubscribe(), shadowOf(storePage(home).webView).getLastLoadedUrl());
    }

    @Test
    public void aNewStoreAddressMarksTheTabUntilItIsOpened() throws Exception {
        account.order("basic-30", "7"); // no new user, whose offer marks the tab too
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShapeBadgeItem mark = ReflectionHelpers.getField(home, "redCloudPoint");
        // home's order check answered, and the mark it sets a moment later
        assertTrue(AppSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !mark.isHidden();
        }));
        storePage(home);
        assertTrue(mark.isHidden());
    }

    @Test
    public void aPurchaseThePageReportsReloadsTheTab_whichShowsThePlanOnceItIsPaid() throws Exception {
        StorePage.answerBridgeBind();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StoreDetailFragment first = storePage(home);
        Fragment tab = first.requireParentFragment();
        String orderId = account.order("basic-30"); // the page's order; payment left it unpaid

        pageReportsAPurchase(first);
        assertTrue(AppSession.waitFor(() -> pageIn(tab) != first));
        assertEquals(WebUrls.getUrlSubscribeNew(), shadowOf(pageIn(tab).webView).getLastLoadedUrl());

        cloud.payOrder(orderId);
        pageReportsAPurchase(pageIn(tab));
        View plans = tab.requireView().findViewById(R.id.rv_message_list);
        assertTrue(AppSession.waitFor(() -> plans.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.web_content).getVisibility());

        tab.requireView().findViewById(R.id.ll_buy_new_play).performClick(); // another plan
        assertEquals(WebUrls.getUrlSubscribePlanList(), shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }
}
