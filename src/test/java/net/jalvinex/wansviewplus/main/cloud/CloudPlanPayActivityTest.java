/*
 * Opens the PayPal page screen on an order's payment url and hands PayPal's cancel return straight
 * to its web view client, without loading any page. The override must report the url as handled,
 * finish the screen and start the unpaid screen. The unpaid screen is then built from that intent
 * to check that it loads the same cancel url and shows its title. setUp and tearDown give the test
 * a fresh signed-in session on a local cloud.
 */
package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** The PayPal page of an order: leaving it unpaid (PayPal's cancel return) ends on the unpaid page, which shows the cloud's answer. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlanPayActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "payer@example.test", "secret1");
        AppSession.signIn(account, "payer@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void payPalsCancelReturnEndsOnTheUnpaidPage() {
        // O1 appears here only as a path segment and a query value; no order with that id is
        // created.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudPlanPayActivity.class)
                .putExtra("url", cloud.baseUrl() + "/pay/O1").putExtra("tittle", "PayPal");
        CloudPlanPayActivity pay = Robolectric.buildActivity(CloudPlanPayActivity.class, intent).setup().get();
        WebView page = pay.findViewById(R.id.webView);
        String cancel = cloud.apiUrl() + "/v1/paypal-cancel?orderId=O1";
        // A true result means the client took the cancel url over instead of letting the web view
        // load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, cancel));

        assertTrue(pay.isFinishing());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(CloudPlanBuyFailActivity.class.getName(), next.getComponent().getClassName());
        CloudPlanBuyFailActivity unpaid = Robolectric.buildActivity(CloudPlanBuyFailActivity.class, next).setup().get();
        // The unpaid screen loads the cancel url itself, so what it shows is the cloud's answer to
        // that url.
        assertEquals(cancel, shadowOf((WebView) unpaid.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(AppSession.showsText(unpaid.getWindow().getDecorView(), unpaid.getString(R.string.cloud_unpaid_nav)));
    }
}
