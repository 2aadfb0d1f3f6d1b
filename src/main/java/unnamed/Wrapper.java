/*
 * Holds one Payload fixed at construction and returns it unchanged.
 */
package unnamed;

public class Wrapper {
    public final Payload value;

    public Wrapper(final Payload value1) {
        this.value = value1;
    }

    public Payload getValue() {
        return this.value;
    }

}
