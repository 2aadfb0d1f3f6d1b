/*
 * Tests the rename screen for a paired camera. setUp starts a local cloud with an account that
 * owns CAM1, starts the device core, signs in and loads the device lists, so the app cache holds
 * CAM1 before any screen opens. One test saves a new name and checks both the app cache and the
 * cloud's device list. The other enters only blanks and checks three things: the field shows an
 * error, the screen stays open, and the cloud keeps the old name.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;

/** Renaming a paired camera from its settings. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingNameActivityTest {

    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        account = new CloudAccount(LocalCloud.start(), "rename@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.startDeviceCore();
        AppSession.signIn(account, "rename@example.test");
        DeviceLists.load();
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void savingANewNameRenamesTheCameraInTheCloudAndInTheApp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingNameActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("name", "CAM1");
        DeviceSettingNameActivity activity = Robolectric.buildActivity(DeviceSettingNameActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_name)).setText("Porch");
        // ll_right is the title bar's save action.
        activity.findViewById(R.id.ll_right).performClick();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals("Porch", MainApplication.getApplication().getDeviceCache().get("CAM1").aliasName);
        // The cloud's first conDevices entry is CAM1, the only camera paired to this account.
        assertEquals("Porch", account.deviceList().getAsJsonArray("conDevices").get(0).getAsJsonObject().get("aliasName").getAsString());
    }

    @Test
    public void anEmptyNameIsRefusedAndNothingIsSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingNameActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("name", "CAM1");
        DeviceSettingNameActivity activity = Robolectric.buildActivity(DeviceSettingNameActivity.class, intent).setup().get();

        EditText name = activity.findViewById(R.id.et_name);
        // Whitespace alone is expected to count as an empty name.
        name.setText("  ");
        activity.findViewById(R.id.ll_right).performClick();

        assertTrue(name.getError() != null);
        assertTrue(!activity.isFinishing());
        // The cloud's alias remains CAM1, the name it had after pairing.
        assertEquals("CAM1", account.deviceList().getAsJsonArray("conDevices").get(0).getAsJsonObject().get("aliasName").getAsString());
    }
}
