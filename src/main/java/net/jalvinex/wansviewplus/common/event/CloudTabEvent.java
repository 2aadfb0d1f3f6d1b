package net.jalvinex.wansviewplus.common.event;

/**
 * Selects a tab of the cloud screen.
 */
public class CloudTabEvent {
    public static final int NO_TAB = -1;
    public static final int CLOUD = 0;

    private final int tab;

    public CloudTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
