/*
 * Creates an Android ad services measurement builder for a web trigger registration request from a
 * registrations list and a destination URI.
 */
package unnamed;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebTriggerRequests {
    public static WebTriggerRegistrationRequest.Builder createBuilder(List registrations, Uri destination) {
        return new WebTriggerRegistrationRequest.Builder(registrations, destination);
    }
}
