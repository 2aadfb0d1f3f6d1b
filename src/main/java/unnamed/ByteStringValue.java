/*
 * Holds a byte array as a primitive ASN.1 value. Its encoded length counts one tag byte, the
 * length field and the content bytes, and encoding writes the content under tag 21. Equality and
 * hashing both go by the byte content.
 */
package unnamed;

public class ByteStringValue extends Asn1Object implements Asn1Encodable {

    public final byte[] value;

    public ByteStringValue(byte[] buf) {
        this.value = ByteUtils.copy(buf);
    }

    @Override
    public int encodedLength() {
        return 1 + Asn1Length.encodedLengthSize(this.value.length) + this.value.length;
    }

    @Override
    public void encode(Asn1Writer writer) {
        // ASN.1 universal tag 21
        writer.writeEncoded(21, this.value);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public boolean asn1Equals(Asn1Object object) {
        if (!(object instanceof ByteStringValue)) {
            return false;
        }

        // Only another ByteStringValue can match; any other Asn1Object subtype is unequal even
        // with the same bytes.
        ByteStringValue anon = (ByteStringValue) object;
        return ByteUtils.areEqual(this.value, anon.value);
    }

    @Override
    public int hashCode() {
        return ByteUtils.hashCode(this.value);
    }

    @Override
    public String getString() {
        return ByteEncoder.fromBytes(this.value);
    }
}
