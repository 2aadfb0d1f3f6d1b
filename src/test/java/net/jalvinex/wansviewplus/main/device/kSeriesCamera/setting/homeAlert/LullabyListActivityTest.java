/*
 * Both tests report a lullaby capability and a speaker volume of 60, then open the list as if from
 * the camera's settings. The first test also reports three built-in lullabies, taps the second one
 * and checks the soundPlay command on the cloud. The second test reports no lullaby config and
 * checks that the screen still opens and shows the volume.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.cloud.CameraOnCloud.json;

import android.provider.Settings;

import com.google.gson.JsonArray;

import net.jalvinex.wansviewplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/** The lullaby list, opened from the camera's settings: a lullaby tapped is played by the camera. */
@RunWith(RobolectricTestRunner.class)
public class LullabyListActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void aLullabyTappedIsPlayedByTheCamera() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", json("{lullaby:'1'}"));
        // Three built-ins are numbered from 1, so the second row reads as the audio name with "
        // 2".
        owner.cloud().reportInfo("CAM1", "lullabyConfig", json("{builtinCount:'3',builtinIndexStart:'1',builtinNames:['a','b','c']}"));
        owner.cloud().reportInfo("CAM1", "audioConfig", json("{speakerVolume:'60'}"));
        CameraOnCloud.load("CAM1");
        // Animations off, as a device may have them: the playing row's animation otherwise loops without end.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        LullabyListActivity activity = Robolectric.buildActivity(LullabyListActivity.class,
                CameraOnCloud.openFromSettings("CAM1", R.string.set_lullabies)).setup().get();
        // The row label is the localized audio name, a space and the number.
        String second = activity.getString(R.string.set_lullaby_audio_name) + " 2";

        // The tap is retried until the row appears on screen, since the list may fill after setup.
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, second)));

        // soundPlay is absent until the tap is sent, so waiting for it waits for the send.
        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "soundPlay") != null));
        assertEquals("play", owner.cloud().deviceInfo("CAM1", "soundPlay").get("state").getAsString());
        JsonArray names = owner.cloud().deviceInfo("CAM1", "soundPlay").getAsJsonArray("names");
        // Entry 1 carries the number "2", not the built-in name 'b', and it is marked current
        // while entry 0 stays at 0.
        assertEquals("2", names.get(1).getAsJsonObject().get("name").getAsString());
        assertEquals(1, names.get(1).getAsJsonObject().get("current").getAsInt());
        assertEquals(0, names.get(0).getAsJsonObject().get("current").getAsInt());
    }

    @Test
    public void aCameraWithoutALullabyConfigOpensAnEmptyList() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", json("{lullaby:'1'}"));
        owner.cloud().reportInfo("CAM1", "audioConfig", json("{speakerVolume:'60'}"));
        CameraOnCloud.load("CAM1");
        LullabyListActivity activity = Robolectric.buildActivity(LullabyListActivity.class,
                CameraOnCloud.openFromSettings("CAM1", R.string.set_lullabies)).setup().get();

        // A missing lullaby config does not close the screen.
        assertFalse(activity.isFinishing());
        // The volume is shown as "60%", taken from speakerVolume '60'.
        assertTrue(CameraOnCloud.shows(activity, "60%"));
        // With no built-ins there is no numbered row, not even one for 0.
        assertFalse(CameraOnCloud.shows(activity, activity.getString(R.string.set_lullaby_audio_name) + " 0"));
    }
}
