/*
 * Mutable holder for one String name, set at construction.
 */
package unnamed;

public class StringHolder {
    public String name;

    public StringHolder(String name) {
        this.name = name;
    }
}
