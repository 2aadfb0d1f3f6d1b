/*
 * Represents an ASN.1 primitive written under universal tag 28, whose content is the byte array in
 * data. Equality and hash code depend only on those bytes. encode writes them under the tag, and
 * encodedLength adds one tag byte, the length field and the content. getString, also used by
 * toString, renders the full encoding as "#" followed by uppercase hex digits.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.spongycastle.asn1.ASN1ParsingException;

public class UniversalByteString
        extends Asn1Object
        implements Asn1Encodable {
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public final byte[] data;

    public UniversalByteString(byte[] bytes) {
        this.data = ByteUtils.copyOf(bytes);
    }

    @Override
    public boolean asn1Equals(Asn1Object other) {
        // Any other Asn1Object type compares unequal, even when it holds the same bytes.
        if (!(other instanceof UniversalByteString)) {
            return false;
        }
        return ByteUtils.areEqual(this.data, ((UniversalByteString) other).data);
    }

    @Override
    public void encode(Asn1Writer outputStream) {
        outputStream.writeEncoded(28, getBytes());
    }

    /**
     * Returns "#" followed by the hex digits of the full encoding, tag and length included.
     */
    @Override
    public String getString() {
        String obj;
        StringBuffer stringBuffer = new StringBuffer("#");
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            new Asn1Writer(byteArrayOutputStream).writeObject(this);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            for (int i = 0; i != byteArray.length; i++) {
                char[] digits = HEX_DIGITS;
                // Each byte becomes two digits, high nibble first; the unsigned shift plus the
                // mask keeps negative bytes in range, so the byte 0xAF gives "A" then "F".
                stringBuffer.append(digits[(byteArray[i] >>> 4) & 15]);
                stringBuffer.append(digits[byteArray[i] & 15]);
            }
            obj = stringBuffer.toString();
        } catch (IOException e) {
            throw new ASN1ParsingException("internal error encoding BitString");
        }
        return obj;
    }

    @Override
    public int encodedLength() {
        // For 3 content bytes this is the size of the length field plus 1 tag byte plus 3.
        return Asn1Length.encodedSize(this.data.length) + 1 + this.data.length;
    }

    @Override
    public int hashCode() {
        return ByteUtils.hashCode(this.data);
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    public byte[] getBytes() {
        return ByteUtils.copyOf(this.data);
    }

    @Override
    public String toString() {
        return getString();
    }
}
