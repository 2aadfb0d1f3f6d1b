package net.jalvinex.wansviewplus.main.device.add.fragment.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import standin.device.LocalDevice;
import unnamed.PairingManager;

/**
 * Soft-AP pairing in the wizard: the phone joins the camera's hotspot in the system's Wi-Fi
 * settings; the camera lists the networks it sees over its settings socket; the home network and
 * its password go back with the bind token, the camera joins the account and the wizard ends on
 * pair success. The hotspot's gateway address that DHCP gives is this machine, where the camera
 * stand-in listens.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftApConnectFragmentTest {

    private CloudAccount account;
    private LocalDevice camera;

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "soft@example.test", "secret1");
        AppSession.signIn(account, "soft@example.test");
        camera = new LocalDevice(cloud.apiUrl(), "WVCSOFT01", 2, "R6", "WVC");
        camera.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        PairingManager.Companion.getInstance().resetPairing();
        camera.stop();
        AppSession.signOut();
        LocalCloud.stop();
    }

    private static boolean within40s(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 160; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** What the phone's Wi-Fi shows once it joined the camera's hotspot. */
    private static void joinHotspot(String ssid) {
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, lowest byte first as DHCP hands it
        shadowOf(wifi).setDhcpInfo(dhcp);
    }

    @Test
    public void cameraTakesTheHomeWifiOverItsHotspot_wizardEndsOnPairSuccess() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceNavigationActivity.class)
                .putExtra("deviceId", "").putExtra("deviceType", 410).putExtra("isBind", true)
                .putExtra("pairWay", "soft").putExtra("isTest", true).putExtra("startId", R.id.softApSet);
        AddDeviceNavigationActivity activity = Robolectric.buildActivity(AddDeviceNavigationActivity.class, intent).setup().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_add_fragment);
        ((CheckBox) activity.findViewById(R.id.cb_check)).setChecked(true);
        activity.findViewById(R.id.btn_flash).performClick();
        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.softApManually));

        activity.findViewById(R.id.btn_into_wifi_set).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
        joinHotspot("WVCSOFT01");
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.softApConnect));

        RecyclerView networks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_wifi_list_g);
        assertTrue(within40s(() -> {
            networks.measure(0, 0);
            networks.layout(0, 0, 1080, 1920);
            return networks.getChildCount() == 2;
        }));
        networks.getChildAt(0).performClick(); // the strongest signal first: the home network
        ((EditText) activity.findViewById(R.id.met_wifi_key)).setText("pw123456");
        activity.findViewById(R.id.btn_wifi_setting_join).performClick();

        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.pairSuccess));
        assertEquals("HomeWifi", camera.lastSsid());
        assertEquals("WVCSOFT01", account.deviceList().getAsJsonArray("conDevices").get(0)
                .getAsJsonObject().get("deviceId").getAsString());
    }
}
