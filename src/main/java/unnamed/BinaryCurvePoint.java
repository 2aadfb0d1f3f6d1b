/*
 * Represents a point on an elliptic curve over the binary field GF(2^m), holding x, a stored y and
 * a single z coordinate, and implements doubling, 2P+Q, addition and negation. The stored y is not
 * the affine y: getYCoord rebuilds it as (y + x) * x, divided by z when z is not one, and negate
 * only adds z to it. Each operation first handles the point at infinity and points whose x is
 * zero. It then works with projective values, so a field division is needed only in the x-zero
 * branch of add. Every new point keeps this point's withCompression flag.
 */
package unnamed;

/**
 * 描述 GF(2^m) 域上的椭圆曲线点
 */
public class BinaryCurvePoint extends ECPointBase.Base {

    /*▶ 构造器 ◀===============================================================================*/

    public BinaryCurvePoint(ECCurve curve, ECFieldElement x, ECFieldElement y, boolean withCompression) {
        super(curve, x, y);
        // Accepts both coordinates null or both set. Exactly one null, for example x set and y
        // null, is rejected through Preconditions.fail.
        if ((x != null) ^ (y != null)) {
            Preconditions.fail("Exactly one of the field elements is null");
        }
        this.withCompression = withCompression;
    }

    public BinaryCurvePoint(ECCurve curve, ECFieldElement x, ECFieldElement y) {
        this(curve, x, y, false);
    }

    /**
     * Takes the z coordinates as given and skips the null check done by the four-argument form.
     */
    public BinaryCurvePoint(ECCurve curve, ECFieldElement x, ECFieldElement y, ECFieldElement[] zs, boolean bln) {
        super(curve, x, y, zs);
        this.withCompression = bln;

    }

    /*▶ 点运算 ◀===============================================================================*/

    /**
     * 点倍乘 (2P)
     */
    @Override
    public ECPointBase twice() {
        if (isInfinity()) {
            return this;   // 当前为无穷远点, 直接返回
        } else {
            ECCurve curve = getCurve();
            ECFieldElement x1 = x;
            if (x1.isZero()) {
                // Double of a point with X == 0 is the point at infinity
                return curve.getInfinity();
            }

            ECFieldElement y1 = y;
            ECFieldElement z1 = zs[0];
            // When z is one, z^2 and z^4 are also one, so the branches below reuse z1 and skip the
            // squarings and multiplications.
            boolean z1IsOne = z1.isOne();
            ECFieldElement z1Squared = z1IsOne ? z1 : z1.square();
            // t1 is y^2 + y*z; with z = 1 this reduces to y^2 + y.
            ECFieldElement t1 = z1IsOne ? y1.square().add(y1) : y1.add(z1).multiply(y1);
            // A zero t1 means the doubled point has x equal to zero. It is returned with zero x,
            // the curve's b as stored y, and the default z.
            if (t1.isZero()) {
                return new BinaryCurvePoint(curve, t1, curve.getB(), withCompression);
            }

            ECFieldElement t1Squared = t1.square();
            // t2 = t1 * z^2 becomes the new z, and t1^2 becomes the new x.
            ECFieldElement t2 = z1IsOne ? t1 : t1.multiply(z1Squared);
            ECFieldElement y1x1Squared = y1.add(x1).square();
            ECFieldElement z1Pow4 = z1IsOne ? z1 : z1Squared.square();
            ECFieldElement l3 = y1x1Squared.add(t1).add(z1Squared).multiply(y1x1Squared).add(z1Pow4).add(t1Squared).add(t2);

            return new BinaryCurvePoint(curve, t1Squared, l3, new ECFieldElement[]{t2}, withCompression);
        }
    }

