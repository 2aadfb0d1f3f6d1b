package net.jalvinex.wansviewplus.main.mine.bird

// Maps any item to null.
object NullResultFunction : (Any?) -> Nothing? {
    /**
     * Ignores its argument; the result is null for every input, null included.
     */
    override fun invoke(obj: Any?): Nothing? {
        return null
    }
}
