/*
 * Converts between String and bytes with a named charset, passing null through as null. An unknown
 * charset name becomes an IllegalStateException whose message is the name and the cause. The UTF-8
 * methods only fix the name.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public abstract class StringCodec {
   public static byte[] KEY_BYTES = "nmeug.f9/Om+L823".getBytes();

   public static byte[] encodeWithCharset(String text, String charsetName) {
      if (text == null) {
         return null;
      } else {
         try {
            return text.getBytes(charsetName);
         } catch (UnsupportedEncodingException e) {
            throw charsetError(charsetName, e);
         }
      }
   }

   public static byte[] encodeUtf8(String text) {
      return encodeWithCharset(text, "UTF-8");
   }

   /**
    * Returns the exception instead of throwing it, so callers write throw charsetError(...) and
    * the compiler sees that branch end.
    */
   public static IllegalStateException charsetError(String charsetName, UnsupportedEncodingException cause) {
      return new IllegalStateException(charsetName + ": " + cause);
   }

   public static String decodeWithCharset(byte[] bytes, String charsetName) {
      if (bytes == null) {
         return null;
      } else {
         try {
            return new String(bytes, charsetName);
         } catch (UnsupportedEncodingException e) {
            throw charsetError(charsetName, e);
         }
      }
   }

   public static String decodeUtf8(byte[] bytes) {
      return decodeWithCharset(bytes, "UTF-8");
   }
}
