package unnamed;

public final class ArgumentErrors3 {
	/**
	 * Always throws; the four values are joined with no separator between them.
	 */
	public static void throwIllegalArgument(String s, int mode, Object flags, int actual) {
		throw new IllegalArgumentException(s + mode + flags + actual);
	}
}
