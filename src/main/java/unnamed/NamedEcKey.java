/*
 * Extends AbstractEcKey with a name string; the curve, key info, both BigIntegers and the byte
 * array go to the superclass constructor unchanged.
 */
package unnamed;

import java.math.BigInteger;

public class NamedEcKey extends AbstractEcKey {

    public String keyName;

    public NamedEcKey(String keyName, Curve curve, KeyParams keyInfo, BigInteger prk, BigInteger puk, byte[] puk_compressed) {
        super(curve, keyInfo, prk, puk, puk_compressed);
        this.keyName = keyName;
    }

    public String getKeyName() {
        return this.keyName;
    }
}
