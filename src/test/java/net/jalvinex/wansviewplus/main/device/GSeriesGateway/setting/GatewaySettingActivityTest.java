/*
 * Checks the gateway settings hub and the screens it leads to, against a local cloud where GW1 is
 * paired with a capability and a time zone reported. The hub test reads the shown name, child
 * count and time zone, then opens the time zone screen. The other tests either attach CAM2 as
 * GW1's child, through withChild, or leave GW1 childless. They then remove that child, add one
 * from the child list, or pick it from the gateway's card screen. Each result is read from the
 * cloud, the app's device cache or the next started activity.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBCameraActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.TimeZoneActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.tfcardStorage.TFCardActivity;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/**
 * The gateway settings hub: its name, children and time zone as the gateway reported them, and its rows open their screens;
 * a child removed from the gateway, a child added from the child list, and a child's card chosen from the gateway's card screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewaySettingActivityTest {

    private CloudStandIn cloud;
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        // The cloud is kept for the reportInfo and attachChild calls made later.
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "owner@example.test", "secret1");
        AppSession.signIn(account, "owner@example.test");
        account.pair("GW1", "G1");
        // The capability and time config are reported before load, so the loaded gateway already
        // carries them.
        cloud.reportInfo("GW1", "capability", CameraOnCloud.capability());
        cloud.reportInfo("GW1", "timeConfig", JsonParser.parseString("{tzName:'Asia/Tokyo'}").getAsJsonObject());
        // Loading happens after every report for GW1, so the hub can read the time zone without
        // waiting.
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

        // The name shown is GW1. No child has been attached in this test, so the count is 0, and
        // the time zone comes from the timeConfig reported in setUp.
        assertEquals("GW1", ((TextView) activity.findViewById(R.id.tv_gateway_name)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_child_device_num)).getText().toString());
        assertEquals("Asia/Tokyo", ((TextView) activity.findViewById(R.id.tv_timezone)).getText().toString());
        activity.findViewById(R.id.item_timezone).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimeZoneActivity.class.getName(), started.getComponent().getClassName());
        // The time zone screen is opened for the same gateway id.
        assertEquals("GW1", started.getStringExtra("deviceId"));
    }

    /** Camera CAM2 paired and taken by the gateway as its child, loaded with the gateway. */
    private void withChild() throws Exception {
        // CAM2 is paired as B1 and its capability is reported before attachChild makes it GW1's
        // child. load runs last so the app sees it as a child.
        account.pair("CAM2", "B1");
        cloud.reportInfo("CAM2", "capability", CameraOnCloud.capability());
        cloud.attachChild("GW1", "CAM2");
        CameraOnCloud.load("CAM2");
    }

    /** The children the cloud lists for the gateway. */
    private JsonArray gatewaySlaves() throws Exception {
        // The method looks for GW1's entry among devGenerals and returns its slaves.
        for (JsonElement general : account.deviceList().getAsJsonArray("devGenerals")) {
            if ("GW1".equals(general.getAsJsonObject().get("deviceId").getAsString())) {
                return general.getAsJsonObject().getAsJsonArray("slaves");
            }
        }
        // This throws instead of returning an empty array. An empty result would wrongly satisfy
        // the removal wait when GW1 is missing.
        throw new AssertionError("no GW1");
    }

    @Test
    public void aChildRemovedInTheChildListLeavesTheGateway() throws Exception {
        withChild();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewaySettingActivity.class).putExtra("deviceId", "GW1");
        GatewaySettingActivity hub = Robolectric.buildActivity(GatewaySettingActivity.class, intent).setup().get();
        hub.findViewById(R.id.item_child_device).performClick();
        SettingChildDevicesActivity children = Robolectric.buildActivity(SettingChildDevicesActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();

        // The toolbar's right button is tapped first, before a row's check box and the dialog's
        // continue button.
        children.findViewById(R.id.fl_right).performClick();
        RecyclerView list = children.findViewById(R.id.rv_gateway_child_setting);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its rows. Without
        // it, getChildAt(0) has no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.checkView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();

        // The cloud must drop CAM2 from GW1's slaves first. Only then is the app's cache checked
        // to have forgotten CAM2.
        assertTrue(AppSession.waitForCloud(() -> gatewaySlaves().isEmpty()));
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM2") == null));
    }

    @Test
    public void theChildListsAddCardPutsTheGatewayInPairingModeAndWaitsForABatteryCamera() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewaySettingActivity.class).putExtra("deviceId", "GW1");
        GatewaySettingActivity hub = Robolectric.buildActivity(GatewaySettingActivity.class, intent).setup().get();
        hub.findViewById(R.id.item_child_device).performClick();
        SettingChildDevicesActivity children = Robolectric.buildActivity(SettingChildDevicesActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView list = children.findViewById(R.id.rv_gateway_child_setting);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // GW1 has no child here, and the first row's addCard opens the child type choice.
        list.getChildAt(0).findViewById(R.id.addCard).performClick();
        AddChildDeviceSelectActivity select = Robolectric.buildActivity(AddChildDeviceSelectActivity.class,
                shadowOf(children).getNextStartedActivity()).setup().get();

        select.findViewById(R.id.cv_b1).performClick();

        // The next screen starts after an asynchronous step, so the test waits. peek leaves the
        // intent in place for the getNextStartedActivity that follows.
        assertTrue(AppSession.waitFor(() -> shadowOf(select).peekNextStartedActivity() != null));
        Intent started = shadowOf(select).getNextStartedActivity();
        assertEquals(AddBCameraActivity.class.getName(), started.getComponent().getClassName());
        // The battery camera screen is told GW1 is its master, that it is added through a gateway,
        // and type 22.
        assertEquals("GW1", started.getStringExtra("master"));
        assertTrue(started.getBooleanExtra("isGateway", false));
        assertEquals(22, started.getIntExtra("type", 0));
    }

    @Test
    public void aChildChosenFromTheGatewayCardOpensItsOwnCard() throws Exception {
        withChild();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TFGatewayCardActivity.class).putExtra("deviceId", "GW1");
        TFGatewayCardActivity card = Robolectric.buildActivity(TFGatewayCardActivity.class, intent).setup().get();
        // The tap goes to the root_item inside the storage policy row.
        card.findViewById(R.id.tv_storage_policy).findViewById(R.id.root_item).performClick();
        KitSelectChildActivity select = Robolectric.buildActivity(KitSelectChildActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();

        // tapText is polled until CAM2's text is on the screen and tapped.
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(select, "CAM2")));

        Intent started = shadowOf(select).getNextStartedActivity();
        assertEquals(TFCardActivity.class.getName(), started.getComponent().getClassName());
        // The card screen opened is CAM2's own, not the gateway's.
        assertEquals("CAM2", started.getStringExtra("deviceId"));
    }
}
