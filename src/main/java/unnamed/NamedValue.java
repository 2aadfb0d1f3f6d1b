/*
 * Mutable holder for one String, set at construction and changeable through the public field.
 */
package unnamed;

public class NamedValue {
    public String value;

    public NamedValue(String value) {
        this.value = value;
    }
}
