/*
 * Pairs a name with a flag that is false unless given.
 */
package unnamed;

public class ValueHolder {
    public String name;
    public boolean flag = false;

    public ValueHolder(String name, Boolean flag) {
        this.name = name;
        // Unboxing throws NullPointerException for a null flag.
        this.flag = flag;
    }

    public ValueHolder(String name) {
        this.name = name;
    }
}
