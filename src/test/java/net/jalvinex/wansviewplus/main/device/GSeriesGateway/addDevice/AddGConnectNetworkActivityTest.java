/*
 * Runs the G series sound-pairing screen against a local cloud and a running gateway device, GW1,
 * of type 14. The bind token for model G2 comes from the signed-in account. Tapping the animation
 * plays the tone, and the test waits until the cloud lists one connected device and the gateway
 * holds the SSID from the intent. Tapping next then opens the waiting screen for GW1. tearDown
 * stops the gateway first, then signs out and stops the cloud.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.addDevice.AddBWaitConnectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import standin.device.LocalDevice;

/**
 * G series sound-wave pairing: the phone plays the Wi-Fi settings and the bind token as a tone;
 * the gateway (the device stand-in) hears it and joins the account; next opens the waiting screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddGConnectNetworkActivityTest {

    /**
     * This field is shared by setUp, the test and tearDown.
     */
    private CloudAccount account;
    /**
     * The gateway, which tearDown must stop.
     */
    private LocalDevice gateway;

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "g@example.test", "secret1");
        AppSession.signIn(account, "g@example.test");
        // Type 14 and model G2 match the intent's type extra and the model passed to bindToken.
        gateway = new LocalDevice(cloud.apiUrl(), "GW1", 14, "G2", "WVC");
        // The gateway is started before the screen opens so it is already running when the tone
        // plays.
        gateway.start();
    }

    @After
    public void tearDown() {
        gateway.stop();
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void gatewayHearsTheToneAndJoins_nextOpensTheWaitingScreen() throws Exception {
        // Only the token from this account's bindToken ties the gateway to this account. ssid and
        // pwd are the settings the tone carries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGConnectNetworkActivity.class)
                .putExtra("token", account.bindToken("G2")).putExtra("ssid", "HomeWifi").putExtra("pwd", "pw123456")
                .putExtra("deviceId", "GW1").putExtra("type", 14).putExtra("isBind", true);
        AddGConnectNetworkActivity activity = Robolectric.buildActivity(AddGConnectNetworkActivity.class, intent).setup().get();

        activity.findViewById(R.id.animation_view).performClick();
        // The wait polls the cloud until conDevices holds exactly one entry, the gateway that
        // joined.
        assertTrue(AppSession.waitForCloud(() -> account.deviceList().getAsJsonArray("conDevices").size() == 1));
        // The gateway's last SSID must match the ssid extra above.
        assertEquals("HomeWifi", gateway.lastSsid());

        activity.findViewById(R.id.next).performClick();
        // The next screen must receive the same deviceId.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBWaitConnectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GW1", next.getStringExtra("deviceId"));
    }
}
