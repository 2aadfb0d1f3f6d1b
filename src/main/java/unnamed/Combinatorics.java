/*
 * Computes binomial coefficients and factorials as exact longs, doubles or logarithms, raising
 * Commons Math exceptions for bad arguments. Each binomial routine runs checkArguments first and
 * answers k of 0, 1, n-1 or n directly; binomialDouble and logBinomial fall back to binomialExact
 * for small n, and factorials up to 20 come from the FACTORIALS table.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.math3.exception.MathArithmeticException;
import org.apache.commons.math3.exception.NotPositiveException;
import org.apache.commons.math3.exception.NumberIsTooLargeException;
import org.apache.commons.math3.exception.util.LocalizedFormats;

public abstract class Combinatorics {
    /**
     * Entries are 0! through 20!; 21! would not fit in a long, which is why factorial and
     * logFactorial switch behaviour at 21.
     */
    public static final long[] FACTORIALS = {1L, 1L, 2L, 6L, 24L, 120L, 720L, 5040L, 40320L, 362880L, 3628800L,
            39916800L, 479001600L, 6227020800L, 87178291200L, 1307674368000L, 20922789888000L, 355687428096000L,
            6402373705728000L, 121645100408832000L, 2432902008176640000L};
    public static final AtomicReference CACHE = new AtomicReference<>(null);

    public static long binomialExact(int n, int k) {
        checkArguments(n, k);
        if (n == k || k == 0) {
            return 1;
        }
        if (k == 1 || k == n - 1) {
            return (long)n;
        }
        // Symmetry C(n, k) = C(n, n-k) keeps the loops to at most n/2 steps; for example (5, 3)
        // recurses as (5, 2).
        if (k > n / 2) {
            return binomialExact(n, n - k);
        }
        // After step j result equals C(n-k+j, j), so multiplying before dividing keeps each
        // division exact, and for n up to 61 result * i stays within a long. Trace (5, 2): result
        // 4, then 4 * 5 / 2 = 10.
        if (n <= 61) {
            long result = 1;
            int i = n - k + 1;
            for (int j = 1; j <= k; j++) {
                result = (result * ((long) i)) / ((long) j);
                i++;
            }
            return result;
        } else if (n <= 66) {
            long result = 1;
            int i = n - k + 1;
            for (int j = 1; j <= k; j++) {
                long d = UtilityMath.gcd(i, j);
                result = (result / (((long) j) / d)) * (((long) i) / d);
                i++;
            }
            return result;
        } else {
            int j = n - k + 1;
            long result = 1;
            for (int i = 1; i <= k; i++) {
                long d = UtilityMath.gcd(j, i);
                result = UtilityMath.mulAndCheck(result / (((long) i) / d), ((long) j) / d);
                j++;
            }
            return result;
        }
    }

    public static double binomialDouble(int n, int k) {
        checkArguments(n, k);
        if (n == k || k == 0) {
            return 1.0;
        }
        if (k == 1 || k == n - 1) {
            return (double) n;
        }
        if (k > n / 2) {
            return binomialDouble(n, n - k);
        }
        // Below 67 the exact long result is converted; from 67 on, a floating product of (n-k+i)/i
        // is built instead.
        if (n < 67) {
            return (double) binomialExact(n, k);
        }
        double dRet = 1.0;
        for (int i = 1; i <= k; i++) {
            dRet *= ((double) (n - k) + ((double) i)) / ((double) i);
        }
        // Adding 0.5 before MathFunctions.floor rounds the accumulated product, which can drift
        // from a whole number, to the nearest whole value.
        return MathFunctions.floor(dRet + 0.5);
    }

    public static double logBinomial(int n, int k) {
        checkArguments(n, k);
        if (n == k || k == 0) {
            return 0.0;
        }
        if (k == 1 || k == n - 1) {
            return MathFunctions.log((double) n);
        }
        if (n < 67) {
            return MathFunctions.log((double) binomialExact(n, k));
        }
        if (n < 1030) {
            return MathFunctions.log(binomialDouble(n, k));
        }
        // This symmetry step comes after the n < 1030 branches, so it only shortens the summation
        // loops below.
        if (k > n / 2) {
            return logBinomial(n, n - k);
        }
        // Sums the logs of the top k factors n-k+1..n and subtracts the logs of 2..k; log 1 is
        // zero, so the second loop starts at 2.
        double logSum = 0.0;
        for (int i = n - k + 1; i <= n; i++) {
            logSum += MathFunctions.log((double) i);
        }
        for (int i = 2; i <= k; i++) {
            logSum -= MathFunctions.log((double) i);
        }
        return logSum;
    }

    public static void checkArguments(int n, int k) {
        if (n < k) {
            throw new NumberIsTooLargeException(LocalizedFormats.BINOMIAL_INVALID_PARAMETERS_ORDER, Integer.valueOf(k), Integer.valueOf(n), true);
        } else if (n < 0) {
            throw new NotPositiveException(LocalizedFormats.BINOMIAL_NEGATIVE_PARAMETER, Integer.valueOf(n));
        }
    }

    public static long factorial(int n) {
        if (n < 0) {
            throw new NotPositiveException(LocalizedFormats.FACTORIAL_NEGATIVE_PARAMETER, Integer.valueOf(n));
        } else if (n <= 20) {
            return FACTORIALS[n];
        } else {
            throw new MathArithmeticException();
        }
    }

    public static double logFactorial(int n) {
        if (n < 0) {
            throw new NotPositiveException(LocalizedFormats.FACTORIAL_NEGATIVE_PARAMETER, Integer.valueOf(n));
        } else if (n < 21) {
            return MathFunctions.log(FACTORIALS[n]);
        } else {
            double logSum = 0.0;
            for (int i = 2; i <= n; i++) {
                logSum += MathFunctions.log((double) i);
            }
            return logSum;
        }
    }
}
