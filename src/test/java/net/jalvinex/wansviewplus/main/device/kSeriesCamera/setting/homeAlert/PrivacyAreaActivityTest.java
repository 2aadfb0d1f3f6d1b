package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import static standin.cloud.CameraOnCloud.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.robolectric.android.controller.ActivityController;

import standin.ShadowAppAPI;
import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;
/**
 * The privacy area: switched on over the area the camera keeps, it is sent on leaving and read back; drawn over
 * the camera's live picture once it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAreaActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private PrivacyAreaActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAreaActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(PrivacyAreaActivity.class, intent).setup().get();
    }

    @Test
    public void theAreaSwitchedOnIsSentWithItsRectangleAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("privateRegion"));
        owner.cloud().reportInfo("CAM1", "timeConfig", json("{tzName:'Europe/Paris'}"));
        owner.cloud().reportInfo("CAM1", "privateRegionConfig", json("{enable:'0',areas:['2000,2000,6000,6000']}"));
        PrivacyAreaActivity activity = open();
        Checkable area = activity.findViewById(R.id.sc_privacy_area_switch);
        assertTrue(!area.isChecked());

        area.toggle();
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(json("{enable:'1',areas:['2000,2000,6000,6000']}"), owner.cloud().deviceInfo("CAM1", "privateRegionConfig"));
        assertTrue(((Checkable) open().findViewById(R.id.sc_privacy_area_switch)).isChecked());
    }

    /** Over a linked, streaming camera the snapshot behind the area is cleared once the first picture is decoded. */
    @Test
    public void theSnapshotBehindTheAreaGivesWayToTheLivePicture() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("privateRegion"));
        owner.cloud().reportInfo("CAM1", "privateRegionConfig", json("{enable:'1',areas:['2000,2000,6000,6000']}"));
        CameraOnCloud.load("CAM1");
        MainApplication.getApplication().getCameraChannelHelper().registerCallback(); // as the home screen does
        ShadowAppAPI.streamVideo("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAreaActivity.class).putExtra("deviceId", "CAM1");
        ActivityController<PrivacyAreaActivity> screen = Robolectric.buildActivity(PrivacyAreaActivity.class, intent).setup();
        ImageView area = screen.get().findViewById(R.id.asImageView);
        assertTrue(area.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // it links to the camera half a second after it shows

        // the screen sets a null bitmap in place of the snapshot
        assertTrue(AppSession.waitFor(() -> area.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) area.getDrawable()).getBitmap() == null));
        screen.pause().stop().destroy();
    }
}
