/*
 * Runnable wrapper that sets the running thread's priority through
 * android.os.Process.setThreadPriority(10) and then runs the wrapped task.
 */
package unnamed;

public class PriorityRunnable implements Runnable {
    public final Runnable runnable;
    public final DaemonThreadFactory factory;

    public PriorityRunnable(DaemonThreadFactory factory, Runnable runnable) {
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // The change stays on the thread after run returns, so a reused pool thread keeps it.
        android.os.Process.setThreadPriority(10);
        runnable.run();
    }
}
