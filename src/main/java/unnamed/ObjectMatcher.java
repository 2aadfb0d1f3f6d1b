/*
 * Matcher that tests one object value and reports whether it matches.
 */
package unnamed;

public interface ObjectMatcher extends Matcher {
   boolean matches(Object value);
}
