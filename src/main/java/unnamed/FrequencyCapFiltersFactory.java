/*
 * Gives callers a new FrequencyCapFilters.Builder from the Android ad services API through one
 * static method.
 */
package unnamed;

import android.adservices.common.FrequencyCapFilters;

public abstract class FrequencyCapFiltersFactory {
    /** Creates a {@link FrequencyCapFilters.Builder} object. */
    public static FrequencyCapFilters.Builder createBuilder() {
        return new FrequencyCapFilters.Builder();
    }
}
