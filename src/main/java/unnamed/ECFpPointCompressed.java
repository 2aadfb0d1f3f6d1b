/*
 * Point on a prime-field elliptic curve whose coordinates are Field256Element values in Jacobian
 * projective form, where (X, Y, Z) stands for the affine point (X/Z², Y/Z³). Doubling, addition
 * and their combinations work directly on the int word arrays of the field elements through
 * Field256 and Nat256 arithmetic, reusing a few scratch arrays. Each result is wrapped in a new
 * point that carries the same compression flag. The infinity and reference-equality cases are
 * handled first, so the formulas mostly see finite operands.
 */
package unnamed;

public class ECFpPointCompressed extends ECPointBase.FpPoint
{

    /**
     * Create a point which encodes the uncompressed form.
     *
     * @param curve the curve to use
     * @param x affine x co-ordinate
     * @param y affine y co-ordinate
     */
    public ECFpPointCompressed(ECCurve curve, ECFieldElement x, ECFieldElement y)
    {
        // Delegates with compression off, so this point encodes uncompressed.
        this(curve, x, y, false);
    }

    /**
     * Create a point from affine co-ordinates.
     *
     * @param curve the curve to use
     * @param x affine x co-ordinate
     * @param y affine y co-ordinate
     * @param withCompression true if encode with point compression
     */
    public ECFpPointCompressed(ECCurve curve, ECFieldElement x, ECFieldElement y, boolean withCompression)
    {
        super(curve, x, y);

        // Both coordinates null together passes this check; exactly one null fails it.
        if ((x == null) != (y == null))
        {
            Preconditions.fail("Exactly one of the field elements is null");
            throw null;
        }

        this.compressed = withCompression;
    }

    /**
     * Create a point that encodes the projective form.
     *
     * @param curve the curve to use
     * @param x jacobian projective x co-ordinate
     * @param y jacobian projective y co-ordinate
     * @param zs jacobian projective co-ordinates
     * @param withCompression true if encode with point compression
     */
    public ECFpPointCompressed(ECCurve curve, ECFieldElement x, ECFieldElement y, ECFieldElement[] zs,
        boolean withCompression)
    {
        super(curve, x, y, zs);

        // Unlike the affine constructor, this one performs no null check on the coordinates.
        this.compressed = withCompression;
    }

    @Override
    public ECPointBase threeTimes()
    {
        // A point with y = 0 doubles to infinity, so 3P = infinity + P = P and returning this
        // skips both formulas.
        return isInfinity() || y.isZero() ? this : twice().add(this);
    }

    @Override
    public ECPointBase twice()
    {
        if (isInfinity())
        {
            return this;
        }

        ECCurve curve = getCurve();
        Field256Element Y1 = (Field256Element)y;
        // y = 0 means a vertical tangent, so 2P is the point at infinity.
        if (Y1.isZero())
        {
            return curve.getInfinity();
        }

        Field256Element X1 = (Field256Element)x, Z1 = (Field256Element)zs[0];

        int[] t1 = Nat256.create();
        int[] t2 = Nat256.create();
        int[] t3 = Nat256.create();
        int[] t4 = Nat256.create();

        Field256.square(Y1.words, t3);
        Field256.square(t3, t4);

        // When Z1 is one, Z1² equals Z1, so the squaring is skipped and Z1's own words are used.
        boolean Z1IsOne = Z1.isOne();
        int[] Z1Squared = Z1.words;
        if (!Z1IsOne)
        {
            Field256.square(Z1.words, t2);
            Z1Squared = t2;
        }

        Field256.subtract(X1.words, Z1Squared, t1);
        Field256.add(X1.words, Z1Squared, t2);
        Field256.multiply(t2, t1, t2);
        // t2 now holds M = 3·(X1 − Z1²)(X1 + Z1²) = 3X1² − 3Z1⁴. addBothTo adds t2 + t2 into t2,
        // and reduceCarry folds the returned carry word back into the field.
        Field256.reduceCarry(Nat256.addBothTo(t2, t2, t2), t2);

        // t3 becomes S = 4·X1·Y1²; the 2-bit shift multiplies by 4 and its carry is reduced.
        Field256.multiply(t3, X1.words, t3);
        Field256.reduceCarry(Nat.shiftUpBits(8, t3, 2, 0), t3);

        // t1 becomes 8·Y1⁴ by shifting t4 up 3 bits into t1; t4 is not read again after this.
        Field256.reduceCarry(Nat.shiftUpBitsInto(8, t4, 3, 0, t1), t1);

        // X3 = M² − 2S, with M taken from t2.
        Field256Element X3 = new Field256Element(t4);
        Field256.square(t2, X3.words);
        Field256.subtract(X3.words, t3, X3.words);
        Field256.subtract(X3.words, t3, X3.words);

        // Y3 = M·(S − X3) − 8Y1⁴.
        Field256Element Y3 = new Field256Element(t3);
        Field256.subtract(t3, X3.words, Y3.words);
        Field256.multiply(Y3.words, t2, Y3.words);
        Field256.subtract(Y3.words, t1, Y3.words);

        // Z3 = 2·Y1·Z1; the multiply is skipped when Z1 is one.
        Field256Element Z3 = new Field256Element(t2);
        Field256.add(Y1.words, Y1.words, Z3.words);
        if (!Z1IsOne)
        {
            Field256.multiply(Z3.words, Z1.words, Z3.words);
        }

        return new ECFpPointCompressed(curve, X3, Y3, new ECFieldElement[]{ Z3 }, this.compressed);
    }

