package net.jalvinex.wansviewplus.main.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;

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

/** The alerts tab: the newest alert of each camera, from the alarm servers. */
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

        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(View.GONE, root.findViewById(R.id.ll_alert_none).getVisibility());
    }

    @Test
    public void withoutAlertsTheEmptyPanelShows() throws Exception {
        View root = open().requireView();

        assertTrue(AppSession.waitFor(() -> root.findViewById(R.id.rv_message_list).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_alert_none).getVisibility());
    }
}
