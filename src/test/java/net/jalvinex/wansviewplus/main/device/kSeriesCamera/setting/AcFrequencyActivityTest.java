/*
 * Drives the anti-flicker screen for CAM1 through the CameraOwner rule's cloud: open loads the
 * camera and builds the screen, so whatever was reported beforehand is what the screen reads. One
 * test starts from 50, picks 60 and checks both the cloud and a reopened screen; the other reports
 * no frequency config and checks that none is stored.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.view.View;

import static standin.cloud.CameraOnCloud.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
/** Anti-flicker: the mains frequency chosen is sent on leaving and read back. */
@RunWith(RobolectricTestRunner.class)
public class AcFrequencyActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private AcFrequencyActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcFrequencyActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(AcFrequencyActivity.class, intent).setup().get();
    }

    @Test
    public void sixtyHertzIsSentAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        owner.cloud().reportInfo("CAM1", "lightingFreqConfig", json("{freqValue:50}"));
        AcFrequencyActivity activity = open();
        // With freqValue 50 reported, the 60 mark starts hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_60_choose).getVisibility());

        activity.findViewById(R.id.item_60_ac).performClick();
        activity.onBackPressed();

        // The cloud is read only once the screen is finishing, so the test relies on the send
        // having landed by then.
        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(60, owner.cloud().deviceInfo("CAM1", "lightingFreqConfig").get("freqValue").getAsInt());
        // A second screen opened on the same cloud must show 60 chosen and 50 not, from the value
        // sent above.
        AcFrequencyActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_60_choose).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.iv_50_choose).getVisibility());
    }

    @Test
    public void withoutAFrequencyConfigBackClosesAndSendsNothing() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        AcFrequencyActivity activity = open();

        activity.findViewById(R.id.item_60_ac).performClick();
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // deviceInfo gives null here: no lightingFreqConfig was reported, and the click on 60
        // followed by back stored none.
        assertNull(owner.cloud().deviceInfo("CAM1", "lightingFreqConfig"));
    }
}
