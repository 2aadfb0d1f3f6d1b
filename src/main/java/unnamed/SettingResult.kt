/*
 * A closed set of setting value shapes, with one subclass per payload kind, for exhaustive when
 * matching.
 */
package unnamed

sealed class SettingResult {
        class StringValue(val text: String?) : SettingResult()
        class BooleanValue(val enabled: Boolean) : SettingResult()
        class IntLongValue(val count: Int, val index: Int, val timeMillis: Long) : SettingResult()
        class ObjectValue(val value: Any?) : SettingResult()
    }
