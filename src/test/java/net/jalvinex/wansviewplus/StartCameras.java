package net.jalvinex.wansviewplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.jalvinex.network2.model.bean.CountryCodesBean;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.add.config.AddDeviceInfo;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.objectbox.AccountCache;
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity;
import net.jalvinex.wansviewplus.support.utils.file.FileUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import standin.ShadowAppAPI;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.PairingWizard;
import standin.device.LocalDevice;

/**
 * The start command's world at the cameras (build/start.sh steps): cameras of the signed-in
 * account and cameras waiting to be paired, and what happens at them. StartApp hands each step it
 * doesn't know to {@link #run}; a step this class doesn't know returns false.
 * <p>
 * A camera is of a product of the app's add list (DeviceInfoDictionary), and reports what a camera
 * of that product's kind reports: its device type, the capabilities that the live view's tiles and
 * the settings' rows read, and with each capability the settings section its screen reads. Every
 * camera streams its picture (ShadowAppAPI).
 */
final class StartCameras {

    /** The app's vendor, which the add list's entries without a vendor of their own belong to. */
    private static final String VENDOR = "WVC";
    private static final int IPC = 1;
    private static final int CHILD = 4;
    private static final int BATTERY = 5;
    private static final int DOORBELL = 6;
    private static final int GATEWAY = 8;
    /** How long a camera takes from its owner's upgrade confirm to install the firmware and restart on it (a real one minutes). */
    private static final long UPGRADE_MS = 2000;
    /** What the camera's motors are told, by command (the P2P library's pan-tilt request). */
    private static final Map<Integer, String> MOVES = Map.of(0, "stop turning", 1, "turn up", 2, "turn down", 3, "turn left",
            4, "turn right", 96, "zoom in", 97, "zoom out", 98, "focus +", 99, "focus -", 100, "stop its lens");
    /** The carrier of a 4G camera's SIM card. */
    private static final String CARRIER = "carrier";

    /** What happened in this world since the last report. */
    private static final List<String> news = new ArrayList<>();
    /** Cameras waiting to be paired, and whether they have joined an account yet. */
    private static final Map<String, LocalDevice> waiting = new LinkedHashMap<>();
    private static final Map<String, Boolean> joined = new LinkedHashMap<>();
    /** The cameras of this world, and whether each streamed to the app at the last report. */
    private static final Map<String, Boolean> streaming = new LinkedHashMap<>();
    /** The cameras that played the phone's voice at the last report. */
    private static final Set<String> talking = new HashSet<>();
    /** The settings each camera of the account was last seen with (section to JSON), to tell what the app changed at it. */
    private static final Map<String, Map<String, String>> settings = new LinkedHashMap<>();
    /** How many times each camera of the account had restarted at the last report. */
    private static final Map<String, Integer> restarts = new LinkedHashMap<>();
    /** How many moves each camera's motors had been told at the last report. */
    private static final Map<String, Integer> moved = new LinkedHashMap<>();
    /** The last account made on the stand-in by a step: the one cameras join before the app signed in. */
    private static CloudAccount madeAccount;

    private StartCameras() {
    }

    /** Before the launcher starts: the world as the start command begins with it. */
    static void setUp(CloudStandIn cloud) {
        news.clear();
        waiting.clear();
        joined.clear();
        streaming.clear();
        talking.clear();
        settings.clear();
        restarts.clear();
        moved.clear();
        madeAccount = null;
    }

    /** Runs the step {@code cmd:arg}, with {@code top} the shown activity; false if it isn't one of these. */
    static boolean run(CloudStandIn cloud, String cmd, String arg, Activity top) throws Exception {
        String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
        switch (cmd) {
            case "account": {
                // signed up as the app signs up, from the country of the phone (its code and continent in the app's list)
                String country = MainApplication.getApplication().getSystemCountry();
                CountryCodesBean from = null;
                for (CountryCodesBean c : FileUtil.getCountryCodes(RuntimeEnvironment.getApplication())) {
                    from = c.getLocale().equalsIgnoreCase(country) ? c : from;
                }
                madeAccount = from == null ? new CloudAccount(cloud, id, value)
                        : new CloudAccount(cloud, id, value, from.getLocale(), from.getContinent());
                news.add("account " + id + " signed up (on another phone" + (from == null ? "" : ", in " + from.getEn()) + ")");
                return true;
            }
            case "camera":
                bind(cloud, id, value, uid());
                return true;
            case "gateway":
                gateway(cloud, id, value);
                return true;
            case "pairable":
                pairable(cloud, id, value);
                return true;
            case "sees-qr":
                seesQr(id, top);
                return true;
            case "alarm":
                alarm(cloud, id);
                return true;
            case "press":
                press(id, value);
                return true;
            case "record":
                record(cloud, id, value.isEmpty() ? 60 : Integer.parseInt(value));
                return true;
            case "firmware":
                JsonObject version = new JsonObject();
                version.addProperty("version", value);
                cloud.reportInfo(id, "newFwversion", version);
                news.add("the cloud offers camera " + id + " firmware " + value);
                return true;
            default:
                return false;
        }
    }

