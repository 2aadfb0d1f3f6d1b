package standin.cloud;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import org.robolectric.Robolectric;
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

    public static boolean waitForCloud(Check check) throws InterruptedException {
        return waitFor(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Runs the main looper while the app's requests come back, until the condition holds or 10 s pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
