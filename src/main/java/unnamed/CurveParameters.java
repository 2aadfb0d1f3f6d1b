/*
 * Holds one immutable set of big-integer parameters: an order, a cofactor, two coordinate pairs, a
 * seed, a modulus and a bit length. The constructor validates both pairs with requireTwoValues,
 * then splits each pair into its x and y fields, and the getters return the stored values
 * unchanged.
 */
package unnamed;

import java.math.BigInteger;

public class CurveParameters {
  public final BigInteger order;
  public final BigInteger cofactor;
  public final BigInteger x1;
  public final BigInteger y1;
  public final BigInteger x2;
  public final BigInteger y2;
  public final BigInteger seed;
  public final BigInteger modulus;
  public final int bitLength;

  public CurveParameters(
      BigInteger order,
      BigInteger cofactor,
      BigInteger[] xy1,
      BigInteger[] xy2,
      BigInteger seed,
      BigInteger modulus,
      int bitLength) {
    // Both checks come before the indexing below, and each rejects a null array, a length other
    // than two, or a null element.
    requireTwoValues(xy1, "");
    requireTwoValues(xy2, "");

    this.order = order;
    this.cofactor = cofactor;
    this.x1 = xy1[0];
    this.y1 = xy1[1];
    this.x2 = xy2[0];
    this.y2 = xy2[1];
    this.seed = seed;
    this.modulus = modulus;
    this.bitLength = bitLength;
  }

  public static void requireTwoValues(BigInteger[] xy, String name) {
    if (xy == null || xy.length != 2 || xy[0] == null || xy[1] == null) {
      TextArgumentErrors.fail("'", name, "' must consist of exactly 2 (non-null) values");
    }
  }

  public BigInteger getOrder() {
    return order;
  }

  public int getBitLength() {
    return bitLength;
  }

  public BigInteger getSeed() {
    return seed;
  }

  public BigInteger getModulus() {
    return modulus;
  }

  public BigInteger getX1() {
    return x1;
  }

  public BigInteger getY1() {
    return y1;
  }

  public BigInteger getX2() {
    return x2;
  }

  public BigInteger getY2() {
    return y2;
  }
}
