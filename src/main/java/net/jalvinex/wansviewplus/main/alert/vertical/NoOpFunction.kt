/*
 * Ignores its argument and always returns null.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

class NoOpFunction : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null

    companion object {
        /**
         * Gives Java callers a static getInstance().
         */
        @JvmStatic
        val instance: NoOpFunction = NoOpFunction()
    }
}
