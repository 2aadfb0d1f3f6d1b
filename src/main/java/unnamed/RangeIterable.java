/*
 * Iterable over the nodes from a start node to an end node that builds a new NodeIterator2 on each
 * iterator call. EMPTY always returns the shared empty iterator.
 */
package unnamed;

public class RangeIterable implements NodeIterable {
  public static final NodeIterable EMPTY = new NodeIterable() {
    @Override public NodeIterator3 iterator() {
      return NodeIterator2.EMPTY_ITERATOR;
    }
  };

  public final BaseNode start;
  public final BaseNode end;
  public final boolean inclusive;

  public RangeIterable(BaseNode start, BaseNode end, boolean inclusive) {
    this.start = start;
    this.end = end;
    this.inclusive = inclusive;
  }

  @Override public NodeIterator3 iterator() {
    return new NodeIterator2(start, end, inclusive);
  }
}
