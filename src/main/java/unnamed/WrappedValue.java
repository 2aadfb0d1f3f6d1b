package unnamed;

/**
 * Holds a single value.
 */
public abstract class WrappedValue extends BaseNode {
    /**
     * Set once in the constructor; it may be null because nothing checks it.
     */
    public final Object value;

    public WrappedValue(Object value) {
        this.value = value;
    }
}
