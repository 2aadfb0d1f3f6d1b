package unnamed;

public abstract class JavaType2
{
    /**
     * Returns the type this type refers to, or null if it refers to none.
     */
    public abstract JavaType2 getReferencedType();

    /**
     * Whether this type refers to another type.
     */
    public boolean isReferenceType() {
        // Calls getReferencedType again on every invocation, with nothing cached.
        return getReferencedType() != null;
    }

    /**
     * Method that returns fully-qualified generic signature for the type.
     */
    public abstract String toCanonical();
}
