package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Reports connection state and takes a no-argument callback for when a connection is made.
 */
public interface ConnectionCallback {
    boolean isConnected();

        void setOnConnectedListener(Function0 callback);

}
