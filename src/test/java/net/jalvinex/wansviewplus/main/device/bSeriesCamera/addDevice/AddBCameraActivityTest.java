/*
 * Tests two B series wait screens against a local cloud, with gateway GW1 paired and a local
 * camera BCAM1 of type 22 running. AddBCameraActivity is opened for the gateway after an 11 s
 * pause; the camera then binds with the account's token or never does. The started activity is
 * polled every second until it is the success or fail screen. AddBWaitConnectionActivity is opened
 * with BCAM1 already in the cache, once after the camera bound and once with a 30 s timeLeft that
 * runs out.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.addDevice.AddBWaitConnectionActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi.AddDeviceFailActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import standin.device.LocalDevice;

/**
 * B series (battery camera) added to the account's gateway: the screen counts down while it looks
 * for a camera that just joined the account, then asks the gateway's host whether it is on line.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBCameraActivityTest {

    private CloudAccount account;
    private LocalDevice camera;

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "b@example.test", "secret1");
        AppSession.signIn(account, "b@example.test");
        account.pair("GW1", "G2");
        DeviceLists.load();
        camera = new LocalDevice(cloud.apiUrl(), "BCAM1", 22, "B1", "WVC");
        camera.start();
    }

    @After
    public void tearDown() {
        camera.stop();
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Opens the screen for the gateway, once it was bound more than 10 s ago (it is no new device). */
    private static AddBCameraActivity openForGateway(int type) throws InterruptedException {
        // Sleeps 11 s of real time so the gateway's bind is old enough. Every test that calls this
        // takes at least that long.
        Thread.sleep(11_000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBCameraActivity.class)
                .putExtra("isGateway", true).putExtra("master", "GW1").putExtra("type", type);
        return Robolectric.buildActivity(AddBCameraActivity.class, intent).setup().get();
    }

    /** Lets the screen's clock and polls run (1 s a step) until it starts another screen. */
    private static Intent nextScreen(Activity activity, int seconds) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes the intent from the queue, so the caller receives the one the poll saw.
        Intent[] next = new Intent[1];
        // Polls at 1 s intervals for up to the given seconds. The result of waitFor is ignored: a
        // timeout leaves next[0] null, which the tests catch with assertNotNull.
        AppSession.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, Duration.ofSeconds(1), Duration.ofSeconds(seconds));
        return next[0];
    }

    @Test
    public void cameraJoinsThroughTheGateway_endsOnTheSuccessScreen() throws Exception {
        AddBCameraActivity activity = openForGateway(22);
        // The gateway hands the camera the account's token; the camera joins.
        camera.bindWith(account.bindToken("B1"));

        // 30 polls at 1 s give the screen time to see the camera that has just bound.
        Intent next = nextScreen(activity, 30);
        assertNotNull(next);
        assertEquals(AddSuccessfullyActivity.class.getName(), next.getComponent().getClassName());
        // The success screen receives the id of the camera that joined.
        assertEquals("BCAM1", next.getStringExtra("deviceId"));
    }

    @Test
    public void aType16CameraJoinsThroughTheGateway_endsOnTheSuccessScreen() throws Exception {
        // Same flow with type 16 in the intent; only the target screen is checked.
        AddBCameraActivity activity = openForGateway(16);
        camera.bindWith(account.bindToken("B1"));

        Intent next = nextScreen(activity, 30);
        assertNotNull(next);
        assertEquals(AddSuccessfullyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aType16CameraThatJoinedBeforeTheWaitScreen_endsOnTheSuccessScreen() throws Exception {
        camera.bindWith(account.bindToken("B1"));
        Camera joined = new Camera(); // the device cache as the screen before left it
        joined.deviceId = "BCAM1";
        MainApplication.getApplication().getDeviceCache().add(joined);
        // The wait screen receives the gateway, the device id and isBind true; no timeLeft is
        // passed in this case.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBWaitConnectionActivity.class)
                .putExtra("master", "GW1").putExtra("deviceId", "BCAM1").putExtra("type", 16).putExtra("isBind", true);
        AddBWaitConnectionActivity activity = Robolectric.buildActivity(AddBWaitConnectionActivity.class, intent).setup().get();

        Intent next = nextScreen(activity, 30);
        assertNotNull(next);
        assertEquals(AddSuccessfullyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCameraThatNeverComesOnLine_theWaitScreenEndsOnTheFailScreenWhenItsTimeIsUp() throws Exception {
        Camera added = new Camera(); // known to the device cache, never on line at the gateway
        added.deviceId = "BCAM1";
        MainApplication.getApplication().getDeviceCache().add(added);
        // timeLeft 30 sets the countdown. The camera never binds, so only the clock can end the
        // wait.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBWaitConnectionActivity.class)
                .putExtra("master", "GW1").putExtra("deviceId", "BCAM1").putExtra("timeLeft", 30).putExtra("type", 22);
        AddBWaitConnectionActivity activity = Robolectric.buildActivity(AddBWaitConnectionActivity.class, intent).setup().get();

        // Advances the main looper's clock by 31 s, one past timeLeft, without waiting in real
        // time. The fail screen must be started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // Fully qualified because the imported AddDeviceFailActivity is the kSeriesCamera class;
        // this wait screen ends on the addDevice.wifi one.
        assertEquals(net.jalvinex.wansviewplus.main.device.addDevice.wifi.AddDeviceFailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noCameraJoinsWithinTheMinute_endsOnTheFailScreen() throws Exception {
        AddBCameraActivity activity = openForGateway(22);

        // 70 s leaves room past the one-minute wait for the screen to start the fail screen.
        Intent next = nextScreen(activity, 70);
        assertNotNull(next);
        // This screen fails to the kSeriesCamera fail screen imported above, not the
        // addDevice.wifi one.
        assertEquals(AddDeviceFailActivity.class.getName(), next.getComponent().getClassName());
    }
}
