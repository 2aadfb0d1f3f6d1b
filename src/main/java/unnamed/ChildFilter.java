/*
 * Sets of names to include and to exclude, plus a flag telling whether filtering applies.
 */
package unnamed;

import java.util.Set;

public interface ChildFilter {
    Set getIncludedNames();

    Set getExcludedNames();

    boolean isFiltered();
}
