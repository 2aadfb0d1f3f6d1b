/*
 * Stores enabled features as bits of one int mask; each ToggleableFeature supplies its bit through
 * getMask().
 */
package unnamed;

public final class FeatureSet {
    public int mask;

    public FeatureSet(int mask) {
        this.mask = mask;
    }

    public static FeatureSet fromFeatures(final ToggleableFeature[] list) {
        // Only arrays of up to 31 entries are accepted; longer ones go to FormatErrors. Example:
        // masks 1, 2 and 4 with the first and third enabled by default give mask 5; an empty array
        // gives 0.
        if (list.length <= 31) {
            int mask = 0;
            for (final ToggleableFeature toggleableFeature : list) {
                if (toggleableFeature.enabledByDefault()) {
                    mask |= toggleableFeature.getMask();
                }
            }
            return new FeatureSet(mask);
        }
        FormatErrors.formatAndThrow("Can not use type `%s` with JacksonFeatureSet: too many entries (%d > 31)", new Object[]{list[0].getClass().getName(), list.length});
        return null;
    }

    public boolean isEnabled(final ToggleableFeature toggleableFeature) {
        // True when any bit of the feature's mask is set, so a multi-bit mask needs only one bit
        // to match.
        return (this.mask & toggleableFeature.getMask()) != 0x0;
    }

    public FeatureSet withFeature(final ToggleableFeature toggleableFeature) {
        final int mask = this.mask | toggleableFeature.getMask();
        FeatureSet set;
        // A feature already enabled returns this same object instead of a new one.
        if (mask == this.mask) {
            set = this;
        }
        else {
            set = new FeatureSet(mask);
        }
        return set;
    }
}
