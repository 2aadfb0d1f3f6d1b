/*
 * Configures and creates one subscription of an observer to a ChangePublisher for a tag.
 * serialize() makes subscribe wrap the observer in a Serializer, and onlyChanges2() suppresses the
 * first delivery of the current value; both must be called before subscribe.
 */
package unnamed;

public class ObservableBuilder {
    public final ChangePublisher source;
    public final Object tag;
    public boolean changesOnly;
    public boolean serializing;
    public boolean singleValue;
    public ChangeObserver observer;

    public ObservableBuilder(final ChangePublisher source, final Object tag) {
        this.source = source;
        this.tag = tag;
    }

    public ObserverSubscription subscribe(ChangeObserver observer) {
        Serializer serializer = null;
        // The Serializer replaces the caller's observer for everything below, including the stored
        // field, and gets the subscription as its upstream once that exists.
        if (this.serializing) {
            serializer = new Serializer(observer);
            observer = serializer;
        }
        this.observer = observer;
        final PublisherSubscription subscription = new PublisherSubscription(this.source, this.tag, this.observer);
        if (serializer != null) {
            serializer.setUpstream(subscription);
        }
        // Single mode delivers the current value once and never subscribes, so adding changes-only
        // would deliver nothing; that combination is rejected.
        if (this.singleValue) {
            if (!this.changesOnly) {
                this.source.publishCurrent(this.observer, this.tag);
                return subscription;
            }
            ErrorReporter.fail("Illegal combination of single() and onlyChanges()");
            return null;
        }
        // Subscribing before publishing the current value lets a change made between the two still
        // reach the observer.
        this.source.subscribe(this.observer, this.tag);
        if (!this.changesOnly) {
            this.source.publishCurrent(this.observer, this.tag);
        }
        return subscription;
    }

    public ObservableBuilder onlyChanges2() {
        this.changesOnly = true;
        return this;
    }

    public ObservableBuilder serialize() {
        this.serializing = true;
        return this;
    }
}
