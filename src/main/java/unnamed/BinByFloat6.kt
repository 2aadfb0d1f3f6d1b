/*
 * Builds a BinEntry from the bin range and the result of groupOp applied to the bin's list.
 */
package unnamed

/**
 * 对bin内的元素列表执行groupOp，结果与bin一起封装为BinEntry
 */
class BinByFloat6 constructor(private val groupOp: ((List<Any>) -> List<Any>)) :
    (Pair<FloatRange, List<Any>>) -> BinEntry {

    override fun invoke(b: Pair<FloatRange, List<Any>>): BinEntry {
        return BinEntry(b.first, groupOp.invoke(b.second))
    }
}
