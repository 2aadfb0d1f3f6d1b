/*
 * Drives the store's web page screen through StorePage helpers: the page sends a command as JSON
 * with a name and param, the app handles it, and where the param names a callbackname the answer
 * is evaluated in the page under that name. The tests cover the plan info read from a sticky
 * CloudStorageOrderHolder, the signed-in account's session, and the showTitle, unknown and finish
 * commands.
 */
package net.jalvinex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.entity.CloudStorageOrderInfo;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;
import standin.cloud.StorePage;
import unnamed.CloudStorageOrderHolder;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @After
    public void clearStickyEvents() {
        // Sticky events, the signed-in session and LocalCloud would otherwise carry over into the
        // next test.
        EventBus.getDefault().removeAllStickyEvents();
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void aPageCommandRunsInTheMainProcessAndTheAnswerReachesThePage() {
        CloudStorageOrderBean.CloudStorageOrder order = new CloudStorageOrderBean.CloudStorageOrder();
        order.sku = "bird-plan-30";
        order.devices = Collections.emptyList();
        CloudStorageOrderInfo plan = CloudStorageOrderInfo.getFoot(order, Collections.<String>emptyList());
        // Posted sticky before the page opens, so the screen can read the plan whenever the
        // command arrives.
        EventBus.getDefault().postSticky(new CloudStorageOrderHolder(plan));

        BaseWebView webView = StorePage.webView(StorePage.open("https://shop-alpha.example/plans", "Mall", false));
        // The screen loads the URL it was opened with into its web view.
        assertEquals("https://shop-alpha.example/plans", shadowOf(webView).getLastLoadedUrl());

        StorePage.call(webView, "{\"name\":\"getPlanInfo\",\"param\":{\"callbackname\":\"onPlan\"}}");

        assertTrue(StorePage.answer(webView, "onPlan").contains("bird-plan-30"));
    }

    @Test
    public void aPageAsksForTheUserAndGetsTheSignedInAccountsSession() throws Exception {
        AppSession.startDeviceCore();
        CloudAccount account = new CloudAccount(LocalCloud.start(), "shopper@example.test", "secret1");
        AppSession.signIn(account, "shopper@example.test");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // home's start loads the account's plans and renews its token
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getCloudDataManage().getOrders() != null
                && !account.accessToken.equals(AccountManager.INSTANCE.getCurrentAccountAccessToken())));
        BaseWebView webView = StorePage.webView(StorePage.open("https://shop-alpha.example/plans", "Mall", false));

        StorePage.call(webView, "{\"name\":\"getUserInfo\",\"param\":{\"callbackname\":\"onUser\"}}");

        String user = StorePage.answer(webView, "onUser");
        // Compared with the current token rather than account.accessToken, since the wait above
        // proved the two differ after renewal.
        assertTrue(user, user.contains(AccountManager.INSTANCE.getCurrentAccountAccessToken()) && user.contains(account.uid));
    }

    @Test
    public void thePageShowsItsTitleBarAndFinishClosesTheScreen() {
        // A null title leaves the title bar hidden until the page asks for it.
        StoreActivity activity = StorePage.open("https://shop-alpha.example/plans", null, false);
        View titleBar = activity.findViewById(R.id.layout_title);
        assertEquals(View.GONE, titleBar.getVisibility());
        BaseWebView webView = StorePage.webView(activity);

        StorePage.call(webView, "{\"name\":\"showTitle\",\"param\":{\"isShow\":true,\"title\":\"Plans\"}}");
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        assertEquals("Plans", ((android.widget.TextView) activity.findViewById(R.id.tv_tittle)).getText().toString());

        StorePage.call(webView, "{\"name\":\"unknownCommand\",\"param\":{\"callbackname\":\"cb\"}}");
        // An unknown command evaluates no JavaScript, so even its callbackname gets no answer.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());

        StorePage.call(webView, "{\"name\":\"finish\",\"param\":{}}");
        // The finish command closes the screen itself.
        assertTrue(activity.isFinishing());
    }
}
