package unnamed;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

/**
 * A factory for the {@link WebSourceParams} class.
 */
public abstract class WebSourceParamsFactory {

    /**
     * Returns a new builder on every call, built from the given registration URI.
     */
    public static WebSourceParams.Builder newBuilder(Uri registrationUri) {
        return new WebSourceParams.Builder(registrationUri);
    }
}
