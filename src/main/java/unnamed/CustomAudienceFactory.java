/*
 * Returns a new, empty Android ad services CustomAudience builder for the caller to fill in.
 */
package unnamed;

import android.adservices.customaudience.CustomAudience;

public abstract class CustomAudienceFactory {
    public static CustomAudience.Builder newBuilder() {
        return new CustomAudience.Builder();
    }
}
