/*
 * Casts an arbitrary object to the platform accessibility services state-change listener type,
 * throwing ClassCastException if it is not one.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public abstract class AccessibilityListeners {
    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityListener(Object raw) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) raw;
    }
}
