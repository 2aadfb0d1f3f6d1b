package net.jalvinex.wansviewplus.main.device.add.fragment.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.SurfaceView;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel;
import net.jalvinex.wansviewplus.support.tools.zxing.camera.CameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import standin.cloud.AppSession;
import standin.cloud.PairingWizard;

/**
 * Soft-AP pairing in the wizard: the phone joins the camera's hotspot in the system's Wi-Fi
 * settings; the camera lists the networks it sees over its settings socket; the home network and
 * its password go back with the bind token, the camera joins the account and the wizard ends on
 * pair success. The hotspot's gateway address that DHCP gives is this machine, where the camera
 * stand-in listens.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftApConnectFragmentTest {

    private PairingWizard wizard;

    @Before
    public void setUp() throws Exception {
        wizard = new PairingWizard("soft@example.test");
        wizard.camera("WVCSOFT01", 2, "R6", "WVC");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        wizard.end();
    }


    @Test
    public void cameraTakesTheHomeWifiOverItsHotspot_wizardEndsOnPairSuccess() throws Exception {
        AddDeviceNavigationActivity activity = PairingWizard.fromAddScreen("R6", R.string.add_softap_connection);
        PairingWizard.powerAndLightChecked(activity);
        assertTrue(PairingWizard.reaches(activity, R.id.softApManually));

        activity.findViewById(R.id.btn_into_wifi_set).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
        PairingWizard.joinHotspot("WVCSOFT01");
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(PairingWizard.reaches(activity, R.id.softApConnect));

        RecyclerView networks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_wifi_list_g);
        assertTrue(PairingWizard.within80s(() -> {
            networks.measure(0, 0);
            networks.layout(0, 0, 1080, 1920);
            return networks.getChildCount() == 2;
        }));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the wait the connect screen showed ends with the list
        networks.getChildAt(0).performClick(); // the strongest signal first: the home network
        ((EditText) activity.findViewById(R.id.met_wifi_key)).setText("pw123456");
        activity.findViewById(R.id.btn_wifi_setting_join).performClick();

        assertTrue(PairingWizard.reaches(activity, R.id.pairSuccess));
        assertEquals("HomeWifi", wizard.camera.lastSsid());
        assertEquals("WVCSOFT01", wizard.bound(0));
    }

    /**
     * Without the hotspot's name the user scans the camera's label: Robolectric gives the scanner
     * no frames, so the decoded text is handed to its decode result; the phone is asked to join
     * the hotspot named by the scanned id, and once it has, the wizard connects to the camera.
     */
    @Test
    public void scannedLabelJoinsTheCamerasHotspot_wizardGoesOnToConnect() throws Exception {
        AddDeviceNavigationActivity activity = PairingWizard.open(410, "soft", R.id.softApManually);
        activity.findViewById(R.id.tv_no_vice_prompt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(PairingWizard.reaches(activity, R.id.softApCapture));

        SoftApCaptureFragment capture = (SoftApCaptureFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_add_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        capture.handleDecode(new Result("did=WVCSOFT01\nR6 Camera", null, null, BarcodeFormat.QR_CODE), null);
        PairingWizard.joinHotspot("WVCSOFT01");
        for (ConnectivityManager.NetworkCallback joined : shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            joined.onAvailable(ShadowNetwork.newInstance(1));
        }

        assertTrue(PairingWizard.reaches(activity, R.id.softApConnect));
        assertEquals("WVCSOFT01", new ViewModelProvider(activity).get(PairDeviceModel.class).getDeviceId());
    }

    /**
     * The user leaves the scanner while its camera is still being opened on the scanner's own thread
     * (held here until the screen has paused): the camera is not left open behind the paused screen.
     */
    @Test
    public void leavingTheScannerWhileItsCameraOpens_leavesTheCameraShut() throws Exception {
        ActivityController<AddDeviceNavigationActivity> wizardScreen = PairingWizard.openScreen(410, "soft", R.id.softApCapture);
        SoftApCaptureFragment capture = (SoftApCaptureFragment) wizardScreen.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_add_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        CameraManager camera = capture.getCameraManager();
        synchronized (camera) {
            // the preview's surface appears: the camera opens on a thread of its own
            capture.surfaceCreated(((SurfaceView) capture.requireView().findViewById(R.id.capture_preview)).getHolder());
            wizardScreen.pause();
        }

        assertFalse(AppSession.waitFor(camera::isOpen));
    }
}
