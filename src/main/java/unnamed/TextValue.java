/*
 * Holds one mutable String, set at construction and read directly.
 */
package unnamed;

public class TextValue {
    public String value;

    public TextValue(String value) {
        this.value = value;
    }
}
