/*
 * Creates daemon threads that all carry the same fixed name. A null name or a null runnable is
 * rejected with NullPointerException.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String name) {
        threadName = Objects.requireNonNull(name);
    }

    @Override
    public Thread newThread(Runnable r) {
        Objects.requireNonNull(r);
        Thread result = new Thread(r);
        result.setDaemon(true);
        result.setName(threadName);
        return result;
    }
}
