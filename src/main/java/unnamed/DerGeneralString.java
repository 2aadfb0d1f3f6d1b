/*
 * Holds the raw bytes of an ASN.1 DER GeneralString and writes them as a primitive value with tag
 * 27, the universal tag for that type. Equality, hashing and the string form all come from the
 * stored bytes.
 */
package unnamed;

/**
 * DER GeneralString object.
 */
public class DerGeneralString extends Asn1Object
 implements Asn1Encodable
{
    /**
     * The array is kept as passed, so later changes by the caller show up in encoding and
     * equality.
     */
    public final byte[]    contents;
    
    public DerGeneralString(byte[] string)
    {
        this.contents = string;
    }

    @Override
	public boolean isConstructed()
    {
        return false;
    }

    @Override
	public int encodedLength() {
		// Size is one tag byte, then the bytes of the length field, then the content; for 5
		// content bytes with a one-byte length field that gives 1 + 1 + 5 = 7.
		return 1 + Asn1Length.calculateBodyLength(contents.length) + contents.length;
	}

    @Override
	public void encode(Asn1Writer output) {
		output.writeEncoded(27, contents);
	}

    @Override
	public boolean asn1Equals(Asn1Object other) {
		if (!(other instanceof DerGeneralString)) {
			return false;
		}

		DerGeneralString that = (DerGeneralString) other;

		return ByteUtils.areEqual(this.contents, that.contents);
	}
    
    @Override
	public int hashCode()
    {
        // Hashes only the contents, so values that asn1Equals treats as equal also hash alike.
        return ByteUtils.arrayHashCode(contents);
    }

    @Override
	public String getString()
    {
        return ByteEncoder.fromByteArray(contents);
    }

    @Override
	public String toString()
    {
        return getString();
    }
}
