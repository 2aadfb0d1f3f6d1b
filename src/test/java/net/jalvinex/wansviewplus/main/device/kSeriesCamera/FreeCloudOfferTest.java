/*
 * Checks that an account with no cloud order and no used trial is offered the free cloud trial on
 * a camera's live screen, and that confirming the offer starts the home screen on its cloud tab.
 * setUp signs into a fresh account holding one paired camera, and tearDown signs out before the
 * local cloud stops. The test caches the account's orders first, opens the live screen, waits for
 * its preparing hint, then moves the main clock on until the offer dialog shows.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;

/** The free cloud trial offered on a camera's live screen to an account that never had one; taking it opens the cloud tab. */
@RunWith(RobolectricTestRunner.class)
public class FreeCloudOfferTest {

    @Before
    public void setUp() throws Exception {
        CloudAccount account = new CloudAccount(LocalCloud.start(), "trial@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "trial@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theLiveScreenOffersTheTrialAndItsButtonOpensTheCloudTab() throws Exception {
        // The camera is loaded into the app ahead of the live screen, which is given only its id
        // and a type.
        CameraOnCloud.load("CAM1");
        MainApplication app = MainApplication.getApplication();
        app.getCameraChannelHelper().registerCallback(); // as the home screen does
        // the orders, as the home screen's cloud-order check caches them (none, no trial used)
        app.getCloudDataManage().refreshPlans(Arrays.asList(1, 2, 3), true, () -> { });
        // refreshPlans answers through a callback, so the test polls until the orders are cached;
        // opening the screen earlier could let it check before they exist.
        assertTrue(AppSession.waitFor(() -> app.getCloudDataManage().getOrders() != null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailNewActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("type", 0);
        DeviceDetailNewActivity live = Robolectric.buildActivity(DeviceDetailNewActivity.class, intent).setup().get();
        TextView hint = live.findViewById(R.id.tv_progress_hint);
        String preparing = live.getString(R.string.play_preraring);
        assertTrue(AppSession.waitFor(() -> preparing.contentEquals(hint.getText()))); // the link is up, no frames

        // The main looper's clock is moved on 12 s so tasks posted with delays inside that span
        // run; the offer dialog must be showing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.btn_confirm).performClick();

        // getNextStartedActivity removes and returns the intent the live screen started when the
        // confirm button was clicked.
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cloud", next.getStringExtra("fragmentType"));
    }
}
