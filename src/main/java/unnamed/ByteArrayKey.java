/*
 * Pairs a byte array with an int index so the two can act together as a hash key, with the array
 * compared by content rather than by reference.
 */
package unnamed;

public class ByteArrayKey {
	public int index;
	public byte[] bytes;

	public ByteArrayKey (byte[] bytes, int index) {
		this.bytes = bytes;
		this.index = index;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ByteArrayKey)) {
			return false;
		}

		ByteArrayKey k = (ByteArrayKey) obj;

		if (k.index != index) {
			return false;
		}

		// Keys match only when the index is equal and the arrays hold the same bytes.
		return ByteUtils.areEqual(bytes, k.bytes);
	}
	
	@Override
	public int hashCode() {
		return index ^ ByteUtils.arrayHashCode(bytes);
	}
}
