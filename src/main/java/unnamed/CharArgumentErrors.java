/*
 * Throws an IllegalArgumentException whose message joins all five arguments with no separators.
 */
package unnamed;

public final class CharArgumentErrors {
    
    public static void fail(String prefix, Object suffix, Object infix, Object funText, int index) {
        
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        sb.append(infix);
        sb.append(funText);
        // The cast appends a character, not digits, so an index of 65 adds A.
        sb.append((char)index);
        
        throw new IllegalArgumentException(sb.toString());
        
    }
}
