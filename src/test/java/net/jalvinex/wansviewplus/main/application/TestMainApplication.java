package net.jalvinex.wansviewplus.main.application;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;
import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.service.MainService;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

import com.bumptech.glide.Glide;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.ShadowAppAPI;
import standin.ShadowHttp2P2pAPI;
import standin.cloud.AppSession;

import unnamed.RedPointManager;

/**
 * The host's part under Robolectric (robolectric.properties names it): a device's process has
 * ActivityThread.sCurrentActivityThread set before the application starts, and
 * MainApplication.hookStartActivity reads it; Robolectric keeps its ActivityThread elsewhere. The
 * hook then swaps the thread's Instrumentation for its proxy, which Robolectric drives activities
 * and tears down with, so Robolectric's own is put back once onCreate has run whole. A device
 * starts each process afresh; the test JVM still holds earlier tests' activities in AppCompat's
 * list of live activities and as subscribers of the default EventBus, which a night-mode change
 * would recreate, earlier tests' camera channels in CallbackService's listener lists, and
 * FileProvider's folders of an earlier test's application, so these start empty, as does Glide,
 * which would go on caching in an earlier test's folder, and the store portal of an earlier test's
 * start-up answer (home would show its web store tab), the red points an earlier test's home recorded (RedPointManager:
 * a tab's point stays while another of its keys is recorded), and an earlier test's MainService instance; and the answers
 * to an earlier test's requests, which its ended process would never have heard, are let finish
 * and dropped, at the test's end (before the next start idles the main thread) and at the start; the
 * threads earlier tests left are set aside for the tests' waits (AppSession), as a fresh process has none.
 * A device's runtime also has a default handler for uncaught exceptions, which
 * Crashlytics hands on to (without one it ends the process, here the whole test run): one that
 * prints them stands in. The stand-ins of the camera's native libraries start afresh too:
 * Robolectric runs no resetter of a shadow that robolectric.properties lists. A device's process
 * creates the manifest's content providers before the application's onCreate (ML Kit starts from
 * its own, afresh); Robolectric creates one only when something asks for it, so they are created here.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        ArraySet<?> delegates = ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates");
        delegates.clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ((List<?>) ReflectionHelpers.getStaticField(CallbackService.class, "m_listIMsg")).clear();
        ((List<?>) ReflectionHelpers.getStaticField(CallbackService.class, "m_listIAV")).clear();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        Glide.tearDown();
        ReflectionHelpers.setStaticField(WebUrls.class, "cloudStorPortalWebUrl", "");
        ((Map<?, ?>) ReflectionHelpers.getField(RedPointManager.INSTANCE, "recorded")).clear();
        MainService.instance = null;
        ShadowAppAPI.reset();
        ShadowHttp2P2pAPI.reset();
        dropEarlierAnswers();
        for (Field context : MlKitContext.class.getDeclaredFields()) {
            if (context.getType() == MlKitContext.class) {
                ReflectionHelpers.setStaticField(context, null);
            }
        }
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        AppSession.earlierThreads = Thread.getAllStackTraces().keySet();
        ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
        Instrumentation hostInstrumentation = thread.getInstrumentation();
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", thread);
        super.onCreate();
        ReflectionHelpers.setField(thread, "mInstrumentation", hostInstrumentation);
    }

    /** The test's end: its requests still under way end now, not in the next test's start. */
    @Override
    public void onTerminate() {
        dropEarlierAnswers();
        super.onTerminate();
    }

    private static void dropEarlierAnswers() {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) RepoHttp.executor;
        for (int i = 0; i < 50 && requests.getActiveCount() > 0; i++) {
            LockSupport.parkNanos(100_000_000L);
        }
        RepoHttp.mainHandler.removeCallbacksAndMessages(null);
    }
}
