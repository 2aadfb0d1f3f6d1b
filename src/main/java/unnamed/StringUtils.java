/*
 * Static helpers for suffix tests, blank checks, integer extremes and joining; join relies on
 * endsWithAnyExact and nullToEmpty.
 */
package unnamed;

import java.util.Collection;

public abstract class StringUtils {
    /**
     * Null text or no endings gives false, and a null ending throws. For example, "Photo.JPG"
     * matches ".jpg" only when caseInsensitive is true.
     */
    public static boolean endsWithAny(String text, boolean caseInsensitive, String... endings) {
        if (text == null) {
            return false;
        }
        
        if (caseInsensitive) {
            for (String ending : endings) {
                // The length check keeps the substring start from going negative.
                if (text.length() >= ending.length()) {
                    if (text.substring(text.length() - ending.length()).equalsIgnoreCase(ending)) {
                        return true;
                    }
                }
            }
        } else {
            for (String ending : endings) {
                if (text.endsWith(ending)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public static boolean endsWithAnyExact(String text, String... endings) {
        return endsWithAny(text, false, endings);
    }
    
    /**
     * An empty string counts as all spaces or tabs, and null throws.
     */
    public static boolean isSpacesOrTabs(String str) {
        for (int i = 0, iMax = str.length(); i < iMax; i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t') {
                return false;
            }
        }
        return true;
    }
    
    /**
     * The first argument seeds the result, so maximum(3, 7, 5) returns 7 and maximum(3) returns 3.
     */
    public static int maximum(int iValue, int... iValues) {
        int value = iValue;
        for (int iVal : iValues) {
            if (value < iVal) {
                value = iVal;
            }
        }
        return value;
    }
    
    public static int minOf(int iValue, int... iValues) {
        return minimum(iValue, iValues);
    }
    
    public static int minimum(int iValue, int... iValues) {
        int value = iValue;
        for (int iVal : iValues) {
            if (value > iVal) {
                value = iVal;
            }
        }
        return value;
    }
    
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
    
    public static String join(final Collection items, String delimiter, boolean excludeNulls) {
        StringBuilder sb = new StringBuilder(items.size() * (delimiter.length() + 10));
        String sep = "";

        for (String strItem : (Collection<String>) items) {
            // Because && binds tighter than ||, all items, nulls included, pass when excludeNulls
            // is false; otherwise null and empty items are skipped.
            if (strItem != null && !strItem.isEmpty() || !excludeNulls) {
                // With excludeNulls set, the separator is skipped when the item already starts
                // with the delimiter or the text already ends with it. For example, ["a", "/b"]
                // joined with "/" gives "a/b", but gives "a//b" when excludeNulls is false.
                if (!excludeNulls || !(strItem .startsWith(delimiter) || endsWithAnyExact(sb.toString(), delimiter))) {
                    sb.append(sep);
                }

                sb.append(nullToEmpty(strItem));
                sep = delimiter;
            }
        }

        return sb.toString();
    }
}
