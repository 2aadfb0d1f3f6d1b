package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import android.widget.ProgressBar;

import org.robolectric.shadows.ShadowDialog;

import static standin.cloud.CameraOnCloud.json;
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
/** A gateway's card: a confirmed format is sent to the gateway, and the card read back is empty. */
@RunWith(RobolectricTestRunner.class)
public class TFGatewayCardActivityTest {

    /**
     * Supplies the cloud that the reports go to and that deviceInfo reads back from.
     */
    @Rule
    public final CameraOwner owner = new CameraOwner();

    /**
     * Each call loads CAM1 and builds a new activity whose deviceId extra names it; setup() runs
     * the lifecycle up to resumed, so the views are filled before the assertions.
     */
    private TFGatewayCardActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TFGatewayCardActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(TFGatewayCardActivity.class, intent).setup().get();
    }

    @Test
    public void aConfirmedFormatEmptiesTheCardReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        // 32L << 30 is 32 GiB and 16L << 30 is 16 GiB, so half the card is used; the 50 expected
        // on the progress bar comes from this.
        owner.cloud().reportInfo("CAM1", "tfcardConfig", json("{status:2,capacityBytes:" + (32L << 30) + ",freespaceBytes:" + (16L << 30) + "}"));
        owner.cloud().reportInfo("CAM1", "localStorConfig", json("{enable:'1',writeMode:'1',triggerMode:'0'}"));
        TFGatewayCardActivity activity = open();
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.pb_space_bar)).getProgress());

        // The format button only opens a confirmation dialog, so nothing is sent until its
        // continue button is clicked.
        activity.findViewById(R.id.btn_format).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();

        // The format reaches the cloud asynchronously, so the test polls until free equals
        // capacity, which is the cloud's form of an emptied card.
        assertTrue(AppSession.waitFor(() -> {
            JsonObject card = owner.cloud().deviceInfo("CAM1", "tfcardConfig");
            return card.get("freespaceBytes").getAsLong() == card.get("capacityBytes").getAsLong();
        }));
        // A second activity is needed because the first one keeps the figures it read before the
        // format.
        TFGatewayCardActivity again = open();
        assertEquals(0, ((ProgressBar) again.findViewById(R.id.pb_space_bar)).getProgress());
        // Used space is capacity minus free, here 0, so the label formats it as 0.0GB.
        assertEquals(again.getString(R.string.set_tfcard_storage_used, "0.0GB"), ((TextView) again.findViewById(R.id.tv_space_used)).getText().toString());
    }
}
