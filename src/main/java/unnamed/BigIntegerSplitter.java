/*
 * Declares a single operation that splits one BigInteger into an array of BigInteger parts.
 */
package unnamed;

import java.math.BigInteger;

public interface BigIntegerSplitter extends MathBase {
    BigInteger[] splitIntoParts(BigInteger value);
}
