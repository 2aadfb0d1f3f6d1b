/*
 * Appends to the caller's builder and throws, so a builder holding "5" and the value 10 give "5 is
 * less than minimum 10.".
 */
package unnamed;

public final class MinimumCheck {

    public static void throwBelowMinimum(StringBuilder sb, Object minValue) {
        sb.append(" is less than minimum ");
        sb.append(minValue);
        sb.append('.');
        throw new IllegalArgumentException(sb.toString());
    }
}
