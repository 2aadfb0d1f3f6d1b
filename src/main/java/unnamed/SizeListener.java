/*
 * Receives a new width and height each time a size changes.
 */
package unnamed;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
