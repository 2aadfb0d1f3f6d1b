package net.jalvinex.wansviewplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.wansviewplus.support.service.GoogleFirebaseMessagingService;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.cloud.AppSession;
import standin.cloud.CloudStandIn;
import standin.cloud.StorePage;
import unnamed.MarketLauncher;

/**
 * The start command's world at the cloud (build/start.sh steps): what the cloud stand-in sends to
 * the app. StartApp hands each step it doesn't know to {@link #run}; a step this class doesn't know
 * returns false. What the launcher reads from the start-up answer (the cloud tab's form, a newer
 * app version, an advertisement) is set before the launch, from the environment (CLOUD_STORE,
 * CLOUD_APP_VERSION, CLOUD_AD).
 */
final class StartCloud {

    /** What happened in this world since the last report. */
    private static final List<String> news = new ArrayList<>();
    /** What report has printed: mails and SMS sent, notifications in the tray, orders, the page's last callback. */
    private static int mailsShown;
    private static final Set<Notification> notificationsShown = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<String, String> ordersShown = new LinkedHashMap<>();
    private static BaseWebView page;
    private static String pageShown;
    private static String pageAnswerShown;
    private static JsonObject newestMessage;
    private static int messages;
    private static int tips;

    private StartCloud() {
    }

    /** Before the launcher starts: the world as the start command begins with it. */
    static void setUp(CloudStandIn cloud) throws Exception {
        news.clear();
        notificationsShown.clear();
        ordersShown.clear();
        mailsShown = 0;
        page = null;
        pageShown = null;
        pageAnswerShown = null;
        newestMessage = null;
        messages = 0;
        tips = 0;
        Application app = RuntimeEnvironment.getApplication();
        cloud.offerWebStore(!"plans".equals(System.getenv("CLOUD_STORE")));
        String version = System.getenv("CLOUD_APP_VERSION");
        if (version != null && !version.isEmpty()) {
            cloud.releaseApp(version, MarketLauncher.INSTANCE.getVersionCode(app) + 1, "9");
            news.add("the cloud offers app version " + version);
        }
        String ad = System.getenv("CLOUD_AD");
        if (ad != null && !ad.isEmpty()) {
            JsonObject urls = new JsonObject();
            urls.addProperty("large", cloud.addFile("/ad.png", picture()));
            JsonObject advertisement = new JsonObject();
            advertisement.addProperty("title", ad);
            advertisement.add("androidAdvUrls", urls);
            advertisement.addProperty("startTimestamp", System.currentTimeMillis() - 60_000);
            advertisement.addProperty("endTimestamp", System.currentTimeMillis() + 24 * 3_600_000L);
            advertisement.addProperty("durationSec", 5);
            advertisement.addProperty("clickUrl", cloud.baseUrl() + "/mall");
            advertisement.addProperty("clickUrlTitle", ad);
            cloud.advertise(advertisement);
            news.add("the cloud advertises \"" + ad + "\" at start-up");
        }
        if ("plans".equals(System.getenv("CLOUD_STORE"))) {
            news.add("the cloud names no store portal: the cloud tab is the app's own plan screens");
        }
    }

