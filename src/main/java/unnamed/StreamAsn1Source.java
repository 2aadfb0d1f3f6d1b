/*
 * Presents a bounded stream as an ASN.1 octet string: parseObject copies the stream's bytes into
 * an OctetStringValue, and toAsn1Object rethrows IOException as ASN1ParsingException. openStream
 * returns the stream it holds.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.spongycastle.asn1.ASN1ParsingException;

public class StreamAsn1Source implements StreamSource {
   public BoundedInputStream stream;

   public StreamAsn1Source(BoundedInputStream input) {
      this.stream = input;
   }

   @Override
   public Asn1Object parseObject() throws IOException {
      return new OctetStringValue(this.stream.toByteArray());
   }

   @Override
   public InputStream openStream() {
      return this.stream;
   }

   @Override
   public Asn1Object toAsn1Object() {
      try {
         return this.parseObject();
      } catch (IOException e) {
         throw new ASN1ParsingException("IOException converting stream to byte array: " + e.getMessage(), e);
      }
   }
}
