/*
 * Map backed by an internal HashMap in which applyToKey and hasMatch first translate the caller's
 * key through toKey, then act on the stored value through subclass hooks. applyToKey creates and
 * stores a value with createValue on first use, and hasMatch never creates one. The plain Map
 * methods pass keys straight to the HashMap without toKey, so they see the translated keys.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class KeyedValueMap implements Map {
  public final HashMap delegate = new HashMap();

  // The capacity argument is not used.
  public KeyedValueMap(int initialCapacity) {
  }

  public boolean applyToKey(Object key, int param) {
    Object realKey = toKey(key);
    Object value = delegate.get(realKey);
    // A key mapped to a stored null is treated like a missing key and gets a fresh value.
    if (value == null) {
      value = createValue();
      delegate.put(realKey, value);
    }
    return applyValue(value, param);
  }

  public abstract Object toKey(Object key);

  public abstract Object createValue();

  public abstract boolean applyValue(Object value, int param);

  @Override public void clear() {
    delegate.clear();
  }

  @Override public boolean containsKey(Object key) {
    return delegate.containsKey(key);
  }

  @Override public boolean containsValue(Object value) {
    return delegate.containsValue(value);
  }

  public boolean hasMatch(Object key, int param) {
    Object realKey = toKey(key);
    Object value = delegate.get(realKey);
    // An unknown key yields false without calling matchesValue.
    return (value != null) && matchesValue(value, param);
  }

  public abstract boolean matchesValue(Object value, int param);

  @Override public Set entrySet() {
    return delegate.entrySet();
  }

  @Override public Object get(Object key) {
    return delegate.get(key);
  }

  @Override public boolean isEmpty() {
    return delegate.isEmpty();
  }

  @Override public Set keySet() {
    return delegate.keySet();
  }

  @Override public Object put(Object key, Object value) {
    return delegate.put(key, value);
  }

  @Override public void putAll(Map map) {
    delegate.putAll(map);
  }

  @Override public Object remove(Object key) {
    return delegate.remove(key);
  }

  @Override public int size() {
    return delegate.size();
  }

  @Override public Collection values() {
    return delegate.values();
  }
}
