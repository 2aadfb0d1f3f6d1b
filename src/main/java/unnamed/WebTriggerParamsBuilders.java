package unnamed;

import android.net.Uri;

/**
 * Static factory returning a fresh WebTriggerParams.Builder seeded with the registration URI.
 */
public abstract class WebTriggerParamsBuilders {
    /**
     * Creates a Builder for a WebTriggerParams instance.
     *
     * @param registrationUri the registration URI
     */
    public static android.adservices.measurement.WebTriggerParams.Builder create(Uri registrationUri) {
        return new android.adservices.measurement.WebTriggerParams.Builder(registrationUri);
    }
}
