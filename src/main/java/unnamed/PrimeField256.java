/*
 * Modular arithmetic on 256-bit values held as eight 32-bit words, least significant word first,
 * with 512-bit intermediates held in sixteen words. Add, subtract and negate work directly on
 * eight words. Multiply and square build a sixteen-word product in a scratch array and pass it to
 * reduce512, which folds the upper half into the lower and finishes through reduceCarry. A result
 * that carries out of word 7 or reaches FIELD_PRIME is corrected by addReductionConstant. A borrow
 * is corrected by decrement. Both touch the same four word positions, 0, 2, 3 and 7, with opposite
 * signs.
 */
package unnamed;

import java.math.BigInteger;

public abstract class PrimeField256
{
    public static final int[] PRIME_SQUARED = {    1, 0, -2, 1, 1, -2, 0, 2, -2, -3, 3, -2, -1, -1, 0, -2};
    public static final int[] FIELD_PRIME = { -1, -1, 0, -1, -1, -1, -1, -2};
    
    public static void add(int[] x, int[] y, int[] z)
    {
        // z[7] >>> 1 can reach Integer.MAX_VALUE only when z[7] is 0xFFFFFFFE or 0xFFFFFFFF, so
        // this cheap test lets most sums skip the full gte comparison. A carry out of the addition
        // forces the correction on its own.
        if (UInt256Math.add(x, y, z) != 0 || (z[7] >>> 1 >= Integer.MAX_VALUE && UInt256Math.gte(z, FIELD_PRIME)))
        {
            addReductionConstant(z);
        }
    }
    
    public static void copyNormalized(int[] x, int[] z)
    {
        // Uses the same carry-or-threshold correction as add, applied to the output of
        // UIntMath.increment.
        if (UIntMath.increment(8, x, z) != 0 || (z[7] >>> 1 >= Integer.MAX_VALUE && UInt256Math.gte(z, FIELD_PRIME)))
        {
            addReductionConstant(z);
        }
    }
    
    /**
     * Adds 1 to word 0, subtracts 1 from word 2 and adds 1 to words 3 and 7, rippling carries
     * between them. The arithmetic shift keeps a borrow as -1, so it subtracts from the next word.
     * Any carry out of word 7 is dropped, so the result wraps at 2^256.
     */
    public static void addReductionConstant(int[] z)
    {
        long v0 = (z[0] & 0xffffffffL) + 1;
        z[0] = (int)v0;
        long v = v0 >> 32;
        // Word 1 changes only when word 0 overflowed. For example, z[0] = 0xFFFFFFFF becomes 0 and
        // leaves v = 1.
        if (v != 0)
        {
            v += z[1] & 0xffffffffL;
            z[1] = (int)v;
            v >>= 32;
        }
        v = (v + ((z[2] & 0xffffffffL) - 1));
        z[2] = (int)v;
        v = (v >> 32) + ((z[3] & 0xffffffffL) + 1);
        z[3] = (int)v;
        v >>= 32;
        // Words 4 to 6 are touched only when word 3 passed on a carry or a borrow.
        if (v != 0)
        {
            v += z[4] & 0xffffffffL;
            z[4] = (int)v;
            v = (v >> 32) + (z[5] & 0xffffffffL);
            z[5] = (int)v;
            v = (v >> 32) + (z[6] & 0xffffffffL);
            z[6] = (int)v;
            v >>= 32;
        }
        v = (v + ((z[7] & 0xffffffffL) + 1));
        z[7] = (int)v;
    }
    
    public static int[] fromBigInteger(BigInteger x)
    {
        int[] z = UInt256Math.fromBigInteger(x);
        // A value at or above FIELD_PRIME is brought back with UInt256Math.subtract, behind the
        // same z[7] prefilter used elsewhere.
        if (z[7] >>> 1 >= Integer.MAX_VALUE && UInt256Math.gte(z, FIELD_PRIME))
        {
            UInt256Math.subtract(FIELD_PRIME, z);
        }
        return z;
    }
    
