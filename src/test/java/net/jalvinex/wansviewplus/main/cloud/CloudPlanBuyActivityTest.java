/*
 * Opens the plan catalogue for a signed-in account that has no orders, waits for the prices to
 * arrive, checks that the pager has one page per level, then follows the confirm button to the
 * confirmation screen. setUp starts the local cloud and signs in before each test, and tearDown
 * signs out and then stops the cloud, so each test begins with a fresh session.
 */
package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;

/** The plans of the cloud's catalogue, one page a level; the basic plan's year is offered first, as a trial to a new buyer. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlanBuyActivityTest {

    @Before
    public void setUp() throws Exception {
        CloudAccount account = new CloudAccount(LocalCloud.start(), "browser@example.test", "secret1");
        AppSession.signIn(account, "browser@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void thePlansArePagedByLevelAndTheBasicYearGoesToConfirmation() throws Exception {
        CloudPlanBuyActivity activity = Robolectric.buildActivity(CloudPlanBuyActivity.class).setup().get();
        TextView year = activity.findViewById(R.id.tv_plan_price_year);
        // The expected text joins the price with the localized yearly unit, so it follows whatever
        // cloud_plan_unit_yearly says in the test's resources.
        String basicYear = "USD9.90/" + activity.getString(R.string.cloud_plan_unit_yearly);
        // Prices come from the cloud after setup, so the test waits for the year price to appear
        // instead of reading it at once.
        assertTrue(AppSession.waitFor(() -> basicYear.contentEquals(year.getText())));
        // Three pages means the catalogue carries three levels.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp_content)).getAdapter().getCount());

        activity.findViewById(R.id.btn_cloud_buy_confirm).performClick();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudPlanConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The first offer is the lite-7 plan, and it goes out marked as a trial because this
        // account has never ordered.
        assertEquals("lite-7", ((CloudStoragePlanBean.CloudStoragePlan) confirm.getSerializableExtra("itemInfo")).sku);
        assertTrue(confirm.getBooleanExtra("trial", false));
    }
}
