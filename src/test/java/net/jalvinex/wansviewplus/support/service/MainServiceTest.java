/*
 * Exercises three ways into MainService for a push. handlePushMessage acts on a push tapped while
 * the app is open and starts a screen from the service. dispatchPushIntent handles an arriving
 * push by posting a tray notification whose PendingIntent names the tap target. The static
 * handleBackgroundMessage acts on a tray tap or a link given to a launching activity and starts
 * screens from that activity. Results are read from the next started intent, the first posted
 * notification, sticky EventBus events, or events caught by this test's subscriber methods.
 */
package net.jalvinex.wansviewplus.support.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.alert.vertical.AlertDetailVActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord.FeedingRecordsActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.mine.SystemMsgActivity;
import net.jalvinex.wansviewplus.main.welcome.AdvWebActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import unnamed.AlarmUnreadEvent;
import unnamed.CustomerMessageEvent;
import unnamed.ShareEvent;
import unnamed.SplashPushEvent;
import unnamed.VisitorCallEvent;

/**
 * Push messages routed by type: alerts to the alert screens (the vertical one for a vertical camera),
 * visitor calls rung at once, device events to the device's info, data-plan notices and share links
 * to the home screen, system messages to the screen their action names; each arriving push is notified.
 */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    /**
     * The local cloud the account lives on; tests add system messages to it and report device info
     * through it.
     */
    private CloudStandIn cloud;
    private MainService service;
    private AlarmUnreadEvent unread;
    private VisitorCallEvent call;
    private String page;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "push@example.test", "secret1");
        account.pair("CAM1", "K9");
        account.pair("VCAM", "K9");
        JsonObject vertical = new JsonObject();
        vertical.addProperty("imagingAngle", "90");
        // VCAM reports an imaging angle of 90 in its capability; the vertical-alert test relies on
        // this to reach AlertDetailVActivity.
        cloud.reportInfo("VCAM", "capability", vertical);
        AppSession.signIn(account, "push@example.test");
        // Loads VCAM from the cloud, so its reported capability is known to the app before the
        // service is built.
        CameraOnCloud.load("VCAM");
        service = Robolectric.buildService(MainService.class).create().get();
    }

    @After
    public void tearDown() {
        // Only some tests register, so unregistering is done only when registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Subscribe
    public void onUnread(AlarmUnreadEvent event) {
        unread = event;
    }

    @Subscribe
    public void onCall(VisitorCallEvent event) {
        call = event;
    }

    @Subscribe
    public void onCustomerMessage(CustomerMessageEvent event) {
        page = event.getUrl();
    }

    /**
     * Returns the intent saved in the first posted notification's content PendingIntent; tests
     * that post several notices cancel all of them between rounds, so index 0 is the one just
     * posted.
     */
    private Intent tapTarget() {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    /**
     * did may be null for pushes that are not tied to a camera; HashMap accepts the null value.
     */
    private static Map<String, String> push(String type, String did) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("did", did);
        return map;
    }

    /**
     * Builds a system message with one action, whose tags choose the kind of target, app or web,
     * and whose url names it.
     */
    private static JsonObject systemMessage(String msgid, String tag, String url) {
        return CameraOnCloud.json("{msgid:'" + msgid + "',title:'New plans',acts:[{tags:'" + tag + "',url:'" + url + "'}]}");
    }

    @Test
    public void aTappedAlertPushOpensTheAlertsOfItsCamera() {
        // Tapped with the app open, the service itself starts the alert screen for CAM1.
        service.handlePushMessage(push("5010", "CAM1"));

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(AlertDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM1", started.getStringExtra("deviceId"));
    }

    @Test
    public void anAlertPushForACameraNotInTheListOpensNothing() {
        // OTHER is not paired, so no screen is started.
        service.handlePushMessage(push("5010", "OTHER"));

        assertNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void aLowBatteryPushOpensHomeWithItsMessage() {
        Map<String, String> map = push("4025", "CAM1");
        map.put("body", "Battery low");
        // The body becomes the message extra that home receives alongside the lowPower flag.
        service.handlePushMessage(map);

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("lowPower", false));
        assertEquals("Battery low", started.getStringExtra("message"));
    }

    @Test
    public void anArrivingAlertPushIsNotifiedAndCountsAsUnread() {
        EventBus.getDefault().register(this);

        // Arriving rather than tapped: one notification is posted and an AlarmUnreadEvent with
        // hasNewAlarm is published.
        service.dispatchPushIntent("Motion", null, "Motion at the door", push("5010", "CAM1"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertTrue(unread.hasNewAlarm);
    }

    @Test
    public void anAlertOfAVerticalCameraOpensTheVerticalScreen() {
        // VCAM's reported imaging angle of 90 sends its alert to the vertical screen, which takes
        // the id under DEVICE_ID rather than deviceId.
        service.handlePushMessage(push("5012", "VCAM"));

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(AlertDetailVActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("VCAM", started.getStringExtra("DEVICE_ID"));
    }

    @Test
    public void aLiveVisitorCallRingsOnItsChannelAndAnOldOneOpensTheAlerts() {
        EventBus.getDefault().register(this);
        Map<String, String> live = push("6010", "CAM1");
        // A send time of now marks the call as live.
        live.put("ts", String.valueOf(System.currentTimeMillis()));

        // A live call publishes a VisitorCallEvent for the device and posts a notification on the
        // visitorcall channel, whose tap opens home.
        service.dispatchPushIntent(null, null, "Someone at the door", live);

        assertEquals("CAM1", call.deviceId);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("visitorcall", shadowOf(manager).getAllNotifications().get(0).getChannelId());
        assertEquals(HomeActivity.class.getName(), tapTarget().getComponent().getClassName());

        Map<String, String> old = push("6010", "CAM1");
        // A call sent 120000 ms, two minutes, earlier is no longer treated as live, so tapping it
        // opens the alert screen instead of ringing.
        old.put("ts", String.valueOf(System.currentTimeMillis() - 120_000));
        service.handlePushMessage(old);
        assertEquals(AlertDetailActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeviceEventOpensTheDevicesInfo() {
        service.handlePushMessage(push("1010", "CAM1"));

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(DeviceSettingInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM1", started.getStringExtra("deviceId"));
    }

    @Test
    public void aDataOrderOrNoDataNoticeOpensHomeAndMarksTheCardsData() {
        Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
        // Starts at 1 so that the data-order notice's reset to 0 can be seen; the no-data notice
        // then sets it back to 1.
        camera.base.simsLowDataUsage = "1";

        // Opens home with orderData and sets the camera's simsLowDataUsage to 0.
        service.handlePushMessage(push("9015", "CAM1"));

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("orderData", false));
        assertEquals("0", camera.base.simsLowDataUsage);

        // Opens home with noData and sets simsLowDataUsage back to 1.
        service.handlePushMessage(push("9017", "CAM1"));

        started = shadowOf(service).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("noData", false));
        assertEquals("1", camera.base.simsLowDataUsage);
    }

    /** The push's title and text go to home's dialog, read under the keys the other data notices and the tray's taps use. */
    @Test
    public void aTappedLowDataFreeCloudOrCouponNoticeOpensHomeWithItsTitleAndText() {
        // Each pair is a push type and the boolean extra that home is expected to receive for it.
        for (String[] offer : new String[][]{{"9016", "lowData"}, {"9021", "freeCloud"}, {"9022", "coupon"}}) {
            Map<String, String> map = push(offer[0], "CAM1");
            map.put("title", "Offer");
            map.put("body", "A month free");
            service.handlePushMessage(map);

            Intent started = shadowOf(service).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(offer[0], started.getBooleanExtra(offer[1], false));
            assertEquals("Offer", started.getStringExtra("title"));
            assertEquals("A month free", started.getStringExtra("message"));
        }
    }

    @Test
    public void anArrivingNoticeIsNotifiedWithHomeAndItsDialogAsTapTarget() {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each pair is an arriving push type and the flag its tap target carries; did and the
        // body, under message, go with it.
        String[][] notices = {{"4025", "lowPower"}, {"9016", "lowData"}, {"9015", "orderData"}, {"9017", "noData"},
                {"9021", "freeCloud"}, {"9022", "coupon"}};
        for (String[] notice : notices) {
            service.dispatchPushIntent("Camera", null, "Read me", push(notice[0], "CAM1"));

            Intent tap = tapTarget();
            assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
            assertTrue(notice[0], tap.getBooleanExtra(notice[1], false));
            assertEquals("CAM1", tap.getStringExtra("did"));
            assertEquals("Read me", tap.getStringExtra("message"));
            // Clears the tray, so the next round's tapTarget reads the new notification at index
            // 0.
            manager.cancelAll();
        }
    }

    @Test
    public void aFeederEventOpensItsFeedingRecordsTappedOrNotified() {
        // Tapped: the feeding records screen opens with the id under DEVICE_ID.
        service.handlePushMessage(push("6020", "CAM1"));

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(FeedingRecordsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM1", started.getStringExtra("DEVICE_ID"));

        // Arriving: the notification's tap target is the same screen.
        service.dispatchPushIntent(null, null, "Fed", push("6021", "CAM1"));

        assertEquals(FeedingRecordsActivity.class.getName(), tapTarget().getComponent().getClassName());
        assertEquals("CAM1", tapTarget().getStringExtra("DEVICE_ID"));
    }

    @Test
    public void anArrivingDeviceEventIsNotifiedWithItsInfoAndRefreshesTheDevice() throws Exception {
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "Asia/Tokyo");
        // The cloud now holds a new time zone for CAM1, which the cached camera is expected to
        // pick up after the push.
        cloud.reportInfo("CAM1", "timeConfig", time);

        service.dispatchPushIntent("Camera", null, "Settings changed", push("1010", "CAM1"));

        assertEquals(DeviceSettingInfoActivity.class.getName(), tapTarget().getComponent().getClassName());
        assertEquals("CAM1", tapTarget().getStringExtra("deviceId"));
        // The refresh from the cloud finishes asynchronously, so the cache is polled until
        // timeConfig carries the new zone.
        assertTrue(AppSession.waitFor(() -> {
            Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
            return camera.timeConfig != null && "Asia/Tokyo".equals(camera.timeConfig.tzName);
        }));
    }

    @Test
    public void aLiveDoorbellButtonRingsWithItsButtonAndAnOldOneOpensTheAlerts() {
        EventBus.getDefault().register(this);
        Map<String, String> live = push("6011", "CAM1");
        live.put("ts", String.valueOf(System.currentTimeMillis()));
        // The button number is sent as the string btn and arrives as the int buttonNo.
        live.put("btn", "2");

        service.handlePushMessage(live);

        assertEquals("CAM1", call.deviceId);
        assertEquals(2, call.buttonNo);

        // Reuses the same map with the send time moved two minutes back, so the push opens the
        // alert screen instead of ringing.
        live.put("ts", String.valueOf(System.currentTimeMillis() - 120_000));
        service.handlePushMessage(live);
        assertEquals(AlertDetailActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedCustomMessageHandsItsPageOn() {
        EventBus.getDefault().register(this);
        // A custom message has no device; its url is published as a CustomerMessageEvent.
        Map<String, String> map = push("9031", null);
        map.put("url", "https://example.test/chat");

        service.handlePushMessage(map);

        assertEquals("https://example.test/chat", page);
    }

    @Test
    public void aTappedSystemMessageOpensTheScreenItsActionNamesWithTheAppOpenOrFromTheTray() throws Exception {
        // m2's action is in-app, with a url that leads to the cloud fragment of home; m3's action
        // is on the web.
        cloud.addSystemMessage(systemMessage("m2", "app", "app://cloudStorageHome"));
        cloud.addSystemMessage(systemMessage("m3", "web", "https://example.test/plans"));
        Map<String, String> map = push("9010", null);
        map.put("msgid", "m2");

        service.handlePushMessage(map);

        Intent[] started = new Intent[1];
        // The message is looked up on the cloud asynchronously, so the next started activity is
        // polled for; the one-element array carries the result out of the lambda.
        assertTrue(AppSession.waitFor(() -> (started[0] = shadowOf(service).getNextStartedActivity()) != null));
        assertEquals(HomeActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("cloud", started[0].getStringExtra("fragmentType"));

        // A plain activity plays the launching screen that receives the tray tap.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        // From the tray, m3's web action opens AdvWebActivity with its url.
        MainService.handleBackgroundMessage(splash, new Intent().putExtra("type", "9010").putExtra("msgid", "m3"));

        assertTrue(AppSession.waitFor(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(AdvWebActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("https://example.test/plans", started[0].getStringExtra("url"));
    }

    @Test
    public void aTrayTapOfASystemMessageWithoutActionsOpensTheSystemMessages() throws Exception {
        // acts is empty, so no specific screen is named and the system message list opens.
        cloud.addSystemMessage(CameraOnCloud.json("{msgid:'m4',title:'Maintenance',acts:[]}"));
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();

        MainService.handleBackgroundMessage(splash, new Intent().putExtra("type", "9010").putExtra("msgid", "m4"));

        Intent[] started = new Intent[1];
        assertTrue(AppSession.waitFor(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(SystemMsgActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void aTrayTapWhileHomeRunsOpensTheScreenOfItsCamerasEvent() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        // (an alert's tray tap goes through the launcher in HomeActivityTest)
        String[][] events = {{"1010", DeviceSettingInfoActivity.class.getName(), "deviceId"},
                {"6020", FeedingRecordsActivity.class.getName(), "DEVICE_ID"}};
        // Each row holds a push type, the expected screen class, and the extra key that screen
        // reads the device id from.
        for (String[] event : events) {
            MainService.handleBackgroundMessage(splash, new Intent().putExtra("did", "CAM1").putExtra("type", event[0]));

            Intent started = shadowOf(splash).getNextStartedActivity();
            assertEquals(event[1], started.getComponent().getClassName());
            assertEquals("CAM1", started.getStringExtra(event[2]));
        }
    }

    @Test
    public void aTrayTapOfANoticeOrCustomMessageReopensHomeWithIt() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();

        // A notice tapped from the tray opens home and leaves a sticky SplashPushEvent holding the
        // type as code and the body as message.
        MainService.handleBackgroundMessage(splash, new Intent().putExtra("did", "CAM1").putExtra("type", "4025").putExtra("body", "Battery low"));

        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        SplashPushEvent notice = EventBus.getDefault().getStickyEvent(SplashPushEvent.class);
        assertEquals("4025", notice.code);
        assertEquals("Battery low", notice.message);

        // A custom message from the tray leaves its url as a sticky CustomerMessageEvent instead.
        MainService.handleBackgroundMessage(splash, new Intent().putExtra("type", "9031").putExtra("url", "https://example.test/chat"));

        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://example.test/chat", EventBus.getDefault().getStickyEvent(CustomerMessageEvent.class).getUrl());
    }

    @Test
    public void aTrayTapOfALiveVisitorCallRingsWithItsSendTime() {
        EventBus.getDefault().register(this);
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        long sent = System.currentTimeMillis();

        // google.sent_time is passed as a long and becomes the call's time; the call rings and no
        // screen is started.
        MainService.handleBackgroundMessage(splash, new Intent().putExtra("did", "CAM1").putExtra("type", "6010").putExtra("google.sent_time", sent));

        assertEquals("CAM1", call.deviceId);
        assertEquals(sent, call.time);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aSystemMessagePushIsNotifiedWithTheScreenOfItsAction() throws Exception {
        cloud.addSystemMessage(systemMessage("m1", "web", "https://example.test/plans"));
        Map<String, String> map = push("9010", null);
        map.put("msgid", "m1");

        // The notification follows an asynchronous fetch of m1, so it is polled for; its tap opens
        // the web action's url.
        service.dispatchPushIntent("New plans", null, "See the new plans", map);

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppSession.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1));
        assertEquals(AdvWebActivity.class.getName(), tapTarget().getComponent().getClassName());
        assertEquals("https://example.test/plans", tapTarget().getStringExtra("url"));
    }

    @Test
    public void aTappedShareLinkIsHandedToHome() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        // Of the link's query, key becomes the share key and type becomes the ShareEvent's device
        // id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/share?key=k1&name=Ann&type=CAM9"));

        MainService.handleBackgroundMessage(splash, link);

        // The event is sticky, so it is still there for home, which is started next, to read.
        ShareEvent share = EventBus.getDefault().getStickyEvent(ShareEvent.class);
        assertEquals("k1", share.key);
        assertEquals("CAM9", share.deviceId);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
