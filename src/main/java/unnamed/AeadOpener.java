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
        SalsaConstants.xor(m, a, alen, npub, k);
        OneTimeAuth.compute(m, 16, m, 32, alen - 32, m);
        // On success the first 32 bytes of m are zeroed.
        for (int i = 0; i < 32; ++i) {
            m[i] = 0;
        }

        return 0;
    }
}
