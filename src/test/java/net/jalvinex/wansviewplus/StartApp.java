package net.jalvinex.wansviewplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.Choreographer;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.android.material.slider.Slider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function1;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.customview.CalendarItemView;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.res.android.NativeObjRegistry;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayEventReceiver;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.ShadowVlcMediaPlayer;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import standin.cloud.PairingWizard;

/**
 * The start command (build/start.sh): plays the host's part, as Android plays it. Robolectric
 * creates the application that the manifest names; this starts the local cloud stand-in, launches
 * the manifest's launcher activity and keeps the app's activities as Android keeps them: it starts
 * what the app starts (an intent for a running singleTask or singleTop activity goes to its
 * onNewIntent), destroys what the app finished, hands a result back to the activity that asked for
 * it, shows the permission dialog the app asks for until a step answers it, keeps the user in
 * another app the app sent them to for a result until they come back, recreates an activity as
 * Android does (the shown one at once, one behind when it is shown again), and shows a dialog or
 * pop-up window only while its own activity is the shown one, a window of the app's own looper
 * thread drawn and touched on that thread. A web view reports a page's progress and end to the
 * app. Steps come from START_STEPS, one a line (the README's Start section lists them): a user's
 * touches (through the shown window, where whatever is on top takes them), typing and answers
 * here, the world's steps in StartCameras and StartCloud. After each it prints the resumed
 * activity, its fragments and what the screen shows, and writes target/start/step-N.png where
 * graphics mode is NATIVE. Not a *Test: plain "mvn test" skips it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowVlcMediaPlayer.class, StartApp.ShadowRecreatedActivity.class, StartApp.ShadowLoadingWebView.class})
public class StartApp {
    private static final File OUT = new File("target/start");
    /** The time a user's tap takes, from the finger's lifting to the next step: the screen answers, the user reads it. */
    private static final Duration PACE = Duration.ofMillis(900);
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For each activity started for a result: the activity that asked, and its request code. */
    private final Map<ActivityController<? extends Activity>, Request> requests = new HashMap<>();
    /** The activities started and resumed, as the application's lifecycle callbacks tell them. */
    private final Set<Activity> started = new HashSet<>();
    private final Set<Activity> resumed = new HashSet<>();
    /** The permission request the system dialog shows (who asked, for what), and each permission's denials. */
    private Request asked;
    private String[] askedFor;
    private final Map<String, Integer> denials = new HashMap<>();
    /** A finger held on the screen (hold, move, release): the window it touches, since when, where. */
    private View finger;
    private long fingerDown;
    private float[] fingerAt;
    private int toastsShown;
    /** The other app's screen the app sent the user to for a result (system settings...), until they come back. */
    private Intent outside;
    private Request outsideFor;
    /** The launcher icon's intent. */
    private Intent launch;
    /** What the host did since the last report that the screen doesn't show. */
    private final List<String> notes = new ArrayList<>();
    private PrintStream out;
    private Application app;
    private CloudStandIn cloud;

    private record Request(ActivityController<? extends Activity> from, int code) {
    }

    /** The activities whose recreate() the app called, until the host recreates them. */
    private static final Set<Activity> recreating = new HashSet<>();

    /**
     * An activity's recreate() asks the host, as it asks Android (Robolectric's own recreates it
     * from a task on the main looper, which can run inside another's recreation): the host
     * recreates the shown activity at once, one behind when it is shown again.
     */
    @Implements(Activity.class)
    public static class ShadowRecreatedActivity extends ShadowActivity {
        @Implementation
        protected void recreate() {
            recreating.add(realActivity);
        }
    }

    /**
     * A phone's web view: a page it is given to show reports its progress up to 100 and its end to
     * the app's web clients (WebChromeClient.onProgressChanged, WebViewClient.onPageStarted and
     * onPageFinished) later, on the main looper, as Robolectric's web view does once told that its pages load.
     */
    @Implements(WebView.class)
    public static class ShadowLoadingWebView extends ShadowWebView {
        public ShadowLoadingWebView() {
            performSuccessfulPageLoadClientCallbacks();
        }
    }

    /**
     * Before Robolectric creates the application: services the app binds with BIND_AUTO_CREATE are
     * created and bound, as Android does, and the app's log goes to the output (target/start/mvn.log).
     */
    @BeforeClass
    public static void host() {
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowLog.stream = System.out;
    }

    @AfterClass
    public static void hostDone() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        out = new PrintStream(new FileOutputStream(new File(OUT, "screens.txt")), true, "UTF-8");
        String steps = System.getenv().getOrDefault("START_STEPS", "");
        app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);
        // The phone's Bluetooth is on, as a phone's mostly is (Robolectric's adapter starts off).
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) { }
            @Override public void onActivityStarted(Activity a) { started.add(a); }
            @Override public void onActivityResumed(Activity a) { resumed.add(a); }
            @Override public void onActivityPaused(Activity a) { resumed.remove(a); }
            @Override public void onActivityStopped(Activity a) { started.remove(a); }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) { started.remove(a); resumed.remove(a); recreating.remove(a); }
        });
        try {
            out.println("application: " + app.getClass().getName());
            cloud = LocalCloud.start();
            out.println("cloud stand-in: " + cloud.baseUrl());
            StartCameras.setUp(cloud);
            StartCloud.setUp(cloud);
            StartPhone.setUp();
            launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new AssertionError("the manifest names no launcher activity");
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(launch);
            int n = 0;
            report(n++, "launch " + launch.getComponent().getClassName());
            for (String step : steps.split("\n")) {
                if (step.isBlank()) continue;
                try {
                    run(step.trim());
                } catch (IllegalStateException | IllegalArgumentException e) {
                    out.println("== step " + n + ": " + step.trim() + ": " + e.getMessage());
                    throw new IllegalStateException(step.trim() + ": " + e.getMessage(), e);
                }
                report(n++, step.trim());
            }
        } finally {
            LocalCloud.stop();
        }
    }

    private void run(String step) throws Exception {
        String cmd = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(cmd.length()).replaceFirst("^:", "");
        Activity top = top();
        if (outside != null && Set.of("tap", "type", "swipe", "scroll", "hold", "move", "release", "slide").contains(cmd)) {
            throw new IllegalStateException("the screen shows another app (" + outside + "): back or wifi:SSID comes back to the app");
        }
        switch (cmd) {
            case "tap": tap(arg); break;
            case "type": type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
            case "back":
                if (outside != null) {
                    comeBack(Activity.RESULT_CANCELED);
                    break;
                }
                // to the shown window: a dialog or pop-up window of the shown activity, else the activity
                View w = window(top);
                if (w == top.getWindow().getDecorView()) {
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    onItsThread(w, () -> {
                        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    });
                }
                break;
            case "wifi": joinWifi(arg); break;
            case "reopen": reopen(); break;
            case "swipe": swipe(top, "right".equals(arg)); break;
            case "scroll": scrollTo(arg); break;
            case "hold": hold(arg); break;
            case "move": fingerTo(reach(find(arg, false))); break;
            case "release": release(); pass(Duration.ofMillis(500)); break;
            case "draw": draw(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1)); break;
            case "slide": slide(arg.substring(0, arg.indexOf('=')), Float.parseFloat(arg.substring(arg.indexOf('=') + 1))); break;
            case "allow": case "deny": answer("allow".equals(cmd)); break;
            case "bluetooth": bluetooth(arg); break;
            case "notification": tapNotification(); break;
            case "wait": waitFor(Long.parseLong(arg)); break;
            case "idle": break;
            default:
                if (!StartCameras.run(cloud, cmd, arg, top) && !StartCloud.run(cloud, cmd, arg, top) && !StartPhone.run(cloud, cmd, arg, top)) {
                    throw new IllegalArgumentException("unknown step: " + step);
                }
        }
    }

    /** A quick finger stroke across the middle of the screen, to the left unless told right. */
    private static void swipe(Activity a, boolean toRight) {
        View root = a.getWindow().getDecorView();
        float y = root.getHeight() / 2f;
        float from = root.getWidth() * (toRight ? 0.1f : 0.9f);
        float to = root.getWidth() * (toRight ? 0.9f : 0.1f);
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
        pass(Duration.ofMillis(500));
    }

    /** Advances the main looper's clock in slices, giving the app's own threads the same real time. */
    private void waitFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            pass(Duration.ofMillis(100));
            settle();
        }
    }

    /**
     * Lets time pass as on a phone: queued work runs as it comes due, and the screen draws a frame
     * at each vsync on the way (the choreographer is paused, so a frame asked for comes when the
     * clock reaches its vsync instead of moving the clock on itself), so an endless animation just
     * keeps animating while a step takes its time.
     */
    private static void pass(Duration time) {
        long end = SystemClock.uptimeMillis() + time.toMillis();
        for (long now = SystemClock.uptimeMillis(); now < end; now = SystemClock.uptimeMillis()) {
            long vsync = ShadowChoreographer.getNextVsyncTimeNanos();
            long next = vsync == 0 ? end : Math.min(end, Math.max(now + 1, (vsync + 999_999) / 1_000_000));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(next - now));
            if (vsync != 0) drawWindows();
            otherThreadsFrames();
        }
    }

    /**
     * The display's part of a frame: the shown windows are drawn (Robolectric's frames lay them out
     * but draw nothing), each on its own thread, so what runs from a view's first drawing, a
     * cross-fade or a list's fade-in, runs on as the frames come. A window waiting for its layout
     * is drawn at a later frame, once laid out, as a phone lays out before it draws.
     */
    private static void drawWindows() {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View w : new ArrayList<>(windows)) {
            if (w.isShown() && w.getWidth() > 0 && w.getHeight() > 0 && !w.isLayoutRequested()) {
                onItsThread(w, () -> drawNow(w, new Canvas(Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888))));
            }
        }
    }

    /**
     * Draws the window as its ViewRootImpl does, at the time of drawing: the views' drawing time,
     * which a view's animation (a list's rows fading in, a spinner scaling down) runs by, is now.
     */
    private static void drawNow(View window, Canvas canvas) {
        ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        window.draw(canvas);
    }

    /** Runs what is queued and, where the screen asked for a frame (a new activity's first), lets that frame come. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        long vsync = ShadowChoreographer.getNextVsyncTimeNanos();
        if (vsync != 0) pass(Duration.ofMillis(Math.max(1, (vsync + 999_999) / 1_000_000 - SystemClock.uptimeMillis())));
        otherThreadsFrames();
    }

    /**
     * A window that the app shows from a looper thread of its own (the splash's update prompt, from
     * its check_update thread) gets its frames as the main thread's windows do: Robolectric hands
     * each vsync to one choreographer, the main thread's, so each other thread's choreographer that
     * waits for a frame is handed the vsync too, and its thread runs the frame.
     */
    private static void otherThreadsFrames() {
        NativeObjRegistry<?> receivers = ReflectionHelpers.getStaticField(ShadowDisplayEventReceiver.class, "nativeObjRegistry");
        for (Object root : new ArrayList<>((List<?>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots"))) {
            Choreographer choreographer = ReflectionHelpers.getField(root, "mChoreographer");
            Looper looper = ReflectionHelpers.getField(choreographer, "mLooper");
            if (looper == Looper.getMainLooper() || !ReflectionHelpers.<Boolean>getField(choreographer, "mFrameScheduled")) continue;
            long receiver = ReflectionHelpers.getField(ReflectionHelpers.getField(choreographer, "mDisplayEventReceiver"), "mReceiverPtr");
            ReflectionHelpers.callInstanceMethod(receivers.getNativeObject(receiver), "doVsync");
            shadowOf(looper).idle();
        }
    }

    /** Runs on the thread of the window's views (the main thread, or a looper thread of the app's own), as its input and drawing do; waits for it. */
    private static void onItsThread(View window, Runnable r) {
        Handler handler = window.getHandler();
        if (handler == null || handler.getLooper() == Looper.myLooper()) {
            r.run();
            return;
        }
        handler.post(r);
        shadowOf(handler.getLooper()).idle();
    }

    /**
     * The host's part: runs queued work, starts what the app started, recreates the shown activity
     * where the app asked, ends what it finished and shows the permission dialog it asked for.
     */
    private void settle() {
        for (int guard = 0; guard < 50; guard++) {
            frame();
            List<ShadowActivity.IntentForResult> next = startedIntents();
            if (!next.isEmpty()) {
                for (ShadowActivity.IntentForResult r : next) launch(r.intent, r.requestCode);
                continue;
            }
            if (!stack.isEmpty() && resumed.contains(stack.peek().get()) && recreating.remove(stack.peek().get())) {
                recreate(stack.peek());
                continue;
            }
            ActivityController<? extends Activity> ended = null;
            for (ActivityController<? extends Activity> c : stack) if (c.get().isFinishing()) ended = c;
            if (ended != null) {
                end(ended);
                continue;
            }
            // The shown activity's window takes the focus once it is laid out, as a phone gives it.
            Activity shown = stack.isEmpty() ? null : stack.peek().get();
            if (shown != null && resumed.contains(shown) && !shown.hasWindowFocus() && shown.getWindow().getDecorView().getWidth() > 0) {
                stack.peek().windowFocusChanged(true);
                continue;
            }
            return;
        }
    }

    /**
     * The next intent the app started, from Robolectric's own instrumentation (the app may wrap
     * the one ActivityThread holds, and Robolectric's accessor for it is package-private).
     */
    public static Intent nextStarted() {
        return (Intent) instrumentation("getNextStartedActivity");
    }

    /** What the app started since the last look, oldest first, each with its request code (-1: none). */
    private static List<ShadowActivity.IntentForResult> startedIntents() {
        List<ShadowActivity.IntentForResult> all = new ArrayList<>();
        while (nextStarted() != null) {
            all.add(0, (ShadowActivity.IntentForResult) instrumentation("getNextStartedActivityForResult"));
        }
        return all;
    }

    private static Object instrumentation(String method) {
        try {
            Method m = ShadowInstrumentation.class.getDeclaredMethod(method);
            m.setAccessible(true);
            return m.invoke(shadowOf(InstrumentationRegistry.getInstrumentation()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the activity the intent names as Android does: over the shown one, which pauses and
     * then stops; a running singleTask activity (or one the intent's CLEAR_TOP finds) is brought
     * back, the ones above it ended, and a singleTop one on top gets the intent in onNewIntent. An
     * intent for another app (system settings, a browser) is printed; if the app asked for a result,
     * the user is there (the app's activity stopped behind) until they come back ({@link #comeBack}).
     */
    private void launch(Intent intent, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && !stack.isEmpty()) {
            askPermissions(new Request(stack.peek(), requestCode), intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
            return;
        }
        try {
            ComponentName name = intent.getComponent() != null ? intent.getComponent()
                    : intent.resolveActivity(app.getPackageManager());
            if (name == null || !app.getPackageName().equals(name.getPackageName())) {
                notes.add("opened outside the app: " + intent);
                if (requestCode >= 0 && !stack.isEmpty()) {
                    outside = intent;
                    outsideFor = new Request(stack.peek(), requestCode);
                    stop(stack.peek());
                }
                return;
            }
            Class<? extends Activity> cls = Class.forName(name.getClassName()).asSubclass(Activity.class);
            int mode = app.getPackageManager().getActivityInfo(name, 0).launchMode;
            int flags = intent.getFlags();
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) destroy(stack.peek());
            }
            ActivityController<? extends Activity> running = null;
            for (ActivityController<? extends Activity> c : stack) {
                if (running == null && c.get().getClass() == cls && !c.get().isFinishing()) running = c;
            }
            boolean singleTop = mode != ActivityInfo.LAUNCH_MULTIPLE || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            if (running != null && (clearTop || singleTop && running == stack.peek())) {
                while (stack.peek() != running) destroy(stack.peek());
                if (singleTop) {
                    if (resumed.contains(running.get())) running.pause();
                    running.newIntent(intent);
                    resume(running);
                    return;
                }
                destroy(running);
            }
            ActivityController<? extends Activity> from = stack.peek();
            if (from != null && resumed.contains(from.get())) from.pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            if (from != null) stop(from);
            stack.push(c);
            if (requestCode >= 0 && from != null) requests.put(c, new Request(from, requestCode));
        } catch (Exception e) {
            out.println("could not start " + intent + ": " + e);
            e.printStackTrace(out);
        }
    }

    /**
     * A finished activity ends as Android ends it: it pauses, its result goes to the activity that
     * asked for it, the activity below comes back, and it stops and is destroyed.
     */
    private void end(ActivityController<? extends Activity> c) {
        boolean wasTop = c == stack.peek();
        stack.remove(c);
        if (resumed.contains(c.get())) c.pause();
        Request r = requests.remove(c);
        if (r != null && stack.contains(r.from())) {
            ShadowActivity finished = shadowOf(c.get());
            shadowOf(r.from().get()).internalCallDispatchActivityResult(null, r.code(), finished.getResultCode(), finished.getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) resume(stack.peek());
        stop(c);
        c.destroy();
    }

    /**
     * The user comes back from the other app the app sent them to: the activity that asked comes
     * back, gets the result (the other app sends no data: "cancelled" unless it did what was
     * asked) and is resumed if it is on top.
     */
    private void comeBack(int result) {
        Request r = outsideFor;
        outside = null;
        outsideFor = null;
        notes.add("back in the app");
        if (!stack.contains(r.from())) return;
        if (r.from() == stack.peek() && !started.contains(r.from().get())) r.from().restart();
        shadowOf(r.from().get()).internalCallDispatchActivityResult(null, r.code(), result, null);
        if (r.from() == stack.peek()) resume(r.from());
    }

    /**
     * The user joins a Wi-Fi network in the system's Wi-Fi settings (where the app sent them, else
     * opened over the app, which stops behind) and comes back to the app. The phone's connection
     * is then that network's, whose DHCP gateway is this machine, where the stand-ins answer (a
     * waiting camera's hotspot settings socket), and the network callbacks the apps registered hear
     * that it is available.
     */
    private void joinWifi(String ssid) {
        boolean opened = outside == null && !stack.isEmpty();
        if (opened) stop(stack.peek());
        PairingWizard.joinHotspot(ssid);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        notes.add("the phone joined Wi-Fi " + ssid + " (in the system's Wi-Fi settings)");
        if (outside != null) {
            comeBack(Activity.RESULT_CANCELED);
        } else if (opened) {
            notes.add("back in the app");
            resume(stack.peek());
        }
    }

    /**
     * The user closes the app and opens it again from its launcher icon: every activity is finished
     * and destroyed (what they started as they went is dropped), then the launcher intent starts
     * anew. The process stays, as Android keeps it: the application, its statics and caches.
     */
    private void reopen() {
        while (!stack.isEmpty()) {
            stack.peek().get().finish();
            destroy(stack.peek());
        }
        shadowOf(Looper.getMainLooper()).idle();
        startedIntents();
        requests.clear();
        asked = null;
        outside = null;
        outsideFor = null;
        notes.add("the app closed; opened again from its launcher icon");
        app.startActivity(new Intent(launch));
    }

    /**
     * The phone's Bluetooth: the user switches it off (in the system's quick settings, over the
     * app), or answers the system's request to turn it on (the app's
     * BluetoothAdapter.ACTION_REQUEST_ENABLE, shown as another app over it): allowed, the radio
     * turns on (and hears what advertises) and the app gets "OK"; denied, it gets "cancelled".
     */
    private void bluetooth(String answer) {
        if (answer.equals("off")) {
            shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
            notes.add("Bluetooth turned off (in the system's quick settings)");
            return;
        }
        if (outside == null || !BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(outside.getAction())) {
            throw new IllegalStateException("no request to turn Bluetooth on is shown");
        }
        if (!answer.equals("allow") && !answer.equals("deny")) {
            throw new IllegalArgumentException("bluetooth:off|allow|deny, not " + answer);
        }
        if (answer.equals("allow")) {
            shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
            notes.add("Bluetooth turned on");
            StartPhone.radioOn();
        }
        comeBack(answer.equals("allow") ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }

    /** Ends an activity whose task is cleared: no result, nothing comes back. */
    private void destroy(ActivityController<? extends Activity> c) {
        stack.remove(c);
        requests.remove(c);
        stop(c);
        c.destroy();
    }

    private void stop(ActivityController<? extends Activity> c) {
        if (resumed.contains(c.get())) c.pause();
        if (started.contains(c.get())) c.stop();
    }

    /**
     * Recreates the activity as Android does, as it is shown: it pauses and stops, its state is
     * saved, what it keeps across a recreation (its view models) is kept and it is destroyed; a new
     * one of its class and intent is made from the saved state and resumed, in its place (as the
     * one that asked for another's result, or a permission). Robolectric's own recreation waits for
     * the new window's first frame inside its idle, where the paused choreographer brings none.
     */
    private void recreate(ActivityController<? extends Activity> c) {
        Activity old = c.get();
        ReflectionHelpers.setField(Activity.class, old, "mChangingConfigurations", true);
        stop(c);
        Bundle saved = new Bundle();
        c.saveInstanceState(saved);
        Object kept = ReflectionHelpers.callInstanceMethod(Activity.class, old, "retainNonConfigurationInstances");
        c.destroy();
        ActivityController<? extends Activity> made = Robolectric.buildActivity(old.getClass(), old.getIntent());
        ReflectionHelpers.setField(Activity.class, made.get(), "mLastNonConfigurationInstances", kept);
        made.setup(saved);
        List<ActivityController<? extends Activity>> all = new ArrayList<>(stack);
        stack.clear();
        for (ActivityController<? extends Activity> each : all) stack.add(each == c ? made : each);
        if (requests.containsKey(c)) requests.put(made, requests.remove(c));
        requests.replaceAll((each, r) -> r.from() == c ? new Request(made, r.code()) : r);
        if (asked != null && asked.from() == c) asked = new Request(made, asked.code());
        if (outsideFor != null && outsideFor.from() == c) outsideFor = new Request(made, outsideFor.code());
    }

    /** The activity comes back to the front (recreated, where the app asked for that while it was behind). */
    private void resume(ActivityController<? extends Activity> c) {
        if (recreating.remove(c.get())) {
            recreate(c);
            return;
        }
        if (!started.contains(c.get())) c.restart();
        if (!resumed.contains(c.get())) c.resume();
    }

    private Activity top() {
        settle();
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * The system's permission dialog (the activity the app's permission request starts): the
     * activity that asked pauses until a step answers. A request whose permissions are all held,
     * or were each denied twice (Android then doesn't ask again), is answered at once, without a dialog.
     */
    private void askPermissions(Request request, String[] permissions) {
        asked = request;
        askedFor = permissions;
        boolean ask = false;
        for (String p : permissions) ask |= !held(p) && denials.getOrDefault(p, 0) < 2;
        if (!ask) {
            answer(false);
        } else if (resumed.contains(request.from().get())) {
            request.from().pause();
        }
    }

    /**
     * Answers the permission dialog for every permission it asks: allowed, or denied (a first
     * denial leaves the app free to explain and ask again; a second is "don't ask again"). The
     * answer goes back as the system's dialog sends it, and the activity that asked resumes.
     */
    private void answer(boolean allow) {
        if (asked == null) throw new IllegalStateException("no permission dialog is shown");
        int[] results = new int[askedFor.length];
        for (int i = 0; i < askedFor.length; i++) {
            String p = askedFor[i];
            if (allow) {
                shadowOf(app).grantPermissions(p);
                denials.remove(p);
            } else if (!held(p)) {
                denials.merge(p, 1, Integer::sum);
            }
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, denials.getOrDefault(p, 0) == 1);
            results[i] = held(p) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        Request r = asked;
        asked = null;
        if (!stack.contains(r.from())) return;
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, askedFor)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(r.from().get()).internalCallDispatchActivityResult("@android:requestPermissions:", r.code(), Activity.RESULT_OK, answer);
        if (r.from() == stack.peek()) resume(r.from());
    }

    private boolean held(String permission) {
        return app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Taps the newest notification: its content intent is sent, and an auto-cancel one goes. */
    private void tapNotification() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        StatusBarNotification newest = null;
        for (StatusBarNotification s : manager.getActiveNotifications()) {
            if (newest == null || s.getPostTime() > newest.getPostTime()
                    || s.getPostTime() == newest.getPostTime() && s.getNotification().when >= newest.getNotification().when) {
                newest = s;
            }
        }
        if (newest == null) throw new IllegalStateException("no notification is shown");
        Notification n = newest.getNotification();
        notes.add("notification tapped: " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(newest.getTag(), newest.getId());
        if (n.contentIntent != null) n.contentIntent.send();
    }

    /**
     * Taps the shown view with this id or text as a finger does: down on the middle of its part on
     * the screen, up a moment later, through the shown window, so that whatever is on top there
     * takes the touch (the view, else the nearest view outwards or under it that takes one: a tab
     * under its label), and a disabled view takes it and does nothing. Fails where the view has no
     * size, is off the screen or is covered by a view that takes the touch. Else taps the Compose
     * element showing this text or description, or the switch, radio button or icon beside it.
     */
    private void tap(String key) {
        View v;
        float[] at;
        try {
            v = key.contains("#") ? day(key) : find(key, false);
            at = reach(v);
        } catch (IllegalArgumentException noView) {
            Composed c = composeNode(key, SemanticsActions.INSTANCE.getOnClick());
            if (c == null) throw noView;
            v = c.view();
            at = reach(c);
        }
        press(v, at);
        pass(Duration.ofMillis(100));
        release();
        pass(PACE);
    }

    /**
     * NAME#DAY: in the shown view NAME (the replay calendar's list, rv_calendar), the day cell that
     * draws the number DAY (a calendar's day cell draws its day itself: no text view holds it); of
     * several, the last on screen (the latest month, which the list ends with).
     */
    private View day(String key) {
        String day = key.substring(key.indexOf('#') + 1);
        View cell = null;
        for (View t : views(find(key.substring(0, key.indexOf('#')), false))) {
            if (t instanceof CalendarItemView && day.equals(((CalendarItemView) t).text) && t.isShown()
                    && (cell == null || visible(t) || !visible(cell))) {
                cell = t;
            }
        }
        if (cell == null) throw new IllegalArgumentException("no day " + day + " shown in " + key.substring(0, key.indexOf('#')));
        return cell;
    }

    /**
     * Draws a pattern on the shown gesture lock NAME: its dots, 1 to 9 from the top left, row by row,
     * are the middles of the 3 x 3 cells of its square, as the lock lays them out. A finger goes down
     * on the first dot (as tap touches a view), slides through the others in turn and lifts.
     */
    private void draw(String key, String dots) {
        View lock = find(key, false);
        reach(lock);
        Rect seen = new Rect();
        lock.getGlobalVisibleRect(seen);
        int[] origin = new int[2];
        lock.getLocationInWindow(origin);
        int cell = Math.min(lock.getWidth(), lock.getHeight()) / 3;
        List<float[]> points = new ArrayList<>();
        for (String dot : dots.split(",")) {
            int i = Integer.parseInt(dot.trim()) - 1;
            float[] p = {origin[0] + (i % 3 + 0.5f) * cell, origin[1] + (i / 3 + 0.5f) * cell};
            if (i < 0 || i > 8 || !seen.contains((int) p[0], (int) p[1])) throw new IllegalStateException("dot " + dot + ": off the screen");
            points.add(p);
        }
        press(lock, points.get(0));
        for (float[] p : points.subList(1, points.size())) fingerTo(p);
        release();
        pass(PACE);
    }

    /**
     * Types text into the shown view with this id, else into the Compose text field with this label
     * or placeholder: the finger taps the field first (through the window, as {@link #tap}), which
     * takes the focus; the keyboard then types over what the field holds, through its input
     * connection (where a TextView takes down an error the app had set, unless the app sets a new one).
     */
    @SuppressWarnings("unchecked")
    private void type(String key, String text) {
        TextView field;
        try {
            field = (TextView) find(key, true);
        } catch (IllegalArgumentException noView) {
            Composed c = composeNode(key, SemanticsActions.INSTANCE.getSetText());
            if (c == null) throw noView;
            press(c.view(), reach(c));
            pass(Duration.ofMillis(100));
            release();
            AccessibilityAction<?> set = c.node().getConfig().get(SemanticsActions.INSTANCE.getSetText());
            ((Function1<AnnotatedString, Boolean>) set.getAction()).invoke(new AnnotatedString(text, List.of()));
            return;
        }
        press(field, reach(field));
        pass(Duration.ofMillis(100));
        release();
        if (!field.isFocused()) throw new IllegalStateException("took no focus: the keyboard types into none");
        InputConnection keyboard = field.onCreateInputConnection(new EditorInfo());
        keyboard.setSelection(0, field.length());
        keyboard.commitText(text, 1);
        pass(PACE);
    }

    /**
     * Drags the shown list with a finger, a stretch at a time, until the view with this id or a row
     * with this text (a view, or a Compose element) shows: down to the list's end, then back up. The
     * largest shown view that still scrolls is the list (a Compose screen's, too).
     */
    private void scrollTo(String key) {
        for (int way : new int[] {1, -1}) {
            for (int guard = 0; guard < 100; guard++) {
                View root = window(top());
                for (View v : views(root)) {
                    if (named(v, key, false) && onScreen(v)) return;
                }
                Composed element = composeNode(key, SemanticsProperties.INSTANCE.getText());
                if (element != null && onScreen(element)) return;
                Rect shown = new Rect(), best = new Rect();
                for (View v : views(root)) {
                    if (v.isShown() && v.canScrollVertically(way) && v.getGlobalVisibleRect(shown)
                            && shown.width() * shown.height() > best.width() * best.height()) {
                        best.set(shown);
                    }
                    // a Compose list: an element that scrolls vertically and has further to go this way
                    if (!(v instanceof ViewRootForTest) || !v.isShown() || !v.getGlobalVisibleRect(shown)) continue;
                    for (SemanticsNode node : composeNodes(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode())) {
                        ScrollAxisRange range = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange(), () -> null);
                        if (range == null || (way > 0 ? range.getValue().invoke() >= range.getMaxValue().invoke() : range.getValue().invoke() <= 0)) continue;
                        androidx.compose.ui.geometry.Rect b = node.getBoundsInWindow();
                        Rect part = new Rect(shown);
                        if (part.intersect(Math.round(b.getLeft()), Math.round(b.getTop()), Math.round(b.getRight()), Math.round(b.getBottom()))
                                && part.width() * part.height() > best.width() * best.height()) {
                            best.set(part);
                        }
                    }
                }
                if (best.isEmpty()) break;
                float x = best.centerX();
                hold(root, new float[] {x, best.top + best.height() * (way > 0 ? 0.8f : 0.2f)});
                fingerTo(new float[] {x, best.top + best.height() * (way > 0 ? 0.2f : 0.8f)});
                release();
                pass(Duration.ofMillis(500));
            }
        }
        throw new IllegalArgumentException("no row " + key + " in a list on " + top());
    }

    /** A finger goes down on the view (found as tap finds it) and stays. */
    private void hold(String key) {
        View v = find(key, false);
        press(v, reach(v));
    }

    /** A finger goes down at a point of the window and stays, whatever takes it (a list's drag). */
    private void hold(View window, float[] at) {
        finger = window;
        fingerDown = SystemClock.uptimeMillis();
        fingerAt = at;
        touch(finger, fingerDown, MotionEvent.ACTION_DOWN, at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger goes down at a point of v's window, meant for v, and stays. Fails, the touch
     * cancelled, where a view over v takes it.
     */
    private void press(View v, float[] at) {
        hold(v.getRootView(), at);
        View over = over(v, taker(finger));
        if (over == null) return;
        touch(finger, fingerDown, MotionEvent.ACTION_CANCEL, at);
        finger = null;
        throw new IllegalStateException("covered by " + label(over));
    }

    /** Slides the held finger in small steps and holds it still there a moment (a drag, not a fling). */
    private void fingerTo(float[] to) {
        if (finger == null) throw new IllegalStateException("no finger is down (hold first)");
        float[] from = fingerAt;
        for (int i = 1; i <= 10; i++) {
            pass(Duration.ofMillis(30));
            fingerAt = new float[] {from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10};
            touch(finger, fingerDown, MotionEvent.ACTION_MOVE, fingerAt);
        }
        pass(Duration.ofMillis(100));
        touch(finger, fingerDown, MotionEvent.ACTION_MOVE, fingerAt);
    }

    /** The held finger lifts. */
    private void release() {
        if (finger == null) throw new IllegalStateException("no finger is down (hold first)");
        touch(finger, fingerDown, MotionEvent.ACTION_UP, fingerAt);
        finger = null;
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags the thumb of the shown seek bar or slider with this id to the value; else sets the
     * Compose slider with (or beside) this label to it.
     */
    @SuppressWarnings("unchecked")
    private void slide(String key, float value) {
        View v;
        try {
            v = find(key, true);
        } catch (IllegalArgumentException noView) {
            Composed c = composeNode(key, SemanticsActions.INSTANCE.getSetProgress());
            if (c == null) throw noView;
            ((Function1<Float, Boolean>) c.node().getConfig().get(SemanticsActions.INSTANCE.getSetProgress()).getAction()).invoke(value);
            return;
        }
        float left, width, min, max, now;
        if (v instanceof AbsSeekBar) {
            AbsSeekBar s = (AbsSeekBar) v;
            left = s.getPaddingLeft();
            width = s.getWidth() - s.getPaddingLeft() - s.getPaddingRight();
            min = s.getMin();
            max = s.getMax();
            now = s.getProgress();
        } else if (v instanceof Slider) {
            Slider s = (Slider) v;
            left = s.getTrackSidePadding();
            width = s.getTrackWidth();
            min = s.getValueFrom();
            max = s.getValueTo();
            now = s.getValue();
        } else {
            throw new IllegalArgumentException(key + " is no seek bar or slider");
        }
        reach(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        float from = at[0] + left + width * (now - min) / (max - min);
        float to = at[0] + left + width * (value - min) / (max - min);
        press(v, new float[] {from, y});
        fingerTo(new float[] {to, y});
        release();
        pass(Duration.ofMillis(500));
    }

    /** A touch event at a point of the window, dispatched to it on its thread as the screen hands it one. */
    private static void touch(View window, long down, int action, float[] at) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        onItsThread(window, () -> window.dispatchTouchEvent(e));
        e.recycle();
    }

    /**
     * Where a finger touches the view: the middle of its part on the screen (in its window). Fails
     * where the view has no size or none of it is on the screen (naming the view around it that
     * has no size, where one hides it).
     */
    private float[] reach(View v) {
        Rect seen = new Rect();
        if (v.getWidth() <= 0 || v.getHeight() <= 0) throw new IllegalStateException("has no size");
        if (v.getGlobalVisibleRect(seen)) return new float[] {seen.exactCenterX(), seen.exactCenterY()};
        for (View t = v; t.getParent() instanceof View; ) {
            t = (View) t.getParent();
            if (t.getWidth() <= 0 || t.getHeight() <= 0) throw new IllegalStateException("off the screen (in " + label(t) + ", which has no size)");
        }
        throw new IllegalStateException("off the screen");
    }

    /**
     * Where a finger touches the Compose element: the middle of its part on the screen (its bounds
     * in the window are what its scrolling parents leave of it). Fails where it has no size or none
     * of it is on the screen.
     */
    private static float[] reach(Composed c) {
        Rect seen = new Rect();
        if (c.node().getLayoutInfo().getWidth() <= 0 || c.node().getLayoutInfo().getHeight() <= 0) throw new IllegalStateException("has no size");
        androidx.compose.ui.geometry.Rect bounds = c.node().getBoundsInWindow();
        if (bounds.getWidth() <= 0 || bounds.getHeight() <= 0 || !c.view().getGlobalVisibleRect(seen)
                || !seen.intersect(Math.round(bounds.getLeft()), Math.round(bounds.getTop()), Math.round(bounds.getRight()), Math.round(bounds.getBottom()))) {
            throw new IllegalStateException("off the screen");
        }
        return new float[] {seen.exactCenterX(), seen.exactCenterY()};
    }

    /** The innermost view that took the window's touch (the one each view group hands it on to), or null if none did. */
    private static View taker(View window) {
        View v = window;
        Object target;
        while (v instanceof ViewGroup && (target = ReflectionHelpers.getField(v, "mFirstTouchTarget")) != null) {
            v = ReflectionHelpers.getField(target, "child");
        }
        return v == window ? null : v;
    }

    /**
     * The view over v that took a touch meant for v, or null where v, a view in it or around it
     * took it, or one under it (a touch goes through a view that takes none) or none did. Of two
     * views, the one their common parent hands a touch to first is on top.
     */
    private static View over(View v, View taker) {
        if (taker == null || within(taker, v) || within(v, taker)) return null;
        View above = taker;
        while (!within(v, (View) above.getParent())) above = (View) above.getParent();
        ViewGroup common = (ViewGroup) above.getParent();
        View below = v;
        while (below.getParent() != common) below = (View) below.getParent();
        List<View> order = common.buildTouchDispatchChildList();
        order = order != null ? new ArrayList<>(order) : null;
        boolean first = order != null ? order.indexOf(above) > order.indexOf(below)
                : common.indexOfChild(above) > common.indexOfChild(below);
        if (!first) return null;
        for (View t = taker; t != common; t = (View) t.getParent()) if (t.getId() > 0) return t;
        return taker;
    }

    /** Whether v is outer or in it. */
    private static boolean within(View v, View outer) {
        for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) if (t == outer) return true;
        return false;
    }

    /** Whether the Compose element's middle is on screen. */
    private static boolean onScreen(Composed c) {
        Rect seen = new Rect();
        androidx.compose.ui.geometry.Rect bounds = c.node().getBoundsInWindow();
        return bounds.getWidth() > 0 && bounds.getHeight() > 0 && c.view().getGlobalVisibleRect(seen)
                && seen.contains(Math.round((bounds.getLeft() + bounds.getRight()) / 2), Math.round((bounds.getTop() + bounds.getBottom()) / 2));
    }

    /** Whether the view's middle is on screen. */
    private static boolean onScreen(View v) {
        Rect seen = new Rect();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && v.getGlobalVisibleRect(seen) && seen.contains(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
    }

    /** A Compose element and the view that shows it. */
    private record Composed(View view, SemanticsNode node) {
    }

    /**
     * The Compose element a user means by this name: one showing it (text or icon description)
     * that has the action, else the one with the action beside it (under the nearest element, up
     * to three levels out, that holds both: a label's switch, a field's label).
     */
    private Composed composeNode(String key, SemanticsPropertyKey<?> action) {
        List<Composed> named = new ArrayList<>();
        for (View v : views(window(top()))) {
            if (!(v instanceof ViewRootForTest) || !v.isShown()) continue;
            for (SemanticsNode node : composeNodes(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode())) {
                if (!composeText(node).contains(key)) continue;
                if (node.getConfig().contains(action)) return new Composed(v, node);
                named.add(new Composed(v, node));
            }
        }
        for (Composed c : named) {
            SemanticsNode around = c.node();
            float y = (c.node().getBoundsInRoot().getTop() + c.node().getBoundsInRoot().getBottom()) / 2;
            for (int level = 0; level < 3 && (around = around.getParent()) != null; level++) {
                SemanticsNode beside = null; // of several (a list's radio buttons), the one level with the label
                for (SemanticsNode near : composeNodes(around)) {
                    if (near.getConfig().contains(action) && (beside == null || distance(near, y) < distance(beside, y))) beside = near;
                }
                if (beside != null) return new Composed(c.view(), beside);
            }
        }
        return null;
    }

    private static float distance(SemanticsNode node, float y) {
        return Math.abs((node.getBoundsInRoot().getTop() + node.getBoundsInRoot().getBottom()) / 2 - y);
    }

    /** The Compose elements under a node, the node first (the merged tree: a row carries its texts). */
    private static List<SemanticsNode> composeNodes(SemanticsNode node) {
        List<SemanticsNode> all = new ArrayList<>();
        all.add(node);
        for (SemanticsNode child : node.getChildren()) all.addAll(composeNodes(child));
        return all;
    }

    /** What a Compose element shows by name: its texts and its icons' descriptions. */
    private static List<String> composeText(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (shown != null) for (AnnotatedString t : shown) texts.add(t.getText());
        List<String> described = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        if (described != null) texts.addAll(described);
        return texts;
    }

    /**
     * The shown view with this id (one on screen first), else (unless by id only) the last shown
     * view with this text. NAME@TEXT, where no view is named so whole: of the shown views NAME, the
     * one in the row or card that shows the text TEXT (the one that holds it the fewest levels out).
     */
    private View find(String key, boolean byIdOnly) {
        Activity a = top();
        if (a == null) throw new IllegalStateException("no activity is shown");
        View root = window(a);
        View v = find(root, key, byIdOnly);
        if (v == null && key.contains("@")) {
            String name = key.substring(0, key.indexOf('@'));
            String text = key.substring(key.indexOf('@') + 1);
            int nearest = Integer.MAX_VALUE;
            for (View t : views(root)) {
                if (!t.isShown() || !named(t, name, byIdOnly)) continue;
                View row = t;
                for (int level = 0; row != null && level < nearest; level++) {
                    if (find(row, text, false) != null) {
                        nearest = level;
                        v = t;
                    }
                    row = row.getParent() instanceof View ? (View) row.getParent() : null;
                }
            }
        }
        if (v == null) throw new IllegalArgumentException("no view " + key + " shown on " + a);
        return v;
    }

    /** Under root, the shown view with this id (one on screen first), else (unless by id only) the last shown view with this text; null if none. */
    private View find(View root, String key, boolean byIdOnly) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        View v = null;
        for (View t : views(root)) {
            if (id != 0 && t.getId() == id && t.isShown() && (v == null || !visible(v) && visible(t))) v = t;
        }
        if (v == null && !byIdOnly) {
            for (View t : views(root)) {
                if (t instanceof TextView && key.contentEquals(((TextView) t).getText()) && t.isShown()) v = t;
            }
        }
        return v;
    }

    /** Whether the view has the id that the key names, else (where no id has that name, and not by id only) shows it as its text. */
    private boolean named(View v, String key, boolean byIdOnly) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        return id != 0 ? v.getId() == id : !byIdOnly && v instanceof TextView && key.contentEquals(((TextView) v).getText());
    }

    private static boolean visible(View v) {
        return v.getGlobalVisibleRect(new Rect());
    }

    /**
     * The window the user sees of the activity: the newest of its dialogs and pop-up windows that
     * shows and takes the touches outside itself, else its own (a window that takes none, a
     * field's error pop-up or the text cursor's handles, leaves touches outside it to the window
     * under it, and back to the focused one). A dialog or pop-up window is in its activity's
     * window, as on a phone: one of an activity behind the shown one shows, takes taps and back
     * only once that activity is shown again.
     */
    static View window(Activity a) {
        View front = a.getWindow().getDecorView();
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            int flags = ((WindowManager.LayoutParams) w.getLayoutParams()).flags;
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if (w != a.getWindow().getDecorView() && w.isShown() && owner(w) == a && modal) front = w;
        }
        return front;
    }

    /** The activity whose context a window (a dialog's, a pop-up's) was made with, or null. */
    private static Activity owner(View window) {
        Context c = window.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** What kind of window the front one is: a dialog (its class), a pop-up window, another (its class). */
    private static String windowKind(View window) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == window) return "dialog: " + d.getClass().getName();
        }
        return window.getClass().getName().endsWith("PopupDecorView") ? "pop-up window" : "window: " + window.getClass().getName();
    }

    private static List<View> views(View v) {
        List<View> all = new ArrayList<>();
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(views(((ViewGroup) v).getChildAt(i)));
        }
        return all;
    }

    /** What a user would call the view: its id's name, else its text, else its kind. */
    private String label(View v) {
        String id = name(v);
        if (!id.isEmpty()) return id.substring(0, id.length() - 2);
        return v instanceof TextView && ((TextView) v).getText().length() > 0 ? "\"" + ((TextView) v).getText() + "\""
                : "a " + v.getClass().getSimpleName();
    }

    /** The view's id name, or none for an id that no resource names (made in code). */
    private String name(View v) {
        try {
            return v.getId() > 0 ? app.getResources().getResourceEntryName(v.getId()) + ": " : "";
        } catch (Resources.NotFoundException unnamed) {
            return "";
        }
    }

    private void report(int n, String step) throws Exception {
        Activity a = top();
        out.println("== step " + n + ": " + step);
        out.println("activity: " + (a == null ? "(none)" : a.getClass().getName()));
        for (int i = toastsShown; i < shadowOf(app).getShownToasts().size(); i++) {
            Toast toast = shadowOf(app).getShownToasts().get(i);
            out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        toastsShown = shadowOf(app).getShownToasts().size();
        for (String note : notes) out.println(note);
        notes.clear();
        if (outside != null) {
            out.println("screen: another app (" + outside + "); back comes back to the app");
            StartCameras.report(cloud, out);
            StartCloud.report(cloud, out);
            StartPhone.report(out);
            return;
        }
        if (a == null) return;
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                out.println("fragment: " + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
            }
        }
        View root = window(a);
        if (root != a.getWindow().getDecorView()) out.println(windowKind(root));
        for (View v : views(root)) {
            if (!v.isShown()) continue;
            if (v instanceof CustomMedia || v instanceof VideoView) {
                boolean playing = v instanceof CustomMedia ? ((CustomMedia) v).isPlaying() : ((VideoView) v).isPlaying();
                boolean picture = v instanceof CustomMedia && ((CustomMedia) v).isVideoOut();
                out.println("  " + name(v) + "video " + (playing ? "playing" : "not playing") + (picture ? ", picture out" : ""));
            }
            if (!(v instanceof TextView)) continue;
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 ? t.getText().toString()
                    : t instanceof EditText && t.getHint() != null ? "(hint) " + t.getHint() : "";
            String more = (t instanceof CompoundButton ? (((CompoundButton) t).isChecked() ? " [on]" : " [off]") : "")
                    + (t.getError() != null ? " (error: " + t.getError() + ")" : "");
            if (text.isEmpty() && more.isEmpty()) continue;
            out.println("  " + name(v) + (text + more).trim().replace('\n', ' '));
        }
        List<String> shown = new ArrayList<>();
        int label = -1;
        for (View v : views(root)) {
            if (!(v instanceof ViewRootForTest) || !v.isShown()) continue;
            for (SemanticsNode node : composeNodes(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode())) {
                List<String> texts = composeText(node);
                AnnotatedString typed = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
                ToggleableState toggle = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getToggleableState(), () -> null);
                Boolean selected = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getSelected(), () -> null);
                String error = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getError(), () -> null);
                String more = (typed != null ? ": " + typed.getText() : "")
                        + (toggle != null ? (toggle == ToggleableState.On ? " [on]" : " [off]") : "")
                        + (selected != null ? (selected ? " [on]" : " [off]") : "")
                        + (error != null ? " (error: " + error + ")" : "");
                texts.removeIf(String::isBlank);
                if (!texts.isEmpty()) label = shown.size();
                shown.addAll(texts);
                if (more.isEmpty()) continue;
                if (label < 0) shown.add(more.replaceFirst("^: ", "").trim());
                else shown.set(label, shown.get(label) + more);
            }
        }
        for (String text : shown) out.println(("  " + text.replace('\n', ' ')).stripTrailing());
        if (asked != null) out.println("permission dialog: " + String.join(", ", askedFor) + " (allow / deny)");
        StartCameras.report(cloud, out);
        StartCloud.report(cloud, out);
        StartPhone.report(out);
        if (GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode"))) {
            View decor = root.getRootView();
            if (decor.isLayoutRequested()) frame(); // as on a phone, a window is laid out before it is drawn
            Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888);
            onItsThread(decor, () -> drawNow(decor, new Canvas(bmp)));
            File png = new File(OUT, "step-" + n + ".png");
            try (FileOutputStream f = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            out.println("picture: " + png.getPath());
        }
    }
}
