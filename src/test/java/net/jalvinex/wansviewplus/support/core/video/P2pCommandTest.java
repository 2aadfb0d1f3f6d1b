/*
 * Drives a P2P connect and a video-start command through AppAPI and CameraCmdUtil, and checks how
 * CallbackService hands the resulting messages to registered IMsg listeners. The shared listener
 * records each message type for DEVICE. It opens the connected latch when a connect-state message
 * reports E_CONN_STATUS_CONNECTED, and the test waits on that latch through AppSession.waitFor.
 * Registering the same listener twice and then counting what it hears shows that a repeated
 * registration does not double delivery. Unregistering it before the command shows that a removed
 * listener hears no later answer.
 */
package net.jalvinex.wansviewplus.support.core.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.p2p.APP_ENV;
import com.p2p.AppAPI;
import com.p2p.CONN_AUTH;
import com.p2p.MSG_CONNECT_STATE;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.cloud.AppSession;

/**
 * A command sent the way the app sends it (CameraCmdUtil through AppAPI) to the P2P stand-in, and
 * the camera's answer handed by CallbackService to the listeners registered with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class P2pCommandTest {

    private static final String DEVICE = "DOOR1";

    /**
     * Holds one entry per message type heard for DEVICE; only its size is asserted on.
     */
    private final List<int[]> received = new CopyOnWriteArrayList<>();
    private CountDownLatch connected = new CountDownLatch(1);

    private final CallbackService.IMsg listener = (id, type, data, len, session, u1, u2) -> {
        if (!DEVICE.equals(id)) return;
        received.add(new int[]{type});
        // Type 153 is parsed as a MSG_CONNECT_STATE, and only its connected status releases the
        // latch, so the earlier connecting message is recorded without opening it.
        if (type == 153 && new MSG_CONNECT_STATE(data).getConnectStatus() == AppAPI.E_CONN_STATUS_CONNECTED) {
            connected.countDown();
        }
    };

    @After
    public void tearDown() {
        // Runs even when an assertion fails before the test's own unregister, so this listener is
        // not left registered for later tests.
        CallbackService.unregIMsg(listener);
    }

    @Test
    public void aListenerIsHeardOnceAndNotAfterItLeft() throws Exception {
        Robolectric.setupService(CallbackService.class);
        AppAPI.APP_init(new APP_ENV(1, 0, 1));
        CallbackService.regIMsg(listener);
        // Second registration of the same instance; the size check below expects two messages, not
        // four, so this must not add a second delivery.
        CallbackService.regIMsg(listener);
        byte[] key = "key-1".getBytes(StandardCharsets.UTF_8);
        AppAPI.APP_connect(DEVICE, new CONN_AUTH(key, key.length, 0, 0, 1), AppAPI.E_CONN_FLAG_RLY, null);
        assertTrue(AppSession.waitFor(() -> connected.getCount() == 0));
        // registered twice, heard once: "connecting" and "connected"
        assertEquals(2, received.size());

        CallbackService.unregIMsg(listener);
        List<Integer> heard = new CopyOnWriteArrayList<>();
        CallbackService.IMsg stays = (id, type, data, len, session, u1, u2) -> {
            if (DEVICE.equals(id)) heard.add(type);
        };
        CallbackService.regIMsg(stays);
        CameraCmdUtil.INSTANCE.videoStart(DEVICE, null, 1, (byte) 0, (byte) 1);
        // the camera's answer reaches the listener that stayed, not the one that left
        assertTrue(AppSession.waitFor(() -> !heard.isEmpty()));
        // Still two: nothing from the video-start answer reached the removed listener.
        assertEquals(2, received.size());
        CallbackService.unregIMsg(stays);
    }
}
