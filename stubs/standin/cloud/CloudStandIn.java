package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Consumer;

import standin.ShadowAppAPI;

/**
 * A plain local stand-in for the app's cloud API: start-up config, account service, device list
 * and pairing, device gateway settings and resource uploads, alarms and system messages, the cloud-storage portal and
 * its free claims for new cameras, support tips and data-SIM recharge. It is not the real service (a server that commands cameras, which can't be had):
 * it is a small HTTP server on this machine that keeps its state in memory and answers the calls
 * the app makes from that state. Every request is a POST of {meta, data} (the access token is in
 * meta); every answer is {status, code, message, result}, status "ok" on success. A call is
 * matched by the last segment of its path, so one base URL serves every service. Alarms, system
 * messages, tips and SIM cards start empty and a test adds to them with the plain Java calls below; orders
 * stay unpaid unless a test calls {@link #payOrder} (a confirmed free claim's order is free, in service for its days).
 */
public final class CloudStandIn {

    /** Wrong password; the answer carries retriesLeft. */
    static final int WRONG_PASSWORD = 1004;
    /** The account does not exist (any more). */
    static final int NO_ACCOUNT = 1015;
    /** The account name is taken. */
    static final int ACCOUNT_EXISTS = 1002;
    /** The e-mail or phone is bound to another account. */
    static final int IDENT_TAKEN = 1062;
    /** A request the stand-in can't act on: an unknown device, token or order, or a bad password box. */
    static final int BAD_REQUEST = 1000;

