package standin.cloud;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.Navigation;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.AddDeviceSelectActivity;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.device.LocalDevice;
import unnamed.PairingManager;

/**
 * For tests of adding a device: a signed-in account of the cloud stand-in with a camera waiting
 * to pair; the pairing wizard opened on one step as its test start does, run (its clock moving)
 * while the pairing steps go on.
 */
public final class PairingWizard {

    public final CloudStandIn cloud;
    public final CloudAccount account;
    public LocalDevice camera;

    public PairingWizard(String userName) throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, userName, "secret1");
        AppSession.signIn(account, userName);
    }

    /** A camera on this machine that the wizard can find and hand the account's token to. */
    public LocalDevice camera(String deviceId, int kind, String prodName, String vendor) throws Exception {
        camera = new LocalDevice(cloud.apiUrl(), deviceId, kind, prodName, vendor);
        camera.start();
        return camera;
    }

    /**
     * Pairing outlives a wizard left on pair success until the user goes on; the next test's
     * wizard starts from none, as after the user went on.
     */
    public void end() {
        PairingManager.Companion.getInstance().resetPairing();
        if (camera != null) {
            camera.stop();
        }
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** The phone on this Wi-Fi network, with the location access the wizard's Wi-Fi screen asks for to read its name. */
    public static void phoneOnWifi(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        connect(ssid);
    }

    /** The phone joined this Wi-Fi network (a camera's hotspot), whose DHCP gateway is this machine, where the stand-ins answer. */
    public static void joinHotspot(String ssid) {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, lowest byte first as DHCP hands it
        shadowOf(connect(ssid)).setDhcpInfo(dhcp);
    }

    /** Wi-Fi on and connected to this network. */
    private static WifiManager connect(String ssid) {
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        return wifi;
    }

    /** The wizard for a new device of this type, opened on this step (pairWay null: none given). */
    public static AddDeviceNavigationActivity open(int deviceType, String pairWay, int startId) {
        return openScreen(deviceType, pairWay, startId).get();
    }

    /** The same, for a test that leaves the wizard (destroys it) as the user would. */
    public static ActivityController<AddDeviceNavigationActivity> openScreen(int deviceType, String pairWay, int startId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceNavigationActivity.class)
                .putExtra("deviceId", "").putExtra("deviceType", deviceType).putExtra("isBind", true)
                .putExtra("pairWay", pairWay).putExtra("isTest", true).putExtra("startId", startId);
        return Robolectric.buildActivity(AddDeviceNavigationActivity.class, intent).setup();
    }

    /** The wizard as the add screen (the device tab's add button opens it) opens it for the first listed type of this product. */
    public static AddDeviceNavigationActivity pick(AddDeviceSelectActivity select, String prodName) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView types = select.findViewById(R.id.rv_devices);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 20000); // tall enough that every row is laid out
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView prod = types.getChildAt(i).findViewById(R.id.tv_device_prod);
            if (prod != null && prodName.contentEquals(prod.getText())) {
                types.getChildAt(i).findViewById(R.id.card).performClick();
                Intent intent = shadowOf(select).getNextStartedActivity();
                return Robolectric.buildActivity(AddDeviceNavigationActivity.class, intent).setup().get();
            }
        }
        throw new AssertionError("the add screen lists no " + prodName);
    }

    /** The add screen's wizard for this product, on the pairing way with this title. */
    public static AddDeviceNavigationActivity fromAddScreen(String prodName, int way) {
        AddDeviceNavigationActivity wizard = pick(Robolectric.buildActivity(AddDeviceSelectActivity.class).setup().get(), prodName);
        way(wizard, way);
        return wizard;
    }

    /** Taps the button of the wizard's pairing-way card with this title. */
    public static void way(AddDeviceNavigationActivity wizard, int title) {
        ViewGroup cards = wizard.findViewById(R.id.ll_group);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (wizard.getString(title).contentEquals(((TextView) card.findViewById(R.id.tv_title)).getText())) {
                card.findViewById(R.id.btn_select).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no card " + wizard.getString(title));
    }

    /** The power check ("it has power"), then the light check. */
    public static void powerAndLightChecked(AddDeviceNavigationActivity wizard) {
        wizard.findViewById(R.id.btn_add_has_powered).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        lightChecked(wizard);
    }

    /** The light check's box and its next button. */
    public static void lightChecked(AddDeviceNavigationActivity wizard) {
        ((CheckBox) wizard.findViewById(R.id.cb_check)).setChecked(true);
        wizard.findViewById(R.id.btn_flash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the QR screen: the box that the camera has read the code, then its button. */
    public static void cameraReadTheCode(AddDeviceNavigationActivity wizard) {
        ((CheckBox) wizard.findViewById(R.id.cb_check)).setChecked(true);
        wizard.findViewById(R.id.btn_sure).performClick();
    }

    /** The wizard's step now shown. */
    public static int step(Activity wizard) {
        return Navigation.findNavController(wizard, R.id.nav_add_fragment).getCurrentDestination().getId();
    }

    /** Whether the wizard reaches this step within 40 s. */
    public static boolean reaches(Activity wizard, int step) throws InterruptedException {
        return within80s(() -> step(wizard) == step);
    }

    /** The id of the account's device at this place in its list, as the cloud keeps it. */
    public String bound(int index) throws Exception {
        return account.deviceList().getAsJsonArray("conDevices").get(index).getAsJsonObject().get("deviceId").getAsString();
    }

    /**
     * Runs the main looper while the pairing's steps go on (on background threads), its clock moving
     * on by half a second each time they have settled, until the condition holds, for up to 80 s of
     * the screen's clock.
     */
    public static boolean within80s(BooleanSupplier condition) throws InterruptedException {
        return AppSession.waitFor(condition, Duration.ofMillis(500), Duration.ofSeconds(80));
    }
}
