/*
 * Holds configuration values in a hash map keyed by ConfigKey, starting empty or copied from
 * another source. get converts a stored value through its key; otherwise it asks the key for a
 * default, passing this map so the default can depend on other entries.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ValueMap implements ConfigSource {
    public final HashMap values;

    public ValueMap() {
        values = new HashMap<>();
    }

    public ValueMap(ConfigSource src) {
        values = new HashMap<>();

        // Entries are copied once, so later additions to src are not seen here.
        values.putAll(src.getAll());
    }


    public Object get(ConfigKey key) {
        if (values.containsKey(key)) {
            return key.convert(this.values.get(key));
        }

        return key.defaultValue(this);
    }

    public boolean containsKey(ConfigKey key) {
        return values.containsKey(key);
    }

    public Map getAll() {
        // The live map is returned, not a copy, so changes by callers affect this object.
        return values;
    }

    public Collection keySet() {
        return values.keySet();
    }
}
