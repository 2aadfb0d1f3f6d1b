/*
 * Runs the K series waiting screen against a local cloud and a local camera tied to one signed-in
 * account. The first test starts the screen with a bind token, shows the camera a QR text carrying
 * it, and expects the success screen plus the camera in the cloud's device list. The second pairs
 * the camera first, builds the waiting screen from the intent the Wi-Fi setting screen starts, and
 * expects the camera's Wi-Fi report to end on the fail screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddSuccessfullyActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceOnlineFailActivity;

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
 * K series pairing's waiting screen: the camera is shown the QR code (token) and joins the
 * account, or reports a failed change of Wi-Fi; the screen polls the cloud and ends on its result.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceWifiWaitingActivityTest {

    private CloudAccount account;
    private LocalDevice camera;

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "k@example.test", "secret1");
        AppSession.signIn(account, "k@example.test");
        // The camera is pointed at the same cloud's API address and built with K9, the value the
        // first test's bind token is made for.
        camera = new LocalDevice(cloud.apiUrl(), "KCAM1", 2, "K9", "WVC");
        camera.start();
    }

    @After
    public void tearDown() {
        // The camera stops first, before the session and the cloud it talks to go.
        camera.stop();
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Lets the screen's polls (3 to 5 s apart) run and answer, until it starts another screen. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The lambda keeps the intent in the array because getNextStartedActivity removes it, so a
        // second call after the wait would return null; polls run 1 s apart for up to 60 s, and on
        // timeout the array stays null, which the callers' assertNotNull catches.
        AppSession.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, Duration.ofSeconds(1), Duration.ofSeconds(60));
        return next[0];
    }

    @Test
    public void cameraThatTookTheTokenEndsOnTheSuccessScreen() throws Exception {
        String token = account.bindToken("K9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceWifiWaitingActivity.class)
                .putExtra("token", token).putExtra("type", 6).putExtra("isBind", true);
        AddDeviceWifiWaitingActivity activity = Robolectric.buildActivity(AddDeviceWifiWaitingActivity.class, intent).setup().get();

        // The QR text holds the network name, the password and, on its c= line, the same token the
        // screen was started with.
        assertTrue(camera.seeQrCode("s=HomeWifi\np=pw123456\nc=" + token));

        Intent next = nextScreen(activity);
        assertNotNull(next);
        assertEquals(AddSuccessfullyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("KCAM1", next.getStringExtra("deviceId"));
        // The cloud's own list must also hold KCAM1 first under conDevices, so the bind is checked
        // beyond what the screen shows.
        assertEquals("KCAM1", account.deviceList().getAsJsonArray("conDevices").get(0)
                .getAsJsonObject().get("deviceId").getAsString());
    }

    @Test
    public void wrongWifiPasswordReportedByTheCameraEndsOnTheFailScreen() throws Exception {
        account.pair("KCAM1", "K9");
        // Pairing and then loading the device lists puts KCAM1 into the app before the setting
        // screen opens for it with isBind false.
        DeviceLists.load();
        // The Wi-Fi setting screen opened as its startWithWifiSet opens it (no screen calls that yet):
        // Next asks the camera to move to the network typed and opens the waiting screen.
        Intent set = new Intent(RuntimeEnvironment.getApplication(), AddDeviceWifiSettingActivity.class)
                .putExtra("deviceId", "KCAM1").putExtra("type", 6).putExtra("isBind", false).putExtra("isWifiSet", true);
        AddDeviceWifiSettingActivity setting = Robolectric.buildActivity(AddDeviceWifiSettingActivity.class, set).setup().get();
        ((EditText) setting.findViewById(R.id.et_room_for_add_device)).setText("HomeWifi");
        ((EditText) setting.findViewById(R.id.et_wifi_password_for_add_device)).setText("wrong-pw");
        setting.findViewById(R.id.btn_next_for_add_device).performClick();
        // peekNextStartedActivity polls without removing the intent, so the getNextStartedActivity
        // call below still receives it.
        assertTrue(AppSession.waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null));
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals("HomeWifi", intent.getStringExtra("ssid"));
        // The waiting screen is built from the setting screen's own intent, so it gets the ssid
        // and every other extra that screen put.
        AddDeviceWifiWaitingActivity activity = Robolectric.buildActivity(AddDeviceWifiWaitingActivity.class, intent).setup().get();

        assertTrue(camera.reportWifi("2"));

        Intent next = nextScreen(activity);
        assertNotNull(next);
        assertEquals(AddDeviceOnlineFailActivity.class.getName(), next.getComponent().getClassName());
    }
}
