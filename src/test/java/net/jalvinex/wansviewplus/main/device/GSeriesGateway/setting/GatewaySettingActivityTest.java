package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimeZoneActivity;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** The gateway settings hub: its name, children and time zone as the gateway reported them, and its rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class GatewaySettingActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "owner@example.test", "secret1");
        AppSession.signIn(account, "owner@example.test");
        account.pair("GW1", "G1");
        cloud.reportInfo("GW1", "capability", CameraOnCloud.capability());
        cloud.reportInfo("GW1", "timeConfig", JsonParser.parseString("{tzName:'Asia/Tokyo'}").getAsJsonObject());
        CameraOnCloud.load("GW1");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theHubShowsTheGatewayAndOpensItsTimeZone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewaySettingActivity.class).putExtra("deviceId", "GW1");
        GatewaySettingActivity activity = Robolectric.buildActivity(GatewaySettingActivity.class, intent).setup().get();

        assertEquals("GW1", ((TextView) activity.findViewById(R.id.tv_gateway_name)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_child_device_num)).getText().toString());
        assertEquals("Asia/Tokyo", ((TextView) activity.findViewById(R.id.tv_timezone)).getText().toString());
        activity.findViewById(R.id.item_timezone).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimeZoneActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("GW1", started.getStringExtra("deviceId"));
    }
}
