package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.wansviewplus.main.application.MainApplication;

import standin.ShadowAppAPI;
import standin.cloud.AppSession;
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
}
