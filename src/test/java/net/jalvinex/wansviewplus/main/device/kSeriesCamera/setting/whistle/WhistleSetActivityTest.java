/*
 * Tests the siren sound screen of CAM1 against sound settings reported on the cloud. openList
 * loads the camera, builds the activity and lays out its list so rows can be read by index, and
 * radioAt reads a row's radio button. One test picks a custom sound, then checks both the cloud's
 * current sound and a freshly opened screen. The other records a sound by holding the record
 * button, uploads it and checks the cloud's custom list while the current sound stays unchanged.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
 * Siren sounds: a recorded sound chosen in the list becomes the camera's siren and is read back. A sound recorded while
 * the button is held is uploaded into the list, the chosen siren staying.
 */
@RunWith(RobolectricTestRunner.class)
public class WhistleSetActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private RecyclerView openList() throws Exception {
        // Loading before each build makes a second call reread the camera's settings from the
        // cloud, so a choice shows on reopening only if it reached the cloud.
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhistleSetActivity.class).putExtra("deviceId", "CAM1");
        WhistleSetActivity activity = Robolectric.buildActivity(WhistleSetActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        list.measure(0, 0);
        // Laying out at full-screen size makes the list bind its rows; without it getChildAt
        // returns null.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Checkable radioAt(RecyclerView list, int position) {
        // A child index equals the adapter position only while the list sits unscrolled at its
        // top, as it does after openList.
        return (Checkable) list.getChildAt(position).findViewById(R.id.rb_radio);
    }

    @Test
    public void aRecordedSoundChosenIsTheSirenAndIsReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        // The json helper takes unquoted keys and single-quoted strings; the builtin default is
        // current, and the one custom sound, dog, follows it at row 1.
        owner.cloud().reportInfo("CAM1", "sirenSoundsConfig", json("{curSndGroup:'builtins',curSndName:'default',"
                + "builtins:[{name:'default'}],customs:[{name:'dog',url:'http://127.0.0.1/dog.g711'}]}"));
        RecyclerView list = openList();
        assertTrue(radioAt(list, 0).isChecked());

        View dog = (View) radioAt(list, 1);
        // The radio is marked pressed before the click, as a finger tap would leave it.
        dog.setPressed(true);
        dog.performClick();

        assertTrue(AppSession.waitFor(() -> "dog".equals(owner.cloud().deviceInfo("CAM1", "sirenSoundsConfig").get("curSndName").getAsString())));
        // Choosing a custom sound must switch the group as well as the name.
        assertEquals("customs", owner.cloud().deviceInfo("CAM1", "sirenSoundsConfig").get("curSndGroup").getAsString());
        RecyclerView again = openList();
        assertTrue(radioAt(again, 1).isChecked());
        assertTrue(!radioAt(again, 0).isChecked());
    }

    @Test
    public void aSoundRecordedWhileHeldIsUploadedIntoTheList() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        owner.cloud().reportInfo("CAM1", "sirenSoundsConfig", json("{curSndGroup:'builtins',curSndName:'default',builtins:[{name:'default'}],customs:[]}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhistleSetActivity.class).putExtra("deviceId", "CAM1");
        WhistleSetActivity activity = Robolectric.buildActivity(WhistleSetActivity.class, intent).setup().get();
        activity.findViewById(R.id.ll_add).performClick();
        // Runs the main looper's pending tasks so what ll_add opens is in place before the record
        // button is held.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        CameraOnCloud.holdToRecord(activity.findViewById(R.id.iv_record), 1200);
        activity.findViewById(R.id.btn_upload).performClick();

        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "sirenSoundsConfig").getAsJsonArray("customs").size() == 1));
        JsonObject sound = owner.cloud().deviceInfo("CAM1", "sirenSoundsConfig").getAsJsonArray("customs").get(0).getAsJsonObject();
        assertEquals(activity.getString(R.string.set_custom), sound.get("name").getAsString());
        // Fetching the uploaded url checks that the file is stored and not empty, not merely
        // listed.
        assertTrue(new java.net.URL(sound.get("url").getAsString()).openStream().readAllBytes().length > 0);
        assertEquals("default", owner.cloud().deviceInfo("CAM1", "sirenSoundsConfig").get("curSndName").getAsString());
    }
}
