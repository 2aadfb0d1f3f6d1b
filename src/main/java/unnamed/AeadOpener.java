package unnamed;

public abstract class AeadOpener {
    public static int open(
        byte[] m,
        byte[] a,
        long alen,
        byte[] npub,
        byte[] k) {
        // Input shorter than 32 bytes is refused with -1 and m is left untouched.
        if (alen < 32) {
            return -1;
        }
        // The tag in bytes 16-31 must match the one made with the first 32 stream bytes over the
        // rest; otherwise the input is refused with -1 before anything is decrypted.
        byte[] subkey = new byte[32];
        SalsaConstants.xor(subkey, new byte[32], 32, npub, k);
        byte[] tag = new byte[16];
        OneTimeAuth.compute(tag, 0, a, 32, alen - 32, subkey);
        int diff = 0;
        for (int i = 0; i < 16; ++i) {
            diff |= tag[i] ^ a[16 + i];
        }
        if (diff != 0) {
            return -1;
        }
        SalsaConstants.xor(m, a, alen, npub, k);
        // On success the first 32 bytes of m are zeroed.
        for (int i = 0; i < 32; ++i) {
            m[i] = 0;
        }

        return 0;
    }
}
