package unnamed;

public final class ErrorThrower2 {
    /**
     * Always throws RuntimeException. The four parts are appended without separators, and a null
     * part shows as "null".
     */
    public static void fail(final String s, final Object o, final Object o2, final Object o3, final Object o4, final Throwable t) {
        final StringBuilder sb = new StringBuilder(s);
        sb.append(o);
        sb.append(o2);
        sb.append(o3);
        sb.append(o4);
        throw new RuntimeException(sb.toString(), t);
    }
}
