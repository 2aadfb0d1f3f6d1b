/*
 * Passes values to a ValueObserver that is held only weakly, and cancels the upstream once that
 * observer has been collected. Equality and hashing follow the live observer, so two wrappers
 * around the same observer match in hash collections.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class WeakListener implements ValueObserver, ObserverWrapper {
    public final WeakReference observerRef;
    public Cancellable upstream;

    public WeakListener(ValueObserver observer) {
        observerRef = new WeakReference(observer);
    }

    @Override
    public void onValue(Object t) {
        ValueObserver observer = (ValueObserver) observerRef.get();
        if (observer != null) {
            observer.onValue(t);
        } else {
            // setUpstream must have run before a value arrives after collection; otherwise
            // upstream is null here.
            upstream.cancel();
        }
    }

    @Override
    public ValueObserver getObserver() {
        return (ValueObserver) observerRef.get();
    }

    public void setUpstream(Cancellable upstream) {
        this.upstream = upstream;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WeakListener) {
            ValueObserver left = (ValueObserver) observerRef.get();
            ValueObserver right = (ValueObserver) ((WeakListener) obj).observerRef.get();
            // Once either observer is gone, a wrapper equals only itself.
            return (left != null && left == right) || this == obj;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        ValueObserver observer = (ValueObserver) observerRef.get();
        return observer != null ? observer.hashCode() : super.hashCode();
    }
}
