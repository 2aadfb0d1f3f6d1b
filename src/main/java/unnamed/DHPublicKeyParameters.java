/*
 * Holds a Diffie-Hellman public value y and checks it against its group parameters when
 * constructed, so a rejected value never yields an instance.
 */
package unnamed;

import java.math.BigInteger;

public class DHPublicKeyParameters
    extends DHKeyParameters
{
    /**
     * ONE and TWO give the lower bound 2, the upper bound p-2, and the value 1 that y^q mod p must
     * equal.
     */
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public static final BigInteger TWO = BigInteger.valueOf(2);

    public BigInteger      y;

    public DHPublicKeyParameters(
        BigInteger      y,
        DHParameters    params)
    {
        super(false, params);
        
        this.y = validate(y, params);
    }

    public BigInteger getY()
    {
        return y;
    }

    /**
     * Keeps y only if 2 <= y <= p-2 and y^q mod p == 1. Otherwise it logs and throws an
     * IllegalArgumentException. Null params skip every check.
     */
    public final BigInteger validate(BigInteger y, DHParameters dhParams)
    {
        if (dhParams == null) {
            return y;
        }
        if (TWO.compareTo(y) <= 0
                && ((dhParams.getP().subtract(TWO)).compareTo(y) >= 0)) {
            // The check confirms that y lies in the order-q subgroup. With p=23 and q=11, y=2
            // gives 2^11 mod 23 = 1 and is accepted, while y=5 gives 22 and is rejected.
            if (ONE.equals(y.modPow(dhParams.getQ(), dhParams.getP()))) {
                return y;
            }else{
                DebugLog.error("y value does not appear to be in correct group");
                throw new IllegalArgumentException("y value does not appear to be in correct group");
            }
        } else {
            DebugLog.error("y value does not appear to be in correct group");
            throw new IllegalArgumentException("y value does not appear to be in correct group");
        }
    }
}
