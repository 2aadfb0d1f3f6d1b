/*
 * Builds encoded sequences and sets from an encoder chain. When the chain holds no elements, it
 * returns one shared empty instance instead of wrapping the chain.
 */
package unnamed;

public abstract class Asn1Builders {
    public static final EncodedSequence EMPTY_SEQUENCE = new DefiniteSequence();
    public static final EncodedSet EMPTY_SET = new DefiniteSet();

    public static EncodedSequence sequenceOf(EncoderChain v) {
        if (v.count() < 1) {
            return EMPTY_SEQUENCE;
        }
        return new PlainSequence(v);
    }

    public static EncodedSet setOf(EncoderChain v) {
        if (v.count() < 1) {
            return EMPTY_SET;
        }

        return new PlainSet(v);
    }
}
