package unnamed;

/**
 * Implementations return an index into values chosen from the range from..to.
 */
public interface PivotStrategy {

    /**
     * Find the pivot element in array.
     * @param values values
     * @param from from
     * @param to to
     * @return the pivot
     */
    int pivotIndex(double[] values, int from, int to);
}
