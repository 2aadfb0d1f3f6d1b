package standin.device;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.DeviceScanner;
import voice.encoder.VoicePlayer;

/**
 * Stand-in for a camera waiting to be paired (a device can't be had here). It runs on this machine
 * and answers the app the way the pairing code expects a camera to:
 * <ul>
 * <li>LAN discovery and bind (wired pairing, gateway children): UDP JSON on {@link DeviceScanner}'s
 * port; {@link #start} points DeviceScanner's search at 127.0.0.1;</li>
 * <li>its hotspot's settings socket (soft-AP pairing): TCP on 127.0.0.1:{@link #SOFT_AP_PORT}, the
 * port the app uses at the hotspot's gateway address; a test sets the phone's DHCP gateway to
 * 127.0.0.1. Requests and answers are Base64 JSON (ending in '='), or with the framed protocol
 * "JALVINEX" + length + JSON;</li>
 * <li>a bind token it is handed (bind, Wi-Fi settings, a QR code it is shown through
 * {@link #seeQrCode}, or the same lines played to it as a tone, which it hears through the
 * sound-wave player's stand-in, or its Wi-Fi settings sent over Bluetooth, {@link #joinWifi}) makes
 * it join the token's account on the cloud stand-in (fast-bind);</li>
 * <li>a test has it answer a change of Wi-Fi the app asked for with {@link #reportWifi}.</li>
 * </ul>
 * Wi-Fi credentials are only remembered ({@link #lastSsid}); nothing else is simulated.
 */
public final class LocalDevice {

    public static final int SOFT_AP_PORT = 8601;

    private final String cloudApiUrl;
    private final String deviceId;
    private final int deviceType;
    private final String productName;
    private final String vendorCode;
    private volatile boolean waitingForGateway;
    private volatile String lastSsid;
    private volatile String lastToken;
    private volatile JSONObject reports = new JSONObject();
    private DatagramSocket udp;
    private ServerSocket tcp;
    private final List<Thread> threads = new ArrayList<>();

    /**
     * @param cloudApiUrl the cloud stand-in's API base (CloudStandIn.apiUrl()), where a token is
     *                    turned into a binding
     */
    public LocalDevice(String cloudApiUrl, String deviceId, int deviceType, String productName, String vendorCode) {
        this.cloudApiUrl = cloudApiUrl;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.productName = productName;
        this.vendorCode = vendorCode;
    }

