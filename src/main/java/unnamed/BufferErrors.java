/*
 * Throws an index-out-of-bounds error whose message names the character, shown as a char, and the
 * index where writing it failed.
 */
package unnamed;

public final class BufferErrors
{
	public static void throwWriteError(int character, int index)
	{
		throw new ArrayIndexOutOfBoundsException(new StringBuilder().append("Failed writing ").append((char)character).append(" at index ").append(index).toString());
	}
}
