/*
 * Combines the StreamSource2 and Content interfaces into one type.
 */
package unnamed;

public interface CombinedSource extends StreamSource2, Content {
}
