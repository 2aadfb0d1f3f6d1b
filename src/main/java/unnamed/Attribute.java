/*
 * Immutable name/value attribute implementing AttributeInfo, with two separator characters carried
 * alongside. The static factories all route through create, which overrides the separators for the
 * names class and style. withName goes through a MutableAttribute copy and withValue goes through
 * create, and each returns this when nothing changes. Equality and hashing look only at name and
 * value.
 */
package unnamed;

@SuppressWarnings("unused")
public class Attribute implements AttributeInfo {
    public final String myName;
    public final String myValue;

    public final char separator;
    public final char valueSeparator;

    public Attribute(CharSequence key, CharSequence value, char separator, char valueSeparator) {
        // A null key becomes the string "null", because String.valueOf(Object) is chosen for a
        // CharSequence.
        myName = (key instanceof String ? (String) key : String.valueOf(key));
        this.separator = separator;
        this.valueSeparator = valueSeparator;
        // A null value is stored as the empty string, so getValue never returns null.
        myValue = (value == null ? "" : (value instanceof String ? (String) value : String.valueOf(value)));
    }

    public static Attribute copyOf(AttributeInfo attr) {
        return create(attr.getName(), attr.getValue(), attr.getSeparator(), attr.getValueSeparator());
    }

    public static Attribute of(CharSequence name, CharSequence value) {
        return create(name, value, '\0', '\0');
    }

    public static Attribute create(CharSequence name, CharSequence value, char separator, char valueSeparator) {
        // The separator arguments are ignored for class and style: class gets a space and '\0',
        // and style gets ';' and ':'. String.equals matches only when name is a String, so a
        // StringBuilder holding class keeps the given separators.
        if ("class".equals(name)) return new Attribute(name, value, ' ', '\0');
        if ("style".equals(name)) return new Attribute(name, value, ';', ':');
        return new Attribute(name, value, separator, valueSeparator);
    }

    @Override
    public char getValueSeparator() {
        return valueSeparator;
    }

    @Override
    public char getSeparator() {
        return separator;
    }

    @Override
    public boolean isValueless() {
        // && binds tighter than ||, so the attribute is valueless if the name contains a space, or
        // if the value is empty and the name is in EMPTY_VALUE_NAMES.
        return myName.indexOf(' ') != -1 || myValue.isEmpty() && AttributeInfo.EMPTY_VALUE_NAMES.contains(myName);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Any AttributeInfo with the same name and value is equal, whatever its separators or
        // class.
        if (!(o instanceof AttributeInfo)) return false;

        AttributeInfo attribute = (AttributeInfo) o;

        if (!myName.equals(attribute.getName())) return false;
        if (!myValue.equals(attribute.getValue())) return false;

        return true;
    }

    @Override
    public String getName() {
        return myName;
    }

    @Override
    public String getValue() {
        return myValue;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so attributes that differ only in separators hash
        // alike.
        return 31 * myName.hashCode() + myValue.hashCode();
    }

    public MutableAttribute getFactory() {
        return MutableAttributeImpl.of(this);
    }

    @Override
    public AttributeInfo withName(CharSequence newName) {
        MutableValue factory = getFactory().setName(newName);
        // Returns this when the renamed copy still equals this attribute, that is, when the name
        // did not change.
        if (factory.equals(this)) return this;
        return (AttributeInfo) factory.toImmutable();
    }

    @Override
    public AttributeInfo withValue(CharSequence newValue) {
        // String.equals is false for a non-String CharSequence, so such input builds a new
        // attribute even when its text is equal.
        if (myValue.equals(newValue)) return this;
        return create(myName, newValue, separator, valueSeparator);
    }

    @Override
    public String toString() {
        return "AttributeImpl { myName='" + myName + "', myValue='" + myValue + "' }";
    }
}