    public static void multiply(int[] x, int[] y, int[] z)
    {
        int[] tt = UInt256Math.create();
        UInt256Math.mul(x, y, tt);
        reduce512(tt, z);
    }
    
    public static void multiplyWide(int[] x, int[] y, int[] z)
    {
        int c = UInt256Math.mulWide(x, y, z);
        // The same pattern over sixteen words against PRIME_SQUARED: either a carry out of the
        // product or a value at least PRIME_SQUARED leads to one subtraction.
        if (c != 0 || (z[15] >>> 1 >= Integer.MAX_VALUE && UIntMath.gte(16, z, PRIME_SQUARED)))
        {
            UIntMath.subtractFrom(16, PRIME_SQUARED, z);
        }
    }
    
    public static void negate(int[] x, int[] z)
    {
        // Zero is handled on its own so the result is 0, not FIELD_PRIME minus 0.
        if (UInt256Math.isZero(x))
        {
            UInt256Math.zero(z);
        }
        else
        {
            UInt256Math.sub(FIELD_PRIME, x, z);
        }
    }
    
    // Folds the upper eight words of xx into the lower eight and writes the result to z
    public static void reduce512(int[] xx, int[] z)
    {
        // The upper words are widened to unsigned longs, so sums of several 32-bit words cannot
        // overflow.
        long y_0 = xx[ 8] & 0xffffffffL;
        long y_1 = xx[ 9] & 0xffffffffL;
        long y_2 = xx[10] & 0xffffffffL;
        long y_3 = xx[11] & 0xffffffffL;
        long y_4 = xx[12] & 0xffffffffL;
        long y_5 = xx[13] & 0xffffffffL;
        long y_6 = xx[14] & 0xffffffffL;
        long y_7 = xx[15] & 0xffffffffL;

        // The partial sums t0 to t4 are shared across several output words to save additions.
        long t0 = y_2 + y_3;
        long t1 = y_5 + y_6;
        long t2 = t1 + (y_7 << 1);
        long t3 = y_0 + y_1 + t1;
        long t4 = t0 + (y_4 + y_7) + t3;

        // cc is signed, so the arithmetic shift moves both carries and borrows into the next word.
        // Subtracting terms such as y_0 may leave cc negative until the next word absorbs it.
        long cc = (xx[0] & 0xffffffffL) + t4 + y_5 + y_6 + y_7;
        z[0] = (int)cc;
        cc >>= 32;
        cc += (xx[1] & 0xffffffffL) + t4 - y_0 + y_6 + y_7;
        z[1] = (int)cc;
        cc >>= 32;
        cc += (xx[2] & 0xffffffffL) - t3;
        z[2] = (int)cc;
        cc >>= 32;
        cc += (xx[3] & 0xffffffffL) + t4 - y_1 - y_2 + y_5;
        z[3] = (int)cc;
        cc >>= 32;
        cc += (xx[4] & 0xffffffffL) + t4 - t0 - y_0 + y_6;
        z[4] = (int)cc;
        cc >>= 32;
        cc += (xx[5] & 0xffffffffL) + t2 + y_2;
        z[5] = (int)cc;
        cc >>= 32;
        cc += (xx[6] & 0xffffffffL) + y_3 + y_6 + y_7;
        z[6] = (int)cc;
        cc >>= 32;
        cc += (xx[7] & 0xffffffffL) + t4 + t2 + y_4;
        z[7] = (int)cc;

        // Whatever is left above word 7 becomes the carry c that reduceCarry folds back in.
        reduceCarry((int)(cc >> 32), z);
    }
    
