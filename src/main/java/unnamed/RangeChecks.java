/*
 * Throws ic, built with 3 and a message made of the given text, the value and "out of range!".
 */
package unnamed;

import com.xiaomi.push.ic;

public final class RangeChecks
{
	public static void throwOutOfRange(String message, int value)
		throws ic
	{
		throw new ic(3, new StringBuilder(message).append(value).append(" out of range!").toString());
	}

}
