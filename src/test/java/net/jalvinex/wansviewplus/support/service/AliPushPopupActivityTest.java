/*
 * Opens AliPushPopupActivity with the extras of a tapped push and follows where the notice goes in
 * three app states: screens and MainService running, nothing running, and only MainService
 * running. The popup finishes itself once it has passed the notice on. Delivery ends with
 * MainService starting AlertDetailActivity for the push's device. That happens either directly
 * from the popup or after HomeActivity takes in the sticky MapHolder that the popup left on the
 * default EventBus.
 */
package net.jalvinex.wansviewplus.support.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.jalvinex.wansviewplus.main.alert.AlertDetailActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.mine.SystemMsgActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import unnamed.MapHolder;

/** A tapped push of the Alibaba channel is handed to MainService, or kept for home when the app was closed. */
@RunWith(RobolectricTestRunner.class)
public class AliPushPopupActivityTest {

    @Before
    public void setUp() throws Exception {
        // Signs in an account with CAM1 paired and loads the device lists, so the push's device is
        // known when it is routed.
        CloudAccount account = new CloudAccount(LocalCloud.start(), "ali@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "ali@example.test");
        DeviceLists.load();
    }

    @After
    public void tearDown() {
        // Signs out and stops the local cloud, so the next test starts without a session.
        AppSession.signOut();
        LocalCloud.stop();
    }

    private static Intent notice() {
        // Extras of the tapped push: title, summary, a type and the device id CAM1.
        return new Intent(RuntimeEnvironment.getApplication(), AliPushPopupActivity.class)
                .putExtra("title", "Motion").putExtra("summary", "Motion at the door")
                .putExtra("type", "5010").putExtra("did", "CAM1");
    }

    @Test
    public void withTheAppOpenTheNoticeGoesToMainService() {
        MainService service = Robolectric.buildService(MainService.class).create().get();
        // A running activity marks the app as open.
        Robolectric.buildActivity(SystemMsgActivity.class).setup();

        AliPushPopupActivity popup = Robolectric.buildActivity(AliPushPopupActivity.class, notice()).create().get();

        assertTrue(popup.isFinishing());
        // The alert screen is read from the service's started activities, not from the popup's.
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(AlertDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM1", started.getStringExtra("deviceId"));
    }

    /** Home binds MainService, which comes up after home has taken the kept notice in, and routes it. */
    @Test
    public void withTheAppClosedHomeStartsAndTheNoticeIsKept() {
        AliPushPopupActivity popup = Robolectric.buildActivity(AliPushPopupActivity.class, notice()).create().get();

        assertTrue(popup.isFinishing());
        // With no screen running, the popup starts HomeActivity instead.
        Intent home = shadowOf(popup).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The push's map, including did, is kept as a sticky MapHolder event.
        assertEquals("CAM1", EventBus.getDefault().getStickyEvent(MapHolder.class).map.get("did"));

        // Home is started with the exact intent the popup launched.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        MainService service = Robolectric.buildService(MainService.class).create().get();
        // The alert screen is started by the service, not by home.
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(AlertDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM1", started.getStringExtra("deviceId"));
    }

    /** With no screen left but MainService still running, home hands the kept notice to it. */
    @Test
    public void withTheAppClosedButItsServiceRunningHomeHandsTheNoticeOn() {
        // The service exists before the popup, but no activity does.
        MainService service = Robolectric.buildService(MainService.class).create().get();
        AliPushPopupActivity popup = Robolectric.buildActivity(AliPushPopupActivity.class, notice()).create().get();

        // Home gets the intent the popup launched; with the service already up, home passes the
        // notice to it.
        Robolectric.buildActivity(HomeActivity.class, shadowOf(popup).getNextStartedActivity()).setup();

        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(AlertDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM1", started.getStringExtra("deviceId"));
    }
}
