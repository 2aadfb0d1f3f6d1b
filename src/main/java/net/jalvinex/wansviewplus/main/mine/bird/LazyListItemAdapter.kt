/*
 * Maps a grid or list index to the result of the supplied function applied to the list element at
 * that index.
 */
package net.jalvinex.wansviewplus.main.mine.bird

class LazyListItemAdapter(
    private val function: (Any?) -> Any?,
    private val list: List<Any?>
) : (Int) -> Any? {

    fun getItem(index: Int): Any? {
        return function(list[index])
    }

    override fun invoke(num: Int): Any? {
        return getItem(num)
    }
}
