/*
 * Applies no grouping operation; the bin's list goes into BinEntry unchanged.
 */
package unnamed

// 将bin与其元素列表封装为BinEntry
class BinByFloatInlined5 : (Pair<FloatRange, List<Any>>) -> BinEntry {

    override fun invoke(b: Pair<FloatRange, List<Any>>): BinEntry {
        return BinEntry(b.first, b.second)
    }
}
