package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class MainThreadRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    /** Queues the work on the main thread. */
    public static void post(Runnable work) {
        MAIN.post(work);
    }

    /** Runs the work now when called on the main thread, else queues it there. */
    public static void runOnMainThread(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            MAIN.post(work);
        }
    }
}
