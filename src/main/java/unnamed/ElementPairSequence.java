/*
 * Wraps an ASN.1 sequence of two ValueSource elements plus an optional third. Instances come from
 * parsed data through getInstance, which returns an existing instance as is or reads a
 * SequenceElement, or directly from values. toASN1Primitive writes the elements back in the same
 * order as a DER sequence and leaves out a null third element.
 */
package unnamed;

/**
 * The ElementPairSequence object.
 * <pre>
 *     ElementPairSequence ::= SEQUENCE {
 *                                  first         ValueSource,
 *                                  second        ValueSource,
 *                                  third         ValueSource OPTIONAL
 *                                }
 * </pre>
 */
public class ElementPairSequence
        extends EncoderFactory {

    public ValueSource first;
    public ValueSource second;
    public ValueSource third;

    /**
     * Elements are cast to ValueSource by position, so an element of another type throws
     * ClassCastException.
     */
    public ElementPairSequence(SequenceElement seq) {
        this.first = (ValueSource) seq.getObjectAt(0);
        this.second = (ValueSource) seq.getObjectAt(1);

        // A sequence of exactly two elements leaves third null, and toASN1Primitive then omits it,
        // so the shape round-trips.
        if (seq.size() > 2) {
            this.third = (ValueSource) seq.getObjectAt(2);
        }
    }

    public static ElementPairSequence getInstance(
            Object o) {
        if (o instanceof ElementPairSequence) {
            return (ElementPairSequence) o;
        } else if (o != null) {
            return new ElementPairSequence(SequenceElement.getInstance(o));
        }

        // Null input yields null rather than an exception.
        return null;
    }

    @Override
    public Asn1Object toASN1Primitive() {
        EncoderChain v = new EncoderChain();
        v.add(first);
        v.add(second);
        if (third != null) {
            v.add(third);
        }
        return new DerSequenceElement(v);
    }

    public ValueSource getSecond() {
        return second;
    }

    public ValueSource getThird() {
        return third;
    }

    public ValueSource getFirst() {
        return first;
    }

    public ElementPairSequence(ValueSource first, ValueSource second, ValueSource third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ElementPairSequence(ValueSource first, ValueSource second) {
        this.first = first;
        this.second = second;
        this.third = null;
    }
}
