package unnamed

import android.view.View

/**
 * A [ViewState] pairing a [View] with an enabled flag.
 */
class ViewEnabledState(
    /**
     * The [View] that this state applies to.
     */
    override val view: View,
    private val enabled: Boolean
) : ViewState {

    override val isEnabled: Boolean
        get() = enabled

    /** Determine whether this state is equal to another state. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal only for the same view, by View.equals, and the same flag.
        return other is ViewEnabledState
                && view == other.view
                && isEnabled == other.isEnabled
    }

    /** Calculate a hash code for this state. */
    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal states hash alike.
        return 31 * view.hashCode() + isEnabled.hashCode()
    }
}
