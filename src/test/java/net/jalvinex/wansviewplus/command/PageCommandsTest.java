/*
 * Drives each bridge command a store page can send by feeding JSON messages through StorePage.call
 * on a page the app opened, then reading back either the next activity the application started or
 * the string the page's named callback received. Tests that need account data first sign in
 * through AppSession against a LocalCloud server and build HomeActivity, so that home loads
 * devices or plans into MainApplication's caches. The commands then answer from those caches.
 * tearDown resets the shared static state, meaning the contact URL, the session and the local
 * cloud, so one test's setup does not reach the next.
 */
package net.jalvinex.wansviewplus.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.store.StoreActivity;
import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.main.mine.help.IntelligentAssistantSettingActivity;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import standin.cloud.StorePage;
import unnamed.CloudPlanRefreshEvent;

/** The commands a page sends through its bridge, run by the main process's command service. */
@RunWith(RobolectricTestRunner.class)
public class PageCommandsTest {

    @After
    public void tearDown() {
        WebUrls.contactUsUrl = null;
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** A store page that the app opened calls the command; what the command started, if anything. */
    private static Intent run(BaseWebView page, String name, String params) {
        // Builds the bridge message as {"name": name, "param": params}, with params spliced in
        // raw, so callers must pass a JSON object literal and not a quoted string. For example,
        // name wxExist with params {"callbackname":"onWx"} gives
        // {"name":"wxExist","param":{"callbackname":"onWx"}}.
        StorePage.call(page, "{\"name\":\"" + name + "\",\"param\":" + params + "}");
        // getNextStartedActivity pops the oldest recorded start, so each call consumes one intent.
        // It returns null when the command started nothing, which the no-app test relies on.
        return shadowOf(MainApplication.getApplication()).getNextStartedActivity();
    }

    private static BaseWebView page() {
        // Each call opens a new store page at the plans address and returns its web view, which
        // both run and StorePage.answer take.
        return StorePage.webView(StorePage.open("https://shop.example/plans", null, false));
    }

    @Test
    public void pagesOpenLinksMailContactAndTheAssistantSettingsInTheirPlaces() throws Exception {
        BaseWebView page = page();
        // With mode "1", startUrl hands the link to an outside viewer as an ACTION_VIEW intent.
        // Without a mode, as in the next call, the same command opens StoreActivity inside the app
        // with the link in its url extra.
        Intent browser = run(page, "startUrl", "{\"url\":\"https://shop.example/buy\",\"mode\":\"1\"}");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/buy", browser.getDataString());

        Intent store = run(page, "startUrl", "{\"url\":\"https://shop.example/plans\"}");
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("https://shop.example/plans", store.getStringExtra("url"));

        // openStoreUrl and startEmail are checked only by the data string: the link itself, or
        // mailto: followed by the email param.
        assertEquals("https://shop.example/deal", run(page, "openStoreUrl", "{\"url\":\"https://shop.example/deal\",\"country\":\"US\"}").getDataString());
        assertEquals("mailto:help@example.test", run(page, "startEmail", "{\"email\":\"help@example.test\"}").getDataString());

        // toContactUs reads the static WebUrls.contactUsUrl when it runs, so the value set here is
        // what the started screen's url extra carries.
        WebUrls.contactUsUrl = "https://contact.example/us";
        assertEquals("https://contact.example/us", run(page, "toContactUs", "{}").getStringExtra("url"));

        Intent setting = run(page, "toSmartSetting", "{}");
        assertEquals(IntelligentAssistantSettingActivity.class.getName(), setting.getComponent().getClassName());
        // The start is recorded on the application rather than on an activity, and Android needs
        // FLAG_ACTIVITY_NEW_TASK for a start from a non-activity context.
        assertTrue((setting.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** With no app on the phone that sends mail or opens a link, a page asking for one leaves the app running. */
    @Test
    public void mailAndLinksThatNoAppCanOpenLeaveTheAppRunning() throws Exception {
        BaseWebView page = page();
        // checkActivities(true) makes Robolectric reject intents that no installed activity
        // resolves. The outside mail and browser starts therefore fail, the commands get past that
        // failure, and nothing is recorded.
        shadowOf(MainApplication.getApplication()).checkActivities(true);

        assertNull(run(page, "startEmail", "{\"email\":\"help@example.test\"}"));
        assertNull(run(page, "startUrl", "{\"url\":\"https://shop.example/buy\",\"mode\":\"1\"}"));
        assertNull(run(page, "openStoreUrl", "{\"url\":\"https://shop.example/deal\",\"country\":\"US\"}"));
    }

    @Test
    public void aPageAsksForACameraAndGetsItsServiceAddresses() throws Exception {
        // Pairs CAM1 with product name K9 on a fresh cloud, so the device list home fetches
        // contains it and devProdName can be checked later.
        CloudAccount account = new CloudAccount(LocalCloud.start(), "owner@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "owner@example.test");
        // Setting up HomeActivity starts the device loads. The test waits for the cache to fill
        // before the page asks, so the answer can be checked against the cached Camera.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // home's device list, then the camera's infos and service addresses
        assertTrue(AppSession.waitFor(() -> {
            Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
            // The camera entry, its base info and its gateway URL must all be present, because the
            // answer carries did, devGatewayUrl and devProdName.
            return camera != null && camera.base != null && camera.getDevGatewayUrl() != null;
        }));
        BaseWebView page = page();

        // callbackname names the page function the answer is sent to, and StorePage.answer reads
        // back the string that function received.
        run(page, "getDeviceInfo", "{\"deviceId\":\"CAM1\",\"callbackname\":\"onDevice\"}");

        JSONObject device = new JSONObject(StorePage.answer(page, "onDevice"));
        assertEquals("CAM1", device.getString("did"));
        // The expected value is taken from the cache rather than written out, since the gateway
        // address is whatever the cloud reported for CAM1.
        assertEquals(MainApplication.getApplication().getDeviceCache().get("CAM1").getDevGatewayUrl(), device.getString("devGatewayUrl"));
        assertEquals("K9", device.getString("devProdName"));
    }

    /** A page asks for the sales campaign that came with the account's plans, as home loaded them. */
    @Test
    public void aPageAsksForTheRunningCampaign() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        JsonObject campaign = new JsonObject();
        campaign.addProperty("subject", "PrimeDay");
        campaign.addProperty("discountPercentage", 30);
        // runCampaign makes the cloud return this campaign as the activityPolicy of the account's
        // plan orders, which the wait below looks for.
        cloud.runCampaign(campaign);
        AppSession.signIn(new CloudAccount(cloud, "buyer@example.test", "secret1"), "buyer@example.test");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // home's start loads the account's plans
        assertTrue(AppSession.waitFor(() -> {
            CloudStorageOrderBean plans = MainApplication.getApplication().getCloudDataManage().getOrders();
            // Polls until home has stored the orders together with their activityPolicy. Asking
            // before that point could find no campaign to answer with.
            return plans != null && plans.activityPolicy != null;
        }));
        BaseWebView page = page();

        run(page, "getActivityInfo", "{\"callbackname\":\"onCampaign\"}");

        // The answer is an object whose activityPolicy is an array. The campaign is its first
        // element, with subject and the integer 30 kept as sent.
        JSONObject policy = new JSONObject(StorePage.answer(page, "onCampaign")).getJSONArray("activityPolicy").getJSONObject(0);
        assertEquals("PrimeDay", policy.getString("subject"));
        assertEquals(30, policy.getInt("discountPercentage"));
    }

    /** Without WeChat on the phone a page is told so (it then offers no WeChat payment). */
    @Test
    public void aPageAsksWhetherWeChatIsThere() throws Exception {
        BaseWebView page = page();

        run(page, "wxExist", "{\"callbackname\":\"onWx\"}");

        // The answer is the string "false", not a JSON boolean. Robolectric's package manager
        // lists no such app, so the check finds none.
        assertEquals("false", StorePage.answer(page, "onWx"));
    }

    /** A page that bought a new plan for a camera has the order it replaces cancelled. */
    @Test
    public void addingADeviceToANewPlanCancelsTheOldOrder() throws Exception {
        CloudAccount account = new CloudAccount(LocalCloud.start(), "upgrader@example.test", "secret1");
        AppSession.signIn(account, "upgrader@example.test");
        // order creates an order for plan basic-30 on the cloud and returns its id, which
        // addDevice then receives as oldOrderId.
        String old = account.order("basic-30");

        run(page(), "addDevice", "{\"oldOrderId\":\"" + old + "\"}");

        // The cancel reaches the cloud asynchronously, so the test polls with waitForCloud until
        // the cloud reports status "3" for the old order.
        assertTrue(AppSession.waitForCloud(() -> "3".equals(account.orderStatus(old))));
    }

    /** The screens that show plans refresh them when a page's purchase went through, or it closes. */
    @Test
    public void aCompletedSubscriptionOrAClosingPageRefreshesThePlans() throws Exception {
        PlanScreen screen = new PlanScreen();
        EventBus.getDefault().register(screen);
        BaseWebView page = page();

        // A status other than OK posts no refresh, while OK and finish each post one
        // CloudPlanRefreshEvent. Because the counts are checked right after each call, delivery to
        // the default-mode subscriber must happen before run returns.
        run(page, "subscribe", "{\"status\":\"failed\"}");
        assertEquals(0, screen.refreshes.size());
        run(page, "subscribe", "{\"status\":\"OK\"}");
        assertEquals(1, screen.refreshes.size());
        run(page, "finish", "{}");
        assertEquals(2, screen.refreshes.size());
        // The default EventBus is a process-wide instance, so unregistering keeps this subscriber
        // from collecting events in later tests.
        EventBus.getDefault().unregister(screen);
    }

    public static class PlanScreen {
        final List<CloudPlanRefreshEvent> refreshes = new ArrayList<>();

        @Subscribe
        public void onPlanRefresh(CloudPlanRefreshEvent event) {
            refreshes.add(event);
        }
    }
}
