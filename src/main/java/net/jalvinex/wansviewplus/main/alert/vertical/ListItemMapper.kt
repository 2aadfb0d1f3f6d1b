package net.jalvinex.wansviewplus.main.alert.vertical

/**
 * Lambda wrapper: maps an index to the transformed list item at that index.
 */
class ListItemMapper(
    private val transform: (input: Any?) -> Any?,
    private val items: List<Any?>
) : (Number) -> Any? {
    /**
     * A fractional index is truncated, so 2.7 reads items[2]; out-of-range indices throw.
     */
    override fun invoke(index: Number) = transform(items[index.toInt()])
}
