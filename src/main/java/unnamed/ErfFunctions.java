/*
 * Error-function family in double precision. erf and erfInverse (which computes the complementary
 * function) reduce to GammaFunctions' regularized incomplete gamma with shape 0.5 at x², and both
 * clamp beyond magnitude 40. erfDifference picks whichever formula cancels least. erfcInverse
 * evaluates the inverse error function with polynomial fits over three ranges, and
 * erfInverseFromCdf feeds it 1 - cdf.
 */
package unnamed;

public abstract class ErfFunctions {

	/**
	 * Beyond this magnitude the functions return their limit values.
	 */
	private static final double maxValue = 40.0;

	/**
	 * Convergence criterion for the iterative gamma evaluation.
	 */
	private static final double eps = 1e-15;

	/**
	 * Error function.
	 */
	public static double erf(double x) {
		// Beyond 40 the result is taken as exactly ±1, without calling the gamma series.
		if (MathOps.abs(x) > maxValue) {
			if (x > 0) {
				return 1;
			} else {
				return -1;
			}
		}
		double px = x * x;
		double cdf = GammaFunctions.lowerRegularized(0.5, px, eps, 10000);
		// The gamma form gives erf(|x|), so oddness is restored here: erf(-0.5) is the negation of
		// erf(0.5), about -0.5205.
		if (x < 0) {
			return -cdf;
		} else {
			return cdf;
		}
	}

	/**
	 * Complementary error function.
	 */
	public static double erfInverse(double x) {
		if (MathOps.abs(x) > maxValue) {
			if (x > 0) {
				return 0;
			} else {
				return 2;
			}
		} else {
			double a;
			a = GammaFunctions.upperRegularized(0.5, x * x, eps, 10000);
			// Uses erfc(-t) = 2 - erfc(t); for example, x = -1 returns 2 - 0.1573 = 1.8427.
			if (x < 0) {
				return 2 - a;
			} else {
				return a;
			}
		}
	}

	/**
	 * Difference erf(b) - erf(a), using the complementary function in the tails
	 * for better precision.
	 */
	public static double erfDifference(double a, double b) {
		// Swapping makes a <= b below, and the negation restores the sign.
		if (a > b)
			return -erfDifference(b, a);
		double p;
		double q;
		// When both ends are in the lower tail, erf(b) - erf(a) = erfc(-b) - erfc(-a), which
		// subtracts two small complements instead of two values near -1.
		if (a < -0.4769362762044697) {
			if (b < 0) {
				p = erfInverse(-b);
				q = erfInverse(-a);
			} else {
				p = erf(b);
				q = erf(a);
			}
		} else {
			// When both ends are positive and b is past the cutoff, erf(b) - erf(a) = erfc(a) -
			// erfc(b), again avoiding cancellation near 1.
			if (b > 0.4769362762044697 && a > 0) {
				return erfInverse(a) - erfInverse(b);
			}
			p = erf(b);
			q = erf(a);
		}
		return p - q;
	}

	/**
	 * Inverse of the complementary error function.
	 */
	public static double erfInverseFromCdf(double cdf) {
		// For example, cdf 1 gives erfcInverse(0) = 0.
		return erfcInverse(1 - cdf);
	}

	/**
	 * Inverse error function, by piecewise polynomial approximation.
	 */
	public static double erfcInverse(double alpha) {
		// du = -ln(1 - alpha²). Alpha 0 gives du 0 and result 0, and alpha ±1 gives +∞ and result
		// ±∞. For |alpha| > 1, du is NaN, which skips the first three branches and yields NaN.
		double du = -MathOps.log((1.0 - alpha) * (1.0 + alpha));
		double w, p;
		// Each branch evaluates its polynomial by Horner's rule, in du - 3.125, sqrt(du) - 3.25 or
		// sqrt(du) - 5 respectively.
		if (du < 6.25) {
			w = du - 3.125;
			p = -3.64441206401782e-21;
			p = -1.6850591381820166e-19 + p * w;
			p = 1.28584807152564e-18 + p * w;
			p = 1.1157877678025181e-17 + p * w;
			p = -1.333171662854621e-16 + p * w;
			p = 2.0972767875968562e-17 + p * w;
			p = 6.637638134358324e-15 + p * w;
			p = -4.054566272975207e-14 + p * w;
			p = -8.151934197605472e-14 + p * w;
			p = 2.6335093153082323e-12 + p * w;
			p = -1.2975133253453532e-11 + p * w;
			p = -5.415412054294628e-11 + p * w;
			p = 1.0512122733215323e-09 + p * w;
			p = -4.112633980346984e-09 + p * w;
			p = -2.9070369957882005e-08 + p * w;
			p = 4.2347877827932404e-07 + p * w;
			p = -1.3654692000834679e-06 + p * w;
			p = -1.3882523362786469e-05 + p * w;
			p = 0.00018673420803405714 + p * w;
			p = -0.000740702534166267 + p * w;
			p = -0.006033670871430149 + p * w;
			p = 0.24015818242558962 + p * w;
			w = 1.6536545626831027 + p * w;
		} else if (du < 16.0) {
			w = MathOps.sqrt(du) - 3.250;
			p = 2.2137376921775787e-09;
			p = 9.075656193888539e-08 + p * w;
			p = -2.7517406297064545e-07 + p * w;
			p = 1.8239629214389228e-08 + p * w;
			p = 1.5027403968909828e-06 + p * w;
			p = -4.013867526981546e-06 + p * w;
			p = 2.9234449089955446e-06 + p * w;
			p = 1.2475304481671779e-05 + p * w;
			p = -4.7318229009055734e-05 + p * w;
			p = 6.828485145957318e-05 + p * w;
			p = 2.4031110387097894e-05 + p * w;
			p = -0.0003550375203628475 + p * w;
			p = 0.0009532893797373805 + p * w;
			p = -0.0016882755560235047 + p * w;
			p = 0.002491442096107851 + p * w;
			p = -0.003751208507569241 + p * w;
			p = 0.005370914553590064 + p * w;
			p = 1.0052589676941592 + p * w;
			w = 3.0838856104922208 + p * w;
		} else if (Double.isInfinite(du)) {
			w = Double.POSITIVE_INFINITY;
		} else {
			w = MathOps.sqrt(du) - 5.000;
			p = -2.7109920616438573e-11;
			p = -2.555641816996525e-10 + p * w;
			p = 1.5076572693500548e-09 + p * w;
			p = -3.789465440126737e-09 + p * w;
			p = 7.61570120807834e-09 + p * w;
			p = -1.496002662714924e-08 + p * w;
			p = 2.914795345090108e-08 + p * w;
			p = -6.771199775845234e-08 + p * w;
			p = 2.2900482228026655e-07 + p * w;
			p = -9.9298272942317e-07 + p * w;
			p = 4.526062597223154e-06 + p * w;
			p = -1.968177810553167e-05 + p * w;
			p = 7.599527703001776e-05 + p * w;
			p = -0.00021503011930044477 + p * w;
			p = -0.00013871931833623122 + p * w;
			p = 1.0103004648645344 + p * w;
			w = 4.849906401408584 + p * w;
		}
		// w depends only on alpha², so multiplying by alpha makes the result odd in alpha.
		return w * alpha;
	}

}