    /**
     * 计算 2 * this + other
     */
    @Override
    public ECPointBase twicePlus(ECPointBase other) {
        if (isInfinity()) {
            return other;   // 无穷远点的两倍仍为无穷远点, 结果就是 other
        } else if (other.isInfinity()) {
            return twice();   // 加上无穷远点, 结果就是自己的两倍
        } else {
            ECCurve curve = getCurve();
            ECFieldElement x1 = x;
            if (x1.isZero()) {
                // x 为 0 的点两倍后为无穷远点, 结果就是 other
                return other;
            }

            ECFieldElement x2 = other.getRawXCoord();
            ECFieldElement z2 = other.getZCoord(0);
            if (x2.isZero() || !z2.isOne()) {   // 仅对 x 非 0 的仿射点 other 直接计算
                // This fallback costs a full doubling followed by a general addition.
                return twice().add(other);
            }

            ECFieldElement y1 = this.y;
            ECFieldElement z1 = zs[0];
            ECFieldElement y2 = other.getRawYCoord();

            ECFieldElement x1_2_1 = x1.square();    // x1^2
            ECFieldElement y1_2 = y1.square();      // y1^2
            ECFieldElement z1_2 = z1.square();      // z1^2
            ECFieldElement t1 = y1.multiply(z1); // y1*z1+y1^2
            t1 = t1.add(y1_2);

            ECFieldElement t2 = y2.addOne().multiply(z1_2).add(y1_2).multiplyPlusProduct(t1, x1_2_1, z1_2);
            // Scaling x2 by z1^2 puts other on the same footing as t1, so no division by z1 is
            // needed.
            ECFieldElement t3 = x2.multiply(z1_2);
            ECFieldElement t4 = t3.add(t1).square();
            // A zero t4 returns other doubled when t2 is also zero, and infinity otherwise,
            // because the two summands then either coincide or cancel.
            if (t4.isZero()) {
                if (t2.isZero()) {
                    return other.twice();
                }
                return curve.getInfinity();
            }

            // A zero t2 gives a result whose x is zero, built the same way as in twice.
            if (t2.isZero()) {
                return new BinaryCurvePoint(curve, t2, curve.getB(), withCompression);
            }

            ECFieldElement x3 = t2.square().multiply(t3);
            ECFieldElement y3 = t2.multiply(t4).multiply(z1_2);
            // x2 is reused here to hold the new stored y, while y3 becomes the new z.
            x2 = t2.add(t4).square().multiplyPlusProduct(t1, y2.addOne(), y3);
            return new BinaryCurvePoint(curve, x3, x2, new ECFieldElement[]{y3}, withCompression);
        }
    }

    /**
     * 两点相加
     */
    @Override
    public ECPointBase add(ECPointBase other) {
        if (isInfinity()) {
            return other;   // 无穷远点加上任何点都为该点，就是等于其他
        } else if (other.isInfinity()) {
            return this;   // 任何点加上无穷远点都为自己，就等于自己
        }
        ECCurve curve = this.getCurve();
        ECFieldElementF2m X1 = (ECFieldElementF2m) this.x;
        ECFieldElementF2m X2 = (ECFieldElementF2m) other.getRawXCoord();
        // When this x is zero the operands are swapped, so the x-zero point is always second and
        // is handled by the X2.isZero branch below. If both x values are zero, the result is
        // infinity.
        if (X1.isZero()) {
            if (X2.isZero()) {
                return curve.getInfinity();
            }

            return other.add(this);
        }
        ECFieldElementF2m Y1 = (ECFieldElementF2m) this.y;
        ECFieldElementF2m Z1 = (ECFieldElementF2m) this.zs[0];
        ECFieldElementF2m Y2 = (ECFieldElementF2m) other.getRawYCoord();
        ECFieldElementF2m Z2 = (ECFieldElementF2m) other.getZCoord(0);
        // Four scratch buffers are reused for intermediate products, so the long[] arithmetic does
        // not create a new field element at each step.
        long[] t1 = LongArrays.create();
        long[] t2 = LongArrays.create();
        long[] t3 = LongArrays.create();
        long[] t4 = LongArrays.create();
        boolean Z1IsOne = Z1.isOne();
        long[] Z2Precomp = null;
        long[] Z1Precomp;
        // z1 is precomputed as a multiplicand only when it is not one. It can then be used for up
        // to three products (X2, Y2 and finally Z3) at a single setup cost.
        if (Z1IsOne) {
            Z1Precomp = null;
        } else {
            Z1Precomp = F2mArithmetic.precompMultiplicand(Z1.value);
        }
        long[] U2;
        long[] S2;
        // U2 = X2*Z1 and S2 = Y2*Z1 bring other onto this point's z. When Z1 is one, the raw
        // arrays are used unchanged.
        if (Z1Precomp == null) {
            U2 = X2.value;
            S2 = Y2.value;
        } else {
            F2mArithmetic.multiplyPrecomp(X2.value, Z1Precomp, t2);
            F2mArithmetic.multiplyPrecomp(Y2.value, Z1Precomp, t4);
            U2 = t2;
            S2 = t4;
        }
        if (!Z2.isOne()) {
            Z2Precomp = F2mArithmetic.precompMultiplicand(Z2.value);
        }
        long[] U1 = X1.value;
        long[] S1;
        // Likewise U1 = X1*Z2 and S1 = Y1*Z2, after which both points share the common factor
        // Z1*Z2.
        if (Z2Precomp == null) {
            S1 = Y1.value;
        } else {
            F2mArithmetic.multiplyPrecomp(U1, Z2Precomp, t1);
            F2mArithmetic.multiplyPrecomp(Y1.value, Z2Precomp, t3);
            U1 = t1;
            S1 = t3;
        }
        F2mArithmetic.add(S1, S2, t3);   // S1 + S2
        F2mArithmetic.add(U1, U2, t4);   // U1 + U2
        // Addition in GF(2^m) is XOR, so U1 + U2 = 0 means the scaled x values are equal. If S1 =
        // S2 as well, the points are equal and their doubling is returned; otherwise the result is
        // infinity.
        if (LongArrays.isZero(t4)) {
            if (LongArrays.isZero(t3)) {
                return twice();
            }
            return curve.getInfinity();
        }
        ECFieldElementF2m X3;
        ECFieldElementF2m Y3;
        ECFieldElementF2m Z3;
        // An other with x equal to zero is handled in affine form: this point is normalized, the
        // slope l1 is found by a field division, and Z3 is one.
        if (X2.isZero()) {
            ECPointBase infP = normalize();
            ECFieldElementF2m X1Y = (ECFieldElementF2m) infP.getXCoord();
            ECFieldElement L = infP.getYCoord();

            ECFieldElement l1 = L.add(Y2).divide(X1Y);
            X3 = (ECFieldElementF2m) l1.square().add(l1).add(X1Y);
            if (X3.isZero()) {
                return new BinaryCurvePoint(curve, X3, curve.getB(), withCompression);
            }
            ECFieldElement l2 = X1Y.add(X3);
            Y3 = (ECFieldElementF2m) l1.multiply(l2).add(X3).add(L).divide(X3).add(X3);
            Z3 = (ECFieldElementF2m) curve.fromBigInteger(ECConstants.ONE);
        } else {
            // t4 becomes B = (U1+U2)^2. A = S1+S2 is precomputed because it multiplies U1, U2 and
            // B.
            F2mArithmetic.square(t4, t4);
            long[] APrecomp = F2mArithmetic.precompMultiplicand(t3);
            F2mArithmetic.multiplyPrecomp(U1, APrecomp, t1);
            F2mArithmetic.multiplyPrecomp(U2, APrecomp, t2);
            // X3 is (U1*A) * (U2*A).
            X3 = new ECFieldElementF2m(t1);
            F2mArithmetic.multiply(t1, t2, X3.value);

            if (X3.isZero()) {
                return new BinaryCurvePoint(curve, X3, curve.getB(), withCompression);
            }

            // Z3 = A*B, multiplied here by Z2. The Z1 factor is applied only after Y3 is finished,
            // because the Y3 sum uses Z3 without it.
            Z3 = new ECFieldElementF2m(t3);
            F2mArithmetic.multiplyPrecomp(t4, APrecomp, Z3.value);
            if (Z2Precomp != null) {
                F2mArithmetic.multiplyPrecomp(Z3.value, Z2Precomp, Z3.value);
            }
            // Y3 is accumulated unreduced in the double-width ext buffer as (U2*A + B)^2 +
            // (Y1+Z1)*Z3, then reduced once.
            long[] ext = LongArrays.createExt();
            F2mArithmetic.add(t2, t4, t4);
            F2mArithmetic.squareAddToExt(t4, ext);
            F2mArithmetic.add(Y1.value, Z1.value, t4);

            F2mArithmetic.multiplyAddToExt(t4, Z3.value, ext);
            Y3 = new ECFieldElementF2m(t4);
            F2mArithmetic.reduce(ext, Y3.value);
            if (Z1Precomp != null) {
                F2mArithmetic.multiplyPrecomp(Z3.value, Z1Precomp, Z3.value);
            }
        }
        return new BinaryCurvePoint(curve, X3, Y3, new ECFieldElement[]{Z3}, withCompression);
    }

