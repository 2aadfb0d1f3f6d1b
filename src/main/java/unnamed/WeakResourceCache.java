/*
 * Tracks resources in use under DigestWritable keys through weak references, so that a
 * garbage-collected CachedResource's StoredResource can be handed to a ReleaseListener. Each Entry
 * holds the CachedResource weakly and, when caching is allowed, the StoredResource strongly. The
 * constructor starts a task on cleanupExecutor that blocks on the reference queue and runs
 * cleanupEntry for each collected entry until shutdown is set. get also cleans up an entry it
 * finds already cleared. setListener must be called before any entry is cleaned, because
 * cleanupEntry calls the listener without a null check.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class WeakResourceCache {
    public final Map<DigestWritable, Entry> references = new HashMap<>();
    public final ReferenceQueue<CachedResource> referenceQueue = new ReferenceQueue<>();
    public final boolean isMemoryCacheEnabled;

    public final Executor cleanupExecutor;
    public CachedResource.ReleaseListener listener;
    /**
     * volatile so that the cleanup loop sees changes made on other threads; it is checked before
     * each blocking removal.
     */
    public volatile boolean shutdown;

    public WeakResourceCache(boolean isMemoryCacheEnabled) {
        this(isMemoryCacheEnabled, Executors.newSingleThreadExecutor(new DaemonThreadFactory()));
    }

    public WeakResourceCache(boolean isMemoryCacheEnabled, Executor cleanupExecutor) {
        this.isMemoryCacheEnabled = isMemoryCacheEnabled;
        this.cleanupExecutor = cleanupExecutor;
        cleanupExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        cleanReferenceQueue();
                    }
                });
    }

    public synchronized void put(DigestWritable key, CachedResource resource) {
        // Replacing a key resets the old entry: its strong reference is dropped and its weak
        // reference cleared, so it is never enqueued or reported.
        Entry removed =
                references.put(
                        key, new Entry(key, resource, referenceQueue, isMemoryCacheEnabled));

        if (removed != null) {
            removed.reset();
        }
    }

    public void cleanReferenceQueue() {
        while (!shutdown) {
            try {
                cleanupEntry((Entry) referenceQueue.remove());
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop goes on while shutdown is false.
                Thread.currentThread().interrupt();
            }
        }
    }

    public void cleanupEntry(Entry entry) {
        StoredResource toClean = null;
        synchronized (this) {
            references.remove(entry.key);

            // Only entries that kept their StoredResource are reported; the key is removed either
            // way.
            if (entry.isCacheable && entry.resource != null) {
                toClean = entry.resource;
            } else {
                return;
            }
        }
        // From the queue thread the listener runs without this lock held, while from get it runs
        // inside the lock.
        CachedResource newResource =
                new CachedResource(toClean, true, false, entry.key, listener);
        listener.onResourceReleased(entry.key, newResource);
    }

    public synchronized void remove(DigestWritable key) {
        Entry removed = references.remove(key);
        if (removed != null) {
            removed.reset();
        }
    }

    public CachedResource get(DigestWritable key) {
        synchronized (this) {
            Entry current = references.get(key);
            if (current == null) {
                return null;
            }

            // The referent can be cleared before the queue thread reaches the entry, so get cleans
            // the entry up at once and returns null.
            CachedResource active = current.get();
            if (active == null) {
                cleanupEntry(current);
            }
            return active;
        }
    }

    public void setListener(CachedResource.ReleaseListener listener) {
        // Locks are taken listener first, then this cache.
        synchronized (listener) {
            synchronized (this) {
                this.listener = listener;
            }
        }
    }

    public static final class Entry extends WeakReference<CachedResource> {
        public final DigestWritable key;
        public final boolean isCacheable;
        public StoredResource resource;

        public Entry(
                DigestWritable key,
                CachedResource ActiveResources,
                ReferenceQueue<? super CachedResource> queue,
                boolean isMemoryCacheEnabled) {
            super(ActiveResources, queue);
            this.key = (DigestWritable) Checks.checkNotNull(key);
            // The strong reference is kept only when the resource is memory-cacheable and caching
            // is enabled.
            this.resource =
                    ActiveResources.isMemoryCacheable() && isMemoryCacheEnabled
                            ? (StoredResource) Checks.checkNotNull(ActiveResources.getResource()) : null;

            isCacheable = ActiveResources.isMemoryCacheable();
        }

        public void reset() {
            // Dropping the strong reference and clearing the referent keeps a replaced or removed
            // entry from being reported later.
            resource = null;
            clear();
        }
    }
}