    /** Runs the step {@code cmd:arg}, with {@code top} the shown activity; false if it isn't one of these. */
    static boolean run(CloudStandIn cloud, String cmd, String arg, Activity top) throws Exception {
        switch (cmd) {
            case "sysmsg": {
                // sysmsg:TITLE[=TEXT[=ACTION]]: the cloud publishes a system message, sent now
                String[] parts = arg.split("=", 3);
                JsonObject message = new JsonObject();
                message.addProperty("msgid", "m" + ++messages);
                message.addProperty("title", parts[0]);
                if (parts.length > 1) message.addProperty("content", parts[1]);
                message.add("images", new JsonArray());
                JsonArray acts = new JsonArray();
                if (parts.length > 2) {
                    JsonObject act = new JsonObject();
                    act.addProperty("tags", parts[2].startsWith("app:") ? "app" : "web");
                    act.addProperty("url", parts[2]);
                    acts.add(act);
                }
                message.add("acts", acts);
                cloud.addSystemMessage(message);
                newestMessage = message;
                news.add("the cloud published system message " + message.get("msgid").getAsString() + " \"" + parts[0] + "\"");
                return true;
            }
            case "tip": {
                // tip:TITLE[=SUMMARY]: a support tip, whose page is the cloud's support centre
                String[] parts = arg.split("=", 2);
                JsonObject tip = new JsonObject();
                tip.addProperty("tipId", "tip-" + ++tips);
                tip.addProperty("tipTitle", parts[0]);
                if (parts.length > 1) tip.addProperty("tipSummary", parts[1]);
                tip.addProperty("tipContentUrl", cloud.baseUrl() + "/support");
                cloud.addTip(tip);
                news.add("the cloud offers support tip \"" + parts[0] + "\"");
                return true;
            }
            case "push": {
                // push:sysmsg (the newest system message, as the cloud pushes one: type 9010, its
                // title and text) or push:KEY=VALUE&... (title and body the notice's, the rest data)
                Map<String, String> data = new LinkedHashMap<>();
                if ("sysmsg".equals(arg)) {
                    if (newestMessage == null) throw new IllegalArgumentException("no system message to push: add one with sysmsg:TITLE");
                    data.put("type", "9010");
                    data.put("msgid", newestMessage.get("msgid").getAsString());
                    data.put("title", newestMessage.get("title").getAsString());
                    data.put("body", newestMessage.has("content") ? newestMessage.get("content").getAsString() : "");
                } else {
                    for (String pair : arg.split("&")) {
                        String[] kv = pair.split("=", 2);
                        data.put(kv[0], kv.length > 1 ? kv[1] : "");
                    }
                }
                news.add("the cloud pushes " + data);
                push(data.remove("title"), data.remove("body"), data);
                return true;
            }
            case "code": {
                // code:VIEW: the user types the code of the newest mail or SMS into the view
                List<JsonObject> sent = cloud.sentMessages();
                Matcher code = sent.isEmpty() ? null : Pattern.compile("\\d{6}").matcher(sent.get(sent.size() - 1).get("text").getAsString());
                if (code == null || !code.find()) throw new IllegalStateException("no code was sent");
                ((TextView) view(top, arg)).setText(code.group());
                return true;
            }
            case "page": {
                // page:JSON: the shown web page's script calls its bridge (takeNativeAction)
                page = webPage(top, BaseWebView.class);
                if (page == null) throw new IllegalStateException("no web page is shown");
                StorePage.call(page, arg);
                return true;
            }
            case "accept": {
                // accept:NAME: that account (e.g. one made with account:NAME=PASSWORD) takes the shares waiting for it
                List<String> taken = cloud.receiveShares(arg);
                news.add(arg + (taken.isEmpty() ? " has no share waiting" : " took the share of " + String.join(", ", taken)));
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * A push as Firebase delivers it: the message's broadcast (notification title and body, the
     * data as extras, high priority) goes through Firebase's own receiver code, which queues it and
     * starts the app's messaging service; the service is created and started as Android does.
     */
    static void push(String title, String body, Map<String, String> data) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        long now = System.currentTimeMillis();
        message.putExtra("from", app.getString(R.string.gcm_defaultSenderId));
        message.putExtra("google.message_id", "0:" + now + "%" + Long.toHexString(now));
        message.putExtra("google.sent_time", now);
        message.putExtra("google.ttl", 2419200);
        message.putExtra("google.delivered_priority", "high");
        message.putExtra("google.original_priority", "high");
        message.putExtra("collapse_key", app.getPackageName());
        message.putExtra("gcm.n.e", "1");
        if (title != null) message.putExtra("gcm.notification.title", title);
        if (body != null) message.putExtra("gcm.notification.body", body);
        for (Map.Entry<String, String> e : data.entrySet()) message.putExtra(e.getKey(), e.getValue());
        new FcmBroadcastProcessor(app).process(message);
        Intent[] started = new Intent[1];
        String messaging = GoogleFirebaseMessagingService.class.getName();
        if (!AppSession.waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
                && messaging.equals(started[0].getComponent().getClassName()))) {
            throw new IllegalStateException("Firebase started no messaging service");
        }
        ServiceController<GoogleFirebaseMessagingService> service =
                Robolectric.buildService(GoogleFirebaseMessagingService.class, started[0]).create().startCommand(0, 1);
        // the service handles the message on its own thread and stops itself; a notice the app
        // posts may wait for an answer of the cloud (a system message's detail)
        AppSession.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        for (int i = 0; i < 20 && newNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** After each step, below the screen's texts: what happened in this world that a user reads. */
    static void report(CloudStandIn cloud, PrintStream out) {
        for (String line : news) {
            out.println("world: " + line);
        }
        news.clear();
        List<JsonObject> sent = cloud.sentMessages();
        for (; mailsShown < sent.size(); mailsShown++) {
            JsonObject m = sent.get(mailsShown);
            out.println(m.get("by").getAsString() + " to " + m.get("to").getAsString() + ": " + m.get("text").getAsString());
        }
        for (Notification n : newNotifications()) {
            notificationsShown.add(n);
            CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            out.println("notification: " + (title == null ? "" : title + ": ") + (text == null ? "" : text));
        }
        for (String orderId : cloud.orderIds()) {
            JsonObject order = cloud.orderOf(orderId);
            String status = order.get("status").getAsString();
            if (!status.equals(ordersShown.put(orderId, status))) {
                out.println("order " + orderId + " (" + order.get("sku").getAsString() + "): "
                        + ("1".equals(status) ? "paid" : "3".equals(status) ? "cancelled" : "0".equals(status) ? "unpaid" : "status " + status));
            }
        }
        WebView shown = null;
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (shown == null && !a.isFinishing() && !a.isDestroyed()) shown = webPage(a, WebView.class);
        }
        String url = shown == null ? null : shadowOf(shown).getLastLoadedUrl();
        if (url != null && !url.equals(pageShown)) {
            out.println("web page: " + url);
        }
        pageShown = url;
        String answer = page == null ? null : shadowOf(page).getLastEvaluatedJavascript();
        if (answer != null && !answer.equals(pageAnswerShown)) {
            pageAnswerShown = answer;
            out.println("page called back: " + answer);
        }
    }

    private static List<Notification> newNotifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> fresh = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (!notificationsShown.contains(n)) fresh.add(n);
        }
        return fresh;
    }

    /** The view with this id name on the activity's shown dialog, else on the activity. */
    private static View view(Activity top, String name) {
        if (top == null) throw new IllegalStateException("no activity is shown");
        int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
        View v = id == 0 ? null : StartApp.window(top).findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + name + " on " + top);
        return v;
    }

    /** The web page of this kind the activity shows (the store activity's page, a tab's, a document's). */
    private static <T extends WebView> T webPage(Activity top, Class<T> kind) {
        List<View> views = new ArrayList<>();
        if (top != null) views.add(top.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (kind.isInstance(v) && v.isShown()) return kind.cast(v);
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
            }
        }
        return null;
    }

    /** The advertisement's picture: a plain placeholder, one solid shape. */
    private static byte[] picture() throws Exception {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3F51B5));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
