/*
 * Appends every grouped list whose BigDecimal key lies in the bin's range to that bin's own list,
 * in place. The list must be mutable, like the one BinByFloat4 creates.
 */
package unnamed

import java.math.BigDecimal

/**
 * 将key落在bin区间内的分组元素加入该bin的列表
 */
class BinByFloat5 constructor(private val groupedByC: Map<BigDecimal, List<Any>>) :
    (Pair<FloatRange, List<Any>>) -> Pair<FloatRange, List<Any>> {

    override fun invoke(b: Pair<FloatRange, List<Any>>): Pair<FloatRange, List<Any>> {
        groupedByC.entries.asSequence().filter(BinByFloat5Filter(b)).forEach { items ->
            (b.second as MutableList<Any>).addAll(items.value)
        }
        return b
    }
}
