package net.jalvinex.wansviewplus.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jalvinex.store.StoreActivity;
import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.StartApp;
import net.jalvinex.wansviewplus.main.account.SigninActivity;
import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity;
import net.jalvinex.wansviewplus.main.mine.bind.BoundEmailActivity;
import net.jalvinex.wansviewplus.main.welcome.SplashActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.PrivacyOverseasDialog;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.service.MainService;
import net.jalvinex.wansviewplus.main.device.DeviceFragment;
import net.jalvinex.wansviewplus.main.device.widget.DeviceWidgetAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.HomeTabs;
import standin.cloud.LocalCloud;
import unnamed.AccountEmailDialog;
import unnamed.MarketLauncher;
import unnamed.MotionNoticeDialog;
import unnamed.ShareReceiveDialog;
import unnamed.SharedPrefs;
import unnamed.SupportTipDialog;

/** The home screen of a signed-in account, with cameras paired to it on the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private CloudStandIn cloud;
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "home@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.startDeviceCore();
        AppSession.signIn(account, "home@example.test");
    }

    @After
    public void tearDown() {
        WebUrls.privacyUrl = null;
        WebUrls.agreementUrl = null;
        WebUrls.cloudAgreementUrl = null;
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theDevicesTabListsTheAccountsCameras_andPullToRefreshBringsANewOne() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        DeviceFragment fragment = (DeviceFragment) activity.getSupportFragmentManager().findFragmentByTag("device");
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_device_list);

        assertTrue(AppSession.waitFor(() -> AppSession.showsText(list, "CAM1")));

        account.pair("CAM2", "K9");
        // a pull on the list calls the refresh layout's listener
        SwipeRefreshLayout pull = fragment.requireView().findViewById(R.id.refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // each row is as tall as its camera's card: the new camera's row shows under the first
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(list, "CAM2")));
        DeviceWidgetAdapter adapter = (DeviceWidgetAdapter) list.getAdapter();
        assertEquals("CAM2", adapter.getData().get(1).deviceId);
        // its infos come after the row: their answer would land in the next test
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM2").base != null));
        controller.pause().stop().destroy();
    }

    /**
     * A camera paired while home shows, read again after the gateway's child that the list leaves
     * out (so its place in the device cache lies past the list's end), joins the list at its end.
     */
    @Test
    public void aNewCameraAfterAGatewaysChild_joinsTheListAtItsEnd() throws Exception {
        account.pair("GW1", "G2");
        account.pair("BCAM1", "B6");
        cloud.attachChild("GW1", "BCAM1");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        DeviceWidgetAdapter adapter = deviceRows(controller.get());
        assertTrue(AppSession.waitFor(() -> adapter.getData().size() == 2));

        account.pair("CAM2", "K9");
        DeviceLists.load();
        assertTrue(AppSession.waitFor(() -> adapter.getData().size() == 3));
        assertEquals("CAM2", adapter.getData().get(2).deviceId);
        controller.pause().stop().destroy();
    }

    /** A camera paired while home shows joins the list as a row inserted at its place, which the list is told of. */
    @Test
    public void aNewCameraJoinsTheListAsAnInsertedRow() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        DeviceWidgetAdapter adapter = deviceRows(controller.get());
        assertTrue(AppSession.waitFor(() -> adapter.getData().size() == 1));
        List<Integer> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });

        account.pair("CAM2", "K9");
        DeviceLists.load();
        assertTrue(AppSession.waitFor(() -> adapter.getData().size() == 2));
        assertEquals(List.of(1), inserted);
        controller.pause().stop().destroy();
    }

    /**
     * The start-up work asks for shares waiting for this account and for support tips: each opens
     * its dialog, and taking the share brings the shared camera into the list. A tip's button opens
     * its page and marks it done; closing the next one asks to be reminded.
     */
    @Test
    public void startUpShowsAWaitingShareAndTips_takingTheShareListsItsCamera_andTheTipsAnswer() throws Exception {
        CloudAccount friend = new CloudAccount(cloud, "friend@example.test", "secret2");
        friend.pair("FRIENDCAM", "K9");
        friend.share("FRIENDCAM", "home@example.test");
        JsonObject tip = new JsonObject();
        tip.addProperty("tipId", "tip-1");
        tip.addProperty("tipTitle", "Night vision");
        tip.addProperty("tipSummary", "Turn it on at dusk");
        tip.addProperty("tipContentUrl", "https://help.example/night");
        cloud.addTip(tip);
        JsonObject later = new JsonObject();
        later.addProperty("tipId", "tip-2");
        cloud.addTip(later);

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        DeviceFragment fragment = (DeviceFragment) controller.get().getSupportFragmentManager().findFragmentByTag("device");
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_device_list);

        assertTrue(AppSession.waitFor(() -> dialogOf(ShareReceiveDialog.class) != null && dialogOf(SupportTipDialog.class) != null));
        assertTrue(AppSession.showsText(dialogOf(SupportTipDialog.class).getWindow().getDecorView(), "Night vision"));

        dialogOf(ShareReceiveDialog.class).findViewById(R.id.btn_confirm).performClick();
        DeviceWidgetAdapter adapter = (DeviceWidgetAdapter) list.getAdapter();
        assertTrue(AppSession.waitFor(() -> adapter.getData().stream().anyMatch(c -> c != null && "FRIENDCAM".equals(c.deviceId))));

        dialogOf(SupportTipDialog.class).findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppSession.waitFor(() -> "1".equals(field(tip, "notifyStatus"))));
        Intent page;
        do {
            page = shadowOf(controller.get()).getNextStartedActivity();
        } while (page != null && !StoreActivity.class.getName().equals(page.getComponent().getClassName()));
        assertEquals("https://help.example/night", page.getStringExtra("url"));
        dialogOf(SupportTipDialog.class).findViewById(R.id.iv_close).performClick();
        assertTrue(AppSession.waitFor(() -> "1".equals(field(later, "remindTimes"))));
        assertNull(field(later, "notifyStatus"));
        controller.pause().stop().destroy();
    }

    /** A field of what the stand-in keeps, read under its lock. */
    private String field(JsonObject kept, String name) {
        synchronized (cloud) {
            return kept.has(name) ? kept.get(name).getAsString() : null;
        }
    }

    /**
     * The start-up cloud-order check offers the cloud upgrade row while no camera is in service: a
     * camera attached to an order that was never paid is not; once the order is paid (the test's own
     * call) it is, and the row is not offered.
     */
    @Test
    public void theUpgradeIsOfferedUntilACamerasPlanIsPaid() throws Exception {
        ActivityController<HomeActivity> unpaid = homeWithCameraInPlan(false);
        assertTrue(AppSession.waitFor(() -> hasUpgradeRow(deviceRows(unpaid.get()))));
        assertFalse(MainApplication.getApplication().getDeviceCache().get("CAM1").isCloudInService());
        unpaid.pause().stop().destroy();

        ActivityController<HomeActivity> paid = homeWithCameraInPlan(true);
        assertTrue(MainApplication.getApplication().getDeviceCache().get("CAM1").isCloudInService());
        AppSession.waitFor(() -> hasUpgradeRow(deviceRows(paid.get()))); // time for the check's answer, had it offered the row
        assertFalse(hasUpgradeRow(deviceRows(paid.get())));
        paid.pause().stop().destroy();
    }

    /** Coming back to the foreground refreshes the account's token from the cloud (the first start here does too). */
    @Test
    public void comingBackToTheForegroundRefreshesTheToken() throws Exception {
        ActivityController<HomeActivity> controller = homeWithItsTokenRefreshed();
        String first = AccountManager.INSTANCE.getCurrentAccountAccessToken();

        controller.pause().stop().start().resume();
        assertTrue(AppSession.waitFor(() -> !first.equals(AccountManager.INSTANCE.getCurrentAccountAccessToken())));
        controller.pause().stop().destroy();
    }

    /** A push that the account signed in elsewhere signs out to the sign-in screen, which shows the push's text. */
    @Test
    public void aSignedInElsewherePushSignsOutToSignInWithItsText() throws Exception {
        // requests are still being built as the push comes: none may put the token back
        ActivityController<HomeActivity> controller = homeWithItsTokenRefreshed();
        Map<String, String> push = new HashMap<>();
        push.put("type", "9020");
        Robolectric.buildService(MainService.class).create().get().dispatchPushIntent("Signed out", null, "Signed in on another phone", push);

        assertTrue(AppSession.waitFor(() -> controller.get().isFinishing()));
        assertNull(AccountManager.INSTANCE.getCurrentAccountAccessToken());
        Intent signIn = shadowOf(MainApplication.getApplication()).getNextStartedActivity();
        while (!SigninActivity.class.getName().equals(signIn.getComponent().getClassName())) {
            signIn = shadowOf(MainApplication.getApplication()).getNextStartedActivity();
        }
        Robolectric.buildActivity(SigninActivity.class, signIn).setup();
        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppSession.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Signed in on another phone")));
    }

    /**
     * Start-up links the documents with their versions: the first home takes them as the account's,
     * a newer privacy policy is asked for and, accepted, is sent to the cloud.
     */
    @Test
    public void aNewPrivacyVersionIsAskedAndAcceptedOnce() throws Exception {
        for (String document : new String[]{"privacy", "agreement", "cloudStorAgreement"}) {
            cloud.publishDocument(document, "1");
        }
        launchToHome().pause().stop().destroy();
        assertTrue(AppSession.waitFor(() -> "1".equals(AccountManager.INSTANCE.getPrivacyVersion())));
        assertNull(dialogOf(PrivacyOverseasDialog.class));

        cloud.publishDocument("privacy", "2");
        ActivityController<HomeActivity> home = launchToHome();
        PrivacyOverseasDialog asked = (PrivacyOverseasDialog) dialogOf(PrivacyOverseasDialog.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        asked.binding.cbAgree.setPressed(true);
        asked.binding.cbAgree.performClick();
        asked.binding.btnConfirm.performClick();
        assertTrue(AppSession.waitFor(() -> "2".equals(AccountManager.INSTANCE.getPrivacyVersion())));
        assertEquals("1", AccountManager.INSTANCE.getUserAgreementVersion());
        home.pause().stop().destroy();
        assertNull(AppSession.signInThroughApp("home@example.test", "secret1"));
        assertEquals("2", AccountManager.INSTANCE.getPrivacyVersion()); // as the cloud keeps it
    }

    /** An account signed in by phone, with no e-mail, is asked on the home to complete one: confirming opens the e-mail binding. */
    @Test
    public void aPhoneAccountIsAskedToCompleteItsEmail() throws Exception {
        new CloudAccount(cloud, "00015550100", "Secret123");
        assertNull(AppSession.signInThroughApp("00015550100", "Secret123"));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(AppSession.waitFor(() -> dialogOf(AccountEmailDialog.class) != null));
        dialogOf(AccountEmailDialog.class).findViewById(R.id.btn_ok).performClick();
        Intent bind = shadowOf(home.get()).getNextStartedActivity();
        while (!BoundEmailActivity.class.getName().equals(bind.getComponent().getClassName())) {
            bind = shadowOf(home.get()).getNextStartedActivity();
        }
        assertFalse(bind.getBooleanExtra("isBindPhone", true));
        home.pause().stop().destroy();
    }

    /** The launcher of a returning user (the guide seen) with the start-up answer, on to the home it opens. */
    private static ActivityController<HomeActivity> launchToHome() throws Exception {
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication(), "APP").put("APP_VERSION", MarketLauncher.INSTANCE.getVersionCode(RuntimeEnvironment.getApplication()));
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        assertTrue(AppSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return (next[0] = StartApp.nextStarted()) != null;
        }));
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next[0]).setup();
    }

    /** CAM1 attached to a new order, the list loaded (on screen before the check answers, as a saved list is), then home. */
    private ActivityController<HomeActivity> homeWithCameraInPlan(boolean pay) throws Exception {
        String orderId = account.order("basic-30");
        if (pay) {
            cloud.payOrder(orderId);
        }
        CameraOnCloud.load("CAM1");
        // read before the attach: a refresh still under way may bring the new plan in before the load
        Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
        long expireAt = camera.cloudStorConfig == null ? -1 : camera.cloudStorConfig.expireAt;
        CameraOnCloud.bindToOrder(cloud, orderId, "CAM1");
        DeviceLists.load();
        // the load may put a new camera object in the cache: the wait reads the cache's
        assertTrue(AppSession.waitFor(() -> {
            Camera loaded = MainApplication.getApplication().getDeviceCache().get("CAM1");
            return loaded.cloudStorConfig != null && loaded.cloudStorConfig.expireAt != expireAt;
        }));
        ActivityController<HomeActivity> controller = homeWithItsTokenRefreshed();
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getCloudDataManage().getOrders() != null));
        return controller;
    }

    /** Home, once the token refresh of its start has answered: the cloud takes the old token no more. */
    private static ActivityController<HomeActivity> homeWithItsTokenRefreshed() throws Exception {
        String token = AccountManager.INSTANCE.getCurrentAccountAccessToken();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(AppSession.waitFor(() -> !token.equals(AccountManager.INSTANCE.getCurrentAccountAccessToken())));
        return controller;
    }

    /** A camera row's notice icon opens the motion alert choice: alerts without notice turn detection on and push off. */
    @Test
    public void aRowsNoticeIconTurnsMotionAlertsOnWithoutNotice() throws Exception {
        cloud.reportInfo("CAM1", "moveMonitorConfig", CameraOnCloud.json("{enable:0,susceptiveness:'3'}"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView list = ((DeviceFragment) controller.get().getSupportFragmentManager().findFragmentByTag("device"))
                .requireView().findViewById(R.id.rv_device_list);
        assertTrue(AppSession.waitFor(() -> list.findViewById(R.id.iv_notice) != null
                && MainApplication.getApplication().getDeviceCache().get("CAM1").moveMonitorConfig != null));

        list.findViewById(R.id.iv_notice).performClick();
        MotionNoticeDialog dialog = (MotionNoticeDialog) dialogOf(MotionNoticeDialog.class);
        assertTrue(AppSession.waitFor(() -> dialog.binding.rbStopNotice.isChecked()));
        dialog.binding.rbWithoutNotice.setPressed(true);
        dialog.binding.rbWithoutNotice.performClick();

        assertTrue(AppSession.waitFor(() -> !dialog.isShowing()));
        assertEquals(1, cloud.deviceInfo("CAM1", "moveMonitorConfig").get("enable").getAsInt());
        assertEquals("0", MainApplication.getApplication().getDeviceCache().get("CAM1").pushSetBean.getSetting().getAccept());
        controller.pause().stop().destroy();
    }

    /** A visitor's call pushed while home runs opens the caller's live view as a call; a custom message, tapped or notified, opens its page in the store. */
    @Test
    public void aLiveVisitorCallOpensTheCallersLiveView_andACustomMessageItsStorePage() throws Exception {
        cloud.reportInfo("CAM1", "base", CameraOnCloud.json("{onlineStatus:'2'}"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(AppSession.waitFor(() -> {
            Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
            return camera != null && camera.isOnline();
        }));
        MainService service = Robolectric.buildService(MainService.class).create().get();
        Map<String, String> call = new HashMap<>();
        call.put("type", "6010");
        call.put("did", "CAM1");
        call.put("ts", String.valueOf(System.currentTimeMillis()));

        service.dispatchPushIntent(null, null, "Someone at the door", call);

        Intent live = HomeTabs.startedOf(controller.get(), DeviceDetailNewActivity.class);
        assertEquals("CAM1", live.getStringExtra("deviceId"));
        assertTrue(live.getBooleanExtra("isCall", false));

        Map<String, String> custom = new HashMap<>();
        custom.put("type", "9031");
        custom.put("url", "https://example.test/chat");
        service.handlePushMessage(custom);

        assertEquals("https://example.test/chat", HomeTabs.startedOf(controller.get(), StoreActivity.class).getStringExtra("url"));

        // the same message notified, its notification tapped while home runs
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        service.dispatchPushIntent(null, null, "A reply", custom);
        controller.newIntent(shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent());

        assertEquals("https://example.test/chat", HomeTabs.startedOf(controller.get(), StoreActivity.class).getStringExtra("url"));
        controller.pause().stop().destroy();
    }

    /** A system message's notification whose action is the cloud's home, tapped while home runs, brings home to its cloud tab. */
    @Test
    public void aSystemMessageNotificationForTheCloudBringsHomeToItsCloudTab() throws Exception {
        cloud.addSystemMessage(CameraOnCloud.json("{msgid:'m1',title:'Plans',acts:[{tags:'app',url:'app://cloudStorageHome'}]}"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(HomeTabs.loaded("CAM1"));
        MainService service = Robolectric.buildService(MainService.class).create().get();
        Map<String, String> push = new HashMap<>();
        push.put("type", "9010");
        push.put("msgid", "m1");
        service.dispatchPushIntent("Plans", null, "See the plans", push);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppSession.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1));

        controller.newIntent(shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();

        Fragment cloudTab = ReflectionHelpers.getField(controller.get(), "cloudFragment");
        assertTrue(cloudTab.isAdded() && !cloudTab.isHidden());
        controller.pause().stop().destroy();
    }

    /** A notification tapped in the tray while home runs: the launcher hands it on, and the alert opens its camera's alerts. */
    @Test
    public void aTrayTappedAlertOpensItsCamerasAlertsThroughTheLauncher() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1") != null));
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("type", "5010").putExtra("did", "CAM1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).create().get();

        assertTrue(splash.isFinishing());
        Intent alerts = shadowOf(splash).getNextStartedActivity();
        assertEquals(AlertDetailActivity.class.getName(), alerts.getComponent().getClassName());
        assertEquals("CAM1", alerts.getStringExtra("deviceId"));
        controller.pause().stop().destroy();
    }

    private static DeviceWidgetAdapter deviceRows(HomeActivity activity) {
        DeviceFragment fragment = (DeviceFragment) activity.getSupportFragmentManager().findFragmentByTag("device");
        return (DeviceWidgetAdapter) ((RecyclerView) fragment.requireView().findViewById(R.id.rv_device_list)).getAdapter();
    }

    /** Whether a row of the list is the cloud upgrade (view type 4). */
    private static boolean hasUpgradeRow(DeviceWidgetAdapter adapter) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 4) {
                return true;
            }
        }
        return false;
    }

    private static Dialog dialogOf(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** A push that a 4G camera's card runs low on data opens home with its warning, whose OK opens the card's recharge page. */
    @Test
    public void aLowDataPushWarnsOnHome_andOkOpensTheCardsRechargePage() throws Exception {
        String card = "89860012345678901234";
        cloud.reportInfo("CAM1", "capability", CameraOnCloud.json("{networkConfig:'4G',simsCtrl:'1'}"));
        cloud.reportInfo("CAM1", "simsConfig", CameraOnCloud.json("{iccid1:'" + card + "',enable1:1,status1:1,webMgtUrl1:'x',webMgtUrlVerify1:true}"));
        cloud.addSimCard(card, "carrier");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // home's own device load brings the camera's card
        assertTrue(AppSession.waitFor(() -> {
            Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
            return camera != null && camera.simsConfig != null;
        }));
        MainService service = Robolectric.buildService(MainService.class).create().get();
        Map<String, String> push = new HashMap<>();
        push.put("type", "9016");
        push.put("did", "CAM1");
        push.put("body", "Little data left");
        service.handlePushMessage(push);

        controller.newIntent(shadowOf(service).getNextStartedActivity());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(AppSession.showsText(warning.getWindow().getDecorView(), "Little data left"));
        warning.findViewById(R.id.btn_ok).performClick();

        Intent[] page = new Intent[1];
        assertTrue(AppSession.waitFor(() -> (page[0] = shadowOf(controller.get()).getNextStartedActivity()) != null));
        assertEquals(cloud.apiUrl() + "/sim-recharge?iccid=" + card, page[0].getStringExtra("url"));
        controller.pause().stop().destroy();
    }
}
