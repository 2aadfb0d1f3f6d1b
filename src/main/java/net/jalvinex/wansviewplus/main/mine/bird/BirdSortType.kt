/*
 * The two list orders, by latest record time or by record count.
 */
package net.jalvinex.wansviewplus.main.mine.bird

enum class BirdSortType {
    TIME, FREQ
}
