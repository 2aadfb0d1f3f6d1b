/*
 * Parses an encoded sequence into three required integers, an optional fourth integer and an
 * optional trailing key agreement sequence, and toAsn1Object encodes them back in the same order.
 * getInstance returns an existing instance unchanged, parses any other non-null object as a
 * sequence, and maps null to null.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public class Asn1Triple extends EncoderFactory {
    public final IntegerValue first;
    public final IntegerValue second;
    public final IntegerValue third;
    public final IntegerValue fourth;
    public final KeyAgreementSequence extra;

    public Asn1Triple(EncodedSequence seq) {
        // Only 3 to 5 elements are accepted. The throw null after the failure call ends the
        // constructor on this path, so the final fields need no value here; if reached, it raises
        // a NullPointerException.
        if (seq.size() < 3 || seq.size() > 5) {
            ArgumentErrors.failWithArguments("Bad sequence size: ", seq.size(), "", "");
            throw null;
        }

        Enumeration e = seq.elements();

        first = IntegerValue.from(e.nextElement());
        second = IntegerValue.from(e.nextElement());
        third = IntegerValue.from(e.nextElement());

        // The element after the third is either the fourth integer or, if it is not an
        // IntegerValue, the extra element. Example: with four elements where the fourth is not an
        // integer, fourth stays null and extra is parsed from that element.
        Node next = nextOptional(e);

        if (next != null && next instanceof IntegerValue) {
            fourth = IntegerValue.from(next);
            next = nextOptional(e);
        } else {
            fourth = null;
        }

        // next now holds either the element after the fourth integer or a non-integer fourth
        // element; with exactly three elements it is null and extra stays null.
        if (next != null) {
            extra = KeyAgreementSequence.from(next.toAsn1Object());
        } else {
            extra = null;
        }
    }

    public static Asn1Triple getInstance(Object o) {
        if (o instanceof Asn1Triple) {
            return (Asn1Triple) o;
        }

        if (o != null) {
            return new Asn1Triple(EncodedSequence.from(o));
        }

        return null;
    }

    private static Node nextOptional(Enumeration en) {
        if (en.hasMoreElements()) {
            return (Node) en.nextElement();
        }

        return null;
    }

    @Override
    public Asn1Object toAsn1Object() {
        EncoderChain v = new EncoderChain();

        v.add(first);
        v.add(second);
        v.add(third);

        // Optional fields are appended only when present, which keeps the output within the 3 to 5
        // element layout the constructor accepts.
        if (fourth != null) {
            v.add(fourth);
        }

        if (extra != null) {
            v.add(extra);
        }

        return new DefiniteSequence(v);
    }

    public BigInteger getSecondValue() {
        return second.value();
    }

    public BigInteger getFourthValue() {
        if (fourth == null) {
            return null;
        }

        return fourth.value();
    }

    public BigInteger getFirstValue() {
        return first.value();
    }

    public BigInteger getThirdValue() {
        return third.value();
    }

    public KeyAgreementSequence getExtra() {
        return extra;
    }
}
