/*
 * Interface of six methods, a, d, e, i, v and w, each taking a tag string and a message string.
 */
package unnamed;

public interface LogWriter {
    void a(String tag, String message);

    void d(String tag, String message);

    void e(String tag, String message);

    void i(String tag, String message);

    void v(String tag, String message);

    void w(String tag, String message);
}
