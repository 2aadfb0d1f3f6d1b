/*
 * Checks the order history screen in two ways. End to end against a local cloud, only a paid order
 * is listed, and it is removed through its detail screen and a confirm dialog. Directly, an
 * adapter is bound to two orders parsed from JSON to check that a reused row drops what the
 * previous order set on it. setUp starts the cloud and signs in, and tearDown signs out and stops
 * it.
 */
package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Arrays;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean.CloudStorageOrder;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.cloud.adapter.CloudHistoryAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** The order history lists the orders that were paid; one is removed from its payment detail. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlanHistoryActivityTest {

    private CloudStandIn cloud;
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "history@example.test", "secret1");
        AppSession.signIn(account, "history@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void thePaidOrderIsListedAndRemovedFromItsDetail() throws Exception {
        // Of the two orders, only the second is paid, so the list should hold exactly one row.
        account.order("basic-30"); // never paid: not history
        String paid = account.order("ai-30");
        cloud.payOrder(paid);
        CloudPlanHistoryActivity history = Robolectric.buildActivity(CloudPlanHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.rv_plan_history);
        // The list fills only after the cloud answers, so the test waits until the adapter exists
        // and has rows.
        assertTrue(AppSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        assertEquals(1, list.getAdapter().getItemCount());
        // Robolectric does not lay out the list by itself, so it is measured and laid out at 1080
        // by 1920 to create child 0 for the click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        CloudPayDetailActivity pay = Robolectric.buildActivity(CloudPayDetailActivity.class, detail).setup().get();
        pay.findViewById(R.id.tv_remove).performClick();
        // Removal asks for confirmation first, and the confirm button of the latest dialog sends
        // the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        assertTrue(AppSession.waitFor(pay::isFinishing));
        // Only the unpaid order remains, and the paid order's id is gone.
        assertEquals(1, cloud.orderIds().size());
        assertTrue(!cloud.orderIds().contains(paid));
    }

    @Test
    public void aLapsedOrderInUseKeepsNoBadgeNorRenewOfTheRowBefore() {
        CloudPlanHistoryActivity history = Robolectric.buildActivity(CloudPlanHistoryActivity.class).setup().get();
        // The adapter is created apart from the activity's list and bound by hand to a single view
        // holder, so the second bind reuses the views that the first bind set.
        CloudHistoryAdapter adapter = new CloudHistoryAdapter(history);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(history.findViewById(R.id.rv_plan_history), 0);
        // Both orders share this template and differ only in _id and status.
        String order = "{\"_id\":\"%s\",\"status\":\"%s\",\"level\":\"1\",\"limitDevices\":\"1\",\"validTsEnd\":1000,\"devices\":[],"
                + "\"product\":{\"unit\":\"monthly\",\"price\":{\"currency\":\"USD\",\"curAmount\":\"1\"}}}";
        Gson gson = new Gson();
        adapter.setData(Arrays.asList(gson.fromJson(String.format(order, "expired", "3"), CloudStorageOrder.class),
                gson.fromJson(String.format(order, "lapsed", "1"), CloudStorageOrder.class)));
        adapter.bindViewHolder(row, 0); // expired, no agreement: the renew icon shows
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.iv_delete).getVisibility());

        adapter.bindViewHolder(row, 1); // the same row reused for an order in use past its end
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iv_delete).getVisibility());
        // An empty state text shows that the badge set for the expired order was cleared when the
        // row was rebound.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_state)).getText().toString());
    }
}
