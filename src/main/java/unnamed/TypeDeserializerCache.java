/*
 * Caches deserializers in a size-bounded LRU map keyed by a type or class plus a root flag. All
 * map access holds this object's lock. A read-only provider snapshot is kept in an
 * AtomicReference: getProvider returns it without locking and rebuilds it under the lock after it
 * has been cleared. The snapshot is cleared by clear and by any put that adds a new key.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.util.LRUMap;

import java.util.concurrent.atomic.AtomicReference;

public final class TypeDeserializerCache
{
    public final LRUMap _cache;
    public final AtomicReference _cachedProvider;

    public TypeDeserializerCache(int maxSize)
    {
        // The initial capacity is a quarter of maxSize, capped at 64. The default 4000 gives
        // min(64, 1000) = 64, and maxSize 100 gives 25.
        int initialSize = Math.min(64, maxSize >> 2);
        _cache = new LRUMap(initialSize, maxSize);
        _cachedProvider = new AtomicReference();
    }

    /**
     * Checks again under the lock, because another thread may have built the snapshot after
     * getProvider saw null.
     */
    public final synchronized ProviderSnapshot buildProvider()
    {
        ProviderSnapshot snapshot = (ProviderSnapshot)_cachedProvider.get();
        if (snapshot == null)
        {
            snapshot = ProviderSnapshot.fromMap(_cache);
            _cachedProvider.set(snapshot);
        }
        return snapshot;
    }

    public void putDeserializer(JavaType type, t06 jsonDeserializer, xz9 context)
    {
        synchronized (this)
        {
            // The snapshot is cleared only when the key is new; replacing an existing key's value
            // leaves the current snapshot in place.
            if (_cache.put(new CacheKey(type, false), jsonDeserializer) == null)
            {
                _cachedProvider.set(null);
            }

            // resolve runs after the put, so the deserializer is already cached while it resolves,
            // and it runs under the same lock.
            if (jsonDeserializer instanceof o69)
            {
                ((o69)jsonDeserializer).resolve(context);
            }
            return;
        }
    }

    public void putDeserializerPair(Class clazz, JavaType javaType, t06 jsonDeserializer, xz9 context)
    {
        synchronized (this)
        {
            // Caches one deserializer under both its class key and its type key. The snapshot is
            // cleared if either key was new.
            Object oclass = _cache.put(new CacheKey(clazz, false), jsonDeserializer);
            Object ojavaType = _cache.put(new CacheKey(javaType, false), jsonDeserializer);

            if (oclass == null || ojavaType == null)
            {
                _cachedProvider.set(null);
            }

            if (jsonDeserializer instanceof o69)
            {
                ((o69)jsonDeserializer).resolve(context);
            }
            return;
        }
    }

    public void putRootDeserializerByType(JavaType type, t06 jsonDeserializer)
    {
        synchronized (this)
        {
            // The root flag is true here, so root entries never collide with non-root entries for
            // the same type.
            if (_cache.put(new CacheKey(type, true), jsonDeserializer) == null)
            {
                _cachedProvider.set(null);
            }
            return;
        }
    }

    public void putRootDeserializerByClass(Class clazz, t06 jsonDeserializer)
    {
        synchronized (this)
        {
            if (_cache.put(new CacheKey(clazz, true), jsonDeserializer) == null)
            {
                _cachedProvider.set(null);
            }
            return;
        }
    }

    public synchronized void clear()
    {
        _cache.clear();
        _cachedProvider.set(null);
    }

    /**
     * Lock-free fast path. Only a missing snapshot takes the synchronized rebuild.
     */
    public ProviderSnapshot getProvider()
    {
        ProviderSnapshot snapshot;
        snapshot = (ProviderSnapshot)_cachedProvider.get();
        if (snapshot == null)
        {
            return buildProvider();
        }
        return snapshot;
    }

    public synchronized int size()
    {
        return _cache.size();
    }

    public t06 findRootDeserializer(JavaType javaType)
    {
        synchronized (this)
        {
            return (t06)_cache.get(new CacheKey(javaType, true));
        }
    }

    public t06 findRootDeserializerByClass(Class clazz)
    {
        synchronized (this)
        {
            return (t06)_cache.get(new CacheKey(clazz, true));
        }
    }

    public t06 findDeserializer(JavaType javaType)
    {
        synchronized (this)
        {
            return (t06)_cache.get(new CacheKey(javaType, false));
        }
    }

    public t06 findDeserializerByClass(Class clazz)
    {
        synchronized (this)
        {
            return (t06)_cache.get(new CacheKey(clazz, false));
        }
    }

    public TypeDeserializerCache()
    {
        // Uses a default maximum of 4000 entries.
        this(4000);
    }
}
