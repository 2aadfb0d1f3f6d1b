package net.jalvinex.wansviewplus.support.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import unnamed.AlarmUnreadEvent;

/** Push messages routed by type: alerts to the alert screens, notices to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    private MainService service;
    private AlarmUnreadEvent unread;

    @Before
    public void setUp() throws Exception {
        CloudAccount account = new CloudAccount(LocalCloud.start(), "push@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "push@example.test");
        DeviceLists.load();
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
}