    /**
     * Adds c times the word pattern of addReductionConstant: plus at words 0, 3 and 7, minus at
     * word 2. It then applies one final correction when a carry remains or the value reaches
     * FIELD_PRIME.
     */
    public static void reduceCarry(int c, int[] z)
    {
        long cc = 0;
        // When c is 0 the fold is skipped, cc stays 0, and only the final threshold check runs.
        if (c != 0)
        {
            long c_0 = c & 0xffffffffL;
            
            cc += (z[0] & 0xffffffffL) + c_0;
            z[0] = (int)cc;
            cc >>= 32;
            if (cc != 0)
            {
                cc += z[1] & 0xffffffffL;
                z[1] = (int)cc;
                cc >>= 32;
            }
            cc += (z[2] & 0xffffffffL) - c_0;
            z[2] = (int)cc;
            cc >>= 32;
            cc += (z[3] & 0xffffffffL) + c_0;
            z[3] = (int)cc;
            cc >>= 32;
            if (cc != 0)
            {
                cc += z[4] & 0xffffffffL;
                z[4] = (int)cc;
                cc = (cc >> 32) + (z[5] & 0xffffffffL);
                z[5] = (int)cc;
                cc = (cc >> 32) + (z[6] & 0xffffffffL);
                z[6] = (int)cc;
                cc >>= 32;
            }
            cc = (cc + ((z[7] & 0xffffffffL) + c_0));
            z[7] = (int)cc;
            cc >>= 32;
        }
        if (cc != 0 || (z[7] >>> 1 >= Integer.MAX_VALUE && UInt256Math.gte(z, FIELD_PRIME)))
        {
            addReductionConstant(z);
        }
    }
    
    public static void square(int[] x, int[] z)
    {
        // tt receives the full product, and reduce512 reads its words 8 to 15.
        int[] tt = UInt256Math.create();
        UInt256Math.square(x, tt);
        reduce512(tt, z);
    }
    
    /**
     * Squares n times in total. The first squaring sits outside the loop, and --n>0 adds n-1 more,
     * so n = 3 gives three squarings. Any n of 0 or less still squares once. z is the input of
     * every later round, so x is read only once.
     */
    public static void squareRepeated(int[] x, int n, int[] z)
    {
        int[] tt = UInt256Math.create();
        UInt256Math.square(x, tt);
        reduce512(tt, z);
        while(--n>0)
        {
            UInt256Math.square(z, tt);
            reduce512(tt, z);
        }
    }
    
    public static void subtract(int[] x, int[] y, int[] z)
    {
        // A borrow out of the 256-bit subtraction is compensated by decrement.
        if (UInt256Math.sub(x, y, z) != 0)
        {
            decrement(z);
        }
    }
    
    public static void normalize(int[] x, int[] z)
    {
        // Uses the same final correction as add, applied to the output of UIntMath.subtract.
        if (UIntMath.subtract(8, x, 0, z) != 0 || (z[7] >>> 1 >= Integer.MAX_VALUE && UInt256Math.gte(z, FIELD_PRIME)))
        {
            addReductionConstant(z);
        }
    }
    
    /**
     * Mirror of addReductionConstant: subtracts 1 at words 0, 3 and 7 and adds 1 at word 2. It
     * uses the same conditional carry steps and also wraps at 2^256.
     */
    public static void decrement(int[] z)
    {
        long v0 = (z[0] & 0xffffffffL) - 1;
        z[0] = (int)v0;
        long v = v0 >> 32;
        if (v != 0)
        {
            v += z[1] & 0xffffffffL;
            z[1] = (int)v;
            v >>= 32;
        }
        v = (v + ((z[2] & 0xffffffffL) + 1));
        z[2] = (int)v;
        v = (v >> 32) + ((z[3] & 0xffffffffL) - 1);
        z[3] = (int)v;
        v >>= 32;
        if (v != 0)
        {
            v += z[4] & 0xffffffffL;
            z[4] = (int)v;
            v = (v >> 32) + (z[5] & 0xffffffffL);
            z[5] = (int)v;
            v = (v >> 32) + (z[6] & 0xffffffffL);
            z[6] = (int)v;
            v >>= 32;
        }
        v = (v + ((z[7] & 0xffffffffL) - 1));
        z[7] = (int)v;
    }
}
