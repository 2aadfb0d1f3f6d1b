package net.jalvinex.wansviewplus.main.application;

import android.app.ActivityThread;
import android.app.Instrumentation;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part under Robolectric (robolectric.properties names it): a device's process has
 * ActivityThread.sCurrentActivityThread set before the application starts, and
 * MainApplication.hookStartActivity reads it; Robolectric keeps its ActivityThread elsewhere. The
 * hook then swaps the thread's Instrumentation for its proxy, which Robolectric drives activities
 * and tears down with, so Robolectric's own is put back once onCreate has run whole.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        ActivityThread thread = (ActivityThread) RuntimeEnvironment.getActivityThread();
        Instrumentation hostInstrumentation = thread.getInstrumentation();
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", thread);
        super.onCreate();
        ReflectionHelpers.setField(thread, "mInstrumentation", hostInstrumentation);
    }
}
