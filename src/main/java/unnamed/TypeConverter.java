/*
 * Declares a single conversion from a TypeInfo into a DigestProcessor.
 */
package unnamed;

public interface TypeConverter {

    public DigestProcessor convert(TypeInfo mirror);
}
