/*
 * Turns private and public key specs into JCA key objects; either load may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

public interface KeyLoader {
    PrivateKey loadPrivateKey(PrivateKeySpec privateKeySpec) throws IOException;

    PublicKey loadPublicKey(PublicKeySpec publicKeySpec) throws IOException;
}
