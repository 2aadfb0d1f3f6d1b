package unnamed;

import android.os.SystemClock;

/**
 * Throttles repeated actions: after lock() the lock holds for one second, so a second tap within
 * that time finds it locked.
 */
public class TimeLock {
    private static final long HOLD_MS = 1000;
    private long lockedAt = -HOLD_MS;

    public boolean isLocked() {
        return SystemClock.elapsedRealtime() - lockedAt < HOLD_MS;
    }

    public void lock() {
        lockedAt = SystemClock.elapsedRealtime();
    }
}
