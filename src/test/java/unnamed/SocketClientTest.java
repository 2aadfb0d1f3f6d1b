/*
 * Drives SocketClient with framed answers, first from a LocalDevice that is started against a
 * CloudStandIn's API, then from a bare loopback ServerSocket that the test writes to itself. A
 * frame is the text JALVINEX, a zero-padded length, and then that many characters of JSON.
 * SocketClient must hand each JSON body to onMessage whole and in order. The connect helper turns
 * the listener callbacks into queues, so a test can wait on them with AppSession.waitFor. setUp
 * starts the cloud before the camera because the camera is built with cloud.apiUrl(), and tearDown
 * stops them in reverse order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

import standin.cloud.AppSession;
import standin.cloud.CloudStandIn;
import standin.device.LocalDevice;

/**
 * Soft-AP pairing over the camera hotspot's settings socket (the device stand-in on this machine),
 * in the framed protocol of the cameras that use it.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketClientTest {

    private CloudStandIn cloud;
    private LocalDevice camera;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudStandIn();
        cloud.start(0);
        camera = new LocalDevice(cloud.apiUrl(), "SOFTAP1", 2, "K9", "WVC");
        camera.start();
    }

    @After
    public void tearDown() {
        camera.stop();
        cloud.stop();
    }

    /** A client whose messages land in the queue; connected when this returns. */
    private static SocketClient connect(LinkedBlockingQueue<String> messages, int port) throws Exception {
        // Gets one value per attempt, true from onConnected or false from onConnectFailed. A
        // failed connect therefore also ends the wait and fails the assert below, instead of
        // waiting for a connection that never comes.
        LinkedBlockingQueue<Boolean> connected = new LinkedBlockingQueue<>();
        SocketClient client = new SocketClient(new SocketClient.SocketListener() {
            @Override
            public void onConnected() {
                connected.add(true);
            }

            @Override
            public void onConnectFailed() {
                connected.add(false);
            }

            @Override
            public void onMessage(String message) {
                messages.add(message);
            }

            @Override
            public void onDisconnected() {
            }
        });
        client.connect("127.0.0.1", port, true);
        AppSession.waitFor(() -> !connected.isEmpty());
        assertEquals(Boolean.TRUE, connected.poll());
        return client;
    }

    @Test
    public void framedAnswersAreHandedOnWholeOneAfterAnother() throws Exception {
        LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<>();
        SocketClient client = connect(messages, LocalDevice.SOFT_AP_PORT);
        try {
            // The request's length field has nine digits: 000000023 is the 23 characters of
            // {"request":"wifi-list"}.
            client.send("JALVINEX000000023{\"request\":\"wifi-list\"}");
            AppSession.waitFor(() -> !messages.isEmpty());
            JSONObject list = new JSONObject(messages.poll());
            assertEquals("wifi-list", list.getString("response"));
            // wifilist is a JSON string that holds an array, so it is parsed a second time; the
            // LocalDevice answers with 2 networks.
            assertEquals(2, new JSONArray(list.getJSONObject("result").getString("wifilist")).length());

            // The reader starts afresh for the next framed answer.
            String config = "{\"request\":\"wifi-config\",\"ssid\":\"486f6d6557696669\",\"password\":\"\",\"token\":\"\"}";
            // The length comes from the body itself, padded to nine digits by %09d, so the ssid or
            // password can change without recounting.
            client.send("JALVINEX" + String.format("%09d", config.length()) + config);
            AppSession.waitFor(() -> !messages.isEmpty());
            assertEquals("wifi-config", new JSONObject(messages.poll()).getString("response"));
        } finally {
            // Closing in finally keeps a failed assert from leaving the connection open.
            client.close();
        }
    }

    @Test
    public void twoFramedAnswersArrivingInOneReadAreBothHandedOnInOrder() throws Exception {
        LinkedBlockingQueue<String> messages = new LinkedBlockingQueue<>();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SocketClient client = connect(messages, server.getLocalPort());
            try (Socket camera = server.accept()) {
                // Both answer frames go out in one write, each with the eight-digit length
                // 00000012 for the 12 characters of {"code":"1"}, so they can reach the client in
                // a single read that has to be split into two messages.
                camera.getOutputStream().write("JALVINEX00000012{\"code\":\"1\"}JALVINEX00000012{\"code\":\"2\"}".getBytes(StandardCharsets.UTF_8));
                AppSession.waitFor(() -> messages.size() == 2);
                // LinkedBlockingQueue.toString lists messages in arrival order, so this checks
                // their content and their order.
                assertEquals("[{\"code\":\"1\"}, {\"code\":\"2\"}]", messages.toString());
            } finally {
                client.close();
            }
        }
    }
}
