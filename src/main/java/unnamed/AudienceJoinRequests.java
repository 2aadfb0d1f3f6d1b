/*
 * Creates a fresh, empty builder for a request to join a custom audience through the Android ad
 * services API.
 */
package unnamed;

import android.adservices.customaudience.JoinCustomAudienceRequest;

public abstract class AudienceJoinRequests {
    public static JoinCustomAudienceRequest.Builder newBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }
}
