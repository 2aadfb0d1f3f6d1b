/*
 * Arithmetic modulo a 224-bit prime on seven little-endian 32-bit words, with fourteen-word arrays
 * for double-width products. Each operation computes the plain sum, product or difference, then
 * applies a single correction so the result lands back in the field's range.
 */
package unnamed;

import java.math.BigInteger;

public abstract class SecP224Field {
	// Field modulus p = 2^224 - 2^32 - 6803, little-endian 32-bit words
	public static final int[] modulus = {-6803, -2, -1, -1, -1, -1, -1};
	/**
	 * Constants for the fourteen-word double-width form used by multiplyAddToExt.
	 */
	public static final int[] modulusMinus = {46280809, 13606, 1, 0, 0, 0, 0, -13606, -3, -1, -1, -1, -1, -1};
	public static final int[] negModulus = {-46280809, -13607, -2, -1, -1, -1, -1, 13605, 2};

	public static void add(int[] x, int[] y, int[] z) {
		final int c = Nat224.add(x, y, z);
		// The modulus's top word is all ones, so only a value whose z[6] is -1 can reach it; that
		// cheap test guards the full comparison. A carry or a value at or above the modulus gets
		// the add33To correction.
		if (c != 0 || (z[6] == -1 && Nat224.gte(z, modulus))) {
			Nat.add33To(7, 6803, z);
		}
	}

	public static void twice(int[] x, int[] z) {
		final int c = Nat.shiftUpBit(7, x, 0, z);
		if (c != 0 || (z[6] == -1 && Nat224.gte(z, modulus))) {
			Nat.add33To(7, 6803, z);
		}
	}

	public static int[] fromBigInteger(BigInteger x) {
		int[] z = Nat224.fromBigInteger(x);
		// A single correction, so only values below twice the modulus come back fully reduced.
		if (z[6] == -1 && Nat224.gte(z, modulus)) {
			Nat.add33To(7, 6803, z);
		}
		return z;
	}

	public static void multiply(int[] x, int[] y, int[] z) {
		int[] tt = Nat224.createExt();
		Nat224.mul(x, y, tt);
		reduce(tt, z);
	}

	public static void multiplyAddToExt(int[] x, int[] y, int[] zz) {
		final int c = Nat224.mulAddTo(x, y, zz);
		// Same top-word filter on the fourteen-word value; a carry out of adding negModulus is
		// pushed into the word just past it.
		if (c != 0 || (zz[13] == -1 && Nat.gte(14, zz, modulusMinus))) {
			int c2 = Nat.addTo(negModulus.length, negModulus, zz);
			if (c2 != 0) {
				Nat.incAt(14, zz, negModulus.length);
			}
		}
	}

	public static void negate(int[] x, int[] z) {
		// Zero maps to zero rather than to the modulus, which keeps the result inside the range.
		if (Nat224.isZero(x)) {
			Nat224.zero(z);
		} else {
			Nat224.sub(modulus, x, z);
		}
	}

	public static void reduce(int[] xx, int[] z) {
		final long cc = Nat224.mul33Add(6803, xx, 7, xx, 0, z, 0);
		final int c = Nat224.mul33DWordAdd(6803, cc, z, 0);
		if (c != 0 || (z[6] == -1 && Nat224.gte(z, modulus))) {
			Nat.add33To(7, 6803, z);
		}
	}

	public static void multiplyByWord(int x, int[] z) {
		long c = 0;
		if (x != 0) {
			c = Nat224.mul33WordAdd(6803, x, z, 0);
		}
		if (c != 0 || (z[6] == -1 && Nat224.gte(z, modulus))) {
			Nat.add33To(7, 6803, z);
		}
	}

	public static void square(int[] x, int[] z) {
		int[] tt = Nat224.createExt();
		Nat224.square(x, tt);
		reduce(tt, z);
	}

	public static void squareN(int[] x, int n, int[] z) {
		int[] tt = Nat224.createExt();
		Nat224.square(x, tt);
		reduce(tt, z);

		// Counts total squarings as n: for n = 3, one happens before the loop and two inside it; n
		// of 1 or less still squares once.
		while (--n > 0) {
			Nat224.square(z, tt);
			reduce(tt, z);
		}
	}

	public static void subtract(int[] x, int[] y, int[] z) {
		final int c = Nat224.sub(x, y, z);
		// A borrow means x was below y, so the correction brings the wrapped result back into
		// range.
		if (c != 0) {
			Nat.sub33From(7, 6803, z);
		}
	}

	public static void halve(int[] x, int[] z) {
		// An odd value has p added first so the sum is even; the carry becomes the new top bit.
		int c = 0;
		if ((x[0] & 1) == 0) {
			System.arraycopy(x, 0, z, 0, 7);
		} else {
			c = Nat224.add(x, modulus, z);
		}
		shiftDownOne(z, c);
	}

	private static void shiftDownOne(int[] z, int c) {
		// Shifts the seven words right by one, from the top word down, moving each word's low bit
		// into the top bit of the word below. The initial c supplies the new top bit. For z = {2,
		// 1, 0, …} with c = 0, z[1] becomes 0 and z[0] becomes 1 | 1 << 31.
		int i = 7;
		while (--i >= 0) {
			int next = z[i];
			z[i] = (next >>> 1) | (c << 31);
			c = next;
		}
	}
}
