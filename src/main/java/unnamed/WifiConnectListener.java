/*
 * Callback interface with two no-argument methods, onConnected and onFailed.
 */
package unnamed;

public interface WifiConnectListener {
    void onConnected();

    void onFailed();
}
