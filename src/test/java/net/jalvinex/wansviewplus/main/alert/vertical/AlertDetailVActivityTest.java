package net.jalvinex.wansviewplus.main.alert.vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** The alerts of a vertical camera: the chosen day's alerts from its alarm server, newest first; another day shows its own. */
@RunWith(RobolectricTestRunner.class)
public class AlertDetailVActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "vertical@example.test", "secret1");
        account.pair("VCAM", "K9");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        time.addProperty("tzValue", "0");
        cloud.reportInfo("VCAM", "timeConfig", time);
        JsonObject capability = new JsonObject();
        capability.addProperty("imagingAngle", "90");
        cloud.reportInfo("VCAM", "capability", capability);
        AppSession.signIn(account, "vertical@example.test");
        CameraOnCloud.load("VCAM");
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("VCAM").timeConfig != null));
        for (String[] a : new String[][]{{"20250314", "20250314101500", "1765707300"}, {"20250314", "20250314111500", "1765710900"},
                {"20250313", "20250313080000", "1765612800"}}) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("cdate", a[0]);
            alarm.addProperty("ctime", a[1]);
            alarm.addProperty("cts", a[2]);
            alarm.addProperty("type", "5010");
            cloud.addAlarm("VCAM", alarm);
        }
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    private static String ctimes(AlertDetailVViewModel model) {
        StringBuilder out = new StringBuilder();
        for (AlarmEntity alarm : model.getAlarmList().getValue()) {
            out.append(alarm.getCtime()).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * The screen collects its view model's alarm list, which is read here: under Robolectric no frame
     * lays out the Compose lazy list, so its rows can't be read from the screen.
     */
    @Test
    public void theDaysAlertsShowNewestFirstAndAnotherDayShowsItsOwn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDetailVActivity.class)
                .putExtra(AlertDetailVActivity.DEVICE_ID, "VCAM").putExtra(AlertDetailVActivity.DATE, "20250314");
        ComponentActivity activity = Robolectric.buildActivity(AlertDetailVActivity.class, intent).setup().get();
        AlertDetailVViewModel model = new ViewModelProvider(activity).get(AlertDetailVViewModel.class);

        assertTrue(AppSession.waitFor(() -> "20250314111500 20250314101500".equals(ctimes(model))));
        assertEquals("20250314111500", model.getUiState().getValue().getCurrentAlarm().getCtime());

        model.changeDate("20250313");
        assertTrue(AppSession.waitFor(() -> "20250313080000".equals(ctimes(model))));
    }
}
