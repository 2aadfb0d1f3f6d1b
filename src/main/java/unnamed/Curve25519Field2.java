/*
 * Arithmetic on integers stored as int arrays of 32-bit limbs, least significant first: eight
 * limbs for ordinary values, sixteen for wide products and for subtract. Each method leaves the
 * raw limb work to the ua7 and ab7 helpers, then corrects the result: addNineteen after a check
 * against primeLimbs, subtractNineteen after a nonzero ua7.F return, or subtractPrime after a
 * sixteen-limb check against extendedPrimeLimbs.
 */
package unnamed;

import java.math.BigInteger;

public abstract class Curve25519Field2 {
    public static final int[] extendedPrimeLimbs;
    public static final int[] primeLimbs;

    static {
        primeLimbs = new int[] { -19, -1, -1, -1, -1, -1, -1, Integer.MAX_VALUE };
        extendedPrimeLimbs = new int[] { 361, 0, 0, 0, 0, 0, 0, 0, -19, -1, -1, -1, -1, -1, -1, 1073741823 };
    }

    public static void add(final int[] array, final int[] array2, final int[] array3) {
        ua7.a(array, array2, array3);
        if (ua7.q(array3, Curve25519Field2.primeLimbs)) {
            addNineteen(array3);
        }
    }

    public static void square(final int[] array, final int[] array2) {
        ab7.r(8, array, array2);
        if (ua7.q(array2, Curve25519Field2.primeLimbs)) {
            addNineteen(array2);
        }
    }

    /**
     * Lowers limb 0 by 19 and raises limb 7 by 2^31; only a borrow out of limb 0 calls ab7.l from
     * index 1. Example: limb 0 = 5 gives -14, stored as 0xFFFFFFF2 with borrow -1. Returns the
     * signed carry out of limb 7.
     */
    public static int subtractNineteen(final int[] array) {
        final long n = (array[0] & 0xFFFFFFFFL) - 19L;
        array[0] = (int)n;
        final long n2 = n >> 32;
        final long n3 = (n2 != 0L ? ab7.l(7, array, 1) : n2) + ((array[7] & 0xFFFFFFFFL) + 2147483648L);
        array[7] = (int)n3;
        return (int)(n3 >> 32);
    }

    public static int[] fromBigInteger(final BigInteger bigInteger) {
        final int[] m = ua7.m(bigInteger);
        while (ua7.q(m, Curve25519Field2.primeLimbs)) {
            ua7.G(Curve25519Field2.primeLimbs, m);
        }
        return m;
    }

    public static void multiply(final int[] array, final int[] array2, final int[] array3) {
        final int[] h = ua7.h();
        ua7.w(array, array2, h);
        reduceWide(h, array3);
    }

    /**
     * Limb 7 keeps its low 31 bits; twice n plus its old bit 31, times 19, goes to ab7.g and that
     * return is added back. Example: n = 1 with bit 31 set gives 3 * 19 = 57. (2n + 1) * 19 must
     * fit in an int.
     */
    public static void mulSmall(final int n, final int[] array) {
        final int n2 = array[7];
        array[7] = (n2 & Integer.MAX_VALUE) + ab7.g(7, ((n << 1 | n2 >>> 31) * 19), array);
        if (ua7.q(array, Curve25519Field2.primeLimbs)) {
            addNineteen(array);
        }
    }

    public static void negate(final int[] array, final int[] array2) {
        if (ua7.t(array)) {
            ua7.J(array2);
        }
        else {
            ua7.F(Curve25519Field2.primeLimbs, array, array2);
        }
    }

    /**
     * array must hold sixteen limbs, since ab7.C reads from index 8; n keeps the input's limb 7 as
     * read before the helpers run.
     */
    public static void reduceWide(final int[] array, final int[] array2) {
        final int n = array[7];
        ab7.C(8, array, 8, n, array2, 0);
        final int b = ua7.B(19, array, array2);
        final int n2 = array2[7];
        // Limb 7 keeps 31 bits and the excess, result bit 31 minus input bit 31 plus twice b, is
        // folded back in times 19; result bit set, input bit clear and b = 0 gives 19.
        array2[7] = (n2 & Integer.MAX_VALUE) + ab7.g(7, 19 * (((n2 >>> 31) - (n >>> 31)) + (b << 1)), array2);
        if (ua7.q(array2, Curve25519Field2.primeLimbs)) {
            addNineteen(array2);
        }
    }

    public static void squareInto(final int[] array, final int[] array2) {
        final int[] h = ua7.h();
        ua7.D(array, h);
        reduceWide(h, array2);
    }

    /**
     * Squares n times, reusing one scratch array; the decrement comes before the test, so n = 3
     * squares three times and any n of 1 or less squares once.
     */
    public static void squareRepeated(final int[] array, int n, final int[] array2) {
        final int[] h = ua7.h();
        ua7.D(array, h);
        reduceWide(h, array2);
        while (true) {
            --n;
            if (n <= 0) {
                break;
            }
            ua7.D(array2, h);
            reduceWide(h, array2);
        }
    }

    /**
     * Subtracts extendedPrimeLimbs[0] from limb 0, adds 19 to limb 8 and subtracts
     * extendedPrimeLimbs[15] + 1 from limb 15; ab7.l or ab7.s runs only when a carry leaves limb 0
     * or limb 8. Returns the signed carry out of limb 15.
     */
    public static int subtractPrime(final int[] array) {
        final long n = (array[0] & 0xFFFFFFFFL) - (Curve25519Field2.extendedPrimeLimbs[0] & 0xFFFFFFFFL);
        array[0] = (int)n;
        final long n3 = n >> 32;
        final long n4 = (n3 != 0L ? ab7.l(8, array, 1) : n3) + ((array[8] & 0xFFFFFFFFL) + 19L);
        array[8] = (int)n4;
        final long n5 = n4 >> 32;
        long n6;
        if (n5 != 0L) {
            n6 = ab7.s(15, array, 9);
        }
        else {
            n6 = n5;
        }
        final long n7 = n6 + ((array[15] & 0xFFFFFFFFL) - ((0xFFFFFFFFL & Curve25519Field2.extendedPrimeLimbs[15]) + 1L));
        array[15] = (int)n7;
        return (int)(n7 >> 32);
    }

    public static void subtract(final int[] array, final int[] array2, final int[] array3) {
        ua7.A(array, array2, array3);
        if (ab7.p(16, array3, Curve25519Field2.extendedPrimeLimbs)) {
            subtractPrime(array3);
        }
    }

    /**
     * Mirror of subtractNineteen: limb 0 gains 19, only a carry out of it calls ab7.s, and limb 7
     * loses 2^31. Example: 0xFFFFFFF0 + 19 = 0x100000003, leaving limb 0 = 3 with carry 1.
     */
    public static int addNineteen(final int[] array) {
        final long n = (array[0] & 0xFFFFFFFFL) + 19L;
        array[0] = (int)n;
        final long n2 = n >> 32;
        final long n3 = (n2 != 0L ? ab7.s(7, array, 1) : n2) + ((array[7] & 0xFFFFFFFFL) - 2147483648L);
        array[7] = (int)n3;
        return (int)(n3 >> 32);
    }

    public static void multiplyCarry(final int[] array, final int[] array2, final int[] array3) {
        if (ua7.F(array, array2, array3) != 0) {
            subtractNineteen(array3);
        }
    }

    public static void reduceShort(final int[] array, final int[] array2) {
        ab7.D(8, array, 0, array2);
        if (ua7.q(array2, Curve25519Field2.primeLimbs)) {
            addNineteen(array2);
        }
    }
}
