/*
 * Single-method callback that implementers use to react to onCloseClicked.
 */
package unnamed;

public interface CloseClickListener {
    void onCloseClicked();
}
