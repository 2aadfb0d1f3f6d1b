/*
 * Declares two operations: one taking an ActionRequest and a BaseNode, one mapping a Result2 to a
 * Result2.
 */
package unnamed;

public interface ActionTransformer {
    void apply(ActionRequest request, BaseNode node);
    Result2 transform(Result2 result);
}
