package net.jalvinex.wansviewplus.main.device.add.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.DeviceLists;
import standin.cloud.PairingWizard;
import standin.device.LocalDevice;

/**
 * A gateway kit: the wizard lists the account's gateways on line; the one picked gives the QR code
 * with the bind token, the kit's camera reads it and joins the account, and the wizard ends on
 * pair success.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMasterDeviceFragmentTest {

    private PairingWizard wizard;

    @Before
    public void setUp() throws Exception {
        wizard = new PairingWizard("kit2@example.test");
        assertTrue(new LocalDevice(wizard.cloud.apiUrl(), "GW1", 8, "G2", "WVC").bindWith(wizard.account.bindToken("G2")));
        // The devices tab's list, then each device's state: the gateway's kind and that it is on line.
        DeviceLists.load();
        MainApplication app = MainApplication.getApplication();
        assertTrue(AppSession.waitFor(() -> app.getDeviceCache().get("GW1").isGW() && app.getDeviceCache().get("GW1").isOnline()));
        wizard.camera("WVCKIT01", 2, "K9", "WVC");
    }

    @After
    public void tearDown() {
        wizard.end();
    }

    @Test
    public void pickedGatewayGivesTheCode_kitCameraJoins_wizardEndsOnPairSuccess() throws Exception {
        AddDeviceNavigationActivity activity = PairingWizard.open(106, null, R.id.masterSelect);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PairDeviceModel model = new ViewModelProvider(activity).get(PairDeviceModel.class);

        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.add_select)));
        assertTrue(PairingWizard.reaches(activity, R.id.scanQr));
        assertEquals("GW1", model.getMasterDeviceId());

        assertTrue(wizard.camera.seeQrCode("c=" + model.getBindToken().getValue()));
        PairingWizard.cameraReadTheCode(activity);
        assertTrue(PairingWizard.reaches(activity, R.id.pairSuccess));
        assertEquals("WVCKIT01", wizard.bound(1));
    }
}
