/*
 * Always throws Guava's BaseEncoding.DecodingException whose message is the prefix followed by the
 * number, so "bad " and 7 give "bad 7".
 */
package unnamed;

import com.google.common.io.BaseEncoding;

public final class DecodingErrors {
   public static void throwDecodingException(String prefix, int value) throws BaseEncoding.DecodingException {
      String message = new StringBuilder(prefix).append(value).toString();
      throw new BaseEncoding.DecodingException(message);
   }
}