    /** After each step, below the screen's texts: what happened in this world that a user reads. */
    static void report(CloudStandIn cloud, PrintStream out) throws Exception {
        Map<String, String> upgraded = new LinkedHashMap<>();
        for (Map.Entry<String, Long> upgrade : cloud.upgrading().entrySet()) {
            if (System.currentTimeMillis() - upgrade.getValue() >= UPGRADE_MS) {
                upgraded.put(upgrade.getKey(), cloud.restartUpgraded(upgrade.getKey()));
                news.add("camera " + upgrade.getKey() + " restarted after its upgrade, on line again");
            }
        }
        for (Map.Entry<String, LocalDevice> camera : waiting.entrySet()) {
            if (!joined.get(camera.getKey()) && cloud.hasDevice(camera.getKey())) {
                joined.put(camera.getKey(), true);
                news.add("camera " + camera.getKey() + " joined the account"
                        + (camera.getValue().lastSsid() == null ? "" : " over Wi-Fi " + camera.getValue().lastSsid()));
            }
        }
        for (Map.Entry<String, Boolean> camera : streaming.entrySet()) {
            List<Integer> moves = ShadowAppAPI.moves(camera.getKey());
            List<String> told = new ArrayList<>();
            for (int move : moves.subList(moved.getOrDefault(camera.getKey(), 0), moves.size())) {
                told.add(MOVES.getOrDefault(move, "move " + move));
            }
            moved.put(camera.getKey(), moves.size());
            if (!told.isEmpty()) {
                news.add("camera " + camera.getKey() + " was told to " + String.join(", ", told));
            }
            boolean now = ShadowAppAPI.streaming(camera.getKey());
            if (now != camera.getValue()) {
                camera.setValue(now);
                news.add("camera " + camera.getKey() + (now ? " streams its picture to the app" : " stopped streaming"));
            }
            boolean talks = ShadowAppAPI.talking(camera.getKey());
            if (talks ? talking.add(camera.getKey()) : talking.remove(camera.getKey())) {
                news.add("camera " + camera.getKey() + (talks ? " plays the phone's voice" : " stopped playing the phone's voice"));
            }
        }
        for (Map.Entry<String, Map<String, String>> camera : settings.entrySet()) {
            int restarted = cloud.restarts(camera.getKey());
            if (restarted != restarts.getOrDefault(camera.getKey(), 0)) {
                restarts.put(camera.getKey(), restarted);
                news.add("camera " + camera.getKey() + " restarted, on line again");
            }
            for (Map.Entry<String, String> section : camera.getValue().entrySet()) {
                String now = String.valueOf(cloud.hasDevice(camera.getKey()) ? cloud.deviceInfo(camera.getKey(), section.getKey()) : null);
                if (!now.equals(section.getValue())) {
                    changed(camera.getKey(), section.getKey(), section.getValue(), now);
                    section.setValue(now);
                }
            }
        }
        for (Map.Entry<String, String> upgrade : upgraded.entrySet()) {
            pushUpgrade(upgrade.getKey(), upgrade.getValue());
        }
        for (String line : news) {
            out.println("world: " + line);
        }
        news.clear();
    }

    /** The cloud pushes an upgrade's result (type 1010) to the phone of the camera's owner. */
    private static void pushUpgrade(String id, String version) throws Exception {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", "1010");
        data.put("did", id);
        news.add("the cloud pushes the upgrade's result " + data);
        StartCloud.push("Firmware upgrade", id + " was upgraded to firmware " + version + ".", data);
    }

    /**
     * Keeps the camera's settings as it reports them now: the sections of its kind, what every
     * camera tells of itself (its time zone and network), and what it plays.
     */
    private static void watch(CloudStandIn cloud, String id, JSONObject reported) {
        Map<String, String> sections = new LinkedHashMap<>();
        for (Iterator<String> section = reported.keys(); section.hasNext(); ) {
            String name = section.next();
            sections.put(name, String.valueOf(cloud.deviceInfo(id, name)));
        }
        for (String name : new String[]{"timeConfig", "networkConfig", "soundPlay"}) {
            sections.put(name, String.valueOf(cloud.deviceInfo(id, name)));
        }
        settings.put(id, sections);
    }

