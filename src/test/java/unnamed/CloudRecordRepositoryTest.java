/*
 * Checks which RECORD_UI_MODE CloudRecordRepository gives one camera as the account and cloud
 * change. Setup starts a local cloud, pairs CAM1 with a UTC time config, signs in and loads the
 * device lists. It then keeps the cached Camera only once its timeConfig has arrived. The test
 * moves through three states in order, and each step keeps the changes of the one before. With
 * nothing stored the mode is NO_CLOUD; after a flag that the account had cloud, it depends on the
 * brand; after a recording is added, it is NORMAL.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicReference;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;

/** Which state the cloud replay shows: recordings in the cloud, else the account's cloud history decides. */
@RunWith(RobolectricTestRunner.class)
public class CloudRecordRepositoryTest {

    private CloudStandIn cloud;
    private Camera camera;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "state@example.test", "secret1");
        account.pair("CAM1", "K9");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        cloud.reportInfo("CAM1", "timeConfig", time);
        AppSession.signIn(account, "state@example.test");
        DeviceLists.load();
        // The camera is taken from the cache only once timeConfig is set, so requestSnapshot never
        // sees a camera without the UTC zone reported above.
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").timeConfig != null));
        camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    private RECORD_UI_MODE state() throws InterruptedException {
        // An AtomicReference carries the result out of the callback, whatever thread it runs on.
        // onFail stores the message string, so a failure makes the cast at 246 throw instead of
        // returning a mode.
        AtomicReference<Object> mode = new AtomicReference<>();
        new CloudRecordRepository(MainApplication.getApplication()).requestSnapshot(camera, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                mode.set(data);
            }

            @Override
            public void onFail(int code, String msg) {
                mode.set(msg);
            }
        });
        assertTrue(AppSession.waitFor(() -> mode.get() != null));
        return (RECORD_UI_MODE) mode.get();
    }

    @Test
    public void recordingsShowTheTimelineOtherwiseAnAccountThatHadCloudIsAskedToJoinIt() throws Exception {
        // With no recordings and no cloud history stored, the mode is NO_CLOUD.
        assertEquals(RECORD_UI_MODE.NO_CLOUD, state());

        // The flag key ends with the current account, so it applies only to the signed-in account.
        SharedPrefs.getPrefs(MainApplication.getApplication(), "ACCOUNT")
                .put("ACCOUNT_HAS_CLOUD_" + AccountManager.INSTANCE.getCurrentAccount(), true);
        // The expected mode depends on the brand: a regional brand still gets NO_CLOUD, otherwise
        // NOT_JOIN.
        assertEquals(AppEnvironment.isRegionalBrand() ? RECORD_UI_MODE.NO_CLOUD : RECORD_UI_MODE.NOT_JOIN, state());

        JsonObject group = new JsonObject();
        group.addProperty("_id", "g1");
        // The group spans the last minute, from 60,000 ms before now up to now.
        group.addProperty("tsStart", System.currentTimeMillis() - 60_000);
        group.addProperty("tsEnd", System.currentTimeMillis());
        cloud.addRecording("CAM1", group);
        // With a recording present the mode is NORMAL, even though the history flag from 253 is
        // still set.
        assertEquals(RECORD_UI_MODE.NORMAL, state());
    }
}
