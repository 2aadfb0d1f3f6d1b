/*
 * Keeps entries in a hash map under each entry's own key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class KeyedRegistry {
    public final Map registry;

    public KeyedRegistry(RegistryEntry... entries) {
        this.registry = new HashMap();
        this.register(entries);
    }

    public KeyedRegistry register(RegistryEntry... entries) {
        RegistryEntry[] values = entries;
        int length = entries.length;

        for (int index = 0; index < length; ++index) {
            RegistryEntry entry = values[index];
            // A later entry with an equal key replaces the earlier one; register returns this so
            // calls can be chained.
            this.registry.put(entry.getKey(), entry);
        }

        return this;
    }
}
