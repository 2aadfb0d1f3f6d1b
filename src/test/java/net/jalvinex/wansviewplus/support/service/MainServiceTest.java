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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.alert.vertical.AlertDetailVActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.DeviceSettingInfoActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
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
import unnamed.ShareEvent;
import unnamed.VisitorCallEvent;

/**
 * Push messages routed by type: alerts to the alert screens (the vertical one for a vertical camera),
 * visitor calls rung at once, device events to the device's info, data-plan notices and share links
 * to the home screen, system messages to the screen their action names; each arriving push is notified.
 */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    private CloudStandIn cloud;
    private MainService service;
    private AlarmUnreadEvent unread;
    private VisitorCallEvent call;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "push@example.test", "secret1");
        account.pair("CAM1", "K9");
        account.pair("VCAM", "K9");
        JsonObject vertical = new JsonObject();
        vertical.addProperty("imagingAngle", "90");
        cloud.reportInfo("VCAM", "capability", vertical);
        AppSession.signIn(account, "push@example.test");
        CameraOnCloud.load("VCAM");
        service = Robolectric.buildService(MainService.class).create().get();
    }

    @After
    public void tearDown() {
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

    private Intent tapTarget() {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    private static Map<String, String> push(String type, String did) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("did", did);
        return map;
    }

    @Test
    public void aTappedAlertPushOpensTheAlertsOfItsCamera() {
        service.handlePushMessage(push("5010", "CAM1"));

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(AlertDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM1", started.getStringExtra("deviceId"));
    }

    @Test
    public void anAlertPushForACameraNotInTheListOpensNothing() {
        service.handlePushMessage(push("5010", "OTHER"));

        assertNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void aLowBatteryPushOpensHomeWithItsMessage() {
        Map<String, String> map = push("4025", "CAM1");
        map.put("body", "Battery low");
        service.handlePushMessage(map);

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("lowPower", false));
        assertEquals("Battery low", started.getStringExtra("message"));
    }

    @Test
    public void anArrivingAlertPushIsNotifiedAndCountsAsUnread() {
        EventBus.getDefault().register(this);

        service.dispatchPushIntent("Motion", null, "Motion at the door", push("5010", "CAM1"));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertTrue(unread.hasNewAlarm);
    }

    @Test
    public void anAlertOfAVerticalCameraOpensTheVerticalScreen() {
        service.handlePushMessage(push("5012", "VCAM"));

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(AlertDetailVActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("VCAM", started.getStringExtra("DEVICE_ID"));
    }

    @Test
    public void aLiveVisitorCallRingsOnItsChannelAndAnOldOneOpensTheAlerts() {
        EventBus.getDefault().register(this);
        Map<String, String> live = push("6010", "CAM1");
        live.put("ts", String.valueOf(System.currentTimeMillis()));

        service.dispatchPushIntent(null, null, "Someone at the door", live);

        assertEquals("CAM1", call.deviceId);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("visitorcall", shadowOf(manager).getAllNotifications().get(0).getChannelId());
        assertEquals(HomeActivity.class.getName(), tapTarget().getComponent().getClassName());

        Map<String, String> old = push("6010", "CAM1");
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
    public void aDataOrderNoticeOpensHomeAndMarksTheCardsDataAsRestored() {
        Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
        camera.base.simsLowDataUsage = "1";

        service.handlePushMessage(push("9015", "CAM1"));

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("orderData", false));
        assertEquals("0", camera.base.simsLowDataUsage);
    }

    @Test
    public void aSystemMessagePushIsNotifiedWithTheScreenOfItsAction() throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("msgid", "m1");
        message.addProperty("title", "New plans");
        JsonArray acts = new JsonArray();
        JsonObject act = new JsonObject();
        act.addProperty("tags", "web");
        act.addProperty("url", "https://example.test/plans");
        acts.add(act);
        message.add("acts", acts);
        cloud.addSystemMessage(message);
        Map<String, String> map = push("9010", null);
        map.put("msgid", "m1");

        service.dispatchPushIntent("New plans", null, "See the new plans", map);

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AppSession.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1));
        assertEquals(AdvWebActivity.class.getName(), tapTarget().getComponent().getClassName());
        assertEquals("https://example.test/plans", tapTarget().getStringExtra("url"));
    }

    @Test
    public void aTappedShareLinkIsHandedToHome() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/share?key=k1&name=Ann&type=CAM9"));

        MainService.handleBackgroundMessage(splash, link);

        ShareEvent share = EventBus.getDefault().getStickyEvent(ShareEvent.class);
        assertEquals("k1", share.key);
        assertEquals("CAM9", share.deviceId);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