    /** Starts answering; the discovery port is a free one, which DeviceScanner is pointed at. */
    public synchronized void start() throws IOException {
        udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        DeviceScanner.searchHost = "127.0.0.1";
        DeviceScanner.port = udp.getLocalPort();
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), SOFT_AP_PORT));
        spawn(this::serveUdp);
        spawn(this::serveTcp);
        VoicePlayer.listener = tone -> spawn(() -> seeQrCode(tone));
    }

    public synchronized void stop() {
        VoicePlayer.listener = null;
        if (udp != null) {
            udp.close();
        }
        try {
            if (tcp != null) {
                tcp.close();
            }
        } catch (IOException ignored) {
            // closing
        }
        for (Thread t : threads) {
            t.interrupt();
        }
        threads.clear();
    }

    /** Whether the device answers a gateway's search for children (it waits to join a gateway). */
    public void setWaitingForGateway(boolean waiting) {
        waitingForGateway = waiting;
    }

    /**
     * What the camera tells of itself when it joins an account, beyond what every camera tells:
     * sections of its info (its capability, its settings...), as a camera of its kind has them.
     */
    public void reports(JSONObject sections) {
        reports = sections;
    }

    public String lastSsid() {
        return lastSsid;
    }

    public String lastToken() {
        return lastToken;
    }

    /**
     * What the camera does with a pairing QR code held in front of it ("key=value" lines; c= is the
     * bind token): it joins the token's account. Returns whether the cloud took the token.
     */
    public boolean seeQrCode(String content) {
        String token = null;
        for (String line : content.split("\n")) {
            if (line.startsWith("s=")) {
                lastSsid = line.substring(2);
            } else if (line.startsWith("c=")) {
                token = line.substring(2);
            }
        }
        return token != null && bindWith(token);
    }

    /** The camera takes Wi-Fi settings with a bind token: it remembers the network and joins the token's account. */
    public boolean joinWifi(String ssid, String token) {
        lastSsid = ssid;
        return bindWith(token);
    }

    /**
     * Joins the account of this bind token on the cloud stand-in, telling it that the camera can
     * stream live video, its time zone (UTC) and its network (Wi-Fi at signal 80, on this machine,
     * unless what it {@link #reports} of its network says otherwise), and what else it reports.
     */
    public boolean bindWith(String token) {
        lastToken = token;
        try {
            JSONObject info = new JSONObject(reports.toString());
            if (!info.has("capability")) {
                info.put("capability", new JSONObject());
            }
            info.getJSONObject("capability").put("privLiveStream", "1");
            JSONObject network = new JSONObject().put("netLinkType", "wifi").put("wifiSignal", "80")
                    .put("localIp", "127.0.0.1").put("wlanMac", "02:00:00:00:00:01");
            JSONObject reported = info.optJSONObject("networkConfig");
            for (Iterator<String> key = reported == null ? Collections.emptyIterator() : reported.keys(); key.hasNext(); ) {
                String name = key.next();
                network.put(name, reported.get(name));
            }
            info.put("timeConfig", new JSONObject().put("tzName", "UTC").put("tzValue", "GMT+00:00"))
                    .put("networkConfig", network);
            return post("/v1/fast-bind", new JSONObject().put("uacToken", token).put("deviceId", deviceId)
                    .put("deviceType", deviceType).put("info", info));
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The camera's report on a change of Wi-Fi the app asked for ("1" joined, "2" wrong password,
     * "3" network not found). Returns whether the cloud took it.
     */
    public boolean reportWifi(String result) {
        try {
            return post("/v1/wlan-online-notify", new JSONObject().put("deviceId", deviceId).put("result", result));
        } catch (JSONException e) {
            return false;
        }
    }

    private boolean post(String path, JSONObject data) {
        try {
            JSONObject meta = new JSONObject().put("appVendorCode", vendorCode);
            JSONObject body = new JSONObject().put("meta", meta).put("data", data);
            HttpURLConnection con = (HttpURLConnection) new URL(cloudApiUrl + path).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = con.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String answer;
            try (InputStream is = con.getInputStream()) {
                answer = new String(is.readAllBytes(), StandardCharsets.UTF_8);
            }
            return "ok".equals(new JSONObject(answer).optString("status"));
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    private void spawn(Runnable r) {
        Thread t = new Thread(r, "local-device");
        t.setDaemon(true);
        threads.add(t);
        t.start();
    }

    private void serveUdp() {
        byte[] buf = new byte[4096];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                udp.receive(packet);
                JSONObject ask = new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                JSONObject answer = null;
                if ("search".equals(ask.optString("cmd"))) {
                    if (ask.optBoolean("child") == waitingForGateway) {
                        answer = new JSONObject().put("cmd", "search").put("ip", "127.0.0.1").put("mac", "02:00:00:00:00:01")
                                .put("deviceId", deviceId).put("productName", productName).put("deviceModel", productName)
                                .put("vendorCode", vendorCode).put("fwVer", "1.0.0").put("masterId", "").put("bindStatus", "0");
                    }
                } else if ("bind".equals(ask.optString("cmd")) && deviceId.equals(ask.optString("deviceId"))) {
                    boolean bound = bindWith(ask.optString("token"));
                    answer = new JSONObject().put("cmd", "bind").put("deviceId", deviceId).put("errorCode", bound ? 0 : 1);
                }
                if (answer != null) {
                    byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
                    udp.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
                }
            } catch (SocketException e) {
                return;
            } catch (IOException | JSONException e) {
                // a datagram that isn't a request: ignored
            }
        }
    }

    private void serveTcp() {
        while (!tcp.isClosed()) {
            try (Socket s = tcp.accept()) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                StringBuilder pending = new StringBuilder();
                byte[] buf = new byte[16384];
                int n;
                while ((n = in.read(buf)) > 0) {
                    pending.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                    String request = pending.toString().trim();
                    boolean framed = request.startsWith("JALVINEX");
                    JSONObject json = parse(request, framed);
                    if (json == null) {
                        continue;
                    }
                    pending.setLength(0);
                    JSONObject answer = answer(json, framed);
                    out.write(encode(answer.toString(), framed).getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (IOException | JSONException e) {
                if (tcp.isClosed()) {
                    return;
                }
            }
        }
    }

    private static JSONObject parse(String request, boolean framed) {
        try {
            if (framed) {
                int start = request.indexOf('{');
                return start < 0 ? null : new JSONObject(request.substring(start));
            }
            return new JSONObject(new String(Base64.decode(request, Base64.NO_WRAP), StandardCharsets.UTF_8));
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    private JSONObject answer(JSONObject request, boolean framed) throws JSONException {
        String kind = request.optString("request");
        JSONObject answer = new JSONObject().put("response", kind);
        if ("wifi-list".equals(kind)) {
            String home = framed ? hex("HomeWifi") : "HomeWifi";
            String other = framed ? hex("Neighbour") : "Neighbour";
            JSONArray list = new JSONArray()
                    .put(new JSONObject().put("ssid", home).put("open", 0).put("signal", 80))
                    .put(new JSONObject().put("ssid", other).put("open", 1).put("signal", 40));
            answer.put("code", "0").put("result", new JSONObject().put("wifilist", list.toString()));
        } else if ("wifi-config".equals(kind)) {
            lastSsid = request.optString("ssid");
            String token = request.optString("token");
            boolean bound = !token.isEmpty() && bindWith(token);
            answer.put("code", bound ? "0" : "-1");
        } else {
            answer.put("code", "-1");
        }
        return answer;
    }

    /** Base64 that ends in '=' (the app's reader waits for it), or the framed form. */
    private static String encode(String json, boolean framed) {
        if (framed) {
            return "JALVINEX" + String.format(Locale.ROOT, "%08d", json.length()) + json;
        }
        String padded = json;
        while (padded.getBytes(StandardCharsets.UTF_8).length % 3 == 0) {
            padded = padded + " ";
        }
        return Base64.encodeToString(padded.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format(Locale.ROOT, "%02x", b));
        }
        return sb.toString();
    }
}
