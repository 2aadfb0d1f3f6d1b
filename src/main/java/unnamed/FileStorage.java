/*
 * Declares a tag, key and default value plus string transforms such as wrapping, escaping, joining
 * and normalizing; only signatures are fixed, so all behavior comes from implementers.
 */
package unnamed;

public interface FileStorage {
	String getTag();
	String getDefaultValue();
	String getKey();

	String wrap(String value);
	String unwrap(String value);
	String sanitize(String value);

	String escape(String value);

	String concat(String head, String tail);

	String join(String a, String b);
	String replaceAll(String pattern, String replacement);

	String toLowerCase(String value);
	String normalize(String value);
}
