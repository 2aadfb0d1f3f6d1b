/*
 * Wraps a (T, T) -> Int function as a Comparator, delegating each comparison.
 */
package net.jalvinex.wansviewplus.main.device.replay

class FunctionComparator<T> constructor(
    private val function: (T, T) -> Int
) : Comparator<T> {
    override fun compare(o1: T, o2: T) = function.invoke(o1, o2)
}
