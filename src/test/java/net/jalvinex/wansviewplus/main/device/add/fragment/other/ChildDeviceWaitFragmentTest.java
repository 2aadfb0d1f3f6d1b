package net.jalvinex.wansviewplus.main.device.add.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.DeviceLists;
import standin.cloud.PairingWizard;
import standin.device.LocalDevice;

/**
 * A gateway's child devices in the wizard: the camera waiting for a gateway is found on the LAN,
 * takes a sub-device bind token and joins the account; the wizard ends on the child success screen,
 * whose done opens the home's device tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildDeviceWaitFragmentTest {

    private PairingWizard wizard;
    private LocalDevice child;

    @Before
    public void setUp() throws Exception {
        wizard = new PairingWizard("kit@example.test");
        wizard.account.pair("GW1", "G2");
        // The gateway on line, with the key it reports while it takes children (the app checks both
        // before the search).
        JsonObject base = new JsonObject();
        base.addProperty("onlineStatus", "2");
        base.addProperty("accessKey", "nilAccessKey-GW1");
        wizard.cloud.reportInfo("GW1", "base", base);
        DeviceLists.load();
        child = new LocalDevice(wizard.cloud.apiUrl(), "WVCSUB001", 22, "B1", "WVC");
        child.setWaitingForGateway(true);
        child.start();
    }

    @After
    public void tearDown() {
        child.stop();
        wizard.end();
    }

    @Test
    public void foundChildTakesTheSubToken_childSuccessListsIt_doneOpensTheDevices() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceNavigationActivity.class)
                .putExtra("deviceId", "GW1").putExtra("deviceType", 106).putExtra("isBind", true)
                .putExtra("isTest", true).putExtra("startId", R.id.findChild);
        AddDeviceNavigationActivity activity = Robolectric.buildActivity(AddDeviceNavigationActivity.class, intent).setup().get();
        // The search lists the found child (selected); Next pairs it.
        assertTrue(PairingWizard.within80s(() -> CameraOnCloud.shows(activity, "SN:WVCSUB001")));
        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.common_next)));

        assertTrue(PairingWizard.reaches(activity, R.id.childSuccess));
        assertEquals("WVCSUB001", wizard.bound(1));

        // The success screen lists the child; done opens the home's device tab.
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, "SN:WVCSUB001")));
        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.add_goto_complete)));
        assertTrue(AppSession.waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        assertEquals("device", shadowOf(activity).getNextStartedActivity().getStringExtra("fragmentType"));
    }
}
