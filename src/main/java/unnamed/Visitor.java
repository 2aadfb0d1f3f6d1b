/*
 * Callback contract with a single visit method that takes a FutureHandler.
 */
package unnamed;

public interface Visitor {
    public void visit(FutureHandler handler);
}
