/*
 * Named element carrying an int value, readable as a double or shown as bracketed text.
 */
package unnamed;

public abstract class NumericElement extends NamedElement {
    public final int value;

    public double asDouble() {
        return (double) this.value;
    }

    public NumericElement(String str, int i) {
        super(str);
        this.value = i;
    }

    public String toDisplayString(String str) {
        // If NamedElement.toString() gives "w" and value is 5, toDisplayString("=") returns
        // "[w='5']".
        return new StringBuffer("[").append(super.toString()).append(str).append("'").append(this.value).append("']").toString();
    }
}
