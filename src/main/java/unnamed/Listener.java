/*
 * Callback that receives a CompletableObserver as its event notification.
 */
package unnamed;

public interface Listener {
    void onEvent(CompletableObserver notification);
}
