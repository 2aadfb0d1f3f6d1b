package net.jalvinex.wansviewplus.common.event;

/**
 * Whether the camera was bound, and its type.
 */
public class BindStatusEvent {
    public final boolean bind;
    public final int bindType;

    public BindStatusEvent(boolean bind, int bindType) {
        this.bind = bind;
        this.bindType = bindType;
    }
}
