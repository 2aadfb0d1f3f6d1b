/*
 * Size resolver that always returns the RequestSize it was built with; two wrappers are equal when
 * their sizes are equal.
 */
package unnamed

class ValueWrapper(val value: RequestSize) : RequestSizeResolver {
    override suspend fun size(): RequestSize = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ValueWrapper && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
