/*
 * One-method contract that maps a value to another object, given a Dispatcher.
 */
package unnamed;

public interface ValueConverter {
    Object transform(Object value, Dispatcher dispatcher);
}
