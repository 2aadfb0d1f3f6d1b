package net.jalvinex.wansviewplus.main.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;

/** One camera's alerts of a day, newest first, from its alarm server; a camera not in the list closes the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.videolan.libvlc") // no native VLC here: its library loads and native calls do nothing
public class AlertDetailActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "detail@example.test", "secret1");
        account.pair("CAM1", "K9");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        time.addProperty("tzValue", "0");
        cloud.reportInfo("CAM1", "timeConfig", time);
        AppSession.signIn(account, "detail@example.test");
        DeviceLists.load();
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").timeConfig != null));
        for (String[] a : new String[][]{{"20250314", "101500", "1765707300"}, {"20250314", "111500", "1765710900"},
                {"20250313", "080000", "1765612800"}}) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("cdate", a[0]);
            alarm.addProperty("ctime", a[1]);
            alarm.addProperty("cts", a[2]);
            alarm.addProperty("title", "Motion");
            JsonObject image = new JsonObject();
            image.addProperty("url", cloud.baseUrl() + "/" + a[2] + ".jpg");
            JsonArray images = new JsonArray();
            images.add(image);
            alarm.add("images", images);
            cloud.addAlarm("CAM1", alarm);
        }
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theDayOfTheAlertListsOnlyThatDaysAlerts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDetailActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("cdate", "20250314");
        AlertDetailActivity activity = Robolectric.buildActivity(AlertDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_alarm_list);

        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("111500", AlertDetailActivity.getAdapter(activity).getItem(0).getCtime());
    }

    @Test
    public void aCameraThatIsNotInTheListClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDetailActivity.class)
                .putExtra("deviceId", "GONE1");
        AlertDetailActivity activity = Robolectric.buildActivity(AlertDetailActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }
}
