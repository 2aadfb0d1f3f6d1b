/*
 * Throws a CLParsingException whose message is the given text with the number appended; "bad index
 * " and 3 give "bad index 3". It never returns normally.
 */
package unnamed;

import androidx.constraintlayout.core.parser.CLElement;
import androidx.constraintlayout.core.parser.CLParsingException;

public final class ParseErrorThrower {
	public static void throwParsingError(String message, int value, CLElement context) throws CLParsingException {
		throw new CLParsingException(new StringBuilder(message).append(value).toString(), context);
	}
}
