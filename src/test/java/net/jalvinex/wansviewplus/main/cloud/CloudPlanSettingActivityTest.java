/*
 * Pays an order on a local cloud, then opens the plan settings screen with order info parsed from
 * JSON that describes an active PayPal subscription. Tapping the cancel item and confirming the
 * dialog should end the subscription on the cloud, and the screen shows this by changing the
 * cancel row's label. setUp and tearDown give the test a fresh signed-in session.
 */
package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** A paid subscription's settings offer to cancel it; confirmed, the cloud ends the subscription. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlanSettingActivityTest {

    private CloudStandIn cloud;
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "subscriber@example.test", "secret1");
        AppSession.signIn(account, "subscriber@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void cancellingTheSubscriptionEndsItOnTheCloud() throws Exception {
        String orderId = account.order("basic-30");
        cloud.payOrder(orderId);
        // The _id is the paid order's, which is the order the cancel acts on; the other fields
        // describe a paid, active PayPal subscription with no trial period.
        CloudStorageOrderInfo info = new Gson().fromJson("{\"_id\":\"" + orderId + "\",\"status\":\"1\",\"payMode\":\"paypal\","
                + "\"trialPeriod\":\"0\",\"product\":{\"buyMode\":\"subscription\"},\"paypal\":{\"agreementState\":\"Active\"}}",
                CloudStorageOrderInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudPlanSettingActivity.class)
                .putExtra("CloudStorageOrderInfo", info);
        CloudPlanSettingActivity activity = Robolectric.buildActivity(CloudPlanSettingActivity.class, intent).setup().get();
        TextView cancel = activity.findViewById(R.id.tv_cancel);
        // Before cancelling, the row reads cloud_cancel_plan.
        assertEquals(activity.getString(R.string.cloud_cancel_plan), cancel.getText().toString());

        activity.findViewById(R.id.item_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        String ended = activity.getString(R.string.cloud_plan_no_longer_subscribed);
        // The label changes only after the cloud answers, so the test waits for
        // cloud_plan_no_longer_subscribed instead of checking at once.
        assertTrue(AppSession.waitFor(() -> ended.contentEquals(cancel.getText())));
    }
}
