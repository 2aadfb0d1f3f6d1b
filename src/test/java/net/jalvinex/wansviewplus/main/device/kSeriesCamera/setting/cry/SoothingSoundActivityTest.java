/*
 * Checks SoothingSoundActivity for camera CAM1, covering autoplay, recording and uploading a tone,
 * deleting the current tone, and resending autoplay on back. Every test reports the soothingTone
 * capability and a soothingToneConfig through the CameraOwner rule's cloud, loads CAM1 and opens
 * the screen with a deviceId extra. It then drives the screen and polls that config at the cloud.
 * autoplayOf loads the camera and opens a new screen on each call, so each call reads the most
 * recently reported config. tap presses a view before clicking it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static standin.cloud.CameraOnCloud.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
/**
 * Soothing sounds on crying: autoplay needs a recorded tone; with one it is sent and read back. A sound recorded while
 * the button is held is uploaded and becomes the camera's current tone; the current tone deleted leaves none chosen.
 * A change the camera missed is sent on back.
 */
@RunWith(RobolectricTestRunner.class)
public class SoothingSoundActivityTest {

    /**
     * A JUnit rule. Each test reaches the cloud through owner.cloud().
     */
    @Rule
    public final CameraOwner owner = new CameraOwner();

    /**
     * Loads CAM1 again before building, so a config reported between calls is what the new screen
     * shows. Returns the autoplay row's switch.
     */
    private View autoplayOf() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoothingSoundActivity.class).putExtra("deviceId", "CAM1");
        SoothingSoundActivity activity = Robolectric.buildActivity(SoothingSoundActivity.class, intent).setup().get();
        return activity.findViewById(R.id.svi_sound).findViewById(R.id.sc_item_status);
    }

    /**
     * Puts the view in the pressed state before the click, as a finger would.
     */
    private static void tap(View view) {
        view.setPressed(true);
        view.performClick();
    }

    @Test
    public void autoplayIsRefusedWithoutATuneAndSentWithOne() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("soothingTone"));
        // customs is empty and curToneName is '', so there is no recorded tone to autoplay.
        owner.cloud().reportInfo("CAM1", "soothingToneConfig", json("{curToneGroup:'customs',curToneName:'',autoplay:0,customs:[]}"));
        View autoplay = autoplayOf();
        tap(autoplay);
        // Autoplay is refused with the set_record_soothing_sound_tips toast, the switch stays off,
        // and the cloud still holds autoplay 0.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.set_record_soothing_sound_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(!((Checkable) autoplay).isChecked());
        assertEquals(0, owner.cloud().deviceInfo("CAM1", "soothingToneConfig").get("autoplay").getAsInt());

        // Now the custom tone 'hum' exists and is current, so the same tap is accepted.
        owner.cloud().reportInfo("CAM1", "soothingToneConfig", json("{curToneGroup:'customs',curToneName:'hum',autoplay:0,customs:[{name:'hum',url:'http://127.0.0.1/hum.g711'}]}"));
        tap(autoplayOf());

        // The send is asynchronous. Reopening the screen afterwards shows the value read back as
        // checked.
        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "soothingToneConfig").get("autoplay").getAsInt() == 1));
        assertTrue(((Checkable) autoplayOf()).isChecked());
    }

    @Test
    public void anAutoplayChangeTheCameraMissedIsSentOnBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("soothingTone"));
        owner.cloud().reportInfo("CAM1", "soothingToneConfig", json("{curToneGroup:'customs',curToneName:'hum',autoplay:0,customs:[{name:'hum',url:'http://127.0.0.1/hum.g711'}]}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoothingSoundActivity.class).putExtra("deviceId", "CAM1");
        SoothingSoundActivity activity = Robolectric.buildActivity(SoothingSoundActivity.class, intent).setup().get();
        // The port is kept so that the cloud restarts at the same address the app already uses.
        int port = new java.net.URL(owner.cloud().baseUrl()).getPort();

        // With the cloud stopped, the autoplay change cannot reach the camera, and the test waits
        // for the toast the screen shows for that.
        owner.cloud().stop();
        tap(activity.findViewById(R.id.svi_sound).findViewById(R.id.sc_item_status));
        assertTrue(AppSession.waitFor(() -> ShadowToast.getLatestToast() != null));
        // Restarted at the same port before back is pressed, so the resend on leaving can succeed.
        owner.cloud().start(port);
        // Back goes through the OnBackPressedDispatcher. Autoplay 1 reaches the cloud only through
        // this resend.
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "soothingToneConfig").get("autoplay").getAsInt() == 1));
    }

    @Test
    public void aSoundRecordedWhileHeldIsUploadedAndBecomesTheTone() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("soothingTone"));
        // No tone group, no current tone and no customs, so the recorded sound becomes the first
        // custom tone.
        owner.cloud().reportInfo("CAM1", "soothingToneConfig", json("{curToneGroup:'',curToneName:'',autoplay:0,customs:[]}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoothingSoundActivity.class).putExtra("deviceId", "CAM1");
        SoothingSoundActivity activity = Robolectric.buildActivity(SoothingSoundActivity.class, intent).setup().get();
        // Opens the recording views. Idling the main looper runs the work the click posted, so
        // iv_record and btn_upload can be found.
        activity.findViewById(R.id.ll_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Holds the record button for the length given to the helper, 1200, and then releases it.
        // Uploading follows the release.
        CameraOnCloud.holdToRecord(activity.findViewById(R.id.iv_record), 1200);
        activity.findViewById(R.id.btn_upload).performClick();

        String custom = activity.getString(R.string.set_custom);
        // The uploaded sound is named with the set_custom string, and it becomes the config's
        // current tone once the upload completes.
        assertTrue(AppSession.waitFor(() -> custom.equals(owner.cloud().deviceInfo("CAM1", "soothingToneConfig").get("curToneName").getAsString())));
        JsonObject tone = owner.cloud().deviceInfo("CAM1", "soothingToneConfig").getAsJsonArray("customs").get(0).getAsJsonObject();
        assertEquals(custom, tone.get("name").getAsString());
        // Downloads the sound from the URL saved in the config. At least one byte must come back.
        byte[] sound = new java.net.URL(tone.get("url").getAsString()).openStream().readAllBytes();
        assertTrue(sound.length > 0);
        // Checked byte by byte, so any single differing byte fails the test.
        for (byte b : sound) {
            assertEquals("the device's silent microphone, one G.711 A-law byte a sample", (byte) 0xD5, b);
        }
    }

    @Test
    public void theCurrentToneDeletedLeavesNoneChosen() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("soothingTone"));
        // 'hum' is both the only custom tone and the current one, so deleting it removes the
        // current tone.
        owner.cloud().reportInfo("CAM1", "soothingToneConfig", json("{curToneGroup:'customs',curToneName:'hum',autoplay:0,"
                + "customs:[{name:'hum',url:'http://127.0.0.1/hum.g711'}]}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoothingSoundActivity.class).putExtra("deviceId", "CAM1");
        SoothingSoundActivity activity = Robolectric.buildActivity(SoothingSoundActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The list is measured and laid out once, so that child 0 exists. The config was loaded
        // before the screen opened.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Deletion only happens after the confirm button in the dialog that the delete icon opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        // After customs is empty the test checks curToneName, which must be '' and not the deleted
        // name.
        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "soothingToneConfig").getAsJsonArray("customs").isEmpty()));
        assertEquals("", owner.cloud().deviceInfo("CAM1", "soothingToneConfig").get("curToneName").getAsString());
    }
}
