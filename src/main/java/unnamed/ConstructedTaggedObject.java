/*
 * Encodes a context-specific tagged ASN.1 object in BER indefinite-length form: tag, 0x80,
 * contents, then two zero end-of-contents bytes. Explicit tagging writes the inner object whole.
 * Implicit tagging writes only the inner object's elements and supports octet strings, sequences
 * and sets.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;

import org.spongycastle.asn1.ASN1Exception;

public class ConstructedTaggedObject extends TaggedAsn1Object {
  public ConstructedTaggedObject(boolean explicit, int tagNo, Node object) {
    super(explicit, tagNo, object);
  }

  @Override
  public boolean isConstructed() {
    if (empty) {
      return true;
    } else if (explicit) {
      return true;
    } else {
      // With implicit tagging, the inner object's DER form decides the constructed flag.
      return obj.toPrimitive().toDerObject().isConstructed();
    }
  }

  @Override
  public int encodedLength() {
    if (empty) {
      // Empty case: the tag length plus one more byte.
      return 1 + Asn1Lengths.tagLength(tagNo);
    } else {
      int dl = obj.toPrimitive().encodedLength();

      if (explicit) {
        return Asn1Lengths.tagLength(tagNo) + Asn1Lengths.bodyLength(dl) + dl;
      } else {
        // Implicit case: this tag's length plus the inner encoding, minus one byte.
        return -1 + Asn1Lengths.tagLength(tagNo) + dl;
      }
    }
  }

  @Override
  public void encode(Asn1Writer out) throws IOException {
    out.writeTag(0xa0, tagNo);
    out.write(0x80);

    if (!empty) {
      if (!explicit) {
        Node o = obj;
        Enumeration e;
        if (o instanceof OctetStringObject) {
          if (o instanceof BerOctetStringObject) {
            e = ((BerOctetStringObject) o).getObjects();
          } else {
            // A plain octet string is rewrapped as a BER octet string so that its pieces can be
            // enumerated.
            e = new BerOctetStringObject(((OctetStringObject) o).getOctets()).getObjects();
          }
        } else if (o instanceof SequenceObject) {
          e = ((SequenceObject) o).getObjects();
        } else if (o instanceof SetObject) {
          e = ((SetObject) o).getObjects();
        } else {
          throw new ASN1Exception("not implemented: " + o.getClass().getName());
        }

        while (e.hasMoreElements()) {
          out.writeObject((Node) e.nextElement());
        }
      } else {
        out.writeObject(obj);
      }
    }

    out.write(0x00);
    out.write(0x00);
  }
}
