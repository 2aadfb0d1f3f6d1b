package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Qf4Test {

    public static class Listener {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            got.add(event);
        }
    }

    public static class StickyListener {
        final List<String> got = new ArrayList<>();

        @Subscribe(sticky = true)
        public void onEvent(String event) {
            got.add(event);
        }
    }

    @Test
    public void registeredSubscriberGetsEventsUntilUnregistered() {
        Listener listener = new Listener();
        qf4.c().r(listener);
        assertTrue(qf4.c().k(listener));

        qf4.c().m("one");
        EventBus.getDefault().post("two");
        qf4.c().u(listener);
        qf4.c().m("three");

        assertFalse(qf4.c().k(listener));
        assertEquals(List.of("one", "two"), listener.got);
    }

    @Test
    public void stickyEventReachesALaterSubscriber() {
        qf4.c().p("kept");
        StickyListener late = new StickyListener();
        EventBus.getDefault().register(late);
        try {
            assertEquals(List.of("kept"), late.got);
        } finally {
            EventBus.getDefault().unregister(late);
            EventBus.getDefault().removeStickyEvent(String.class);
        }
    }
}
