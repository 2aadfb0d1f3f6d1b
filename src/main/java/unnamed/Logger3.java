/*
 * Declares a single-method sink that accepts a string message.
 */
package unnamed;

public interface Logger3 {
    void log(String message);
}
