/*
 * Tests whether a RequestSize is accepted and reports whether the filter is enabled.
 */
package unnamed;

public interface Filter {
    boolean accepts(RequestSize requestSize);
    boolean isEnabled();
}
