/*
 * Tests the LAN search used for wired pairing against a local device on a local cloud. The first
 * test shows a camera flagged as waiting for its gateway is missed by the plain search and found
 * by the child search. A bind to that camera for another id then gets no answer, and must end in
 * the timeout callback. The second test puts a relay on the search port, which answers "OK" first
 * and then forwards the real search to the camera and the camera's reply back. The camera must
 * still be found exactly once. Setup starts the cloud and camera afresh for each test, and
 * tearDown stops both.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.jalvinex.network2.model.bean.DeviceBindBean;
import net.jalvinex.network2.model.bean.DeviceSearchBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.cloud.AppSession;
import standin.cloud.CloudStandIn;
import standin.device.LocalDevice;

/** Wired pairing's LAN search: a camera waiting for its gateway is found only by the child search; a bind nobody answers times out. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScannerTest {

    private CloudStandIn cloud;
    private LocalDevice camera;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudStandIn();
        // Port 0 lets the system pick any free port; the camera is given the cloud's resulting api
        // URL.
        cloud.start(0);
        camera = new LocalDevice(cloud.apiUrl(), "WIRED1", 2, "K9", "WVC");
        camera.start();
    }

    @After
    public void tearDown() {
        camera.stop();
        cloud.stop();
    }

    @Test
    public void onlyAChildSearchFindsACameraWaitingForAGateway_aSilentCameraTimesOut() throws Exception {
        camera.setWaitingForGateway(true);
        DeviceScanner scanner = new DeviceScanner();
        List<DeviceSearchBean> plain = new ArrayList<>();
        AtomicBoolean plainDone = new AtomicBoolean();
        // The plain search completes when this callback runs; plainDone lets the test wait for
        // that before checking the list is empty.
        scanner.setCallback(list -> {
            plain.addAll(list);
            plainDone.set(true);
        });
        assertTrue(AppSession.waitFor(plainDone::get));
        assertTrue(plain.isEmpty());

        List<DeviceSearchBean> children = new ArrayList<>();
        // onFail does nothing, so a failed child search shows up only as the wait at 395 returning
        // false.
        scanner.searchChildDevices(new ApiCallback<ArrayList<DeviceSearchBean>>() {
            @Override
            public void onSuccess(ArrayList<DeviceSearchBean> list) {
                children.addAll(list);
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        assertTrue(AppSession.waitFor(() -> !children.isEmpty()));
        // The child search reaches the same camera that the plain search did not list.
        assertEquals("WIRED1", children.get(0).getDeviceID());

        // A bind for another camera gets no answer: the callback hears the timeout.
        scanner.setTimeout(1000);
        AtomicBoolean timedOut = new AtomicBoolean();
        // The bind goes to the address the child search found, but with device id OTHER, which is
        // not this camera's id, so no bind result comes back.
        scanner.bind(children.get(0).szIpAddr, "OTHER".getBytes(StandardCharsets.UTF_8), new byte[0],
                "US".getBytes(StandardCharsets.UTF_8), new DeviceScanner.BindCallback() {
                    @Override
                    public void onTimeout() {
                        timedOut.set(true);
                    }

                    @Override
                    public void onBindResult(DeviceBindBean result) {
                    }
                });
        // The timeout was set to 1000 ms above, well inside the time the wait allows.
        assertTrue(AppSession.waitFor(timedOut::get));
    }

    /** Another device on the LAN answers the search with something that isn't JSON before the camera does: the camera is still found. */
    @Test
    public void aCameraIsFoundThoughAnotherDeviceAnswersFirstWithNoJson() throws Exception {
        // The real search port is saved first, because DeviceScanner.port is replaced next and the
        // relay must still forward to the camera.
        int cameraPort = DeviceScanner.port;
        try (DatagramSocket other = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // The other device holds the search port: it answers "OK", then passes the search to the camera and its answer back.
            DeviceScanner.port = other.getLocalPort();
            new Thread(() -> {
                try {
                    DatagramPacket packet = new DatagramPacket(new byte[4096], 4096);
                    other.receive(packet);
                    SocketAddress app = packet.getSocketAddress();
                    // The 2-byte "OK" reply is not JSON, so the scanner must skip it and keep
                    // waiting for the camera's answer.
                    other.send(new DatagramPacket("OK".getBytes(StandardCharsets.UTF_8), 2, app));
                    // Only the port changes, so the app's search packet goes to the camera on the
                    // address it already had.
                    packet.setPort(cameraPort);
                    other.send(packet);
                    // receive shrinks the packet's length to the last datagram, so the length is
                    // restored to 4096 before the buffer is reused for the camera's reply.
                    packet.setLength(4096);
                    other.receive(packet);
                    // The camera's reply is sent back to the app's address, so to the app it comes
                    // from the search port.
                    packet.setSocketAddress(app);
                    other.send(packet);
                } catch (Exception closed) {
                    // the test has ended
                }
            }).start();
            List<DeviceSearchBean> found = new ArrayList<>();
            AtomicBoolean done = new AtomicBoolean();
            new DeviceScanner().setCallback(list -> {
                found.addAll(list);
                done.set(true);
            });
            assertTrue(AppSession.waitFor(done::get));
            // Exactly one result shows the "OK" reply added no entry and the camera was not listed
            // twice.
            assertEquals(1, found.size());
            assertEquals("WIRED1", found.get(0).getDeviceID());
        }
    }
}
