/*
 * Converts a sign, an integer mantissa and an exponent into a float, returning NaN whenever the
 * chosen path cannot produce one. decodeDecimal picks the exponent and calls toFloatDecimal, while
 * unsignedToFloat scales by a power of two.
 */
package unnamed;

public abstract class FloatDecoder {

    public static final float[] POWERS_OF_TEN = {
        1.0f,
        10.0f,
        100.0f,
        1000.0f,
        10000.0f,
        100000.0f,
        1000000.0f,
        1.0E7f,
        1.0E8f,
        1.0E9f,
        1.0E10f
    };

    public static float scaleByPowerOfTwo(float x, int n) {
        // Builds 2^n directly in the exponent bits, valid for n from -126 to 127; n = 3 gives bits
        // 130 << 23, which is 8.0f.
        return x * Float.intBitsToFloat(n + 127 << 23);
    }

    public static float decodeDecimal(boolean negative, long decimalMantissa, int binaryExponent, boolean isHex, int decimalExponent) {
        if (decimalMantissa == 0) {
            return negative ? -0.0f : 0.0f;
        } else if (isHex) {
            if (-45 <= decimalExponent && decimalExponent <= 38) {
                float fLower = toFloatDecimal(negative, decimalMantissa, decimalExponent);
                float fUpper = toFloatDecimal(negative, decimalMantissa + 1, decimalExponent);
                // The value is accepted only when mantissas m and m + 1 round to the same float,
                // so the last unit of m cannot change the result.
                return (Float.isNaN(fLower) || fUpper != fLower) ? Float.NaN : fLower;
            }
            return Float.NaN;
        } else {
            if (-45 <= binaryExponent && binaryExponent <= 38) {
                return toFloatDecimal(negative, decimalMantissa, binaryExponent);
            }
            return Float.NaN;
        }
    }

    public static float toFloatDecimal(boolean negative, long m, int e) {
        // Any m below 2^24 and any 10^k up to 10^10 are exact floats, so one division or product
        // rounds once; m = 125, e = -2 gives 125f / 100f = 1.25f.
        if (-10 <= e && e <= 10 && Long.compareUnsigned(m, 16777215L) <= 0) {
            float v = e < 0 ? ((float)m) / FloatDecoder.POWERS_OF_TEN[-e] : ((float)m) * FloatDecoder.POWERS_OF_TEN[e];
            return negative ? -v : v;
        }

        long p5 = gl4.a[e + 325];

        // For e = 20: 217706 * 20 = 4354120, shifted right by 16 gives 66, plus 191 gives 257.
        long value = (217706L * e >> 16) + 63 + 128;

        int nBits = Long.numberOfLeadingZeros(m);
        long mantissa = m << nBits;
        long product = kl4.h(mantissa, p5);

        // upper2 = 0 or 1
        int upper2 = (int) (product >>> 63);
        long upper = product >>> (38 + upper2);
        // The shift is 39 when the product's top bit is set and 38 otherwise; nBits grows only in
        // the second case, offsetting the smaller shift.
        nBits += 1 ^ upper2;

        // low 38 bits of the product decide whether rounding is exact
        long lowBits = product & 0x3FFFFFFFFFL;
        if (lowBits != 0x3FFFFFFFFFL && (lowBits != 0 || (upper & 3) != 1)) {
            upper = (upper + 1) >>> 1;
            if (upper >= (1 << 24)) {
                upper = (1 << 23);
                --nBits;
            }

            upper &= ~(1 << 23);
            long f = value - nBits;
            if (f >= 1 && f <= 254)
                return Float.intBitsToFloat((int)(upper | f << 23 | (negative ? (1 << 31) : 0)));
        }

        return Float.NaN;
    }

    public static float unsignedToFloat(boolean negative, long m, int e, boolean isHex, int eHex) {
        float v;
        if (isHex) {
            e = eHex;
        }
        if (-126 <= e && e <= 127 ) {
            // A negative long stands for a mantissa of 2^63 or more, so adding 2^64 restores its
            // unsigned value.
            v = scaleByPowerOfTwo(m + (m < 0? 0x1p64f : 0), e);
            return negative ? -v : v;
        } else {
            return Float.NaN;
        }
    }
}
