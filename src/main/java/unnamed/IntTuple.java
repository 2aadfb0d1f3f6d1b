/*
 * Mutable holder for up to seven int values. Its three constructors set the first three fields,
 * and optionally fifth, or fifth and fourth.
 */
package unnamed;

public final class IntTuple {
    /**
     * The fields are public, so callers can read or overwrite them directly as well as through the
     * getters.
     */
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public int seventh;

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getThird() {
        return this.third;
    }

    public final int getFourth() {
        return this.fourth;
    }

    public final int getFifth() {
        return this.fifth;
    }

    public final int getSixth() {
        return this.sixth;
    }

    public final int getSeventh() {
        return this.seventh;
    }

    /**
     * sixth and seventh are never set by any constructor and stay 0.
     */
    public IntTuple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The fourth argument goes into fifth, not fourth, so fourth stays 0 with this constructor.
     */
    public IntTuple(int first, int second, int third, int fifth) {
        this(first, second, third);
        this.fifth = fifth;
    }

    /**
     * The arguments arrive as fifth then fourth, so new IntTuple(1, 2, 3, 4, 5) gives fifth 4 and
     * fourth 5.
     */
    public IntTuple(int first, int second, int third, int fifth, int fourth) {
        this(first, second, third);
        this.fifth = fifth;
        this.fourth = fourth;
    }
}
