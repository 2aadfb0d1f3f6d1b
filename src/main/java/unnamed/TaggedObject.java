/*
 * Writes and measures a tagged ASN.1 object in DER form for three cases: empty, explicit and
 * implicit. encode, encodedLength and isConstructed must agree, and each rebuilds the wrapped
 * object's DER form on every call.
 */
package unnamed;

public class TaggedObject extends BaseTaggedObject {
   public static final byte[] EMPTY = new byte[0];

   public TaggedObject(boolean explicit, int tagNumber, ExtraSource source) {
      super(explicit, tagNumber, source);
   }

   @Override
   public void encode(Asn1Writer writer) {
      boolean empty = this.empty;
      int flags = 128;
      if (!empty) {
         Asn1Object primitive = this.object.toAsn1Primitive().toDerObject();
         // Explicit tagging keeps the inner encoding whole, own tag included, after a 160 tag and
         // a length field; implicit tagging puts 128, or 160 for a constructed inner object, in
         // place of the inner tag.
         if (this.explicit) {
            writer.writeTag(160, this.tagNumber);
            writer.writeLength(primitive.encodedLength());
            writer.writeObject(primitive);
         } else {
            if (primitive.isConstructed()) {
               flags = 160;
            }

            writer.writeTag(flags, this.tagNumber);
            writer.writeImplicitObject(primitive);
         }
      } else {
         writer.writeEncoded(160, this.tagNumber, EMPTY);
      }

   }

   @Override
   public int encodedLength() {
      if (!this.empty) {
         int length = this.object.toAsn1Primitive().toDerObject().encodedLength();
         if (this.explicit) {
            return EncodingLengths.tagLength(this.tagNumber) + EncodingLengths.lengthFieldSize(length) + length;
         } else {
            // The implicit length counts the inner object's own tag as one byte, which this tag
            // replaces; the empty case adds a single length byte.
            return EncodingLengths.tagLength(this.tagNumber) + length - 1;
         }
      } else {
         return EncodingLengths.tagLength(this.tagNumber) + 1;
      }
   }

   @Override
   public boolean isConstructed() {
      if (!this.empty) {
         if (this.explicit) {
            return true;
         } else {
            return this.object.toAsn1Primitive().toDerObject().isConstructed();
         }
      } else {
         return true;
      }
   }
}
