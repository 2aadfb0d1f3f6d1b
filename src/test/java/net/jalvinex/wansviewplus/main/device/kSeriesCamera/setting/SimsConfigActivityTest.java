package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.cloud.CameraOnCloud.json;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.jalvinex.store.StoreActivity;
import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** The 4G camera's SIM cards, opened from its settings: each card shows, and enabling the second is sent to the camera. */
@RunWith(RobolectricTestRunner.class)
public class SimsConfigActivityTest {

    private static final String CARD1 = "89860000000000000001";
    private static final String CARD2 = "89860000000000000002";

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CameraOnCloud.ownerWithCamera();
        cloud.reportInfo("CAM1", "capability", json("{networkConfig:'4G',simsCtrl:'1'}"));
        cloud.reportInfo("CAM1", "networkConfig", json("{netLinkType:'cellular',cellularSignal:3}"));
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theSecondCardEnabledFromTheSettingsIsSentToTheCamera() throws Exception {
        cloud.reportInfo("CAM1", "simsConfig", json("{iccid1:'" + CARD1 + "',src1:'kit',supplier1:'carrier',enable1:1,status1:1,"
                + "iccid2:'" + CARD2 + "',src2:'kit',supplier2:'carrier',enable2:0,status2:1}"));
        cloud.addSimCard(CARD1, "carrier");
        cloud.addSimCard(CARD2, "carrier");
        SimsConfigActivity activity = open();
        ViewPager2 pager = activity.findViewById(R.id.vp_view_pager);
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(page(pager, 0), CARD1)));

        pager.setCurrentItem(1, false);
        assertTrue(AppSession.waitFor(() -> page(pager, 1) != null && AppSession.showsText(page(pager, 1), CARD2)));
        page(pager, 1).findViewById(R.id.tv_enable).performClick();

        assertTrue(AppSession.waitFor(() -> page(pager, 1).findViewById(R.id.tv_enabled).getVisibility() == View.VISIBLE));
        JsonObject sims = cloud.deviceInfo("CAM1", "simsConfig");
        assertEquals(0, sims.get("enable1").getAsInt());
        assertEquals(1, sims.get("enable2").getAsInt());
        assertNull(ShadowToast.getTextOfLatestToast()); // both cards' details came from the carrier
    }

    @Test
    public void aCardWhosePageNeedsTheAccountsEmailOpensItsRechargePage() throws Exception {
        cloud.reportInfo("CAM1", "simsConfig", json("{iccid1:'" + CARD1 + "',src1:'kit',enable1:1,status1:1,webMgtUrl1:'x',webMgtUrlVerify1:true}"));
        cloud.addSimCard(CARD1, "carrier");
        SimsConfigActivity activity = open();
        ViewPager2 pager = activity.findViewById(R.id.vp_view_pager);
        assertTrue(AppSession.waitFor(() -> page(pager, 0) != null));

        page(pager, 0).findViewById(R.id.btn_go_web).performClick();

        Intent[] started = new Intent[1];
        assertTrue(AppSession.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(StoreActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(cloud.apiUrl() + "/sim-recharge?iccid=" + CARD1, started[0].getStringExtra("url"));
    }

    private static SimsConfigActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        return Robolectric.buildActivity(SimsConfigActivity.class,
                CameraOnCloud.openFromSettings("CAM1", R.string.set_4g_iot_card)).setup().get();
    }

    private static View page(ViewPager2 pager, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
