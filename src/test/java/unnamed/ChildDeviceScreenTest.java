/*
 * Drives adding a child camera to a gateway through the real screens under Robolectric. Setup
 * binds gateway GW1 to the wizard's account, reports a capability with room for child devices, and
 * readies the camera WVCSUB001. The test taps from GW1's settings into adding a child, builds the
 * pairing activity that the settings started, and checks that its model names GW1 as master. The
 * camera is then shown a code built from that gateway id and the model's bind token, and the
 * wizard must reach pair success with that camera bound. The wizard made in setUp is shared by the
 * test and ended in tearDown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel;
import net.jalvinex.wansviewplus.ui.CameraSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.PairingWizard;
import standin.device.LocalDevice;

/**
 * A child camera added from the gateway's settings (its child devices, then add): the wizard's QR
 * code names the gateway and carries the bind token; the child reads it, joins the account and the
 * wizard ends on pair success.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildDeviceScreenTest {

    private PairingWizard wizard;

    @Before
    public void setUp() throws Exception {
        wizard = new PairingWizard("child@example.test");
        // Setup stops here unless GW1 binds with the account's token for "G2", so any later
        // failure is in the child flow, not the gateway's binding.
        assertTrue(new LocalDevice(wizard.cloud.apiUrl(), "GW1", 8, "G2", "WVC").bindWith(wizard.account.bindToken("G2")));
        JsonObject capability = CameraOnCloud.capability();
        // subDevsMax is reported in GW1's capability before GW1 is loaded, so the settings screen
        // opened later reads a gateway that can take children.
        capability.addProperty("subDevsMax", 4);
        wizard.cloud.reportInfo("GW1", "capability", capability);
        CameraOnCloud.load("GW1");
        wizard.camera("WVCSUB001", 22, "B1", "WVC");
    }

    @After
    public void tearDown() {
        wizard.end();
    }

    @Test
    public void addChildGivesTheCodeNamingTheGateway_childJoins_wizardEndsOnPairSuccess() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class).putExtra("deviceId", "GW1");
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(settings, settings.getString(R.string.set_child_device))));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(settings, settings.getString(R.string.set_add_child_device))));
        // The pairing activity is built from the intent the settings screen actually started, so
        // whatever extras that intent carries reach the wizard as in the app.
        AddDeviceNavigationActivity activity = Robolectric.buildActivity(AddDeviceNavigationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(R.id.cameraSet, PairingWizard.step(activity));
        PairingWizard.lightChecked(activity);
        assertTrue(PairingWizard.reaches(activity, R.id.scanQr));
        PairDeviceModel model = new ViewModelProvider(activity).get(PairDeviceModel.class);
        // The master id is read from the activity's own PairDeviceModel, so it is the same model
        // the wizard's steps used.
        assertEquals("GW1", model.getMasterDeviceId());

        // The QR text is two lines: k= followed by the gateway id, then c= followed by the bind
        // token the wizard holds; with GW1 and a token T it reads "k=GW1\nc=T".
        assertTrue(wizard.camera.seeQrCode("k=GW1\nc=" + model.getBindToken().getValue()));
        PairingWizard.cameraReadTheCode(activity);
        assertTrue(PairingWizard.reaches(activity, R.id.pairSuccess));
        // The camera set up as WVCSUB001 in setUp must be the one wizard.bound(1) reports.
        assertEquals("WVCSUB001", wizard.bound(1));
    }
}
