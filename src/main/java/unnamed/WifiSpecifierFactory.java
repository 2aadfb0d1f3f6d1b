/*
 * Returns a new WifiNetworkSpecifier.Builder on each call; that platform class needs API level 29.
 */
package unnamed;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class WifiSpecifierFactory {

    public static WifiNetworkSpecifier.Builder createBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }

}
