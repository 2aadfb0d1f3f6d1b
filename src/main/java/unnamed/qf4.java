package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus under its short name: hands each call on to the default EventBus, so
 * subscribers registered here or there receive the same events.
 */
public final class qf4 {
    private static final qf4 INSTANCE = new qf4();

    private qf4() {
    }

    public static qf4 c() {
        return INSTANCE;
    }

    /** post */
    public void m(Object event) {
        EventBus.getDefault().post(event);
    }

    /** postSticky */
    public void p(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /** register */
    public void r(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** unregister */
    public void u(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** isRegistered */
    public boolean k(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }
}
