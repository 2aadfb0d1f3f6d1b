package net.jalvinex.wansviewplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/**
 * The start command (build/start.sh): plays the host's part. Robolectric creates the application
 * that the manifest names; this starts the local cloud stand-in, launches the manifest's launcher
 * activity and follows the activities the app starts and finishes. Steps come from START_STEPS
 * (one a line): "tap:ID_NAME_OR_TEXT", "type:ID_NAME=TEXT", "swipe:left|right", "back",
 * "wait:MS", "idle". After each it prints the resumed activity, its fragments and the texts on
 * screen, and writes target/start/step-N.png where graphics mode is NATIVE. Not a *Test: plain
 * "mvn test" skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final File OUT = new File("target/start");
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private PrintStream out;
    private Application app;
    private CloudStandIn cloud;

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
        try {
            out.println("application: " + app.getClass().getName());
            cloud = LocalCloud.start();
            out.println("cloud stand-in: " + cloud.baseUrl());
            StartCameras.setUp(cloud);
            StartCloud.setUp(cloud);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new AssertionError("the manifest names no launcher activity");
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(launch);
            int n = 0;
            report(n++, "launch " + launch.getComponent().getClassName());
            for (String step : steps.split("\n")) {
                if (step.isBlank()) continue;
                run(step.trim());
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
        switch (cmd) {
            case "tap": tap(arg); break;
            case "type": ((TextView) find(arg.substring(0, arg.indexOf('=')), true))
                    .setText(arg.substring(arg.indexOf('=') + 1)); break;
            case "back":
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) {
                    d.onBackPressed();
                } else {
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "swipe": swipe(top, "right".equals(arg)); break;
            case "wait": waitFor(Long.parseLong(arg)); break;
            case "idle": break;
            default:
                if (!StartCameras.run(cloud, cmd, arg, top) && !StartCloud.run(cloud, cmd, arg, top)) {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Advances the main looper's clock in slices, giving the app's own threads the same real time. */
    private void waitFor(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /** The host's part: runs queued work, starts what the app started, destroys what it finished. */
    private void settle() {
        for (int guard = 0; guard < 50; guard++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = nextStarted();
            if (next != null) {
                launch(next);
                continue;
            }
            ActivityController<? extends Activity> c = stack.peek();
            if (c == null || !c.get().isFinishing()) return;
            stack.pop();
            c.pause().stop().destroy();
            if (stack.peek() != null) stack.peek().restart().resume();
        }
    }

    /**
     * The next intent the app started, from Robolectric's own instrumentation (the app may wrap
     * the one ActivityThread holds, and Robolectric's accessor for it is package-private).
     */
    public static Intent nextStarted() {
        try {
            Method next = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivity");
            next.setAccessible(true);
            return (Intent) next.invoke(shadowOf(InstrumentationRegistry.getInstrumentation()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void launch(Intent intent) {
        try {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
            }
            ActivityController<? extends Activity> prev = stack.peek();
            if (prev != null && !prev.get().isFinishing()) prev.pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            if (prev != null && !prev.get().isFinishing()) prev.stop();
            stack.push(c);
        } catch (Exception e) {
            out.println("could not start " + intent + ": " + e);
            e.printStackTrace(out);
        }
    }

    private Activity top() {
        settle();
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Taps the view with this id or text (as a finger does: the nearest clickable view from it
     * outwards takes the tap, e.g. a tab under its label), else the Compose element showing this text.
     */
    private void tap(String key) {
        try {
            View v = find(key, false);
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        } catch (IllegalArgumentException noView) {
            for (View v : views(dialogOrWindow(top()))) {
                if (!(v instanceof ViewRootForTest)) continue;
                for (SemanticsNode node : composeNodes(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode())) {
                    AccessibilityAction<?> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                    if (click != null && click.getAction() != null && composeText(node).contains(key)) {
                        ((kotlin.jvm.functions.Function0<?>) click.getAction()).invoke();
                        return;
                    }
                }
            }
            throw noView;
        }
    }

    /** The Compose elements under a node, the node first (the merged tree: a row carries its texts). */
    private static List<SemanticsNode> composeNodes(SemanticsNode node) {
        List<SemanticsNode> all = new ArrayList<>();
        all.add(node);
        for (SemanticsNode child : node.getChildren()) all.addAll(composeNodes(child));
        return all;
    }

    private static List<String> composeText(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        List<AnnotatedString> shown = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (shown != null) for (AnnotatedString t : shown) texts.add(t.getText());
        return texts;
    }

    private View find(String key, boolean byIdOnly) {
        Activity a = top();
        if (a == null) throw new IllegalStateException("no activity is shown");
        View root = dialogOrWindow(a);
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        if (v == null && !byIdOnly) {
            for (View t : views(root)) {
                if (t instanceof TextView && key.contentEquals(((TextView) t).getText()) && t.isShown()) v = t;
            }
        }
        if (v == null) throw new IllegalArgumentException("no view " + key + " on " + a);
        return v;
    }

    private static View dialogOrWindow(Activity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return a.getWindow().getDecorView();
    }

    private static List<View> views(View v) {
        List<View> all = new ArrayList<>();
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(views(((ViewGroup) v).getChildAt(i)));
        }
        return all;
    }

    private void report(int n, String step) throws Exception {
        Activity a = top();
        out.println("== step " + n + ": " + step);
        out.println("activity: " + (a == null ? "(none)" : a.getClass().getName()));
        if (a == null) return;
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                out.println("fragment: " + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
            }
        }
        View root = dialogOrWindow(a);
        if (root != a.getWindow().getDecorView()) out.println("dialog: " + ShadowDialog.getLatestDialog().getClass().getName());
        for (View v : views(root)) {
            if (!(v instanceof TextView) || !v.isShown()) continue;
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 ? t.getText().toString()
                    : t instanceof EditText && t.getHint() != null ? "(hint) " + t.getHint() : "";
            if (text.isEmpty()) continue;
            String name = v.getId() > 0 ? app.getResources().getResourceEntryName(v.getId()) + ": " : "";
            out.println("  " + name + text.replace('\n', ' '));
        }
        for (View v : views(root)) {
            if (!(v instanceof ViewRootForTest) || !v.isShown()) continue;
            for (SemanticsNode node : composeNodes(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode())) {
                for (String text : composeText(node)) out.println("  " + text.replace('\n', ' '));
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) out.println("toast: " + ShadowToast.getTextOfLatestToast());
        StartCameras.report(cloud, out);
        StartCloud.report(cloud, out);
        if (GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode"))) {
            View decor = root.getRootView();
            Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            File png = new File(OUT, "step-" + n + ".png");
            try (FileOutputStream f = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            out.println("picture: " + png.getPath());
        }
    }
}
