/*
 * Maps an ASN.1 sequence made of an optional explicit [0] version followed by five fields:
 * algorithm, serial number, signature octets, a number and extra octets. Parsing reads the fields
 * by position after the optional tag. toASN1Primitive writes them back in the same order and adds
 * the tagged version only when it is not zero.
 */
package unnamed;

import java.math.BigInteger;

public class SignedDataStructure
        extends EncoderFactory {

    public IntegerElement serialNumber;

    public AlgorithmElement algorithm;

    public OctetsElement signatureOctets;

    /**
     * Stays 0 when the tag is absent; encoding also leaves out a version of 0, so such a structure
     * round-trips without a tag.
     */
    public BigInteger version = BigInteger.valueOf(0);

    public IntegerElement number;
    public OctetsElement extraOctets;

    public SignedDataStructure(SequenceElement sequence) {
        int start = 0;

        // Only the first element may carry the tag; when it does, every later field index shifts
        // by one.
        if (sequence.getObjectAt(0) instanceof TaggedElement) {
            TaggedElement taggedObject = (TaggedElement) sequence.getObjectAt(0);

            // A tag that is implicit or numbered other than 0 is rejected.
            if (taggedObject.isExplicit() && (taggedObject.getTagNo() == 0)) {
                version = IntegerElement.getInstance(taggedObject.getObject()).getValue();
            } else {
                ThrowHelper.fail("object parse error");
                throw null;
            }

            start++;
        }

        // For example, with a version tag start is 1 and the fields come from elements 1 through
        // 5; without one they come from 0 through 4.
        algorithm = AlgorithmElement.getInstance(sequence.getObjectAt(start));
        serialNumber = IntegerElement.getInstance(sequence.getObjectAt(start + 1));
        signatureOctets = OctetsElement.getInstance(sequence.getObjectAt(start + 2));
        number = IntegerElement.getInstance(sequence.getObjectAt(start + 3));
        extraOctets = OctetsElement.getInstance(sequence.getObjectAt(start + 4));
    }

    public static SignedDataStructure getInstance(
            Object obj) {
        if (obj instanceof SignedDataStructure) {
            return (SignedDataStructure) obj;
        } else if (obj != null) {
            return new SignedDataStructure(SequenceElement.getInstance(obj));
        }

        return null;
    }

    @Override
    public Asn1Object toASN1Primitive() {
        EncoderChain v = new EncoderChain();

        // Compared by value with compareTo, so any nonzero version, negative included, is written.
        if (version.compareTo(BigInteger.valueOf(0)) != 0) {
            v.add(new DerTaggedElement(true, 0, new IntegerElement(version)));
        }

        v.add(algorithm);
        v.add(serialNumber);
        v.add(signatureOctets);
        v.add(number);
        v.add(extraOctets);

        return new DerSequenceElement(v);
    }

    public BigInteger getSerialNumber() {
        return serialNumber.getValue();
    }

    public byte[] getSignature() {
        return ByteUtils.copyOf(signatureOctets.getOctets());
    }

    public AlgorithmElement getAlgorithm() {
        return algorithm;
    }

    public byte[] getExtra() {
        return ByteUtils.copyOf(extraOctets.getOctets());
    }

    public BigInteger getNumber() {
        return number.getValue();
    }
}
