/*
 * Redeclares the poll method inherited from PollSource, returning an Object.
 */
package unnamed;

public interface ObjectQueue extends PollSource {

    @Override
    Object poll();
}