    @Override
    public ECPointBase twicePlus(ECPointBase b)
    {
        // Only reference equality is tested; P + P + P goes through threeTimes.
        if (this == b)
        {
            return threeTimes();
        }
        if (isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return twice();
        }
        // y = 0 makes twice() infinity, so the sum is just b.
        if (y.isZero())
        {
            return b;
        }

        return twice().add(b);
    }

    /*
     * Addition in Jacobian projective coordinates.
     */
    @Override
    public ECPointBase add(ECPointBase b)
    {
        if (isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return this;
        }
        // Only reference equality is tested; an equal point held in another object reaches the H
        // and R test below.
        if (this == b)
        {
            return twice();
        }


        ECCurve curve = getCurve();
        Field256Element X1 = (Field256Element)x, Y1 = (Field256Element)y;
        Field256Element X2 = (Field256Element)b.getRawXCoord(), Y2 = (Field256Element)b.getRawYCoord();
        Field256Element Z1 = (Field256Element)zs[0];
        Field256Element Z2 = (Field256Element)b.getZCoord(0);

        int[] tt1 = Nat256.createExt();
        int[] t2 = Nat256.create();
        int[] t3 = Nat256.create();
        int[] t4 = Nat256.create();

        boolean Z1IsOne = Z1.isOne();
        int[] U2, S2;
        // U2 = X2·Z1² and S2 = Y2·Z1³ scale b to this point's Z; when Z1 is one they are b's raw
        // coordinates.
        if (Z1IsOne)
        {
            U2 = X2.words;
            S2 = Y2.words;
        }
        else
        {
            S2 = t3;
            Field256.square(Z1.words, S2);

            U2 = t2;
            Field256.multiply(S2, X2.words, U2);

            Field256.multiply(S2, Z1.words, S2);
            Field256.multiply(S2, Y2.words, S2);
        }

        boolean Z2IsOne = Z2.isOne();
        int[] U1, S1;
        // Likewise U1 = X1·Z2² and S1 = Y1·Z2³. U1 may live in tt1, which is not overwritten until
        // after its last read.
        if (Z2IsOne)
        {
            U1 = X1.words;
            S1 = Y1.words;
        }
        else
        {
            S1 = t4;
            Field256.square(Z2.words, S1);

            U1 = tt1;
            Field256.multiply(S1, X1.words, U1);

            Field256.multiply(S1, Z2.words, S1);
            Field256.multiply(S1, Y1.words, S1);
        }

        int[] H = Nat256.create();
        Field256.subtract(U1, U2, H);

        int[] R = t2;
        Field256.subtract(S1, S2, R);

        // H = 0 means equal affine x. If R = 0 too, the points coincide and are doubled; otherwise
        // they are negatives of each other and the sum is infinity.
        if (Nat256.isZero(H))
        {
            if (Nat256.isZero(R))
            {
                return twice();
            }

            return curve.getInfinity();
        }

        int[] HSquared = t3;
        Field256.square(H, HSquared);

        int[] G = Nat256.create();
        Field256.multiply(HSquared, H, G);

        int[] V = t3;
        Field256.multiply(HSquared, U1, V);

        // G now holds −H³, and tt1 holds the unreduced 512-bit product S1·(−H³), kept for Y3.
        Field256.negate(G, G);
        Nat256.mul(S1, G, tt1);

        // addBothTo gives G = 2V − H³ with V = H²·U1, so X3 = R² − G = R² + H³ − 2V.
        Field256.reduceCarry(Nat256.addBothTo(V, V, G), G);

        Field256Element X3 = new Field256Element(t4);
        Field256.square(R, X3.words);
        Field256.subtract(X3.words, G, X3.words);

        // Y3 = R·(V − X3) − S1·H³. reduce512 shrinks tt1 into R, whose value has already been
        // used.
        Field256Element Y3 = new Field256Element(G);
        Field256.subtract(V, X3.words, Y3.words);
        Field256.multiply(Y3.words, R, Y3.words);
        Field256.reduce512(tt1, R);
        Field256.add(Y3.words, R, Y3.words);

        // Z3 = H·Z1·Z2; each multiply is skipped when its factor is one.
        Field256Element Z3 = new Field256Element(H);

        if (!Z1IsOne)
        {
            Field256.multiply(Z3.words, Z1.words, Z3.words);
        }
        if (!Z2IsOne)
        {
            Field256.multiply(Z3.words, Z2.words, Z3.words);
        }

        ECFieldElement[] zs = new ECFieldElement[]{ Z3 };

        return new ECFpPointCompressed(curve, X3, Y3, zs, this.compressed);
    }

    @Override
    public ECPointBase detach()
    {
        // Builds an affine copy with no curve and compression off.
        return new ECFpPointCompressed(null, getAffineXCoord(), getAffineYCoord());
    }

    @Override
    public ECPointBase negate()
    {
        if (isInfinity())
        {
            return this;
        }

        // Negation flips only Y; X, the Z array and the compression flag are passed through as the
        // same references.
        return new ECFpPointCompressed(this.curve, this.x, this.y.negate(), this.zs, this.compressed);
    }
}
