package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Hears what a WebRTC session's data channels carry (ConnectionData): raw data frames (onData,
 * header included) and messages (onMessage, payload only). The connection state and a
 * callback for when a connection is made are asked of the listeners that keep them.
 */
public interface ConnectionCallback {
    default boolean isConnected() {
        return false;
    }

    default void setOnConnectedListener(Function0 callback) {
    }

    void onData(String deviceId, int msgType, byte[] data);

    void onMessage(String deviceId, int msgType, byte[] msg);
}