    private static final int MAX_RETRIES = 5;
    /** The one region the stand-in serves. */
    private static final String SDC_NAME = "local";
    private static final long ACCESS_SECONDS = 7200;
    private static final long REFRESH_SECONDS = 30L * 24 * 3600;
    /** The days of cloud service a free claim gives, and for which it can be confirmed. */
    private static final int FREE_CLAIM_DAYS = 7;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    // State, all guarded by this.
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final List<byte[][]> challenges = new ArrayList<>();
    private final Map<String, JsonObject> bindTokens = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Upgrades their owners confirmed, by camera: the version it installs and since when (ms). */
    private final Map<String, JsonObject> upgrades = new LinkedHashMap<>();
    /** How many times each camera restarted when its owner told it to. */
    private final Map<String, Integer> restarts = new HashMap<>();
    private final List<String> switchedOn = new ArrayList<>();
    private final Map<String, Consumer<String>> onLine = new HashMap<>();
    private final List<JsonObject> shares = new ArrayList<>();
    private final Map<String, JsonObject> shareTokens = new HashMap<>();
    private final Map<String, List<JsonObject>> alarms = new HashMap<>();
    private final Map<String, List<JsonObject>> feedLogs = new HashMap<>();
    private final List<JsonObject> rekFeedback = new ArrayList<>();
    private final List<JsonObject> systemMessages = new ArrayList<>();
    private final List<JsonObject> tips = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** The free cloud claims given, by camera (one each, ever), with the order a confirmed one became. */
    private final Map<String, JsonObject> freeClaims = new LinkedHashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    /** The mails and SMS the cloud sent (to, by, text), oldest first. */
    private final List<JsonObject> outbox = new ArrayList<>();
    private final Map<String, JsonObject> pushSettings = new HashMap<>();
    private final Map<String, JsonObject> rtcSessions = new HashMap<>();
    private final JsonArray plans = new JsonArray();
    private JsonObject activityPolicy;
    private final Map<String, String> simCards = new HashMap<>();
    private final Map<String, List<JsonObject>> recordings = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Upload tokens given out, each with the resource folder its file goes to. */
    private final Map<String, String> uploadTokens = new HashMap<>();
    private final Map<String, String> documents = new LinkedHashMap<>();
    private final JsonArray advertisements = new JsonArray();
    /** Whether the start-up answer names the store portal (the cloud tab is then the web store). */
    private boolean webStore = true;
    /** The newest app release the start-up answer offers (null: none). */
    private JsonObject appRelease;
    /** The web pages the start-up answer names, each served as a plain page at its path. */
    private static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("store", "Cloud store");
        PAGES.put("mall", "Mall");
        PAGES.put("discovery", "Discovery");
        PAGES.put("assistant", "Assistant");
        PAGES.put("contact-us", "Contact us");
        PAGES.put("support", "Support centre");
        PAGES.put("cloud-agreement", "Cloud service agreement");
    }

    public CloudStandIn() {
        plans.add(plan("lite-7", "1", 7, 1, "0.99"));
        plans.add(plan("basic-30", "2", 30, 1, "1.99"));
        plans.add(plan("ai-30", "3", 30, 4, "4.99"));
        routeAccounts();
        routeDevices();
        routeGateway();
        routeAlerts();
        routeCloudStorage();
        routeDeviceSettings();
    }

    // ------------------------------------------------------------------ server

    /** Starts listening on 127.0.0.1; port 0 takes a free port. */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Stops outside the lock: a call in flight still takes it to answer, and stop waits for it. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The base that the app's service URLs use (its versioned paths are added to it). */
    public String apiUrl() {
        return baseUrl() + "/api";
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (this) {
            file = "GET".equals(exchange.getRequestMethod()) ? files.get(exchange.getRequestURI().getPath()) : null;
        }
        String page = exchange.getRequestURI().getPath().replaceAll("^/([^/]*).*", "$1");
        if (file == null && "GET".equals(exchange.getRequestMethod()) && PAGES.containsKey(page)) {
            file = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + PAGES.get(page) + "</title></head><body><h1>"
                    + PAGES.get(page) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        String uploadName = exchange.getRequestHeaders().getFirst("X-Bz-File-Name");
        if (uploadName != null) {
            storeUpload(exchange, uploadName);
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] segments = exchange.getRequestURI().getPath().split("/");
        String name = segments.length == 0 ? "" : segments[segments.length - 1].replace("-", "").replace("_", "").toLowerCase(Locale.ROOT);
        Handler handler = routes.get(name);
        int httpCode = 200;
        JsonObject answer = new JsonObject();
        if (handler == null) {
            httpCode = 404;
            answer.addProperty("statusCode", 404);
            answer.addProperty("message", "no such call: " + exchange.getRequestURI().getPath());
        } else {
            try {
                JsonObject envelope = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                dropNulls(envelope);
                Call call = new Call(obj(envelope, "meta"), obj(envelope, "data"));
                Object result;
                synchronized (this) {
                    result = handler.handle(call);
                }
                answer.addProperty("status", "ok");
                answer.addProperty("code", "0");
                answer.addProperty("message", "ok");
                answer.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
            } catch (Unauthorized e) {
                httpCode = 401;
                answer.addProperty("statusCode", 401);
                answer.addProperty("status", "error");
                answer.addProperty("code", "401");
                answer.addProperty("message", e.getMessage());
            } catch (ApiError e) {
                answer.addProperty("status", "error");
                answer.addProperty("code", String.valueOf(e.code));
                answer.addProperty("message", e.getMessage());
                if (e.retriesLeft != null) {
                    answer.addProperty("retriesLeft", e.retriesLeft);
                }
            } catch (RuntimeException | GeneralSecurityException e) {
                answer.addProperty("status", "error");
                answer.addProperty("code", String.valueOf(BAD_REQUEST));
                answer.addProperty("message", String.valueOf(e.getMessage()));
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpCode, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A file sent to the storage (in the b2 form: raw bytes, the upload token and the file's name in
     * headers); kept under its name, in the folder of its token, for a GET and the notify call.
     */
    private void storeUpload(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        boolean stored;
        synchronized (this) {
            String folder = uploadTokens.get(exchange.getRequestHeaders().getFirst("Authorization"));
            stored = folder != null && name.startsWith(folder + "/");
            if (stored) {
                files.put("/" + name, bytes);
            }
        }
        byte[] out = (stored ? "{\"action\":\"upload\"}" : "{\"code\":\"bad_auth_token\"}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(stored ? 200 : 401, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void route(Handler handler, String... names) {
        for (String name : names) {
            routes.put(name, handler);
        }
    }

    // ------------------------------------------------------------------ calls for tests

    /** Adds an alarm (fields of the app's alarm item, e.g. cdate, ctime, cts, title) to a device's list. */
    public synchronized void addAlarm(String deviceId, JsonObject alarm) {
        alarm.addProperty("did", deviceId);
        alarms.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(alarm);
    }

    /** Serves these bytes to a GET of the path (e.g. an alarm's picture); returns its URL. */
    public synchronized String addFile(String path, byte[] bytes) {
        files.put(path, bytes);
        return baseUrl() + path;
    }

    /** A device's alarms as the stand-in keeps them (after the app's removals). */
    public synchronized List<JsonObject> alarmsOf(String deviceId) {
        return new ArrayList<>(alarms.getOrDefault(deviceId, new ArrayList<>()));
    }

    /** The AI-tag opinions the app sent (did, opinionType, videoUrls, rekTags, selTags, scene). */
    public synchronized List<JsonObject> rekFeedback() {
        return new ArrayList<>(rekFeedback);
    }

    /** Adds a system message (e.g. msgid, title, content); every account sees it, sent now (cts in ms) unless it says when. */
    public synchronized void addSystemMessage(JsonObject message) {
        message.addProperty("readStatus", "0");
        if (!message.has("cts")) {
            message.addProperty("cts", System.currentTimeMillis());
        }
        systemMessages.add(message);
    }

    /** A sales campaign (subject, discountPercentage...) that the order list carries from now on. */
    public synchronized void runCampaign(JsonObject policy) {
        activityPolicy = policy;
    }

    /** Adds a support tip (fields of the app's tip bean, tipId at least). */
    public synchronized void addTip(JsonObject tip) {
        tips.add(tip);
    }

    /**
     * What a paired camera reports of itself (a section of its info, e.g. "capability" or
     * "tfcardConfig"), which fetch-infos then answers; only a test calls this.
     */
    public synchronized void reportInfo(String deviceId, String section, JsonObject value) {
        devices.get(deviceId).getAsJsonObject("info").add(section, value.deepCopy());
    }

    /**
     * A camera switched on that reaches the cloud by itself before anyone bound it (a 4G camera):
     * fetch-infos finds it on line, with no access key of its own yet; only a test calls this.
     */
    public synchronized void switchOn(String deviceId) {
        switchedOn.add(deviceId);
    }

    /**
     * The same for a camera that takes the bind token the app sends to its gateway (fast-bind)
     * itself: it gets the token and joins with its own fast-bind, telling what it is.
     */
    public synchronized void switchOn(String deviceId, Consumer<String> camera) {
        switchedOn.add(deviceId);
        onLine.put(deviceId, camera);
    }

    /**
     * A paired camera that a gateway took as its child: the gateway lists it among its slaves and
     * the child names the gateway as its hub; only a test calls this.
     */
    public synchronized void attachChild(String gatewayId, String childId) {
        devices.get(gatewayId).getAsJsonArray("slaves").add(childId);
        devices.get(childId).addProperty("kitHubId", gatewayId);
    }

    /**
     * A bind token for a camera of the product, for the account of this uid, as req-bind gives the
     * app one (the camera that gets it joins that account).
     */
    public synchronized String bindToken(String uid, String prodName) {
        JsonObject pending = new JsonObject();
        pending.addProperty("uid", uid);
        pending.addProperty("prodName", prodName);
        String token = token();
        bindTokens.put(token, pending);
        return token;
    }

    /** The account names a device is shared to, in the order the shares were made. */
    public synchronized List<String> receiversOf(String deviceId) {
        List<String> names = new ArrayList<>();
        for (JsonObject share : shares) {
            if (deviceId.equals(str(share, "deviceId"))) {
                names.add(str(share, "receiverName"));
            }
        }
        return names;
    }

    /** The account of that name takes every share waiting for it, as its app's share dialog takes one (receive-sharing); only a test calls this. */
    public synchronized List<String> receiveShares(String receiverName) {
        JsonObject receiver = findAccount(receiverName);
        if (receiver == null) {
            throw new IllegalArgumentException("no account " + receiverName);
        }
        List<String> taken = new ArrayList<>();
        for (JsonObject share : shares) {
            if (str(receiver, "uid").equals(str(share, "receiverUid")) && "0".equals(str(share, "rcvStatus"))) {
                share.addProperty("rcvStatus", "1");
                share.addProperty("sendStatus", "1");
                taken.add(str(share, "deviceId"));
            }
        }
        return taken;
    }

    /** How many face-to-face share codes were asked for the device. */
    public synchronized int shareTokensOf(String deviceId) {
        int n = 0;
        for (JsonObject token : shareTokens.values()) {
            if (deviceId.equals(str(token, "deviceId"))) {
                n++;
            }
        }
        return n;
    }

    /** The bound cameras upgrading, each with the time (ms) the cloud told it to install the version its owner confirmed. */
    public synchronized Map<String, Long> upgrading() {
        Map<String, Long> since = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> upgrade : upgrades.entrySet()) {
            if (devices.containsKey(upgrade.getKey())) {
                since.put(upgrade.getKey(), upgrade.getValue().get("since").getAsLong());
            }
        }
        return since;
    }

    /**
     * An upgrading camera restarted on the version it installed: it is on line again, runs that
     * version (which it returns) and offers none; the start command calls this.
     */
    public synchronized String restartUpgraded(String deviceId) {
        String version = str(upgrades.remove(deviceId), "version");
        JsonObject info = devices.get(deviceId).getAsJsonObject("info");
        JsonObject base = new JsonObject();
        base.addProperty("fwVersion", version);
        base.addProperty("onlineStatus", "2");
        merge(info, "base", base);
        info.remove("newFwversion");
        return version;
    }

    /** How many times the camera restarted on its owner's word. */
    public synchronized int restarts(String deviceId) {
        return restarts.getOrDefault(deviceId, 0);
    }

    /** Whether the device is still bound to an account. */
    public synchronized boolean hasDevice(String deviceId) {
        return devices.containsKey(deviceId);
    }

    /**
     * Adds a cloud recording (fields of the app's group item: _id, tsStart and tsEnd in ms,
     * m3u8Url...) to a device's cloud storage; only a test calls this.
     */
    public synchronized void addRecording(String deviceId, JsonObject group) {
        group.addProperty("did", deviceId);
        recordings.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(group);
    }

    /** A section of a device's info as the gateway keeps it (null when never written). */
    public synchronized JsonObject deviceInfo(String deviceId, String section) {
        JsonObject info = devices.get(deviceId).getAsJsonObject("info");
        return info.has(section) ? info.getAsJsonObject(section).deepCopy() : null;
    }

    /** Offers one more plan of this level (e.g. a bird feeder's, 20 to 22) for 30 days and one camera; only a test calls this. */
    public synchronized void addPlan(String sku, String level) {
        plans.add(plan(sku, level, 30, 1, "2.99"));
    }

    /** Marks an order paid and in service; only a test calls this. */
    public synchronized void payOrder(String orderId) {
        JsonObject order = orders.get(orderId);
        long now = System.currentTimeMillis();
        order.addProperty("status", "1");
        order.getAsJsonObject("paypal").addProperty("agreementState", "Active");
        order.addProperty("validTsStart", now);
        order.addProperty("validTsEnd", now + 30L * 24 * 3600 * 1000);
        serveDevices(order);
    }

    /**
     * An order's devices record to the cloud until its service ends (an unpaid order's end is 0: never),
     * and their info names the order that protects them.
     */
    private void serveDevices(JsonObject order) {
        for (JsonElement entry : order.getAsJsonArray("devices")) {
            JsonObject device = devices.get(str(entry.getAsJsonObject(), "did"));
            if (device != null) {
                JsonObject config = new JsonObject();
                config.addProperty("expireAt", order.get("validTsEnd").getAsLong() / 1000);
                merge(device.getAsJsonObject("info"), "cloudStorConfig", config);
                JsonObject plan = new JsonObject();
                plan.addProperty("orderId", str(order, "_id"));
                for (String key : new String[]{"level", "limitDevices", "validTsStart", "validTsEnd"}) {
                    plan.addProperty(key, str(order, key));
                }
                device.getAsJsonObject("info").add("protectionPlan", plan);
            }
        }
    }

    /** The devices attached to an order. */
    public synchronized List<String> orderDevices(String orderId) {
        List<String> dids = new ArrayList<>();
        for (JsonElement device : orders.get(orderId).getAsJsonArray("devices")) {
            dids.add(str(device.getAsJsonObject(), "did"));
        }
        return dids;
    }

    /** The ids of the orders made so far. */
    public synchronized List<String> orderIds() {
        return new ArrayList<>(orders.keySet());
    }

    /** An order as the cloud keeps it (sku, status "0" unpaid, "1" paid, "3" cancelled...). */
    public synchronized JsonObject orderOf(String orderId) {
        return orders.get(orderId).deepCopy();
    }

    /** A data SIM card (ICCID) that the portal's carrier knows, with its supplier; only a test calls this. */
    public synchronized void addSimCard(String iccid, String supplier) {
        simCards.put(iccid, supplier);
    }

    /**
     * Publishes a version of a document that start-up links to ("privacy", "agreement" or
     * "cloudStorAgreement"), its link carrying the version as "v"; only a test calls this.
     */
    public synchronized void publishDocument(String name, String version) {
        documents.put(name, version);
    }

    /** Adds a start-up advertisement (fields of the app's advertisement bean); only a test calls this. */
    public synchronized void advertise(JsonObject advertisement) {
        advertisements.add(advertisement);
    }

    /** The last verification code "sent" to an e-mail or phone (the stand-in sends no mail). */
    public synchronized String verifyCodeFor(String target) {
        return verifyCodes.get(target);
    }

    /** The mails and SMS sent so far, oldest first: to, by ("mail" or "SMS") and the text its reader reads. */
    public synchronized List<JsonObject> sentMessages() {
        List<JsonObject> out = new ArrayList<>();
        outbox.forEach(m -> out.add(m.deepCopy()));
        return out;
    }

    /**
     * Whether the start-up answer names the store portal (as it starts: the cloud tab is the web
     * store) or no portal (the app's own plan screens).
     */
    public synchronized void offerWebStore(boolean web) {
        webStore = web;
    }

    /**
     * Releases a newer app version, which the start-up answer offers to the installed versions
     * before it (version values 1 to versionValue - 1); priority "9" or "4", as the app reads it.
     */
    public synchronized void releaseApp(String versionName, int versionValue, String priority) {
        JsonObject app = new JsonObject();
        app.addProperty("os", "android");
        app.addProperty("versionName", versionName);
        app.addProperty("versionValue", versionValue);
        app.addProperty("priority", priority);
        app.addProperty("url", baseUrl() + "/store");
        app.addProperty("urlType", "google");
        app.addProperty("releaseDate", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()));
        app.addProperty("mustUpgradeBeforeDays", 0);
        app.add("mustUpgradeVersions", new JsonArray());
        JsonArray older = new JsonArray();
        for (int v = 1; v < versionValue; v++) {
            older.add(v);
        }
        app.add("osVers", older);
        app.add("appWebSites", new JsonArray());
        appRelease = app;
    }

    // ------------------------------------------------------------------ accounts

    private void routeAccounts() {
        route(c -> {
            String action = str(c.data, "action");
            if (("signin".equals(action) || "resetpassword".equals(action)) && findAccount(c.str("username")) == null) {
                throw new ApiError(NO_ACCOUNT, "account not found");
            }
            byte[][] server = PasswordBox.keyPair();
            byte[][] client = PasswordBox.keyPair();
            challenges.add(new byte[][]{server[0], server[1], client[0]});
            if (challenges.size() > 64) {
                challenges.remove(0);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("serverPubKey", PasswordBox.b64(server[0]));
            bean.addProperty("clientPubKey", PasswordBox.b64(client[0]));
            bean.addProperty("clientSecretKey", PasswordBox.b64(client[1]));
            return bean;
        }, "challenge", "outerchallenge", "innerchallenge");

        route(c -> {
            String username = c.str("username");
            String password = openPassword(c.str("password"), c.str("nonce"));
            JsonObject unverified = findAccount(username);
            if (unverified != null && unverified.has("unverified") && password.equals(str(unverified, "password"))) {
                // Signing up again with the same password before the code was entered sends a new code.
                sendCode(username);
                return JsonNull.INSTANCE;
            }
            if (unverified != null) {
                throw new ApiError(ACCOUNT_EXISTS, "account exists");
            }
            JsonObject account = new JsonObject();
            account.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
            account.addProperty("username", username);
            account.addProperty("password", password);
            account.addProperty(username.contains("@") ? "email" : "phone", username);
            account.addProperty("region", str(c.data, "crCode"));
            account.addProperty("continent", str(c.data, "ctCode"));
            account.addProperty("regTime", String.valueOf(System.currentTimeMillis() / 1000));
            account.add("profile", new JsonObject());
            account.addProperty("failures", 0);
            account.addProperty("unverified", true);
            accounts.put(account.get("uid").getAsString(), account);
            sendCode(username);
            return JsonNull.INSTANCE;
        }, "signup", "signupwithcodes", "smssignup");

        route(c -> {
            JsonObject account = findAccount(c.str("username"));
            if (account == null) {
                throw new ApiError(NO_ACCOUNT, "account not found");
            }
            checkPassword(account, openPassword(c.str("password"), c.str("nonce")));
            return signinBean(account);
        }, "signin");

        route(c -> {
            String uid = refreshTokens.remove(c.str("refreshToken"));
            if (uid == null || !accounts.containsKey(uid)) {
                throw new Unauthorized("refresh token not valid");
            }
            // Access tokens already handed out stay valid until they expire, as a bearer token does.
            return signinBean(accounts.get(uid));
        }, "refreshtoken");

        route(c -> {
            String uid = c.account().get("uid").getAsString();
            accessTokens.values().removeIf(uid::equals);
            refreshTokens.values().removeIf(uid::equals);
            return JsonNull.INSTANCE;
        }, "signout", "logout", "fastlogout");

        route(c -> {
            JsonObject account = c.account();
            checkPassword(account, openPassword(c.str("password"), c.str("nonce")));
            String uid = account.get("uid").getAsString();
            accounts.remove(uid);
            accessTokens.values().removeIf(uid::equals);
            refreshTokens.values().removeIf(uid::equals);
            devices.values().removeIf(d -> uid.equals(d.get("masterUid").getAsString()));
            shares.removeIf(s -> uid.equals(s.get("receiverUid").getAsString()) || !devices.containsKey(s.get("deviceId").getAsString()));
            return JsonNull.INSTANCE;
        }, "deleteaccount", "logoff");

        route(c -> {
            JsonObject account = c.account();
            String[] passwords = openPasswords(c.str("nonce"), c.str("password"), c.str("newPassword"));
            checkPassword(account, passwords[0]);
            account.addProperty("password", passwords[1]);
            return JsonNull.INSTANCE;
        }, "changepassword");

        route(c -> {
            JsonObject account = findAccount(c.str("username"));
            if (account == null) {
                throw new ApiError(NO_ACCOUNT, "account not found");
            }
            // The new password holds once the code sent now comes back (account-active).
            account.addProperty("pendingPassword", openPassword(c.str("password"), c.str("nonce")));
            sendCode(c.str("username"));
            return JsonNull.INSTANCE;
        }, "resetpassword", "smsresetpassword");

        route(c -> {
            String username = c.str("username");
            JsonObject account = findAccount(username);
            if (account == null) {
                throw new ApiError(NO_ACCOUNT, "account not found");
            }
            if (!c.str("verifyCode").equals(verifyCodes.get(username))) {
                throw new ApiError(BAD_REQUEST, "wrong verification code");
            }
            verifyCodes.remove(username);
            account.remove("unverified");
            if (account.has("pendingPassword")) {
                account.add("password", account.remove("pendingPassword"));
                account.addProperty("failures", 0);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("uid", account.get("uid").getAsString());
            return bean;
        }, "accountactive");

        route(c -> {
            sendCode(c.str("username"));
            return JsonNull.INSTANCE;
        }, "verifycode");

        // The e-mail of the account's 4G data service: the account's own is taken as it is, another
        // waits for the code sent to it.
        route(c -> {
            JsonObject account = c.account();
            String email = c.str("eiotAccount");
            boolean own = email.equalsIgnoreCase(str(account, "email"));
            if (!own) {
                sendCode(email);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("needVerify", own ? "0" : "1");
            return bean;
        }, "eiotaccountset");

        route(c -> {
            if (findAccount(c.str("username")) != null) {
                throw new ApiError(ACCOUNT_EXISTS, "account exists");
            }
            return JsonNull.INSTANCE;
        }, "smssignupcheck");

        route(c -> JsonNull.INSTANCE, "geoinfoupdate", "health", "wipedata");

        route(c -> {
            JsonObject profile = c.account().getAsJsonObject("profile");
            for (Map.Entry<String, JsonElement> e : obj(c.data, "profile").entrySet()) {
                profile.add(e.getKey(), e.getValue());
            }
            return JsonNull.INSTANCE;
        }, "setprofile");

        route(c -> {
            JsonObject account = c.account();
            for (String key : new String[]{"privacyVersion", "agreementVersion", "cloudStorAgreementVersion"}) {
                if (c.data.has(key)) {
                    account.add(key, c.data.get(key));
                }
            }
            return JsonNull.INSTANCE;
        }, "agreementversionupdate");

        route(c -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("accountExisted", findAccount(String.valueOf(str(c.data, "username"))) != null ? "1" : "0");
            bean.addProperty("uacNodeUrl", apiUrl());
            bean.addProperty("sdcUrl", apiUrl());
            bean.addProperty("crCode", str(c.data, "crCode"));
            return bean;
        }, "accountnodequery", "accountnodequeryfast", "basenodequery");

        route(c -> identCheck(c, "email"), "emailbindcheck");
        route(c -> identCheck(c, "phone"), "phonebindcheck");
        route(c -> identBindRequest(c, "email"), "emailbindreq");
        route(c -> identBindRequest(c, "phone"), "phonebindreq");
        route(c -> identBindVerify(c, "email"), "emailbindverify");
        route(c -> identBindVerify(c, "phone"), "phonebindverify");
    }

    /**
     * "Sends" a new verification code to an e-mail or phone, as the mail or SMS its reader reads
     * ({@link #sentMessages}): a test reads the code with {@link #verifyCodeFor}.
     */
    private void sendCode(String target) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        verifyCodes.put(target, code);
        JsonObject account = findAccount(target);
        String purpose = account == null ? "verification" : account.has("unverified") ? "activation"
                : account.has("pendingPassword") ? "password reset" : "verification";
        JsonObject message = new JsonObject();
        message.addProperty("to", target);
        message.addProperty("by", target.contains("@") ? "mail" : "SMS");
        message.addProperty("text", "Your " + purpose + " code is " + code + ".");
        outbox.add(message);
    }

    private JsonObject findAccount(String username) {
        for (JsonObject account : accounts.values()) {
            if (username.equals(str(account, "username")) || username.equals(str(account, "email")) || username.equals(str(account, "phone"))) {
                return account;
            }
        }
        return null;
    }

    /** Opens the password that the client sealed against one of the open challenges, and uses that challenge up. */
    private String openPassword(String sealed, String nonce) throws GeneralSecurityException {
        return openPasswords(nonce, sealed)[0];
    }

    /** Opens texts sealed against one challenge with one nonce (e.g. old and new password). */
    private String[] openPasswords(String nonce, String... sealed) throws GeneralSecurityException {
        byte[] nonceBytes = PasswordBox.unb64(nonce);
        for (Iterator<byte[][]> it = challenges.iterator(); it.hasNext(); ) {
            byte[][] challenge = it.next();
            String[] plain = new String[sealed.length];
            for (int i = 0; i < sealed.length; i++) {
                byte[] opened = PasswordBox.open(PasswordBox.unb64(sealed[i]), nonceBytes, challenge[2], challenge[1]);
                if (opened == null) {
                    break;
                }
                plain[i] = new String(opened, StandardCharsets.UTF_8);
            }
            if (plain[sealed.length - 1] != null) {
                it.remove();
                return plain;
            }
        }
        throw new ApiError(BAD_REQUEST, "password does not match any challenge");
    }

    private void checkPassword(JsonObject account, String password) {
        if (!password.equals(str(account, "password"))) {
            int failures = account.get("failures").getAsInt() + 1;
            account.addProperty("failures", failures);
            throw new ApiError(WRONG_PASSWORD, "wrong password", String.valueOf(Math.max(0, MAX_RETRIES - failures)));
        }
        account.addProperty("failures", 0);
    }

    private JsonObject signinBean(JsonObject account) {
        String uid = account.get("uid").getAsString();
        String access = token();
        String refresh = token();
        accessTokens.put(access, uid);
        refreshTokens.put(refresh, uid);
        JsonObject bean = new JsonObject();
        bean.addProperty("uid", uid);
        bean.addProperty("accessToken", access);
        bean.addProperty("refreshToken", refresh);
        bean.addProperty("signToken", token());
        bean.addProperty("accessExpiresIn", ACCESS_SECONDS);
        bean.addProperty("refreshExpiresIn", REFRESH_SECONDS);
        bean.addProperty("scope", "all");
        bean.addProperty("tokenType", "bearer");
        bean.addProperty("regTime", str(account, "regTime"));
        JsonObject ident = new JsonObject();
        for (String key : new String[]{"email", "phone", "region", "continent", "privacyVersion", "agreementVersion", "cloudStorAgreementVersion"}) {
            if (account.has(key)) {
                ident.add(key, account.get(key));
            }
        }
        ident.addProperty("uacNodeUrl", apiUrl());
        ident.addProperty("nodeName", SDC_NAME);
        ident.add("profile", account.get("profile").deepCopy());
        ident.add("allies", new JsonArray());
        bean.add("ident", ident);
        return bean;
    }

    private JsonObject identCheck(Call c, String kind) {
        JsonObject owner = findAccount(c.str(kind));
        JsonObject state = new JsonObject();
        state.addProperty("isAccount", owner != null ? 1 : 0);
        state.addProperty("hasDevice", owner != null && ownDevices(owner.get("uid").getAsString()).size() > 0 ? 1 : 0);
        state.addProperty("nodeName", SDC_NAME);
        JsonObject bean = new JsonObject();
        bean.add(kind + "Account", state);
        JsonObject mine = c.account();
        JsonObject cur = new JsonObject();
        cur.addProperty("isAccount", 1);
        cur.addProperty("hasDevice", ownDevices(mine.get("uid").getAsString()).isEmpty() ? 0 : 1);
        cur.addProperty("nodeName", SDC_NAME);
        bean.add("curAccount", cur);
        return bean;
    }

    private JsonObject identBindRequest(Call c, String kind) throws GeneralSecurityException {
        JsonObject account = c.account();
        String target = c.str(kind);
        JsonObject owner = findAccount(target);
        if (owner != null && owner != account) {
            throw new ApiError(IDENT_TAKEN, kind + " is bound to another account");
        }
        JsonObject pwd = obj(c.data, "pwdParam");
        if (pwd.has("password")) {
            checkPassword(account, openPassword(str(pwd, "password"), str(pwd, "nonce")));
        }
        if ("1".equals(str(c.data, "needVerify"))) {
            sendCode(target);
            account.addProperty("pending_" + kind, target);
        } else {
            account.addProperty(kind, target);
        }
        return signinBean(account);
    }

    private JsonObject identBindVerify(Call c, String kind) {
        JsonObject account = c.account();
        String target = c.str(kind);
        if (!target.equals(str(account, "pending_" + kind)) || !c.str("verifyCode").equals(verifyCodes.get(target))) {
            throw new ApiError(BAD_REQUEST, "wrong verification code");
        }
        account.remove("pending_" + kind);
        verifyCodes.remove(target);
        account.addProperty(kind, target);
        return signinBean(account);
    }

    // ------------------------------------------------------------------ devices, pairing, groups, shares

    private void routeDevices() {
        route(c -> {
            JsonObject pending = new JsonObject();
            pending.addProperty("uid", c.account().get("uid").getAsString());
            pending.addProperty("prodName", str(c.data, "prodName"));
            String token = token();
            bindTokens.put(token, pending);
            JsonObject bean = new JsonObject();
            bean.addProperty("token", token);
            return bean;
        }, "reqbind", "prebind", "reqsubbind", "subprebind");

        route(c -> bindStatus(bindTokens.get(c.str("bindToken"))), "bind", "checkbind");

        route(c -> {
            JsonObject device = devices.get(c.str("deviceId"));
            JsonObject found = null;
            if (device != null && device.get("masterUid").getAsString().equals(c.account().get("uid").getAsString())) {
                found = new JsonObject();
                found.addProperty("deviceId", device.get("deviceId").getAsString());
            }
            return bindStatus(found);
        }, "bindstatus");

        route(c -> deviceList(c.account()), "devicelist", "devicelistv2", "getdevicelist");

        route(c -> {
            ownDevice(c, c.str("deviceId")).addProperty("aliasName", c.str("name"));
            return JsonNull.INSTANCE;
        }, "changealiasname", "rename");

        route(c -> {
            JsonArray sorts = new JsonArray();
            for (String id : c.str("sorts").split(",")) {
                if (!id.isBlank()) {
                    sorts.add(id.trim());
                }
            }
            c.account().add("sorts", sorts);
            return JsonNull.INSTANCE;
        }, "devsort");

        route(c -> {
            String deviceId = c.deviceId();
            String uid = c.account().get("uid").getAsString();
            JsonObject device = devices.get(deviceId);
            if (device != null && uid.equals(device.get("masterUid").getAsString())) {
                devices.remove(deviceId);
                alarms.remove(deviceId);
                shares.removeIf(s -> deviceId.equals(str(s, "deviceId")));
            } else {
                shares.removeIf(s -> deviceId.equals(str(s, "deviceId")) && uid.equals(str(s, "receiverUid")));
            }
            return JsonNull.INSTANCE;
        }, "unbind", "deviceremove", "remove");

        route(c -> {
            JsonObject master = ownDevice(c, c.str("masterId"));
            master.getAsJsonArray("slaves").remove(new JsonPrimitive(c.str("slaveId")));
            return JsonNull.INSTANCE;
        }, "subunbind", "removeslave");

        route(c -> {
            JsonArray pinners = list(c.account(), "pinners");
            JsonPrimitive id = new JsonPrimitive(c.str("did"));
            if (!pinners.contains(id)) {
                pinners.add(id);
            }
            return JsonNull.INSTANCE;
        }, "pinneradd");
        route(c -> {
            list(c.account(), "pinners").remove(new JsonPrimitive(c.str("did")));
            return JsonNull.INSTANCE;
        }, "pinnerdel");

        route(c -> {
            JsonObject group = new JsonObject();
            group.addProperty("uid", c.account().get("uid").getAsString());
            group.addProperty("groupid", token());
            group.addProperty("name", c.str("name"));
            group.add("dids", new JsonArray());
            list(c.account(), "groups").add(group);
            return group.get("groupid");
        }, "groupadd");
        route(c -> {
            group(c).addProperty("name", c.str("name"));
            return JsonNull.INSTANCE;
        }, "grouprename");
        route(c -> {
            list(c.account(), "groups").remove(group(c));
            return JsonNull.INSTANCE;
        }, "groupdel");
        route(c -> {
            JsonArray dids = group(c).getAsJsonArray("dids");
            removeSlot(dids, c.data.get("slot").getAsInt());
            JsonObject entry = new JsonObject();
            entry.addProperty("did", c.str("did"));
            entry.addProperty("slot", c.data.get("slot").getAsInt());
            dids.add(entry);
            return JsonNull.INSTANCE;
        }, "groupaddentry");
        route(c -> {
            removeSlot(group(c).getAsJsonArray("dids"), c.data.get("slot").getAsInt());
            return JsonNull.INSTANCE;
        }, "groupdelentry");
        route(c -> {
            JsonObject target = null;
            for (JsonElement g : list(c.account(), "groups")) {
                if (c.str("group").equals(str(g.getAsJsonObject(), "name"))) {
                    target = g.getAsJsonObject();
                }
            }
            if (target == null) {
                target = new JsonObject();
                target.addProperty("uid", c.account().get("uid").getAsString());
                target.addProperty("groupid", token());
                target.addProperty("name", c.str("group"));
                list(c.account(), "groups").add(target);
            }
            target.add("dids", c.data.has("dids") ? c.data.getAsJsonArray("dids") : new JsonArray());
            return JsonNull.INSTANCE;
        }, "groupsync");

        routeShares();
    }

    private JsonObject bindStatus(JsonObject pending) {
        JsonObject bean = new JsonObject();
        String deviceId = pending == null ? null : str(pending, "deviceId");
        if (deviceId == null || !devices.containsKey(deviceId)) {
            bean.addProperty("retCode", 1);
            bean.addProperty("status", 0);
            return bean;
        }
        JsonObject device = devices.get(deviceId);
        JsonObject owner = accounts.get(device.get("masterUid").getAsString());
        bean.addProperty("retCode", 0);
        bean.addProperty("status", 1);
        bean.addProperty("deviceId", deviceId);
        bean.addProperty("deviceType", str(device, "deviceType"));
        bean.addProperty("context", "{\"config\":{\"sdcName\":\"" + SDC_NAME + "\"}}");
        JsonObject oriAccount = new JsonObject();
        oriAccount.addProperty("uid", device.get("masterUid").getAsString());
        oriAccount.addProperty("username", owner == null ? "" : str(owner, "username"));
        bean.add("oriAccount", oriAccount);
        return bean;
    }

    private JsonObject deviceList(JsonObject account) {
        String uid = account.get("uid").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject device : devices.values()) {
            if (uid.equals(str(device, "masterUid")) || receivedShare(uid, str(device, "deviceId")) != null) {
                mine.add(device);
            }
        }
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement id : list(account, "sorts")) {
            for (JsonObject device : mine) {
                if (id.getAsString().equals(str(device, "deviceId"))) {
                    sorted.add(device);
                }
            }
        }
        for (JsonObject device : mine) {
            if (!sorted.contains(device)) {
                sorted.add(device);
            }
        }
        JsonArray conDevices = new JsonArray();
        JsonArray devGenerals = new JsonArray();
        for (JsonObject device : sorted) {
            String deviceId = str(device, "deviceId");
            JsonObject share = receivedShare(uid, deviceId);
            JsonObject con = new JsonObject();
            con.addProperty("deviceId", deviceId);
            con.addProperty("deviceType", str(device, "deviceType"));
            con.addProperty("aliasName", share != null && share.has("aliasName") ? str(share, "aliasName") : str(device, "aliasName"));
            con.addProperty("conType", share == null ? "0" : "1");
            con.addProperty("conStatus", share == null || "1".equals(str(share, "rcvStatus")) ? "1" : "0");
            con.addProperty("conTs", str(device, "bindTs"));
            if (share != null) {
                con.add("shareCap", share.get("shareCap"));
            }
            conDevices.add(con);
            JsonObject general = new JsonObject();
            general.addProperty("_id", deviceId);
            general.addProperty("deviceId", deviceId);
            for (String key : new String[]{"deviceMode", "prodName", "vendorCode", "accessPubKey", "accessPriKey"}) {
                general.addProperty(key, str(device, key));
            }
            general.addProperty("activeTime", Long.parseLong(str(device, "bindTs")) * 1000);
            general.add("slaves", device.get("slaves"));
            if (device.has("kitHubId")) {
                general.addProperty("kitHubId", str(device, "kitHubId"));
            }
            devGenerals.add(general);
        }
        JsonObject bean = new JsonObject();
        bean.add("conDevices", conDevices);
        bean.add("devGenerals", devGenerals);
        bean.add("devGroups", list(account, "groups"));
        bean.add("devPinners", list(account, "pinners"));
        bean.add("invites", new JsonArray());
        return bean;
    }

    private List<JsonObject> ownDevices(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject device : devices.values()) {
            if (uid.equals(str(device, "masterUid"))) {
                out.add(device);
            }
        }
        return out;
    }

    /** The caller's own device with that id; anything else is refused. */
    private JsonObject ownDevice(Call c, String deviceId) {
        JsonObject device = devices.get(deviceId);
        if (device == null || !str(device, "masterUid").equals(c.account().get("uid").getAsString())) {
            throw new ApiError(BAD_REQUEST, "no such device: " + deviceId);
        }
        return device;
    }

    private JsonObject group(Call c) {
        for (JsonElement g : list(c.account(), "groups")) {
            if (c.str("groupid").equals(str(g.getAsJsonObject(), "groupid"))) {
                return g.getAsJsonObject();
            }
        }
        throw new ApiError(BAD_REQUEST, "no such group");
    }

    private static void removeSlot(JsonArray dids, int slot) {
        for (Iterator<JsonElement> it = dids.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("slot").getAsInt() == slot) {
                it.remove();
            }
        }
    }

    private void routeShares() {
        route(c -> {
            JsonObject device = ownDevice(c, c.str("deviceId"));
            JsonObject receiver = findAccount(str(c.data, "receiverName") == null ? "" : str(c.data, "receiverName"));
            if (receiver == null && c.data.has("receiverUid")) {
                receiver = accounts.get(c.str("receiverUid"));
            }
            if (receiver == null) {
                throw new ApiError(NO_ACCOUNT, "account not found");
            }
            return share(c.account(), device, receiver, c.data.get("shareCap"), c.data.get("ext"));
        }, "addshareentry");

        route(c -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : shares) {
                if (c.str("deviceId").equals(str(s, "deviceId")) && c.account().get("uid").getAsString().equals(str(s, "senderUid"))) {
                    out.add(s);
                }
            }
            return out;
        }, "sharesendinginfo");

        route(c -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : shares) {
                if (c.account().get("uid").getAsString().equals(str(s, "receiverUid"))) {
                    out.add(s);
                }
            }
            return out;
        }, "sharereceivinginfo");

        route(c -> {
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject s : shares) {
                if (c.account().get("uid").getAsString().equals(str(s, "senderUid")) && !seen.contains(str(s, "receiverName"))) {
                    seen.add(str(s, "receiverName"));
                    JsonObject receiver = new JsonObject();
                    receiver.addProperty("receiverName", str(s, "receiverName"));
                    receiver.addProperty("receiverType", str(s, "receiverType"));
                    receiver.addProperty("member", str(s, "receiverUid"));
                    out.add(receiver);
                }
            }
            return out;
        }, "sharereceivers");

        route(c -> {
            JsonObject s = sentShare(c);
            if (c.data.has("shareCap")) {
                s.add("shareCap", c.data.get("shareCap"));
            }
            return s;
        }, "setshareentry");
        route(c -> {
            sentShare(c).addProperty("optStatus", "1");
            return JsonNull.INSTANCE;
        }, "enableshareentry");
        route(c -> {
            sentShare(c).addProperty("optStatus", "0");
            return JsonNull.INSTANCE;
        }, "disableshareentry");
        route(c -> {
            shares.remove(sentShare(c));
            return JsonNull.INSTANCE;
        }, "delshareentry");
        route(c -> {
            String uid = c.account().get("uid").getAsString();
            shares.removeIf(s -> uid.equals(str(s, "senderUid")) && c.str("deviceId").equals(str(s, "deviceId")));
            return JsonNull.INSTANCE;
        }, "deleteshareall");
        route(c -> {
            String uid = c.account().get("uid").getAsString();
            List<String> names = new ArrayList<>();
            for (JsonElement e : c.data.getAsJsonArray("receiverNames")) {
                names.add(e.getAsString());
            }
            shares.removeIf(s -> uid.equals(str(s, "senderUid")) && names.contains(str(s, "receiverName")));
            return JsonNull.INSTANCE;
        }, "deletesharereceivers");
        route(c -> {
            String uid = c.account().get("uid").getAsString();
            shares.removeIf(s -> uid.equals(str(s, "receiverUid")) && c.deviceId().equals(str(s, "deviceId")));
            return JsonNull.INSTANCE;
        }, "deletesharing");
        route(c -> {
            JsonObject s = receivedShare(c.account().get("uid").getAsString(), c.deviceId());
            if (s == null) {
                throw new ApiError(BAD_REQUEST, "no such share");
            }
            s.addProperty("rcvStatus", "1");
            s.addProperty("sendStatus", "1");
            return JsonNull.INSTANCE;
        }, "receivesharing");

        route(c -> shareToken(ownDevice(c, c.str("deviceId")), c.data.get("shareCap"), c.data.get("ext")), "sharetokenreq");
        route(c -> shareSubmitBean(shareToken(c)), "sharetokencheck");
        route(c -> {
            JsonObject device = ownDevice(c, c.str("deviceId"));
            String token = token();
            JsonObject entry = new JsonObject();
            entry.addProperty("deviceId", str(device, "deviceId"));
            entry.addProperty("senderUid", str(device, "masterUid"));
            entry.addProperty("expireAt", System.currentTimeMillis() / 1000 + 600);
            shareTokens.put(token, entry);
            JsonObject bean = new JsonObject();
            bean.addProperty("shareurl", baseUrl() + "/share/" + token);
            return bean;
        }, "sharecamera");
        route(c -> {
            String code = c.str("inviteCode");
            JsonObject entry = shareTokens.get(code.substring(code.lastIndexOf('/') + 1));
            if (entry == null || entry.get("expireAt").getAsLong() < System.currentTimeMillis() / 1000 || !devices.containsKey(str(entry, "deviceId"))) {
                throw new ApiError(BAD_REQUEST, "invite not valid");
            }
            JsonObject taken = share(accounts.get(str(entry, "senderUid")), devices.get(str(entry, "deviceId")), c.account(), null, null);
            taken.addProperty("rcvStatus", "1");
            taken.addProperty("sendStatus", "1");
            JsonObject bean = new JsonObject();
            bean.addProperty("deviceId", str(entry, "deviceId"));
            return bean;
        }, "bindinvitecamera");
        route(c -> {
            JsonObject entry = shareToken(c);
            JsonObject device = devices.get(str(entry, "deviceId"));
            JsonObject s = share(accounts.get(str(entry, "senderUid")), device, c.account(), entry.get("shareCap"), entry.get("ext"));
            s.addProperty("rcvStatus", "1");
            s.addProperty("sendStatus", "1");
            s.addProperty("aliasName", c.str("aliasName"));
            return shareSubmitBean(entry);
        }, "sharetokensubmit");
    }

    private JsonObject share(JsonObject sender, JsonObject device, JsonObject receiver, JsonElement cap, JsonElement ext) {
        String deviceId = str(device, "deviceId");
        String receiverUid = str(receiver, "uid");
        shares.removeIf(s -> deviceId.equals(str(s, "deviceId")) && receiverUid.equals(str(s, "receiverUid")));
        JsonObject s = new JsonObject();
        s.addProperty("deviceId", deviceId);
        s.addProperty("senderUid", str(sender, "uid"));
        s.addProperty("senderName", str(sender, "username"));
        s.addProperty("senderType", str(sender, "email") != null ? "email" : "phone");
        s.addProperty("receiverUid", receiverUid);
        s.addProperty("receiverName", str(receiver, "username"));
        s.addProperty("receiverType", str(receiver, "email") != null ? "email" : "phone");
        s.addProperty("prodName", str(device, "prodName"));
        s.addProperty("vendorCode", str(device, "vendorCode"));
        s.addProperty("sendStatus", "0"); // waiting until the receiver takes it
        s.addProperty("rcvStatus", "0");
        s.addProperty("createTs", System.currentTimeMillis()); // in ms, as the share lists show it
        s.add("shareCap", cap == null ? new JsonObject() : cap);
        if (ext != null) {
            s.add("ext", ext);
        }
        shares.add(s);
        return s;
    }

    private JsonObject receivedShare(String uid, String deviceId) {
        for (JsonObject s : shares) {
            if (uid.equals(str(s, "receiverUid")) && deviceId.equals(str(s, "deviceId"))) {
                return s;
            }
        }
        return null;
    }

    private JsonObject sentShare(Call c) {
        for (JsonObject s : shares) {
            if (c.account().get("uid").getAsString().equals(str(s, "senderUid"))
                    && c.str("deviceId").equals(str(s, "deviceId")) && c.str("receiverUid").equals(str(s, "receiverUid"))) {
                return s;
            }
        }
        throw new ApiError(BAD_REQUEST, "no such share");
    }

    /**
     * A face-to-face share code's token for a device, as its owner's share screen asks for one
     * (share-token-req: no extra rights, the device's product and vendor), and the owner's region,
     * which the screen puts in the code; only the start command's world calls this.
     */
    public synchronized JsonObject ownerShareToken(String deviceId) {
        JsonObject device = devices.get(deviceId);
        JsonObject ext = new JsonObject();
        ext.addProperty("prodName", str(device, "prodName"));
        ext.addProperty("vendorCode", str(device, "vendorCode"));
        JsonObject bean = shareToken(device, new JsonObject(), ext);
        bean.add("region", accounts.get(str(device, "masterUid")).get("region"));
        return bean;
    }

    private JsonObject shareToken(JsonObject device, JsonElement shareCap, JsonElement ext) {
        String token = token();
        JsonObject entry = new JsonObject();
        entry.addProperty("deviceId", str(device, "deviceId"));
        entry.addProperty("senderUid", str(device, "masterUid"));
        entry.add("shareCap", shareCap);
        entry.add("ext", ext);
        entry.addProperty("expireAt", System.currentTimeMillis() / 1000 + 600);
        shareTokens.put(token, entry);
        JsonObject bean = new JsonObject();
        bean.addProperty("shareToken", token);
        bean.addProperty("expireIn", 600);
        // in milliseconds: the share code carries it, and the scanning app compares it with its clock's
        bean.addProperty("expireAt", entry.get("expireAt").getAsLong() * 1000);
        return bean;
    }

    private JsonObject shareToken(Call c) {
        JsonObject entry = shareTokens.get(c.str("shareToken"));
        if (entry == null || entry.get("expireAt").getAsLong() < System.currentTimeMillis() / 1000 || !devices.containsKey(str(entry, "deviceId"))) {
            throw new ApiError(BAD_REQUEST, "share token not valid");
        }
        return entry;
    }

    private JsonObject shareSubmitBean(JsonObject entry) {
        JsonObject sender = accounts.get(str(entry, "senderUid"));
        JsonObject bean = new JsonObject();
        bean.addProperty("senderUid", str(entry, "senderUid"));
        bean.addProperty("senderName", str(sender, "username"));
        bean.addProperty("senderType", str(sender, "email") != null ? "email" : "phone");
        bean.addProperty("deviceId", str(entry, "deviceId"));
        bean.add("ext", entry.has("ext") && entry.get("ext").isJsonObject() ? entry.get("ext") : new JsonObject());
        bean.add("shareCap", entry.get("shareCap") == null ? new JsonObject() : entry.get("shareCap"));
        return bean;
    }

    // ------------------------------------------------------------------ start-up config and device gateway

    private void routeGateway() {
        route(c -> {
            JsonObject config = new JsonObject();
            config.addProperty("capUrl", apiUrl());
            config.addProperty("emcPortalUrl", apiUrl());
            config.addProperty("storePortalUrl", apiUrl());
            if (webStore) {
                config.addProperty("storePortalWebUrl", baseUrl() + "/store");
            }
            config.addProperty("uacUrl", apiUrl());
            // The web pages the app opens, each a plain page of the stand-in's own (the mall by region, O1 for any other).
            config.addProperty("mallUrl", "O1=" + baseUrl() + "/mall");
            JsonObject discovery = new JsonObject();
            discovery.addProperty("YUB", baseUrl() + "/discovery");
            config.add("discoveryUrls", discovery);
            config.addProperty("aiAssistantUrl", baseUrl() + "/assistant");
            config.addProperty("contactUsUrl", baseUrl() + "/contact-us");
            config.addProperty("supportCentreUrl", baseUrl() + "/support");
            config.addProperty("cloudStorAgreementUrl", baseUrl() + "/cloud-agreement");
            for (Map.Entry<String, String> document : documents.entrySet()) {
                config.addProperty(document.getKey() + "Url", baseUrl() + "/" + document.getKey() + "?v=" + document.getValue());
            }
            JsonObject version = new JsonObject();
            version.addProperty("appName", str(c.meta, "appName"));
            version.addProperty("appVendorCode", str(c.meta, "appVendorCode"));
            JsonArray apps = new JsonArray();
            if (appRelease != null) {
                apps.add(appRelease.deepCopy());
            }
            version.add("apps", apps);
            JsonObject bean = new JsonObject();
            bean.add("appConfig", config);
            bean.add("appVersion", version);
            bean.add("appActivity", advertisements.deepCopy());
            bean.add("modeCapabilities", new JsonArray());
            JsonObject sdc = new JsonObject();
            sdc.addProperty("name", SDC_NAME);
            sdc.addProperty("defaultOpt", true);
            sdc.addProperty("serverOpt", true);
            sdc.addProperty("appUrl", apiUrl());
            sdc.addProperty("devUrl", apiUrl());
            JsonArray multi = new JsonArray();
            multi.add(sdc);
            bean.add("multiSdc", multi);
            return bean;
        }, "appstartup", "msdcconfig");

        route(c -> {
            JsonArray out = new JsonArray();
            if (c.data.has("devices")) {
                for (JsonElement e : c.data.getAsJsonArray("devices")) {
                    JsonObject asked = e.getAsJsonObject();
                    String deviceId = asked.has("deviceId") ? str(asked, "deviceId") : str(asked, "did");
                    JsonObject urls = new JsonObject();
                    urls.addProperty("deviceId", deviceId);
                    JsonObject device = devices.get(deviceId);
                    urls.addProperty("deviceType", device != null ? device.get("deviceType").getAsInt() : intOf(asked, "deviceType", 0));
                    for (String key : new String[]{"gatewayUrl", "emcUrl", "cloudStorUrl", "devGatewayUrl", "devEmcUrl",
                            "devCloudStorUrl", "appKeepAliveUrl", "devKeepAliveUrl"}) {
                        urls.addProperty(key, apiUrl());
                    }
                    // A gateway's children (kind 3 and 6) are reached through the same host.
                    JsonObject sub = new JsonObject();
                    sub.addProperty("3.appGatewayUrl", apiUrl());
                    sub.addProperty("6.appGatewayUrl", apiUrl());
                    urls.add("subDevConfigs", sub);
                    urls.addProperty("tunnelUrl", "");
                    // The camera's P2P server: the P2P library's stand-in, on this machine.
                    urls.addProperty("stunServers", "127.0.0.1");
                    urls.addProperty("sdcName", SDC_NAME);
                    urls.addProperty("region", SDC_NAME);
                    out.add(urls);
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("devices", out);
            return bean;
        }, "devconfig", "gateway");

        route(c -> {
            // What a camera does with the bind token it was handed: it joins the token's account.
            JsonObject pending = bindTokens.get(c.str("uacToken"));
            if (pending == null || !accounts.containsKey(str(pending, "uid"))) {
                throw new ApiError(BAD_REQUEST, "bind token not valid");
            }
            String deviceId = c.str("deviceId");
            Consumer<String> camera = c.data.has("info") ? null : onLine.get(deviceId);
            if (camera != null) {
                // the app's, to the camera's gateway: the camera on line takes the token
                String token = c.str("uacToken");
                new Thread(() -> camera.accept(token), "gateway-to-camera").start();
                return JsonNull.INSTANCE;
            }
            JsonObject device = devices.get(deviceId);
            if (device == null || !str(device, "masterUid").equals(str(pending, "uid"))) {
                devices.remove(deviceId);
                shares.removeIf(s -> deviceId.equals(str(s, "deviceId")));
                device = new JsonObject();
                device.addProperty("deviceId", deviceId);
                device.addProperty("masterUid", str(pending, "uid"));
                device.addProperty("prodName", str(pending, "prodName"));
                device.addProperty("deviceMode", str(pending, "prodName"));
                device.addProperty("deviceType", intOf(c.data, "deviceType", 1));
                device.addProperty("vendorCode", str(c.meta, "appVendorCode"));
                device.addProperty("aliasName", deviceId);
                device.addProperty("accessKey", token());
                device.addProperty("accessPubKey", token());
                device.addProperty("accessPriKey", token());
                device.addProperty("bindTs", String.valueOf(System.currentTimeMillis() / 1000));
                device.add("slaves", new JsonArray());
                device.add("info", new JsonObject());
                devices.put(deviceId, device);
            }
            // The camera is on line from the moment it reaches the cloud; what it tells of itself
            // (e.g. its capability) is kept as its settings.
            JsonObject info = device.getAsJsonObject("info");
            if (c.data.has("info")) {
                for (Map.Entry<String, JsonElement> e : c.data.getAsJsonObject("info").entrySet()) {
                    merge(info, e.getKey(), e.getValue().getAsJsonObject());
                }
            }
            JsonObject online = new JsonObject();
            online.addProperty("onlineStatus", "2");
            merge(info, "base", online);
            pending.addProperty("deviceId", deviceId);
            return JsonNull.INSTANCE;
        }, "fastbind");

        // Moving a bound camera onto another Wi-Fi: the app's request is kept until the camera
        // reports how it went (wlanonlinenotify, result "1" joined), which the result call reads.
        route(c -> {
            JsonObject wlan = new JsonObject();
            wlan.addProperty("ssid", str(c.data, "ssid"));
            wlan.addProperty("setTs", String.valueOf(System.currentTimeMillis() / 1000));
            wlan.addProperty("notifyTs", "0");
            visibleDevice(c, c.deviceId()).add("wlan", wlan);
            return JsonNull.INSTANCE;
        }, "wlanonlineset");
        route(c -> {
            JsonObject device = visibleDevice(c, c.deviceId());
            return device.has("wlan") ? device.getAsJsonObject("wlan") : JsonNull.INSTANCE;
        }, "wlanonlineresult");
        route(c -> {
            JsonObject device = devices.get(c.str("deviceId"));
            if (device == null || !device.has("wlan")) {
                throw new ApiError(BAD_REQUEST, "no Wi-Fi change asked");
            }
            JsonObject wlan = device.getAsJsonObject("wlan");
            wlan.addProperty("result", c.str("result"));
            wlan.addProperty("notifyTs", String.valueOf(System.currentTimeMillis() / 1000));
            return JsonNull.INSTANCE;
        }, "wlanonlinenotify");

        route(c -> {
            JsonArray infos = new JsonArray();
            JsonArray asked = c.data.has("devices") ? c.data.getAsJsonArray("devices") : new JsonArray();
            if (asked.isEmpty()) {
                JsonObject one = new JsonObject();
                one.addProperty("did", c.deviceId());
                asked.add(one);
            }
            for (JsonElement e : asked) {
                JsonObject query = e.getAsJsonObject();
                String did = str(query, "did");
                if (switchedOn.contains(did) && !devices.containsKey(did)) {
                    JsonObject base = new JsonObject();
                    base.addProperty("onlineStatus", "2");
                    base.addProperty("accessKey", "nilAccessKey-" + did);
                    JsonObject info = new JsonObject();
                    info.add("base", base);
                    JsonObject item = new JsonObject();
                    item.addProperty("did", did);
                    item.add("info", info);
                    infos.add(item);
                    continue;
                }
                JsonObject device = visibleDevice(c, did);
                JsonObject info = new JsonObject();
                JsonArray scopes = query.has("scopes") ? query.getAsJsonArray("scopes") : new JsonArray();
                for (Map.Entry<String, JsonElement> setting : device.getAsJsonObject("info").entrySet()) {
                    if (scopes.isEmpty() || scopes.contains(new JsonPrimitive(setting.getKey()))) {
                        info.add(setting.getKey(), setting.getValue().deepCopy());
                    }
                }
                JsonObject base = info.has("base") ? info.getAsJsonObject("base") : new JsonObject();
                for (String key : new String[]{"deviceId", "prodName", "aliasName", "accessKey", "vendorCode", "deviceMode", "masterUid"}) {
                    if (!base.has(key)) {
                        base.addProperty(key, str(device, key));
                    }
                }
                base.addProperty("deviceType", device.get("deviceType").getAsInt());
                if (scopes.isEmpty() || scopes.contains(new JsonPrimitive("base"))) {
                    info.add("base", base);
                }
                JsonObject item = new JsonObject();
                item.addProperty("did", str(device, "deviceId"));
                item.add("info", info);
                infos.add(item);
            }
            JsonObject bean = new JsonObject();
            bean.add("infos", infos);
            return bean;
        }, "fetchinfos");

        // Settings the gateway keeps: each "x-y-config" write is read back as setting "xYConfig".
        for (String path : new String[]{"audio-config", "onvif-config", "pelco-config", "local-stor-config",
                "siren-config", "siren-sounds-config", "feed-tones-config", "soothing-tone-config", "baby-feed-config",
                "nightlight-config", "sound-rek-config", "sound-monitor-config", "auto-hibernate-config",
                "feed-timing-config", "power-usage-config", "hibernate-config", "proactive-call-config", "indicator-light-config",
                "humidity-config", "temperature-config", "lighting-freq-config", "cloud-stor-config",
                "video-config", "osd-config", "label-config", "time-config", "move-monitor-config", "lullaby-config",
                "tamper-guard-config", "night-vision2-config", "night-vision-config", "track-config", "pir-config",
                "motion-detect-config", "floodlight-config", "screen-config", "action-detect-config",
                "alarm-rek-config", "crying-detect-config", "private-region-config", "view-angle-config", "app-setting", "sound-play"}) {
            String setting = camel(path);
            route(c -> {
                JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
                merge(info, setting, c.data);
                return JsonNull.INSTANCE;
            }, path.replace("-", ""));
        }
        // A static (or automatic) address: the camera takes it into its network settings.
        route(c -> {
            merge(visibleDevice(c, c.deviceId()).getAsJsonObject("info"), "networkConfig", c.data);
            return JsonNull.INSTANCE;
        }, "staticipconfig");
        // Data SIMs: the camera turns each of its cards on or off as sent ("1" on); the carrier
        // knows a card added with its supplier, on line while its camera has it enabled.
        route(c -> {
            JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
            JsonObject sims = info.has("simsConfig") ? info.getAsJsonObject("simsConfig") : new JsonObject();
            for (String n : new String[]{"1", "2"}) {
                if (c.str("iccid" + n).equals(str(sims, "iccid" + n))) {
                    sims.addProperty("enable" + n, "1".equals(c.str("enable" + n)) ? 1 : 0);
                }
            }
            info.add("simsConfig", sims);
            return JsonNull.INSTANCE;
        }, "simscontrol");
        route(c -> {
            JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
            String iccid = c.str("iccid");
            if (!c.str("supplier").equals(simCards.get(iccid))) {
                throw new ApiError(BAD_REQUEST, "no such card: " + iccid);
            }
            JsonObject sims = info.has("simsConfig") ? info.getAsJsonObject("simsConfig") : new JsonObject();
            boolean enabled = iccid.equals(str(sims, "iccid1")) ? "1".equals(str(sims, "enable1")) : "1".equals(str(sims, "enable2"));
            JsonObject detail = new JsonObject();
            detail.addProperty("onlineStatus", enabled ? 1 : 0);
            detail.addProperty("flowStatus", 0);
            return detail;
        }, "icciddetail");
        // A camera's card recharged for the account's e-mail: the carrier's page of a card it knows, else none.
        route(c -> {
            visibleDevice(c, c.deviceId());
            String iccid = c.str("iccid");
            c.str("email");
            JsonObject bean = new JsonObject();
            if (simCards.containsKey(iccid)) {
                bean.addProperty("webMgtUrl", apiUrl() + "/sim-recharge?iccid=" + iccid);
            }
            return bean;
        }, "iccidrecharge");
        // RTSP: the camera serves its streams on the port set.
        route(c -> {
            JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
            merge(info, "rtspConfig", c.data);
            if (c.data.has("port") && info.has("streamConfig") && info.getAsJsonObject("streamConfig").has("streams")) {
                for (JsonElement stream : info.getAsJsonObject("streamConfig").getAsJsonArray("streams")) {
                    JsonObject s = stream.getAsJsonObject();
                    if (s.has("localUrl")) {
                        java.net.URI url = java.net.URI.create(str(s, "localUrl"));
                        s.addProperty("localUrl", url.getScheme() + "://" + (url.getRawUserInfo() == null ? "" : url.getRawUserInfo() + "@")
                                + url.getHost() + ":" + c.data.get("port").getAsInt() + url.getRawPath());
                    }
                }
            }
            return JsonNull.INSTANCE;
        }, "rtspconfig");
        // The local account: the app sends it base64-encoded (_encode), the camera keeps it plain.
        route(c -> {
            JsonObject account = c.data.deepCopy();
            if ("base64".equals(str(account, "_encode"))) {
                for (String key : new String[]{"username", "password"}) {
                    if (account.has(key)) {
                        account.addProperty(key, new String(java.util.Base64.getDecoder().decode(str(account, key)), StandardCharsets.UTF_8));
                    }
                }
                account.remove("_encode");
            }
            merge(visibleDevice(c, c.deviceId()).getAsJsonObject("info"), "localAccountConfig", account);
            return JsonNull.INSTANCE;
        }, "localaccountconfig");
        // Detection areas: a list of lenses is kept as the lenses, one area and sensitivity as the shared setting.
        route(c -> {
            JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
            JsonObject config = info.has("detectionsConfig") ? info.getAsJsonObject("detectionsConfig") : new JsonObject();
            if (c.data.has("lens")) {
                config.add("lens", c.data.get("lens").deepCopy());
            } else {
                merge(config, "share", c.data);
            }
            info.add("detectionsConfig", config);
            return JsonNull.INSTANCE;
        }, "detectionsconfig");
        // Writes that land in the device's base info.
        route(c -> baseWrite(c, "aliasName", str(c.data, "aliasName")), "aliasname");
        route(c -> baseWrite(c, "orientationValue", str(c.data, "orientationValue")), "orientationconfig");
        route(c -> baseWrite(c, "lightMode", str(c.data, "lightMode")), "whitelightconfig");
        route(c -> baseWrite(c, "vocalExpel", str(c.data, "vocalExpel")), "vocalexpel");

        // A restart: the camera restarts, on line again with its settings (counted for restarts()).
        route(c -> {
            visibleDevice(c, c.deviceId());
            restarts.merge(c.deviceId(), 1, Integer::sum);
            return JsonNull.INSTANCE;
        }, "restart");
        // Commands a camera carries out; the stand-in has no camera, so they change nothing here.
        route(c -> {
            visibleDevice(c, c.deviceId());
            return JsonNull.INSTANCE;
        }, "reset", "ptzcontrol",
                "lenscontrol", "tfcardunmount", "subsync", "subpairingmode", "viewangleturn",
                "actionbuttonnotify", "peripheralhwicontrol");
        // A snapshot: the camera uploads its picture, which its base info then names.
        route(c -> {
            visibleDevice(c, c.deviceId());
            return baseWrite(c, "snapshotUrl", addFile("/snapshots/" + c.deviceId() + "-" + System.currentTimeMillis()
                    + ".jpg", ShadowAppAPI.jpeg()));
        }, "snapshot");
        // A manual feed: the feeder feeds and keeps it in its log (ctime in this machine's zone, as the app pages by).
        route(c -> {
            String deviceId = c.deviceId();
            visibleDevice(c, deviceId);
            String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
            JsonObject log = new JsonObject();
            log.addProperty("did", deviceId);
            log.addProperty("cdate", now.substring(0, 8));
            log.addProperty("ctime", now);
            log.addProperty("trigger", "manual");
            for (String key : new String[]{"feedQuantity", "feedUnit", "outlets", "feedQuantities"}) {
                if (c.data.has(key)) {
                    log.add(key, c.data.get(key));
                }
            }
            feedLogs.computeIfAbsent(deviceId, k -> new ArrayList<>()).add(log);
            return JsonNull.INSTANCE;
        }, "feedmanualctrl");
        // The feeder's log, newest first: at most limit entries from ctime back.
        route(c -> {
            visibleDevice(c, c.deviceId());
            String from = str(c.data, "ctime");
            int limit = intOf(c.data, "limit", Integer.MAX_VALUE);
            List<JsonObject> logs = feedLogs.getOrDefault(c.deviceId(), new ArrayList<>());
            JsonArray out = new JsonArray();
            for (int i = logs.size() - 1; i >= 0 && out.size() < limit; i--) {
                if (from == null || str(logs.get(i), "ctime").compareTo(from) <= 0) {
                    out.add(logs.get(i));
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("ctime", from);
            bean.add("feedLogs", out);
            return bean;
        }, "feedlogslist");
        // A format leaves the camera's card normal (status 2) and empty.
        route(c -> {
            JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
            if (!info.has("tfcardConfig")) {
                throw new ApiError(BAD_REQUEST, "no card");
            }
            JsonObject card = info.getAsJsonObject("tfcardConfig");
            card.addProperty("status", 2);
            if (card.has("capacityBytes")) {
                card.add("freespaceBytes", card.get("capacityBytes"));
            }
            return JsonNull.INSTANCE;
        }, "tfcardformat");
        // An upgrade the owner confirmed: the camera installs the new version, upgrading (online
        // status 4) until it restarts on it (restartUpgraded).
        route(c -> {
            JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
            JsonObject base = new JsonObject();
            base.addProperty("onlineStatus", "4");
            merge(info, "base", base);
            JsonObject upgrade = new JsonObject();
            upgrade.addProperty("version", str(c.data, "version"));
            upgrade.addProperty("since", System.currentTimeMillis());
            upgrades.put(c.deviceId(), upgrade);
            return JsonNull.INSTANCE;
        }, "upgradeconfirm");

        route(c -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("value", devices.containsKey(str(c.data, "deviceId")));
            return bean;
        }, "wakeup");
        // Switches a camera carries out: it answers with, and then reports, the matching setting (same field names).
        String[][] switches = {{"sirencontrol", "sirenConfig"}, {"floodlightcontrol", "floodlightConfig"},
                {"nightlightcontrol", "nightlightConfig"}};
        for (String[] s : switches) {
            route(c -> {
                JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
                merge(info, s[1], c.data);
                return info.getAsJsonObject(s[1]).deepCopy();
            }, s[0]);
        }

        // A preset position the camera forgets is no longer in its view angles.
        route(c -> {
            JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
            JsonArray angles = info.has("viewAnglesConfig") ? info.getAsJsonObject("viewAnglesConfig").getAsJsonArray("viewAngles") : new JsonArray();
            JsonArray removed = c.data.getAsJsonArray("viewAngles");
            for (Iterator<JsonElement> it = angles.iterator(); it.hasNext(); ) {
                JsonObject angle = it.next().getAsJsonObject();
                if (removed.contains(angle.get("viewAngle")) && intOf(angle, "sensorIdx", 0) == intOf(c.data, "sensorIdx", 0)) {
                    it.remove();
                }
            }
            return JsonNull.INSTANCE;
        }, "viewangleremoval");

        // WebRTC signalling: the gateway hands out a TURN account, passes the app's offer to the
        // camera, and the camera's answer (the offer's media, sending) is read back by session.
        route(c -> {
            visibleDevice(c, c.deviceId());
            JsonObject init = new JsonObject();
            init.addProperty("turnUsername", UUID.randomUUID().toString());
            init.addProperty("turnPassword", UUID.randomUUID().toString());
            JsonArray servers = new JsonArray();
            servers.add("turn:127.0.0.1:3478");
            init.add("iceServers", servers);
            return init;
        }, "rtcinit");
        route(c -> {
            visibleDevice(c, c.deviceId());
            String offer = new String(java.util.Base64.getDecoder().decode(str(c.data, "sdp")), StandardCharsets.UTF_8);
            String sessionId = UUID.randomUUID().toString();
            JsonObject answer = new JsonObject();
            answer.addProperty("sessionId", sessionId);
            answer.addProperty("type", "answer");
            answer.addProperty("sdp", offer.replace("a=recvonly", "a=sendonly"));
            rtcSessions.put(sessionId, answer);
            JsonObject prepare = new JsonObject();
            prepare.addProperty("sessionId", sessionId);
            return prepare;
        }, "rtcprepare");
        route(c -> {
            JsonObject answer = rtcSessions.get(str(c.data, "sessionId"));
            if (answer == null) {
                throw new ApiError(BAD_REQUEST, "no such session");
            }
            return answer;
        }, "rtcconfig");
    }

    private Object baseWrite(Call c, String key, String value) {
        JsonObject device = visibleDevice(c, c.deviceId());
        JsonObject data = new JsonObject();
        data.addProperty(key, value);
        merge(device.getAsJsonObject("info"), "base", data);
        if ("aliasName".equals(key)) {
            device.addProperty("aliasName", value);
        }
        return JsonNull.INSTANCE;
    }

    /** A device the caller owns or was shared. */
    private JsonObject visibleDevice(Call c, String deviceId) {
        String uid = c.account().get("uid").getAsString();
        JsonObject device = deviceId == null ? null : devices.get(deviceId);
        if (device == null || !(uid.equals(str(device, "masterUid")) || receivedShare(uid, deviceId) != null)) {
            throw new ApiError(BAD_REQUEST, "no such device: " + deviceId);
        }
        return device;
    }

    private static void merge(JsonObject info, String key, JsonObject data) {
        JsonObject target = info.has(key) ? info.getAsJsonObject(key) : new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (!e.getKey().equals("deviceId") && !e.getKey().equals("appVendorCode")) {
                target.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        info.add(key, target);
    }

    private static String camel(String path) {
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char ch : path.toCharArray()) {
            if (ch == '-') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(ch) : ch);
                upper = false;
            }
        }
        return out.toString();
    }


    // ------------------------------------------------------------------ more device settings

    private void routeDeviceSettings() {
        // Uploads of a camera's resources (recorded sounds, pictures): a token for a folder of the
        // storage, then the file, then the notify call that gives the file's address.
        route(c -> {
            visibleDevice(c, c.deviceId());
            if (!c.data.has("supportStorageModes") || !c.data.getAsJsonArray("supportStorageModes").contains(new JsonPrimitive("b2"))) {
                throw new ApiError(BAD_REQUEST, "no storage mode this storage speaks");
            }
            JsonObject bean = new JsonObject();
            String token = UUID.randomUUID().toString();
            String folder = c.deviceId() + "-" + UUID.randomUUID();
            uploadTokens.put(token, folder);
            bean.addProperty("uploadUrl", baseUrl() + "/storage/upload");
            bean.addProperty("uploadToken", token);
            bean.addProperty("storageMode", "b2");
            bean.addProperty("resourceId", folder);
            bean.addProperty("resourceType", c.str("resourceType"));
            bean.addProperty("remoteFilename", c.str("resourceType"));
            bean.addProperty("context", "");
            if ("cam-viewangle".equals(c.str("resourceType"))) { // a position picture gets the sensor's first free slot
                int sensor = intOf(c.data, "sensorIdx", 0);
                JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
                JsonArray angles = info.has("viewAnglesConfig") ? info.getAsJsonObject("viewAnglesConfig").getAsJsonArray("viewAngles") : new JsonArray();
                Set<Integer> taken = new HashSet<>();
                for (JsonElement e : angles) {
                    if (intOf(e.getAsJsonObject(), "sensorIdx", 0) == sensor) {
                        taken.add(intOf(e.getAsJsonObject(), "viewAngle", 0));
                    }
                }
                int slot = 1;
                while (taken.contains(slot)) {
                    slot++;
                }
                bean.addProperty("viewAngle", slot);
                bean.addProperty("context", String.valueOf(sensor));
            }
            return bean;
        }, "uploadtoken");
        route(c -> {
            visibleDevice(c, c.deviceId());
            String path = "/" + c.str("fileName");
            if (!files.containsKey(path)) {
                throw new ApiError(BAD_REQUEST, "nothing uploaded as " + path);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("resourceUrl", baseUrl() + path);
            if ("cam-viewangle".equals(c.str("resourceType"))) { // the camera now has this position
                JsonObject angle = new JsonObject();
                angle.addProperty("viewAngle", intOf(c.data, "viewAngle", 0));
                angle.addProperty("sensorIdx", Integer.parseInt(c.str("context")));
                angle.addProperty("name", "");
                angle.addProperty("url", baseUrl() + path);
                JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
                if (!info.has("viewAnglesConfig")) {
                    info.add("viewAnglesConfig", new JsonObject());
                    info.getAsJsonObject("viewAnglesConfig").add("viewAngles", new JsonArray());
                }
                info.getAsJsonObject("viewAnglesConfig").getAsJsonArray("viewAngles").add(angle);
            }
            return bean;
        }, "uploadnotify");
        // The time-zone catalogue, made from the zones this machine knows.
        route(c -> {
            JsonArray zones = new JsonArray();
            for (String id : java.util.TimeZone.getAvailableIDs()) {
                if (!id.contains("/") || id.startsWith("Etc/") || id.startsWith("SystemV/")) {
                    continue;
                }
                int minutes = java.util.TimeZone.getTimeZone(id).getRawOffset() / 60000;
                String gmt = String.format(Locale.ROOT, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
                JsonObject zone = new JsonObject();
                zone.addProperty("tzName", id);
                zone.addProperty("tzGmt", gmt);
                zone.addProperty("tzValue", gmt);
                zone.addProperty("en", id.substring(id.lastIndexOf('/') + 1).replace('_', ' '));
                zones.add(zone);
            }
            JsonObject bean = new JsonObject();
            bean.add("timezones", zones);
            return bean;
        }, "timezones");

        // A battery camera's daily usage, as far as it reported any.
        route(c -> {
            JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
            if (info.has("dailyUsages")) {
                return info.get("dailyUsages").deepCopy();
            }
            JsonObject bean = new JsonObject();
            bean.add("lastUsages", new JsonArray());
            return bean;
        }, "dailyusages");

        // The accounts bound to a camera's call buttons (setting "actBtnSetting": {buttons}).
        route(c -> {
            JsonObject info = visibleDevice(c, c.deviceId()).getAsJsonObject("info");
            JsonObject bean = new JsonObject();
            bean.add("buttons", info.has("actBtnSetting") ? info.getAsJsonObject("actBtnSetting").get("buttons").deepCopy() : new JsonArray());
            return bean;
        }, "actbtnsetting");
        route(c -> {
            JsonObject setting = new JsonObject();
            setting.add("buttons", c.data.has("buttons") ? c.data.get("buttons").deepCopy() : new JsonArray());
            visibleDevice(c, c.deviceId()).getAsJsonObject("info").add("actBtnSetting", setting);
            return JsonNull.INSTANCE;
        }, "actbtnsettingupsert");
    }

    // ------------------------------------------------------------------ alarms, system messages, tips

    private void routeAlerts() {
        // Newest first (by ctime, yyyyMMddHHmmss); the page ends before ctime or cts when given, and
        // a limit of 0 or less means no limit.
        route(c -> {
            visibleDevice(c, str(c.data, "deviceId"));
            String cdate = str(c.data, "cdate");
            String before = str(c.data, "cts");
            String beforeTime = str(c.data, "ctime");
            int limit = intOf(c.data, "limit", Integer.MAX_VALUE);
            if (limit <= 0) {
                limit = Integer.MAX_VALUE;
            }
            JsonArray out = new JsonArray();
            String last = "";
            for (JsonObject alarm : newestFirst(str(c.data, "deviceId"))) {
                if ((cdate == null || cdate.isEmpty() || cdate.equals(str(alarm, "cdate")))
                        && (before == null || before.isEmpty() || "0".equals(before) || str(alarm, "cts") == null || str(alarm, "cts").compareTo(before) < 0)
                        && (beforeTime == null || beforeTime.isEmpty() || str(alarm, "ctime") == null || str(alarm, "ctime").compareTo(beforeTime) < 0)
                        && out.size() < limit) {
                    out.add(alarm);
                    last = str(alarm, "cts") == null ? "" : str(alarm, "cts");
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("cts", last);
            bean.add("alarms", out);
            return bean;
        }, "alarmslist");

        route(c -> {
            visibleDevice(c, str(c.data, "deviceId"));
            JsonArray dates = new JsonArray();
            for (JsonObject alarm : alarms.getOrDefault(str(c.data, "deviceId"), new ArrayList<>())) {
                JsonElement date = alarm.get("cdate");
                if (date != null && !dates.contains(date)) {
                    dates.add(date);
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("cdates", dates);
            return bean;
        }, "alarmscalendar");

        route(c -> {
            visibleDevice(c, str(c.data, "deviceId"));
            String cdate = str(c.data, "cdate");
            JsonArray ctss = c.data.has("ctss") && c.data.get("ctss").isJsonArray() ? c.data.getAsJsonArray("ctss") : null;
            alarms.getOrDefault(str(c.data, "deviceId"), new ArrayList<>()).removeIf(a ->
                    ctss != null && !ctss.isEmpty() ? ctss.contains(a.get("cts")) : cdate == null || cdate.equals(str(a, "cdate")));
            return JsonNull.INSTANCE;
        }, "alarmsremove");

        // The newest alarm of each asked device ({aclids: [{deviceId, aclid}]}) the account sees.
        route(c -> {
            JsonArray out = new JsonArray();
            if (c.data.has("aclids")) {
                for (JsonElement e : c.data.getAsJsonArray("aclids")) {
                    String deviceId = str(e.getAsJsonObject(), "deviceId");
                    visibleDevice(c, deviceId);
                    List<JsonObject> list = newestFirst(deviceId);
                    if (!list.isEmpty()) {
                        out.add(list.get(0));
                    }
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("alarms", out);
            return bean;
        }, "alarmssurvey");

        // Opinions on the AI tags of alarm clips; a test reads them with rekFeedback().
        route(c -> {
            visibleDevice(c, c.str("did"));
            rekFeedback.add(c.data);
            return JsonNull.INSTANCE;
        }, "submitrekfeedback");

        // Push settings per account, device and kind of alert (relType 1 or 2); a setting's token is the
        // phone's push token (the app compares it with the token it keeps, to register a new one).
        route(c -> {
            String uid = c.account().get("uid").getAsString();
            JsonObject agent = obj(c.data, "agent");
            JsonObject device = obj(c.data, "device");
            String key = uid + "/" + str(device, "did") + "/" + str(device, "relType");
            if ("remove".equals(str(c.data, "op"))) {
                pushSettings.remove(key);
                return JsonNull.INSTANCE;
            }
            JsonObject setting = new JsonObject();
            setting.addProperty("uid", uid);
            setting.addProperty("alias", str(device, "alias"));
            setting.addProperty("devEmcUrl", str(device, "devEmcUrl"));
            setting.addProperty("relType", str(device, "relType"));
            setting.addProperty("accept", str(agent, "accept"));
            setting.addProperty("token", str(agent, "pushToken"));
            setting.addProperty("channel", str(agent, "pushChannel"));
            setting.addProperty("tunnel", str(agent, "sendTunnel"));
            setting.addProperty("type", str(agent, "pushType"));
            setting.addProperty("topics", str(agent, "pushTopics"));
            setting.addProperty("agent", str(agent, "name"));
            setting.addProperty("ts", String.valueOf(System.currentTimeMillis() / 1000));
            pushSettings.put(key, setting);
            return JsonNull.INSTANCE;
        }, "pushsetting", "pushsettings", "pushagent");
        route(c -> {
            String uid = c.account().get("uid").getAsString();
            JsonArray out = new JsonArray();
            if (c.data.has("settings")) {
                for (JsonElement e : c.data.getAsJsonArray("settings")) {
                    JsonObject asked = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("deviceId", str(asked, "deviceId"));
                    item.addProperty("relType", str(asked, "relType"));
                    item.add("setting", pushSettings.get(uid + "/" + str(asked, "deviceId") + "/" + str(asked, "relType")));
                    out.add(item);
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("settings", out);
            return bean;
        }, "getpushsetting");

        route(c -> {
            c.account();
            JsonArray out = new JsonArray();
            systemMessages.forEach(out::add);
            JsonObject bean = new JsonObject();
            bean.add("messages", out);
            return bean;
        }, "systemmessages", "sysmsgs", "sysmsglist");
        // The bird records of the signed-in account: no bird feeder captures any here.
        route(c -> {
            c.account();
            JsonObject records = new JsonObject();
            records.add("records", new JsonArray());
            records.addProperty("cts", 0);
            return records;
        }, "birdrecords");
        route(this::systemMessage, "systemmessagedetail", "sysmsgdetail", "sysmsgsingle");
        route(c -> {
            c.account();
            int status = 0;
            for (JsonObject message : systemMessages) {
                if ("0".equals(str(message, "readStatus"))) {
                    status = 1;
                }
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("status", status);
            return bean;
        }, "systemmsgstatus", "sysmsgstatus");
        // One address for the list, one message (by msgid) and the unread status.
        route(c -> {
            if (c.data.has("msgid")) {
                return systemMessage(c);
            }
            JsonObject bean = (JsonObject) routes.get("sysmsglist").handle(c);
            bean.add("status", ((JsonObject) routes.get("sysmsgstatus").handle(c)).get("status"));
            return bean;
        }, "sysmsg");

        route(c -> {
            c.account();
            JsonArray out = new JsonArray();
            tips.forEach(out::add);
            JsonObject bean = new JsonObject();
            bean.add("tips", out);
            return bean;
        }, "fetchnotifytips", "fetchtips");
        route(c -> tipUpdate(c, "notifyStatus", str(c.data, "status")), "finishnotifytip");
        route(c -> {
            for (JsonObject tip : tips) {
                if (c.str("tipId").equals(str(tip, "tipId"))) {
                    tip.addProperty("remindTimes", (tip.has("remindTimes") ? tip.get("remindTimes").getAsInt() : 0) + 1);
                }
            }
            return JsonNull.INSTANCE;
        }, "remindnotifytip");
    }

    private List<JsonObject> newestFirst(String deviceId) {
        List<JsonObject> list = new ArrayList<>(alarms.getOrDefault(deviceId, new ArrayList<>()));
        list.sort((a, b) -> String.valueOf(str(b, "ctime")).compareTo(String.valueOf(str(a, "ctime"))));
        return list;
    }

    private JsonObject systemMessage(Call c) {
        c.account();
        for (JsonObject message : systemMessages) {
            if (c.str("msgid").equals(str(message, "msgid"))) {
                message.addProperty("readStatus", "1");
                JsonObject bean = new JsonObject();
                bean.add("message", message);
                return bean;
            }
        }
        throw new ApiError(BAD_REQUEST, "no such message");
    }

    private JsonElement tipUpdate(Call c, String key, String value) {
        for (JsonObject tip : tips) {
            if (c.str("tipId").equals(str(tip, "tipId"))) {
                tip.addProperty(key, value);
            }
        }
        return JsonNull.INSTANCE;
    }

    // ------------------------------------------------------------------ cloud-storage portal

    private void routeCloudStorage() {
        // The days (yyyyMMdd, UTC) that hold a recording of the device; none until a test adds one.
        route(c -> {
            visibleDevice(c, str(c.data, "deviceId"));
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
            day.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonArray dates = new JsonArray();
            for (JsonObject group : recordings.getOrDefault(str(c.data, "deviceId"), new ArrayList<>())) {
                JsonPrimitive date = new JsonPrimitive(day.format(new Date(group.get("tsStart").getAsLong())));
                if (!dates.contains(date)) {
                    dates.add(date);
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("cdates", dates);
            return bean;
        }, "groupcalendarex");

        // The device's recordings that start within [dayStartTs, dayEndTs], as the app sends them.
        route(c -> {
            visibleDevice(c, str(c.data, "deviceId"));
            long from = c.data.get("dayStartTs").getAsLong();
            long to = c.data.get("dayEndTs").getAsLong();
            JsonArray groups = new JsonArray();
            for (JsonObject group : recordings.getOrDefault(str(c.data, "deviceId"), new ArrayList<>())) {
                long start = group.get("tsStart").getAsLong();
                if (start >= from && start <= to) {
                    groups.add(group.deepCopy());
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("groups", groups);
            return bean;
        }, "grouplistex");

        route(c -> {
            String uid = c.account().get("uid").getAsString();
            int trials = 0;
            for (JsonObject order : orders.values()) {
                trials += uid.equals(str(order, "uid")) && "trial".equals(str(order, "buyMode")) ? 1 : 0;
            }
            JsonObject bean = new JsonObject();
            bean.add("plans", plans.deepCopy());
            bean.addProperty("usedTrials", trials);
            return bean;
        }, "planlist", "planlistext");

        route(c -> {
            String uid = c.account().get("uid").getAsString();
            List<String> statuses = null;
            if (c.data.has("status") && c.data.get("status").isJsonArray()) {
                statuses = new ArrayList<>();
                for (JsonElement e : c.data.getAsJsonArray("status")) {
                    statuses.add(e.getAsString());
                }
            }
            JsonArray out = new JsonArray();
            int trials = 0;
            for (JsonObject order : orders.values()) {
                if (uid.equals(str(order, "uid"))) {
                    trials += "trial".equals(str(order, "buyMode")) ? 1 : 0;
                    if (statuses == null || statuses.contains(str(order, "status"))) {
                        out.add(order);
                    }
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("orders", out);
            bean.addProperty("usedTrials", String.valueOf(trials));
            if (activityPolicy != null) {
                bean.add("activityPolicy", activityPolicy.deepCopy());
            }
            return bean;
        }, "orderlistex", "orderlist");

        route(c -> {
            JsonObject account = c.account();
            JsonObject order = new JsonObject();
            String orderId = token();
            order.addProperty("_id", orderId);
            order.addProperty("uid", str(account, "uid"));
            order.addProperty("status", "0");
            order.addProperty("sku", str(c.data, "sku"));
            order.addProperty("payMode", str(c.data, "payMode"));
            // A trial is an order of the plan's trial ref (the app sends its plan's trial days with either).
            String planType = str(obj(obj(c.data, "product"), "plan"), "type");
            order.addProperty("buyMode", planType != null && planType.contains("trial") ? "trial" : "buy");
            order.addProperty("trialPeriod", "trial".equals(str(order, "buyMode")) ? "1" : "0");
            order.addProperty("trialDays", "trial".equals(str(order, "buyMode")) ? str(c.data, "trialDays") : "0");
            order.add("product", c.data.has("product") ? c.data.get("product") : new JsonObject());
            for (JsonElement plan : plans) {
                if (plan.getAsJsonObject().get("sku").getAsString().equals(str(c.data, "sku"))) {
                    for (String key : new String[]{"level", "cycleDays", "limitDevices"}) {
                        order.add(key, plan.getAsJsonObject().get(key));
                    }
                }
            }
            JsonObject buyer = new JsonObject();
            buyer.addProperty("uid", str(account, "uid"));
            buyer.addProperty("email", str(account, "email"));
            order.add("buyer", buyer);
            order.add("devices", new JsonArray());
            JsonObject paypal = new JsonObject();
            paypal.addProperty("agreementState", "Pending");
            order.add("paypal", paypal);
            order.addProperty("validTsStart", 0);
            order.addProperty("validTsEnd", 0);
            orders.put(orderId, order);
            JsonObject pay = new JsonObject();
            pay.addProperty("orderId", orderId);
            // A GET of this link finds no file, page or route in serve and is answered 404, so no
            // payment can be made through it; here only payOrder marks an order paid, whereas a
            // real subscribe link leads to a payment page.
            pay.addProperty("subscribeUrl", baseUrl() + "/pay/" + orderId);
            JsonObject bean = new JsonObject();
            bean.addProperty("payMode", str(c.data, "payMode"));
            bean.add("paypal", pay);
            JsonObject alipay = new JsonObject();
            alipay.addProperty("orderString", "out_trade_no=" + orderId);
            bean.add("alipay", alipay);
            return bean;
        }, "orderreqnew", "orderreqnewchn", "trialorderreqnewchn", "paypalorderrequest", "paypalorderreq");

        // Payment comes back unpaid: the PayPal return and cancel leave the order as it is.
        route(c -> {
            order(c);
            return JsonNull.INSTANCE;
        }, "paypalreturn", "paypalcancel");
        route(c -> {
            order(c).addProperty("status", "3");
            order(c).getAsJsonObject("paypal").addProperty("agreementState", "Cancelled");
            return updateBean();
        }, "ordercancel");
        route(c -> {
            orders.remove(str(order(c), "_id"));
            return updateBean();
        }, "orderremove");
        route(c -> {
            JsonObject order = order(c);
            for (JsonElement e : c.data.getAsJsonArray("dids")) {
                JsonObject entry = e.getAsJsonObject();
                visibleDevice(c, str(entry, "did"));
                order.getAsJsonArray("devices").add(entry);
            }
            serveDevices(order);
            return updateBean();
        }, "orderreldevice");
        route(c -> {
            JsonObject order = order(c);
            order.getAsJsonArray("devices").asList().removeIf(e -> c.str("did").equals(str(e.getAsJsonObject(), "did")));
            JsonObject device = devices.get(c.str("did"));
            if (device != null) {
                device.getAsJsonObject("info").remove("protectionPlan");
            }
            return updateBean();
        }, "orderunreldevice");
        route(c -> {
            order(c);
            JsonObject bean = new JsonObject();
            bean.add("transactions", new JsonArray());
            return bean;
        }, "transactionlist");

        // A data SIM's recharge: a card the carrier knows gets its recharge page, any other none.
        route(c -> {
            c.account();
            String iccid = c.str("iccid");
            String supplier = simCards.get(iccid);
            JsonObject bean = new JsonObject();
            bean.addProperty("valid", supplier != null);
            if (supplier != null) {
                bean.addProperty("supplier", supplier);
                bean.addProperty("webMgtUrl", apiUrl() + "/sim-recharge?iccid=" + iccid);
            }
            return bean;
        }, "trafficiccidrecharge");

        // Free cloud: a camera of a product with cloud storage (any but a gateway) bound to the
        // account less than a day ago gets one claim, the first time its owner's app asks for it;
        // the claim is answered as it is (with its order once confirmed) and can be confirmed for
        // FREE_CLAIM_DAYS days.
        route(c -> {
            String uid = c.account().get("uid").getAsString();
            long now = System.currentTimeMillis();
            JsonArray out = new JsonArray();
            for (JsonElement e : c.data.has("devices") ? c.data.getAsJsonArray("devices") : new JsonArray()) {
                JsonObject device = devices.get(str(e.getAsJsonObject(), "deviceId"));
                if (device == null || !uid.equals(str(device, "masterUid"))) {
                    continue;
                }
                String did = str(device, "deviceId");
                if (!freeClaims.containsKey(did) && device.get("deviceType").getAsInt() != 8
                        && now / 1000 - Long.parseLong(str(device, "bindTs")) < 24 * 3600) {
                    JsonObject claim = new JsonObject();
                    claim.addProperty("_id", token());
                    claim.addProperty("uid", uid);
                    claim.addProperty("username", str(c.account(), "username"));
                    claim.addProperty("appVendorCode", str(c.meta, "appVendorCode"));
                    claim.addProperty("devVendorCode", str(device, "vendorCode"));
                    claim.addProperty("deviceId", did);
                    claim.addProperty("createDate", isoDate(now));
                    claim.addProperty("validEndDate", isoDate(now + FREE_CLAIM_DAYS * 24L * 3600 * 1000));
                    claim.addProperty("validDays", String.valueOf(FREE_CLAIM_DAYS));
                    claim.addProperty("orderId", "");
                    freeClaims.put(did, claim);
                }
                if (freeClaims.containsKey(did) && uid.equals(str(freeClaims.get(did), "uid"))) {
                    out.add(freeClaims.get(did).deepCopy());
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("freeClaims", out);
            return bean;
        }, "freeclaim");

        // A claim confirmed for its camera becomes an order of the first plan, in service for its days.
        route(c -> {
            JsonObject claim = null;
            for (JsonObject each : freeClaims.values()) {
                claim = c.str("claimId").equals(str(each, "_id")) ? each : claim;
            }
            long now = System.currentTimeMillis();
            if (claim == null || !str(claim, "uid").equals(c.account().get("uid").getAsString())
                    || !str(claim, "deviceId").equals(str(obj(c.data, "device"), "did")) || !str(claim, "orderId").isEmpty()
                    || isoDate(now).compareTo(str(claim, "validEndDate")) >= 0) {
                throw new ApiError(BAD_REQUEST, "no such free claim");
            }
            ownDevice(c, str(claim, "deviceId"));
            JsonObject plan = plans.get(0).getAsJsonObject();
            JsonObject order = new JsonObject();
            String orderId = token();
            order.addProperty("_id", orderId);
            order.addProperty("uid", str(claim, "uid"));
            order.addProperty("status", "2"); // in service, not renewed
            order.addProperty("sku", str(plan, "sku"));
            for (String key : new String[]{"level", "cycleDays", "limitDevices"}) {
                order.add(key, plan.get(key));
            }
            order.addProperty("payMode", "free");
            order.addProperty("buyMode", "free");
            order.addProperty("trialPeriod", "0");
            order.addProperty("trialDays", "0");
            JsonObject product = plan.getAsJsonObject("monthly").deepCopy();
            product.addProperty("buyMode", "free");
            order.add("product", product);
            JsonArray dids = new JsonArray();
            JsonObject entry = new JsonObject();
            entry.addProperty("did", str(claim, "deviceId"));
            dids.add(entry);
            order.add("devices", dids);
            order.addProperty("validTsStart", now);
            order.addProperty("validTsEnd", now + FREE_CLAIM_DAYS * 24L * 3600 * 1000);
            orders.put(orderId, order);
            serveDevices(order);
            claim.addProperty("orderId", orderId);
            claim.addProperty("relOrderDate", isoDate(now));
            return JsonNull.INSTANCE;
        }, "freeclaimconfirm");
    }

    /** A time as the free claims give it: ISO 8601 in UTC, to the millisecond. */
    private static String isoDate(long ms) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso.format(new Date(ms));
    }

    private JsonObject order(Call c) {
        JsonObject order = orders.get(c.str("orderId"));
        if (order == null || !str(order, "uid").equals(c.account().get("uid").getAsString())) {
            throw new ApiError(BAD_REQUEST, "no such order");
        }
        return order;
    }

    /** An order change that was made: the app reads value "true" as done. */
    private static JsonObject updateBean() {
        JsonObject bean = new JsonObject();
        bean.addProperty("value", "true");
        return bean;
    }

    /** A plan of the catalogue, sold by the month or by the year (at ten months' price), tried for free for a month. */
    private static JsonObject plan(String sku, String level, int cycleDays, int limitDevices, String monthly) {
        JsonObject plan = new JsonObject();
        plan.addProperty("sku", sku);
        plan.addProperty("name", sku);
        plan.addProperty("description", cycleDays + " days of recordings for " + limitDevices + " camera(s)");
        plan.addProperty("level", level);
        plan.addProperty("cycleDays", String.valueOf(cycleDays));
        plan.addProperty("limitDevices", String.valueOf(limitDevices));
        plan.addProperty("trialDays", "30"); // the one month trial the plan screens offer
        plan.add("monthly", pack(plan, "monthly", 1, monthly, "month"));
        plan.add("yearly", pack(plan, "yearly", 12, String.format(Locale.ROOT, "%.2f", Double.parseDouble(monthly) * 10), "infinite-year"));
        return plan;
    }

    /** One way to pay for a plan: its unit, months of service, price and billing refs (a yearly one is "infinite"; and its trial's). */
    private static JsonObject pack(JsonObject plan, String unit, int months, String amount, String refType) {
        String sku = plan.get("sku").getAsString();
        String level = plan.get("level").getAsString();
        JsonObject price = new JsonObject();
        price.addProperty("curAmount", amount);
        price.addProperty("oriAmount", amount);
        price.addProperty("currency", "USD");
        JsonObject ref = new JsonObject();
        ref.addProperty("id", sku);
        ref.addProperty("type", refType);
        ref.addProperty("group", level);
        JsonObject trial = ref.deepCopy();
        trial.addProperty("type", refType + "-trial");
        JsonArray refs = new JsonArray();
        refs.add(ref);
        refs.add(trial);
        JsonObject inner = new JsonObject();
        inner.addProperty("id", sku);
        inner.addProperty("group", level);
        inner.addProperty("name", sku);
        inner.addProperty("description", plan.get("description").getAsString());
        inner.add("refs", refs);
        JsonObject pack = new JsonObject();
        pack.addProperty("serviceMonths", String.valueOf(months));
        pack.addProperty("unit", unit);
        JsonArray buyModes = new JsonArray();
        buyModes.add("subscribe");
        pack.add("buyModes", buyModes);
        pack.add("plan", inner);
        pack.add("price", price);
        return pack;
    }

    // ------------------------------------------------------------------ helpers

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format(Locale.ROOT, "%02x", b));
        }
        return out.toString();
    }

    private static JsonObject obj(JsonObject parent, String key) {
        return parent != null && parent.has(key) && parent.get(key).isJsonObject() ? parent.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonArray list(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonArray());
        }
        return parent.getAsJsonArray(key);
    }

    /** Drops null members, so that a field sent as null reads as absent. */
    private static void dropNulls(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().removeIf(m -> m.getValue().isJsonNull());
            e.getAsJsonObject().entrySet().forEach(m -> dropNulls(m.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(CloudStandIn::dropNulls);
        }
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        String value = str(o, key);
        return value == null || !value.matches("-?\\d+") ? fallback : Integer.parseInt(value);
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private interface Handler {
        Object handle(Call call) throws GeneralSecurityException;
    }

    /** One request: its meta and data, and the account its access token names. */
    private final class Call {
        final JsonObject meta;
        final JsonObject data;

        Call(JsonObject meta, JsonObject data) {
            this.meta = meta;
            this.data = data;
        }

        /** A required data field. */
        String str(String key) {
            String value = CloudStandIn.str(data, key);
            if (value == null) {
                throw new ApiError(BAD_REQUEST, "missing " + key);
            }
            return value;
        }

        /** The device a call is about: deviceId in meta (gateway calls) or in data. */
        String deviceId() {
            String id = CloudStandIn.str(meta, "deviceId");
            return id != null && !id.isEmpty() ? id : CloudStandIn.str(data, data.has("deviceId") ? "deviceId" : "did");
        }

        JsonObject account() {
            String uid = accessTokens.get(CloudStandIn.str(meta, "accessToken"));
            if (uid == null || !accounts.containsKey(uid)) {
                throw new Unauthorized("access token not valid");
            }
            return accounts.get(uid);
        }
    }

    private static class ApiError extends RuntimeException {
        final int code;
        final String retriesLeft;

        ApiError(int code, String message) {
            this(code, message, null);
        }

        ApiError(int code, String message, String retriesLeft) {
            super(message);
            this.code = code;
            this.retriesLeft = retriesLeft;
        }
    }

    private static final class Unauthorized extends RuntimeException {
        Unauthorized(String message) {
            super(message);
        }
    }
}
