package standin;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native side of the camera's P2P library (libAPP_API), which can't be had here.
 * Registered as a Robolectric shadow of com.p2p.AppAPI (src/test/resources/robolectric.properties).
 * It behaves as a reachable camera with no video: APP_connect reports "connecting" and then
 * "connected" (message 153), each request that a camera answers gets its response message with a
 * zeroed body (result 0, no records), and no audio or video frames are ever sent. Callbacks reach
 * the app the way the native side reaches it: through onRecvMsgCallback of the context given to
 * APP_setCallbackContext, on the library's own thread.
 */
@Implements(className = "com.p2p.AppAPI", isInAndroidSdk = false)
public class ShadowAppAPI {
    public static final int API_VERSION = 0x01000000;

    private static final int ERR_NOT_INITIALIZED = -202;
    private static final int ERR_INVALID_PARAM = -203;
    private static final int ERR_NOT_CONNECT = -204;

    private static final int MSG_CONNECT_STATE = 153;
    private static final int CONNECT_STATE_LEN = 56;
    private static final int STATUS_CONNECTING = 1;
    private static final int STATUS_CONNECTED = 10;
    private static final int MODE_P2P = 1;
    private static final int MODE_RLY = 2;
    private static final int FLAG_P2P = 0x00000002;
    private static final int RESPONSE_LEN = 64;

    /** Request message type -> the response message type a camera sends back. */
    private static final Map<Integer, Integer> RESPONSES = new HashMap<>();

    static {
        int[][] pairs = {
            {0x100, 0x101}, {0x104, 0x105}, {0x108, 265}, {0x10e, 0x10f}, {0x110, 0x111},
            {0x114, 0x115}, {0x116, 0x117}, {0x126, 0x127}, {0x12b, 0x12c},
            {144, 145}, {146, 147}, {321, 322}, {323, 324},
            {337, 338}, {339, 340}, {341, 342}, {343, 344}, {345, 346}, {350, 351},
            {353, 354}, {355, 356}, {357, 358},
            {0x202, 0x203}, {0x204, 0x205}, {0x206, 0x207},
            {0x211, 0x212}, {0x215, 0x216}, {0x217, 0x218}, {0x219, 0x21A}, {0x21B, 0x21C},
            {0x21D, 0x21E}, {0xa01, 0xa02}, {0xa03, 0xa04}, {0xa05, 0xa06},
        };
        for (int[] p : pairs) {
            RESPONSES.put(p[0], p[1]);
        }
    }

    private static volatile boolean initialized;
    private static volatile Object callbackTarget;
    private static final Map<String, Boolean> links = new ConcurrentHashMap<>();
    private static ExecutorService device = newDeviceThread();

    private static ExecutorService newDeviceThread() {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "APP_API stand-in");
            t.setDaemon(true);
            return t;
        });
    }

    @Implementation
    protected static int APP_getAPIVersion() {
        return API_VERSION;
    }

    @Implementation
    protected static int APP_init(@ClassName("com.p2p.APP_ENV") Object env) {
        initialized = true;
        return 0;
    }

    @Implementation
    protected static int APP_setServInfo(String sP2pPrefix, String sP2pServIP) {
        return initialized ? 0 : ERR_NOT_INITIALIZED;
    }

    @Implementation
    protected static int APP_setCallbackContext(Context ctx, int nVendorID) {
        callbackTarget = ctx;
        return 0;
    }

    @Implementation
    protected static void APP_uninit() {
        links.clear();
        initialized = false;
    }

    @Implementation
    protected static int APP_connect(String sP2pID, @ClassName("com.p2p.CONN_AUTH") Object tauth,
                                     int nConnectFlags, String sServerStrList) {
        if (!initialized) {
            return ERR_NOT_INITIALIZED;
        }
        if (sP2pID == null || sP2pID.isEmpty()) {
            return ERR_INVALID_PARAM;
        }
        int mode = (nConnectFlags & FLAG_P2P) != 0 ? MODE_P2P : MODE_RLY;
        device.execute(() -> {
            deliver(sP2pID, MSG_CONNECT_STATE, connectState(STATUS_CONNECTING, mode), null);
            links.put(sP2pID, Boolean.TRUE);
            deliver(sP2pID, MSG_CONNECT_STATE, connectState(STATUS_CONNECTED, mode), null);
        });
        return 0;
    }

    @Implementation
    protected static int APP_disconnect(String sP2pID) {
        // A disconnect the app asks for is not reported back as a state change.
        return sP2pID != null && links.remove(sP2pID) != null ? 0 : ERR_NOT_CONNECT;
    }

    @Implementation
    protected static int APP_send(String sP2pID, String sSubDevID, int nMsgType, byte[] payload,
                                  int nPayloadOffset, int nPayloadLen) {
        if (sP2pID == null || !links.containsKey(sP2pID)) {
            return ERR_NOT_CONNECT;
        }
        Integer response = RESPONSES.get(nMsgType);
        if (response != null) {
            device.execute(() -> deliver(sP2pID, response, new byte[RESPONSE_LEN], sSubDevID));
        }
        return 0;
    }

    private static byte[] connectState(int status, int mode) {
        byte[] data = new byte[CONNECT_STATE_LEN];
        // status is a little-endian int at offset 0, the connection mode one byte at offset 4
        data[0] = (byte) status;
        data[1] = (byte) (status >> 8);
        data[2] = (byte) (status >> 16);
        data[3] = (byte) (status >> 24);
        data[4] = (byte) mode;
        return data;
    }

    private static void deliver(String id, int type, byte[] data, String subDevId) {
        Object target = callbackTarget;
        if (target == null) {
            return;
        }
        try {
            Method m = target.getClass().getMethod("onRecvMsgCallback", String.class, int.class,
                    byte[].class, int.class, String.class, int.class, int.class);
            m.invoke(target, id, type, data, data.length, subDevId, 0, 0);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    @Resetter
    public static void reset() {
        device.shutdownNow();
        device = newDeviceThread();
        links.clear();
        initialized = false;
        callbackTarget = null;
    }
}
