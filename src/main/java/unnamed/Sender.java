/*
 * Interface of three methods: add an object, flush, and start.
 */
package unnamed;

public interface Sender {
    void add(Object obj);

    void flush();

    void start();
}
