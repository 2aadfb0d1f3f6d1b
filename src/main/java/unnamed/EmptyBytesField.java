/*
 * A field with no content: it writes tag 5 with a zero-length byte array and reports wire type 2.
 */
package unnamed;

public class EmptyBytesField extends PrimitiveField {
   public static final byte[] EMPTY_BYTES = new byte[0];
   /**
    * One shared instance is enough because the class holds no per-object state.
    */
   public static final EmptyBytesField INSTANCE = new EmptyBytesField();

   @Override
   public void writeTo(Asn1Writer output) {
      output.writeTagged(5, EMPTY_BYTES);
   }

   @Override
   public boolean shouldSerialize() {
      return false;
   }

   @Override
   public int getWireType() {
      return 2;
   }
}
