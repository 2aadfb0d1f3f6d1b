/*
 * Singleton DigestWritable whose updateDigest feeds nothing into the MessageDigest, so using it
 * leaves any digest unchanged.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements DigestWritable {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
