/*
 * Holds three fixed UUIDs, parsed once when the class loads, and getters that return those same
 * instances.
 */
package unnamed;

import java.util.UUID;

public abstract class ServiceUuids {
    /**
     * A malformed string would make fromString throw and fail class initialization.
     */
    public static final UUID primaryUuid = UUID.fromString("0000fac1-0000-1000-8000-00805f9b34fb");
    public static final UUID secondaryUuid = UUID.fromString("0000fac2-0000-1000-8000-00805f9b34fb");
    public static final UUID tertiaryUuid = UUID.fromString("0000fac3-0000-1000-8000-00805f9b34fb");

    public ServiceUuids() {
    }

    public static final UUID getTertiaryUuid() {
        return tertiaryUuid;
    }

    public static final UUID getPrimaryUuid() {
        return primaryUuid;
    }

    public static final UUID getSecondaryUuid() {
        return secondaryUuid;
    }
}
