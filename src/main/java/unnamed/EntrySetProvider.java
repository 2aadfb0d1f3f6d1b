/*
 * Exposes a raw Set of entries for callers to read or iterate.
 */
package unnamed;

import java.util.Set;

public interface EntrySetProvider {
    Set getEntries();
}
