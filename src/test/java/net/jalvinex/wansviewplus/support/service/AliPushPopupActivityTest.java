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
        CloudAccount account = new CloudAccount(LocalCloud.start(), "ali@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "ali@example.test");
        DeviceLists.load();
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    private static Intent notice() {
        return new Intent(RuntimeEnvironment.getApplication(), AliPushPopupActivity.class)
                .putExtra("title", "Motion").putExtra("summary", "Motion at the door")
                .putExtra("type", "5010").putExtra("did", "CAM1");
    }

    @Test
    public void withTheAppOpenTheNoticeGoesToMainService() {
        MainService service = Robolectric.buildService(MainService.class).create().get();
        Robolectric.buildActivity(SystemMsgActivity.class).setup();

        AliPushPopupActivity popup = Robolectric.buildActivity(AliPushPopupActivity.class, notice()).create().get();

        assertTrue(popup.isFinishing());
        Intent started = shadowOf(service).getNextStartedActivity();
        assertEquals(AlertDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM1", started.getStringExtra("deviceId"));
    }

    @Test
    public void withTheAppClosedHomeStartsAndTheNoticeIsKept() {
        AliPushPopupActivity popup = Robolectric.buildActivity(AliPushPopupActivity.class, notice()).create().get();

        assertTrue(popup.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertEquals("CAM1", EventBus.getDefault().getStickyEvent(MapHolder.class).map.get("did"));
    }
}
