package net.jalvinex.wansviewplus.common.event;

/**
 * Asks the home screen to open a page, and on the cloud page a tab.
 */
public class DeviceActionEvent {
    public final int page;
    public final int tab;

    public DeviceActionEvent(int page, int tab) {
        this.page = page;
        this.tab = tab;
    }
}
