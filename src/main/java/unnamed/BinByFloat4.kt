/*
 * Pairs a bin range with a new, empty, mutable list.
 */
package unnamed

// 为每个bin创建一个空的元素列表
object BinByFloat4 : (FloatRange) -> Pair<FloatRange, List<Any>> {

    override fun invoke(range: FloatRange): Pair<FloatRange, List<Any>> {
        return range to ArrayList<Any>()
    }
}
