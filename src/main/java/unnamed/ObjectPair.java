/*
 * A mutable pair of two objects whose equality and hash come from both fields, with null allowed
 * in either.
 */
package unnamed;

public class ObjectPair {

  public Object first;
  public Object second;

  public static boolean equalsNullSafe(Object x, Object y) {
    // True when both are the same reference, which includes both being null; otherwise x.equals
    // decides.
    return (x == y) || (x != null && x.equals(y));
  }

  public void setPair(Object a, Object b) {
    first = a;
    second = b;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ObjectPair)) {
      return false;
    }
    ObjectPair other = (ObjectPair) obj;
    return equalsNullSafe(other.first, this.first) && equalsNullSafe(other.second, this.second);
  }

  @Override
  public int hashCode() {
    // Null fields hash to 0, and XOR makes the result order-independent, so (a, b) and (b, a)
    // share a hash.
    return (this.first == null ? 0 : this.first.hashCode()) ^ (this.second == null ? 0 : this.second.hashCode());
  }

  @Override
  public String toString() {
    return "Pair{" + first + " " + second + "}";
  }
}
