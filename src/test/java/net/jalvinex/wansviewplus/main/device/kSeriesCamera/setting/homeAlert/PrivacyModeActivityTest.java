/*
 * One test reports the privacy capability with a microphone, a mic that is enabled and
 * autoHibernateConfig switched off. It switches privacy mode on and leaves the screen. It then
 * checks the config that was sent and reopens the screen.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import java.time.Duration;

import android.os.Looper;
import android.view.View;

import static standin.cloud.CameraOnCloud.json;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;
/** Privacy mode: switching the camera off is sent on leaving and read back. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyModeActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    /**
     * Reloads CAM1 before each build, so the reopened screen reads the state that was sent.
     */
    private PrivacyModeActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyModeActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(PrivacyModeActivity.class, intent).setup().get();
    }

    @Test
    public void privacyModeSwitchedOnIsSentAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("privateBase", "mic"));
        owner.cloud().reportInfo("CAM1", "audioConfig", json("{micEnable:'1'}"));
        // Hibernation is off, with one all-day policy that is itself off and has no days.
        owner.cloud().reportInfo("CAM1", "autoHibernateConfig", json("{enable:'0',timePolicies:[{no:'1',enable:0,startTime:'000000',endTime:'235959',weekDays:[]}]}"));
        PrivacyModeActivity activity = open();
        View privacy = activity.findViewById(R.id.item_privacy_mode).findViewById(R.id.sc_item_status);
        assertTrue(!((Checkable) privacy).isChecked());

        // Pressed before the click, as a real touch leaves it.
        privacy.setPressed(true);
        privacy.performClick();
        activity.onBackPressed();

        // Each poll moves the main looper one second forward, so delayed work posted there while
        // leaving gets to run between checks.
        assertTrue(AppSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity.isFinishing();
        }));
        // Privacy mode on is sent as autoHibernateConfig enable "1", a string as it was reported.
        assertEquals("1", owner.cloud().deviceInfo("CAM1", "autoHibernateConfig").get("enable").getAsString());
        // A fresh screen reads the switch back as checked.
        assertTrue(((Checkable) open().findViewById(R.id.item_privacy_mode).findViewById(R.id.sc_item_status)).isChecked());
    }
}
