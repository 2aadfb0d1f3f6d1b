package standin.cloud;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.objectbox.AccountCache;

import net.jalvinex.wansviewplus.support.objectbox.AccountEntity;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ApiCallback;

import static org.robolectric.Shadows.shadowOf;

/**
 * For tests: makes an account of the cloud stand-in the app's signed-in account (the cached current
 * account, as the splash screen and a sign-in leave it), and lets the app's own threads and the main looper run until a
 * condition holds.
 */
public final class AppSession {

    private AppSession() {
    }

    public static void signIn(CloudAccount account, String userName) {
        startDeviceCore();
        AccountEntity entity = new AccountEntity();
        long now = System.currentTimeMillis() / 1000;
        entity.setUserName(userName);
        entity.setEmail(userName);
        entity.setUid(account.uid);
        entity.setAccessToken(account.accessToken);
        entity.setRefreshToken(account.refreshToken);
        entity.setUacNodeUrl(account.uacNodeUrl);
        entity.setAccessExpiresIn(now + 7200);
        entity.setRefreshExpiresIn(now + 30L * 24 * 3600);
        entity.setRegTime(String.valueOf(now));
        entity.setRecent(true);
        AccountCache.INSTANCE.setCurrent(entity);
    }

    /**
     * What the launcher does before home: MainApplication.initData (device caches, P2P channel);
     * the channel's bind to CallbackService is answered with the service's binder, as on a device.
     * Firebase sessions' bind gets no binder under Robolectric and throws later on a background
     * thread; Crashlytics hands that to the default handler, or with none (a device always has
     * one) ends the JVM: one that prints it is put in place.
     */
    public static void startDeviceCore() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        freshComposeDispatchers();
        MainApplication app = MainApplication.getApplication();
        Intent intent = new Intent(app, CallbackService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.setupService(CallbackService.class).onBind(intent));
        app.initData();
    }

    /**
     * Compose's main-thread dispatchers outlive a test (one JVM runs them all). A dispatch that one
     * had scheduled when an earlier test ended went with that test's looper, and the dispatcher
     * would wait for it for good: no screen would redraw after a change. Clears that mark, as a
     * fresh process starts without it.
     */
    private static void freshComposeDispatchers() {
        for (CoroutineContext context : new CoroutineContext[]{AndroidUiDispatcher.Companion.getMain(),
                AndroidUiDispatcher.Companion.getCurrentThread()}) {
            Object dispatcher = context.get(ContinuationInterceptor.Key);
            ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
            ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        }
    }

    /**
     * Signs in through the app's own sign-in (UserApiUnit.signIn, as the sign-in screens call it),
     * which stores the account where the app keeps it; null when it is signed in, else the cloud's message.
     */
    public static String signInThroughApp(String account, String password) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        new UserApiUnit(MainApplication.getApplication()).signIn(account, password, null, null, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                answer.set("");
            }

            @Override
            public void onFail(int code, String msg) {
                answer.set(String.valueOf(msg));
            }
        });
        if (!waitFor(() -> answer.get() != null)) {
            return "no answer";
        }
        return answer.get().isEmpty() ? null : answer.get();
    }

    /** The start-up request, as the launcher makes it before home (its hosts and web addresses applied). */
    public static void startUp() throws InterruptedException {
        AtomicBoolean answered = new AtomicBoolean();
        new UserApiUnit(MainApplication.getApplication()).getAppStartUp(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                answered.set(true);
            }

            @Override
            public void onFail(int code, String msg) {
                throw new IllegalStateException("start-up: " + code + " " + msg);
            }
        });
        if (!waitFor(answered::get)) {
            throw new AssertionError("no start-up answer");
        }
    }

    public static void signOut() {
        AccountCache.INSTANCE.setCurrent(null);
    }

    /** Whether the view or one of its children shows exactly this text. */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Like a BooleanSupplier, for conditions that ask the cloud over HTTP. */
    public interface Check {
        boolean holds() throws Exception;
    }

    /** Makes the stand-in answer the call NAME with a success whose result is null. */
    public static void answerNoResult(CloudStandIn cloud, String name) throws ClassNotFoundException {
        Map<String, Object> routes = ReflectionHelpers.getField(cloud, "routes");
        Class<?> handler = Class.forName(CloudStandIn.class.getName() + "$Handler");
        routes.put(name, java.lang.reflect.Proxy.newProxyInstance(handler.getClassLoader(), new Class<?>[]{handler},
                (proxy, method, args) -> com.google.gson.JsonNull.INSTANCE));
    }

    public static boolean waitForCloud(Check check) throws InterruptedException {
        return waitFor(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A round of a wait: the main looper runs, then the app's threads have this long before the next look. */
    private static final long ROUND_MS = 50;
    /** Rounds in a row with nothing of the app under way after which the app has settled: its clock may move on. */
    private static final int SETTLED_ROUNDS = 2;
    /** Rounds in a row with nothing of the app under way after which a wait's condition can no longer come true. */
    private static final int RESTING_ROUNDS = 200;
    /** A wait that never ends is a hung run: it gives up after this many rounds of the app at work. */
    private static final int HUNG_ROUNDS = 6000;
    /**
     * The threads that earlier tests left in the JVM, which a device's fresh process would not have
     * (TestMainApplication sets them as the application starts); their pools' work for this test
     * is seen by the requests under way instead.
     */
    public static Set<Thread> earlierThreads = Collections.emptySet();

    /**
     * Runs the main looper while the app's work goes on, until the condition holds (true). It waits
     * on the app, not on the machine's clock: as long as something of the app is under way (a task
     * due on the main looper, a thread at work or waiting for an answer) it goes on, so a slow or
     * busy machine waits as long as its work takes; it gives up (false) once the app has been at
     * rest for RESTING_ROUNDS rounds in a row with the condition still false. The app's clock
     * stands still.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, Duration.ZERO, Duration.ZERO);
    }

    /**
     * Like {@link #waitFor(BooleanSupplier)}, with the app's clock moving on by step each time the
     * app has settled (nothing of it under way), for at most appTime of it, and never faster than
     * twice the machine's clock, so that what runs on the machine's clock (a camera's steps, a delay
     * on a background thread) keeps up: what the app does happens at the same time of its clock on
     * a slow machine as on a fast one.
     */
    public static boolean waitFor(BooleanSupplier condition, Duration step, Duration appTime) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Duration moved = Duration.ZERO;
        long lastMove = System.nanoTime();
        int resting = 0;
        for (int round = 0; round < HUNG_ROUNDS; round++) {
            main.idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (underWay()) {
                resting = 0;
            } else if (++resting >= SETTLED_ROUNDS && moved.compareTo(appTime) < 0) {
                if (System.nanoTime() - lastMove >= step.toNanos() / 2) {
                    main.idleFor(step);
                    moved = moved.plus(step);
                    lastMove = System.nanoTime();
                    resting = 0;
                }
            } else if (resting >= RESTING_ROUNDS) {
                return false;
            }
            Thread.sleep(ROUND_MS);
        }
        return false;
    }

    /**
     * Whether anything of the app is under way: a task due on the main looper, a request, or a thread
     * of this test's (the app's, a library's or a stand-in's) running or blocked on a lock. A thread that only waits for
     * a connection, for what the other end of a socket sends, a datagram, a selector's next event or
     * standard input, sleeps or is parked is at rest: what it waits for is another thread's work.
     */
    private static boolean underWay() {
        if (!shadowOf(Looper.getMainLooper()).isIdle() || ((ThreadPoolExecutor) RepoHttp.executor).getActiveCount() > 0) {
            return true;
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            if (thread.getKey() != Thread.currentThread() && !earlierThreads.contains(thread.getKey()) && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)
                    && !"system".equals(thread.getKey().getThreadGroup() == null ? "system" : thread.getKey().getThreadGroup().getName())
                    && thread.getValue().length > 0 && !waitsForTheOutside(thread.getValue())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the thread's innermost frames, the JDK's own, wait for a connection, a socket's data, a datagram, a selector's event or standard input. */
    private static boolean waitsForTheOutside(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            String at = frame.getClassName() + "." + frame.getMethodName();
            if (!at.startsWith("java.") && !at.startsWith("sun.") && !at.startsWith("jdk.")) {
                return false;
            }
            if (at.equals("sun.nio.ch.EPoll.wait") || at.equals("sun.nio.ch.KQueue.poll") || at.endsWith("SelectorImpl.select")
                    || at.endsWith("Impl.accept") || at.equals("java.net.ServerSocket.accept")
                    || at.equals("sun.nio.ch.DatagramChannelImpl.receive") || at.equals("java.net.DatagramSocket.receive")
                    || at.equals("sun.nio.ch.NioSocketImpl.read") || at.equals("sun.nio.ch.SocketChannelImpl.read")
                    || at.equals("java.io.FileInputStream.readBytes")) {
                return true;
            }
        }
        return false;
    }
}
