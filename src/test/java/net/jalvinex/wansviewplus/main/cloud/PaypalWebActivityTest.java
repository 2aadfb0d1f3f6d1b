/*
 * Opens the payment web screen for order O1 against a locally started cloud, with an account
 * signed in. It checks that the loading dialog shown at launch closes once the page reports full
 * progress, and that back finishes the screen. The cloud is started before signing in and stopped
 * after signing out.
 */
package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import net.jalvinex.wansviewplus.R;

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

/** The payment page of an order: its loading dialog closes once the page has loaded, and back leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaypalWebActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // The cloud is kept in a field because the test builds the payment URL from its baseUrl.
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "payer@example.test", "secret1");
        AppSession.signIn(account, "payer@example.test");
    }

    @After
    public void tearDown() {
        // Sign out before the cloud stops, the reverse of the order in setUp.
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theLoadedPageClosesTheLoadingDialogAndBackLeavesIt() {
        // The url extra points at the local cloud's pay path for the same order id that is passed
        // as orderId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaypalWebActivity.class)
                .putExtra("url", cloud.baseUrl() + "/pay/O1").putExtra("orderId", "O1");
        PaypalWebActivity pay = Robolectric.buildActivity(PaypalWebActivity.class, intent).setup().get();
        // The latest dialog right after setup is the one the screen showed while it was created.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        WebView page = pay.findViewById(R.id.wb_pay);
        // 100 is the full-load value of onProgressChanged. The test calls the page's chrome client
        // directly so that a finished load closes the dialog.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertFalse(loading.isShowing());

        // Back goes through the dispatcher, so the screen's registered back callbacks handle it.
        pay.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(pay.isFinishing());
    }
}
