/*
 * Wraps a two-element sequence of an octet string and an integer. getInstance returns existing
 * instances as they are, parses any other non-null object through ValueSequence and maps null to
 * null. toPrimitive encodes the pair as a DER sequence, in the same order it was read.
 */
package unnamed;

import java.math.BigInteger;

public class KeyAgreementSequence extends EncoderFactory {
    public OctetValue identifier;
    public IntegerValue number;

    public KeyAgreementSequence(ValueSequence seq) {
        if (seq.size() != 2) {
            ArgumentErrors.failWithArguments("Bad sequence size: ", seq.size(), "", "");
            // If failWithArguments returns, throw null still aborts construction with a
            // NullPointerException.
            throw null;
        }

        this.identifier = OctetValue.getInstance(seq.getObjectAt(0));
        this.number = IntegerValue.getInstance(seq.getObjectAt(1));
    }

    public static KeyAgreementSequence getInstance(Object obj) {
        if (obj instanceof KeyAgreementSequence) {
            return (KeyAgreementSequence) obj;
        }
        if (obj != null) {
            return new KeyAgreementSequence(ValueSequence.getInstance(obj));
        }
        return null;
    }

    @Override
    public EncodedPrimitive toPrimitive() {
        EncoderChain chain = new EncoderChain();
        chain.add(this.identifier);
        chain.add(this.number);
        return new DerValueSequence(chain);
    }

    public BigInteger getNumber() {
        return number.getValue();
    }

    public byte[] getKeyBytes() {
        return identifier.getOctets();
    }
}
