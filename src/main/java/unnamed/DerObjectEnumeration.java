/*
 * Enumerates the objects that Asn1InputReader reads from a byte array, always holding one object
 * read ahead. hasMoreElements only tests whether that lookahead is non-null. Read IOExceptions are
 * rethrown as the unchecked ASN1ParsingException.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

import org.spongycastle.asn1.ASN1ParsingException;

public class DerObjectEnumeration
    implements Enumeration
{
    public Asn1InputReader parser;
    public Object nextObject;

    public DerObjectEnumeration(byte[] parserBytes)
    {
        this.parser = new Asn1InputReader(parserBytes, true);
        // Reads the first object eagerly, so malformed input can throw from the constructor.
        this.nextObject = this.readNextObject();
    }

    public final Object readNextObject()
    {
        try
        {
            return this.parser.readObject();
        }
        catch (IOException e)
        {
            throw new ASN1ParsingException("malformed DER construction: " + e, e);
        }
    }

    @Override
    public boolean hasMoreElements()
    {
        return nextObject != null;
    }

    @Override
    public Object nextElement()
    {
        // After the input runs out, this returns null and reads again instead of throwing
        // NoSuchElementException.
        Object result = nextObject;

        nextObject = readNextObject();

        return result;
    }
}
