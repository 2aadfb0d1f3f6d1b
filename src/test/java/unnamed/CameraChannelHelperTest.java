package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.p2p.AppAPI;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.network2.model.bean.DeviceConfigBean;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean;
import net.jalvinex.wansviewplus.support.core.bean.mapper.NetworkBeanMappers;
import net.jalvinex.wansviewplus.support.core.device.DeviceCache;

import standin.ShadowAppAPI;
import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/** The camera channel: the P2P links the app keeps to its cameras, and what they report. */
@RunWith(RobolectricTestRunner.class)
public class CameraChannelHelperTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private final List<CallHangUpEvent> hangUps = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onHangUp(CallHangUpEvent event) {
        hangUps.add(event);
    }

    private static boolean linked(String id) {
        return AppAPI.sendMsg(id, null, 0, new byte[0], 0, 0) != AppAPI.ERR_APP_NOT_CONNECT;
    }

    /** A ring on the link of a kit hub, which is no device of the list, is passed on. */
    @Test
    public void aRingOnALinkOfNoListedDeviceIsPostedAsAHangUpEvent() throws Exception {
        MainApplication.getApplication().getCameraChannelHelper().registerCallback();
        EventBus.getDefault().register(this);
        try {
            ShadowAppAPI.press("HUB1", 305, 0, 0);
            assertTrue(AppSession.waitFor(() -> !hangUps.isEmpty()));
            assertEquals("HUB1", hangUps.get(0).getDeviceId());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Signing out while a link is still connecting closes it at the camera too. */
    @Test
    public void disconnectAllClosesALinkStillConnecting() throws Exception {
        CameraChannelHelper helper = MainApplication.getApplication().getCameraChannelHelper();
        CameraOnCloud.load("CAM1");
        helper.registerCallback();
        helper.openDevice("CAM1", false);
        // the camera has taken the link; the app hears so only when its main thread runs
        for (int i = 0; i < 500 && !linked("CAM1"); i++) {
            Thread.sleep(20);
        }
        assertTrue(linked("CAM1"));

        helper.disconnectAll();

        assertTrue(AppSession.waitFor(() -> !linked("CAM1")));
    }

    /** A kit camera shared to this account, whose hub the account doesn't list, is linked through its hub. */
    @Test
    public void aSharedKitCameraIsConnectedOnceItsHubsLinkIs() throws Exception {
        Gson gson = new Gson();
        DeviceListBean list = NetworkBeanMappers.toAppDeviceList(gson.fromJson("{\"conDevices\":["
                + "{\"deviceId\":\"BCAM1\",\"deviceType\":\"4\",\"conType\":\"1\",\"conStatus\":\"1\"}],"
                + "\"devGenerals\":[{\"deviceId\":\"BCAM1\",\"prodName\":\"B6\",\"kitHubId\":\"GW1\"}]}",
                net.jalvinex.network2.model.bean.device.DeviceListBean.class));
        DeviceCache cache = MainApplication.getApplication().getDeviceCache();
        cache.upDate(list.conDevices, list.devGenerals);
        cache.add(gson.fromJson("{\"base\":{\"deviceId\":\"BCAM1\",\"onlineStatus\":\"2\",\"accessKey\":\"K9\"},"
                + "\"capability\":{}}", DeviceConfigBean.class));
        CameraChannelHelper helper = MainApplication.getApplication().getCameraChannelHelper();
        helper.registerCallback();

        helper.openDevice("BCAM1", false);

        assertTrue(AppSession.waitFor(() -> helper.isConnected("BCAM1")));
    }
}
