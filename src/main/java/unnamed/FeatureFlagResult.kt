/*
 * Holds one flag evaluation, where resolveValue returns the variant if it is non-null and
 * otherwise the enabled flag.
 */
package unnamed

data class FeatureFlagResult(
  val key: String,
  val enabled: Boolean,
  val variant: String?,
  val payload: Any?
) {
  fun resolveValue(): Any? = variant ?: enabled

  override fun toString(): String =
    "FeatureFlagResult(key='$key', enabled=$enabled, variant=$variant, payload=$payload)"
}
