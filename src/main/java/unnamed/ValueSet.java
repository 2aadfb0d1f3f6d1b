/*
 * Keeps an int array alongside the ArrayWrapper state, plus dirty and selected flags. Values start
 * as a shared empty array. They are replaced either from the attribute's value list in
 * applyAttributes or by copying a range of another ValueSet.
 */
package unnamed;

import java.util.List;

public class ValueSet extends ArrayWrapper {

    public int[] values;
    public boolean dirty;
    public boolean selected;
    /**
     * One static array shared by every instance that has no values; it is public and not final.
     */
    public static int[] EMPTY_VALUES = new int[0];

    public ValueSet() {
        this.values = EMPTY_VALUES;
        this.selected = false;
    }

    @Override
    public Text[] getChildren() {
        return TextArrays.DEFAULT_CHILDREN;
    }

    @Override
    public void applyAttributes(final Attributes e) {
        super.applyAttributes(e);
        this.setValuesFromList(e.getValueList());
    }

    public int valueAt(int index) {
        return values[index];
    }

    public int[] getValues() {
        return values;
    }

    /**
     * Copies values from start, inclusive, to end, exclusive, after the parent copies the matching
     * slice. For example, start 2 and end 5 give a three-element array holding values[2..4], and
     * an end not above start leaves the shared empty array.
     */
    public void copyRange(ValueSet valueSet, int start, int end) {
        super.copyFrom(valueSet.slice(start, end));
        if (end > start) {
            this.values = new int[end - start];
            System.arraycopy(valueSet.values, start, this.values, 0, end - start);
            return;
        }
        this.values = this.EMPTY_VALUES;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * A null element in the list throws NullPointerException when it is unboxed.
     */
    public void setValuesFromList(List<Integer> values) {
        this.values = new int[values.size()];
        int i = 0;
        for (int val : values) {
            this.values[i] = val;
            i++;
        }
    }

    /**
     * Keeps the caller's array without copying it.
     */
    public void setValues(int[] array) {
        values = array;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }
}