    /** What changed in a section of the camera's settings: the fields the app set (of its base, the firmware it runs, its snapshot and its orientation). */
    private static void changed(String id, String section, String before, String now) {
        JsonObject old = before.equals("null") ? new JsonObject() : JsonParser.parseString(before).getAsJsonObject();
        JsonObject set = now.equals("null") ? new JsonObject() : JsonParser.parseString(now).getAsJsonObject();
        if (section.equals("base")) {
            if (set.has("fwVersion") && !set.get("fwVersion").equals(old.get("fwVersion"))) {
                news.add("camera " + id + " runs firmware " + set.get("fwVersion").getAsString());
            }
            if (set.has("snapshotUrl") && !set.get("snapshotUrl").equals(old.get("snapshotUrl"))) {
                news.add("camera " + id + " sent its picture as a snapshot");
            }
            if (set.has("orientationValue") && !set.get("orientationValue").equals(old.get("orientationValue"))) {
                news.add("camera " + id + " set orientationValue=" + set.get("orientationValue").getAsString()
                        + ("1".equals(set.get("orientationValue").getAsString()) ? " (its picture turned upside down)" : " (upright)"));
            }
            return;
        }
        if (section.equals("soundPlay")) {
            String playing = null;
            for (JsonElement name : set.has("names") ? set.getAsJsonArray("names") : new JsonArray()) {
                if (name.getAsJsonObject().has("current") && name.getAsJsonObject().get("current").getAsInt() == 1) {
                    playing = name.getAsJsonObject().get("name").getAsString();
                }
            }
            news.add("camera " + id + ("play".equals(str(set, "state")) ? " plays " + str(set, "group") + " " + playing
                    + " (" + str(set, "playMode") + ")" : " stops playing"));
            return;
        }
        List<String> fields = new ArrayList<>();
        for (Map.Entry<String, JsonElement> field : set.entrySet()) {
            if (!field.getValue().equals(old.get(field.getKey()))) {
                fields.add(field.getKey() + "=" + field.getValue());
            }
        }
        if (!fields.isEmpty()) {
            news.add("camera " + id + " set " + section + ": " + String.join(", ", fields));
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The account a camera joins: the one the app signed in to, else the last one a step made. */
    private static String uid() {
        AccountEntity current = AccountCache.INSTANCE.peek();
        if (current != null) {
            return current.getUid();
        }
        if (madeAccount == null) {
            throw new IllegalStateException("no account: sign in, or make one with account:NAME=PASSWORD");
        }
        return madeAccount.uid;
    }

    /**
     * A camera of the product bound to the account, as the app and the camera bind one: {@code
     * PRODUCT[+CAPABILITY...][@VENDOR]}, the product's kind with capabilities added (see {@link
     * #add}), made by another vendor than the add list names.
     */
    private static void bind(CloudStandIn cloud, String id, String value, String uid) throws JSONException {
        String[] made = value.split("@", 2);
        String[] parts = made[0].split("\\+");
        String prodName = parts[0];
        AddDeviceInfo entry = entry(prodName);
        String vendor = made.length > 1 ? made[1] : vendor(entry);
        LocalDevice camera = new LocalDevice(cloud.apiUrl(), id, deviceType(entry), prodName, vendor);
        JSONObject reported = kind(entry);
        List<String> added = new ArrayList<>();
        for (int i = 1; i < parts.length; i++) {
            add(parts[i], reported);
            added.add(parts[i]);
        }
        if (entry.getDeviceType() == R.string.add_4g_camera) {
            // its built-in SIM card (its number made from the camera's id), which the carrier knows and recharges
            String iccid = String.format(Locale.ROOT, "8988%016d", Math.abs((long) id.hashCode()));
            reported.put("simsConfig", new JSONObject().put("iccid1", iccid).put("carrier1", CARRIER).put("networkMode1", "4G")
                    .put("enable1", 1).put("status1", 1).put("tag1", "Builtin").put("supplier1", CARRIER).put("src1", "kit")
                    .put("webMgtUrl1", cloud.apiUrl() + "/sim-recharge?iccid=" + iccid).put("webMgtUrlVerify1", true));
            cloud.addSimCard(iccid, CARRIER);
        }
        camera.reports(reported);
        if (!camera.bindWith(cloud.bindToken(uid, prodName))) {
            throw new IllegalStateException("camera " + id + " could not join the account");
        }
        watch(cloud, id, reported);
        ShadowAppAPI.streamVideo(id);
        ShadowAppAPI.volume(id, reported.getJSONObject("audioConfig").getInt("speakerVolume"));
        streaming.put(id, false);
        news.add("camera " + id + " (" + prodName + ", " + kindName(entry) + (added.isEmpty() ? "" : ", with " + String.join(", ", added))
                + (made.length > 1 ? ", of vendor " + vendor : "") + ") bound to the account");
    }

    /** A gateway bound to the account, with a battery camera of this id as its child. */
    private static void gateway(CloudStandIn cloud, String id, String childId) throws JSONException {
        String uid = uid();
        LocalDevice gateway = new LocalDevice(cloud.apiUrl(), id, GATEWAY, "G2", VENDOR);
        JSONObject hub = new JSONObject().put("capability", new JSONObject().put("subDevsMax", 4).put("localStorageTypes", "1")
                .put("tfPlaybackType", "priv")).put("base", new JSONObject().put("fwVersion", "1.0.0"))
                .put("tfcardConfig", new JSONObject().put("status", 1));
        gateway.reports(hub);
        if (!gateway.bindWith(cloud.bindToken(uid, "G2"))) {
            throw new IllegalStateException("gateway " + id + " could not join the account");
        }
        watch(cloud, id, hub);
        AddDeviceInfo battery = entry("B6");
        LocalDevice child = new LocalDevice(cloud.apiUrl(), childId, CHILD, "B6", VENDOR);
        JSONObject reported = kind(battery);
        child.reports(reported);
        if (!child.bindWith(cloud.bindToken(uid, "B6"))) {
            throw new IllegalStateException("camera " + childId + " could not join the account");
        }
        watch(cloud, childId, reported);
        cloud.attachChild(id, childId);
        ShadowAppAPI.streamVideo(id);
        streaming.put(id, false);
        ShadowAppAPI.streamVideo(childId);
        streaming.put(childId, false);
        news.add("gateway " + id + " bound to the account, with camera " + childId + " (B6) as its child");
    }

    /**
     * A camera of the product waiting to be paired on this machine, with the phone on Wi-Fi
     * HomeWifi, location on and allowed, and the hotspot's gateway address this machine.
     */
    private static void pairable(CloudStandIn cloud, String id, String prodName) throws Exception {
        AddDeviceInfo entry = entry(prodName);
        for (LocalDevice other : waiting.values()) {
            other.stop();
        }
        LocalDevice camera = new LocalDevice(cloud.apiUrl(), id, deviceType(entry), prodName, vendor(entry));
        camera.reports(kind(entry));
        camera.start();
        waiting.put(id, camera);
        joined.put(id, false);
        ShadowAppAPI.streamVideo(id);
        streaming.put(id, false);
        if (entry.getDeviceType() == R.string.add_4g_camera) {
            cloud.switchOn(id, camera::bindWith); // it reaches the cloud over its SIM card by itself
        }
        StartPhone.waits(camera, id, prodName, entry.getDeviceVendor(), entry.isSupportBLE());
        PairingWizard.phoneOnWifi("HomeWifi");
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, lowest byte first as DHCP hands it
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setDhcpInfo(dhcp);
        news.add("camera " + id + " (" + prodName + ", " + kindName(entry) + ") waits to be paired; the phone is on Wi-Fi HomeWifi");
    }

    /**
     * The waiting camera is held before the phone's screen for up to two seconds and reads the QR
     * code it shows: in the screen's picture, else in the picture of one of its shown images
     * (however the layout sizes it). A code still loading, or fading in (Glide's cross-fade runs
     * from its first drawing), shows while it looks.
     */
    private static void seesQr(String id, Activity top) throws InterruptedException {
        LocalDevice camera = waiting.get(id);
        if (camera == null) {
            throw new IllegalArgumentException("no camera " + id + " waits to be paired");
        }
        View screen = top.getWindow().getDecorView();
        for (int look = 0; look < 20; look++) {
            String text = readQr(screen);
            if (text != null) {
                boolean taken = camera.seeQrCode(text);
                news.add("camera " + id + " read the QR code" + (taken ? "" : ", and the cloud refused its token"));
                return;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        news.add("camera " + id + " sees no QR code on the screen");
    }

    /** The text of the QR code the screen shows now, or null if it shows none that can be read. */
    private static String readQr(View screen) {
        List<Bitmap> pictures = new ArrayList<>();
        pictures.add(picture(screen.getWidth(), screen.getHeight(), c -> screen.draw(c)));
        for (View v : views(screen)) {
            if (v instanceof ImageView && v.isShown() && ((ImageView) v).getDrawable() != null) {
                Drawable image = ((ImageView) v).getDrawable();
                int w = image.getIntrinsicWidth() > 0 ? image.getIntrinsicWidth() : 600;
                int h = image.getIntrinsicHeight() > 0 ? image.getIntrinsicHeight() : 600;
                pictures.add(picture(w, h, c -> {
                    image.setBounds(0, 0, w, h);
                    image.draw(c);
                }));
            }
        }
        for (Bitmap shot : pictures) {
            int[] pixels = new int[shot.getWidth() * shot.getHeight()];
            shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
            try {
                return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                                new RGBLuminanceSource(shot.getWidth(), shot.getHeight(), pixels))),
                        Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            } catch (ReaderException e) {
                // not a code it can read: the next picture
            }
        }
        return null;
    }

    private static Bitmap picture(int width, int height, Consumer<Canvas> draw) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw.accept(canvas);
        return bitmap;
    }

    private static List<View> views(View v) {
        List<View> all = new ArrayList<>();
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) v).getChildAt(i)));
            }
        }
        return all;
    }

    /**
     * A motion alarm now at the camera: the cloud keeps it with the camera's picture, the AI tag
     * of a person and a clip (an HLS playlist of one segment of the camera's video).
     */
    private static void alarm(CloudStandIn cloud, String id) throws Exception {
        long now = System.currentTimeMillis() / 1000 * 1000;
        SimpleDateFormat utc = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC")); // the camera's zone
        String[] when = utc.format(new Date(now)).split(" ");
        String name = "/alarms/" + id + "-" + now / 1000;
        JsonObject alarm = new JsonObject();
        alarm.addProperty("cdate", when[0]);
        alarm.addProperty("ctime", when[0] + when[1]);
        alarm.addProperty("cts", String.valueOf(now / 1000));
        alarm.addProperty("tsStart", now - 2000);
        alarm.addProperty("tsEnd", now);
        alarm.addProperty("duration", 2000); // the clip's length in ms
        alarm.addProperty("title", "Motion");
        alarm.addProperty("category", "motion");
        alarm.addProperty("human", 1);
        JsonObject image = new JsonObject();
        image.addProperty("url", cloud.addFile(name + ".png", png()));
        image.addProperty("tags", "original");
        image.addProperty("format", "png");
        JsonArray images = new JsonArray();
        images.add(image);
        alarm.add("images", images);
        // the cloud's playlists name their segments by full address, which the app fetches as given
        String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:2.0,\n" + cloud.addFile(name + "-0.ts", ShadowAppAPI.segment(2)) + "\n#EXT-X-ENDLIST\n";
        JsonObject video = new JsonObject();
        video.addProperty("url", cloud.addFile(name + ".m3u8", playlist.getBytes("UTF-8")) + "?sign=" + now / 1000);
        video.addProperty("tags", "video");
        video.addProperty("format", "m3u8");
        video.addProperty("duration", "2");
        JsonArray avs = new JsonArray();
        avs.add(video);
        alarm.add("avs", avs);
        JsonObject person = new JsonObject();
        person.addProperty("type", "humanoid");
        JsonArray cognitives = new JsonArray();
        cognitives.add(person);
        alarm.add("cognitives", cognitives);
        cloud.addAlarm(id, alarm);
        news.add("camera " + id + " saw motion (a person) at " + when[1].substring(0, 2) + ":" + when[1].substring(2, 4)
                + " UTC: alarm with picture and a 2 s clip");
    }

    /** A person at the camera: the doorbell rings, its action button is pressed, or a ring starts. */
    private static void press(String id, String what) {
        switch (what.isEmpty() ? "doorbell" : what) {
            case "doorbell":
                ShadowAppAPI.press(id, 521, 0, 0);
                break;
            case "button":
                ShadowAppAPI.press(id, 522, 1, 1);
                break;
            case "ring":
                ShadowAppAPI.press(id, 305, 0, 0);
                break;
            default:
                throw new IllegalArgumentException("press:" + id + "=doorbell|button|ring, not " + what);
        }
        news.add("someone pressed the " + (what.isEmpty() ? "doorbell" : what) + " at camera " + id);
    }

    /** A recording of this many seconds, ending now, on the camera's TF card (in use from now on). */
    private static void record(CloudStandIn cloud, String id, int seconds) {
        long end = System.currentTimeMillis() / 1000 * 1000;
        ShadowAppAPI.recordOnCard(id, end - seconds * 1000L, seconds, 1);
        JsonObject card = new JsonObject();
        card.addProperty("status", 2);
        card.addProperty("capacityBytes", 32L << 30);
        card.addProperty("freespaceBytes", 30L << 30);
        cloud.reportInfo(id, "tfcardConfig", card);
        news.add("camera " + id + " recorded " + seconds + " s on its TF card");
    }

    /** The add list's entry of the product: the app's vendor's, else the first. */
    private static AddDeviceInfo entry(String prodName) {
        AddDeviceInfo first = null;
        for (AddDeviceInfo info : DeviceInfoDictionary.deviceInfoList) {
            if (info.getProdName().equals(prodName)) {
                if (VENDOR.equals(info.getDeviceVendor())) {
                    return info;
                }
                first = first == null ? info : first;
            }
        }
        if (first == null) {
            throw new IllegalArgumentException("the add list knows no product " + prodName);
        }
        return first;
    }

    private static String vendor(AddDeviceInfo entry) {
        return entry.getDeviceVendor().isEmpty() ? VENDOR : entry.getDeviceVendor();
    }

    /** The kind of the product: the add list's name for it; a 4G product is of its Wi-Fi sibling's kind. */
    private static int kindOf(AddDeviceInfo entry) {
        if (entry.getDeviceType() == R.string.add_4g_camera) {
            for (AddDeviceInfo info : DeviceInfoDictionary.deviceInfoList) {
                if (entry.getProdName().equals(info.getProdName() + "-4G")) {
                    return info.getDeviceType();
                }
            }
            return R.string.add_device_battery;
        }
        return entry.getDeviceType();
    }

    private static String kindName(AddDeviceInfo entry) {
        int kind = kindOf(entry);
        String name = kind == R.string.add_device_battery ? "battery camera" : kind == R.string.add_device_outdoor ? "outdoor camera"
                : kind == R.string.common_baby ? "baby monitor" : kind == R.string.common_doorbell ? "doorbell"
                : kind == R.string.add_garden_light ? "floodlight camera" : kind == R.string.add_device_feed ? "feeder" : "indoor camera";
        return entry.getDeviceType() == R.string.add_4g_camera ? "4G " + name : name;
    }

    private static int deviceType(AddDeviceInfo entry) {
        int kind = kindOf(entry);
        return kind == R.string.common_doorbell ? DOORBELL : kind == R.string.add_device_battery ? BATTERY : IPC;
    }

    /**
     * What a camera of the product's kind reports: the capability flags the live tiles
     * (FunctionViewController) and the settings rows (CameraCapabilityState) read, and with each
     * its settings section, in the shape its screen reads.
     */
    static JSONObject kind(AddDeviceInfo entry) throws JSONException {
        int kind = kindOf(entry);
        // Every camera: live view, TF card replay and recording to the card (all the time),
        // alarms with picture and clip and person/pet/vehicle tags (which it pushes), motion areas
        // (with their section), anti-flicker (its frequency), microphone and speaker, the
        // indicator light, night vision (infrared at night); its picture upright.
        JSONObject cap = new JSONObject().put("localStorageTypes", "1").put("tfPlaybackType", "priv")
                .put("alarmMediaTypes", "image,video").put("cognitiveTypes", "humanoid,pet,vehicle")
                .put("detectEnhance", "1").put("indicatorLightCtl", 1);
        JSONObject info = new JSONObject().put("capability", cap)
                .put("base", new JSONObject().put("fwVersion", "1.0.0").put("orientationValue", "0"))
                .put("lightingFreqConfig", new JSONObject().put("freqValue", 50))
                .put("detectionsConfig", new JSONObject().put("share", new JSONObject().put("name", "share")
                        .put("susceptiveness", "3").put("fullViewport", "1").put("areaShowStyle", "0")
                        .put("areas", new JSONArray().put("0, 0, 10000, 10000"))))
                .put("audioConfig", new JSONObject().put("micEnable", "1").put("micVolume", 70).put("speakerVolume", "70"))
                .put("indicatorLightConfig", new JSONObject().put("enable", 1))
                .put("nightVisionConfig", new JSONObject().put("nightMode", "1").put("colorWhenOff", "0"))
                .put("tfcardConfig", new JSONObject().put("status", 1))
                .put("localStorConfig", new JSONObject().put("enable", "1").put("writeMode", "1").put("triggerMode", "0"))
                .put("alarmRekConfig", new JSONObject().put("rekHumanoid", "1").put("rekVehicle", "1").put("rekPet", "1")
                        .put("rekPackage", "0").put("rekFall", "0").put("rekBird", "0").put("rekPetact", "0")
                        .put("pnmHumanoid", "1").put("pnmVehicle", "1").put("pnmPet", "1").put("pnmPackage", "0")
                        .put("pnmFall", "0").put("pnmBird", "0").put("pnmPetact", "0").put("pnmO1", "1"));
        // Motion detection, on all day: a mains camera's motion monitor, a battery camera's action detection.
        JSONArray allDay = new JSONArray().put(policy("1", "235959", true)).put(policy("2", "000000", false))
                .put(policy("3", "000000", false));
        if (kind == R.string.add_device_battery || kind == R.string.common_doorbell) {
            info.put("actionDetectConfig", new JSONObject().put("enable", "1").put("susceptiveness", 3).put("genAlarmThumb", 0)
                    .put("clipLength", 10).put("retriggerTime", 60).put("respondMode", 1).put("expireAt", -1)
                    .put("backupToLocalStor", "0").put("policies", allDay));
        } else {
            info.put("moveMonitorConfig", new JSONObject().put("enable", 1).put("susceptiveness", "3").put("genAlarmThumb", 0)
                    .put("respondMediaType", 2).put("policies", allDay));
        }
        if (kind == R.string.add_device_battery || kind == R.string.common_doorbell) {
            // A battery camera: its charge, its motion sensor (PIR), its work modes (adaptive: it
            // records to its card on events) and daily use.
            cap.put("battery", "1").put("showChargingCapacity", "1").put("pirDetect", "1").put("powerUsageMode", 1)
                    .put("dailyUsageStats", "1");
            info.getJSONObject("base").put("batteryCapacity", 80).put("chargeStatus", "0");
            info.put("pirConfig", new JSONObject().put("level", "2").put("detectionRange", "2").put("lingerDuration", "10"))
                    .put("powerUsageConfig", new JSONObject().put("mode", 2)).put("dailyUsages", dailyUsages());
            info.getJSONObject("localStorConfig").put("triggerMode", "1");
        }
        if (kind == R.string.add_device_ip || kind == R.string.add_device_windows || kind == R.string.common_baby) {
            // An indoor camera turns (pan-tilt), to the positions it keeps (none yet), follows what moves, and is
            // switched off and on (it sleeps, on now).
            cap.put("ptz", 1).put("autoTrack", "1").put("hibernate", 1);
            info.put("trackConfig", new JSONObject().put("toggle", "off").put("stopPosType", 0).put("linkageMultiLens", "0"))
                    .put("viewAnglesConfig", new JSONObject().put("viewAngles", new JSONArray()))
                    .put("hibernateConfig", new JSONObject().put("enable", 0));
        }
        if (kind == R.string.add_device_outdoor || kind == R.string.add_garden_light) {
            // An outdoor camera: a siren, and ONVIF and RTSP for local recorders (its local account, and
            // its streams' addresses on the LAN).
            cap.put("siren", "1").put("onvif", 1).put("localRtsp", 1);
            info.put("sirenConfig", new JSONObject().put("toggle", "off")
                            .put("autoPolicy", new JSONObject().put("enable", "0").put("triggersOn", new JSONArray())))
                    .put("onvifConfig", new JSONObject().put("enable", 0).put("port", 8899).put("verify", 1))
                    .put("rtspConfig", new JSONObject().put("enable", "0").put("port", 554).put("verify", "1"))
                    .put("localAccountConfig", new JSONObject().put("username", "admin").put("password", "admin"))
                    .put("streamConfig", new JSONObject().put("streams", new JSONArray()
                            .put(new JSONObject().put("quality", "5").put("localUrl", "rtsp://192.168.1.64:554/live/ch0"))
                            .put(new JSONObject().put("quality", "1").put("localUrl", "rtsp://192.168.1.64:554/live/ch1"))));
        }
        if (kind == R.string.add_garden_light) {
            cap.put("floodlight", "1").put("floodlightBrightCtrl", "1");
            info.put("floodlightConfig", new JSONObject().put("toggle", "off").put("brightness", 50));
        }
        if (kind == R.string.common_baby) {
            // A baby monitor: lullabies, temperature and humidity.
            cap.put("lullaby", "1").put("temperatureRange", "-10,50").put("humidityRange", "0,100");
            info.put("lullabyConfig", new JSONObject().put("builtinCount", "5").put("builtinIndexStart", "1")
                            .put("builtinNames", new JSONArray().put("Lullaby 1").put("Lullaby 2").put("Lullaby 3")
                                    .put("Lullaby 4").put("Lullaby 5")))
                    .put("temperatureConfig", new JSONObject().put("alarmSwitch", 0).put("unit", "C")
                            .put("highThreshold", 30).put("lowThreshold", 15).put("current", "22"))
                    .put("humidityConfig", new JSONObject().put("alarmSwitch", 0).put("unit", "%")
                            .put("highThreshold", 70).put("lowThreshold", 30).put("current", "45"));
        }
        if (kind == R.string.add_device_feed) {
            // A feeder: food left, its feeding times (one portion at 08:00 every day), and pet teasing (its wheel
            // speeds go over the P2P link).
            cap.put("feeding", "1").put("feedingTimingLimit", "10").put("petPlayWSC", "1");
            info.put("feedConfig", new JSONObject().put("feedRemain", "100"))
                    .put("feedTimingConfig", new JSONObject().put("timings", new JSONArray().put(new JSONObject().put("no", 1)
                            .put("enable", 1).put("type", "repeat").put("startTime", "080000").put("repeatWeeks", "1,2,3,4,5,6,7")
                            .put("feedQuantity", 1).put("feedUnit", "piece"))));
        }
        if (entry.getDeviceType() == R.string.add_4g_camera) {
            // A 4G camera: on line over its built-in SIM card (signal 3 of 4), which it can turn off.
            cap.put("networkConfig", "4g,wifi").put("sims", "1").put("simsCtrl", "1");
            info.put("networkConfig", new JSONObject().put("netLinkType", "cellular").put("cellularSignal", 3));
        }
        return info;
    }

    /**
     * A capability added to the product's (camera:ID=PRODUCT+NAME), by the name the camera reports
     * it under, on ("1"; the full-duplex voice mode "2"), with what its screens read: its settings
     * section in the shape they read it, and the capabilities that come with it.
     */
    private static void add(String name, JSONObject info) throws JSONException {
        JSONObject cap = info.getJSONObject("capability");
        cap.put(name, "duplexVoice".equals(name) ? "2" : "1");
        JSONArray allDay = new JSONArray().put(policy("1", "235959", true)).put(policy("2", "000000", false))
                .put(policy("3", "000000", false));
        switch (name) {
            case "soundDetect": // Sound alert: off, all day once on; noise recognised and told of (kept at the camera)
                cap.put("insideSoundCognitiveTypes", "noise");
                info.put("soundMonitorConfig", new JSONObject().put("enable", 0).put("susceptiveness", 3).put("policies", allDay))
                        .put("soundRekConfig", new JSONObject().put("rekBabyCrying", "0").put("pnmBabyCrying", "0")
                                .put("rekNoise", "1").put("pnmNoise", "1").put("pnmO1", "0").put("__persistent", 1));
                break;
            case "tamper": // Tamper alert, off
                info.put("tamperGuardConfig", new JSONObject().put("enable", 0));
                break;
            case "privateBase": // Privacy mode (the camera switched off for privacy), not on; all day once on
                info.put("autoHibernateConfig", new JSONObject().put("enable", "0").put("timePolicies", allDay));
                break;
            case "privateRegion": // a privacy area over the picture, off, none drawn yet
                info.put("privateRegionConfig", new JSONObject().put("enable", "0").put("areas", new JSONArray()));
                break;
            case "staticLocalIp": // the address the camera took automatically on this machine's network
                info.put("networkConfig", new JSONObject().put("ipConfigMode", "auto").put("localIpMask", "255.0.0.0")
                        .put("gatewayIp", "127.0.0.1"));
                break;
            case "osdCtrl": // the date and time in the picture, shown, in the first of its styles
                cap.put("osdDatetimeStyles", "yyyy-MM-dd HH:mm:ss,MM/dd/yyyy hh:mm:ss tt,dd/MM/yyyy HH:mm:ss");
                info.put("osdConfig", new JSONObject().put("logoShow", 0).put("logoUrl", "").put("datetimeShow", 1)
                        .put("datetimeStyle", "yyyy-MM-dd HH:mm:ss"));
                break;
            case "nightlight": // a night light, off, at half brightness, with no timings yet
                cap.put("nightlightBrightCtrl", "1");
                info.put("nightlightConfig", new JSONObject().put("state", "off").put("workMode", "timing").put("brightness", 50)
                        .put("timings", new JSONArray()));
                break;
            case "birdfeeder": // a bird feeder: birds recognised by AI, its squirrel scarer off
                cap.put("cognitiveTypes", cap.getString("cognitiveTypes") + ",bird");
                info.getJSONObject("base").put("vocalExpel", "0");
                info.getJSONObject("alarmRekConfig").put("rekBird", "1").put("pnmBird", "1");
                break;
            case "floodlightDual": // two floodlights, off, lit on motion when switched on
                cap.put("floodlight", "1").put("floodlightBrightCtrl", "1");
                info.put("floodlightConfig", new JSONObject().put("toggle", "off").put("brightness", 50)
                        .put("autoPolicy", new JSONObject().put("enable", 0).put("lightingDur", 15)
                                .put("triggersOn", new JSONArray().put("action-detect"))));
                break;
            default: // a capability whose screens read no section of their own (rtc, opticalZoom, variFocus, duplexVoice...)
                break;
        }
    }

    /**
     * A battery camera's use by day, as it counts it (its dates in its zone, UTC): today so far and
     * the six days before, each a quarter hour awake more than the day after it.
     */
    private static JSONObject dailyUsages() throws JSONException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONArray days = new JSONArray();
        for (int ago = 0; ago <= 6; ago++) {
            days.put(new JSONObject().put("localDate", day.format(new Date(System.currentTimeMillis() - ago * 86_400_000L)))
                    .put("wakeupDurationSec", 900 * (ago + 1)).put("playDurationSec", 300).put("alarmCount", ago + 2)
                    .put("detectCount", 2 * ago + 3).put("powerConsumption", 2 * ago + 3).put("powerConsumptionRatio", (2 * ago + 3) + "%"));
        }
        JSONObject today = (JSONObject) days.remove(0);
        return new JSONObject().put("curUsage", today).put("lastUsages", days);
    }

    /** A detection period of the schedule: period 1 is all day, every day; 2 and 3 are empty. */
    private static JSONObject policy(String no, String end, boolean on) throws JSONException {
        JSONArray days = new JSONArray();
        for (int day = 1; day <= 7 && "1".equals(no); day++) {
            days.put(day);
        }
        return new JSONObject().put("no", no).put("enable", on ? 1 : 0).put("startTime", "000000").put("endTime", end)
                .put("weekDays", days);
    }

    /** The camera's picture as a PNG (320x176, its one colour). */
    private static byte[] png() throws Exception {
        BufferedImage picture = new BufferedImage(320, 176, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 176; y++) {
            for (int x = 0; x < 320; x++) {
                picture.setRGB(x, y, 0x3C6A4E);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }
}
