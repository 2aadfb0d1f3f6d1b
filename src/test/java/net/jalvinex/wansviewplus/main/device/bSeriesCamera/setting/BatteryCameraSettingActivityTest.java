/*
 * Robolectric tests for the battery camera settings hub and its alert screen, run against a local
 * cloud that is started fresh for each test, with a session signed in to an account that owns
 * CAM1. setUp pairs CAM1, reports its capability, base, time and action detection info to the
 * cloud, and then loads it into the app, so every test starts from the same reported state.
 * Screens are opened in one of two ways: by calling their start method from a host activity and
 * building the intent it launched, or by building an intent with a deviceId extra directly.
 * Results are checked on the screen, in the next started intent, or in what the cloud holds after
 * the screen closes.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/**
 * The battery camera settings hub: battery and alert state as the camera reported them, and its alert row opens the battery alert
 * screen; a single battery camera's alert change is sent once the camera link is up.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryCameraSettingActivityTest {

    /**
     * Started in setUp and stopped in tearDown; tests report camera info into it and read back
     * what the app sent.
     */
    private CloudStandIn cloud;
    /**
     * Kept so a test can pair a second camera to the same signed-in account.
     */
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "owner@example.test", "secret1");
        AppSession.signIn(account, "owner@example.test");
        account.pair("CAM1", "B1");
        cloud.reportInfo("CAM1", "capability", CameraOnCloud.capability("battery"));
        // A battery capacity of 55 is what the hub is expected to show as "55%".
        cloud.reportInfo("CAM1", "base", JsonParser.parseString("{onlineStatus:'2',batteryCapacity:55}").getAsJsonObject());
        cloud.reportInfo("CAM1", "timeConfig", JsonParser.parseString("{tzName:'Europe/Paris'}").getAsJsonObject());
        // Detection starts enabled ('1'), so one toggle on the alert screen should leave '0' at
        // the cloud.
        cloud.reportInfo("CAM1", "actionDetectConfig", JsonParser.parseString(
                "{enable:'1',susceptiveness:3,retriggerTime:60,policies:[{no:'1',enable:'1',weekDays:[1,2,3,4,5,6,7]}]}").getAsJsonObject());
        // Called after all four reports, so the loaded camera is built from them.
        CameraOnCloud.load("CAM1");
    }

    @After
    public void tearDown() {
        // The session is ended before the cloud it talks to is stopped.
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theHubShowsTheBatteryAndAlertStateAndOpensTheAlertScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The hub is launched through its own start method, and the intent it fired is replayed,
        // so the extras start puts in are the ones under test.
        BatteryCameraSettingActivity.start(host, "CAM1", true);
        BatteryCameraSettingActivity activity = Robolectric.buildActivity(BatteryCameraSettingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("55%", ((TextView) activity.findViewById(R.id.tv_power_name)).getText().toString());
        assertEquals(activity.getString(R.string.device_setting_alert_state), ((TextView) activity.findViewById(R.id.tv_alarm_state)).getText().toString());
        activity.findViewById(R.id.item_alert).performClick();
        // The alert row's click should start the alert screen for the same camera, carrying the
        // deviceId extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatterySettingAlertActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM1", started.getStringExtra("deviceId"));
    }

    @Test
    public void turningDetectionOffIsSentOverTheCameraLink() throws Exception {
        MainApplication.getApplication().getCameraChannelHelper().registerCallback(); // as the home screen does
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatterySettingAlertActivity.class).putExtra("deviceId", "CAM1");
        // Opened straight from an intent that carries only deviceId.
        BatterySettingAlertActivity activity = Robolectric.buildActivity(BatterySettingAlertActivity.class, intent).setup().get();
        ((android.widget.Checkable) activity.findViewById(R.id.item_detection_switch)).toggle();
        // Leaving the screen is what sends the changed switch; the screen closes once the send is
        // done.
        activity.onBackPressed();

        // The send happens off the main thread, so finishing is polled rather than read once.
        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals("0", cloud.deviceInfo("CAM1", "actionDetectConfig").get("enable").getAsString());
    }

    @Test
    public void backOnTheAlertScreenOfACameraThatReportedNoAlertConfigClosesTheScreen() throws Exception {
        // CAM2 is reported without any actionDetectConfig, unlike CAM1 in setUp.
        account.pair("CAM2", "B1");
        cloud.reportInfo("CAM2", "capability", CameraOnCloud.capability("battery"));
        cloud.reportInfo("CAM2", "base", JsonParser.parseString("{onlineStatus:'2',batteryCapacity:55}").getAsJsonObject());
        CameraOnCloud.load("CAM2");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BatterySettingAlertActivity.start(host, "CAM2");
        BatterySettingAlertActivity activity = Robolectric.buildActivity(BatterySettingAlertActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        activity.onBackPressed();
        // Read at once with no wait: the screen of a camera with no alert config is expected to
        // close on back without first sending anything.
        assertTrue(activity.isFinishing());
    }
}
