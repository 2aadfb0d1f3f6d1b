/*
 * Helper that always throws a RuntimeException naming the missing field, its type and the known
 * fields.
 */
package unnamed;

public final class FieldLookupErrors
{
    public static void throwFieldNotFound(Object field, Object type, Object fields) {
        throw new RuntimeException("Field " + field + " for " + type + " not found. Known fields are " + fields);
    }
}
