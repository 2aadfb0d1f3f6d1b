package net.jalvinex.wansviewplus.common.event;

/**
 * The Wi-Fi state during pairing: 1 connected, -1 wrong network, -2 Wi-Fi off, -11 connection failed.
 */
public class NetChangeEvent {
    public final int state;

    public NetChangeEvent(int state) {
        this.state = state;
    }
}
