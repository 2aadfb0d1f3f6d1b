/*
 * True when pattern matches anywhere in s; an invalid pattern or any other exception gives false.
 */
package unnamed;

import kotlin.text.Regex;

public abstract class RegexUtil {
  public static final boolean matchesRegex(String s, String pattern) {
    try {
      return (new Regex(pattern)).containsMatchIn(s);
    } catch (Throwable e) {
      return false;
    }
  }

}
