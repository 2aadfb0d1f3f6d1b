/*
 * Supplies a TypeInfo for a given integer index.
 */
package unnamed;

public interface IndexedProvider {
    TypeInfo get(int index);
}
