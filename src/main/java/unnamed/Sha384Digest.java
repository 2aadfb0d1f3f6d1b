/*
 * Completes the SHA-384 form of the 64-bit-word digest kept in BaseDigest. reset loads this
 * algorithm's own starting state, and doFinal writes a shortened result, then resets for reuse.
 */
package unnamed;

public class Sha384Digest extends BaseDigest {

    public Sha384Digest() {}

    @Override
    public int doFinal(byte[] out, int outOffset) {
        // Only six of the eight state words are written: 6 × 8 bytes gives the 48-byte result, and
        // h7 and h8 stay internal.
        finish();
        Pack.longToBigEndian(h1, out, outOffset);
        Pack.longToBigEndian(h2, out, outOffset + 8);
        Pack.longToBigEndian(h3, out, outOffset + 16);
        Pack.longToBigEndian(h4, out, outOffset + 24);
        Pack.longToBigEndian(h5, out, outOffset + 32);
        Pack.longToBigEndian(h6, out, outOffset + 40);
        reset();
        return 48;
    }

    @Override
    public int getDigestSize() {
        return 48;
    }

    @Override
    public String getAlgorithmName() {
        return "SHA-384";
    }

    @Override
    public Digest copy() {
        return new Sha384Digest(this);
    }

    @Override
    public void resetFrom(Digest other) {
        // Copies state only from another Sha384Digest; any other digest type fails this cast.
        super.copyIn((Sha384Digest) other);
    }

    @Override
    public void reset() {
        super.reset();
        h1 = -3766243637369397544L;
        h2 = 7105036623409894663L;
        h3 = -7973340178411365097L;
        h4 = 1526699215303891257L;
        h5 = 7436329637833083697L;
        h6 = -8163818279084223215L;
        h7 = -2662702644619276377L;
        h8 = 5167115440072839076L;
    }

    public Sha384Digest(Sha384Digest sha384Digest) {
        super(sha384Digest);
    }
}
