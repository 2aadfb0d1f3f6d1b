package standin;

import android.content.Context;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native side of the camera's P2P library (libAPP_API), which can't be had here.
 * Registered as a Robolectric shadow of com.p2p.AppAPI (src/test/resources/robolectric.properties).
 * It behaves as a reachable camera: APP_connect reports "connecting" and then
 * "connected" (message 153), or "wrong token" when no access key is given; each request that a
 * camera answers gets its response message (result 0); it keeps the moves its motors were told
 * ({@link #moves}). No audio is sent, and no video unless a test
 * turns the camera's stream on with {@link #streamVideo}: a video start is then followed by H.264
 * frames at 15 a second, until the video stops, each the same key frame of one plain picture
 * ({@link #picture}: 320x176, one colour, encoded once with JCodec).
 * The camera keeps what a camera keeps: its lens focus, whether it plays the phone's voice (from a talk
 * start, 0x108, to its stop, 0x10c; {@link #talking}), its lullaby player (track, state, volume: its
 * speaker volume, {@link #volume}; a track change, previous or next, is followed by its play info, 547)
 * and its TF card (none inserted until a test records on it with {@link #recordOnCard}; the card
 * then answers the calendar (337) and a day's group list (339) from those recordings, its clock in
 * UTC; a card playback start (343) of a streaming camera is followed by the recording's frames, the
 * same picture at 15 a second, then the report of its end (346), unless the playback is stopped
 * (345), and goes on from the second a seek (350) asks for; the card keeps each recording as
 * MPEG-TS files of 10 s, which it lists (353) and sends in
 * numbered file packets (355, until cancelled with 357), as it sends a recording's cover, the
 * picture in JPEG (341)). A video start is followed by the device parameters (149: 8 kHz 16-bit mono audio, no
 * video stream announced). Callbacks reach the app the way the native side
 * reaches it: through onRecvMsgCallback of the context given to APP_setCallbackContext, on the
 * library's own thread. What a person does at the camera (pressing the doorbell or an action
 * button, ringing) is played by {@link #press}; {@link #deliver} is also used by the HTTP relay's
 * stand-in ({@link ShadowHttp2P2pAPI}).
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
    private static final int STATUS_WRONG_TOKEN = 2;
    private static final int STATUS_CONNECTED = 10;
    private static final int MSG_DEV_PARAM_SET = 149;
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
            {0x211, 0x212}, {0x213, 0x223}, {0x214, 0x223}, {0x215, 0x216}, {0x217, 0x218}, {0x219, 0x21A}, {0x21B, 0x21C},
            {0x21D, 0x21E}, {0x222, 0x223}, {0x231, 0x231}, {0xa01, 0xa02}, {0xa03, 0xa04}, {0xa05, 0xa06},
        };
        for (int[] p : pairs) {
            RESPONSES.put(p[0], p[1]);
        }
    }

    private static volatile boolean initialized;
    private static volatile Object callbackTarget;
    private static final Map<String, Boolean> links = new ConcurrentHashMap<>();
    private static final Map<String, Camera> cameras = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> streams = new ConcurrentHashMap<>();
    private static ScheduledExecutorService device = newDeviceThread();

    private static ScheduledExecutorService newDeviceThread() {
        return Executors.newSingleThreadScheduledExecutor(r -> {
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
        if (sP2pID == null || sP2pID.isEmpty() || tauth == null) {
            return ERR_INVALID_PARAM;
        }
        int mode = (nConnectFlags & FLAG_P2P) != 0 ? MODE_P2P : MODE_RLY;
        boolean keyGiven = secretLen(tauth) > 0;
        device.execute(() -> {
            deliver(sP2pID, MSG_CONNECT_STATE, connectState(STATUS_CONNECTING, mode), null);
            if (!keyGiven) {
                deliver(sP2pID, MSG_CONNECT_STATE, connectState(STATUS_WRONG_TOKEN, mode), null);
                return;
            }
            links.put(sP2pID, Boolean.TRUE);
            deliver(sP2pID, MSG_CONNECT_STATE, connectState(STATUS_CONNECTED, mode), null);
        });
        return 0;
    }

    private static int secretLen(Object auth) {
        try {
            return auth.getClass().getField("secretLen").getInt(auth);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Implementation
    protected static int APP_disconnect(String sP2pID) {
        // A disconnect the app asks for is not reported back as a state change.
        return sP2pID != null && links.remove(sP2pID) != null ? 0 : ERR_NOT_CONNECT;
    }

    /** Every caller passes the payload's length after the payload, then 127. */
    @Implementation
    protected static int APP_send(String sP2pID, String sSubDevID, int nMsgType, byte[] payload,
                                  int nPayloadLen, int nFlags) {
        if (sP2pID == null || !links.containsKey(sP2pID)) {
            return ERR_NOT_CONNECT;
        }
        byte[] request = payload == null ? new byte[0]
                : Arrays.copyOf(payload, Math.max(0, Math.min(nPayloadLen, payload.length)));
        String key = sSubDevID == null || sSubDevID.isEmpty() ? sP2pID : sSubDevID;
        Camera camera = cameras.computeIfAbsent(key, k -> new Camera());
        device.execute(() -> answer(sP2pID, sSubDevID, nMsgType, request, camera));
        return 0;
    }

    private static void answer(String id, String subDevId, int type, byte[] request, Camera camera) {
        synchronized (camera) {
            switch (type) {
                case 0x114: // focus set
                    camera.focus = request.length > 0 ? request[0] : 0;
                    break;
                case 0x110: // pan-tilt, zoom or focus: the command is the first byte
                    if (request.length > 0) {
                        camera.moves.add((int) request[0]);
                    }
                    break;
                case 0x211: // play the named track
                    String name = new String(request, StandardCharsets.UTF_8).trim();
                    camera.track = name.matches("\\d+") ? Integer.parseInt(name) : camera.track;
                    camera.lullabyState = "play";
                    break;
                case 0x213: // previous track
                    camera.track = Math.max(1, camera.track - 1);
                    camera.lullabyState = "play";
                    break;
                case 0x214: // next track
                    camera.track = camera.track + 1;
                    camera.lullabyState = "play";
                    break;
                case 0x217: // pause
                    camera.lullabyState = "suspend";
                    break;
                case 0x219: // resume
                    camera.lullabyState = "resume";
                    break;
                case 0xa03: // pet play: the left and right wheel speeds, two ints
                    if (request.length >= 8) {
                        ByteBuffer speeds = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN);
                        camera.leftSpeed = speeds.getInt(0);
                        camera.rightSpeed = speeds.getInt(4);
                    }
                    break;
                case 0x100: // video start
                    if (streams.containsKey(id) && !camera.streaming) {
                        camera.streaming = true;
                        device.schedule(() -> sendFrame(id, subDevId, camera, 0), 66, TimeUnit.MILLISECONDS);
                    }
                    break;
                case 0x102: // video stop
                    camera.streaming = false;
                    break;
                case 0x108: // talk start: the phone's voice plays on the camera's speaker
                case 0x10c: // talk stop
                    camera.talking = type == 0x108;
                    break;
                case 343: // card playback start: date[10], speed, group id (the recording's start in s), seek (s)
                    int run = ++camera.playbackRun;
                    camera.playback = request;
                    ByteBuffer start = ByteBuffer.wrap(Arrays.copyOf(request, 24)).order(ByteOrder.LITTLE_ENDIAN);
                    for (long[] r : camera.card) {
                        if (streams.containsKey(id) && r[0] / 1000 == start.getInt(12)) {
                            int first = 15 * start.getShort(16);
                            device.schedule(() -> sendPlaybackFrame(id, subDevId, camera, request, r, run, first),
                                    66, TimeUnit.MILLISECONDS);
                        }
                    }
                    break;
                case 350: { // card playback seek: date[10], seek (s), group id
                    int sought = ++camera.playbackRun;
                    byte[] playback = camera.playback;
                    int from = 15 * ByteBuffer.wrap(Arrays.copyOf(request, 24)).order(ByteOrder.LITTLE_ENDIAN).getShort(10);
                    for (long[] r : camera.card) {
                        if (streams.containsKey(id) && playback != null && r[0] / 1000 == groupOf(request)) {
                            device.schedule(() -> sendPlaybackFrame(id, subDevId, camera, playback, r, sought, from),
                                    66, TimeUnit.MILLISECONDS);
                        }
                    }
                    break;
                }
                case 345: // card playback stop
                    camera.playbackRun++;
                    break;
                case 341: // a recording's cover: date[10], sensor, reserve, group id
                    for (long[] r : camera.card) {
                        if (r[0] / 1000 == groupOf(request)) {
                            int cover = ++camera.downloadRun;
                            device.schedule(() -> sendFile(id, subDevId, camera, 342, request, "", jpeg(), cover, 1),
                                    10, TimeUnit.MILLISECONDS);
                        }
                    }
                    break;
                case 355: { // a card file's download: date[10], sensor, reserve, group id, name[32], packets had
                    byte[] file = cardFile(camera, groupOf(request), nameOf(request));
                    int download = ++camera.downloadRun;
                    int had = ByteBuffer.wrap(Arrays.copyOf(request, 52)).order(ByteOrder.LITTLE_ENDIAN).getInt(48);
                    if (file != null) {
                        device.schedule(() -> sendFile(id, subDevId, camera, 356, request, nameOf(request), file, download,
                                had + 1), 10, TimeUnit.MILLISECONDS);
                    }
                    break;
                }
                case 357: // download cancel
                    camera.downloadRun++;
                    break;
                case 0x21D: // volume: an int at the start of the payload
                    if (request.length >= 4) {
                        camera.volume = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN).getInt(0);
                    }
                    break;
                default:
                    break;
            }
        }
        Integer response = RESPONSES.get(type);
        if (response == null) {
            return;
        }
        deliver(id, response, responseBody(response, camera, request), subDevId);
        if (type == 0x100) {
            deliver(id, MSG_DEV_PARAM_SET, deviceParams(), subDevId);
        }
    }

    private static byte[] responseBody(int response, Camera camera, byte[] request) {
        ByteBuffer b;
        synchronized (camera) {
            switch (response) {
                case 265: // talk accepted: result 0, 16-bit, mono, G.711 A-law (258), 8000 Hz
                    b = le(8).put((byte) 0).put((byte) 16).put((byte) 1).put((byte) 0)
                            .putShort((short) 258).putShort((short) 8000);
                    return b.array();
                case 0x117: // focus get
                    return new byte[]{camera.focus, 0, 0, 0, 0, 0, 0, 0};
                case 0x21C: // the track playing, 0 when none
                    return le(4).putInt("suspend".equals(camera.lullabyState) ? 0 : camera.track).array();
                case 0x223: // play info: result, state[16], track, play mode[16], volume
                    b = le(44).putInt(0);
                    b.put(Arrays.copyOf(camera.lullabyState.getBytes(StandardCharsets.UTF_8), 16)).putInt(camera.track);
                    b.put(Arrays.copyOf("order-loop".getBytes(StandardCharsets.UTF_8), 16)).putInt(camera.volume);
                    return b.array();
                case 0xa02: // pet play: result, left and right wheel speeds, reserve[16]
                    return le(28).putInt(0).putInt(camera.leftSpeed).putInt(camera.rightSpeed).array();
                case 354: { // a group's files: date[10], reserve, group id, count, reserve[8], names[32]
                    List<String> names = cardFiles(camera, groupOf(request));
                    b = le(28 + 32 * names.size()).put(Arrays.copyOf(request, 10)).putShort((short) 0);
                    b.putInt(groupOf(request)).putInt(names.size()).position(28);
                    for (String name : names) {
                        b.put(Arrays.copyOf(name.getBytes(StandardCharsets.US_ASCII), 32));
                    }
                    return b.array();
                }
                case 356: // download started, or the file is not on the card (-1)
                    return fileAnswer(request, cardFile(camera, groupOf(request), nameOf(request)) == null ? -1 : 0, "",
                            0, 0, 0);
                case 358: // cancelled, or no such file (-1)
                    return new byte[]{(byte) (cardFile(camera, groupOf(request), nameOf(request)) == null ? -1 : 0),
                        0, 0, 0, 0, 0, 0, 0};
                case 344: // card playback started
                case 346: // card playback stopped
                    return playbackAnswer(request);
                case 0x231: // TF card: status 1 (not inserted) or 2 (in use), capacity and free space 0
                    return le(20).putInt(camera.card.isEmpty() ? 1 : 2).putLong(0).putLong(0).array();
                case 338: { // calendar: result, reserve, count, reserve[8], then 10 bytes a day
                    List<String> days = new ArrayList<>();
                    for (long[] r : camera.card) {
                        if (!days.contains(day(r[0]))) {
                            days.add(day(r[0]));
                        }
                    }
                    b = le(12 + 10 * days.size()).put((byte) 0).put((byte) 0).putShort((short) days.size());
                    b.position(12);
                    for (String d : days) {
                        b.put(Arrays.copyOf(d.getBytes(StandardCharsets.US_ASCII), 10));
                    }
                    return b.array();
                }
                case 340: { // group list of the asked day: date[10], result, reserve, count, reserve[6], records
                    String asked = new String(request, 0, Math.min(8, request.length), StandardCharsets.US_ASCII);
                    List<long[]> groups = new ArrayList<>();
                    for (long[] r : camera.card) {
                        if (day(r[0]).equals(asked)) {
                            groups.add(r);
                        }
                    }
                    b = le(20 + 8 * groups.size()).put(Arrays.copyOf(asked.getBytes(StandardCharsets.US_ASCII), 10));
                    b.put((byte) 0).put((byte) 0).putShort((short) groups.size());
                    b.position(20);
                    for (long[] r : groups) { // start (s), duration (s), fps, record type
                        b.putInt((int) (r[0] / 1000)).putShort((short) r[1]).put((byte) 15).put((byte) r[2]);
                    }
                    return b.array();
                }
                default:
                    return new byte[RESPONSE_LEN];
            }
        }
    }

    /** Device parameters: no video stream announced, 8000 Hz 16-bit mono audio, one stream. */
    private static byte[] deviceParams() {
        ByteBuffer b = le(32);
        b.position(12);
        b.putShort((short) 8000).put((byte) 16).put((byte) 1);
        b.position(19);
        b.put((byte) 1);
        return b.array();
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * What a person does at the camera: the doorbell rings (521), an action button is pressed
     * (522, with its number and action), or a ring starts (305) or stops (306). Sent to the app
     * over the camera's link, as the camera sends it.
     */
    public static void press(String id, int type, int buttonNo, int action) {
        byte[] body = new byte[type == 522 ? 16 : RESPONSE_LEN];
        if (type == 522) {
            body[0] = (byte) buttonNo;
            body[1] = (byte) action;
        }
        device.execute(() -> deliver(id, type, body, null));
    }

    /** From now on the camera streams video (its {@link #picture}) while the app has its video started. */
    public static void streamVideo(String id) {
        streams.put(id, Boolean.TRUE);
    }

    /** The camera's speaker volume, which its lullabies play at (50 until told). */
    public static void volume(String id, int volume) {
        Camera camera = cameras.computeIfAbsent(id, k -> new Camera());
        synchronized (camera) {
            camera.volume = volume;
        }
    }

    /** Whether the camera plays the phone's voice now (the app has talking started). */
    public static boolean talking(String id) {
        Camera camera = cameras.get(id);
        if (camera == null) {
            return false;
        }
        synchronized (camera) {
            return camera.talking;
        }
    }

    /** Whether the camera is streaming its video to the app now (the app has its video started). */
    public static boolean streaming(String id) {
        Camera camera = cameras.get(id);
        if (camera == null) {
            return false;
        }
        synchronized (camera) {
            return camera.streaming;
        }
    }

    /** One frame of the stream (the picture, a key frame each), then the next one, while the video runs. */
    private static void sendFrame(String id, String subDevId, Camera camera, int sequence) {
        synchronized (camera) {
            if (!camera.streaming || !links.containsKey(id)) {
                camera.streaming = false;
                return;
            }
        }
        deliverFrame(id, videoFrame(0x32304848, subDevId, sequence, 0));
        device.schedule(() -> sendFrame(id, subDevId, camera, sequence + 1), 66, TimeUnit.MILLISECONDS);
    }

    private static final int PICTURE_WIDTH = 320;
    private static final int PICTURE_HEIGHT = 176;
    /** Y, U and V of the picture's one colour. */
    private static final int[] PICTURE_YUV = {90, 160, 100};
    private static byte[] picture;

    /**
     * What the camera films: one plain picture (320x176, one colour) as an H.264 key frame in
     * Annex-B form (SPS, PPS and the IDR slice), encoded once.
     */
    public static synchronized byte[] picture() {
        if (picture == null) {
            Picture plain = Picture.create(PICTURE_WIDTH, PICTURE_HEIGHT, ColorSpace.YUV420J);
            // JCodec keeps samples shifted down by 128
            for (int plane = 0; plane < 3; plane++) {
                Arrays.fill(plain.getPlaneData(plane), (byte) (PICTURE_YUV[plane] - 128));
            }
            H264Encoder encoder = H264Encoder.createH264Encoder();
            ByteBuffer encoded = encoder.encodeIDRFrame(plain, ByteBuffer.allocate(encoder.estimateBufferSize(plain)));
            picture = new byte[encoded.remaining()];
            encoded.get(picture);
        }
        return picture;
    }

    private static byte[] jpeg;

    /** The camera's picture as a JPEG: what it uploads as a snapshot and sends as a card recording's cover. */
    public static synchronized byte[] jpeg() {
        if (jpeg == null) {
            int u = PICTURE_YUV[1] - 128;
            int v = PICTURE_YUV[2] - 128;
            int rgb = rgb(PICTURE_YUV[0] + 1.402 * v) << 16 | rgb(PICTURE_YUV[0] - 0.344 * u - 0.714 * v) << 8
                    | rgb(PICTURE_YUV[0] + 1.772 * u);
            BufferedImage image = new BufferedImage(PICTURE_WIDTH, PICTURE_HEIGHT, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < PICTURE_HEIGHT; y++) {
                for (int x = 0; x < PICTURE_WIDTH; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "jpg", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            jpeg = out.toByteArray();
        }
        return jpeg;
    }

    private static int rgb(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }

    /**
     * An MPEG transport stream segment of the camera's video: its picture (an H.264 key frame) 15
     * times a second for this many seconds, on PID 256 of program 1.
     */
    public static byte[] segment(int seconds) {
        return segment(0, seconds);
    }

    /** The segment of the video from this second on (its time stamps count from there). */
    private static byte[] segment(int fromSecond, int seconds) {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        int[] counters = new int[3];
        byte[] pat = {0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00};
        byte[] pmt = {0x02, (byte) 0xB0, 0x12, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00,
            0x1B, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00};
        byte[] au = picture();
        for (int frame = fromSecond * 15; frame < (fromSecond + seconds) * 15; frame++) {
            packets(ts, 0, section(pat), counters, 0);
            packets(ts, 0x1000, section(pmt), counters, 1);
            long pts = 90_000L * frame / 15 + 90_000;
            ByteBuffer pes = ByteBuffer.allocate(14 + 6 + au.length);
            pes.put(new byte[]{0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, (byte) 0x80, 5});
            pes.put((byte) (0x21 | ((pts >> 29) & 0x0E))).putShort((short) (((pts >> 14) & 0xFFFE) | 1))
                    .putShort((short) (((pts << 1) & 0xFFFE) | 1));
            pes.put(new byte[]{0, 0, 0, 1, 0x09, (byte) 0xF0}); // access unit delimiter
            pes.put(au);
            packets(ts, 0x100, pes.array(), counters, 2);
        }
        return ts.toByteArray();
    }

    /** A PSI section with its pointer field and CRC. */
    private static byte[] section(byte[] body) {
        int crc = 0xFFFFFFFF;
        for (byte b : body) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return ByteBuffer.allocate(body.length + 5).put((byte) 0).put(body).putInt(crc).array();
    }

    /** Splits a payload into 188-byte packets of the PID, stuffing the last one's adaptation field. */
    private static void packets(ByteArrayOutputStream ts, int pid, byte[] payload, int[] counters, int counter) {
        boolean psi = pid != 0x100;
        for (int at = 0; at < payload.length || at == 0; ) {
            int room = 184;
            int left = payload.length - at;
            byte[] packet = new byte[188];
            packet[0] = 0x47;
            packet[1] = (byte) ((at == 0 ? 0x40 : 0) | (pid >> 8));
            packet[2] = (byte) pid;
            int pos = 4;
            if (left < room && !psi) {
                int stuffing = room - left;
                packet[3] = (byte) (0x30 | counters[counter]);
                packet[4] = (byte) (stuffing - 1);
                if (stuffing > 1) {
                    packet[5] = 0;
                    for (int i = 6; i < 4 + stuffing; i++) {
                        packet[i] = (byte) 0xFF;
                    }
                }
                pos = 4 + stuffing;
            } else {
                packet[3] = (byte) (0x10 | counters[counter]);
            }
            int n = Math.min(left, 188 - pos);
            System.arraycopy(payload, at, packet, pos, n);
            for (int i = pos + n; i < 188; i++) {
                packet[i] = (byte) 0xFF; // a PSI packet ends in stuffing bytes
            }
            counters[counter] = (counters[counter] + 1) & 0x0F;
            ts.write(packet, 0, 188);
            at += n;
            if (n == 0) {
                break;
            }
        }
    }

    private static void deliverFrame(String id, byte[] frame) {
        callback("onRecvAVCallback", new Class<?>[]{String.class, byte[].class, int.class, int.class, int.class},
                id, frame, frame.length, 0, 127);
    }

    /**
     * The answer to a card playback start or stop, or the report of a recording's end: result 0,
     * sensor 0, then the asked date, group id, seek and speed.
     */
    private static byte[] playbackAnswer(byte[] request) {
        ByteBuffer asked = ByteBuffer.wrap(Arrays.copyOf(request, 24)).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer b = le(28).putShort((short) 0).put(asked.array(), 0, 10);
        return b.putInt(asked.getInt(12)).putShort(asked.getShort(16)).putShort(asked.getShort(10)).array();
    }

    /**
     * One frame of the picture (a key frame, 15/s) with the header of the given version, its
     * sequence number, and byte 46 (the play offset in seconds of a playback frame).
     */
    private static byte[] videoFrame(int version, String subDevId, int index, int byte46) {
        byte[] picture = picture();
        ByteBuffer frame = le(48 + picture.length).putInt(version).put((byte) 127).put((byte) 0)
                .putShort((short) 2).putInt(PICTURE_HEIGHT << 16 | PICTURE_WIDTH).putInt(picture.length)
                .putLong(index * 66L).put((byte) 0).put((byte) 15);
        if (subDevId != null) {
            frame.put(Arrays.copyOf(subDevId.getBytes(StandardCharsets.US_ASCII), 18));
        }
        frame.position(44);
        frame.putShort((short) (index + 1)).put((byte) byte46).position(48);
        frame.put(picture);
        return frame.array();
    }

    /**
     * One frame of a card recording's playback (playback header, its offset into the recording in
     * seconds at byte 46), then the next one, until the playback is started again or stopped; after
     * the recording's last frame the camera reports its end (346, result 0).
     */
    private static void sendPlaybackFrame(String id, String subDevId, Camera camera, byte[] start, long[] recording,
                                          int run, int index) {
        synchronized (camera) {
            if (camera.playbackRun != run || !links.containsKey(id)) {
                return;
            }
        }
        if (index >= recording[1] * 15) {
            deliver(id, 346, playbackAnswer(start), subDevId);
            return;
        }
        deliverFrame(id, videoFrame(0x33304848, subDevId, index, index / 15));
        device.schedule(() -> sendPlaybackFrame(id, subDevId, camera, start, recording, run, index + 1),
                66, TimeUnit.MILLISECONDS);
    }

    private static final int FILE_PACKET = 16 * 1024;

    /** The group id (the recording's start in s) of a card request: an int at byte 12. */
    private static int groupOf(byte[] request) {
        return ByteBuffer.wrap(Arrays.copyOf(request, 16)).order(ByteOrder.LITTLE_ENDIAN).getInt(12);
    }

    /** The file name of a card request: 32 bytes from byte 16. */
    private static String nameOf(byte[] request) {
        return new String(Arrays.copyOfRange(request, 16, 48), StandardCharsets.US_ASCII).trim();
    }

    /** The files of a recording on the card: one transport stream a 10 s, named by its start (s). */
    private static List<String> cardFiles(Camera camera, int group) {
        List<String> names = new ArrayList<>();
        for (long[] r : camera.card) {
            for (int at = 0; r[0] / 1000 == group && at < r[1]; at += 10) {
                names.add((group + at) + ".ts");
            }
        }
        return names;
    }

    /** A file of a recording on the card: its frames (from the file's start, 10 s at most), or null. */
    private static byte[] cardFile(Camera camera, int group, String name) {
        for (long[] r : camera.card) {
            for (int at = 0; r[0] / 1000 == group && at < r[1]; at += 10) {
                if (name.equals((group + at) + ".ts")) {
                    return segment(at, (int) Math.min(10, r[1] - at));
                }
            }
        }
        return null;
    }

    /**
     * The body of a file answer (342 a cover, 356 a card file): the asked date, sensor and group,
     * the result, the file name, then the packet's size, number and the packets' total, and its bytes.
     */
    private static byte[] fileAnswer(byte[] request, int result, String name, int count, int total, int size) {
        ByteBuffer b = le(68 + size).put(Arrays.copyOf(request, 10)).put(request.length > 10 ? request[10] : 0)
                .put((byte) result).putInt(groupOf(request));
        b.put(Arrays.copyOf(name.getBytes(StandardCharsets.US_ASCII), 32)).putInt(size).putInt(count).putInt(total);
        return b.array();
    }

    /**
     * One packet of a file the app asked for (a file header: 0x34304848, the body's size and its
     * message type, then the file answer with up to 16 KiB of the file), then the next one, until the
     * last, unless another download starts or this one is cancelled.
     */
    private static void sendFile(String id, String subDevId, Camera camera, int type, byte[] request, String name,
                                 byte[] file, int run, int count) {
        synchronized (camera) {
            if (camera.downloadRun != run || !links.containsKey(id)) {
                return;
            }
        }
        int total = Math.max(1, (file.length + FILE_PACKET - 1) / FILE_PACKET);
        int from = (count - 1) * FILE_PACKET;
        int size = Math.max(0, Math.min(FILE_PACKET, file.length - from));
        byte[] body = fileAnswer(request, 0, name, count, total, size);
        System.arraycopy(file, from, body, 68, size);
        ByteBuffer packet = le(48 + body.length).putInt(0x34304848).putInt(body.length).putShort((short) type);
        if (subDevId != null) {
            packet.put(Arrays.copyOf(subDevId.getBytes(StandardCharsets.US_ASCII), 18));
        }
        packet.position(48);
        deliverFrame(id, packet.put(body).array());
        if (count < total) {
            device.schedule(() -> sendFile(id, subDevId, camera, type, request, name, file, run, count + 1),
                    10, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * What the camera's motors were told, in order: the command of each pan-tilt request (up 1,
     * down 2, left 3, right 4, stop 0; zoom 96/97, focus 98/99, lens stop 100).
     */
    public static List<Integer> moves(String id) {
        Camera camera = cameras.computeIfAbsent(id, k -> new Camera());
        synchronized (camera) {
            return new ArrayList<>(camera.moves);
        }
    }

    /**
     * A recording on the camera's TF card (which is then inserted): its start in ms, its length in
     * seconds and its record type.
     */
    public static void recordOnCard(String id, long startMs, int seconds, int recordType) {
        Camera camera = cameras.computeIfAbsent(id, k -> new Camera());
        synchronized (camera) {
            camera.card.add(new long[]{startMs, seconds, recordType});
        }
    }

    private static String day(long ms) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }

    /** Keeps what one camera keeps between requests. */
    private static final class Camera {
        final List<long[]> card = new ArrayList<>();
        final List<Integer> moves = new ArrayList<>();
        byte focus;
        int track = 1;
        String lullabyState = "suspend";
        int volume = 50;
        int leftSpeed = 100;
        int rightSpeed = 100;
        boolean streaming;
        boolean talking;
        int playbackRun;
        byte[] playback; // the card playback's start request
        int downloadRun;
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

    static void deliver(String id, int type, byte[] data, String subDevId) {
        callback("onRecvMsgCallback", new Class<?>[]{String.class, int.class, byte[].class, int.class,
                String.class, int.class, int.class}, id, type, data, data.length, subDevId, 0, 0);
    }

    /** Calls the named callback of the context given to APP_setCallbackContext, if there is one. */
    private static void callback(String name, Class<?>[] types, Object... args) {
        Object target = callbackTarget;
        if (target == null) {
            return;
        }
        try {
            Method m = target.getClass().getMethod(name, types);
            m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    @Resetter
    public static void reset() {
        device.shutdownNow();
        device = newDeviceThread();
        links.clear();
        cameras.clear();
        streams.clear();
        initialized = false;
        callbackTarget = null;
    }
}
