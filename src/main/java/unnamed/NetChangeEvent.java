/*
 * Carries the NetworkInfo state at the moment of the change, such as CONNECTED or DISCONNECTED.
 */
package unnamed;

import android.net.NetworkInfo;

/**
 * The network connection changed.
 */
public class NetChangeEvent {
    public final NetworkInfo.State state;

    public NetChangeEvent(NetworkInfo.State state) {
        this.state = state;
    }
}