    /*▶ 其他 ◀===============================================================================*/

    /**
     * 不带曲线的仿射坐标副本
     */
    @Override
    public ECPointBase detach() {
        // The copy has a null curve and withCompression false, set through the three-argument
        // constructor.
        return new BinaryCurvePoint(null, getAffineXCoord(), getAffineYCoord());
    }

    /**
     * Returns true when bit zero of the stored y differs from bit zero of x. For example, a stored
     * y ending in 1 and an x ending in 0 gives true.
     */
    @Override
    public boolean getCompressionYTilde() {
        ECFieldElement X = getRawXCoord();
        if (X.isZero())   // x 为 0 时没有压缩位
        {
            return false;
        }
        return getRawYCoord().testBitZero() != X.testBitZero();
    }

    /**
     * 计算 y 坐标: (y + x) * x, z 不为 1 时再除以 z
     */
    @Override
    public ECFieldElement getYCoord() {
        ECFieldElement X = x;
        ECFieldElement Y = y;
        // For infinity, or when x is zero, the stored y is returned as it is; the (y + x) * x
        // formula would give zero when x is zero.
        if (isInfinity() || X.isZero()) {
            return Y;
        }

        ECFieldElement Z = zs[0];
        if (Z.isOne()) {
            return Y.add(X).multiply(X);
        }
        return Y.add(X).multiply(X).divide(Z);
    }

    /**
     * 取负点: y 加上 z, x 与 z 不变
     */
    @Override
    public ECPointBase negate() {
        if (isInfinity() || x.isZero()) {
            return this;
        }

        ECFieldElement z = zs[0];
        // With z = 1 this adds one to the stored y. The x and z objects are passed on to the new
        // point unchanged.
        return new BinaryCurvePoint(curve, x, y.add(z), new ECFieldElement[]{z}, withCompression);
    }
}
