/*
 * Derives the box key by running the JDK's X25519 agreement and then HSalsa20 over the shared
 * secret with a zero input; XSalsa20 then spreads that key and the 24-byte nonce into one
 * keystream. In that keystream, the first 32 bytes key Poly1305 and the bytes after them are XORed
 * with the text. open recomputes the tag over the cipher text and compares it with
 * MessageDigest.isEqual before it decrypts anything. keyPair turns the JDK's BigInteger public key
 * into the 32 little-endian bytes that sharedKey reads back.
 */
package standin.cloud;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.XECPrivateKey;
import java.security.interfaces.XECPublicKey;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPrivateKeySpec;
import java.security.spec.XECPublicKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.KeyAgreement;

/**
 * The cloud stand-in's side of the password exchange: a public-key box (X25519 key agreement,
 * XSalsa20 stream, Poly1305 tag; sealed text is tag then cipher text) over keys and texts written
 * as standard Base64. The stand-in makes a key pair for itself and one for the client on each
 * challenge, and opens the password that the client sealed with its secret key, the stand-in's
 * public key and the request's nonce.
 */
final class PasswordBox {

    private static final byte[] SIGMA = "expand 32-byte k".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    private static final BigInteger P1305 = BigInteger.ONE.shiftLeft(130).subtract(BigInteger.valueOf(5));

    private PasswordBox() {
    }

    /** A new key pair: {public key, secret key}, each 32 bytes. */
    static byte[][] keyPair() throws GeneralSecurityException {
        KeyPair pair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
        byte[] pub = toLittleEndian(((XECPublicKey) pair.getPublic()).getU());
        byte[] secret = ((XECPrivateKey) pair.getPrivate()).getScalar().orElseThrow();
        return new byte[][]{pub, secret};
    }

    /** Opens a sealed text, or returns null when its tag does not match. */
    static byte[] open(byte[] sealed, byte[] nonce, byte[] theirPublic, byte[] mySecret) throws GeneralSecurityException {
        if (sealed.length < 16 || nonce.length != 24) {
            return null;
        }
        byte[] stream = xsalsa20(sharedKey(theirPublic, mySecret), nonce, 32 + sealed.length - 16);
        byte[] body = Arrays.copyOfRange(sealed, 16, sealed.length);
        byte[] tag = poly1305(Arrays.copyOf(stream, 32), body);
        if (!java.security.MessageDigest.isEqual(tag, Arrays.copyOf(sealed, 16))) {
            return null;
        }
        byte[] plain = new byte[body.length];
        for (int i = 0; i < body.length; i++) {
            plain[i] = (byte) (body[i] ^ stream[32 + i]);
        }
        return plain;
    }

    /** Seals a text the way the client does (used by the stand-in's own checks and tests). */
    static byte[] seal(byte[] plain, byte[] nonce, byte[] theirPublic, byte[] mySecret) throws GeneralSecurityException {
        byte[] stream = xsalsa20(sharedKey(theirPublic, mySecret), nonce, 32 + plain.length);
        byte[] body = new byte[plain.length];
        for (int i = 0; i < plain.length; i++) {
            body[i] = (byte) (plain[i] ^ stream[32 + i]);
        }
        byte[] out = Arrays.copyOf(poly1305(Arrays.copyOf(stream, 32), body), 16 + body.length);
        System.arraycopy(body, 0, out, 16, body.length);
        return out;
    }

    static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    static byte[] unb64(String text) {
        return Base64.getDecoder().decode(text.trim());
    }

    private static byte[] sharedKey(byte[] theirPublic, byte[] mySecret) throws GeneralSecurityException {
        KeyFactory factory = KeyFactory.getInstance("X25519");
        byte[] u = theirPublic.clone();
        u[31] &= 0x7f;
        KeyAgreement agreement = KeyAgreement.getInstance("X25519");
        agreement.init(factory.generatePrivate(new XECPrivateKeySpec(NamedParameterSpec.X25519, mySecret)));
        agreement.doPhase(factory.generatePublic(new XECPublicKeySpec(NamedParameterSpec.X25519, fromLittleEndian(u))), true);
        return hsalsa20(agreement.generateSecret(), new byte[16]);
    }

