/*
 * Builds a constructed application-class ASN.1 element whose contents are the concatenated BER
 * encodings of a chain of elements, and writes it using the indefinite-length form.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.spongycastle.asn1.ASN1ParsingException;

public class TaggedElements
extends AppSpecificElement {
    public TaggedElements(int tag, EncoderChain elements) {
        super(true, tag, TaggedElements.encodeElements(elements));
    }

    /**
     * Encodes the elements in chain order. An IOException from any element becomes an unchecked
     * ASN1ParsingException, and the partly written buffer is dropped.
     */
    public static byte[] encodeElements(EncoderChain elementChain) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int index = 0;
        while (index != elementChain.size()) {
            try {
                out.write(((EncoderFactory)elementChain.get(index)).getEncoded("BER"));
                ++index;
            }
            catch (IOException e) {
                throw new ASN1ParsingException("malformed object: " + e, e);
            }
        }
        return out.toByteArray();
    }

    @Override
    public void encode(Asn1Writer asn1Writer) {
        // 96 and 64 are the application-class identifier bits with and without the constructed
        // flag. 128 opens an indefinite length, and the two zero bytes that follow the contents
        // close it.
        asn1Writer.writeTag(this.constructed ? 96 : 64, this.tag);
        asn1Writer.writeByte(128);
        asn1Writer.writeBytes(this.contents);
        asn1Writer.writeByte(0);
        asn1Writer.writeByte(0);
    }
}
