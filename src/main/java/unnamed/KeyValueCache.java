/*
 * Declares three operations on an object-keyed store: conditional put, lookup and clear.
 */
package unnamed;

public interface KeyValueCache {

    Object putIfAbsent(Object key, Object value);

    Object get(Object key);

    void clear();
}
