package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.HomeTabs;
import standin.cloud.LocalCloud;

/**
 * The cloud tab of an account that has no plan: it offers the free start, which leads to the plans;
 * once the trial is used, it says the plan expired and offers to subscribe again. Its learn-more link
 * and about icon open the cloud's explanations.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFragmentTest {

    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        account = new CloudAccount(LocalCloud.start(), "cloudtab@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "cloudtab@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Home, on the cloud tab that the factory made for this build. */
    private static Fragment openTab(HomeActivity home) throws InterruptedException {
        assertTrue(HomeTabs.loaded("CAM1"));
        Fragment tab = HomeTabs.open(home, "cloudFragment");
        assertTrue(tab instanceof CloudFragment);
        return tab;
    }

    @Test
    public void withoutAPlanTheTabOffersTheFreeStartAndOpensThePlans() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View view = openTab(home).requireView();
        TextView buy = view.findViewById(R.id.btn_cloud_buy);
        String startFree = home.getString(R.string.cloud_storage_start_free);
        // the orders answer (none, no trial used yet) turns the empty panel into the new user's offer
        assertTrue(AppSession.waitFor(() -> startFree.contentEquals(buy.getText())));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_cloud_none).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.rv_message_list).getVisibility());

        buy.performClick();
        assertEquals(CloudPlanBuyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterTheTrialWithNoValidOrderTheTabSaysThePlanExpired() throws Exception {
        account.order("basic-30", "7"); // the trial taken, never in service
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View view = openTab(home).requireView();
        SwipeRefreshLayout orders = view.findViewById(R.id.layout_refresh);
        // the panel starts with these texts: the orders' answer (trial used, no order in service) keeps them
        assertTrue(AppSession.waitFor(() -> !orders.isRefreshing()));
        assertEquals(home.getString(R.string.cloud_storage_plan_expired), ((TextView) view.findViewById(R.id.tv_cloud_note_title)).getText().toString());
        assertEquals(home.getString(R.string.cloud_storage_re_subscribe), ((TextView) view.findViewById(R.id.btn_cloud_buy)).getText().toString());
    }

    @Test
    public void learnMoreAndTheAboutIconExplainTheCloud() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View view = openTab(home).requireView();
        SwipeRefreshLayout orders = view.findViewById(R.id.layout_refresh);
        assertTrue(AppSession.waitFor(() -> !orders.isRefreshing()));

        view.findViewById(R.id.tv_cloud_introduction).performClick();
        AboutCloudActivity about = Robolectric.buildActivity(AboutCloudActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        about.findViewById(R.id.tv_terms_cloud).performClick();
        assertEquals(2, shadowOf(about).getNextStartedActivity().getIntExtra("type", 0));

        view.findViewById(R.id.iv_cloud_about).performClick();
        CloudAboutActivity explained = Robolectric.buildActivity(CloudAboutActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String ipcBenefit = explained.getString(R.string.cloud_explain_title_3);
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(explained.getWindow().getDecorView(), ipcBenefit)));
    }
}
