package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.crypto.engines.Salsa20Engine;
import org.spongycastle.crypto.engines.XSalsa20Engine;
import org.spongycastle.crypto.macs.Poly1305;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

/**
 * Crypto helpers of the account and upload calls. The password is never sent in clear: it is
 * sealed in a public-key box (X25519 key agreement, XSalsa20 stream, Poly1305 tag, the box written
 * as tag then cipher text) from the challenge's client secret key to its server public key, with a
 * fresh 24-byte nonce that travels beside it. Keys and the box are standard Base64.
 */
public final class CryptoUtil {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final BigInteger A24 = BigInteger.valueOf(121665);

    private CryptoUtil() {
    }

    /** A fresh nonce for one sealed password. */
    public static byte[] generateNonce() {
        byte[] nonce = new byte[24];
        RANDOM.nextBytes(nonce);
        return nonce;
    }

    /**
     * Seals password for the server: clientSecretKey and serverPubKey come from the challenge
     * (Base64, 32 bytes each), nonce from {@link #generateNonce()}. Returns the box in Base64.
     */
    public static String encryptPassword(String password, String clientSecretKey, String serverPubKey, byte[] nonce) {
        byte[] secret = Base64.decode(clientSecretKey, Base64.DEFAULT);
        byte[] serverPublic = Base64.decode(serverPubKey, Base64.DEFAULT);
        byte[] key = hsalsa20(x25519(secret, serverPublic), new byte[16]);
        byte[] plain = password.getBytes(StandardCharsets.UTF_8);

        XSalsa20Engine engine = new XSalsa20Engine();
        engine.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        byte[] stream = new byte[32 + plain.length];
        engine.processBytes(new byte[stream.length], 0, stream.length, stream, 0);
        byte[] cipher = new byte[plain.length];
        for (int i = 0; i < plain.length; i++) {
            cipher[i] = (byte) (plain[i] ^ stream[32 + i]);
        }
        Poly1305 mac = new Poly1305();
        mac.init(new KeyParameter(Arrays.copyOf(stream, 32)));
        mac.update(cipher, 0, cipher.length);
        byte[] box = new byte[16 + cipher.length];
        mac.doFinal(box, 0);
        System.arraycopy(cipher, 0, box, 16, cipher.length);
        return Base64.encodeToString(box, Base64.NO_WRAP);
    }

    /** A random salt for a stored account, Base64. */
    public static String generateSalt() {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        return Base64.encodeToString(salt, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Lower-case hex SHA-1 of everything the stream holds; the stream is closed. */
    public static String sha1Hex(InputStream in) throws IOException {
        try (InputStream input = in) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** A keyed token of data (HMAC-SHA256 under key), lower-case hex. */
    public static String encrypt(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** X25519 (RFC 7748) of scalar k and u-coordinate u, both 32 bytes little-endian. */
    static byte[] x25519(byte[] k, byte[] u) {
        byte[] scalar = Arrays.copyOf(k, 32);
        scalar[0] &= (byte) 248;
        scalar[31] &= 127;
        scalar[31] |= 64;
        byte[] uBytes = Arrays.copyOf(u, 32);
        uBytes[31] &= 127;
        BigInteger x1 = fromLittleEndian(uBytes).mod(P);
        BigInteger x2 = BigInteger.ONE, z2 = BigInteger.ZERO, x3 = x1, z3 = BigInteger.ONE;
        int swap = 0;
        for (int t = 254; t >= 0; t--) {
            int bit = (scalar[t >>> 3] >>> (t & 7)) & 1;
            if ((swap ^ bit) == 1) {
                BigInteger tx = x2; x2 = x3; x3 = tx;
                BigInteger tz = z2; z2 = z3; z3 = tz;
            }
            swap = bit;
            BigInteger a = x2.add(z2), aa = a.multiply(a).mod(P);
            BigInteger b = x2.subtract(z2), bb = b.multiply(b).mod(P);
            BigInteger e = aa.subtract(bb);
            BigInteger c = x3.add(z3), d = x3.subtract(z3);
            BigInteger da = d.multiply(a).mod(P), cb = c.multiply(b).mod(P);
            x3 = da.add(cb).pow(2).mod(P);
            z3 = x1.multiply(da.subtract(cb).pow(2)).mod(P);
            x2 = aa.multiply(bb).mod(P);
            z2 = e.multiply(aa.add(A24.multiply(e))).mod(P);
        }
        if (swap == 1) {
            x2 = x3;
            z2 = z3;
        }
        return toLittleEndian(x2.multiply(z2.modPow(P.subtract(BigInteger.valueOf(2)), P)).mod(P));
    }

    /** HSalsa20 of a 32-byte key and 16-byte input: the Salsa20 core without its final addition. */
    static byte[] hsalsa20(byte[] key, byte[] input) {
        int[] state = new int[16];
        int[] sigma = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};
        state[0] = sigma[0];
        state[5] = sigma[1];
        state[10] = sigma[2];
        state[15] = sigma[3];
        for (int i = 0; i < 4; i++) {
            state[1 + i] = le32(key, 4 * i);
            state[11 + i] = le32(key, 16 + 4 * i);
            state[6 + i] = le32(input, 4 * i);
        }
        int[] x = new int[16];
        Salsa20Engine.salsaCore(20, state, x);
        int[] pick = {0, 5, 10, 15, 6, 7, 8, 9};
        byte[] out = new byte[32];
        for (int i = 0; i < 8; i++) {
            int word = x[pick[i]] - state[pick[i]];
            for (int b = 0; b < 4; b++) {
                out[4 * i + b] = (byte) (word >>> (8 * b));
            }
        }
        return out;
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

    private static byte[] toLittleEndian(BigInteger value) {
        byte[] be = value.toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < out.length && i < be.length; i++) {
            out[i] = be[be.length - 1 - i];
        }
        return out;
    }
}
