/*
 * Declares an abstract subclass of ItemBase that adds no members.
 */
package unnamed;

public abstract class BaseHolder extends ItemBase {
}
