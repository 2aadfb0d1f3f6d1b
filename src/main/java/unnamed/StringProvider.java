/*
 * Single-method supplier that returns a String on each call to get.
 */
package unnamed;

public interface StringProvider {
    String get();
}
