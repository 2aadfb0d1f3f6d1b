/*
 * Null-tolerant string helpers: an emptiness test and a case-insensitive match that is false
 * whenever the first argument is null.
 */
package net.jalvinex.network2.model.bean;

public final class BeanTextUtil {
    private BeanTextUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean equals(String realStr, String expectStr) {
        return realStr != null && realStr.equalsIgnoreCase(expectStr);
    }
}
