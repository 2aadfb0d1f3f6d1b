package unnamed;

import android.os.Build;

import com.airbnb.lottie.LottieFeatureFlag;

import java.util.HashSet;

/**
 * Holds the set of enabled Lottie feature flags.
 */
public class LottieFeatureFlags {
  public final HashSet<LottieFeatureFlag> enabledFlags = new HashSet<>();

  /**
   * Enables or disables a feature flag. A flag is not enabled below its minimum SDK version.
   *
   * Returns whether the set of enabled flags changed.
   */
  public boolean setFlag(LottieFeatureFlag flag, boolean enabled) {
    if (enabled) {
      if (Build.VERSION.SDK_INT < flag.minRequiredSdkVersion) {
        Validator.warning(
            String.format(
                "%s is not supported pre SDK %d", flag.name(), flag.minRequiredSdkVersion));
        return false;
      }
      return enabledFlags.add(flag);
    } else {
      return enabledFlags.remove(flag);
    }
  }

  /** Returns whether the given flag is enabled or disabled. */
  public boolean isFlagEnabled(LottieFeatureFlag flag) {
    return enabledFlags.contains(flag);
  }
}
