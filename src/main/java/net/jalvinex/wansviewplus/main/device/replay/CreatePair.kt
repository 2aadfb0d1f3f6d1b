/*
 * Packs two Ints into a Pair; marked suspend but never suspends.
 */
package net.jalvinex.wansviewplus.main.device.replay

/** Flow pair. */
internal suspend fun createPair(first: Int, second: Int): Pair<Int, Int> {
    return Pair(first, second)
}
