/*
 * Single-method contract that maps any object to a long identifier.
 */
package unnamed;

public interface IdResolver {
    long getId(Object obj);
}
