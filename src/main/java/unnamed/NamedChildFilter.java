/*
 * Combines Named and ChildFilter, adding a set of names and lookup of a child entry by key.
 */
package unnamed;

import java.util.Set;

public interface NamedChildFilter extends Named, ChildFilter {
    Set getNames();
    ChildEntry resolve(ChildKey info);
}
