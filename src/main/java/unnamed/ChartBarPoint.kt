/*
 * Immutable value for one labelled chart bar, with optional display flags.
 */
package unnamed

data class ChartBarPoint(
    val label: String,
    val value: Float,
    val highlight: Boolean = false,
    val isPercentage: Boolean = false,
    val isGrayed: Boolean = false
)
