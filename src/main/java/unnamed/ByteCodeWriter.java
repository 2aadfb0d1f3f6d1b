/*
 * Static helpers for a five-slot table in a BinaryWriter. writeTerminator opens it with
 * startTable(5), the write methods fill slots 0 to 4 with default 0, and readValue returns
 * endTable's result.
 */
package unnamed;

public abstract class ByteCodeWriter extends BaseWriter {
	public static void writeMode4(BinaryWriter e, int i) {
		e.addInt(4, i, 0);
	}

	public static void writeShort3(BinaryWriter e, int i) {
		e.addShort(3, (short) i, 0);
	}

	public static void writeValue0(BinaryWriter e, int i) {
		e.addOffset(0, i, 0);
	}

	public static void writeMode1(BinaryWriter e, int i) {
		e.addInt(1, i, 0);
	}

	public static void writeValue2(BinaryWriter e, int i) {
		e.addOffset(2, i, 0);
	}

	public static int readValue(BinaryWriter e) {
		return e.endTable();
	}

	public static void writeTerminator(BinaryWriter e) {
		e.startTable(5);
	}
}
