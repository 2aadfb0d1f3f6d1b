/*
 * Enabled flag and integer level, with a shared disabled, level-zero default.
 */
package unnamed

class SettingState(
    val enabled: Boolean,
    val level: Int,
) {
    companion object {
        val DEFAULT = SettingState(false, 0)
    }
}
