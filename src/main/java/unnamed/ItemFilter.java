/*
 * Single-method predicate returning a boolean verdict for any given object.
 */
package unnamed;

public interface ItemFilter
{
    boolean test(Object object);
}
