package net.jalvinex.wansviewplus.main.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;

/** The alerts tab: the newest alert of each camera, from the alarm servers, marked unread; a row opens its day. */
@RunWith(RobolectricTestRunner.class)
public class AlertFragmentTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "alerts@example.test", "secret1");
        account.pair("CAM1", "K9");
        account.pair("CAM2", "K9");
        AppSession.signIn(account, "alerts@example.test");
        DeviceLists.load();
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    private JsonObject alarm(String cdate, String ctime, String cts) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("cdate", cdate);
        alarm.addProperty("ctime", ctime);
        alarm.addProperty("cts", cts);
        alarm.addProperty("title", "Motion");
        JsonObject image = new JsonObject();
        image.addProperty("url", cloud.baseUrl() + "/" + cts + ".jpg");
        JsonArray images = new JsonArray();
        images.add(image);
        alarm.add("images", images);
        return alarm;
    }

    private AlertFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlertFragment fragment = new AlertFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void eachCameraWithAlertsGetsOneRow() throws Exception {
        cloud.addAlarm("CAM1", alarm("20261214", "101500", "1765707300"));
        cloud.addAlarm("CAM1", alarm("20261214", "111500", "1765710900"));
        cloud.addAlarm("CAM2", alarm("20261213", "080000", "1765612800"));

        View root = open().requireView();
        RecyclerView list = root.findViewById(R.id.rv_message_list);

        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        assertEquals(View.GONE, root.findViewById(R.id.ll_alert_none).getVisibility());
        // The survey's cameras count as unread (AlarmCountCache): each row shows the dot.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_dot).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_dot).getVisibility());
    }

    @Test
    public void aRowOpensTheAlertsOfItsCameraAndDay() throws Exception {
        cloud.addAlarm("CAM2", alarm("20261213", "080000", "1765612800"));
        // The camera's P2P channel is up: CameraChannelHelper sets this state when it connects.
        MainApplication.getApplication().getDeviceCache().get("CAM2").refreshStatus = 2;
        AlertFragment fragment = open();
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_message_list);
        assertTrue(AppSession.waitFor(() -> list.getChildCount() == 1));

        list.getChildAt(0).performClick();

        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(AlertDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM2", started.getStringExtra("deviceId"));
        assertEquals("20261213", started.getStringExtra("cdate"));
    }

    @Test
    public void withoutAlertsTheEmptyPanelShows() throws Exception {
        View root = open().requireView();

        assertTrue(AppSession.waitFor(() -> root.findViewById(R.id.rv_message_list).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_alert_none).getVisibility());
    }
}
