/*
 * A singleton function object giving natural String order, usable wherever a (String, String) ->
 * Int is expected, as in ListCallback's sort.
 */
package net.jalvinex.wansviewplus.main.device.replay

class StringComparator private constructor() : (String, String) -> Int {
    companion object {
        val instance = StringComparator()
    }

    override fun invoke(p1: String, p2: String): Int = compare(p1, p2)

    fun compare(a: String, b: String): Int = a.compareTo(b)
}
