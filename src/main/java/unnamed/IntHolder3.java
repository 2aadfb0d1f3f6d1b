/*
 * Mutable box holding one public int that callers read and overwrite directly.
 */
package unnamed;

public class IntHolder3
{
    public int value;

    public IntHolder3(int value)
    {
        this.value = value;
    }
}
