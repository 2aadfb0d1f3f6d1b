package net.jalvinex.wansviewplus.main.device.add.fragment.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import standin.PhoneCamera;
import standin.cloud.PairingWizard;

/**
 * Fast pairing, as the add screen opens it: the device's QR code is held before the phone's camera
 * and scanned; the app hands the device the account's bind token through the cloud and the wizard
 * ends on pair success. The rules of a code the scan reads are checked on the scan screen's result
 * path, where ML Kit's answer arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class FastScanQRFragmentTest {

    private PairingWizard wizard;
    private AddDeviceNavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        wizard = new PairingWizard("fast@example.test");
    }

    private void openScan() {
        activity = PairingWizard.open(409, "fast", R.id.fastScan);
    }

    @After
    public void tearDown() {
        wizard.end();
    }

    /** What the scan screen does with a decoded QR code. */
    private void scanned(String text) throws Exception {
        Fragment scan = activity.getSupportFragmentManager().findFragmentById(R.id.nav_add_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        Method result = FastScanQRFragment.class.getDeclaredMethod("handleQrResult", String.class);
        result.setAccessible(true);
        result.invoke(scan, text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedCameraIsBound_wizardEndsOnPairSuccess() throws Exception {
        // The add screen's R1-4G on its fast way; past the light check, the scan opens once the
        // camera may be used.
        PhoneCamera.install();
        activity = PairingWizard.fromAddScreen("R1-4G", R.string.add_fast_connection);
        PairingWizard.lightChecked(activity);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.fastScan, PairingWizard.step(activity));
        wizard.cloud.switchOn("WVC4G0001");
        PhoneCamera.hold("did=WVC4G0001 p=R1", Duration.ofSeconds(60), () -> PairingWizard.step(activity) != R.id.fastScan);

        assertTrue(PairingWizard.reaches(activity, R.id.pairSuccess));
        assertEquals("WVC4G0001", wizard.bound(0));
    }

    @Test
    public void scannedCameraNotOnLine_waitEndsOnWifiFail() throws Exception {
        openScan();
        scanned("did=WVC4G0001 p=R1");

        assertTrue(PairingWizard.reaches(activity, R.id.wifiFail));
        assertEquals(0, wizard.account.deviceList().getAsJsonArray("conDevices").size());
    }

    @Test
    public void codeWithoutADeviceId_isRefusedAndTheScanGoesOn() throws Exception {
        openScan();
        scanned("s=HomeWifi");

        assertEquals(activity.getString(R.string.add_correct_code_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.fastScan, PairingWizard.step(activity));
    }
}
