/*
 * Holds two objects, either of which may be null. Equality and hash cover both, and the string
 * form shows each object's class name without its package.
 */
package unnamed;

/** Pair of some Objects. */
public class ObjectPair2 implements ValueCarrier {
    public final Object first;
    public final Object second;

    public ObjectPair2(Object o1, Object o2) {
        this.first = o1;
        this.second = o2;
    }

    @Override
	public Object getSecond() {
        return this.second;
    }

    @Override
	public boolean equals(Object o) {
	    if (this == o) return true;
	    // Comparing getClass means a subclass instance never equals a base instance, even when
	    // both fields match.
	    if (o == null || getClass() != o.getClass()) return false;

	    ObjectPair2 that = (ObjectPair2) o;

	    if (first != null ? !first.equals(that.first) : that.first != null) return false;
	    // The same null-safe check applies to both fields, so two nulls count as equal.
	    return !(second != null ? !second.equals(that.second) : that.second != null);

    }

    @Override
	public int hashCode() {
	    int result = first != null ? first.hashCode() : 0;
	    // Uses the usual 31-multiplier mix with null counted as 0, so (null, null) hashes to 0 and
	    // (a, null) to 31 * a.hashCode().
	    result = 31 * result + (second != null ? second.hashCode() : 0);
	    return result;
    }

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("(");

		if (this.first == null) {
			sb.append("null");
		} else {
			// Cuts off the package name and its dot, so java.lang.Integer becomes Integer; a
			// nested class keeps its Outer$Inner form.
			sb.append(this.first.getClass().getName()
					.substring(this.first.getClass().getPackage().getName().length() + 1));
			sb.append(' ');
			sb.append(this.first);
		}

		sb.append(", ");

		if (this.second == null) {
			sb.append("null");
		} else {
			sb.append(this.second.getClass().getName()
					.substring(this.second.getClass().getPackage().getName().length() + 1));
			sb.append(' ');
			sb.append(this.second);
		}

		sb.append(')');

		// A pair holding 5 and null prints as (Integer 5, null).
		return sb.toString();
	}
}
