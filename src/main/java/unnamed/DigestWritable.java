/*
 * Contract for value-equal, hashable objects that feed their state into a MessageDigest; UTF8 is a
 * shared charset.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestWritable {
   Charset UTF8 = Charset.forName("UTF-8");

   @Override
   boolean equals(Object obj);

   @Override
   int hashCode();

   void updateDigest(MessageDigest digest);
}