    private static byte[] xsalsa20(byte[] key, byte[] nonce, int length) {
        byte[] subKey = hsalsa20(key, Arrays.copyOf(nonce, 16));
        byte[] out = new byte[length];
        int[] state = initState(subKey);
        state[6] = le32(nonce, 16);
        state[7] = le32(nonce, 20);
        for (long block = 0; block * 64 < length; block++) {
            state[8] = (int) block;
            state[9] = (int) (block >>> 32);
            int[] x = rounds(state);
            for (int i = 0; i < 64 && block * 64 + i < length; i++) {
                out[(int) (block * 64 + i)] = (byte) ((x[i / 4] + state[i / 4]) >>> (8 * (i % 4)));
            }
        }
        return out;
    }

    private static byte[] hsalsa20(byte[] key, byte[] input16) {
        int[] state = initState(key);
        for (int i = 0; i < 4; i++) {
            state[6 + i] = le32(input16, 4 * i);
        }
        int[] x = rounds(state);
        int[] pick = {0, 5, 10, 15, 6, 7, 8, 9};
        byte[] out = new byte[32];
        for (int i = 0; i < 8; i++) {
            for (int b = 0; b < 4; b++) {
                out[4 * i + b] = (byte) (x[pick[i]] >>> (8 * b));
            }
        }
        return out;
    }

    private static int[] initState(byte[] key) {
        int[] s = new int[16];
        s[0] = le32(SIGMA, 0);
        s[5] = le32(SIGMA, 4);
        s[10] = le32(SIGMA, 8);
        s[15] = le32(SIGMA, 12);
        for (int i = 0; i < 4; i++) {
            s[1 + i] = le32(key, 4 * i);
            s[11 + i] = le32(key, 16 + 4 * i);
        }
        return s;
    }

    private static int[] rounds(int[] in) {
        int[] x = in.clone();
        for (int i = 0; i < 10; i++) {
            quarter(x, 0, 4, 8, 12);
            quarter(x, 5, 9, 13, 1);
            quarter(x, 10, 14, 2, 6);
            quarter(x, 15, 3, 7, 11);
            quarter(x, 0, 1, 2, 3);
            quarter(x, 5, 6, 7, 4);
            quarter(x, 10, 11, 8, 9);
            quarter(x, 15, 12, 13, 14);
        }
        return x;
    }

    private static void quarter(int[] x, int a, int b, int c, int d) {
        x[b] ^= Integer.rotateLeft(x[a] + x[d], 7);
        x[c] ^= Integer.rotateLeft(x[b] + x[a], 9);
        x[d] ^= Integer.rotateLeft(x[c] + x[b], 13);
        x[a] ^= Integer.rotateLeft(x[d] + x[c], 18);
    }

    private static byte[] poly1305(byte[] key, byte[] message) {
        byte[] rBytes = Arrays.copyOf(key, 16);
        rBytes[3] &= 15;
        rBytes[7] &= 15;
        rBytes[11] &= 15;
        rBytes[15] &= 15;
        rBytes[4] &= (byte) 252;
        rBytes[8] &= (byte) 252;
        rBytes[12] &= (byte) 252;
        BigInteger r = fromLittleEndian(rBytes);
        BigInteger acc = BigInteger.ZERO;
        for (int i = 0; i < message.length; i += 16) {
            int n = Math.min(16, message.length - i);
            byte[] block = Arrays.copyOfRange(message, i, i + n + 1);
            block[n] = 1;
            acc = acc.add(fromLittleEndian(block)).multiply(r).mod(P1305);
        }
        acc = acc.add(fromLittleEndian(Arrays.copyOfRange(key, 16, 32)));
        return Arrays.copyOf(toLittleEndian(acc), 16);
    }

    private static int le32(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16 | (b[off + 3] & 0xff) << 24;
    }

    private static BigInteger fromLittleEndian(byte[] bytes) {
        byte[] be = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            be[i] = bytes[bytes.length - 1 - i];
        }
        return new BigInteger(1, be);
    }

    /** The low 32 bytes of value, little-endian. */
    private static byte[] toLittleEndian(BigInteger value) {
        byte[] be = value.toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < out.length && i < be.length; i++) {
            out[i] = be[be.length - 1 - i];
        }
        return out;
    }
}
