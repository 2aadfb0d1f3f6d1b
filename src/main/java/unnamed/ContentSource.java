/*
 * Adds a summary text and a RulesContext-to-ResponseSpec factory to Named and ChildFilter.
 */
package unnamed;

public interface ContentSource extends Named, ChildFilter {
    CharSequence getSummary();

    ResponseSpec createResponse(RulesContext context);
}
