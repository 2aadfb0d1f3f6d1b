/*
 * Holds one public boolean that callers read and write directly; it defaults to false.
 */
package unnamed;

public class MutableFlag {
    public boolean value;

    public MutableFlag(boolean value) {
        this.value = value;
    }

    public MutableFlag() {
        value = false;
    }
}
