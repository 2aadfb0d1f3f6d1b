/*
 * Tests whether an entry's BigDecimal key, converted to Float, lies inside the bin's range.
 */
package unnamed

import java.math.BigDecimal

class BinByFloat5Filter(private val binWithList: Pair<FloatRange, List<Any>>) :
    (Map.Entry<BigDecimal, List<Any>>) -> Boolean {

    override fun invoke(entry: Map.Entry<BigDecimal, List<Any>>): Boolean {
        return binWithList.first.contains(entry.key.toFloat())
    }
}
