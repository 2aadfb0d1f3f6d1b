/*
 * A process-wide, string-keyed cache of AnimationComposition values holding 20 entries; beyond
 * that, the least recently used entry is evicted.
 */
package unnamed;

import androidx.collection.LruCache;

public class ItemCache {
  public static final ItemCache INSTANCE = new ItemCache();
  public final LruCache cache = new LruCache(20);

  public static ItemCache getInstance() {
    return INSTANCE;
  }

  public AnimationComposition get(String key) {
    // A null key reads as a miss and is skipped on put, because LruCache rejects null keys.
    if (key == null) {
      return null;
    }
    return (AnimationComposition) cache.get(key);
  }

  public void put(String key, AnimationComposition value) {
    if (key == null) {
      return;
    }
    cache.put(key, value);
  }
}
