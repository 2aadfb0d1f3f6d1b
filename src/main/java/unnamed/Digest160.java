/*
 * Computes a digest of the input once, with a Sha1Engine sized 160, and keeps the bytes. Equality
 * and hashing both go through ByteUtils on those bytes, and toString prints them as
 * colon-separated lowercase hex.
 */
package unnamed;

public class Digest160 {
   public static char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
   public final byte[] digest;

   public Digest160(byte[] input) {
      this.digest = computeDigest(input);
   }

   public static byte[] computeDigest(byte[] input) {
      Sha1Engine engine = new Sha1Engine(160);
      engine.update(input, 0, input.length);
      byte[] result = new byte[engine.getDigestSize()];
      engine.doFinal(result, 0);
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      }

      if (other instanceof Digest160) {
         return ByteUtils.areEqual(((Digest160)other).digest, this.digest);
      }

      return false;
   }

   @Override
   public String toString() {
      StringBuffer buffer = new StringBuffer();

      for(int index = 0; index != this.digest.length; ++index) {
         if (index > 0) {
            buffer.append(":");
         }

         // The byte is sign-extended when shifted, so masking with 15 keeps only its high nibble:
         // 0xAF, held as -81, prints as "af", and pairs are joined as in "0a:ff".
         buffer.append(HEX_DIGITS[this.digest[index] >>> 4 & 15]);
         buffer.append(HEX_DIGITS[this.digest[index] & 15]);
      }

      String text = buffer.toString();
      return text;
   }

   @Override
   public int hashCode() {
      return ByteUtils.hashCode(this.digest);
   }
}
