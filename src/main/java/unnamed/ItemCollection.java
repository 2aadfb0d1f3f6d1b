/*
 * Membership contract for RulesContext values: test for, add and remove an entry.
 */
package unnamed;

public interface ItemCollection {

    boolean contains(RulesContext profile);

    void add(RulesContext profile);

    void remove(RulesContext profile);
}
