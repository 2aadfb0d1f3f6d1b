/*
 * Builds a new encoder on each call from the primary source, an optional extra node, and a format
 * flag.
 */
package unnamed;

public class LazyEncoderFactory extends EncoderFactory implements Encodable {
    public ValueSource primaryEncoder;
    public Node extraEncoder;
    public boolean useLegacyFormat = true;

    public LazyEncoderFactory(ValueSource primaryEncoder, Node extraEncoder) {
        this.primaryEncoder = primaryEncoder;
        this.extraEncoder = extraEncoder;
    }

    @Override
    public Asn1Object createEncoder() {
        EncoderChain encoderChain = new EncoderChain();
        encoderChain.add(primaryEncoder);
        if (this.extraEncoder != null) {
            encoderChain.add(new ExtraWrapper(true, 0, this.extraEncoder));
        }
        // The flag defaults to true, so EncoderChainA is used unless a caller clears it before
        // createEncoder.
        if (this.useLegacyFormat) {
            return new EncoderChainA(encoderChain);
        }
        return new EncoderChainB(encoderChain);
    }
}
