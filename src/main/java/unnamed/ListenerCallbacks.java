/*
 * Callback pair that is given an ArrayWrapper on attach and on detach.
 */
package unnamed;

public abstract interface ListenerCallbacks {
    public abstract void onAttached(ArrayWrapper wrapper);

    public abstract void onDetached(ArrayWrapper wrapper);
}
