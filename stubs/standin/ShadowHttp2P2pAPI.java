package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native HTTP relay of the camera's P2P library (libHttp2p2p_API), which can't be
 * had here. Registered as a Robolectric shadow of com.p2p.Http2P2pAPI. localRly_init opens a port
 * on this machine (127.0.0.1) that stands for the camera's HTTP service behind the P2P link; the
 * stand-in camera serves nothing there (every request is answered 404). localRly_startAPPT starts
 * the relay's traffic, and the camera then tells the app that its HTTP service is ready (message
 * 520); localRly_deinit closes the port.
 */
@Implements(className = "com.p2p.Http2P2pAPI", isInAndroidSdk = false)
public class ShadowHttp2P2pAPI {
    private static final int MSG_HTTPD_READY = 520;
    private static final Map<String, ServerSocket> relays = new ConcurrentHashMap<>();

    /** The local port of the device's HTTP service, or -1 when it could not be opened. */
    @Implementation
    protected int localRly_init(String p2pId, int userdata) {
        if (p2pId == null || p2pId.isEmpty()) {
            return -1;
        }
        ServerSocket open = relays.get(p2pId);
        if (open != null) {
            return open.getLocalPort();
        }
        try {
            ServerSocket server = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
            relays.put(p2pId, server);
            Thread t = new Thread(() -> serve(server), "Http2p2p stand-in " + p2pId);
            t.setDaemon(true);
            t.start();
            return server.getLocalPort();
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected void localRly_startAPPT(String p2pId) {
        if (relays.containsKey(p2pId)) {
            ShadowAppAPI.deliver(p2pId, MSG_HTTPD_READY, new byte[0], null);
        }
    }

    @Implementation
    protected void localRly_stopAPPT(String p2pId) {
    }

    @Implementation
    protected void localRly_deinit(String p2pId) {
        ServerSocket server = p2pId == null ? null : relays.remove(p2pId);
        close(server);
    }

    private static void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                InputStream in = s.getInputStream();
                // read the request head up to the empty line
                int last = 0;
                int matched = 0;
                while (matched < 4 && (last = in.read()) >= 0) {
                    matched = (last == '\r' || last == '\n') ? matched + 1 : 0;
                }
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.flush();
            } catch (IOException e) {
                // the port was closed, or the client went away
            }
        }
    }

    private static void close(ServerSocket server) {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    @Resetter
    public static void reset() {
        for (ServerSocket server : relays.values()) {
            close(server);
        }
        relays.clear();
    }
}
